/*
 * Base panel that routes painting and mouse presses to overridable methods. paintComponent lets
 * JPanel clear the area and then calls drawIt, and the constructor's listener forwards each press
 * to mousePressed. setSize also sets the preferred size, so layouts that use it keep the given
 * size.
 */
package seldanor.util;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
* Piirtoalusta: aliluokka piirtää drawIt-metodissa ja saa hiiren painallukset
* mousePressed-metodiin. setSize-koko on myös asettelun käyttämä koko.
*/

public abstract class SimpleCanvas extends JPanel {

	public SimpleCanvas(){
		addMouseListener( new MouseAdapter(){
			public void mousePressed( MouseEvent e ){
				SimpleCanvas.this.mousePressed(e);
			}
		});
	}

	public abstract void drawIt(Graphics2D g2d);

	public void mousePressed( MouseEvent e ){}

	public void setSize( int width, int height ){
		super.setSize( width, height );
		setPreferredSize( new Dimension(width, height) );
	}

	protected void paintComponent( Graphics g ){
		super.paintComponent(g);
		drawIt( (Graphics2D)g );
	}

}
