/*
 * Builds a modal, fixed-size dialog whose four rows (title, version, description and a Close
 * button) all take their texts from the application's resource map. Close disposes of the dialog.
 */
package UserInterface;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * About box of the web interface: the application's title, version and description, and a Close
 * button.
 */
public class WelreRoAboutBox extends javax.swing.JDialog {

    public WelreRoAboutBox(java.awt.Frame parent) {
        // Passing true makes the dialog modal: while it shows it blocks input to the parent frame,
        // and setVisible(true) returns only after Close disposes of it.
        super(parent, true);
        // The application's own texts come through the parent chain of this resource map
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(UserInterface.WelreRoApp.class).getContext().getResourceMap(WelreRoAboutBox.class);
        setTitle(resourceMap.getString("title"));
        setResizable(false);

        JPanel panel = new JPanel(new GridLayout(4, 1, 0, 8));
        panel.setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 20));
        panel.add(new JLabel(resourceMap.getString("Application.title")));
        // The version row joins two resource keys with one space, so it reads as the label text
        // followed by the version value.
        panel.add(new JLabel(resourceMap.getString("versionLabel.text") + " " + resourceMap.getString("Application.version")));
        panel.add(new JLabel(resourceMap.getString("Application.description")));
        JButton closeButton = new JButton(resourceMap.getString("closeButton.text"));
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        panel.add(closeButton);
        getContentPane().add(panel);
        pack();
        // This must follow pack(), because the size has to be known before the dialog can be
        // centred. A null parent centres it on the screen.
        setLocationRelativeTo(parent);
    }
}
