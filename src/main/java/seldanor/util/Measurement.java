/*
 * Receives simulation measurements: a time and two values.
 */
package seldanor.util;

/**
* Simulaatiomallin mittausten vastaanottaja.
*/

public interface Measurement {

	public void measurement( long time, double value1, double value2 );
	public void resetMeasurements();

}
