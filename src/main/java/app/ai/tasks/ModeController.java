/*
 * Switches the beauty editor between its main screen and an edit screen through two FilterFragment
 * overrides. prepareEditView sets edit mode 9, swaps the main panel for the edit panel, turns off
 * image scaling and enlarges the bottom bar. resetImageView sets the mode back to MODE_NONE, puts
 * the current bitmap back in the preview, turns scaling on again and restores the original sizes.
 * Both cast editorBinding to BeautyActivity, so the host must be one.
 */
package app.ai.tasks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.core.DensityUtils;
import app.splash.DispatchRunnable;
import app.crop.FilterFragment;

import image.beauty.com.imagebeauty.BeautyActivity;

public class ModeController extends FilterFragment {
    public static final int MODE_NONE = 0;

    @Override
    public final void resetImageView() {
        // The cast is outside the try, so a host of another type throws here instead of being
        // ignored.
        BeautyActivity editorBinding = (BeautyActivity) this.editorBinding;
        try {
            editorBinding.editMode = MODE_NONE;
            editorBinding.primaryIcon.setVisibility(View.GONE);
            editorBinding.secondaryIcon.setVisibility(View.GONE);

            editorBinding.previewImage.setImageBitmap(editorBinding.currentBitmap);
            editorBinding.previewImage.setScaleEnabled(true);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) editorBinding.compareButton.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dpToPx(5.0f);
            editorBinding.compareButton.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) editorBinding.bottomBar.getLayoutParams();
            // Width -1 is MATCH_PARENT; the bar goes back to 70 dp from the 105 dp that
            // prepareEditView sets.
            layoutParams2.width = -1;
            layoutParams2.height = DensityUtils.dpToPx(70.0f);
            editorBinding.bottomBar.setLayoutParams(layoutParams2);
        } catch (Exception unused) {
        }
    }

    @Override
    public final void prepareEditView() {
        BeautyActivity editorBinding = (BeautyActivity) this.editorBinding;
        editorBinding.editMode = 9;
        editorBinding.mainPanel.setVisibility(View.GONE);
        editorBinding.primaryIcon.setVisibility(View.GONE);
        editorBinding.secondaryIcon.setVisibility(View.GONE);
        editorBinding.editPanel.setVisibility(View.VISIBLE);
        editorBinding.previewImage.setScaleEnabled(false);

        // The compare button sits 70 dp up here, against 5 dp in resetImageView, and gets a
        // FilterType touch listener.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) editorBinding.compareButton.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dpToPx(70.0f);
        editorBinding.compareButton.setLayoutParams(layoutParams);
        editorBinding.compareButton.setOnCompareTouchListener(new FilterType(0, this));
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) editorBinding.bottomBar.getLayoutParams();
        layoutParams2.width = -1;
        layoutParams2.height = DensityUtils.dpToPx(105.0f);
        editorBinding.bottomBar.setLayoutParams(layoutParams2);
        // The DispatchRunnable is posted on the window's decor view to run 200 ms later.
        editorBinding.getWindow().getDecorView().postDelayed(new DispatchRunnable(1, this), 200L);
    }

}
