/*
 * Spaces a row of camera buttons evenly across the screen by turning the first button's width and
 * the screen size into left margins, which are applied through each button's RelativeLayout
 * parameters. run() reads measured widths, so it only gives sensible results after layout has
 * sized the buttons. In the CameraX edition five slots are laid out and the second button's margin
 * is also published to AppFlags. Otherwise four slots are used and the second button is left where
 * it is. The first, third and fourth buttons always share one slot.
 */
package app.camera.ui2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.core.AppFlags;
import app.core.FeatureFlags;
import app.core.ScreenUtils;

/**
 * Task for calculating and setting button positions in the camera interface.
 * Handles dynamic layout positioning based on screen dimensions and feature flags.
 */
public final class ButtonLayoutTask implements Runnable {
    public final ImageView indicatorView;
    public final ImageButton secondButton;
    public final ImageButton thirdButton;
    public final ImageButton fourthButton;
    public final ImageButton fifthButton;
    public final ImageButton firstButton;
    public final CameraUiController owner;

    public ButtonLayoutTask(CameraUiController owner, ImageButton button1, ImageView displayView, ImageButton button2, ImageButton button3, ImageButton button4, ImageButton button5) {

        this.owner = owner;
        this.firstButton = button1;
        this.indicatorView = displayView;
        this.secondButton = button2;
        this.thirdButton = button3;
        this.fourthButton = button4;
        this.fifthButton = button5;
    }

    @Override
    public final void run() {
        // Each button is viewed as a plain View so its layout parameters can be read, cast to
        // RelativeLayout.LayoutParams and written back.
        View fifthView = (View) this.fifthButton;
        View fourthView = (View) this.fourthButton;
        View thirdView = (View) this.thirdButton;
        View secondView = (View) this.secondButton;
        View firstView = (View) this.firstButton;

        // Any exception, such as a ClassCastException from a parent that is not a RelativeLayout,
        // ends run() quietly and leaves the margins that were not yet applied unchanged.
        try {
            int[] screenSize;
            int btnWidth, betweenBtnWidth;

            screenSize = ScreenUtils.getScreenSize(this.owner.activity);
            // Every button is spaced as if it had the first button's width; before layout this is
            // 0, so the gap becomes the whole screen value divided by the gap count.
            btnWidth = this.firstButton.getWidth();

            this.indicatorView.getWidth();
            if (!FeatureFlags.isCameraXEdition()) {
                // Four buttons and three gaps fill the width; with a width of 1080 and buttons of
                // 150, the gap is (1080 - 600) / 3 = 160, so slot 1 starts at 310 and slot 2 at
                // 620.
                betweenBtnWidth = (screenSize[0] - 4 * btnWidth) / 3;
            } else {
                // Five buttons and four gaps; with 1080 and 150 the gap is (1080 - 750) / 4 = 82
                // after integer division, and the second button lands at slot 3, (150 + 82) * 3 =
                // 696.
                betweenBtnWidth = (screenSize[0] - 5 * btnWidth) / 4;
                RelativeLayout.LayoutParams secondBtn_params = (RelativeLayout.LayoutParams) secondView.getLayoutParams();
                secondBtn_params.leftMargin = (btnWidth + betweenBtnWidth) * 3;
                secondView.setLayoutParams(secondBtn_params);
                // The margin is stored globally so other code can read where the second button was
                // placed.
                AppFlags.secondButtonLeftMargin = secondBtn_params.leftMargin;
            }

            RelativeLayout.LayoutParams firstBtn_params = (RelativeLayout.LayoutParams) firstView.getLayoutParams();

            firstBtn_params.leftMargin = btnWidth + betweenBtnWidth;

            RelativeLayout.LayoutParams thirdBtn_params = (RelativeLayout.LayoutParams) thirdView.getLayoutParams();
            thirdBtn_params.leftMargin = firstBtn_params.leftMargin;
            RelativeLayout.LayoutParams fourthBtn_params = (RelativeLayout.LayoutParams) fourthView.getLayoutParams();
            // The fifth button takes slot 2, two button-plus-gap steps from the left edge.
            int fifthLeftMargin = (btnWidth + betweenBtnWidth) * 2;
            fourthBtn_params.leftMargin = firstBtn_params.leftMargin;

            RelativeLayout.LayoutParams fifthBtn_params = (RelativeLayout.LayoutParams) fifthView.getLayoutParams();
            fifthBtn_params.leftMargin = fifthLeftMargin;
            // All margins are computed first and only then written back with setLayoutParams,
            // which requests a new layout pass.
            firstView.setLayoutParams(firstBtn_params);
            fifthView.setLayoutParams(fifthBtn_params);
            thirdView.setLayoutParams(thirdBtn_params);
            fourthView.setLayoutParams(fourthBtn_params);
        } catch (Exception e) {
            // Failures during button positioning are ignored
        }
    }
}
