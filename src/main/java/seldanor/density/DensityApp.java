/*
 * Runs the density simulation as a standalone window: main picks a locale, builds the pane, and
 * makeGui adds it to the frame, packs it and shows it.
 */
package seldanor.density;

import java.util.Locale;

import javax.swing.JFrame;

/**
* Applikaatio tiheyden kokeellisen määrityksen mallintamiseen.
* <br>
* @see seldanor.density.DensityApplet
*/

public class DensityApp extends JFrame {

	DensityPane dp;

	public DensityApp(){
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}

	public void makeGui(){
		getContentPane().add(dp);
		pack();
		setVisible(true);
	}

	public static void main(String[] args) {

		DensityApp da = new DensityApp();
		Locale l = Locale.getDefault();
		if( args.length == 1 ) l = new Locale(args[0]);
		// Must be assigned before makeGui, which adds dp to the content pane.
		da.dp = new DensityPane(l);
		da.makeGui();
	
		da.show();

	}

}
