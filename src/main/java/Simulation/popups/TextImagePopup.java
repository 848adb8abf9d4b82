package Simulation.popups;

import Simulation.applet.AppletGameelements;
import Simulation.applet.AppletPagebuilder;
import Simulation.applet.PageLabels;
import Simulation.generalListeners.AdjustTextAreaRepresentation;
import Simulation.generalListeners.MouseMotionListenerForJTextArea;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.plaf.DimensionUIResource;

/**
 * One popup page in three forms: text with one button, text with an image and one button, or a
 * fixed final-text or logout question with two buttons.
 */
public class TextImagePopup extends PopUp {
	
	/**
	 * This field must exist before generateTextArea runs, because the text area's mouse listener
	 * is given frame. The field initialiser runs before each constructor body.
	 */
	private JPanel frame = new JPanel();	
	/**
	 * Each generateTextArea call replaces this. The scroll listener and the caret call right after
	 * it expect the new text area.
	 */
	private JTextArea popupText;
	
	/**
	 * Creates a TextImagePopup applet page with only text and a button.
	 * @param builder  The AppletPagebuilder that handles the applet's GUI.
	 * @param text  The text shown in the popup.
	 * @param buttonlabel  The text shown on the button.
	 * 
	 */
	public TextImagePopup(final AppletPagebuilder builder, String text, String buttonlabel) {
		// The type strings "text" and "textimage" are the same strings
		// WindowListenerForPopUps.windowClosing compares against.
		super(builder, "text");		
		
		GridBagLayout layout = new GridBagLayout();
		frame.setLayout(layout);
		
		GridBagConstraints c = new GridBagConstraints();
		
		frame.add( new JLabel( "\n" ), setConstraint(c, 3, 1, 0, 0, 0, 0, "center", "none") );			
		
		generateTextArea(text);
		JScrollPane textframe = new JScrollPane (popupText);
		textframe.getVerticalScrollBar().addAdjustmentListener(
				new AdjustTextAreaRepresentation(popupText, textframe, frame));
		// Put the caret at the start so the scroll pane opens at the top of the text.
		popupText.setCaretPosition( 0 );
		
		// The text pane is sized from d: for a d of 1000×500 it gets 500×300.
		frame.add( textframe, setConstraint(c, 1, 1, (int) (d.width*0.5), (int)(d.height*0.6), 1, 1, "center", "horizontal") );
		
		// create new button and give this button an ActionListener
		JButton b = super.generateButton(buttonlabel, "text");	
		b.addActionListener(new ActionListenerForPopupButtons(builder, this));
		// add button to container frame
		frame.add( b, setConstraint(c, 1, 1, 0, 0, 1, 2, "center", "none") );
		
		frame.add( new JLabel( "\n" ), setConstraint(c, 3, 1, 0, 0, 0, 3, "center", "none") );
		
		add(frame);
	}
	
	
	/**
	 * Creates a TextImagePopup applet page with text, an image and a button.
	 * @param builder  The AppletPagebuilder that handles the applet's GUI.
	 * @param text  The text shown in the popup.
	 * @param buttonlabel  The text shown on the button.
	 * @param image  The image that will be shown in the popup.
	 * 
	 */
	public TextImagePopup(final AppletPagebuilder builder, String text, String buttonlabel, byte[] image) {
		super(builder, "textimage");		
		
		GroupLayout layout = new GroupLayout(frame);		
		frame.setLayout(layout);
		GroupLayout.ParallelGroup par = layout.createParallelGroup();
		GroupLayout.SequentialGroup seq = layout.createSequentialGroup();
		
		JLabel empty = new JLabel( "\n" );
		empty.setPreferredSize(new DimensionUIResource(d.width, (int) (d.height*0.05)));
		par = par.addComponent(empty); 
	    seq = seq.addComponent(empty);
	    
		JPanel content = new JPanel();
		// The extra 10 pixels match the 10-pixel top border given to the picture, whose height is
		// capped at 0.6 × d.height.
		content.setPreferredSize(new DimensionUIResource(d.width, (int)(d.height*0.6)+10));
		
		GroupLayout contentlayout = new GroupLayout(content);		
		GroupLayout.ParallelGroup parCont = contentlayout.createParallelGroup();
		GroupLayout.SequentialGroup seqCont = contentlayout.createSequentialGroup();
			
		JLabel picture = new JLabel();
		  
		//create imageicon from the image bytes, so the rest of the process can treat this as a Java element
		ImageIcon icon = new ImageIcon(image);	
		  
		if (icon != null) {
			// scale the image with the right aspect ratio
			if (icon.getIconWidth() != 0 && icon.getIconHeight() != 0) {
				// Fit the image into a box of 0.4 × d.width by 0.6 × d.height and keep its aspect
				// ratio. First scale to the full box width, and only if that is too tall, scale to
				// the full box height instead. With d of 1000×500, a 400×800 image first gets
				// factor 1.0 and height 800. That is over 300, so factor 300/800 = 0.375 gives
				// 150×300.
				float scaleFactor = (float)((d.width*0.4)/icon.getIconWidth());
				int scaledHeight = (int)(scaleFactor * icon.getIconHeight());
				int scaledWidth = (int) (d.width*0.4);
				if(scaledHeight > d.height*0.6){
					scaleFactor = (float)((d.height*0.6)/(icon.getIconHeight()));
					scaledWidth = (int)(scaleFactor * icon.getIconWidth());
					scaledHeight = (int)(d.height*0.6);
				}
				// Integer truncation can give 0 for very thin images. With d of 1000×500, a 1×1000
				// image gets width (int)(0.3 × 1) = 0. getScaledInstance rejects a zero size, so
				// the picture is dropped instead.
				if (scaledWidth != 0 && scaledHeight != 0) {
					Image scaledicon = icon.getImage().getScaledInstance(scaledWidth, scaledHeight, Image.SCALE_SMOOTH);
					picture.setIcon(new ImageIcon(scaledicon));
				}
				else picture = null;
			}
		} 
		else
			picture = null;
  
		
		//set information for the image to be added
		if(picture != null){
			picture.setFont(picture.getFont().deriveFont(Font.ITALIC));
			picture.setHorizontalAlignment(SwingConstants.CENTER);
			picture.setBorder(BorderFactory. createEmptyBorder(10,0,0,0));
			picture.setVisible(true);
			
			JPanel pict = new JPanel();
			pict.add(picture);
			parCont = parCont.addComponent(picture); 
		    seqCont = seqCont.addComponent(picture);
		}
		
		generateTextArea(text);
		JScrollPane textframe = new JScrollPane (popupText);
		textframe.getVerticalScrollBar().addAdjustmentListener(
				new AdjustTextAreaRepresentation(popupText, textframe, frame));
		// Same 0.5 × d.width by 0.6 × d.height size as the text pane in the text-only form.
		textframe.setPreferredSize(new DimensionUIResource((int) (d.width*0.5), (int)(d.height*0.6)));
		textframe.setVisible(true);
		popupText.setCaretPosition( 0 );
		parCont = parCont.addComponent(textframe); 
	    seqCont = seqCont.addComponent(textframe);
		
	    content.setVisible(true);
	    contentlayout.setHorizontalGroup(parCont);
		contentlayout.setVerticalGroup(seqCont);
		
		par = par.addComponent(content); 
	    seq = seq.addComponent(content);
		
		JPanel buttonPanel = new JPanel();
		// create new button and give this button an ActionListener
		JButton b = super.generateButton(buttonlabel, "textimage");
		b.addActionListener(new ActionListenerForPopupButtons(builder, this));
		// add button to container frame
		buttonPanel.add(b);
		buttonPanel.setVisible(true);
		frame.add(buttonPanel);
		par = par.addComponent(buttonPanel); 
	    seq = seq.addComponent(buttonPanel);
		
		layout.setHorizontalGroup(par);
		layout.setVerticalGroup(seq);
		
		add(frame);
	}

	
	/**
	 * Instance constructor specifically for the final text popups, only used after 
	 * finished playing, and the logout question popups.
	 * 
	 * @param builder  The AppletPagebuilder that handles the applet's GUI.
	 * @param type  Specifies the type of popup that should be generated.
	 * 
	 */
	public TextImagePopup (final AppletPagebuilder builder, String type) {
		super(builder,type);		

		GridBagLayout layout = new GridBagLayout();
		frame.setLayout(layout);
		
		GridBagConstraints c = new GridBagConstraints();
		
		frame.add( new JLabel( "\n" ), setConstraint(c, 3, 1, 0, 0, 0, 0, "center", "none") );						
		
		// Any type other than "finaltext" builds the logout question.
		if (type.equals("finaltext")) {			
			// the message depends on how often the game has been played
			if (AppletGameelements.timesplayedcurrentplay==1) {
				frame.add( new JLabel(PageLabels.playAgainText1), 
						setConstraint(c, 1, 1, 0, 40, 1, 1, "west", "horizontal") );			
			}
			else if (AppletGameelements.timesplayedcurrentplay < AppletGameelements.maxTimesplayed)
				frame.add( new JLabel(PageLabels.playAgainText2), 
						setConstraint(c, 1, 1, 0, 40, 1, 1, "west", "horizontal") );
			else			
				frame.add( new JLabel(PageLabels.playAgainText3), 
						setConstraint(c, 1, 1, 0, 40, 1, 1, "west", "horizontal") );
			
			ActionListenerForPopupButtons alfpb = new ActionListenerForPopupButtons(builder, this);
			JPanel buttons = new JPanel();
			
			// The play-again button is left out only when timesplayedcurrentplay equals
			// maxTimesplayed.
			if (AppletGameelements.timesplayedcurrentplay != AppletGameelements.maxTimesplayed) {
				JButton b1 = super.generateButton(PageLabels.TIYessButton, type);
				// All buttons of one popup share the listener alfpb. The "alternative" values 1 to
				// 4 tell them apart.
				b1.putClientProperty("alternative", 1);
				b1.addActionListener(alfpb);
				buttons.add(b1);
			}
			JButton b2;
			// After the first play the end button uses TIEndButton2. After later plays it uses
			// TIEndButton.
			if (AppletGameelements.timesplayedcurrentplay==1)
				b2 = super.generateButton(PageLabels.TIEndButton2, type);
			else
				b2 = super.generateButton(PageLabels.TIEndButton, type);
			b2.putClientProperty("alternative", 2);
			b2.addActionListener(alfpb);			
			buttons.add(b2);
			
			frame.add(buttons, setConstraint(c, 1, 1, 0, 0, 1, 2, "center", "none") );			
		}
		else {
			frame.add( new JLabel(PageLabels.logoutquestion), 
					setConstraint(c, 1, 1, 0, 40, 1, 1, "west", "horizontal") );
			
			ActionListenerForPopupButtons alfpb = new ActionListenerForPopupButtons(builder, this);
			JPanel buttons = new JPanel();		
			
			JButton b1 = super.generateButton(PageLabels.logoutButton, type);
			b1.putClientProperty("alternative", 3);
			b1.addActionListener(alfpb);
			buttons.add(b1);
		
			JButton b2 = super.generateButton(PageLabels.logoutButton2, type);
			b2.putClientProperty("alternative", 4);
			b2.addActionListener(alfpb);			
			buttons.add(b2);
			
			frame.add(buttons, setConstraint(c, 1, 1, 0, 0, 1, 2, "center", "none") );
		}
		
		frame.add( new JLabel( "\n" ), setConstraint(c, 3, 1, 0, 0, 0, 3, "center", "none") );
		
		add(frame);
	}

	
	/**
	 * Builds a fresh read-only, word-wrapped, unfocusable text area in popupText. It must run
	 * after frame is set, because the mouse listener receives frame.
	 */
	private void generateTextArea(String text) {
		// instantiate a JTextArea item to contain the dialogue text
		popupText = new JTextArea();
		
		// fill this new text area with the text belonging to this part of the dialogue
		popupText.setBackground(new Color(0,0,205,1));
		popupText.setText(text);
		// disable editing, so that the user is unable to adjust the text
		popupText.setEditable(false);
		// enable line wrapping, so the text is wrapped on word level
		popupText.setLineWrap(true);
		popupText.setWrapStyleWord(true);
		// disable focus, so the player can't accidentally be typing in the text area
		popupText.setFocusable(false);
		popupText.setVisible(true);
		
		popupText.addMouseMotionListener(new MouseMotionListenerForJTextArea(popupText, frame));
		
	}
	
}
