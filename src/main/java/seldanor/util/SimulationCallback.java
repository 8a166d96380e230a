/*
 * Listener told when a simulation model is reset or updated.
 */
package seldanor.util;

/**
* Simulaatiomallin tapahtumien kuuntelija.
*/

public interface SimulationCallback {

	public void simulationReset( SimulationModel model );
	public void simulationUpdate( SimulationModel model );

}
