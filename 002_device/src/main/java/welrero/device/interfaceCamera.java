/*
 * Camera contract: an assignable ID, the current view as an image, and pan and zoom commands that
 * each return a boolean.
 */
package welrero.device;

import java.awt.image.BufferedImage;

public interface interfaceCamera {
    public void setID(int iSet);
    public int getID();
    public BufferedImage getView();
    public boolean panRight();
    public boolean panLeft();
    public boolean zoomIn();
    public boolean zoomOut();
}
