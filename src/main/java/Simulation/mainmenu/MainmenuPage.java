package Simulation.mainmenu;

import Simulation.applet.AppletGameelements;
import Simulation.applet.AppletPagebuilder;
import Simulation.applet.PageLabels;
import Simulation.mainmenu.board.BoardSwitchPanel;
import Simulation.panel.models.MilliSekTimerModel;
import Simulation.panel.models.PointsModel;
import Simulation.panel.views.PickAuftragTimerView;
import Simulation.panel.views.SimpleTimerView;
import Simulation.panel.views.Utilities;
import Simulation.xml.RequestValuesFromXML;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The Class MainmenuPage is the main page of the applet after logging in. The
 * page is divided into 3 different panels.
 * 
 *         <ul>
 *         <li>Left panel: The left panel is a container for the user
 *         interaction elements.</li>
 *         <li>Main panel: The middle panel is the main operating panel.</li>
 *         <li>Right panel: Timers, task lists and the commodity basket.</li>
 *         </ul>
 */
public class MainmenuPage extends JLayeredPane {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 4808949020780557583L;

	/** The Constant CONTENT_PANE_HEIGHT. */
	static final int CONTENT_PANE_HEIGHT = 692;

	/** Variable to enable or disable the mainmenu components. */
	public static boolean mainmenuEnabled = true;

	/** Main panel of the layered pane. */
	JPanel contentLayerPanel;

	SimpleTimerView stv;
	PickAuftragTimerView ptv;
	PointsModel pt;

	/** The left side of the mainmenu page. */
	public MainpageLeftsidepanel leftside;
	/** The panel with the 3D-space that is selectable. */
	private BoardSwitchPanel boardSwitchPanel;
	/** The general inventory. */
	private Inventory inventory = new Inventory();

	/** Status text in the main panel. */
	public static StatusText status;

	/**
	 * Instantiates a new mainmenu page.
	 *
	 * @param builder
	 *            The applet page builder of the applet.
	 * @param xmlpage
	 *            The XML-file containing the configuration of the mainpage.
	 * @param xmltask
	 *            The XML-file containing the configuration of the task.
	 * @param xmlscores
	 *            The XML-file containing the configuration of the score values.
	 */
	public MainmenuPage(AppletPagebuilder builder, String xmlpage, String xmltask, String xmlscores) {

		// Set AppletGameelements to the values of the xml-file

		RequestValuesFromXML.getGamesettings(xmlpage);

	
		// The points model must exist before the left panel is built, because its highscore, badge
		// and points views are all created from it.
		pt = new PointsModel(inventory);

		// Create a JPanel and a GroupLayout (by this two parts the main panel gets
		// created)
		contentLayerPanel = new JPanel();
		// Automatic gaps are off so the three columns sit edge to edge, with no extra pixels
		// beyond their preferred widths.
		GroupLayout group = new GroupLayout(contentLayerPanel);
		group.setAutoCreateGaps(false);
		group.setAutoCreateContainerGaps(false);
		contentLayerPanel.setLayout(group);

		contentLayerPanel.setOpaque(true);
		contentLayerPanel.setDoubleBuffered(true);

		/* Create the layout for the three parts of the main panel */

		// Values for the highscore
		int[] data = RequestValuesFromXML.getScoreValues(xmlscores);

		// Settings for the main panel (the part in the middle where the 3-D space is
		// shown)
		JPanel middle = createGamePanel();

		// createGamePanel() must run first: it assigns boardSwitchPanel, and the left panel reads the
		// avatar image from it in its constructor.
		leftside = new MainpageLeftsidepanel(pt, inventory, builder, boardSwitchPanel, data);

		// Settings for the right panel (there are the timers, the task lists and the
		// commodity basket)
		JPanel rightside = createListPanel(xmltask);

		// All three panels are added to the main panel as sequential and parallel
		// group
		// (vertical and horizontal)
		group.setHorizontalGroup(group.createSequentialGroup().addComponent(leftside, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(middle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(rightside, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

		// PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE means that each column
		// keeps exactly its preferred size and never stretches with the window.
		group.setVerticalGroup(group.createParallelGroup().addComponent(leftside, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(middle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(rightside, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

		// The MainMenuResizer is added.
		addComponentListener(new MainMenuResizer());

		// This runs after all three columns exist, so the current flag reaches every child in the
		// tree.
		enableComponents(contentLayerPanel, mainmenuEnabled);
		// Add everything to the pane.
		add(contentLayerPanel, new Integer(1));

	}

	// !!! Overriding the repaint method to enable the components of the mainmenu
	// page.
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.Component#repaint()
	 */
	@Override
	public void repaint() {

		// Enable or disable all components in this JLayeredPane according to
		// mainmenuEnabled.
		enableComponents(this, mainmenuEnabled);
		// The enable flag is applied again on every repaint, so a change to mainmenuEnabled shows
		// up on the next repaint of this pane.
		super.repaint();
	}

	// !!! Disable/enable all components held by this container,
	// Properly propagating this property by container deliminates
	// every dependents on containers holding a button, label or a text field.
	/**
	 * Enable components.
	 *
	 * @param container
	 *            the container
	 * @param enable
	 *            the enable
	 */
	private void enableComponents(Container container, boolean enable) {
		// The container passed in is not changed itself. Only its descendants are, at every depth.
		Component[] components = container.getComponents();
		for (Component component : components) {
			component.setEnabled(enable);
			// Every Swing component is a Container, so this recursion walks the whole subtree,
			// including the inner parts of composite widgets.
			if (component instanceof Container) {
				enableComponents((Container) component, enable);
			}
		}
	}

	/**
	 * Sets the list and makes all the changes in the panel.
	 *
	 * @param xmlTask
	 *            The XML-file where the tasks are defined in.
	 * 
	 * @return the j panel that includes all relevant stuff for the right side
	 */
	private JPanel createListPanel(String xmlTask) {
		JPanel p = new JPanel();

		p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
		// The width is fixed at 294 px. The height is CONTENT_PANE_HEIGHT.
		p.setPreferredSize(new Dimension(294, CONTENT_PANE_HEIGHT));

		// All three timer models are created even when their views are switched off.
		MilliSekTimerModel totalTM = new MilliSekTimerModel(MilliSekTimerModel.TypeM.SPIELDAUER, inventory);

		MilliSekTimerModel pickTM = new MilliSekTimerModel(MilliSekTimerModel.TypeM.PICK, inventory);
		MilliSekTimerModel auftragTM = new MilliSekTimerModel(MilliSekTimerModel.TypeM.AUFTRAG, inventory);

		// These flags come from getGamesettings, which the constructor calls before anything else,
		// so that call must stay first.
		if (AppletGameelements.timer) {
			stv = new SimpleTimerView(totalTM);
			p.add(stv);
			p.add(Box.createRigidArea(new Dimension(0, 1)));
		}
		if (AppletGameelements.elaboratedTimer) {
			ptv = new PickAuftragTimerView(pickTM, auftragTM);
			p.add(ptv);
			p.add(Box.createRigidArea(new Dimension(0, 10)));
		}
		try {

			// If reading the tasks throws, the catch below skips both task lists and the basket.
			// The timers added above stay in place.
			HashMap<String, Integer> tasks = RequestValuesFromXML.getTasks(xmlTask);
			inventory.setTask(tasks);

			// If both list flags are set, two lists are shown, but the second setCommodityList
			// call replaces the first, so inventory ends up holding the free-choice list.
			if (AppletGameelements.tasklistFixedChoice) {
				JLabel commodityListLabel = new JLabel(PageLabels.commodityListSorted);
				commodityListLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
				commodityListLabel.setForeground(Utilities.HeadlineColor);
				commodityListLabel.setFont(Utilities.FONT_12_BOLD);
				p.add(commodityListLabel);

				CommodityList commodityList = new CommodityList(true);
				inventory.setCommodityList(commodityList);
				p.add(commodityList);

			}
			if (AppletGameelements.tasklistFreeChoice) {
				JLabel commodityListLabel = new JLabel(PageLabels.commodityList);
				commodityListLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
				commodityListLabel.setForeground(Utilities.HeadlineColor);
				commodityListLabel.setFont(Utilities.FONT_12_BOLD);
				p.add(commodityListLabel);

				CommodityList commodityList = new CommodityList(false);
				// Setzen der Inventarliste zur internen! Listenabspeicherung
				inventory.setCommodityList(commodityList);

				p.add(commodityList);
			}

			p.add(Box.createRigidArea(new Dimension(0, 10)));

			JLabel commodityBasketLabel = new JLabel(PageLabels.commodityBasket);
			commodityBasketLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
			commodityBasketLabel.setForeground(Utilities.HeadlineColor);
			commodityBasketLabel.setFont(Utilities.FONT_12_BOLD);

			p.add(commodityBasketLabel);

			// Setzen der Inventarliste zur internen! Listenabspeicherung
			CommodityBasket commodityBasket = new CommodityBasket();
			// Basket and inventory point at each other, and both links are set before the basket
			// is shown.
			inventory.setCommodityBasket(commodityBasket);

			commodityBasket.setInventory(inventory);

			JScrollPane sp = new JScrollPane(commodityBasket);
			// Each mouse-wheel or arrow step scrolls 5 px.
			sp.getVerticalScrollBar().setUnitIncrement(5);
			sp.setPreferredSize(new Dimension(200, 400));

			p.add(Box.createRigidArea(new Dimension(0, 1)));
			p.add(sp);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return p;
	}

	/**
	 * Sets up the middle panel with the status text and the BoardSwitchPanel as
	 * the main game, which the user is supposed to play on.
	 * 
	 * @return the j panel of the game
	 */
	private JPanel createGamePanel() {

		JPanel p = new JPanel();

		try {

			// The middle column gets what the left column (25 %) and the right column leave over.
			// For a 1200 px window that is 1200 - 300 - 300 = 600 px.
			p.setPreferredSize(new Dimension((int) (AppletPagebuilder.widthOfWindow - 300
					- AppletPagebuilder.widthOfWindow * 0.25), CONTENT_PANE_HEIGHT));

			p.setBackground(Color.LIGHT_GRAY);

			p.setVisible(true);
			p.setOpaque(true);

			// Set up the layout of the main panel for the user interaction
			GroupLayout group = new GroupLayout(p);
			group.setAutoCreateGaps(false);
			group.setAutoCreateContainerGaps(false);
			p.setLayout(group);

			// status is static, so each new MainmenuPage replaces it and the last one built wins.
			status = new StatusText();
			status.setPreferredSize(new Dimension((int) (AppletPagebuilder.widthOfWindow - 300
					- AppletPagebuilder.widthOfWindow * 0.25), 30));

			boardSwitchPanel = new BoardSwitchPanel();
			boardSwitchPanel.addInventory(inventory);

			group.setHorizontalGroup(group.createParallelGroup().addComponent(status, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(boardSwitchPanel));

			group.setVerticalGroup(group.createSequentialGroup().addComponent(status, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(boardSwitchPanel));

		} catch (Exception e) {
			// On failure the partly built panel is still returned, and boardSwitchPanel may still
			// be null.
			e.printStackTrace();
		}

		return p;
	}

	/**
	 * Sets the task.
	 *
	 * @param task            the task
	 */
	public void setTask(HashMap<String, Integer> task) {
		inventory.setTask(task);
	}

	/**
	 * Return the BoardSwitchPanel.
	 *
	 * @return the boardSwitchPane
	 */
	public BoardSwitchPanel getBoardSwitchPanel() {
		return boardSwitchPanel;
	}

	/**
	 * Resize layers.
	 *
	 * @param width the width
	 * @param height the height
	 */
	// For main panel resize
	private void resizeLayers(int width, int height) {

		// resize layers of the layered pane
		contentLayerPanel.setBounds(0, 0, width, height);
	}

	/**
	 * The Class MainMenuResizer is a component adapter that resizes the content
	 * panel of the mainpage.
	 */
	private class MainMenuResizer extends ComponentAdapter {

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * java.awt.event.ComponentAdapter#componentResized(java.awt.event.ComponentEvent
		 * )
		 */
		@Override
		public void componentResized(ComponentEvent e) {
			// JLayeredPane has no layout manager by default, so without this listener
			// contentLayerPanel would keep zero-size bounds and never appear.
			resizeLayers(e.getComponent().getSize().width, e.getComponent().getSize().height);
		}
	}
}
