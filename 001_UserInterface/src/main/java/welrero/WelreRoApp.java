package welrero;

import org.jdesktop.application.Application;

import UserInterface.WelreRoView;

/**
 * The main class of the application, straight into the web interface. It is a
 * UserInterface.WelreRoApp, since every view fetches the application as one.
 */
public class WelreRoApp extends UserInterface.WelreRoApp {

    /**
     * At startup create and show the main frame of the application.
     */
    @Override protected void startup() {
        show(new WelreRoView(this));
    }

    /**
     * Overridden to leave the specified window without any additional
     * configuration.
     */
    @Override protected void configureWindow(java.awt.Window root) {
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of WelreRoApp
     */
    public static WelreRoApp getApplication() {
        // Returns the instance created by launch.
        return Application.getInstance(WelreRoApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        // launch builds WelreRoApp on the Swing event thread and then calls startup, so main
        // returns before the window appears.
        launch(WelreRoApp.class, args);
    }
}
