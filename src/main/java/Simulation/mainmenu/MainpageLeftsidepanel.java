package Simulation.mainmenu;

import Simulation.applet.AppletGameelements;
import Simulation.applet.AppletPagebuilder;
import Simulation.applet.PageLabels;
import Simulation.mainmenu.board.BoardSwitchPanel;
import Simulation.panel.models.BadgesModel;
import Simulation.panel.models.HighscoreListModel;
import Simulation.panel.models.PointsModel;
import Simulation.panel.views.BadgesView;
import Simulation.panel.views.BarChartView;
import Simulation.panel.views.HighscoreListView;
import Simulation.panel.views.PointsExtendedView;
import Simulation.panel.views.SimplePointsView;
import Simulation.panel.views.Utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The Class MainpageLeftsidepanel is a container class for the user
 * interaction elements of the application on the left side.
 */
public class MainpageLeftsidepanel extends JPanel implements Observer {

	/**
	 * Instantiates a new mainmenu page leftside panel.
	 *
	 * @param pt the points model
	 * @param inventory the inventory
	 * @param builder the applet page builder
	 * @param boardSwitchPanel the board switch panel
	 * @param data the data
	 */
	public MainpageLeftsidepanel(PointsModel pt, Inventory inventory, AppletPagebuilder builder, BoardSwitchPanel boardSwitchPanel,
			int[] data) {
		//Initialize LeftSidePanel
		try {
			// The highscore model is built first because the highscore view further down reads it
			// through the scoreModel field.
			scoreModel = new HighscoreListModel(pt, data);
			
			_group = new GroupLayout(this);
			_group.setAutoCreateContainerGaps(false);
			_group.setAutoCreateGaps(false);
			this.setLayout(_group);

			// The left column is always 25 % of the window width and the full content height of
			// 692 px.
			this.setPreferredSize(
					new Dimension((int) (AppletPagebuilder.widthOfWindow * 0.25), MainmenuPage.CONTENT_PANE_HEIGHT));
			this.setVisible(true);

			// Set the global variables
			this.boardSwitchPanel = boardSwitchPanel;

			// Button panel with the logout and help buttons
			JPanel buttons = new JPanel();

			// This adds up the preferred heights of the enabled tool views plus their spacers, and
			// it becomes the tools panel height.
			int height = 0;

			buttons.setPreferredSize(new Dimension((int) (AppletPagebuilder.widthOfWindow * 0.25), 40));

			GroupLayout button_layout = new GroupLayout(buttons);
			button_layout.setAutoCreateContainerGaps(false);
			button_layout.setAutoCreateGaps(false);
			buttons.setLayout(button_layout);
			// Create an prepare
			GroupLayout.ParallelGroup parallel = button_layout.createParallelGroup(GroupLayout.Alignment.CENTER);
			GroupLayout.SequentialGroup sequential = button_layout.createSequentialGroup();

			ActionListenerForLeftsidepanelButtons mlflb;

			mlflb = new ActionListenerForLeftsidepanelButtons(builder);
			
			JButton logout = new JButton();
			logout.setVisible(true);
			logout.setText("Logout");
			// Both buttons share one listener; the "id" client property (1 for logout, 2 for help)
			// is what sets them apart.
			logout.putClientProperty("id", 1);
			// Integer division: a 1200 px window gives buttons 133 px wide.
			logout.setPreferredSize(new Dimension(AppletPagebuilder.widthOfWindow / 9, 30));
			
			// Add Action Listener to the button
			logout.addActionListener(mlflb);

			parallel = parallel.addComponent(logout);
			sequential = sequential.addComponent(logout, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);

			buttons.setBorder(Utilities.createGrayShadowBorder());

			JButton help = new JButton();
			help.setText("Hilfe");

			help.setVisible(true);
			help.putClientProperty("id", 2);
			help.setPreferredSize(new Dimension(AppletPagebuilder.widthOfWindow / 9, 30));

			help.addActionListener(mlflb);

			parallel = parallel.addComponent(help);
			sequential = sequential.addComponent(help, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);

			// The buttons sit side by side horizontally and are centred on one row vertically.
			button_layout.setHorizontalGroup(sequential);
			button_layout.setVerticalGroup(parallel);

			// JPanel that holds the Avatar and the Overview part of the panel
			JPanel avatarAndOverview = new JPanel();

			avatarAndOverview.setBorder(Utilities.createGrayShadowBorder());
			GroupLayout aandO_Layout = new GroupLayout(avatarAndOverview);

			aandO_Layout.setAutoCreateContainerGaps(false);
			aandO_Layout.setAutoCreateGaps(false);
			avatarAndOverview.setLayout(aandO_Layout);

			GroupLayout.SequentialGroup aandO_Horizontal = aandO_Layout.createSequentialGroup();
			GroupLayout.ParallelGroup aandO_Vertical = aandO_Layout.createParallelGroup(GroupLayout.Alignment.CENTER);
			// Avatar as well as overview have the same fixed height

			if (AppletGameelements.avatarExists) {
				// The row is 100 px high when an avatar is configured and 80 px otherwise.
				avatarAndOverview.setPreferredSize(new Dimension(AppletPagebuilder.widthOfWindow / 4, 100));
			} else {
				avatarAndOverview.setPreferredSize(new Dimension(AppletPagebuilder.widthOfWindow / 4, 80));
			}
			// Set the first part of the panel, the avatar (no picture by default)
			setAvatar(null);

			// avatarPicture is created at its declaration, so this branch is taken whenever
			// construction gets this far.
			if (avatarPicture != null) {
				avatar.add(avatarPicture);
				if (avatar != null) {
					aandO_Horizontal.addComponent(avatar);
					aandO_Vertical.addComponent(avatar);
				}
			}
			JPanel player = new JPanel();

			// This needs a board panel with an avatar image. If it is null, the exception jumps to
			// the catch, and everything after it is skipped, including registering as an inventory
			// observer.
			playerImageIcon = new ImageIcon(boardSwitchPanel.getAvatar().getAvatarImage());
			playerImg = new JLabel(playerImageIcon);

			player.setPreferredSize(new Dimension(60, 60));
			player.add(playerImg);

			aandO_Horizontal.addComponent(player, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
			aandO_Vertical.addComponent(player, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);

			// Create the next horizontal panel that needs to be added
			// It also checks, which data can be visible
			// Regarding to the configuration file
			JPanel overview = createOverview();

			aandO_Horizontal.addComponent(overview);
			aandO_Vertical.addComponent(overview);

			aandO_Layout.setHorizontalGroup(aandO_Horizontal);
			aandO_Layout.setVerticalGroup(aandO_Vertical);

			// This panel will be the panel that will be filled with all the tools and
			// badges etc. we want the user to have
			JPanel tools = new JPanel();

			GroupLayout tools_layout = new GroupLayout(tools);
			tools.setLayout(tools_layout);

			// Create an prepare
			GroupLayout.SequentialGroup tools_sequential = tools_layout.createSequentialGroup();
			GroupLayout.ParallelGroup tools_parallel = tools_layout.createParallelGroup();

			// In case badges have to be shown
			// Create the panel to work with
			// Check how much heights its needs
			// set the new height
			if (AppletGameelements.badges) {

				bm = new BadgesModel(pt, inventory, AppletGameelements.badgeValues);

				BadgesView badge = new BadgesView(bm);
				badge.setPreferredSize(new Dimension(AppletPagebuilder.widthOfWindow / 4, 115));

				// + 115 Pixels for the height
				height += 115;
				// Each tool view is followed by a 1 px spacer, and the spacer is counted into
				// height as well.
				Component box_1 = Box.createRigidArea(new Dimension(0, 1));
				height += 1;

				tools_sequential.addComponent(badge, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
				tools_sequential.addComponent(box_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);

				tools_parallel.addComponent(badge, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
				tools_parallel.addComponent(box_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);

			}
			/*
			 * Part of the SimplePointsView
			 */
			// In case points have to be shown
			// Create the panel to work with
			// Check how much heights its needs
			// set the new height
			if (AppletGameelements.points) {
				SimplePointsView pv = new SimplePointsView(pt);
				pv.setPreferredSize(new Dimension(AppletPagebuilder.widthOfWindow / 4, 65));

				// + 65 Pixels for the height
				height += 65;
				Component box_2 = Box.createRigidArea(new Dimension(0, 1));
				height += 1;

				tools_sequential.addComponent(pv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
				tools_sequential.addComponent(box_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);

				tools_parallel.addComponent(pv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
				tools_parallel.addComponent(box_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
			}

			/*
			 * Part of the PointsExtendedView
			 */
			// In case the extended points have to be shown
			// Create the panel to work with
			// Check how much heights its needs
			// set the new height
			if (AppletGameelements.pointsWithAddSub) {
				PointsExtendedView pev = new PointsExtendedView(pt);
				pev.setPreferredSize(new Dimension(AppletPagebuilder.widthOfWindow / 4, 108));

				height += 108;
				Component box_3 = Box.createRigidArea(new Dimension(0, 1));
				height += 1;

				tools_sequential.addComponent(pev, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
				tools_sequential.addComponent(box_3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);

				tools_parallel.addComponent(pev, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
				tools_parallel.addComponent(box_3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
			}

			// Highscore list
			// In case a scoreboard has to be shown
			// Create the panel to work with
			// Check how much heights its needs
			// set the new height
			if (AppletGameelements.scorelist) {
				HighscoreListView highscore = new HighscoreListView(scoreModel);
				highscore.setPreferredSize(new Dimension(AppletPagebuilder.widthOfWindow / 4, 160));

				height += 160;
				Component box_4 = Box.createRigidArea(new Dimension(0, 1));
				height += 1;

				tools_sequential.addComponent(highscore, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
				tools_sequential.addComponent(box_4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);

				tools_parallel.addComponent(highscore, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
				tools_parallel.addComponent(box_4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);

			}

			// In case a performancegraph has to be shown
			// Create the panel to work with
			// Check how much heights its needs
			// set the new height
			if (AppletGameelements.performancegraph) {
				// With all five views enabled, height becomes 115+1+65+1+108+1+160+1+163 = 615 px.
				BarChartView barChart = new BarChartView(pt, AppletGameelements.rounds,
						AppletGameelements.maxTimesplayed);
				barChart.setPreferredSize(new Dimension(AppletPagebuilder.widthOfWindow / 4, 163));

				// + 163 Pixels for the height
				height += 163;
				Component box_5 = Box.createRigidArea(new Dimension(0, 1));

				tools_sequential.addComponent(barChart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
				tools_sequential.addComponent(box_5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);

				tools_parallel.addComponent(barChart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
				tools_parallel.addComponent(box_5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);

			}
			// If no tool view is enabled, the tools panel gets a preferred height of 0.
			tools.setPreferredSize(new Dimension((int) (AppletPagebuilder.widthOfWindow * 0.25), height));
			tools.setVisible(true);

			tools_layout.setVerticalGroup(tools_sequential);
			tools_layout.setHorizontalGroup(tools_parallel);

			Component box_6 = Box.createRigidArea(new Dimension(0, 1));
			Component box_7 = Box.createRigidArea(new Dimension(0, 1));

			// Top to bottom, the column reads: buttons, 1 px, avatar and overview, 1 px, tools.
			_group.setVerticalGroup(_group.createSequentialGroup().addComponent(buttons, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(box_6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(avatarAndOverview, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(box_7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(tools, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

			_group.setHorizontalGroup(_group.createParallelGroup().addComponent(buttons, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(box_6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(avatarAndOverview, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(box_7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(tools, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
					

			// Registration is the last step, so any earlier failure leaves the overview labels
			// without updates.
			inventory.addObserver(this);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the overview panel for the user.
	 *
	 * @return the j panel
	 */
	private JPanel createOverview() {
		// Overview information that the user should gather
		// while using the system.
		JPanel overview = new JPanel();
		GroupLayout layout = new GroupLayout(overview);
		overview.setLayout(layout);

		// Create an prepare
		GroupLayout.ParallelGroup parallel = layout.createParallelGroup();
		GroupLayout.SequentialGroup sequential = layout.createSequentialGroup();

		// The HTML body width of 13 % of the window makes long text wrap; a 1200 px window gives
		// 156 px. The counts are read once here, and update() refreshes them later.
		itemCountLabel = new JLabel("<html><body style='width: "
				+ (int) (AppletPagebuilder.widthOfWindow * 0.13) + "'><p>"
				+ PageLabels.itemSlogan + AppletGameelements.itemCount + "</p>");

		parallel = parallel.addComponent(itemCountLabel);
		sequential = sequential.addComponent(itemCountLabel);

		errorCountLabel = new JLabel("<html><body style='width: "
				+ (int) (AppletPagebuilder.widthOfWindow * 0.13)
				+ "'><p>" + "Fehler: " + AppletGameelements.errorCount + "</p>");
		parallel = parallel.addComponent(errorCountLabel);
		sequential = sequential.addComponent(errorCountLabel);

		// This label is local, so update() never refreshes the player count after construction.
		JLabel coPlayersLabel = new JLabel("<html><body style='width: "
				+ (int) (AppletPagebuilder.widthOfWindow * 0.13) + "'><p>"
				+ "Mitspieler: " + AppletGameelements.numberComPlayers + "</p>");
		parallel = parallel.addComponent(coPlayersLabel);
		sequential = sequential.addComponent(coPlayersLabel);

		layout.setHorizontalGroup(parallel);
		layout.setVerticalGroup(sequential);
		return overview;
	}

	/**
	 * Sets the avatar picture from the given resource path, scaled to the image
	 * height if needed. Does nothing if the path is null.
	 *
	 * @param url
	 *            the url
	 */
	public void setAvatar(String url) {
		if (url != null) {
			try {
				// getResource returns null for a missing path. ImageIO.read then throws
				// IllegalArgumentException, which the IOException catch below does not handle.
				ImageIcon icon = new ImageIcon(ImageIO.read(getClass().getResource(url)));

				if (icon != null) {

					// The icon is rescaled only when both its height and its width differ from 7 %
					// of the window height (56 px for 800 px). An icon that matches in just one
					// dimension keeps its size.
					if (icon.getIconHeight() != (int) (AppletPagebuilder.heightOfWindow
							* 0.07)
							&& icon.getIconWidth() != (int) (AppletPagebuilder.heightOfWindow
									* 0.07)) {
						// The result is always square, whatever the aspect ratio of the source.
						Image scaledicon = icon.getImage().getScaledInstance(
								(int) (AppletPagebuilder.heightOfWindow * 0.07),
								(int) (AppletPagebuilder.heightOfWindow * 0.07),
								Image.SCALE_FAST);
						icon = new ImageIcon(scaledicon);
					}

					avatarPicture.setBorder(BorderFactory.createTitledBorder("<html><font color=\""
							+ "#0000CD" + "\">" + "Avatar" + "</font>"));

					avatarPicture.setIcon(icon);

				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	@Override
	public void update(Observable o, Object arg) {

		// Only string notifications containing "Finished Assignment" refresh the counts. Every
		// other notification is ignored.
		if (arg instanceof String && ((String) arg).contains(PickMessages.FINISHED_ASSIGNMENT)) {

			if (itemCountLabel != null) {
				itemCountLabel.setText("<html><body style='width: "
						+ (int) (AppletPagebuilder.widthOfWindow * 0.13)
						+ "'><p>" + PageLabels.itemSlogan + AppletGameelements.itemCount + "</p>");
			}

			if (errorCountLabel != null) {
				errorCountLabel.setText("<html><body style='width: "
						+ (int) (AppletPagebuilder.widthOfWindow * 0.13)
						+ "'><p>" + "Fehler: " + AppletGameelements.errorCount + "</p>");
			}

		}

	}

	/**
	 * Gets the score model.
	 *
	 * @return the score model
	 */
	public HighscoreListModel getScoreModel() {
		return scoreModel;
	}

	private JPanel avatar = new JPanel();
	private JLabel avatarPicture = new JLabel();
	private GroupLayout _group;
	private BoardSwitchPanel boardSwitchPanel;

	/**
	 * Returns the parent container of this panel.
	 * @return the layered pane
	 */
	public Container getLayeredPane() {
		// This is null until the panel has been added to a container.
		return getParent();
	}

	private ImageIcon playerImageIcon;
	public JLabel playerImg;

	private JLabel itemCountLabel;
	private JLabel errorCountLabel;
	
	BadgesModel bm;

	HighscoreListModel scoreModel;
	
}
