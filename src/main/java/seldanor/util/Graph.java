/*
 * Plots a model value against time in seconds. Measurements become points, fillValues() samples
 * the model into a reference curve, and the simulation callbacks only repaint. drawIt() always
 * draws the x-axis, and only with config bit 1 adds the y-axis, the blue curve (bit 4), the red
 * points (bit 16) and the magenta mark. px and py map data to pixels from the current intervals
 * and size. mousePressed inverts px to read a value and slope at the clicked time.
 */
package seldanor.util;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* Kuvaaja: x-akselilla aika / 1000, y-akselilla mallin arvo 1.
* <br>
* Asetusbitit: 1 arvo 1 näytetään, 4 fillValues-käyrä piirretään,
* 16 mittauspisteet piirretään.
* Hiiritoiminto 1 arvolle 1 merkitsee käyrään arvon ja kulmakertoimen
* napsautetussa kohdassa.
*/

public class Graph extends SimpleCanvas implements Measurement, SimulationCallback {

	/**
	 * Pixel margins around the plot area: a 400x300 component leaves a plot 335 wide (400-50-15)
	 * and 235 tall (300-30-35).
	 */
	private static final int LEFT = 50, RIGHT = 15, TOP = 30, BOTTOM = 35;
	private static final int DIVISIONS = 6;
	/**
	 * fillValues takes SAMPLES+1 evenly spaced times, so the curve includes both 0 and the time
	 * limit.
	 */
	private static final int SAMPLES = 100;

	public String xtitle = "";
	public String values1title = "";
	public String values1symbol = "";
	public String values1derivative = "";

	SimulationModel model;
	int config = 0;
	// arvojen bitit, joilla hiiritoiminto 1 on päällä
	int mousevalues = 0;
	double xmin = 0.0, xmax = 1.0, v1min = 0.0, v1max = 1.0;
	/**
	 * Each entry is a double[]{ seconds, value1 }; the measurement's value2 is dropped.
	 */
	List points = new ArrayList();
	// fillValues-käyrän pisteet { x, arvo }
	double[][] curve = null;
	// hiiren merkintä { x, arvo, kulmakerroin }
	double[] mark = null;

	public Graph(SimulationModel model){
		this.model = model;
	}

	public void setXInterval(double min, double max){
		xmin = min;
		xmax = max;
	}

	public void setV1Interval(double min, double max){
		v1min = min;
		v1max = max;
	}

	public void setConfig(int c){
		config = c;
	}

	public void addConfig(int c){
		config |= c;
	}

	public void remConfig(int c){
		config &= ~c;
	}

	public void addMouseFunc(int func, int values){
		if( func == 1 ) mousevalues |= values;
	}

	public void remMouseFunc(int func, int values){
		if( func == 1 ) mousevalues &= ~values;
		// Only bit 1 decides whether the mark survives, so removing other bits leaves it in place.
		if( (mousevalues & 1) == 0 ) mark = null;
		repaint();
	}

	public void measurement( long time, double value1, double value2 ){
		points.add( new double[]{ time/1000.0, value1 } );
		repaint();
	}

	public void resetMeasurements(){
		points.clear();
		repaint();
	}

	public void simulationReset( SimulationModel m ){
		repaint();
	}

	public void simulationUpdate( SimulationModel m ){
		repaint();
	}

	// käyrä lasketaan mallista aina uudelleen, jotta uusi aine antaa uuden käyrän
	public void fillValues(){
		long limit = model.getTimeLimit();
		curve = new double[SAMPLES+1][];
		long t;
		for( int i = 0; i <= SAMPLES; i++ ){
			// This is long integer arithmetic: with a limit of 30000 the samples fall every 300
			// ms.
			t = limit*i/SAMPLES;
			curve[i] = new double[]{ t/1000.0, model.getValue(null, values1symbol, t) };
		}
	}

	public void mousePressed( MouseEvent e ){
		if( (mousevalues & 1) == 0 ) return;
		if( e.getX() < LEFT || e.getX() > getWidth()-RIGHT ||
		    e.getY() < TOP || e.getY() > getHeight()-BOTTOM ) return;
		// This inverts px: in a 400-wide graph over 0..30, pixel 161 gives 111*30/335 = 9.94 s,
		// stored as 9940 ms.
		long t = (long)( 1000.0*( xmin+(e.getX()-LEFT)*(xmax-xmin)/(getWidth()-LEFT-RIGHT) ) );
		mark = new double[]{ t/1000.0, model.getValue(null, values1symbol, t),
				     model.getValue(null, values1derivative, t) };
		// The model moves to the clicked time only after the mark has read its values.
		model.setTime(t);
		repaint();
	}

	public void drawIt(Graphics2D g2d){
		g2d.setColor(Color.white);
		g2d.fillRect(0,0,getWidth(), getHeight() );

		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);

		int y0 = getHeight()-BOTTOM;
		double x, v;
		g2d.setColor(Color.black);
		g2d.drawLine( LEFT, y0, getWidth()-RIGHT, y0 );
		g2d.drawString( xtitle, getWidth()-RIGHT-60, y0+30 );
		for( int i = 0; i <= DIVISIONS; i++ ){
			x = xmin+i*(xmax-xmin)/DIVISIONS;
			g2d.drawLine( px(x), y0, px(x), y0+4 );
			g2d.drawString( nf.format(x), px(x)-8, y0+16 );
		}

		// Without bit 1 only the x-axis is drawn, so the curve, the points and the mark all need
		// it.
		if( (config & 1) == 0 ) return;

		g2d.drawLine( LEFT, y0, LEFT, TOP );
		g2d.drawString( values1title, 5, TOP-10 );
		for( int i = 0; i <= DIVISIONS; i++ ){
			v = v1min+i*(v1max-v1min)/DIVISIONS;
			g2d.drawLine( LEFT-4, py(v), LEFT, py(v) );
			g2d.drawString( nf.format(v), 5, py(v)+5 );
		}

		if( (config & 4) != 0 && curve != null ){
			g2d.setColor(Color.blue);
			for( int i = 1; i < curve.length; i++ )
				g2d.drawLine( px(curve[i-1][0]), py(curve[i-1][1]), px(curve[i][0]), py(curve[i][1]) );
		}

		if( (config & 16) != 0 ){
			g2d.setColor(Color.red);
			double[] p;
			for ( Iterator i = points.iterator(); i.hasNext();){
				p = (double[])i.next();
				g2d.fillOval( px(p[0])-3, py(p[1])-3, 6, 6 );
			}
		}

		if( mark != null ){
			// lyhyt tangentti merkityn kohdan molemmin puolin
			double dx = (xmax-xmin)/10;
			g2d.setColor(Color.magenta);
			// The tangent spans a tenth of the x-range on each side of the mark; over 0..30 it
			// runs from x-3 to x+3 with slope mark[2].
			g2d.drawLine( px(mark[0]-dx), py(mark[1]-mark[2]*dx), px(mark[0]+dx), py(mark[1]+mark[2]*dx) );
			g2d.fillOval( px(mark[0])-3, py(mark[1])-3, 6, 6 );
			g2d.drawString( values1symbol + " = " + nf.format(mark[1]) + ",  " +
					values1derivative + " = " + nf.format(mark[2]), LEFT+10, TOP+15 );
		}
	}

	private int px( double x ){
		// Over 0..30 in a 400-wide component, x = 10 maps to 50 + (int)111.67 = 161.
		return LEFT+(int)( (x-xmin)*(getWidth()-LEFT-RIGHT)/(xmax-xmin) );
	}

	private int py( double v ){
		// Screen y grows downward, so larger values are drawn higher and v1min sits on the x-axis
		// line.
		return getHeight()-BOTTOM-(int)( (v-v1min)*(getHeight()-TOP-BOTTOM)/(v1max-v1min) );
	}

}
