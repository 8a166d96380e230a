// Stands in for the applet's host, a browser plug-in or appletviewer, which are not to be had here.
// It does the host's part only: hands DensityApplet a stub whose "kieli" parameter is the first
// argument, calls init() and start(), and shows the applet in a frame.

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;

import javax.swing.JFrame;

import seldanor.density.DensityApplet;

public class AppletHost {

	public static void main(String[] args) {
		final String kieli = args.length > 0 ? args[0] : null;
		DensityApplet applet = new DensityApplet();
		applet.setStub( new AppletStub(){
			public boolean isActive(){ return true; }
			public URL getDocumentBase(){ return null; }
			public URL getCodeBase(){ return null; }
			public String getParameter(String name){ return "kieli".equals(name) ? kieli : null; }
			public AppletContext getAppletContext(){ return null; }
			public void appletResize(int width, int height){}
		});
		applet.init();
		applet.start();

		JFrame frame = new JFrame("DensityApplet");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(applet);
		frame.pack();
		frame.setVisible(true);
	}

}
