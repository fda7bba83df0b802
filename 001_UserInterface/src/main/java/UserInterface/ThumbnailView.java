/*
 * Window that shows every camera the SurveillanceManager reports as a 150 px thumbnail in a single
 * row, each with a two-button password panel beneath it. The frame itself listens to all these
 * buttons and tells them apart by their text, whose '#i' ending gives the camera index. The arrays
 * keep each camera's view and buttons at that same index. Clicking an unlocked thumbnail
 * re-enables its buttons and brings up a single-camera window, reusing a frame already titled for
 * it when one exists. Button labels and enabled states follow whether the camera has a password.
 */
package UserInterface;

import ServiceProvider.SurveillanceManager;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ThumbnailView extends javax.swing.JFrame implements ActionListener{
    
    
    /**
     * Layout constants set by initializeThumbnail. The i-th column starts at thumbnailStartX + i ×
     * (thumbnailWidth + thumbnailMargin).
     */
    int thumbnailStartX;
    int thumbnailStartY;
    int thumbnailWidth;
    int thumbnailHeight;
    int thumbnailMargin;
    
    /**
     * Indexed by camera index, the same number that appears in the button labels.
     */
    CameraView[] cameraView;
    JButton[] btnChangeMode;
    JButton[] btnChangePassword;
    JButton[] btnEnlarge;
    
    public ThumbnailView() {
        initComponents();
        //set default close behave, prevent from closing the whole program when this frame is closed.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Must run before generateThumbnail, which reads these sizes to place every panel.
        initializeThumbnail();
        // One column is created per camera. With zero cameras the arrays are empty and nothing is
        // placed.
        generateThumbnail(SurveillanceManager.getInstance().getNumberOfCamera());
    }

    private void initializeThumbnail(){
        //Ensure the aspect ratio
        thumbnailStartX = 45;
        thumbnailStartY = 80;
        thumbnailWidth = 150;
        thumbnailHeight = 150;
        thumbnailMargin = 30;
    }
    
    private void generateThumbnail(int number){
        cameraView = new CameraView[number];
        btnChangeMode = new JButton[number];
        btnChangePassword = new JButton[number];
        
        for(int i = 0; i < number; i++){
            
            // Created with true as the second argument, whereas OneCameraView's own view uses
            // false.
            cameraView[i] = new CameraView(i, true);
            JPanel displayPanel = new JPanel(new GridLayout(1, 1));
            displayPanel.add(this.cameraView[i]);
            this.cameraView[i].addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(java.awt.event.MouseEvent evt) {
                    thumbnailViewMouseClicked(evt);
                }
            });
            
            // Example: camera 2 sits at x 45 + 2 × 180 = 405 and y 80, with a size of 150 by 150.
            displayPanel.setBounds(thumbnailStartX+i*(thumbnailWidth + thumbnailMargin),
                    thumbnailStartY, thumbnailWidth, thumbnailHeight);
            this.getContentPane().add(displayPanel);
            displayPanel = new JPanel(new GridLayout(2, 1));
            // A JButton's action command defaults to its text, so this label is what
            // actionPerformed parses back into the index. It must keep the '#i' ending and the
            // word Change.
            btnChangePassword[i] = new JButton("Change Password #" + i);
            btnChangePassword[i].addActionListener(this);
            displayPanel.add(btnChangePassword[i]);
            // A protected camera gets a Remove button, and if its view is also locked, both
            // buttons start disabled until an unlocked click. An unprotected camera gets a Set
            // button and a disabled Change button.
            if(SurveillanceManager.getInstance().isPasswordProtected(i)){
                btnChangeMode[i] = new JButton("Remove password #" + i);
                if(cameraView[i].isLocked){
                    btnChangeMode[i].setEnabled(false);
                    btnChangePassword[i].setEnabled(false);
                }
            }
            else {
                btnChangePassword[i].setEnabled(false);
                btnChangeMode[i] = new JButton("Set password #" + i);
            }
            btnChangeMode[i].addActionListener(this);
            displayPanel.add(btnChangeMode[i]);
            // The button panel sits 5 px under its thumbnail, at y 235, and is 50 px high.
            displayPanel.setBounds(thumbnailStartX+i*(thumbnailWidth + thumbnailMargin),
                    thumbnailStartY+thumbnailHeight+5, thumbnailWidth, 50);
            this.getContentPane().add(displayPanel);
            
            displayPanel = new JPanel(new GridLayout(1, 3));
            // A 1 by 3 panel, 40 px high, is placed above each thumbnail at y 40, shifted 30 px
            // right of the column start.
            displayPanel.setBounds(thumbnailStartX+30+i*(thumbnailWidth + thumbnailMargin),
                    40, thumbnailWidth, 40);
            this.getContentPane().add(displayPanel);
        }
    }
    
    private void thumbnailViewMouseClicked(java.awt.event.MouseEvent evt) {
        // The source is the CameraView this listener was attached to, so the cast holds.
        CameraView targetView = (CameraView)evt.getSource();       
        if(targetView.isLocked() == false){
            btnChangeMode[targetView.getIndex()].setEnabled(true);
            // Change stays disabled unless the camera currently has a password.
            btnChangePassword[targetView.getIndex()].setEnabled(SurveillanceManager.getInstance().isPasswordProtected(targetView.getIndex()));
            JFrame mainFrame = UserInterface.WelreRoApp.getApplication().getMainFrame();
            Frame frames[] = JFrame.getFrames();
            // Searches every open frame for the title 'Camera #' plus this index. The first match
            // is made visible and no new window is opened.
            for (int i=0;i<frames.length;i++){
                if(frames[i].getTitle().equals("Camera #" + targetView.getIndex())){
                    frames[i].setVisible(true);
                    return;
                }
            }
            // Otherwise opens a new OneCameraView around an enlarged copy of the view, centred on
            // the application's main frame.
            OneCameraView oneCameraView = new OneCameraView(targetView.enlargedView(false));
            oneCameraView.setLocationRelativeTo(mainFrame);
            oneCameraView.setVisible(true);
        }
    }

    public void actionPerformed(ActionEvent event){
        int cameraIndex = -1;
        String strPassword;
        
        // Only the 'Change Password #i' buttons contain 'Change'. Set and Remove labels fall
        // through to the else branch.
        if(event.getActionCommand().contains("Change")){
            //Handle Change password when click "Change password #x" button
            for(int i = 0; ; i++){
                if (event.getActionCommand().endsWith("#" + i)){
                    cameraIndex = i;
                    strPassword = JOptionPane.showInputDialog(this,
                            null,
                            "Change Password",
                            JOptionPane.QUESTION_MESSAGE);
                    // A null result means the input box was cancelled and nothing changes. An
                    // empty string shows an error and returns without touching the password.
                    if(strPassword != null){
                        if(strPassword.equals("")){
                            JOptionPane.showMessageDialog(null,
                                "Password have to contain at least 1 character",
                                "Error",
                                JOptionPane.ERROR_MESSAGE);
                            return;
                        } else  {
                            SurveillanceManager.getInstance().changePassword(strPassword, cameraIndex);
                            JOptionPane.showMessageDialog(null,
                                "Password has been changed",
                                "Information",
                                JOptionPane.INFORMATION_MESSAGE);
                        }
                    }
                    break;
                }
            }
        } else {
            //Handle when click "Remove password #x" or "Set password #x" button
            for(int i = 0; ; i++){
                if (event.getActionCommand().endsWith("#" + i)){
                    cameraIndex = i;
                    // Acts as a toggle. A protected camera loses its password, with null passed to
                    // changePassword, and its buttons switch to the Set state; otherwise the user
                    // is asked for a new password.
                    if(SurveillanceManager.getInstance().isPasswordProtected(cameraIndex) == true){
                        SurveillanceManager.getInstance().changePassword(null, cameraIndex);
                        btnChangeMode[i].setText("Set password #" + i);
                        btnChangePassword[i].setEnabled(false);                        
                        JOptionPane.showMessageDialog(null,
                                "Password has been removed",
                                "Information",
                                JOptionPane.INFORMATION_MESSAGE);
                    } else {
                        strPassword = JOptionPane.showInputDialog(this,
                            null,
                            "Enter New Password",
                            JOptionPane.QUESTION_MESSAGE);
                        // Cancelling leaves everything as is, and an empty entry is refused with
                        // an error while the labels stay unchanged.
                        if(strPassword != null){
                            if(strPassword.equals("")){
                                JOptionPane.showMessageDialog(null,
                                        "Password have to contain at least 1 character",
                                        "Error",
                                        JOptionPane.ERROR_MESSAGE);
                            } else {
                                SurveillanceManager.getInstance().changePassword(strPassword, cameraIndex);
                                // Only after a password is actually set does the button flip to
                                // Remove and Change become usable.
                                btnChangeMode[i].setText("Remove password #" + i);
                                btnChangePassword[i].setEnabled(true);
                                JOptionPane.showMessageDialog(null,
                                        "Password has been set",
                                        "Information",
                                        JOptionPane.INFORMATION_MESSAGE);
                            }
                        }
                    }
                    break;
                }
            }
        }               
    }
    
    private void initComponents() {
        
        // Disposing on close keeps the rest of the application running when this window is closed.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(UserInterface.WelreRoApp.class).getContext().getResourceMap(ThumbnailView.class);
        // The title comes from the ThumbnailView resource map under the key Form.title.
        this.setTitle(resourceMap.getString("Form.title")); // NOI18N
        this.setName("Form"); // NOI18N
        this.setResizable(false);
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 606, Short.MAX_VALUE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 353, Short.MAX_VALUE)
                );
        // Sizes the frame from the 606 by 353 px preferred size that the two gaps above give the
        // content pane.
        this.pack();
    }
}
