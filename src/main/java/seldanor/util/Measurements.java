/*
 * Shows received measurements as a two-column table, with time in seconds in the first column and
 * value 1 in the second. Each measurement appends a row and a reset removes them all. Drawing
 * lists the rows in arrival order below a header row.
 */
package seldanor.util;

import java.awt.Color;
import java.awt.Graphics2D;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* Mittaustaulukko: jokainen mittaus lisää rivin (x = aika / 1000, arvo 1).
*/

public class Measurements extends SimpleCanvas implements Measurement {

	private static final int COLWIDTH = 80;
	private static final int ROWHEIGHT = 16;

	String xtitle = "";
	String values1title = "";
	List rows = new ArrayList();

	public void setXTitle( String title ){
		xtitle = title;
	}

	public void setValues1Title( String title ){
		values1title = title;
	}

	public int getColWidth(){
		return COLWIDTH;
	}

	public void measurement( long time, double value1, double value2 ){
		rows.add( new double[]{ time/1000.0, value1 } );
		repaint();
	}

	public void resetMeasurements(){
		rows.clear();
		repaint();
	}

	public void drawIt(Graphics2D g2d){
		g2d.setColor(Color.white);
		g2d.fillRect(0,0,getWidth(), getHeight() );

		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);

		g2d.setColor(Color.black);
		g2d.drawString( xtitle, 5, ROWHEIGHT-4 );
		g2d.drawString( values1title, COLWIDTH+5, ROWHEIGHT-4 );
		g2d.drawLine( 0, ROWHEIGHT, 2*COLWIDTH, ROWHEIGHT );
		g2d.drawLine( COLWIDTH, 0, COLWIDTH, getHeight() );

		// The first data row's baseline sits 4 px above the bottom of the second row, and each
		// later row moves down by ROWHEIGHT. Rows past the component's height fall outside the
		// drawn area.
		int y = 2*ROWHEIGHT-4;
		double[] r;
		for ( Iterator i = rows.iterator(); i.hasNext();){
			r = (double[])i.next();
			g2d.drawString( nf.format(r[0]), 5, y );
			g2d.drawString( nf.format(r[1]), COLWIDTH+5, y );
			y += ROWHEIGHT;
		}
	}

}
