package seldanor.density;

import java.util.Locale;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

/**
* Appletti tiheyden kokeellisen määrityksen mallintamiseen.
* <br>
* Tuetut parametrit:
* kieli
*/

public class DensityApplet extends JApplet {

	DensityPane p;

	/**
	 * The GUI is built on the event dispatch thread. If that fails, the error and its cause are
	 * printed and the applet stays empty.
	 */
	public void init(){
		try{
			SwingUtilities.invokeAndWait(
				new Runnable(){
					public void run(){
						createGUI();	// luodaan ruudulla näkyvien komponenttien graafinen rajapinta
					}
				}
			);
		} catch( Exception e ){
			System.err.println("createGUI didn't successfully complete");
			e.printStackTrace();
		}
	}

	public void createGUI(){

		String kieli = getParameter("kieli");
		Locale l = Locale.getDefault();
		// The "kieli" applet parameter overrides the default locale.
		if( kieli != null ) l = new Locale(kieli);
		p = new DensityPane(l);

		getContentPane().add(p);
		setVisible(true);

	}

	public void start(){
	}

	public void stop(){
	}

}
