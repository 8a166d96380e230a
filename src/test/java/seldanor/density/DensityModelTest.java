/*
 * Drives the density model through synthetic mouse presses and the pane's buttons. It checks the
 * model's object lists, totals and emitted measurements, reading private fields of the objects by
 * reflection.
 */
package seldanor.density;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.Test;

import seldanor.util.Measurement;

public class DensityModelTest {

	/**
	 * Reads a field declared in the object's own class and widens it to double; inherited fields
	 * are not found this way.
	 */
	static double kentta(Object o, String nimi) throws Exception {
		Field f = o.getClass().getDeclaredField(nimi);
		f.setAccessible(true);
		return ((Number)f.get(o)).doubleValue();
	}

	static void napauta(DensityModel m, int x, int y){
		// dispatchEvent delivers the press synchronously, so the model's state can be checked
		// right after the call.
		m.dispatchEvent( new MouseEvent(m, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false) );
	}

	@Test
	public void clickDropsObjectIntoCylinderAndMeasures() throws Exception {
		JTabbedPane tabs = (JTabbedPane)new DensityPane(Locale.ENGLISH).getComponent(0);
		DensityModel model = (DensityModel)tabs.getComponentAt(0);
		// Holds the call count, followed by the last time, value1 and value2 received.
		final double[] saatu = new double[4];
		model.registerMeasurements( new Measurement(){
			public void measurement( long time, double value1, double value2 ){
				saatu[0]++; saatu[1] = time; saatu[2] = value1; saatu[3] = value2;
			}
			public void resetMeasurements(){}
		});

		napauta(model, 300, 40);
		assertEquals(1, model.astiassa.size());
		Object esine = model.astiassa.iterator().next();
		assertEquals(kentta(esine, "tilavuus"), model.yhttilavuus, 1e-9);
		assertEquals(kentta(esine, "massa"), model.yhtmassa, 1e-9);
		// The model is expected to report its total volume in thousandths as the time and its
		// total mass as value1; a volume of 10 gives a time of 10000.
		assertArrayEquals(new double[]{ 1, (long)(model.yhttilavuus*1000), model.yhtmassa, 0 }, saatu, 1e-9);

		// a second click on it, in the cylinder now, and one on the empty spot change nothing
		napauta(model, (int)kentta(esine, "x"), (int)kentta(esine, "y"));
		napauta(model, 300, 40);
		assertEquals(1, model.astiassa.size());
		assertEquals(kentta(esine, "massa"), model.yhtmassa, 1e-9);
		assertEquals(1, saatu[0], 0);
	}

	@Test
	public void resetButtonAndMaterialChoiceRebuildTheObjects() throws Exception {
		DensityPane pane = new DensityPane(new Locale("fi"));
		JTabbedPane tabs = (JTabbedPane)pane.getComponent(0);
		assertEquals("Ohje", tabs.getTitleAt(1));
		DensityModel model = (DensityModel)tabs.getComponentAt(0);
		// Index 3 of the pane is the button panel: its first component resets and its second
		// chooses the material.
		JPanel napit = (JPanel)pane.getComponent(3);

		napauta(model, 300, 40);
		((JButton)napit.getComponent(0)).doClick();
		assertEquals(0, model.astiassa.size());
		assertEquals(0.0, model.yhtmassa, 0);
		assertEquals(0.0, model.yhttilavuus, 0);

		napauta(model, 300, 40);
		JComboBox aineet = (JComboBox)napit.getComponent(1);
		assertEquals("kulta", aineet.getItemAt(4));
		aineet.setSelectedIndex(4);
		// Choosing an item sets the model's material index and empties the cylinder.
		assertEquals(4, model.aine);
		assertEquals(0, model.astiassa.size());
		assertEquals(0.0, model.yhtmassa, 0);
		assertEquals(6, model.esineet.size());
		for ( Iterator i = model.esineet.iterator(); i.hasNext();){
			Object e = i.next();
			// Each rebuilt object must have a mass of 19.3 times its volume, so a volume of 2
			// gives 38.6.
			assertEquals(19.3 * kentta(e, "tilavuus"), kentta(e, "massa"), 1e-9);
		}
	}

}
