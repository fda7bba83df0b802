/*
 * Single-camera window that places one CameraView in a 400 by 400 panel with two sliders beneath
 * it. Slider moves are forwarded to the SurveillanceManager singleton as repeated zoom and pan
 * steps. Each slider handler compares the new value with the last one it saw and issues one
 * manager call per unit of difference, so oldZoomValue and oldPanValue must stay in step with the
 * sliders. The sliders start enabled only when the camera view is unlocked, and a click on an
 * unlocked view enables them again.
 */
package UserInterface;

import ServiceProvider.SurveillanceManager;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class OneCameraView extends javax.swing.JFrame {
    
    /**
     * Either built here for the given index or supplied by the caller. Its index is the camera
     * that every manager call targets.
     */
    CameraView cameraView;
    int viewStartX;
    int viewStartY;
    int viewWidth;
    int viewHeight;
    
    JSlider zoomSlider;
    JSlider panSlider;
    /**
     * Last slider positions already sent to the manager. They start at the sliders' initial
     * values, 5 for pan and 9 for zoom.
     */
    int oldPanValue;
    int oldZoomValue;
    
    /**
     * Creates its own CameraView for the index with false as the second argument, whereas
     * ThumbnailView passes true for its thumbnails.
     */
    public OneCameraView(int index) {
        initComponents();
        // Set after initComponents, which chose EXIT_ON_CLOSE, so closing this window disposes
        // only this window instead of ending the program.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        this.setSize(460, 580);
        // The title shows the camera ID that the manager maps from the index, not the index
        // itself.
        this.setTitle(String.format("Camera #%d", SurveillanceManager.getInstance().getIDFromIndex(index)));
        cameraView = new CameraView(index, false);
        generateView();
    }
    
    /**
     * Wraps an existing CameraView, as ThumbnailView does with an enlarged copy of one of its
     * thumbnails.
     */
    public OneCameraView(CameraView cm) {
        initComponents();
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        this.setSize(460, 580);
        this.setTitle(String.format("Camera #%d", SurveillanceManager.getInstance().getIDFromIndex(cm.getIndex())));
        cameraView = cm;
        generateView();
    }
    
    private void generateView(){
        
        //Ensure the aspect ratio
        viewStartX = 25;
        viewStartY = 25;
        viewWidth = 400;
        viewHeight = 400;
        
        // Zoom runs from 0 to 9 and starts at 9. Higher values mean more zoomed out, which matches
        // the Zoom Out label on the right.
        zoomSlider = new JSlider(JSlider.HORIZONTAL,  0, 9, 9);
        zoomSlider.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent e) {
                zoomSliderChanged(e);
            }
        });
        
        // Pan runs from 0 to 10 and starts in the middle at 5, leaving five steps each way.
        panSlider = new JSlider(JSlider.HORIZONTAL,  0, 10, 5);
        panSlider.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent e) {
                panSliderChanged(e);
            }
        });
        
        // These must equal the sliders' starting values. Otherwise the first move would send the
        // wrong number of steps.
        oldPanValue = 5;
        oldZoomValue = 9;
        JPanel displayPanel = new JPanel(new GridLayout(1, 1));
        
        displayPanel.add(this.cameraView);
        this.cameraView.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                viewMouseClicked(evt);
            }
        });
        // Absolute bounds: the view sits at (25, 25) with a size of 400 by 400.
        displayPanel.setBounds(viewStartX, viewStartY, viewWidth, viewHeight);
        this.getContentPane().add(displayPanel);
        
        displayPanel = new JPanel(new GridLayout(2, 1));
        displayPanel.add(zoomSlider);
        displayPanel.add(panSlider);
        // The slider block starts 20 px below the view, at y 445 and x 75, and is 300 px wide with
        // zoom stacked over pan.
        displayPanel.setBounds(viewStartX+50, viewStartY+viewWidth+20, viewWidth-100, 80);
        this.getContentPane().add(displayPanel);
        
        displayPanel = new JPanel(new GridLayout(2, 1));
        JLabel lblZoomIn = new JLabel("Zoom In");
        JLabel lblPanLeft = new JLabel("Pan Left");
        displayPanel.add(lblZoomIn);
        displayPanel.add(lblPanLeft);
        // Left-hand labels at x 25 name the low end of each slider.
        displayPanel.setBounds(viewStartX, viewStartY+viewWidth+20, 80, 80);
        this.getContentPane().add(displayPanel);
        
        displayPanel = new JPanel(new GridLayout(2, 1));
        JLabel lblZoomOut = new JLabel("Zoom Out");
        JLabel lblPanRight = new JLabel("Pan Right");
        displayPanel.add(lblZoomOut);
        displayPanel.add(lblPanRight);
        // Right-hand labels at x 375 name the high end of each slider.
        displayPanel.setBounds(viewStartX+viewWidth-50, viewStartY+viewWidth+20, 80, 80);
        this.getContentPane().add(displayPanel);
        
        if(cameraView.isLocked() == false){
            zoomSlider.setEnabled(true);
            panSlider.setEnabled(true);
        } else {
            zoomSlider.setEnabled(false);
            panSlider.setEnabled(false);
        }
        
    }
    
    private void zoomSliderChanged(ChangeEvent e)
    {
        int newZoomValue = zoomSlider.getValue();
        // Worked case: moving the slider from 9 to 6 gives differ -3, so zoomIn runs three times.
        // Moving from 9 to 9 gives 0 and sends nothing.
        int differ = newZoomValue - oldZoomValue;
        if(differ >= 0) {
            for(int i = 0; i < differ; i++)
                SurveillanceManager.getInstance().zoomOut(cameraView.getIndex());
        } else {
            for(int i = 0; i < Math.abs(differ); i++)
                SurveillanceManager.getInstance().zoomIn(cameraView.getIndex());
        }
        // Records the position just sent, so the next change is measured from here.
        oldZoomValue = newZoomValue;
    }

    private void panSliderChanged(ChangeEvent e)
    {
        int newPanValue = panSlider.getValue();
        // Moving from 5 to 7 gives differ 2, which means two panRight calls. Moving from 5 to 2
        // gives three panLeft calls.
        int differ = newPanValue - oldPanValue;
        if(differ >= 0) {
            for(int i = 0; i < differ; i++)
                SurveillanceManager.getInstance().panRight(cameraView.getIndex());
        } else {
            for(int i = 0; i < Math.abs(differ); i++)
                SurveillanceManager.getInstance().panLeft(cameraView.getIndex());
        }
        oldPanValue = newPanValue;
    }
    
    private void viewMouseClicked(java.awt.event.MouseEvent evt) {
        // This only enables the sliders; a click never disables them, even if the view has since
        // become locked.
        if(cameraView.isLocked == false){
            zoomSlider.setEnabled(true);
            panSlider.setEnabled(true);
        }
    }

    private void initComponents() {

        // The constructors replace this close operation right after initComponents returns.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        this.setName("Form");
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 398, Short.MAX_VALUE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 430,  Short.MAX_VALUE)
                );
        this.pack();
    }
}
