package UserInterface;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

public class WelreRoApp extends SingleFrameApplication {

    /**
     * At startup create and show the main frame of the application.
     */
    @Override protected void startup() {
        // Entry window after launch. MainView opens the other windows.
        show(new MainView(this));
    }
    

    /**
     * Left empty so no extra per-window setup is applied.
     */
    @Override protected void configureWindow(java.awt.Window root) {
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of WelreRoApp
     */
    public static WelreRoApp getApplication() {
        return Application.getInstance(WelreRoApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        launch(WelreRoApp.class, args);
    }
}
