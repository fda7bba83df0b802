package UserInterface;

import ServiceProvider.SurveillanceManager;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * 
 *          Camera video view, it has many things to do when user attempt to
 *          view a video. For example, password protected video need password
 *          before displaying.
 * 
 */

public class CameraView extends java.awt.Component implements Runnable {

    /*
     * provides the view of a single camera.
     */

    int index;
    /**
     * This starts true for password-protected cameras and is cleared only by a successful password
     * entry. A new view of the same camera starts locked again unless enlargedView passes false.
     */
    boolean isLocked;

    static Image noImage = null;// Image that will be displayed if the video is
                                // locked.

    boolean isThumbnail;

    private void viewMouseClicked(java.awt.event.MouseEvent evt) {
        // if the video is locked, password will be prompted to the user to
        // unlock it.
        if (isLocked) {
            String strPassword = javax.swing.JOptionPane.showInputDialog(this,
                    null, "Password", javax.swing.JOptionPane.INFORMATION_MESSAGE);
            // Null means the prompt was cancelled, so nothing is validated or changed.
            if (strPassword != null) {
                if (!SurveillanceManager.getInstance().validatePassword(
                        strPassword, index)) {
                    javax.swing.JOptionPane.showMessageDialog(this,
                            "Password is not valid", "Error",
                            javax.swing.JOptionPane.ERROR_MESSAGE);
                } else {
                    isLocked = false;
                    // Thumbnails keep the hand cursor after unlocking.
                    if (!isThumbnail) {
                        this.setCursor(java.awt.Cursor.getDefaultCursor());
                    }
                }
            }
        }

    }

    /*
     * Constructor that creates a camera view
     */
    public CameraView(int index, boolean isThumbnail) {
        this.index = index;
        this.isLocked = SurveillanceManager.getInstance().isPasswordProtected(
                index);
        this.isThumbnail = isThumbnail;

        // for the case of thumbnail, change the cursor to hand cursor
        if (isThumbnail || isLocked) {
            // if the video is thumbnail or password protected
            this.setCursor(java.awt.Cursor
                    .getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
        }

        // get the image that will be displayed if the video is locked.
        if (noImage == null) {
            // The image is loaded once from resources/noImage.jpg beside this class and shared by
            // every view.
            noImage = new javax.swing.ImageIcon(getClass().getResource(
                    "resources/noImage.jpg")).getImage();
        }

        this.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                viewMouseClicked(evt);
            }
        });

        // Refresh the screen every 100 milliseconds to get live screen.
        Thread thread = new Thread(this);
        // Each view starts its own repaint thread from its constructor.
        thread.start();
    }

    public boolean isLocked() {
        return isLocked;
    }

    public int getIndex() {
        return index;
    }

    public CameraView enlargedView(boolean locked) {
        CameraView view = new CameraView(index, false);
        // The given flag overrides the protection check, so a view already unlocked stays unlocked
        // when enlarged.
        view.isLocked = locked;
        return view;
    }

    @Override
    public void paint(Graphics g) {
        java.awt.Dimension size = getSize();
        if (!isLocked) {
            // if the view is not locked, display the camera image
            BufferedImage img = SurveillanceManager.getInstance()
                    .getImage(index);
            // This scales the whole source image to the component's current size.
            g.drawImage(img, 0, 0, size.width, size.height, 0, 0, img
                    .getWidth(null), img.getHeight(null), null);
        } else {
            // if the view is locked, display the no image jpeg
            g.drawImage(noImage, 0, 0, size.width, size.height, 0, 0, noImage
                    .getWidth(null), noImage.getHeight(null), null);
        }
    }

    /*
     * It will do the live screen
     */
    public void run() {
        while (true) {
            try {
                // A 100 ms sleep gives about ten repaints a second.
                Thread.sleep(100);
            } catch (InterruptedException iex) {
            }
            repaint();
        }
    }
}
