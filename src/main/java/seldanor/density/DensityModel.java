/*
 * Models measuring density by displacement: a canvas shows a graduated cylinder on a scale, with
 * six pieces of one material beside it. Clicking a piece drops it into the cylinder and adds its
 * volume and mass to running totals. The new totals then go to each registered measurement and
 * then to each callback. resetSimulation regenerates the pieces for the selected material, and
 * getValue gives the ideal mass for any volume.
 */
package seldanor.density;

import seldanor.util.Measurement;
import seldanor.util.SimpleCanvas;
import seldanor.util.SimulationCallback;
import seldanor.util.SimulationModel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DensityModel extends SimpleCanvas implements SimulationModel {

	public DensityModel(){
		setSize(400, 300);
		resetSimulation();
	}

	/**
	 * The translucent water is painted last so pieces inside the cylinder show through it, after
	 * the scale and cylinder.
	 */
	public void drawIt(Graphics2D g2d){
		g2d.setColor(Color.white);
		g2d.fillRect(0,0,getWidth(), getHeight() );

		g2d.setColor(new Color(63,63,127));
		int[] x = new int[20];
		int[] y = new int[20];
		x[0] = 80; y[0] = 220;
		x[1] = 100; y[1] = 200;
		x[2] = 100; y[2] =  80;
		x[3] =  80; y[3] =  60;
		x[4] = 105; y[4] =  80;
		x[5] = 105; y[5] = 215;
		x[6] = 195; y[6] = 215;
		x[7] = 195; y[7] =  80;
		x[8] = 220; y[8] =  60;
		x[9] = 200; y[9] =  80;
		x[10] = 200; y[10] = 200;
		x[11] = 220; y[11] = 220;
		g2d.fillPolygon( x, y, 12 );

		g2d.setColor(Color.black);
		g2d.drawLine( 200, 80, 220, 80 );
		g2d.drawLine( 200, 90, 210, 90 );
		g2d.drawLine( 200, 100, 220, 100 );
		g2d.drawLine( 200, 110, 210, 110 );
		g2d.drawLine( 200, 120, 220, 120 );
		g2d.drawLine( 200, 130, 210, 130 );
		g2d.drawLine( 200, 140, 220, 140 );
		// Marks are 10 px apart and labelled every 20 px, so 10 cm^3 spans 20 px, with 0.00 at
		// y=140 and 30.00 at y=80.
		g2d.drawString( "V (cm^3)", 225, 65 );
		g2d.drawString( "30.00", 225, 85 );
		g2d.drawString( "20.00", 225, 105 );
		g2d.drawString( "10.00", 225, 125 );
		g2d.drawString( "0.00", 225, 145 );
		

		g2d.setColor(new Color(192,192,192));
		g2d.fillRect( 60, 220, 180, 20 );

		g2d.setColor(new Color(192,63,63));
		g2d.fillRect( 40, 240, 220, 40 );

		g2d.setColor(Color.white);
		g2d.fillRect( 80, 250, 140, 20 );

		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);

		g2d.setColor(Color.black);
		g2d.drawString( nf.format(yhtmassa) + " g", 130, 265 );

		Esine e;
		for ( Iterator i = esineet.iterator(); i.hasNext();){
			e = (Esine)i.next();
			g2d.setColor(aine_vari[e.aine]);
			g2d.fillOval( e.x-e.radx, e.y-e.rady, 2*e.radx, 2*e.rady );
			g2d.setColor(Color.black);
			g2d.drawOval( e.x-e.radx, e.y-e.rady, 2*e.radx, 2*e.rady );
		}	

		g2d.setColor(new Color(127,127,255,127));
		// The water top rises 2 px per cm^3 above the zero mark at 140 while its bottom stays at
		// 215; with 15 cm^3 the top is 110 and the height 105.
		g2d.fillRect( 105, (140-(int)(20*yhttilavuus/10.0)), 90, 75+(int)(20*yhttilavuus/10.0) );			

	}

	/**
	 * Only pieces not yet in the cylinder react, the hit test is the strict bounding box of the
	 * ellipse, and break moves at most one piece per click.
	 */
	public void mousePressed( MouseEvent e ){
		Esine es;
		for ( Iterator i = esineet.iterator(); i.hasNext();){
			es = (Esine)i.next();
			if( !astiassa.contains( es ) ){
				if( e.getX() > es.x-es.radx && e.getX() < es.x+es.radx &&
				    e.getY() > es.y-es.rady && e.getY() < es.y+es.rady ){
					astiassa.add(es);
					// A random x keeps the piece between the inner walls 105..195; with radx 20 it
					// lands between 125 and 175.
					es.x = (int)(105+es.radx+Math.random()*(90-2*es.radx));
					es.y = 215-astiay-es.rady;
					astiay += es.rady-5;
					yhttilavuus += es.tilavuus;
					yhtmassa += es.massa;
					mittaus();
					break;
				}
			}
		}
		repaint();

	}


	/**
	 * aine indexes the material arrays, x and y are the centre, radx and rady the half-axes in
	 * pixels, massa is in grams and tilavuus in cm^3.
	 */
	private class Esine {
		int aine;
		int x;
		int y;
		int radx;
		int rady;

		double massa;
		double tilavuus;		
	}
	Set esineet = new HashSet();
	Set astiassa = new HashSet();

	/**
	 * Parallel arrays indexed by material number; densities are in g/cm^3, and the names are also
	 * the resource keys for the combo labels.
	 */
	String aine_nimi[] = { "alumiini", "titaani", "rauta", "lyijy", "kulta" };
	double aine_tiheys[] = { 2.7, 5.54, 7.87, 11.35, 19.3 };
	Color[] aine_vari = { new Color(192, 192, 192), new Color(155, 155, 192), new Color(135, 127, 127),
			      new Color(92, 92, 92), new Color(233, 210, 0) };

	double yhtmassa = 0.0, yhttilavuus = 0.0;
	long graphtime = 0;
	int astiay = 0;

	int aine = 0;


	public void playSimulation(){}
	public void pauseSimulation(){}
	public void resetSimulation(){
		esineet.clear();
		astiassa.clear();
		yhttilavuus = 0.0;
		yhtmassa = 0.0;
		astiay = 0;

		double tilavuus = 30.0;

		Esine e;
		// The first five volumes take an even share of what remains, jittered by up to 0.25 either
		// way, and the last takes the remainder, so the six sum to 30 cm^3; the first lies between
		// 4.75 and 5.25.
		for( int i = 0; i < 6; i++ ){
			e = new Esine();
			e.aine = aine;
			e.x = 300+(i%2)*40;
			e.y = 40+i*40;
			if( i < 5 )
				e.tilavuus = tilavuus/(6-i)-0.25+Math.random()*0.5;
			else
				e.tilavuus = tilavuus;
			tilavuus -= e.tilavuus;
			e.massa = aine_tiheys[aine] * e.tilavuus;
			// radx is 4V-5 plus up to 10 random pixels and rady is 8V minus radx; for V=5, radx
			// falls in 15..24 and rady is about 40 minus it.
			e.radx = (int)( 2*e.tilavuus/0.5-5.0+10.0*Math.random() );
			e.rady = (int)( 2*e.tilavuus/0.5+2*e.tilavuus/0.5-e.radx);
			esineet.add( e );
		}


	
		SimulationCallback cb;
		for ( Iterator i = callbacks.iterator(); i.hasNext();){
			cb = (SimulationCallback)i.next();
			cb.simulationReset(this);
		}

		Measurement m;
		for ( Iterator i = measurements.iterator(); i.hasNext();){
			m = (Measurement)i.next();
			m.resetMeasurements();
		}
		
		repaint();
	}

	// tilavuus välitetään mittauksille tuhannesosina (kuten aika)
	private void mittaus(){
		Measurement m;
		for ( Iterator i = measurements.iterator(); i.hasNext();){
			m = (Measurement)i.next();
			m.measurement( (long)(yhttilavuus*1000.0), yhtmassa, 0 );
		}

		SimulationCallback cb;
		for ( Iterator i = callbacks.iterator(); i.hasNext();){
			cb = (SimulationCallback)i.next();
			cb.simulationUpdate(this);
		}
	}

	public long getTimeLimit(){
		return 30000;
	}

	public void setTime(long time){
		graphtime = time;
		SimulationCallback cb;
		for ( Iterator i = callbacks.iterator(); i.hasNext();){
			cb = (SimulationCallback)i.next();
			cb.simulationUpdate(this);
		}
	}

	public long getTime(){
		return (long)(yhttilavuus*1000.0);
	}

	public double getValue(String object, String measurement){

		return getValue(object, measurement, (long)(yhttilavuus*1000.0));

	}

	public double getValue(String object, String measurement, long vol){

		// vol is in thousandths and gives the ideal mass, density times volume, while dm is its
		// slope; the object name is ignored and other names give NaN. Iron at 10000 gives 78.7.
		if( measurement.equals( "m" ) ) return vol/1000.0*aine_tiheys[aine];

		else if( measurement.equals( "dm" ) ) return aine_tiheys[aine];

		else return Double.NaN;

	}


	Set callbacks = new HashSet();
	Set measurements = new HashSet();

	public boolean registerCallback( SimulationCallback cb ){
		callbacks.add(cb);
		return true;
	}
	public boolean unregisterCallback( SimulationCallback cb ){
		return callbacks.remove( cb );
	}
	public boolean registerMeasurements( Measurement m ){
		measurements.add( m) ;
		return false;
	}
	public boolean unregisterMeasurements( Measurement m ){
		return measurements.remove( m );
	}

}
