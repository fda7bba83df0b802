/*
 * Shows a floor plan image with sensor and camera icons placed at fixed pixel positions on a null
 * layout. Callers switch mouse selection on or off for one device type at a time, then set or read
 * which icons of that type are checked by device ID. Icons are stored with sensors first and
 * cameras after them. Sensors keep the IDs passed in, while cameras are numbered by their index.
 */
package UserInterface;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class FloorPlan extends JPanel{
	protected Image floorPlanImg = (new ImageIcon(getClass().getResource("resources/FloorPlan.png"))).getImage();
	DeviceIcon[] listOfDevices;

	public FloorPlan(int[] sensorIDs,int numOfCameras){
		Image sensorImg = (new ImageIcon(getClass().getResource("resources/sensor.png"))).getImage();
		Image cameraImg = (new ImageIcon(getClass().getResource("resources/camera.png"))).getImage();
		
		// The position tables below hold ten sensor slots and three camera slots, so more devices
		// than that throws ArrayIndexOutOfBoundsException.
		listOfDevices = new DeviceIcon[sensorIDs.length+numOfCameras];
		setLayout(null);
		//fixed icon locations on the floor plan
		int[] Sx = {10, 10, 10, 230 , 460, 50, 310, 420, 60, 400};
		int[] Sy = {80, 220, 350, 190, 330, 30 , 10,  30 , 390, 380};
		int[] Cx = {50, 150, 300};
		int[] Cy = {70, 150, 300};
		
		for(int i = 0 ; i < sensorIDs.length; i++){
			listOfDevices[i] = new DeviceIcon(sensorIDs[i], sensorImg, 0);
			listOfDevices[i].setBounds(Sx[i], Sy[i], 30, 40);
			add(listOfDevices[i]);
		}
		
		for(int i = 0 ; i < numOfCameras; i++){
			//the camera id is its index
			listOfDevices[sensorIDs.length+i] = new DeviceIcon(i, cameraImg, 1);
			listOfDevices[sensorIDs.length+i].setBounds(Cx[i], Cy[i], 30, 40);
			add(listOfDevices[sensorIDs.length+i]);
		}
	}

	public void enableSelection(MouseListener ml, int type){
		for(int i = 0 ; i < listOfDevices.length; i++){
			if(listOfDevices[i].getTypeOfDevice() == type){
				listOfDevices[i].enableSelection(ml);
			}
		}
	}

	public void disableSelection(MouseListener ml, int type, boolean keepChecked){
		// With keepChecked false, the icons also lose their checked state, so a later
		// getDeviceCheck returns no IDs for that type.
		if(!keepChecked){
			for(int i = 0 ; i < listOfDevices.length; i++){
				if(listOfDevices[i].getTypeOfDevice() == type){
					listOfDevices[i].disableSelection(ml);
					listOfDevices[i].setUnChecked();
				}
			}
		}
		else{
			for(int i = 0 ; i < listOfDevices.length; i++){
				if(listOfDevices[i].getTypeOfDevice() == type){
					listOfDevices[i].disableSelection(ml);
				}
			}
		}
	}

	public void setDeviceCheck(int[] id, int type){
		// Unchecks every icon of the type, then rechecks those whose ID is in id. For example, id
		// {4, 7} with type 0 leaves only sensors 4 and 7 checked. IDs that match no icon are
		// ignored.
		for(int j = 0 ; j < listOfDevices.length; j++){
			if(listOfDevices[j].getTypeOfDevice() == type){
				listOfDevices[j].setUnChecked();
				for(int i = 0; i < id.length; i++){
					if(id[i] == listOfDevices[j].getDeviceID()){
						listOfDevices[j].setChecked();
						break;
					}
				}
			}
		}
	}
	
	public Vector<Integer> getDeviceCheck(int type){
		// Returns the checked IDs of one type in icon order, which is sensors before cameras and
		// otherwise the constructor's order. The result is empty when nothing is checked.
		Vector<Integer> deviceIDs = new Vector<Integer>();
		for(int j = 0 ; j < listOfDevices.length; j++)
			if(listOfDevices[j].getTypeOfDevice() == type && 
					listOfDevices[j].isSelected())
				deviceIDs.add(listOfDevices[j].getDeviceID());
		return deviceIDs;
	}
	
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		if(floorPlanImg != null)
			g.drawImage(floorPlanImg, 0, 0, this);
	}
}
