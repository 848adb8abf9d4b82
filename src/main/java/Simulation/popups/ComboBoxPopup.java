package Simulation.popups;

import Simulation.applet.AppletPagebuilder;
import Simulation.applet.PageLabels;
import Simulation.mainmenu.board.Avatar;
import Simulation.mainmenu.board.CommodityColors;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The selected combo index drives both the avatar colour and the image path. The confirm button
 * reads them back through getCurrentItem and getCurrentURL.
 */
public class ComboBoxPopup extends PopUp implements ActionListener {
	/**
	 * This class describes a popup that contains text and a combo box. 
	 * 
	 * 
	 */
	private JLabel picture; 
	private int currentItem = 0;
	private String currentURL;
	private Avatar avatar;
	private JLabel avatarImgLabel;
	private ImageIcon avatarImgIcon;
	
	public HashMap<Integer, Color> playercolors = new HashMap<Integer, Color>();
	
	public ComboBoxPopup(AppletPagebuilder builder){
		super(builder, "combobox");
		
		JPanel frame = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		frame.setLayout(layout);
		GridBagConstraints constraints = new GridBagConstraints(); 
		
		/*
		 * Sets a normal text field as a label for this combo box.
		 */
		frame.add(new JLabel("\n"), setConstraint(constraints, 3, 1, 0, 0, 0, 0, "center", "none"));
		frame.add(new JLabel(PageLabels.CBDescription), 		setConstraint(constraints, 1, 1, 0, 40, 1, 1, "west", "horizontal"));
		
		/*
		 * The components are set in a more complex form here, with a combo box AND an image of the selected character. 
		 * The image and the avatar are laid out in a JPanel pane which is then added to the popup. 
		 */
		JPanel avatarAndPlayer = new JPanel();
		GroupLayout glayout = new GroupLayout(avatarAndPlayer);
		String[] players = PageLabels.player;
		JComboBox playerlist = new JComboBox(players);
		playerlist.setSelectedIndex(0);
		currentItem = playerlist.getSelectedIndex();
		playerlist.addActionListener(this);
		
		// Keys 0 to 5 must follow the order of PageLabels.player. An index with no entry passes
		// null to setColor.
		playercolors.put(0, CommodityColors.alien);
		playercolors.put(1, CommodityColors.andrew);
		playercolors.put(2, CommodityColors.caesar);
		playercolors.put(3, CommodityColors.daniel);
		playercolors.put(4, CommodityColors.sarah);
		playercolors.put(5, CommodityColors.therob);
		
		avatar = builder.mainmenuPage.getBoardSwitchPanel().getAvatar();
		avatar.setColor(playercolors.get(0));
		avatarImgIcon = new ImageIcon(avatar.getAvatarImage());
		avatarImgLabel= new JLabel(avatarImgIcon);
		
		picture = new JLabel();
		picture.setFont(picture.getFont().deriveFont(Font.ITALIC));
		picture.setHorizontalAlignment(JLabel.CENTER);

		// The player name becomes a classpath resource path. A missing image makes getResource
		// return null, and ImageIO.read then throws IllegalArgumentException, which the
		// IOException catch does not handle.
		currentURL = "/images/" + players[playerlist.getSelectedIndex()] + ".png";
		updateIcon(currentURL); 
		
	    picture.setBorder(BorderFactory.createEmptyBorder(10,0,0,0));
	    
	    glayout.setHorizontalGroup(glayout.createSequentialGroup()
                .addComponent(picture)
                .addComponent(avatarImgLabel));
	    glayout.setVerticalGroup(glayout.createParallelGroup()
                .addComponent(picture)
                .addComponent(avatarImgLabel));
		
		frame.add(playerlist, setConstraint(constraints, 1, 1, 50, 0, 1, 2, "west", "horizontal"));
		frame.add(avatarAndPlayer, setConstraint(constraints, 1, 1, 0, 40, 1, 3, "center", "none"));
		
		JButton button = super.generateButton(PageLabels.CBPopButton, "ComboBox");
		button.addActionListener(new ActionListenerForPopupButtons(builder, this));
		frame.add(button, setConstraint(constraints, 1, 1, 0, 0, 1, 4, "center", "none"));
		
		//for a last empty row in the popup window
		frame.add(new JLabel("\n"), setConstraint(constraints, 3, 1, 0, 0, 0, 5, "center", "none"));
		
		frame.setVisible(true);
		add(frame);
		setVisible(true);
	}
	
	/**
	 * Runs on each combo selection: it recolours the avatar, swaps its image, then loads the
	 * matching player picture.
	 */
	public void actionPerformed(ActionEvent e) {
        @SuppressWarnings("rawtypes")
		JComboBox cb = (JComboBox)e.getSource();
        currentItem = cb.getSelectedIndex();
        avatar.setColor(playercolors.get(currentItem));
		avatarImgIcon = new ImageIcon(avatar.getAvatarImage());
		avatarImgLabel.setIcon(avatarImgIcon);
        currentURL = "/images/" + cb.getSelectedItem() + ".png";
        updateIcon(currentURL);
    }
	
	public int getCurrentItem() {
		return currentItem;
	}

	public String getCurrentURL() {
		return currentURL;
	}
	
	protected void updateIcon(String imageURL) {
		if(imageURL != null) {   
			try {
				ImageIcon icon = new ImageIcon(ImageIO.read(getClass().getResource(imageURL)));
				if(icon != null) {
					// Scales to a square of 0.4 of the popup height. For example, a popup height
					// of 400 gives 160 by 160 pixels. Scaling is skipped when both sides already
					// match that size.
					if(icon.getIconHeight() != d.height*0.4 || icon.getIconWidth() != d.height*0.4 ) {
						Image scaledicon = icon.getImage().getScaledInstance(
								(int)(d.height*0.4), 
								(int)(d.height*0.4),
								Image.SCALE_FAST);
						icon = new ImageIcon(scaledicon);
					}
					picture.setIcon(icon);
				}
			}catch(IOException e) {
				e.printStackTrace();
			}
		}

	}
}
