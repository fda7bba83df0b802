/*
 * Lazily creates one shared object that passes every camera request to a single
 * SurveillanceDeviceManager built in the private constructor. Camera arguments are positions in
 * the device manager's list, not camera IDs, and getIDFromIndex converts one to the other. This
 * class does no range checks, so an out-of-range index goes straight to the device manager's
 * Vector lookup.
 */
package ServiceProvider;

import SystemController.SurveillanceDeviceManager;

import java.awt.image.BufferedImage;

public class SurveillanceManager {

	//singleton instance
	private static SurveillanceManager instance;
	
	protected SurveillanceDeviceManager sdManager;
	
	private SurveillanceManager(){
		sdManager = new SurveillanceDeviceManager();
	}
	
	/**
	 * The first call also builds the cameras through the constructor. Later calls return that same
	 * object, so all callers share one camera list.
	 */
	public static SurveillanceManager getInstance(){
		if(instance == null)
			instance = new SurveillanceManager();
		return instance;
	}
	
	public boolean zoomIn(int cameraIndex) {
		return sdManager.zoomIn(cameraIndex);
	}
	
	public boolean zoomOut(int cameraIndex) {
		return sdManager.zoomOut(cameraIndex);
	}
	
	public boolean panLeft(int cameraIndex) {
		return sdManager.panLeft(cameraIndex);
	}

	public boolean panRight(int cameraIndex) {
		return sdManager.panRight(cameraIndex);
	}
	
	public int getNumberOfCamera() {
		return sdManager.getNumberOfCamera();
	}
	
	/**
	 * Converts a list position into a camera ID. In the default setup, positions 0 to 2 hold IDs 0
	 * to 2.
	 */
	public int getIDFromIndex(int index) {
		return sdManager.getIDFromIndex(index);
	}

	public BufferedImage getImage(int cameraIndex)
	{
		return sdManager.getImage(cameraIndex);
	}

	public boolean isPasswordProtected(int cameraIndex) {
		return sdManager.isPasswordProtected(cameraIndex);
	}

	/**
	 * The password is checked only against the camera at this list position.
	 */
	public boolean validatePassword(String pw, int cameraIndex) {
		return sdManager.validatePassword(pw, cameraIndex);
	}

	public void changePassword(String password, int cameraIndex) {
		sdManager.changePassword(password, cameraIndex);
	}
}
