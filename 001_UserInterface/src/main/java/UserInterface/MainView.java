/*
 * Main window of the application: a fixed-size frame with two buttons. One button opens a
 * ControlPanel window, and the other shows a WelreRoView through the application object. The two
 * fields remember the last window each button created. A click builds a new window only when none
 * exists yet or the previous one is no longer visible; a visible one is left untouched.
 */
package UserInterface;

import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

public class MainView extends FrameView {
    /**
     * Last ControlPanel created by the first button, or null before its first click.
     */
    ControlPanel cp;
    /**
     * Last WelreRoView created by the second button. Whether its frame is visible decides if the
     * next click makes a new one.
     */
    WelreRoView shView;
    
    public MainView(SingleFrameApplication app) {
        super(app);
        initComponents();
        
        // The title is a literal string rather than a resource key, and resizing is switched off
        // for the whole frame.
        this.getFrame().setTitle("WelreRo system");        
        this.getFrame().setResizable(false);
    }

    private void initComponents() {

        mainPanel = new javax.swing.JPanel();
        btn_ControlPanel = new javax.swing.JButton();
        btn_WebInterface = new javax.swing.JButton();

        mainPanel.setName("mainPanel"); // NOI18N

        // Button labels come from the MainView resource map, keyed by button name plus .text.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(UserInterface.WelreRoApp.class).getContext().getResourceMap(MainView.class);
        btn_ControlPanel.setText(resourceMap.getString("btn_ControlPanel.text")); // NOI18N
        btn_ControlPanel.setName("btn_ControlPanel"); // NOI18N
        btn_ControlPanel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_ControlPanelActionPerformed(evt);
            }
        });

        btn_WebInterface.setText(resourceMap.getString("btn_WebInterface.text")); // NOI18N
        btn_WebInterface.setName("btn_WebInterface"); // NOI18N
        btn_WebInterface.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_WebInterfaceActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // Both buttons are 151 px wide, inset 27 px on the left and 34 px on the right. Vertically
        // each is 47 px tall, starting 27 px from the top, with an 18 px gap between them.
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, mainPanelLayout.createSequentialGroup()
                        .addGap(27, 27, 27)
                        .addComponent(btn_WebInterface, javax.swing.GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addContainerGap(27, Short.MAX_VALUE)
                        .addComponent(btn_ControlPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 151, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(34, 34, 34))
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGap(27, 27, 27)
                .addComponent(btn_ControlPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 47, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(btn_WebInterface, javax.swing.GroupLayout.PREFERRED_SIZE, 47, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(30, Short.MAX_VALUE))
        );

        // Hands the panel to FrameView as the content of its frame.
        setComponent(mainPanel);
    }

    private void btn_ControlPanelActionPerformed(java.awt.event.ActionEvent evt) {
        // Prevent create duplicate Control Panel
        if(cp == null || !cp.isVisible()){
            cp = new ControlPanel();
            cp.show();
        }
    }

    private void btn_WebInterfaceActionPerformed(java.awt.event.ActionEvent evt) {
        if(shView == null || !shView.getFrame().isVisible()){
            // The cast is to the SingleFrameApplication type that this view's constructor was
            // given.
            shView = new WelreRoView((SingleFrameApplication)this.getApplication());
            // Shows the new view through the application object, which puts it in its own frame.
            this.getApplication().show(shView);
        }
        
    }

    // Variables declaration - do not modify
    private javax.swing.JButton btn_ControlPanel;
    private javax.swing.JButton btn_WebInterface;
    private javax.swing.JPanel mainPanel;
}
