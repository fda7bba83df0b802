/*
 * Sensor contract: an ID, a boolean reading, and enable, disable and isEnabled switching.
 */
package welrero.device;

public interface interfaceSensor {
    public int getID();
    public boolean read();
    public void enable();
    public void disable();
    public boolean isEnabled();


}
