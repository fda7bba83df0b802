/*
 * Runs the main window of a security and surveillance client. It logs the user in, draws a floor
 * plan of sensor and camera icons, and lists security zones. Arming, disarming, panic, reset and
 * shutdown go through the WelreRoControl, SecurityManager and SurveillanceManager singletons.
 * Control arrives from the login and account dialogs (their "Log In" and "Change" commands reach
 * actionPerformed), from menu and button handlers, and from a one-second Swing timer that calls
 * checkStatus. The handlers share systemStatus, securityStatus, isConfiguring and
 * zoneSelectedIndex, and most of them expect the floor plan that a successful LogIn builds.
 */
package UserInterface;

import ServiceProvider.WelreRoControl;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.Timer;
import javax.swing.border.EtchedBorder;

import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The application's main frame.
 */
public class WelreRoView extends FrameView implements ActionListener
{

    /**
     * Login dialog that LogIn reads from. A new instance is created at every shutdown, so LogIn
     * always reads the dialog currently on screen.
     */
    private LogInInterface logInDialog;
    /**
     * Created each time the account menu item is chosen. ChangePasswords reads the six password
     * fields from it and shows its messages over it.
     */
    private AccountConfiguration accountConfigurationDialog;
    /**
     * Built in LogIn from the manager's sensor IDs and camera count, and null until then. Handlers
     * that dereference it rely on a login having happened first.
     */
    private FloorPlan floorplanPanel;
    /**
     * One listener shared by every device icon. It is handed to floorplanPanel's enableSelection
     * and disableSelection and forwards each mouse release to DeviceClicked.
     */
    private MouseListener ml;
    /**
     * Kept so that the thumbnail menu item can show an existing window instead of building a new
     * one.
     */
    ThumbnailView thumbnailView;
    /**
     * List position of the zone whose sensors are shown, or -1 when none is selected. It is copied
     * from the list on each settled selection and reset to -1 on removal or when zone editing
     * ends.
     */
    private int zoneSelectedIndex = -1;
    /**
     * True from floorplanConfigureMenuItemActionPerformed until btn_close leaves zone editing.
     * While it is true, a sensor click only toggles its check mark locally.
     */
    private boolean isConfiguring = false;
    /**
     * Last security state seen, using the codes from the switch in checkStatus: 0 idle, 1 armed, 2
     * alarming, 3 emergency. Handlers that change the state write it directly, so the next poll
     * that reads the same value sees no change.
     */
    int securityStatus = 0;
    /**
     * System state: -2 means off (the starting value and after shutdown), -1 means switched on
     * with no validated user, 1 means logged in. checkStatus overwrites it with WelreRoControl's
     * status and skips security polling while it is below 1.
     */
    int systemStatus = -2;
    /**
     * Polling timer created by LogIn. Because LogIn stops the previous timer first, at most one
     * timer is polling at a time.
     */
    Timer t;

    /**
     * Checks the three login fields, switches the system on, validates the credentials, then
     * builds the floor plan and zone list and starts polling. Each failed check shows an error
     * over the dialog and returns, so the dialog stays open for another try. The system is
     * switched on before the credentials are checked, so a rejected attempt leaves it on with
     * systemStatus at -1.
     */
    private void LogIn() {  // log in

        // Check if user id is not empty
        if (logInDialog.getUserID().equals("")) {
            // Fields are checked in order (user ID, web password, control panel password), and
            // only the first empty one is reported.
            JOptionPane.showMessageDialog(logInDialog, "UserID must not be empty", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        } // Check if password is not empty
        if (logInDialog.getWebPassword().equals("")) {
            JOptionPane.showMessageDialog(logInDialog, "Web password must not be empty", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        } // Check if control panel password is not empty
        if (logInDialog.getCPPassword().equals("")) {
            JOptionPane.showMessageDialog(logInDialog, "Control Panel password must not be empty", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // active the system
        WelreRoControl.getInstance().turnOnSystem();
        // A failed validation below leaves this value at -1, which makes checkStatus return before
        // it polls security.
        this.systemStatus = -1;

        // check user is valid or not
        if (!WelreRoControl.getInstance().validateUserPassword(logInDialog.getUserID(), logInDialog.getWebPassword(), logInDialog.getCPPassword())) {
            JOptionPane.showMessageDialog(logInDialog, "User is not validated", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // checkStatus polls security state only after this point.
        this.systemStatus = 1;

        // close log in dialog and show control panel
        logInDialog.dispose();

        // Draw the sensor and camera
        {
            // Every login builds a fresh floor plan from the current device list, so the previous
            // panel is taken out first to avoid leaving two panels stacked.
            if (floorplanPanel != null) // if floorplanPanel has been created, remove it before creating a new one
            {
                mainPanel.remove(floorplanPanel);
            }
            // The sensor IDs and camera count passed on the next line decide which icons the floor
            // plan draws.
            int sensorIDs[] = ServiceProvider.SecurityManager.getInstance().getDeviceIDs();
            floorplanPanel = new FloorPlan(sensorIDs, ServiceProvider.SurveillanceManager.getInstance().getNumberOfCamera());
            floorplanPanel.setVisible(true);
            floorplanPanel.setBounds(15, 10, 500, 435);
            floorplanPanel.setBorder(new EtchedBorder());
            // Attaches ml so that clicks on the icons reach DeviceClicked.
            floorplanPanel.enableSelection(ml, 1);
            // Index 0 puts the panel first in mainPanel's child order, which Swing paints last, so
            // it is drawn over the other components.
            mainPanel.add(floorplanPanel, 0);
        }

        // Fill out the security zone list
        {
            // Labels carry the zone IDs: for example, IDs {1, 4} give "Security Zone 1" and
            // "Security Zone 4". Handlers later pass the list positions (0 and 1 here) to
            // SecurityManager as zone indexes.
            int[] zoneIDs = ServiceProvider.SecurityManager.getInstance().getSecurityZoneIDs();
            DefaultListModel listModel = new DefaultListModel();
            for (int i = 0; i < zoneIDs.length; i++) {
                listModel.addElement(String.format("Security Zone %d", zoneIDs[i]));
            }
            securityZoneList.setModel(listModel);
            // The list stays disabled until floor plan configuration enables it.
            securityZoneList.setEnabled(false);
        }

        // start timer to poll the system and security status, once the earlier log-in's is stopped
        if (t != null) {
            // Stops the timer from an earlier login, so that after a logout and new login only one
            // timer polls.
            t.stop();
        }
        // A 1000 ms delay that repeats by default. Swing timers fire on the event dispatch thread,
        // so checkStatus can update components directly.
        t = new Timer(1000, null);
        t.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                checkStatus(evt);
            }
        });
        t.start();
    }

    /**
     * Reads six fields from the account dialog, requires all of them to be non-empty and each new
     * password to match its confirmation, then calls changePasswords. A result of 0 means the old
     * passwords were rejected and -1 means the new ones break the constraints. Any other value
     * counts as success: a message is shown and the dialog is closed. On every failure the dialog
     * stays open.
     */
    private void ChangePasswords() {   // Change passwords

        // Get information from account configuration dialog
        String oldWebPw = accountConfigurationDialog.getOldWebPassword();
        String oldCPPw = accountConfigurationDialog.getOldCPPassword();
        String newWebPw = accountConfigurationDialog.getNewWebPassword();
        String newWebPwC = accountConfigurationDialog.getNewWebPasswordConfirmation();
        String newCPPw = accountConfigurationDialog.getNewCPPassword();
        String newCPPwC = accountConfigurationDialog.getNewCPPasswordConfirmation();

        // Check if the above passwords are not empty
        if (oldWebPw.equals("")) {
            JOptionPane.showMessageDialog(accountConfigurationDialog, "Old web password must not be empty", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (oldCPPw.equals("")) {
            JOptionPane.showMessageDialog(accountConfigurationDialog, "Old Control Panel password must not be empty", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (newWebPw.equals("")) {
            JOptionPane.showMessageDialog(accountConfigurationDialog, "New web password must not be empty", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (newWebPwC.equals("")) {
            JOptionPane.showMessageDialog(accountConfigurationDialog, "New web password confirmation must not be empty", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (newCPPw.equals("")) {
            JOptionPane.showMessageDialog(accountConfigurationDialog, "New Control Panel password must not be empty", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (newCPPwC.equals("")) {
            JOptionPane.showMessageDialog(accountConfigurationDialog, "New Control Panel password confirmation must not be empty", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // check if new web and CP passwords are equal to their confirmations
        if (!newWebPw.equals(newWebPwC)) {
            JOptionPane.showMessageDialog(accountConfigurationDialog, "Confirmation for new web password doesn't match", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (!newCPPw.equals(newCPPwC)) {
            JOptionPane.showMessageDialog(accountConfigurationDialog, "Confirmation for new Control Panel password doesn't match", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // apply changes password
        int result = WelreRoControl.getInstance().changePasswords(oldWebPw, newWebPw, oldCPPw, newCPPw);

        // check if operation failed (web and CP old passwords are not correct)
        if (result == 0) {
            JOptionPane.showMessageDialog(accountConfigurationDialog, "Old passwords are not correct", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (result == -1) {
            JOptionPane.showMessageDialog(accountConfigurationDialog, "Passwords' constraints are not satisfied", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // close account configuration dialog
        JOptionPane.showMessageDialog(accountConfigurationDialog, "Changes successful", "Information", JOptionPane.INFORMATION_MESSAGE);
        // The dialog is disposed only after the success message is dismissed.
        accountConfigurationDialog.dispose();
    }

    /**
     * Handles a mouse release on a device icon. Type 0 is treated as a sensor and every other type
     * as a camera. During zone editing a sensor click only toggles its check mark, which the
     * Commit branch of btn_securityZoneChangeActionPerformed reads through getDeviceCheck(0).
     * Otherwise the click asks SecurityManager to deactivate a checked sensor or activate an
     * unchecked one. The icon changes only when the manager reports success; if it does not, the
     * manager's error message is shown.
     */
    private void DeviceClicked(MouseEvent e) {   // onClick of sensor or camera
        // The cast assumes ml is attached only to DeviceIcon components.
        DeviceIcon di = (DeviceIcon) e.getComponent();
        if (di.getTypeOfDevice() == 0) {  // sensor
            if (isConfiguring) {
                di.check();
            } else {
                boolean successful = false;
                // The current check mark chooses the call, so each successful click flips the
                // sensor between active and inactive.
                if (di.isSelected()) {
                    successful = ServiceProvider.SecurityManager.getInstance().deactivateASensor(di.getDeviceID());
                    if (successful) {
                        di.setUnChecked();
                    } else {
                        JOptionPane.showMessageDialog(this.mainPanel, ServiceProvider.SecurityManager.getInstance().getErrorMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                    }

                } else {
                    successful = ServiceProvider.SecurityManager.getInstance().activateASensor(di.getDeviceID());
                    if (successful) {
                        di.setChecked();
                    } else {
                        JOptionPane.showMessageDialog(this.mainPanel, ServiceProvider.SecurityManager.getInstance().getErrorMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                    }

                }
            }
        } else {
            // Cameras get one window per ID, found by exact title "Camera #" plus the ID (ID 2
            // gives "Camera #2"). A matching window is shown again instead of opening a second
            // one.
            JFrame mainFrame = WelreRoApp.getApplication().getMainFrame();

            //--- Look whether the window has been created ---
            Frame[] frames = JFrame.getFrames();
            for (int i = 0; i < frames.length; i++) {
                if (frames[i].getTitle().equals("Camera #" + di.getDeviceID())) {
                    frames[i].setVisible(true);
                    return;
                }
            }
            // If no frame has that title, a new camera window is created and centred on the main
            // frame.
            OneCameraView oneCameraView = new OneCameraView(di.getDeviceID());
            oneCameraView.setLocationRelativeTo(mainFrame);
            oneCameraView.setVisible(true);
        }
    }

    // Respond clicking action
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("Log In")) {  // Log In button in log in interface

            LogIn();

        } else if (e.getActionCommand().equals("Change")) {  //  in Account Configuration interface

            ChangePasswords();

        }
    }

    // Initial configure
    public WelreRoView(SingleFrameApplication app) {
        super(app);

        initComponents();
        // With DISPOSE_ON_CLOSE, closing the window releases the frame instead of only hiding it.
        this.getFrame().setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        this.getFrame().setResizable(false);
        btn_close.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        // Listener for clicks on the sensor and camera icons
        {
            ml = new MouseAdapter() {

                @Override
                public void mouseReleased(MouseEvent evt) {
                    DeviceClicked(evt);
                }
            };
            
        }

        // initiate log in dialog and show it
        JFrame mainFrame = WelreRoApp.getApplication().getMainFrame();
        // Passing this lets the dialog's "Log In" command reach actionPerformed.
        logInDialog = new LogInInterface(mainFrame, true, this);
        logInDialog.setLocationRelativeTo(mainFrame);
        WelreRoApp.getApplication().show(logInDialog);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        mainPanel = new javax.swing.JPanel();
        securityZoneScrollPane = new javax.swing.JScrollPane();
        securityZoneList = new javax.swing.JList();
        securityZoneLabel = new javax.swing.JLabel();
        btn_securityZoneAdd = new javax.swing.JButton();
        btn_securityZoneChange = new javax.swing.JButton();
        btn_securityZoneRemove = new javax.swing.JButton();
        btn_close = new javax.swing.JButton();
        btn_securityZoneActivate = new javax.swing.JButton();
        lbl_systemStatus = new javax.swing.JLabel();
        menuBar = new javax.swing.JMenuBar();
        javax.swing.JMenu securityMenu = new javax.swing.JMenu();
        turnOffSecurityMenuItem = new javax.swing.JMenuItem();
        resetSecurityMenuItem = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JSeparator();
        awaySecurityMenuItem = new javax.swing.JMenuItem();
        staySecurityMenuItem = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JSeparator();
        panicSecurityMenuItem = new javax.swing.JMenuItem();
        surveillanceMenu = new javax.swing.JMenu();
        viewThumbnailsSurveillanceMenuItem = new javax.swing.JMenuItem();
        configureMenu = new javax.swing.JMenu();
        accountConfigureMenuItem = new javax.swing.JMenuItem();
        floorplanConfigureMenuItem = new javax.swing.JMenuItem();
        javax.swing.JMenu helpMenu = new javax.swing.JMenu();
        helpHelpMenuItem = new javax.swing.JMenuItem();
        aboutBoxMenuItem = new javax.swing.JMenuItem();
        jLabel1 = new javax.swing.JLabel();

        mainPanel.setName("mainPanel"); // NOI18N
        mainPanel.setPreferredSize(new java.awt.Dimension(700, 495));

        securityZoneScrollPane.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        securityZoneScrollPane.setName("securityZoneScrollPane"); // NOI18N

        securityZoneList.setBorder(javax.swing.BorderFactory.createCompoundBorder());
        // Single selection keeps one list position to copy into zoneSelectedIndex.
        securityZoneList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        securityZoneList.setName("securityZoneList"); // NOI18N
        securityZoneList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                securityZoneListValueChanged(evt);
            }
        });
        securityZoneScrollPane.setViewportView(securityZoneList);

        // Texts, icons and colours come from the resource map, keyed by component name plus
        // property. The text of btn_securityZoneChange must be exactly "Modify zone", because the
        // zone handlers branch on that text.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(WelreRoApp.class).getContext().getResourceMap(WelreRoView.class);
        securityZoneLabel.setText(resourceMap.getString("securityZoneLabel.text")); // NOI18N
        securityZoneLabel.setName("securityZoneLabel"); // NOI18N

        btn_securityZoneAdd.setText(resourceMap.getString("btn_securityZoneAdd.text")); // NOI18N
        // The zone buttons start disabled. Configuration mode and a list selection enable them.
        btn_securityZoneAdd.setEnabled(false);
        btn_securityZoneAdd.setFocusPainted(false);
        btn_securityZoneAdd.setName("btn_securityZoneAdd"); // NOI18N
        btn_securityZoneAdd.setPreferredSize(new java.awt.Dimension(97, 23));
        btn_securityZoneAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_securityZoneAddActionPerformed(evt);
            }
        });

        btn_securityZoneChange.setText(resourceMap.getString("btn_securityZoneChange.text")); // NOI18N
        btn_securityZoneChange.setEnabled(false);
        btn_securityZoneChange.setFocusPainted(false);
        btn_securityZoneChange.setName("btn_securityZoneChange"); // NOI18N
        btn_securityZoneChange.setPreferredSize(new java.awt.Dimension(97, 23));
        btn_securityZoneChange.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_securityZoneChangeActionPerformed(evt);
            }
        });

        btn_securityZoneRemove.setText(resourceMap.getString("btn_securityZoneRemove.text")); // NOI18N
        btn_securityZoneRemove.setEnabled(false);
        btn_securityZoneRemove.setFocusPainted(false);
        btn_securityZoneRemove.setName("btn_securityZoneRemove"); // NOI18N
        btn_securityZoneRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_securityZoneRemoveActionPerformed(evt);
            }
        });

        btn_close.setIcon(resourceMap.getIcon("btn_close.icon")); // NOI18N
        btn_close.setText(resourceMap.getString("btn_close.text")); // NOI18N
        btn_close.setContentAreaFilled(false);
        // The close button is enabled only while zone editing is active.
        btn_close.setEnabled(false);
        btn_close.setFocusable(false);
        btn_close.setName("btn_close"); // NOI18N
        btn_close.setPreferredSize(new java.awt.Dimension(20, 20));
        btn_close.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_closeActionPerformed(evt);
            }
        });

        btn_securityZoneActivate.setText(resourceMap.getString("btn_securityZoneActivate.text")); // NOI18N
        btn_securityZoneActivate.setEnabled(false);
        btn_securityZoneActivate.setFocusPainted(false);
        btn_securityZoneActivate.setName("btn_securityZoneActivate"); // NOI18N
        btn_securityZoneActivate.setPreferredSize(new java.awt.Dimension(97, 23));
        btn_securityZoneActivate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_securityZoneActivateActionPerformed(evt);
            }
        });

        lbl_systemStatus.setForeground(resourceMap.getColor("lbl_systemStatus.foreground")); // NOI18N
        lbl_systemStatus.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lbl_systemStatus.setText(resourceMap.getString("lbl_systemStatus.text")); // NOI18N
        lbl_systemStatus.setName("lbl_systemStatus"); // NOI18N

        // The generated layout puts the status label and the zone buttons in a row on the left,
        // with the zone label and list in a column on the right. The floor plan is placed
        // separately by setBounds in LogIn.
        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGap(65, 65, 65)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(lbl_systemStatus, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, mainPanelLayout.createSequentialGroup()
                        .addComponent(btn_securityZoneActivate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btn_securityZoneAdd, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btn_securityZoneChange, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btn_securityZoneRemove)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btn_close, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                .addContainerGap(575, Short.MAX_VALUE)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(securityZoneLabel)
                    .addComponent(securityZoneScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 165, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                .addContainerGap(13, Short.MAX_VALUE)
                .addComponent(securityZoneLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(securityZoneScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 410, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(btn_close, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btn_securityZoneRemove)
                    .addComponent(btn_securityZoneChange, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btn_securityZoneAdd, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btn_securityZoneActivate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lbl_systemStatus)
                .addContainerGap())
        );

        menuBar.setName("menuBar"); // NOI18N

        securityMenu.setText(resourceMap.getString("securityMenu.text")); // NOI18N
        securityMenu.setName("securityMenu"); // NOI18N

        turnOffSecurityMenuItem.setText(resourceMap.getString("turnOffSecurityMenuItem.text")); // NOI18N
        turnOffSecurityMenuItem.setName("turnOffSecurityMenuItem"); // NOI18N
        turnOffSecurityMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                turnOffSecurityMenuItemActionPerformed(evt);
            }
        });
        securityMenu.add(turnOffSecurityMenuItem);

        resetSecurityMenuItem.setText(resourceMap.getString("resetSecurityMenuItem.text")); // NOI18N
        resetSecurityMenuItem.setName("resetSecurityMenuItem"); // NOI18N
        resetSecurityMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resetSecurityMenuItemActionPerformed(evt);
            }
        });
        securityMenu.add(resetSecurityMenuItem);

        jSeparator1.setName("jSeparator1"); // NOI18N
        securityMenu.add(jSeparator1);

        awaySecurityMenuItem.setText(resourceMap.getString("awaySecurityMenuItem.text")); // NOI18N
        awaySecurityMenuItem.setName("awaySecurityMenuItem"); // NOI18N
        awaySecurityMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                awaySecurityMenuItemActionPerformed(evt);
            }
        });
        securityMenu.add(awaySecurityMenuItem);

        staySecurityMenuItem.setText(resourceMap.getString("staySecurityMenuItem.text")); // NOI18N
        // Stay starts disabled and is enabled when the system is armed, alarming or in emergency.
        staySecurityMenuItem.setEnabled(false);
        staySecurityMenuItem.setName("staySecurityMenuItem"); // NOI18N
        staySecurityMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                staySecurityMenuItemActionPerformed(evt);
            }
        });
        securityMenu.add(staySecurityMenuItem);

        jSeparator2.setName("jSeparator2"); // NOI18N
        securityMenu.add(jSeparator2);

        panicSecurityMenuItem.setText(resourceMap.getString("panicSecurityMenuItem.text")); // NOI18N
        panicSecurityMenuItem.setName("panicSecurityMenuItem"); // NOI18N
        panicSecurityMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                panicSecurityMenuItemActionPerformed(evt);
            }
        });
        securityMenu.add(panicSecurityMenuItem);

        menuBar.add(securityMenu);

        surveillanceMenu.setText(resourceMap.getString("surveillanceMenu.text")); // NOI18N
        surveillanceMenu.setName("surveillanceMenu"); // NOI18N
        surveillanceMenu.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                surveillanceMenuComponentResized(evt);
            }
        });

        viewThumbnailsSurveillanceMenuItem.setText(resourceMap.getString("viewThumbnailsSurveillanceMenuItem.text")); // NOI18N
        viewThumbnailsSurveillanceMenuItem.setName("viewThumbnailsSurveillanceMenuItem"); // NOI18N
        viewThumbnailsSurveillanceMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                viewThumbnailsSurveillanceMenuItemActionPerformed(evt);
            }
        });
        surveillanceMenu.add(viewThumbnailsSurveillanceMenuItem);

        menuBar.add(surveillanceMenu);

        configureMenu.setText(resourceMap.getString("configureMenu.text")); // NOI18N
        configureMenu.setName("configureMenu"); // NOI18N

        accountConfigureMenuItem.setText(resourceMap.getString("accountConfigureMenuItem.text")); // NOI18N
        accountConfigureMenuItem.setName("accountConfigureMenuItem"); // NOI18N
        accountConfigureMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                accountConfigureMenuItemActionPerformed(evt);
            }
        });
        configureMenu.add(accountConfigureMenuItem);

        floorplanConfigureMenuItem.setText(resourceMap.getString("floorplanConfigureMenuItem.text")); // NOI18N
        floorplanConfigureMenuItem.setName("floorplanConfigureMenuItem"); // NOI18N
        floorplanConfigureMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                floorplanConfigureMenuItemActionPerformed(evt);
            }
        });
        configureMenu.add(floorplanConfigureMenuItem);

        menuBar.add(configureMenu);

        helpMenu.setText(resourceMap.getString("helpMenu.text")); // NOI18N
        helpMenu.setName("helpMenu"); // NOI18N

        helpHelpMenuItem.setText(resourceMap.getString("helpHelpMenuItem.text")); // NOI18N
        helpHelpMenuItem.setName("helpHelpMenuItem"); // NOI18N
        helpHelpMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                helpHelpMenuItemActionPerformed(evt);
            }
        });
        helpMenu.add(helpHelpMenuItem);

        aboutBoxMenuItem.setText(resourceMap.getString("aboutBoxMenuItem.text")); // NOI18N
        aboutBoxMenuItem.setName("aboutBoxMenuItem"); // NOI18N
        aboutBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aboutBoxMenuItemActionPerformed(evt);
            }
        });
        helpMenu.add(aboutBoxMenuItem);

        menuBar.add(helpMenu);

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        // Installs mainPanel and menuBar into the application's frame.
        setComponent(mainPanel);
        setMenuBar(menuBar);
    }// </editor-fold>//GEN-END:initComponents

    private void surveillanceMenuComponentResized(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_surveillanceMenuComponentResized
    }//GEN-LAST:event_surveillanceMenuComponentResized

    private void accountConfigureMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_accountConfigureMenuItemActionPerformed
        accountConfigurationDialog = new AccountConfiguration(WelreRoApp.getApplication().getMainFrame(), true, this);
        WelreRoApp.getApplication().show(accountConfigurationDialog);
    }//GEN-LAST:event_accountConfigureMenuItemActionPerformed

    /**
     * After confirmation, switches the system off, ends any zone editing, closes the thumbnail and
     * camera windows and the about box, then shows a new login dialog. This matches the -2 branch
     * of checkStatus, so a shutdown started from the menu and one found by polling end in the same
     * state.
     */
    private void turnOffSecurityMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_turnOffSecurityMenuItemActionPerformed
        if (JOptionPane.showConfirmDialog(null, "Do you want to turn off the system?", "Confirmation", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            WelreRoControl.getInstance().turnOffSystem();
            // Setting -2 here means a later poll that reads -2 from the control finds no change.
            // It therefore skips its own shutdown branch, which would otherwise open a second
            // login dialog.
            this.systemStatus = -2;

            // close all frames
            if (isConfiguring) {
                btn_closeActionPerformed(null);
                if (isConfiguring) {
                    btn_closeActionPerformed(null);
                }
            }
            // The frame list is read once. The thumbnail loop stops at the first title containing
            // "Thumbnail", while the camera loop disposes every frame whose title contains
            // "Camera".
            Frame[] frames = JFrame.getFrames();
            for (int i = 0; i < frames.length; i++) {
                if (frames[i].getTitle().contains("Thumbnail")) {
                    frames[i].dispose();
                    break;
                }
            }
            for (int i = 0; i < frames.length; i++) {
                if (frames[i].getTitle().contains("Camera")) {
                    frames[i].dispose();

                }
            }
            if (aboutBox != null) {
                aboutBox.dispose();
            }

            this.systemStatus = -2;
            JFrame mainFrame = WelreRoApp.getApplication().getMainFrame();
            // A new dialog is created each time, and LogIn reads from this new instance.
            logInDialog = new LogInInterface(mainFrame, true, this);
            logInDialog.setLocationRelativeTo(mainFrame);
            WelreRoApp.getApplication().show(logInDialog);
        }
    }//GEN-LAST:event_turnOffSecurityMenuItemActionPerformed

    /**
     * Runs once, 1500 ms after a confirmed reset. It switches the system on again, marks
     * systemStatus -1 as LogIn does before validation, and updates the label.
     */
    private void finishingReset(ActionEvent event) {
        WelreRoControl.getInstance().turnOnSystem();
        this.systemStatus = -1;
        this.lbl_systemStatus.setText("System is started");
    }

    /**
     * Shows the reset text, switches the system off and marks -2 before starting a 1500 ms
     * one-shot timer for finishingReset. With polls every 1000 ms, one or two polls can fall in
     * this gap. Any of them that reads -2 finds no change, so none runs the shutdown branch that
     * closes windows and reopens login.
     */
    private void resetSecurityMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_resetSecurityMenuItemActionPerformed
        if (JOptionPane.showConfirmDialog(null, "Do you want to reset the system?", "Confirmation", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            this.lbl_systemStatus.setText("System is being reset");
            this.systemStatus = -2;
            WelreRoControl.getInstance().turnOffSystem();
            Timer tmp = new Timer(1500, null);
            tmp.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    finishingReset(evt);
                }
            });
            // Without this line the timer would switch the system back on every 1.5 seconds.
            tmp.setRepeats(false);
            tmp.start();
        }
    }//GEN-LAST:event_resetSecurityMenuItemActionPerformed

    /**
     * awayMode reports whether arming succeeded. On success this handler sets securityStatus to 1
     * itself and locks the menus. On failure it shows the manager's message and changes no menu.
     * btn_securityZoneActivateActionPerformed also calls this handler after setting the current
     * zone.
     */
    private void awaySecurityMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_awaySecurityMenuItemActionPerformed
        if (ServiceProvider.SecurityManager.getInstance().awayMode()) {
            // Because the value is set here, a poll that reads 1 finds no change and skips the
            // armed branch. That poll's unchanged-armed path then replaces this label with the
            // "Away - ..." text.
            securityStatus = 1;  // armed
            turnOffSecurityMenuItem.setEnabled(false);
            resetSecurityMenuItem.setEnabled(false);
            awaySecurityMenuItem.setEnabled(false);
            staySecurityMenuItem.setEnabled(true);
            configureMenu.setEnabled(false);
            this.lbl_systemStatus.setText("System is armed: Security Zone " + ServiceProvider.SecurityManager.getInstance().getCurrentZoneID());

            // setDisplayedString is static, so it changes the caption of every icon: "armed" here
            // and in checkStatus, "set" during zone editing.
            DeviceIcon.setDisplayedString("armed");
            // Passes -1 as the zone index to get the sensor IDs to mark, the same call the armed
            // branch of checkStatus makes.
            floorplanPanel.setDeviceCheck(ServiceProvider.SecurityManager.getInstance().getSensorIDsAtZoneIndex(-1), 0);
            floorplanPanel.enableSelection(this.ml, 0);
        } else {
            JOptionPane.showMessageDialog(null, ServiceProvider.SecurityManager.getInstance().getErrorMessage(), "Not ready", JOptionPane.ERROR_MESSAGE);
        }

    }//GEN-LAST:event_awaySecurityMenuItemActionPerformed

    /**
     * Calls stayMode without checking a result and unlocks the menus. securityStatus is left
     * unchanged, so the next poll handles whatever the manager then reports. For example, if the
     * manager reports 0 after state 1, the idle branch shows "System is in idle" and disables
     * floor plan selection. If the previous state was 2, it shows "Alarm has been turned off"
     * instead.
     */
    private void staySecurityMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_staySecurityMenuItemActionPerformed
        ServiceProvider.SecurityManager.getInstance().stayMode();
        staySecurityMenuItem.setEnabled(false);
        turnOffSecurityMenuItem.setEnabled(true);
        resetSecurityMenuItem.setEnabled(true);
        awaySecurityMenuItem.setEnabled(true);
        panicSecurityMenuItem.setEnabled(true);
        configureMenu.setEnabled(true);

        this.lbl_systemStatus.setText("System is disarmed");

        floorplanPanel.disableSelection(this.ml, 0, false);

    }//GEN-LAST:event_staySecurityMenuItemActionPerformed

    /**
     * Sets securityStatus to 3 right after the request, so a poll that reads 3 finds no change and
     * does not show its own emergency dialog as well. accountConfigurationDialog is null until the
     * account dialog has been opened, and JOptionPane then uses a default frame as parent.
     */
    private void panicSecurityMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_panicSecurityMenuItemActionPerformed
        ServiceProvider.SecurityManager.getInstance().requestEmergency();
        securityStatus = 3;  // emergency

        this.lbl_systemStatus.setText("Emergency... System is alarming");

        staySecurityMenuItem.setEnabled(true);
        awaySecurityMenuItem.setEnabled(false);
        turnOffSecurityMenuItem.setEnabled(false);
        resetSecurityMenuItem.setEnabled(false);
        panicSecurityMenuItem.setEnabled(false);
        configureMenu.setEnabled(false);
        JOptionPane.showMessageDialog(accountConfigurationDialog, "Alarming...", "Request for emergency", JOptionPane.INFORMATION_MESSAGE);
    }//GEN-LAST:event_panicSecurityMenuItemActionPerformed

    /**
     * A new thumbnail window is built when none exists or the last one is hidden. A visible one is
     * just brought up again.
     */
    private void viewThumbnailsSurveillanceMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_viewThumbnailsSurveillanceMenuItemActionPerformed
        if (thumbnailView == null || !thumbnailView.isVisible()) {
            JFrame mainFrame = WelreRoApp.getApplication().getMainFrame();
            this.thumbnailView = new ThumbnailView();
            this.thumbnailView.setLocationRelativeTo(mainFrame);
            WelreRoApp.getApplication().show(thumbnailView);
        } else {
            thumbnailView.setVisible(true);
        }
    }//GEN-LAST:event_viewThumbnailsSurveillanceMenuItemActionPerformed

    /**
     * Enters zone editing. Hiding the menu bar removes the security, surveillance and configure
     * actions, so btn_close becomes the way out. Add is enabled now, while Change, Remove and
     * Activate wait for a zone to be selected.
     */
    private void floorplanConfigureMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_floorplanConfigureMenuItemActionPerformed
        menuBar.setVisible(false);
        securityZoneList.setEnabled(true);
        DeviceIcon.setDisplayedString("set");
        floorplanPanel.disableSelection(this.ml, 1, true);

        this.btn_securityZoneAdd.setEnabled(true);
        btn_close.setEnabled(true);

        this.isConfiguring = true;
    }//GEN-LAST:event_floorplanConfigureMenuItemActionPerformed

    /**
     * Ignores events while the selection is still adjusting. On a settled selection it marks the
     * zone's sensors, enables the zone buttons and stores the position. It also runs on
     * programmatic changes such as clearSelection in btn_close and setSelectedValue in the Add
     * handler, where a cleared list gives position -1. Callers that clear the selection disable
     * the buttons afterwards.
     */
    private void securityZoneListValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_securityZoneListValueChanged
        if (evt.getValueIsAdjusting()) {
            return;
        }
        this.floorplanPanel.setDeviceCheck(ServiceProvider.SecurityManager.getInstance().getSensorIDsAtZoneIndex(
                this.securityZoneList.getSelectedIndex()), 0);

        this.btn_securityZoneChange.setEnabled(true);
        this.btn_securityZoneRemove.setEnabled(true);
        this.btn_securityZoneActivate.setEnabled(true);
        zoneSelectedIndex = this.securityZoneList.getSelectedIndex();
    }//GEN-LAST:event_securityZoneListValueChanged

    /**
     * addSecurityZone returns the new zone's index, which is used both as the list position and as
     * the number in the label. For example, 3 gives "Security Zone 3" inserted at position 3, so
     * the value must lie between 0 and the list size.
     */
    private void btn_securityZoneAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btn_securityZoneAddActionPerformed
        int index = ServiceProvider.SecurityManager.getInstance().addSecurityZone();
        ((DefaultListModel) securityZoneList.getModel()).insertElementAt(String.format("Security Zone %d",index), index);
        this.securityZoneList.setSelectedIndex(this.securityZoneList.getModel().getSize());
        // Selecting the new label scrolls to it and, through securityZoneListValueChanged, sets
        // zoneSelectedIndex and shows the zone's sensors.
        this.securityZoneList.setSelectedValue(String.format("Security Zone %d",index),true);
        // Goes straight into editing so sensors can be picked for the new zone at once, and the
        // button reads "Commit". Leaving through btn_close with nothing checked removes the zone
        // again.
        this.btn_securityZoneChangeActionPerformed(null);
    }//GEN-LAST:event_btn_securityZoneAddActionPerformed

    /**
     * A two-state button that reads its own text. The first click allows sensor selection, locks
     * the other zone buttons and shows "Commit". The second click asks for confirmation, then
     * sends the checked sensor IDs and zoneSelectedIndex to updateSecurityZone. Success restores
     * "Modify zone" and the buttons; failure shows the manager's error.
     */
    private void btn_securityZoneChangeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btn_securityZoneChangeActionPerformed
        // The button text acts as the mode flag, so the resource text and the texts set in this
        // handler and in btn_close must all be exactly this string.
        if (btn_securityZoneChange.getText().equals("Modify zone")) // if this is the first time
        {
            floorplanPanel.enableSelection(ml, 0);
            btn_securityZoneRemove.setEnabled(false);
            btn_securityZoneAdd.setEnabled(false);
            btn_securityZoneActivate.setEnabled(false);

            btn_securityZoneChange.setText("Commit");
        } 
        else // if this is the second time
        {
            // On no, or when the update fails, the button stays "Commit" and the floor plan stays
            // selectable, so the user can adjust and retry.
            if (JOptionPane.showConfirmDialog(mainPanel, "Commit changes to this security zone", "Confirmation", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                if (ServiceProvider.SecurityManager.getInstance().updateSecurityZone(floorplanPanel.getDeviceCheck(0), zoneSelectedIndex)) {
                    floorplanPanel.disableSelection(ml, 0, true);
                    btn_securityZoneRemove.setEnabled(true);
                    btn_securityZoneAdd.setEnabled(true);
                    btn_securityZoneActivate.setEnabled(true);
                    btn_securityZoneChange.setText("Modify zone");
                }
                else
                {
                    JOptionPane.showMessageDialog(mainPanel, ServiceProvider.SecurityManager.getInstance().getErrorMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
            // if cancel, keep the system's configuration and still enable the selection state of floorplan panel
        }

    }//GEN-LAST:event_btn_securityZoneChangeActionPerformed

    /**
     * After confirmation, the label is saved for the success message, then the zone is removed
     * from the manager first. The list entry is dropped only if the manager accepts, which keeps
     * list positions aligned with the manager's indexes.
     */
    private void btn_securityZoneRemoveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btn_securityZoneRemoveActionPerformed
        if (JOptionPane.showConfirmDialog(mainPanel, "Do you want to remove this security zone", "Confirmation", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            // Expects a selected row; the Remove button is enabled only by the selection handler.
            String temp = securityZoneList.getSelectedValue().toString();
            if (ServiceProvider.SecurityManager.getInstance().removeSecurityZone(this.securityZoneList.getSelectedIndex())) {
                ((DefaultListModel) securityZoneList.getModel()).remove(this.securityZoneList.getSelectedIndex());
                floorplanPanel.disableSelection(ml, 0, false);
                // These disables run after the model removal, because removing the selected row
                // can change the selection and re-enable the buttons through
                // securityZoneListValueChanged.
                this.btn_securityZoneActivate.setEnabled(false);
                this.btn_securityZoneChange.setEnabled(false);
                this.btn_securityZoneRemove.setEnabled(false);
                zoneSelectedIndex = -1;
                JOptionPane.showMessageDialog(mainPanel, temp + " has been successfully removed", "Information", JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(mainPanel, ServiceProvider.SecurityManager.getInstance().getErrorMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }//GEN-LAST:event_btn_securityZoneRemoveActionPerformed

    /**
     * Has two roles, chosen by the Change button's text. On "Modify zone" (no edit pending) it
     * leaves zone editing entirely: it disables and clears the list, disables the zone buttons,
     * restores the floor plan state LogIn set up and shows the menu bar. On "Commit" (edit
     * pending) it cancels the edit but stays in editing. A zone with no checked sensors is removed
     * from the manager and the list; otherwise the stored sensors are marked again.
     */
    private void btn_closeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btn_closeActionPerformed
        if (btn_securityZoneChange.getText().equals("Modify zone")) {
            securityZoneList.setEnabled(false);
            // Clearing fires securityZoneListValueChanged, which enables the zone buttons. The
            // disables that follow override that.
            securityZoneList.clearSelection();

            zoneSelectedIndex = -1;
            floorplanPanel.disableSelection(ml, 0, false);

            btn_securityZoneAdd.setEnabled(false);
            btn_securityZoneChange.setEnabled(false);
            btn_securityZoneRemove.setEnabled(false);
            btn_securityZoneActivate.setEnabled(false);
            btn_close.setEnabled(false);
            isConfiguring = false;
            // Restores the same enableSelection(ml, 1) state that LogIn sets up.
            floorplanPanel.enableSelection(ml, 1);
            menuBar.setVisible(true);
        } else {
            // Nothing checked, for example after Add followed by close without picking a sensor,
            // means the zone is removed.
            if (this.floorplanPanel.getDeviceCheck(0).size() == 0) {
                floorplanPanel.disableSelection(ml, 0, false);
                if (ServiceProvider.SecurityManager.getInstance().removeSecurityZone(this.zoneSelectedIndex)) {
                    ((DefaultListModel) securityZoneList.getModel()).remove(this.zoneSelectedIndex);
                    floorplanPanel.disableSelection(ml, 0, false);
                    this.btn_securityZoneActivate.setEnabled(false);
                    this.btn_securityZoneChange.setEnabled(false);
                    this.btn_securityZoneRemove.setEnabled(false);
                    zoneSelectedIndex = -1;
                }
            } else {
                floorplanPanel.disableSelection(ml, 0, false);
                btn_securityZoneChange.setEnabled(true);
                btn_securityZoneRemove.setEnabled(true);
                btn_securityZoneActivate.setEnabled(true);
                // Reloads the sensor IDs stored for the zone, so check changes that were not
                // committed are discarded.
                floorplanPanel.setDeviceCheck(ServiceProvider.SecurityManager.getInstance().getSensorIDsAtZoneIndex(zoneSelectedIndex), 0);
            }
            btn_securityZoneAdd.setEnabled(true);
            btn_securityZoneChange.setText("Modify zone");
        }
    }//GEN-LAST:event_btn_closeActionPerformed

    /**
     * The index is saved first because btn_close resets zoneSelectedIndex to -1. Activate is
     * disabled while an edit is pending, so this btn_close call takes the "Modify zone" branch and
     * leaves editing. The zone is then made current and armed through the away handler, which
     * shows "Not ready" if arming fails.
     */
    private void btn_securityZoneActivateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btn_securityZoneActivateActionPerformed
        int temp = zoneSelectedIndex;
        this.btn_closeActionPerformed(null);
        ServiceProvider.SecurityManager.getInstance().setCurrentSecurityZone(temp);
        awaySecurityMenuItemActionPerformed(null);
    }//GEN-LAST:event_btn_securityZoneActivateActionPerformed

    private void aboutBoxMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_aboutBoxMenuItemActionPerformed
        // Created once on first use and reused on later clicks.
        if (aboutBox == null) {
            aboutBox = new WelreRoAboutBox(getFrame());
        }
        aboutBox.show();
    }//GEN-LAST:event_aboutBoxMenuItemActionPerformed

    private void helpHelpMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_helpHelpMenuItemActionPerformed
        try {
            Desktop de = Desktop.getDesktop();
            // The relative path resolves against the working directory. A missing file or no
            // viewer for it is reported in an error message.
            File file = new File("WelreRo.chm");

            // Desktop.open passes the file to the system's default application for its type.
            de.open(file);
        }
        catch (IOException | IllegalArgumentException ex) {
            JOptionPane.showMessageDialog(this.mainPanel, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_helpHelpMenuItemActionPerformed

    /**
     * Called every second by the timer and works in two phases. First it reads WelreRoControl's
     * status; on a change it stores the value and, for -2, runs the same shutdown as the turn-off
     * menu. If systemStatus is then below 1, it stops. Otherwise it reads SecurityManager's
     * status. On a change, the previous value picks the messages and floor plan updates. With no
     * change, the label is refreshed while armed or alarming, so the manager's message stays
     * current.
     */
    public void checkStatus(ActionEvent event) {
        int status = WelreRoControl.getInstance().getStatus();

        if (status != this.systemStatus) {
            // Stored before the shutdown work, so that work runs once for each change the control
            // reports.
            this.systemStatus = status;
            switch (status) {
                // After this branch, control falls into default, which just breaks. Any other new
                // status is only recorded.
                case -2:  // system is off
                    // close all frames
                    if (isConfiguring) {
                        btn_closeActionPerformed(null);
                        if (isConfiguring) {
                            btn_closeActionPerformed(null);
                        }
                    }
                    Frame[] frames = JFrame.getFrames();
                    for (int i = 0; i < frames.length; i++) {
                        if (frames[i].getTitle().contains("Thumbnail")) {
                            frames[i].dispose();
                            break;
                        }
                    }
                    for (int i = 0; i < frames.length; i++) {
                        if (frames[i].getTitle().contains("Camera")) {
                            frames[i].dispose();

                        }
                    }
                    if (aboutBox != null) {
                        aboutBox.dispose();
                    }

                    this.systemStatus = -2;
                    JFrame mainFrame = WelreRoApp.getApplication().getMainFrame();
                    logInDialog = new LogInInterface(mainFrame, true, this);
                    logInDialog.setLocationRelativeTo(mainFrame);
                    WelreRoApp.getApplication().show(logInDialog);
                default:
                    break;
            }
        }

        // exit if system is not on
        if (this.systemStatus < 1) {
            return;
        }

        // check security status
        status = ServiceProvider.SecurityManager.getInstance().getStatus();
        // temp keeps the previous state for the branches below. For example, 2 then 0 shows "Alarm
        // has been turned off", 3 then 0 shows "Emergency stopped", and 1 then 0 disables the
        // floor plan selection.
        int temp = securityStatus;
        if (status != securityStatus) {
            // Updated before any dialog opens. JOptionPane dialogs are modal and keep dispatching
            // events, so timer ticks while one is open compare against the new value and do not
            // open another.
            securityStatus = status;
            switch (status) {
                case 0:  // idle
                    this.lbl_systemStatus.setText("System is in idle");
                    turnOffSecurityMenuItem.setEnabled(true);
                    staySecurityMenuItem.setEnabled(false);
                    resetSecurityMenuItem.setEnabled(true);
                    awaySecurityMenuItem.setEnabled(true);
                    panicSecurityMenuItem.setEnabled(true);
                    configureMenu.setEnabled(true);
                    if (temp == 2) {
                        JOptionPane.showMessageDialog(mainPanel, "Alarm has been turned off", "Information", JOptionPane.INFORMATION_MESSAGE);
                    } else if (temp == 3) {
                        JOptionPane.showMessageDialog(null, "Emergency stopped", "Information", JOptionPane.INFORMATION_MESSAGE);
                    } else {
                        floorplanPanel.disableSelection(ml, 0, false);

                    }
                    break;

                case 1:  // armed
                    turnOffSecurityMenuItem.setEnabled(false);
                    resetSecurityMenuItem.setEnabled(false);
                    awaySecurityMenuItem.setEnabled(false);
                    staySecurityMenuItem.setEnabled(true);
                    configureMenu.setEnabled(false);

                    // get current security zone id
                    this.lbl_systemStatus.setText("Away - Security zone " + ServiceProvider.SecurityManager.getInstance().getCurrentZoneID() + " - " + ServiceProvider.SecurityManager.getInstance().getErrorMessage());

                    // close configure menu if it is opening
                    if (isConfiguring) {
                        btn_closeActionPerformed(null);
                        if (isConfiguring) {
                            btn_closeActionPerformed(null);
                        }
                    }

                    // For example, 2 then 1 keeps the icon marks as they are, while 0 then 1
                    // redraws the armed marks.
                    if (temp != 2) // if it was not alarming, show sensor ICON
                    {
                        DeviceIcon.setDisplayedString("armed");
                        floorplanPanel.setDeviceCheck(ServiceProvider.SecurityManager.getInstance().getSensorIDsAtZoneIndex(-1), 0);
                    }
                    floorplanPanel.enableSelection(ml, 0);
                    break;
                case 2:  // alarming
                    turnOffSecurityMenuItem.setEnabled(false);
                    resetSecurityMenuItem.setEnabled(false);
                    awaySecurityMenuItem.setEnabled(false);
                    staySecurityMenuItem.setEnabled(true);
                    configureMenu.setEnabled(false);

                    // close configure menu if it is opening
                    if (isConfiguring) {
                        btn_closeActionPerformed(null);
                        if (isConfiguring) {
                            btn_closeActionPerformed(null);
                        }
                    }

                    // Read once, so the label and the dialog show the same alarm text.
                    String tmp = ServiceProvider.SecurityManager.getInstance().getErrorMessage();
                    this.lbl_systemStatus.setText("Alarming... " + tmp);
                    floorplanPanel.disableSelection(ml, 0, true);
                    JOptionPane.showMessageDialog(null, tmp, "Alarming", JOptionPane.ERROR_MESSAGE);
                    break;
                case 3:  // emergency
                    turnOffSecurityMenuItem.setEnabled(false);
                    resetSecurityMenuItem.setEnabled(false);
                    awaySecurityMenuItem.setEnabled(false);
                    staySecurityMenuItem.setEnabled(true);
                    configureMenu.setEnabled(false);
                    panicSecurityMenuItem.setEnabled(false);

                    // close configure menu if it is opening
                    if (isConfiguring) {
                        btn_closeActionPerformed(null);
                        if (isConfiguring) {
                            btn_closeActionPerformed(null);
                        }
                    }

                    this.lbl_systemStatus.setText("Emergency... System is alarming");
                    // The floor plan selection changes here only when the previous state was
                    // armed.
                    if (temp == 1) {
                        floorplanPanel.disableSelection(ml, 0, true);
                    }
                    JOptionPane.showMessageDialog(null, "Requesting for emergency...", "Emergency", JOptionPane.ERROR_MESSAGE);
                    break;
                default:
                    break;
            }
        } // if there is no change, only refresh the status text while armed or alarming
        else if (securityStatus == 1) {
            this.lbl_systemStatus.setText("Away - Security zone " + ServiceProvider.SecurityManager.getInstance().getCurrentZoneID() + " - " + ServiceProvider.SecurityManager.getInstance().getErrorMessage());
        } else if (securityStatus == 2) {
            this.lbl_systemStatus.setText("Alarming... " + ServiceProvider.SecurityManager.getInstance().getErrorMessage());
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenuItem aboutBoxMenuItem;
    private javax.swing.JMenuItem accountConfigureMenuItem;
    private javax.swing.JMenuItem awaySecurityMenuItem;
    private javax.swing.JButton btn_close;
    private javax.swing.JButton btn_securityZoneActivate;
    private javax.swing.JButton btn_securityZoneAdd;
    /**
     * Its text, "Modify zone" or "Commit", is the flag the zone handlers use for a pending edit.
     */
    private javax.swing.JButton btn_securityZoneChange;
    private javax.swing.JButton btn_securityZoneRemove;
    private javax.swing.JMenu configureMenu;
    private javax.swing.JMenuItem floorplanConfigureMenuItem;
    private javax.swing.JMenuItem helpHelpMenuItem;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JLabel lbl_systemStatus;
    private javax.swing.JPanel mainPanel;
    /**
     * Hidden during zone editing and shown again when btn_close leaves it.
     */
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JMenuItem panicSecurityMenuItem;
    private javax.swing.JMenuItem resetSecurityMenuItem;
    private javax.swing.JLabel securityZoneLabel;
    private javax.swing.JList securityZoneList;
    private javax.swing.JScrollPane securityZoneScrollPane;
    private javax.swing.JMenuItem staySecurityMenuItem;
    private javax.swing.JMenu surveillanceMenu;
    private javax.swing.JMenuItem turnOffSecurityMenuItem;
    private javax.swing.JMenuItem viewThumbnailsSurveillanceMenuItem;
    // End of variables declaration//GEN-END:variables
    private JDialog aboutBox;
}
