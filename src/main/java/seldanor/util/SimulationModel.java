package seldanor.util;

/**
* Simulaatiomalli, jonka kuvaajat ja mittaukset tuntevat.
* Aika annetaan tuhannesosina; malli voi käyttää sitä muunakin suureena.
*/

public interface SimulationModel {

	public void playSimulation();
	public void pauseSimulation();
	public void resetSimulation();

	public long getTimeLimit();
	public void setTime(long time);
	public long getTime();

	public double getValue(String object, String measurement);
	public double getValue(String object, String measurement, long time);

	public boolean registerCallback( SimulationCallback cb );
	public boolean unregisterCallback( SimulationCallback cb );
	public boolean registerMeasurements( Measurement m );
	public boolean unregisterMeasurements( Measurement m );

}
