/*
 * Shows a modal, fixed-size Swing dialog for changing the CP password and the web password of an
 * account. For each of the two passwords it collects the current value, a new value and a
 * confirmation of the new value, next to a user ID field that cannot be edited. All caption and
 * initial field texts come from the WelreRoApp resource map while initComponents builds the form.
 * A caller passes an ActionListener that becomes the OK button's only handler; that listener then
 * reads the six getters, since the dialog neither compares a new password with its confirmation
 * nor closes itself on OK. Cancel and the window close box both dispose the dialog without
 * notifying that listener.
 */
package UserInterface;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

/**
 * 
 *          Dialog will be processed if the user want to change his/her account
 *          setting
 * 
 */
public class AccountConfiguration extends javax.swing.JDialog {

    /** Creates new form AccountConfiguration */
    public AccountConfiguration(java.awt.Frame parent, boolean modal) {
        // The superclass constructor must run before initComponents builds the form. The modal
        // argument has no lasting effect, because initComponents later calls setModal(true), so
        // the dialog is always modal.
        super(parent, modal);
        initComponents();
        // The title is fixed English text set after the form is built, not a resource-map entry
        // like every other caption.
        this.setTitle("Account Configuration");
    }

    /**
     * Use this constructor when the OK button must do something. With the two-argument constructor
     * the OK button has no handler at all, so clicking it does nothing.
     */
    public AccountConfiguration(java.awt.Frame parent, boolean modal,
            java.awt.event.ActionListener listener) {
        super(parent, modal);
        initComponents();
        this.setTitle("Account Configuration");
        // This runs after initComponents because btn_Ok is null until initComponents creates it.
        // Because the dialog is modal, the listener fires on the event thread while the caller's
        // setVisible(true) is still blocked. To close the dialog, the listener must call dispose
        // itself.
        btn_Ok.addActionListener(listener);
    }

    /**
     * Returns the current content of the old CP password field as a String. Until the user edits
     * it, the field holds whatever the resource map supplied for the oldCPPasswordTextField.text
     * key.
     */
    public String getOldCPPassword() {
        return oldCPPasswordTextField.getText();
    }

    /**
     * Same as getOldCPPassword, but reads the old web password field.
     */
    public String getOldWebPassword() {
        return oldWebPasswordTextField.getText();
    }

    /**
     * First of the two new CP password entries. Checking it against getNewCPPasswordConfirmation
     * is up to the caller; nothing in this class compares them.
     */
    public String getNewCPPassword() {
        return txt_newCPPassword.getText();
    }

    /**
     * The second typing of the new CP password, meant to be compared with getNewCPPassword by the
     * OK listener.
     */
    public String getNewCPPasswordConfirmation() {
        return txt_newCPPasswordConfirmation.getText();
    }

    /**
     * First of the two new web password entries, paired with getNewWebPasswordConfirmation in the
     * same way as the CP pair.
     */
    public String getNewWebPassword() {
        return txt_newWebPassword.getText();
    }

    /**
     * The second typing of the new web password. Like the other getters it can be called at any
     * time, not only after OK.
     */
    public String getNewWebPasswordConfirmation() {
        return txt_newWebPasswordConfirmation.getText();
    }

    /**
     * 
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created before any text is set and before the layout is built,
        // because the layout code refers to all of them and must not meet a null.
        oldCPPasswordLabel = new javax.swing.JLabel();
        oldWebPasswordLabel = new javax.swing.JLabel();
        userIDLabel = new javax.swing.JLabel();
        userIDTextField = new javax.swing.JTextField();
        oldCPPasswordTextField = new javax.swing.JPasswordField();
        oldWebPasswordTextField = new javax.swing.JPasswordField();
        btn_Ok = new javax.swing.JButton();
        txt_newCPPassword = new javax.swing.JPasswordField();
        txt_newWebPassword = new javax.swing.JPasswordField();
        newWebPasswordLabel = new javax.swing.JLabel();
        newCPPasswordLabel = new javax.swing.JLabel();
        newWebPasswordConfirmationLabel = new javax.swing.JLabel();
        txt_newWebPasswordConfirmation = new javax.swing.JPasswordField();
        newCPPasswordConfirmationLabel = new javax.swing.JLabel();
        txt_newCPPasswordConfirmation = new javax.swing.JPasswordField();
        newCPPasswordTitleLabel = new javax.swing.JLabel();
        newWebPasswordTitleLabel = new javax.swing.JLabel();
        btn_cancel = new javax.swing.JButton();

        // Closing the window through the title bar releases the dialog in the same way as the
        // Cancel button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // This forces modality whatever the constructor received, so setVisible(true) blocks the
        // caller until the dialog is disposed.
        setModal(true);
        setName("Form"); // NOI18N
        // The dialog cannot be resized, so the size chosen by pack() at the end of this method is
        // the size the user sees.
        setResizable(false);

        // Label and field texts come from the resource map bound to this class, looked up through
        // the WelreRoApp application context. Each key is the component name followed by ".text".
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application
                .getInstance(WelreRoApp.class)
                .getContext().getResourceMap(
                        AccountConfiguration.class);
        oldCPPasswordLabel.setText(resourceMap.getString(
                "oldCPPasswordLabel.text")); // NOI18N
        oldCPPasswordLabel.setName("oldCPPasswordLabel"); // NOI18N

        oldWebPasswordLabel.setText(resourceMap
                .getString("oldWebPasswordLabel.text")); // NOI18N
        oldWebPasswordLabel.setName("oldWebPasswordLabel"); // NOI18N

        userIDLabel.setText(resourceMap.getString("userIDLabel.text")); // NOI18N
        userIDLabel.setName("userIDLabel"); // NOI18N

        // The user ID field takes its text from the resource map only. No method in this class
        // reads or changes it afterwards.
        userIDTextField.setText(resourceMap.getString("userIDTextField.text")); // NOI18N
        // The field is disabled, so the user ID is shown greyed out and cannot be typed over.
        userIDTextField.setEnabled(false);
        userIDTextField.setName("userIDTextField"); // NOI18N

        // A password field also takes an initial value from the resource map. That value is what
        // the matching getter returns if the user types nothing.
        oldCPPasswordTextField.setText(resourceMap.getString(
                "oldCPPasswordTextField.text")); // NOI18N
        oldCPPasswordTextField.setName("oldCPPasswordTextField"); // NOI18N

        oldWebPasswordTextField.setText(resourceMap.getString(
                "oldWebPasswordTextField.text")); // NOI18N
        oldWebPasswordTextField.setName("oldWebPasswordTextField"); // NOI18N

        // Only the caption is set here. The OK button's action listener, if any, is attached by
        // the three-argument constructor after this method returns.
        btn_Ok.setText(resourceMap.getString("btn_Ok.text")); // NOI18N
        btn_Ok.setName("btn_Ok"); // NOI18N

        txt_newCPPassword.setText(resourceMap.getString(
                "txt_newCPPassword.text")); // NOI18N
        txt_newCPPassword.setName("txt_newCPPassword"); // NOI18N

        txt_newWebPassword.setText(resourceMap.getString(
                "txt_newWebPassword.text")); // NOI18N
        txt_newWebPassword.setName("txt_newWebPassword"); // NOI18N

        newWebPasswordLabel.setText(resourceMap.getString(
                "newWebPasswordLabel.text")); // NOI18N
        newWebPasswordLabel.setName("newWebPasswordLabel"); // NOI18N

        newCPPasswordLabel.setText(resourceMap.getString(
                "newCPPasswordLabel.text")); // NOI18N
        newCPPasswordLabel.setName("newCPPasswordLabel"); // NOI18N

        newWebPasswordConfirmationLabel.setText(resourceMap.getString(
                "newWebPasswordConfirmationLabel.text")); // NOI18N
        newWebPasswordConfirmationLabel.setName("newWebPasswordConfirmationLabel"); // NOI18N

        txt_newWebPasswordConfirmation.setText(resourceMap.getString(
                "txt_newWebPasswordConfirmation.text")); // NOI18N
        txt_newWebPasswordConfirmation
                .setName("txt_newWebPasswordConfirmation"); // NOI18N

        newCPPasswordConfirmationLabel.setText(resourceMap.getString(
                "newCPPasswordConfirmationLabel.text")); // NOI18N
        newCPPasswordConfirmationLabel.setName("newCPPasswordConfirmationLabel"); // NOI18N

        txt_newCPPasswordConfirmation.setText(resourceMap.getString(
                "txt_newCPPasswordConfirmation.text")); // NOI18N
        txt_newCPPasswordConfirmation.setName("txt_newCPPasswordConfirmation"); // NOI18N

        newCPPasswordTitleLabel.setText(resourceMap.getString("newCPPasswordTitleLabel.text")); // NOI18N
        newCPPasswordTitleLabel.setName("newCPPasswordTitleLabel"); // NOI18N

        newWebPasswordTitleLabel.setText(resourceMap.getString("newWebPasswordTitleLabel.text")); // NOI18N
        newWebPasswordTitleLabel.setName("newWebPasswordTitleLabel"); // NOI18N

        btn_cancel.setText(resourceMap.getString("btn_cancel.text")); // NOI18N
        btn_cancel.setName("btn_cancel"); // NOI18N
        // The anonymous listener only forwards to btn_cancelActionPerformed, which keeps the
        // Cancel behaviour in one named method.
        btn_cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_cancelActionPerformed(evt);
            }
        });

        // GroupLayout needs every component placed in both a horizontal group and a vertical
        // group, otherwise it refuses to lay out the container. Anyone adding a field must
        // therefore add it to both groups below.
        GroupLayout layout = new GroupLayout(
                getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally the form has two columns. Labels are right-aligned (TRAILING) so they end
        // at a common edge, and fields are left-aligned beside them. Password fields have a
        // preferred width of 224 and a maximum of Short.MAX_VALUE, so they may stretch, while the
        // user ID field keeps a fixed preferred width of 75. The old-password block is indented 9
        // px with a 9 px label gap. The web block is indented 33 px. The CP block uses an
        // UNRELATED style gap. Each title label is pushed right by a preferred gap of 53 or 35 px.
        // The buttons sit 106 px from the left edge with 53 px between OK and Cancel.
        layout
                .setHorizontalGroup(layout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout
                                .createSequentialGroup()
                                .addGroup(layout
                                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout
                                                .createSequentialGroup()
                                                .addContainerGap()
                                                .addGroup(layout
                                                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout
                                                                .createSequentialGroup()
                                                                .addGap(9, 9, 9)
                                                                .addGroup(layout
                                                                        .createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                        .addComponent(oldWebPasswordLabel)
                                                                        .addComponent(oldCPPasswordLabel)
                                                                        .addComponent(userIDLabel))
                                                                .addGap(9, 9, 9)
                                                                .addGroup(layout
                                                                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(
                                                                                oldWebPasswordTextField,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                224,
                                                                                Short.MAX_VALUE)
                                                                        .addComponent(
                                                                                oldCPPasswordTextField,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                224,
                                                                                Short.MAX_VALUE)
                                                                        .addComponent(
                                                                                userIDTextField,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                75,
                                                                                GroupLayout.PREFERRED_SIZE)))
                                                        .addGroup(layout
                                                                .createSequentialGroup()
                                                                .addGroup(layout
                                                                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addGroup(layout
                                                                                .createSequentialGroup()
                                                                                .addGroup(layout
                                                                                        .createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                                        .addComponent(newCPPasswordLabel)
                                                                                        .addComponent(newCPPasswordConfirmationLabel))
                                                                                .addPreferredGap(
                                                                                        LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                .addGroup(layout
                                                                                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                        .addComponent(
                                                                                                txt_newCPPasswordConfirmation,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                224,
                                                                                                Short.MAX_VALUE)
                                                                                        .addComponent(
                                                                                                txt_newCPPassword,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                224,
                                                                                                Short.MAX_VALUE)))
                                                                        .addGroup(
                                                                                GroupLayout.Alignment.TRAILING,
                                                                                layout
                                                                                        .createSequentialGroup()
                                                                                        .addPreferredGap(
                                                                                                LayoutStyle.ComponentPlacement.RELATED,
                                                                                                53,
                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                        .addComponent(newCPPasswordTitleLabel)
                                                                                        .addGap(26, 26, 26)))
                                                                .addGap(3, 3, 3))
                                                        .addGroup(
                                                                GroupLayout.Alignment.TRAILING,
                                                                layout
                                                                        .createSequentialGroup()
                                                                        .addGap(33, 33, 33)
                                                                        .addGroup(layout
                                                                                .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addGroup(layout
                                                                                        .createSequentialGroup()
                                                                                        .addGroup(layout
                                                                                                .createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                                                .addComponent(newWebPasswordLabel)
                                                                                                .addComponent(newWebPasswordConfirmationLabel))
                                                                                        .addGap(9, 9, 9)
                                                                                        .addGroup(layout
                                                                                                .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                                .addComponent(
                                                                                                        txt_newWebPasswordConfirmation,
                                                                                                        GroupLayout.Alignment.TRAILING,
                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                        224,
                                                                                                        Short.MAX_VALUE)
                                                                                                .addComponent(
                                                                                                        txt_newWebPassword,
                                                                                                        GroupLayout.Alignment.TRAILING,
                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                        224,
                                                                                                        Short.MAX_VALUE)))
                                                                                .addGroup(
                                                                                        GroupLayout.Alignment.TRAILING,
                                                                                        layout
                                                                                                .createSequentialGroup()
                                                                                                .addPreferredGap(
                                                                                                        LayoutStyle.ComponentPlacement.RELATED,
                                                                                                        35,
                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                                .addComponent(newWebPasswordTitleLabel)
                                                                                                .addGap(39, 39, 39))))))
                                        .addGroup(layout
                                                .createSequentialGroup()
                                                .addGap(106, 106, 106)
                                                .addComponent(btn_Ok)
                                                .addGap(53, 53, 53)
                                                .addComponent(btn_cancel)))
                                .addContainerGap()));
        // Vertically each label and field pair shares a BASELINE group, so the caption text lines
        // up with the typed text. From the top the order is: user ID, old web password, old CP
        // password, then 31 px down the new web password heading with its two rows, 27 px further
        // the new CP password heading with its two rows, and 18 px below that the buttons at a
        // fixed 23 px height. The final container gap absorbs any extra height.
        layout
                .setVerticalGroup(layout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout
                                .createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout
                                        .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(userIDTextField,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addComponent(userIDLabel))
                                .addGap(18, 18, 18)
                                .addGroup(layout
                                        .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(oldWebPasswordLabel)
                                        .addComponent(oldWebPasswordTextField,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(layout
                                        .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(oldCPPasswordLabel)
                                        .addComponent(oldCPPasswordTextField,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE))
                                .addGap(31, 31, 31)
                                .addComponent(newWebPasswordTitleLabel)
                                .addPreferredGap(
                                        LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout
                                        .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(txt_newWebPassword,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addComponent(newWebPasswordLabel))
                                .addPreferredGap(
                                        LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout
                                        .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(txt_newWebPasswordConfirmation,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addComponent(newWebPasswordConfirmationLabel))
                                .addGap(27, 27, 27).addComponent(newCPPasswordTitleLabel)
                                .addPreferredGap(
                                        LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout
                                        .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(txt_newCPPassword,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addComponent(newCPPasswordLabel))
                                .addPreferredGap(
                                        LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout
                                        .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(txt_newCPPasswordConfirmation,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addComponent(newCPPasswordConfirmationLabel))
                                .addGap(18, 18, 18)
                                .addGroup(layout
                                        .createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(btn_Ok,
                                                GroupLayout.PREFERRED_SIZE,
                                                23,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addComponent(btn_cancel,
                                                GroupLayout.PREFERRED_SIZE,
                                                23,
                                                GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(
                                        GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE)));

        // pack() must come after both layout groups are set, because it sizes the dialog from the
        // preferred sizes those groups compute. For example, each password field contributes its
        // preferred 224 px of width.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Cancel only disposes the dialog: it clears no fields and never reaches the listener given to
     * the OK button. A caller that needs to tell Cancel from OK must rely on that listener having
     * run.
     */
    private void btn_cancelActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btn_cancelActionPerformed
        // After dispose, a modal setVisible(true) call returns to its caller.
        this.dispose();
    }// GEN-LAST:event_btn_cancelActionPerformed

    /**
     * @param args
     *            the command line arguments
     */
    public static void main(String args[]) {
        // The standalone launcher builds and shows the dialog on the AWT event thread, where Swing
        // components are meant to be created.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // An unshown JFrame only serves as the owner window. The two-argument constructor
                // is used here, so OK has no handler in this run.
                AccountConfiguration dialog = new AccountConfiguration(
                        new javax.swing.JFrame(), true);
                // The window listener ends the process only when the user presses the title-bar
                // close control, because windowClosing is sent only for that request. Clicking
                // Cancel calls dispose directly, so it does not trigger this System.exit.
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                // The dialog is modal, so this call blocks inside the event thread's nested loop
                // until the dialog is disposed.
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btn_Ok;
    /**
     * Wired in initComponents to btn_cancelActionPerformed, unlike btn_Ok, which gets its handler
     * from the constructor.
     */
    private javax.swing.JButton btn_cancel;
    /**
     * Heading shown above the new CP password and confirmation rows. Its vertical spacing is 27 px
     * below the web block.
     */
    private javax.swing.JLabel newCPPasswordTitleLabel;
    /**
     * Heading shown above the new web password rows. It sits 31 px below the old CP password row.
     */
    private javax.swing.JLabel newWebPasswordTitleLabel;
    private javax.swing.JLabel oldCPPasswordLabel;
    private javax.swing.JLabel newCPPasswordLabel;
    private javax.swing.JLabel newCPPasswordConfirmationLabel;
    /**
     * Despite its name, this is a JPasswordField, so typed characters are masked. It backs
     * getOldCPPassword.
     */
    private javax.swing.JPasswordField oldCPPasswordTextField;
    private javax.swing.JLabel oldWebPasswordLabel;
    private javax.swing.JLabel newWebPasswordLabel;
    private javax.swing.JLabel newWebPasswordConfirmationLabel;
    /**
     * Also a JPasswordField, backing getOldWebPassword.
     */
    private javax.swing.JPasswordField oldWebPasswordTextField;
    /**
     * Backs getNewCPPassword and is laid out on the row above its confirmation field.
     */
    private javax.swing.JPasswordField txt_newCPPassword;
    /**
     * Backs getNewCPPasswordConfirmation.
     */
    private javax.swing.JPasswordField txt_newCPPasswordConfirmation;
    /**
     * Backs getNewWebPassword.
     */
    private javax.swing.JPasswordField txt_newWebPassword;
    /**
     * Backs getNewWebPasswordConfirmation.
     */
    private javax.swing.JPasswordField txt_newWebPasswordConfirmation;
    private javax.swing.JLabel userIDLabel;
    /**
     * This is the only plain JTextField in the form. It stays disabled from initComponents onward.
     */
    private javax.swing.JTextField userIDTextField;
    // End of variables declaration//GEN-END:variables

}
