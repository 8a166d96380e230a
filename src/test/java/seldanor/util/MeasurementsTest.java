/*
 * Checks that a press on the model adds a table row equal to what a separate Measurement receives.
 * It also checks that the reset button empties the table.
 */
package seldanor.util;

import static org.junit.Assert.*;

import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.Test;

import seldanor.density.DensityPane;

public class MeasurementsTest {

	@Test
	public void clickAddsRowAndResetEmptiesTable(){
		DensityPane pane = new DensityPane(Locale.ENGLISH);
		SimulationModel model = (SimulationModel)((JTabbedPane)pane.getComponent(0)).getComponentAt(0);
		Measurements taulukko = (Measurements)((JTabbedPane)pane.getComponent(1)).getComponentAt(0);
		final double[] saatu = new double[2];
		// A second listener captures the same measurement in seconds, so the table row can be
		// compared with it.
		model.registerMeasurements( new Measurement(){
			public void measurement( long time, double value1, double value2 ){
				saatu[0] = time / 1000.0; saatu[1] = value1;
			}
			public void resetMeasurements(){}
		});

		GraphTest.napauta((SimpleCanvas)model, 300, 40);
		assertEquals(1, taulukko.rows.size());
		assertArrayEquals(saatu, (double[])taulukko.rows.get(0), 0);
		// The row's time equals the model's current time in seconds.
		assertEquals(model.getTime() / 1000.0, saatu[0], 0);

		((JButton)((JPanel)pane.getComponent(3)).getComponent(0)).doClick();
		assertTrue(taulukko.rows.isEmpty());
	}

}
