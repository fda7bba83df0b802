package SystemController;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import welrero.device.interfaceCamera;

/**
 * Stand-in for a real camera: there is no camera device here, so each camera draws its own scene
 * and returns the part of it that the current zoom and pan select, stamped with the camera's ID
 * and the current time.
 */
public class Camera implements interfaceCamera {

	// zoom 0 (closest) to 9 (widest), pan 0 (left) to 10 (right), as OneCameraView's sliders
	static final int MAX_ZOOM = 9;
	static final int MAX_PAN = 10;
	static final int SCENE_WIDTH = 800;
	static final int SCENE_HEIGHT = 400;
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

	private int ID;
	private String password; //null while the camera is not protected
	private int zoom = MAX_ZOOM;
	private int pan = MAX_PAN / 2;
	private BufferedImage scene;

	public void setID(int iSet) {
		ID = iSet;
		scene = null;
	}

	public int getID() {
		return ID;
	}

	//null removes the password
	public void changePassword(String pw) {
		password = pw;
	}

	public boolean getProtectStatus() {
		return password != null;
	}

	public boolean validatePassword(String pw) {
		return password != null && password.equals(pw);
	}

	//each call moves one step; at the end of the range nothing changes
	public boolean zoomIn() {
		if (zoom == 0)
			return false;
		zoom--;
		return true;
	}

	public boolean zoomOut() {
		if (zoom == MAX_ZOOM)
			return false;
		zoom++;
		return true;
	}

	public boolean panLeft() {
		if (pan == 0)
			return false;
		pan--;
		return true;
	}

	public boolean panRight() {
		if (pan == MAX_PAN)
			return false;
		pan++;
		return true;
	}

	//a square cut of the scene: the full height when zoomed out, half of it when zoomed in
	public BufferedImage getView() {
		if (scene == null)
			scene = drawScene();

		int size = SCENE_HEIGHT / 2 + zoom * SCENE_HEIGHT / 2 / MAX_ZOOM;
		int x = pan * (SCENE_WIDTH - size) / MAX_PAN;
		int y = (SCENE_HEIGHT - size) / 2;

		BufferedImage view = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = view.createGraphics();
		g.drawImage(scene, -x, -y, null);
		g.setColor(Color.WHITE);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size / 12));
		g.drawString("Camera #" + ID, size / 20, size / 10);
		g.drawString(LocalTime.now().format(TIME), size / 20, size - size / 20);
		g.dispose();
		return view;
	}

	//a room with a window, a door and furniture, in colours that differ per camera
	private BufferedImage drawScene() {
		BufferedImage img = new BufferedImage(SCENE_WIDTH, SCENE_HEIGHT, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.getHSBColor(ID * 0.3f, 0.25f, 0.85f)); //wall
		g.fillRect(0, 0, SCENE_WIDTH, SCENE_HEIGHT);
		g.setColor(new Color(120, 90, 60)); //floor
		g.fillRect(0, 300, SCENE_WIDTH, 100);
		g.setColor(new Color(150, 200, 240)); //window
		g.fillRect(80, 80, 160, 120);
		g.setColor(Color.WHITE);
		g.drawLine(160, 80, 160, 200);
		g.drawLine(80, 140, 240, 140);
		g.setColor(new Color(90, 60, 30)); //door
		g.fillRect(340, 110, 100, 190);
		g.setColor(Color.YELLOW);
		g.fillOval(420, 200, 10, 10);
		g.setColor(Color.getHSBColor(ID * 0.3f + 0.5f, 0.6f, 0.6f)); //sofa
		g.fillRect(530, 230, 200, 70);
		g.fillRect(530, 190, 30, 110);
		g.fillRect(700, 190, 30, 110);
		g.setColor(Color.DARK_GRAY); //lamp
		g.fillRect(600, 60, 4, 100);
		g.setColor(Color.ORANGE);
		g.fillOval(580, 40, 44, 30);
		g.dispose();
		return img;
	}
}
