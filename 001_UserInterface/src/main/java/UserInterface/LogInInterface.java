/*
 * Modal dialog that collects a user ID and two passwords, with every label and starting text taken
 * from the application's resource map. A caller uses the three-argument constructor to hook its
 * own listener onto the OK button, shows the dialog, and reads the typed values through the three
 * getters when that listener fires. The dialog does nothing on OK by itself, but closing its
 * window ends the whole process. A static main opens it on its own with a throwaway parent frame.
 */
package UserInterface;

public class LogInInterface extends javax.swing.JDialog {
    private javax.swing.JLabel cpPasswordLabel;
    private javax.swing.JPasswordField cpPasswordTextField;
    private javax.swing.JButton okButton;
    private javax.swing.JLabel userIDLabel;
    private javax.swing.JTextField userIDTextField;
    private javax.swing.JLabel webPasswordLabel;
    private javax.swing.JPasswordField webPasswordTextField;
    
    /**
     * Returns the text in the field at the moment of the call, so read it after OK is pressed
     * rather than at construction.
     */
    public String getUserID(){
        return userIDTextField.getText();
    }

    public String getWebPassword(){
        return webPasswordTextField.getText();
    }
    
    /**
     * Like getWebPassword, this reads the password field through getText and returns its contents
     * as a String.
     */
    public String getCPPassword(){
        return cpPasswordTextField.getText();
    }
    
    /** Creates new form LogInInterface */
    public LogInInterface(java.awt.Frame parent, boolean modal) {
        // The modal argument is overwritten by setModal(true) in initComponents, so the dialog is
        // modal whichever value is passed.
        super(parent, modal);
        initComponents();
    }
    
    public LogInInterface(java.awt.Frame parent, boolean modal, java.awt.event.ActionListener al) {
        super(parent, modal);
        initComponents();
        // The caller's listener is the only handler on OK. It must be added after initComponents,
        // because okButton does not exist before that call.
        okButton.addActionListener(al);
    }

    private void initComponents() {

        cpPasswordLabel = new javax.swing.JLabel();
        webPasswordLabel = new javax.swing.JLabel();
        userIDLabel = new javax.swing.JLabel();
        userIDTextField = new javax.swing.JTextField();
        okButton = new javax.swing.JButton();
        webPasswordTextField = new javax.swing.JPasswordField();
        cpPasswordTextField = new javax.swing.JPasswordField();

        // Window listeners run before the default close operation, and the listener added below
        // exits the JVM first, so closing never reaches a plain dispose.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Every text below comes from the resource map for this class, fetched through the
        // WelreRoApp instance. Each key is the component name followed by .text, or .title for the
        // dialog itself.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(UserInterface.WelreRoApp.class).getContext().getResourceMap(LogInInterface.class);
        setTitle(resourceMap.getString("logInForm.title")); // NOI18N
        setIconImage(null);
        // This forces modality regardless of the constructor argument. As a result,
        // setVisible(true) blocks its caller until the dialog is hidden or disposed.
        setModal(true);
        setName("logInForm"); // NOI18N
        setResizable(false);
        // Routes the title-bar close button to formWindowClosing, which ends the program instead
        // of closing just this dialog.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        cpPasswordLabel.setText(resourceMap.getString("cpPasswordLabel.text")); // NOI18N
        cpPasswordLabel.setName("cpPasswordLabel"); // NOI18N

        webPasswordLabel.setText(resourceMap.getString("webPasswordLabel.text")); // NOI18N
        webPasswordLabel.setName("webPasswordLabel"); // NOI18N

        userIDLabel.setText(resourceMap.getString("userIDLabel.text")); // NOI18N
        userIDLabel.setName("userIDLabel"); // NOI18N

        userIDTextField.setText(resourceMap.getString("userIDTextField.text")); // NOI18N
        userIDTextField.setName("userIDTextField"); // NOI18N

        okButton.setText(resourceMap.getString("okButton.text")); // NOI18N
        okButton.setName("okButton"); // NOI18N

        webPasswordTextField.setText(resourceMap.getString("webPasswordTextField.text")); // NOI18N
        webPasswordTextField.setName("webPasswordTextField"); // NOI18N

        cpPasswordTextField.setText(resourceMap.getString("cpPasswordTextField.text")); // NOI18N
        cpPasswordTextField.setName("cpPasswordTextField"); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The layout has two columns. Labels are right-aligned after a 31 px inset, and fields are
        // left-aligned 18 px further right. The field group is not resizable and is led by the
        // user ID field's 200 px preferred width, with the OK button placed on its own row below.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(31, 31, 31)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(cpPasswordLabel)
                    .addComponent(webPasswordLabel)
                    .addComponent(userIDLabel))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(userIDTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(cpPasswordTextField)
                    .addComponent(webPasswordTextField))
                .addContainerGap(38, Short.MAX_VALUE))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(175, Short.MAX_VALUE)
                .addComponent(okButton)
                .addGap(162, 162, 162))
        );
        // Three baseline-aligned rows run from top to bottom: user ID, then the web password, then
        // the CP password. They are separated by 29 and 27 px, and the OK button sits 18 px below
        // them at a fixed height of 23 px.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(19, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(userIDTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(userIDLabel))
                .addGap(29, 29, 29)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(webPasswordLabel)
                    .addComponent(webPasswordTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(27, 27, 27)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cpPasswordLabel)
                    .addComponent(cpPasswordTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Sizes the dialog to the layout's preferred size. Because setResizable(false) was called,
        // this stays its size.
        pack();
    }

    /** Exits the application when the dialog is closed */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        // Ends the JVM with status 0, so dismissing the login window by its close button also
        // closes every other window of the application.
        System.exit(0);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Builds the dialog on the event dispatch thread as Swing requires, with a new JFrame that
        // is never shown as its parent.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                LogInInterface dialog = new LogInInterface(new javax.swing.JFrame(), true);
                // Adds a second exit handler on top of formWindowClosing, so whichever of the two
                // runs first ends the process.
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                // Because the dialog is modal, this call blocks inside the Runnable until the
                // dialog goes away.
                dialog.setVisible(true);
            }
        });
    }
    
    

}
