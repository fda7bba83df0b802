package UserInterface;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseListener;

import javax.swing.JPanel;

//By extending the jpanel the custom painting could be done by overriding the paintComponent method 
public class DeviceIcon extends JPanel{
	private int typeOfDevice;// case 0: sensor , case 1: camera
	protected int deviceID;
	protected Image img;
	MouseListener ml;
	//The message that is displayed by the icon when it is selected
	static String displayedString = null;
	boolean selected = false;

	public DeviceIcon(int ID, Image img, int type){
		deviceID = ID;
		this.img = img;
		typeOfDevice = type;
		setForeground(Color.RED);
	}
	
	public static void setDisplayedString(String displayedString) {
		// Null is ignored, so once text is set it cannot be cleared through this method.
		if(displayedString != null)
			DeviceIcon.displayedString = displayedString;
	}

	public int getDeviceID(){
		return deviceID;
	}

	public boolean isSelected(){
		return selected;
	}
	
	public int getTypeOfDevice(){
		return typeOfDevice;
	}
	
	public void enableSelection(MouseListener ml){
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		addMouseListener(ml);
	}
	
	public void disableSelection(MouseListener ml){
		setCursor(Cursor.getDefaultCursor());
		removeMouseListener(ml);
	}

	/**
	 * Toggles the selection. Used by click handlers to flip the state on each click.
	 */
	public void check(){
		selected = !selected;
		repaint();
	}
	
	public void setChecked(){
		selected = true;
		repaint();
	}
	
	public void setUnChecked(){
		selected = false;
		repaint();
	}

	
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The selection text is drawn only when the icon has an image, at y 40, the bottom edge of
		// the 30x40 bounds FloorPlan gives it.
		if(img != null){
			g.drawImage(img, 0, 0, this);
			if (selected)
				g.drawString(displayedString, 0, 40);
		}
	}
}
