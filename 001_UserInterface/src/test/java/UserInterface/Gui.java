package UserInterface;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the windows as a user would: every read and action runs on the event thread, and an
 * action that opens a modal dialog is queued with later() so the test can answer the dialog.
 */
public final class Gui {

    private Gui() {
    }

    public static <T> T edt(Callable<T> call) {
        AtomicReference<T> result = new AtomicReference<>();
        try {
            if (SwingUtilities.isEventDispatchThread())
                return call.call();
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(call.call());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return result.get();
    }

    public static void run(Runnable action) {
        edt(() -> {
            action.run();
            return null;
        });
    }

    public static void later(Runnable action) {
        SwingUtilities.invokeLater(action);
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    // the component of that name inside root, menus included
    public static <T extends Component> T find(Container root, String name, Class<T> type) {
        return all(root, type).stream().filter(c -> name.equals(c.getName())).findFirst().orElse(null);
    }

    // every component of that type inside root, menus included
    public static <T extends Component> List<T> all(Container root, Class<T> type) {
        return edt(() -> {
            List<T> found = new ArrayList<>();
            collect(root, type, found);
            return found;
        });
    }

    private static <T extends Component> void collect(Container c, Class<T> type, List<T> found) {
        Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents();
        for (Component child : children) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                collect((Container) child, type, found);
        }
    }

    // trips or releases a sensor from the Sensor Status window, as its user does
    public static void toggleSensor(String name) {
        JFrame sensors = window(JFrame.class, f -> f.getTitle().equals("Sensor Status"));
        run(find(sensors, name, JCheckBox.class)::doClick);
    }

    // waits up to five seconds for a showing window that matches
    public static <T extends Window> T window(Class<T> type, Predicate<T> match) {
        for (int i = 0; i < 50; i++) {
            T found = edt(() -> {
                for (Window w : Window.getWindows())
                    if (w.isShowing() && type.isInstance(w) && match.test(type.cast(w)))
                        return type.cast(w);
                return null;
            });
            if (found != null)
                return found;
            pause(100);
        }
        throw new AssertionError("no window " + type.getSimpleName() + " showing");
    }

    /**
     * Answers the option pane that is showing: types input (when not null), chooses value and
     * returns the message shown, or the dialog's title when it has none.
     */
    public static String answer(int value, String input) {
        JDialog dialog = window(JDialog.class, d -> !all(d, JOptionPane.class).isEmpty());
        return edt(() -> {
            JOptionPane pane = all(dialog, JOptionPane.class).get(0);
            String shown = pane.getMessage() == null ? dialog.getTitle() : pane.getMessage().toString();
            if (input != null)
                pane.setInputValue(input);
            pane.setValue(value);
            return shown;
        });
    }

    public static String answer() {
        return answer(JOptionPane.OK_OPTION, null);
    }
}
