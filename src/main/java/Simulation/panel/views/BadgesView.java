/*
 * Shows one ScalablePane per badge of a BadgesModel in a 2×5 GridLayout, added in the order of
 * getBadges(). The view observes the model, and each notification carries a Badge.Names value that
 * the model maps to an index. That index is used for both the cached badges array and the grid's
 * components, so the two must stay in the same order. A notified badge turns opaque with its
 * active icon, a marked border and a marked background, and its hover listener gets a new InfoBox.
 * Hovering a badge adds its InfoBox to an ancestor JLayeredPane, and leaving it removes the box
 * again.
 */
package Simulation.panel.views;

import Simulation.panel.models.Badge;
import Simulation.panel.models.BadgesModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;

import javax.imageio.ImageIO;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.Timer;

public class BadgesView extends SidePanelView implements ComponentListener, ActionListener, Observer{
	
	private static final long serialVersionUID = 4237574645372513908L;
	BadgesModel badgesModel;
	/**
	 * Cached at construction; setIconActive and repaintBadgeBorder index it with the same number
	 * they use for basic's components.
	 */
	Badge[] badges;
	public JPanel f1;
	public JLabel title;
	// Liste der Nummern der benachrichtigten Badges
	private LinkedList<Integer> notifiedBadges = new LinkedList<Integer>();
	
	JPanel basic;
	/**
	 * Once setIconActive starts it, it sends a tick to this view's actionPerformed every 1000 ms.
	 */
	Timer timer = new Timer(1000, this);
	
	public BadgesView(BadgesModel bm) throws IOException {
		super();
		badgesModel = bm;
		
		badgesModel.addObserver(this);
		
		badges = badgesModel.getBadges();
				
		title = new JLabel("Badges");
		title.setAlignmentX(Component.CENTER_ALIGNMENT);
		title.setForeground(Utilities.HeadlineColor);
		title.setFont(Utilities.FONT_12_BOLD);
		
		this.setLayout(new BorderLayout());
		JPanel wrapper = new JPanel();
		wrapper.setLayout(new BoxLayout(wrapper, BoxLayout.Y_AXIS));
				
		basic=new JPanel();
		GridLayout gl = new GridLayout(2,5); 
		gl.setHgap(5);
		gl.setVgap(5);
		basic.setLayout(gl);
		setBorder(Utilities.createGrayShadowBorder());
		
		// Component i of basic is badge i only because icons are added in this loop's order;
		// update and repaintBadgeBorder rely on that.
		for (int i=0; i<badgesModel.getBadges().length;i++){
			Badge bd = badgesModel.getBadges()[i];
			// An IOException while reading any icon leaves the constructor, so no view is built.
			initIcon(bd, false);
		}
		
		wrapper.add(title);		
		wrapper.add( Box.createRigidArea(new Dimension(0,3)));
		wrapper.add(basic);
		this.add(wrapper);
		super.setVisible(true);
		this.setVisible(true);
		
	}
	
	/**
	 * Macht alle Badges transparent und schaltet die MouseAdapter für InfoBoxen aus.
	 * @param trans : wird nicht ausgewertet
	 */
	public void setAllTransparent(boolean trans){
		for(Component c : basic.getComponents()){
			// Only components whose class is exactly ScalablePane are touched, not subclasses.
			if(c.getClass().equals(ScalablePane.class)){
				ScalablePane pane = (ScalablePane)c;
				pane.setTransparent(true);
				// initIcon registers one BadgeMouseListener per pane, so the first MouseListener
				// is taken to be it. Disabling it makes mouseEntered return early, but mouseExited
				// still runs.
				MouseListener [] listener = pane.getListeners(MouseListener.class);
				if(listener.length!=0){
					BadgeMouseListener badgeListener= (BadgeMouseListener) listener[0];
					badgeListener.setEnabled(false);
				}
				c.repaint();
			}
		}
	}
	
	@Override
	public void update(Observable o, Object arg) {
		// arg must be a Badge.Names, or the cast throws; getBadgeMapping turns it into the grid
		// index.
		setIconActive(badgesModel.getBadgeMapping((Badge.Names) arg));
	}
	
	/**
	 * Setzt das ScalablePane anhand der Badge-Nummer auf nicht transparent, zeigt das aktive Icon
	 * mit markierter Umrandung und markiertem Hintergrund an und startet den Timer.
	 * Außerdem wird das Badge markiert und die InfoBox mit passendem Icon neu erzeugt.
	 * 
	 * @param notifiedBadge : Badgenummer
	 */
	private void setIconActive(int notifiedBadge){
		// Every notified number is appended, including repeats.
		notifiedBadges.add(notifiedBadge);					// Zwischenspeichern
		// An index outside the grid throws ArrayIndexOutOfBoundsException before anything changes.
		Component c = basic.getComponents()[notifiedBadge];
		if(c.getClass().equals(ScalablePane.class)){
			ScalablePane pane = (ScalablePane) c;
			pane.setTransparent(false);
			BufferedImage image = null;	
			try {
				// On IOException the trace is printed and null is handed on to setNewImage.
				image = ImageIO.read(getClass().getResource(badges[notifiedBadge].getActiveIcon()));
			} catch (IOException e) {
				e.printStackTrace();
			}
			pane.setNewImage(image);
			pane.setBorder(Utilities.createMarkedBadgeBorder());
			pane.setBackground(Utilities.markedBadgeBackground);
			// With the mark set, the next hover calls repaintBadgeBorder and switches the pane
			// from the marked to the activated look.
			badges[notifiedBadge].setMarked(true);
			
			timer.start();
			c.repaint();	

			MouseListener [] listener = pane.getListeners(MouseListener.class);
			if(listener.length!=0){
				BadgeMouseListener badgeListener = (BadgeMouseListener) listener[0];
				// A new InfoBox built from the badge's current state replaces the old one;
				// mouseEntered re-reads it through getInfoBox on the next hover.
				badgeListener.setInfoBox(badges[notifiedBadge]);
				badgeListener.getInfoBox().repaint();
			}
		}
		
	}
	
	public void setEnabled(boolean b){
	}

	@Override
	public void stopPanelAction() {
	}

	@Override
	public void activatePanelAction() {
		
	}

	private void initIcon(Badge badge, boolean deactivated) throws IOException{
		BufferedImage image=ImageIO.read(getClass().getResource(badge.getActiveIcon()));
		// The third argument is false only for deactivated icons, in which case the first pane is
		// replaced before use.
		ScalablePane icon=new ScalablePane(image,true,true);
		if (deactivated){
			icon=new ScalablePane(image,true,false);
		}
		icon.addMouseListener(new BadgeMouseListener(badge){

			// This is only the initial box; mouseEntered re-reads it because setInfoBox can
			// replace it.
			JPanel box=getInfoBox();
			Point cu_location ;
			@Override
			public void mouseClicked(MouseEvent e) {
			}
			
			@Override
			public void mousePressed(MouseEvent e) {}
			
			@Override
			public void mouseReleased(MouseEvent e) {}
			
			@Override
			public void mouseEntered(MouseEvent e) {
				if(!isEnabled())
					return;
				if(getBadge().isMarked()){
					repaintBadgeBorder(badgesModel.getBadgeMapping(getBadge().getName()));
				}
				this.box=getInfoBox();
				cu_location= MouseInfo.getPointerInfo().getLocation();

				// Six parent hops must reach a JLayeredPane, or the cast throws, so this depends
				// on how deeply the grid is nested.
				JLayeredPane parent = (JLayeredPane) getParent().getParent().getParent().getParent().getParent().getParent();
				// The offset from the pane's screen origin to the pointer becomes the box
				// position, shifted 150 px down. For example, a pointer at (500,300) over a pane
				// at (480,250) puts the box at (20,200).
				this.box.setBounds(cu_location.x-getLocationOnScreen().x,cu_location.y-getLocationOnScreen().y+150, this.box.getWidth(),this.box.getHeight());
				// Layer 3 draws the box above components on lower layers.
				parent.setLayer(this.box, 3);
				
				this.box.repaint();
				parent.add(this.box);
				added=true;
			}
			
			@Override
			public void mouseExited(MouseEvent e) {
				// Removes the box stored by mouseEntered from the same ancestor; Container.remove
				// does nothing if the box is not its child.
				Container panel=getParent().getParent().getParent().getParent().getParent().getParent();
				panel.remove(this.box);
				panel.repaint();
			}
		});
		basic.add(icon);
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {

	}
	String[] getActivatedBadges(){
		return null;
	}
	
	/**
	 * Holds a badge, its InfoBox and an enabled flag, which only mouseEntered checks.
	 */
	public class BadgeMouseListener extends MouseAdapter{
		
		
		private JPanel infobox;
		public boolean added=false;
		private boolean enabled= true;
		
		private Badge bdg;
		public BadgeMouseListener(Badge badge){
			this.bdg=badge;
			try {
				// On IOException the trace is printed and infobox stays null.
				infobox = new InfoBox(badge);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		public Badge getBadge(){
			return this.bdg;
		}
		public JPanel getInfoBox(){
			return this.infobox;
		}
		
		public void setInfoBox(Badge badge){
			try {
				this.infobox = new InfoBox(badge);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		public boolean isEnabled(){
			return this.enabled;
		}
		public void setEnabled(boolean bool){
			this.enabled= bool;
		}
	}
	
	/**
	 * Setzt für das Badge mit der Nummer badgeNmb das aktive Icon, die Umrandung für aktivierte Badges
	 * und einen weißen Hintergrund.
	 * 
	 * @param: badgeNmb
	 */
	private void repaintBadgeBorder(int badgeNmb){
		// Gives the same active icon as setIconActive, but with the activated border and a white
		// background. It neither clears the mark nor calls repaint, so each hover on a marked
		// badge repeats this.
		Component c = basic.getComponents()[badgeNmb];
		if(c.getClass().equals(ScalablePane.class)){
			ScalablePane pane = (ScalablePane) c;
			pane.setTransparent(false);
			BufferedImage image = null;	
			try {
				image = ImageIO.read(getClass().getResource(badges[badgeNmb].getActiveIcon()));
			} catch (IOException e) {
				e.printStackTrace();
			}
			pane.setNewImage(image);
			pane.setBorder(Utilities.createActivatedBadgeBorder());
			pane.setBackground(Utilities.CLEAR_WHITE);
		}
		
		
	}
	
	@Override
	public void componentHidden(ComponentEvent arg0) {
		
	}
	
	@Override
	public void componentMoved(ComponentEvent arg0) {
		
	}
	
	@Override
	public void componentResized(ComponentEvent arg0) {
		
	}
	
	@Override
	public void componentShown(ComponentEvent arg0) {
		
	}

}
