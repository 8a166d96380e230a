/*
 * Tests Graph in two ways: inside a full DensityPane, where clicks and buttons feed it, and
 * standalone, where its config bits and mouse function are set directly. Drawing is checked by
 * rendering into an image and looking for pixels of a given colour.
 */
package seldanor.util;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.junit.Test;

import seldanor.density.DensityModel;
import seldanor.density.DensityPane;

public class GraphTest {

	static void napauta(SimpleCanvas c, int x, int y){
		c.dispatchEvent( new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false) );
	}

	static boolean piirtaa(Graph g, Color c){
		// The image uses the graph's current size, so the graph must be sized first; a zero size
		// makes the BufferedImage constructor throw.
		BufferedImage kuva = new BufferedImage(g.getWidth(), g.getHeight(), BufferedImage.TYPE_INT_RGB);
		g.drawIt(kuva.createGraphics());
		for( int x = 0; x < kuva.getWidth(); x++ )
			for( int y = 0; y < kuva.getHeight(); y++ )
				if( kuva.getRGB(x, y) == c.getRGB() ) return true;
		return false;
	}

	@Test
	public void pointsToggleFitAndReset(){
		DensityPane pane = new DensityPane(Locale.ENGLISH);
		SimpleCanvas model = (SimpleCanvas)((JTabbedPane)pane.getComponent(0)).getComponentAt(0);
		Graph graph = (Graph)((JTabbedPane)pane.getComponent(2)).getComponentAt(0);
		JToggleButton mitta = (JToggleButton)pane.getComponent(4);
		JPanel tulos = (JPanel)pane.getComponent(5);

		napauta(model, 300, 40);
		assertEquals(1, graph.points.size());
		double[] p = (double[])graph.points.get(0);
		assertEquals(graph.model.getTime() / 1000.0, p[0], 0);
		// The model's value per second is expected to be 2.7, the same figure the result text
		// shows.
		assertEquals(2.7 * p[0], p[1], 0.01);
		assertTrue(piirtaa(graph, Color.red));
		// The measuring toggle turns the red points off and then on again.
		mitta.doClick();
		assertFalse(piirtaa(graph, Color.red));
		mitta.doClick();
		assertTrue(piirtaa(graph, Color.red));

		assertFalse(piirtaa(graph, Color.blue));
		((JButton)tulos.getComponent(0)).doClick();
		assertEquals("Density 2.7 g/cm^3", ((JTextField)tulos.getComponent(1)).getText());
		assertTrue(piirtaa(graph, Color.blue));
		// The last curve sample lies exactly at the model's time limit.
		assertEquals(graph.model.getTimeLimit() / 1000.0, graph.curve[graph.curve.length-1][0], 0);
		for( int i = 0; i < graph.curve.length; i++ )
			assertEquals(2.7 * graph.curve[i][0], graph.curve[i][1], 1e-9);
		napauta(graph, 161, 150);
		assertNotNull(graph.mark);

		((JButton)((JPanel)pane.getComponent(3)).getComponent(0)).doClick();
		// The reset button clears the points and the mark, hides the curve and switches off the
		// click function, so a later press sets no mark.
		assertTrue(graph.points.isEmpty());
		assertNull(graph.mark);
		assertFalse(piirtaa(graph, Color.blue));
		napauta(graph, 161, 150);
		assertNull(graph.mark);
	}

	@Test
	public void configBitsAndReadingAtPickedX(){
		Graph graph = new Graph(new DensityModel());
		graph.setSize(400, 300);
		graph.setXInterval(0.0, 30.0);
		graph.setV1Interval(0.0, 600.0);
		graph.values1symbol = "m";
		graph.values1derivative = "dm";
		graph.measurement(10000, 27.0, 0);
		graph.fillValues();

		graph.setConfig(4 | 16);
		// Without bit 1, neither the points nor the curve are drawn, even though bits 4 and 16 are
		// set.
		assertFalse(piirtaa(graph, Color.red) || piirtaa(graph, Color.blue));
		graph.setConfig(1 | 16);
		assertTrue(piirtaa(graph, Color.red) && !piirtaa(graph, Color.blue));
		graph.addConfig(4);
		graph.remConfig(16);
		assertTrue(piirtaa(graph, Color.blue) && !piirtaa(graph, Color.red));

		graph.addMouseFunc(1, 1);
		// Pixel 20 lies left of the 50 px margin, so the press is ignored.
		napauta(graph, 20, 150);
		assertNull(graph.mark);
		// x = 10 lies at pixel 161 of the 335 pixels wide plot that starts at 50
		napauta(graph, 161, 150);
		// The 0.1 tolerance covers the truncation back to 9.94 s.
		assertEquals(10.0, graph.mark[0], 0.1);
		assertEquals(2.7 * graph.mark[0], graph.mark[1], 1e-9);
		assertEquals(2.7, graph.mark[2], 0);
		assertTrue(piirtaa(graph, Color.magenta));
		graph.remMouseFunc(1, 1);
		assertNull(graph.mark);
	}

}
