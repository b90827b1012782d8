/*
 * Builds an installer button bar with a banner string and a rule across the top, help, optional
 * back, next and cancel buttons below, and a progress bar that can be placed among them. The
 * constructor measures the banner in the detail font, creates the buttons, then lays them out
 * through layoutButtons. paintComponent reuses those measurements on every paint. setBackVisible
 * rebuilds the whole layout, while showProgressBar, showReadyState and removeButtons add or remove
 * single components and then validate and repaint.
 */
package unnamed;

import com.zerog.ia.installer.util.MnemonicString;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;

/**
 * Button bar with a banner line, the help, back, next and cancel buttons
 * and a progress bar that can be shown in place of the buttons.
 */
public class ButtonBarPanel extends GridBagPanel implements ButtonBarConstants{

    public InstallButton helpButton;
    
    public InstallButton nextButton;
    
    public InstallButton cancelButton;
    
    public InstallButton backButton;
    
    public Component progressBar;
    
    /**
     * Static, so changing it changes the spacing of every bar; it is read for insets at layout
     * time and for banner positions at paint time.
     */
    public static int margin = 10;
    
    /**
     * Width of the banner string in bannerFont, measured once in the constructor; the rule starts
     * at margin + bannerWidth + margin, so a 200-pixel banner with a margin of 10 puts its start
     * at x = 220.
     */
    public int bannerWidth;
    
    /**
     * Used as the text baseline and, halved, as the y position of the rule.
     */
    public int bannerAscent;
    
    public Font bannerFont;
    
    private boolean backVisible = false;
    
    private boolean shadowed = true;
    
    private boolean bannerVisible = true;
    
    public Color bannerColor;
    
    public ButtonBarPanel(){
        bannerFont = ZeroGFonts.detailFont;
        FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(bannerFont);
        bannerWidth = metrics.stringWidth("InstallAnywhere by Macrovision");
        bannerAscent = metrics.getAscent();
        initButtons();
        initLayout();
    }
    
    /**
     * Only stores the flag; the banner changes on the next paint, so a caller that needs it at
     * once must repaint.
     */
    public void setShadowed(boolean v){
        shadowed = v;
    }
   
    public void initButtons(){
        MnemonicString helpString = new MnemonicString(ButtonBarConstants.HELP_LABEL);
        MnemonicString nextString = new MnemonicString(ButtonBarConstants.NEXT_LABEL);
        MnemonicString cancelString = new MnemonicString(ButtonBarConstants.CANCEL_LABEL);
        MnemonicString backString = new MnemonicString(ButtonBarConstants.BACK_LABEL);
        helpButton = new InstallButton(helpString.toString(), ButtonBarConstants.BUTTON_STYLE);
        nextButton = new InstallButton(nextString.toString(), ButtonBarConstants.BUTTON_STYLE); 
        cancelButton = new InstallButton(cancelString.toString(), ButtonBarConstants.BUTTON_STYLE);
        backButton = new InstallButton(backString.toString(), ButtonBarConstants.BUTTON_STYLE);
        helpButton.setMnemonic(helpString.getMnemonicChar());
        nextButton.setMnemonic(nextString.getMnemonicChar());
        cancelButton.setMnemonic(cancelString.getMnemonicChar());
        backButton.setMnemonic(backString.getMnemonicChar());
        
        // The factory result is cast to InstallProgressDisplay in showProgressBar and
        // getProgressBar, so it must implement that interface; its height is fixed at 16 and its
        // preferred width is kept.
        progressBar = ZeroGComponentFactory.create(ZeroGComponentFactory.PROGRESS_BAR);
        progressBar.setSize(new Dimension(progressBar.getPreferredSize().width, 
                                  16));
    }
    
    public void initLayout(){
        layoutButtons(true);
    }
    
    public void paintComponent(Graphics g){
        super.paintComponent(g);
        int right = getSize().width - margin;        
        g.setFont(bannerFont);      
        if (bannerVisible){
        
            // The shadowed style draws the text and the rule twice, one pixel apart, in a brighter
            // and a darker shade of the current background, giving an etched look that follows any
            // background colour.
            if (shadowed){
                g.setColor(getBackground().brighter());
                g.drawString("InstallAnywhere by Macrovision", margin + 1, bannerAscent);
                g.setColor(getBackground().darker());
                g.drawString("InstallAnywhere by Macrovision", margin, bannerAscent - 1);
                
                g.setColor(getBackground().darker());
                g.drawLine(margin + bannerWidth + margin, bannerAscent / 2, 
                           right, bannerAscent / 2);
                           
                g.setColor(getBackground().brighter());
                g.drawLine(margin + bannerWidth + margin, (bannerAscent / 2) + 1, right,
                           (bannerAscent / 2) + 1); 
            } else {
               // Without shadowing a single colour is used, black when bannerColor was never set.
               Color c = (bannerColor == null) ? Color.black : bannerColor;
               g.setColor(c);
               g.drawString("InstallAnywhere by Macrovision", margin + 1, bannerAscent);
               g.setColor(c);
               g.drawLine(margin + bannerWidth + margin, (bannerAscent / 2) + 1, right,
                      (bannerAscent / 2) + 1);
            } 
        
        }

    }
    
    public void setBackVisible(boolean b){
        backVisible = b;
        // removeAll also drops the progress bar if it was shown, so the panel returns to the full
        // button set including help.
        removeAll();
        initLayout();      
    }
    
    private void layoutButtons(boolean fullSet){
        int alignment = GridBagConstraints.WEST;

        int offset = 1;
        
        // First the help button.
        if (fullSet){
            addConstrained(helpButton, 0, 0, 1, 1, 0, new Insets(2 * margin, margin, margin, 0),
                                alignment, 0, 0);
        }
        // Help takes position 0 of the first argument; back, next and cancel take the following
        // positions in order, so with back hidden next lands at 1 and cancel at 2, and with back
        // shown cancel moves to 3.
        int row = offset;        
        if (backVisible){
             addConstrained(backButton, row, 0, 1, 1, 0, new Insets(2 * margin, margin, margin, 0),
                                alignment, 1, 0);
             row++;
        }     
        
        // The next button takes the spare width unless the back button already does.
        double weightx = backVisible ? 0 : 1;
        addConstrained(nextButton, row, 0, 1, 1, 0, new Insets(2 * margin, margin, margin, 0),
                            GridBagConstraints.EAST, weightx, 0);
        row++;
    
        addConstrained(cancelButton, row, 0, 1, 1, 0, new Insets(2 * margin, margin, margin, margin),
                            GridBagConstraints.EAST, 0, 0);

    }


    // Removes the progress bar, lays the buttons out again without the help button,
    // disables next and enables back.
    public void showReadyState(){
        remove(progressBar);
        layoutButtons(false);
        nextButton.setEnabled(false);
        backButton.setEnabled(true);
        // The cancel button becomes the default only in these two modes; any exception, such as
        // from a panel not yet inside a root pane, is ignored so the state change still completes.
        if (RuntimeSettings.primaryMode || RuntimeSettings.secondaryMode){
           try{getRootPane().setDefaultButton(cancelButton);}catch(Exception ex){}
        }
        validate();
        repaint();
    }
    
    public void removeButtons(){
        remove(cancelButton);        
        remove(nextButton);
        remove(backButton);
        validate();
        repaint();
    }
    
    public InstallProgressDisplay showProgressBar(){

        // Left inset for the bar; with a 74-pixel help button and a margin of 10 it is 174 - 74 +
        // 10 = 110. The help button must already be laid out, since an unsized component reports
        // width 0.
        int pre = 174 - helpButton.getWidth() + margin;
            // The bar takes position 1, the same one back or next uses, and stretches horizontally
            // to fill the spare width.
            addConstrained(progressBar, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, 
                             new Insets(2 * margin, pre, margin, margin), 
                             GridBagConstraints.EAST, 1, 0);
        validate();
        repaint();
        return (InstallProgressDisplay) progressBar;
    }
    
    public InstallProgressDisplay getProgressBar(){
        return (InstallProgressDisplay) progressBar;
    }

    public PanelButton getHelpButton(){
        return helpButton;
    }
    
    public PanelButton getBackButton(){
        return backButton;
    }
    
     public PanelButton getNextButton(){
        return nextButton;
    }
    
    public PanelButton getCancelButton(){
        return cancelButton;
    }
    
    /**
     * Like setShadowed, this only stores the flag and takes effect on the next paint.
     */
    public void setBannerVisible(boolean b){
        bannerVisible = b;
    }
    
}
