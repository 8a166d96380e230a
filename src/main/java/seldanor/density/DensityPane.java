/*
 * Builds the full density exercise: three tab panes in a row hold the simulation with its help
 * page, the measurement table, and a mass-versus-volume graph, with controls beneath each. The
 * model is wired to feed the graph and the table. actionPerformed routes the buttons and the
 * material box by action command, to reset, switch material, toggle graph points or show the
 * fitted result.
 */
package seldanor.density;

import seldanor.util.Graph;
import seldanor.util.Measurements;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

/**
* Paneeli tiheyden kokeellisen määrityksen mallinnukseen.
* Paneeli sisältää määrityksen visuaalista toteutusta mallintavan
* simulaation lisäksi määrityksen kuvauksen, määrityksen tulokset
* esittävän taulukon sekä graafisen kuvaajan datasta.
* <br>
* @see seldanor.density.DensityApplet
*/

public class DensityPane extends JPanel implements ActionListener {

	private DensityModel density;
	private Measurements mittaukset;
	private Graph graph1;
	private JToggleButton mittaButton;
	private JTextField resultField;

	ResourceBundle messages;

	public DensityPane(Locale l){

		// Every label comes from this bundle; getString throws MissingResourceException for an
		// absent key, which aborts construction.
		messages = ResourceBundle.getBundle("seldanor.density.Viestit",l);

		density = new DensityModel();

		// Simulation-välilehti
		JTabbedPane jtb1 = new JTabbedPane();
		jtb1.addTab( messages.getString("otsikko"), density);

		// Ohjeteksti-välilehti
		JEditorPane jep = new JEditorPane();	
		jep.setEditable(false);
		// The help page path comes from the bundle and resolves relative to this class.
		URL helppi = DensityPane.class.getResource( messages.getString("avustus.html") );
		// Without the help page its tab is left out and the rest of the pane is still built.
		if( helppi != null ){
			try {
				jep.setPage( helppi );
				JScrollPane jeppane = new JScrollPane(jep);
				jeppane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
				jeppane.setPreferredSize(new Dimension(400, 300));
				jtb1.addTab( messages.getString("avustus"), jeppane);
			} catch (IOException e) {
				System.err.println("bad url: " + helppi);
			}
		} else {
			System.err.println("file " + messages.getString("avustus.html") + " not found!");
		}


		// Mittaukset-välilehti
		mittaukset = new Measurements();
		mittaukset.setXTitle( "V/cm^3" );
		mittaukset.setValues1Title( "m/g" );
		// Two columns wide, one for volume and one for mass.
		mittaukset.setSize( mittaukset.getColWidth() * 2, 300 );
		JTabbedPane jtb = new JTabbedPane();
		jtb.addTab(messages.getString("mittaukset"), mittaukset );

		// Graafinen kuvaaja x=V, y=m
		JTabbedPane jtb2 = new JTabbedPane();
		graph1 = new Graph(density);
		graph1.setSize(400,300);
		graph1.setConfig(1);
		// Flag 16 is the one the toggle button adds and removes, so it starts on to match the
		// toggle's selected state.
		graph1.addConfig( 16 );
		graph1.setXInterval(0.0,30.0);
		// Volume runs to the 30 cm^3 total; 600 g covers the heaviest case, gold at 19.3 × 30 =
		// 579 g.
		graph1.setV1Interval(0.0,600.0);
		graph1.values1title = "m/g";
		graph1.xtitle = "V/cm^3";
		graph1.values1symbol = "m";
		// These are the measurement names DensityModel.getValue answers, giving mass and its
		// slope.
		graph1.values1derivative = "dm";
		jtb2.addTab(messages.getString("(m,V)-koord."), graph1 );



		// Row 1 holds the three tab panes in columns 0 to 2, and row 2 holds the controls under
		// each.
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		setLayout(gbl);

		gbc.gridx = 0;
		gbc.gridy = 1;
		gbl.setConstraints(jtb1, gbc);
		add(jtb1);

		gbc.gridx = 1;
		gbl.setConstraints(jtb, gbc);
		add(jtb);

		gbc.gridx = 2;
		gbl.setConstraints(jtb2, gbc);
		add(jtb2);

		// napit alkuun, aineen valinta
		JPanel buttonpanel1 = new JPanel( new FlowLayout() );
		JButton resetButton = new JButton(messages.getString("alkuun"));
		resetButton.setActionCommand("reset");
		resetButton.addActionListener(this);
		buttonpanel1.add(resetButton);

		JComboBox ainecombo = new JComboBox();
		// Items are added in array order, so the selected index is the material number; the
		// listener is attached only afterwards, so filling the box fires no action.
		for( int i=0; i<density.aine_nimi.length; i++ ) ainecombo.addItem( messages.getString(density.aine_nimi[i]) );
		ainecombo.setEditable(false);
		ainecombo.addActionListener(this);
		ainecombo.setActionCommand("aine");
		buttonpanel1.add(ainecombo);

		gbc.gridx = 0;
		gbc.gridy = 2;
		gbl.setConstraints(buttonpanel1, gbc);
		add(buttonpanel1);

		// toggle-nappi mittauspisteiden näyttämiseen kuvaajassa
		mittaButton = new JToggleButton(messages.getString("mitta_toggle"),true);
		mittaButton.setActionCommand("mittaukset");
		mittaButton.addActionListener(this);
		mittaButton.setToolTipText(messages.getString("mitta_toggle_tip"));
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbl.setConstraints(mittaButton, gbc);
		add(mittaButton);

		// sovitusnappi sekä tuloskenttä
		JPanel buttonpanel2 = new JPanel( new FlowLayout(FlowLayout.LEFT) );
		JButton resultButton = new JButton(messages.getString("sovita"));
		resultButton.setActionCommand("result");
		resultButton.addActionListener(this);
		resultField = new JTextField(20);
		resultField.setEditable(false);
		buttonpanel2.add(resultButton);
		buttonpanel2.add(resultField);
		gbc.gridx = 2;
		gbc.gridy = 2;
		gbl.setConstraints(buttonpanel2, gbc);
		add(buttonpanel2);

		setVisible( true );


		// The model's constructor already reset it before these registrations, so that first reset
		// notifies nobody; graph1 is both a measurement and a callback.
		density.registerMeasurements(graph1);
		density.registerMeasurements(mittaukset);
		density.registerCallback(graph1);


	}
	public void actionPerformed(ActionEvent e){
		
		// Shows the current material's tabulated density to three decimals, fills the graph's
		// values and adds config 4 with its mouse function, which reset and material change
		// remove.
		if( e.getActionCommand().equals("result") ){
			NumberFormat nf = NumberFormat.getInstance();
			nf.setMaximumFractionDigits(3);
			resultField.setText( messages.getString("tiheys") + " " +
					nf.format( density.aine_tiheys[density.aine] ) + " g/cm^3" );
			graph1.fillValues();
			graph1.addConfig( 4 );
			graph1.addMouseFunc( 1, 1 );
			graph1.repaint();
		}
		if( e.getActionCommand().equals("mittaukset") ){
			// getSelectedObjects is non-null only while the toggle is pressed.
			if( mittaButton.getSelectedObjects() != null )
				graph1.addConfig(16);
			else
				graph1.remConfig(16);
			graph1.repaint();
		}
		if( e.getActionCommand().equals("reset") ){
			// Fit display is cleared before the model reset; table and graph are then reset
			// directly, although the model also resets its registered measurements.
			graph1.remConfig(4);
			graph1.remMouseFunc( 1, 1 );
			density.resetSimulation();
			resultField.setText("");
			mittaukset.resetMeasurements();
			graph1.resetMeasurements();
		}
		if( e.getActionCommand().equals("aine") ){
			JComboBox jcb = (JComboBox)e.getSource();
			// Set before resetSimulation so the new pieces get the new material's density.
			density.aine = jcb.getSelectedIndex();
			graph1.remConfig(4);
			graph1.remMouseFunc( 1, 1 );
			density.resetSimulation();
			resultField.setText("");
			mittaukset.resetMeasurements();
			graph1.resetMeasurements();
		}
		
	}
}
