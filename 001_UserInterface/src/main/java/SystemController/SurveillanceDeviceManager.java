/*
 * Owns the camera list and sends each request to the camera at the given position. The constructor
 * builds three cameras with IDs 0, 1 and 2, then sets the last camera's password to its ID as
 * text, "2". No method checks the index, so a value outside 0 to size minus 1 makes
 * Vector.elementAt throw ArrayIndexOutOfBoundsException.
 */
package SystemController;

import java.awt.image.BufferedImage;
import java.util.Vector;

public class SurveillanceDeviceManager {

	protected Vector<Camera> cameraList;
	
	public SurveillanceDeviceManager() {
		cameraList = new Vector<Camera>();

		int num_of_cameras = 3;
		Camera c = null;

		// When the loop ends, c still refers to the last camera made (index 2), and the password
		// step below uses it.
		for (int i = 0; i < num_of_cameras; i++) {
			c = new Camera();
			c.setID(i);
			cameraList.add(c);
		}

		//default password for the last camera is its ID
		c.changePassword(String.format("%d", c.getID()));
	}

	public boolean isPasswordProtected(int cameraIndex) {
		return cameraList.elementAt(cameraIndex).getProtectStatus();
	}
	
	public int getNumberOfCamera() {
		return cameraList.size();
	}
	
	public int getIDFromIndex(int index) {
		return cameraList.elementAt(index).getID();
	}
	
	public boolean zoomIn(int cameraIndex){
		return cameraList.elementAt(cameraIndex).zoomIn();
	}

	public boolean zoomOut(int cameraIndex){
		return cameraList.elementAt(cameraIndex).zoomOut();
	}

	public boolean panLeft(int cameraIndex){
		return cameraList.elementAt(cameraIndex).panLeft();
	}

	public boolean panRight(int cameraIndex){
		return cameraList.elementAt(cameraIndex).panRight();
	}

	public boolean validatePassword(String pw, int cameraIndex) {
		return cameraList.elementAt(cameraIndex).validatePassword(pw);
	}

	public void changePassword(String password, int cameraIndex) {
		cameraList.elementAt(cameraIndex).changePassword(password);
	}

	//returns the camera's current view
	public BufferedImage getImage(int cameraIndex){
		// Returns whatever image that camera currently provides, handed back unchanged through
		// SurveillanceManager.getImage.
		return cameraList.elementAt(cameraIndex).getView();
	}
}
