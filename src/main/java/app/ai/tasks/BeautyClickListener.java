/*
 * Handles clicks on the big-eyes beauty screen, with the mode chosen at construction. Mode 0 opens
 * a preview of the activity's original bitmap and hides the compare and tip views. Any other mode
 * switches the fragment between its auto and manual modes using the fragment's effectEnabled flag,
 * its seek bar and the views held by its BeautyActivity. The toggle ends by raising
 * BigEyesView.needUpdate and invalidating it.
 */
package app.ai.tasks;

import android.view.View;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.ShowZoomTipUtils;
import com.camera.x.R;

import image.beauty.com.imagebeauty.BeautyActivity;
import image.beauty.com.imagebeauty.view.BigEyesView;

public final class BeautyClickListener implements View.OnClickListener {
    /**
     * 0 selects the preview click; every other value selects the auto/manual toggle.
     */
    public final int mode;
    public final BigEyesFragment owner;

    public BeautyClickListener(BigEyesFragment bigEyesFragment, int i) {
        this.mode = i;
        this.owner = bigEyesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BigEyesFragment bigEyesFragment = this.owner;
        switch (this.mode) {
            case 0:
                try {
                    bigEyesFragment.activity.previewLayout.setVisibility(View.VISIBLE);
                    bigEyesFragment.activity.previewBar.setVisibility(View.VISIBLE);
                    bigEyesFragment.activity.previewImageView.setScaleEnabled(false);
                    BeautyActivity beautyActivity = bigEyesFragment.activity;
                    beautyActivity.previewImageView.setImageBitmap(beautyActivity.originalBitmap);
                    bigEyesFragment.activity.compareView.setVisibility(View.GONE);
                    bigEyesFragment.activity.tipView.setVisibility(View.GONE);
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                // Toggles between the automatic and the manual mode.
                BeautyActivity beautyActivity2 = bigEyesFragment.activity;
                // tipEnabled picks between two variants of the toggle. With it, tipView is hidden
                // when switching to auto and shown again on the way back. Without it, autoOptions
                // and manualOptions are swapped instead and tipView is not touched.
                if (beautyActivity2.tipEnabled) {
                    // effectEnabled false means manual mode is on, so this branch turns auto on.
                    // The strength range becomes 0–100 starting at 50, and applyWarp(50) applies
                    // it immediately.
                    if (!bigEyesFragment.effectEnabled) {
                        beautyActivity2.tipView.setVisibility(View.GONE);
                        ShowZoomTipUtils.show(bigEyesFragment.activity);
                        bigEyesFragment.effectEnabled = true;
                        bigEyesFragment.activity.autoLayout.setVisibility(View.VISIBLE);
                        bigEyesFragment.previewImage.setImageResource(R.drawable.beauty_ic_auto);
                        bigEyesFragment.titleText.setText(R.string.auto);
                        bigEyesFragment.strengthSeekBar.setMax(100);
                        bigEyesFragment.strengthSeekBar.setProgress(50);
                        bigEyesFragment.activity.bigEyesView.setAuto(false);
                        bigEyesFragment.applyWarp(bigEyesFragment.strengthSeekBar.getProgress());
                        String config = ConfigUtils.appConfig;
                    } else {
                        beautyActivity2.tipView.setVisibility(View.VISIBLE);
                        bigEyesFragment.effectEnabled = false;
                        bigEyesFragment.activity.autoLayout.setVisibility(View.GONE);
                        bigEyesFragment.previewImage.setImageResource(R.drawable.beauty_ic_manual);
                        bigEyesFragment.titleText.setText(R.string.manual);
                        // Going back to manual restores the fragment's own maxProgress as the
                        // range and resets progress to 0. No warp is applied on this path.
                        bigEyesFragment.strengthSeekBar.setMax(bigEyesFragment.maxProgress);
                        bigEyesFragment.strengthSeekBar.setProgress(0);
                        bigEyesFragment.activity.bigEyesView.setAuto(true);
                    }
                } else if (!bigEyesFragment.effectEnabled) {
                    ShowZoomTipUtils.show(beautyActivity2);
                    bigEyesFragment.effectEnabled = true;
                    bigEyesFragment.activity.autoLayout.setVisibility(View.VISIBLE);
                    bigEyesFragment.previewImage.setImageResource(R.drawable.beauty_ic_auto);
                    bigEyesFragment.titleText.setText(R.string.auto);
                    bigEyesFragment.strengthSeekBar.setMax(100);
                    bigEyesFragment.strengthSeekBar.setProgress(50);
                    bigEyesFragment.autoOptions.setVisibility(View.VISIBLE);
                    bigEyesFragment.manualOptions.setVisibility(View.GONE);
                    bigEyesFragment.activity.bigEyesView.setAuto(false);
                    bigEyesFragment.applyWarp(bigEyesFragment.strengthSeekBar.getProgress());
                    String config2 = ConfigUtils.appConfig;
                } else {
                    bigEyesFragment.effectEnabled = false;
                    beautyActivity2.autoLayout.setVisibility(View.GONE);
                    bigEyesFragment.previewImage.setImageResource(R.drawable.beauty_ic_manual);
                    bigEyesFragment.titleText.setText(R.string.manual);
                    bigEyesFragment.autoOptions.setVisibility(View.GONE);
                    bigEyesFragment.manualOptions.setVisibility(View.VISIBLE);
                    bigEyesFragment.activity.bigEyesView.setAuto(true);
                }
                // After either branch the compare button is hidden. needUpdate is raised before
                // invalidate, so the next draw of the view sees it.
                bigEyesFragment.activity.compareView.setVisibility(View.GONE);
                BigEyesView bigEyesView = bigEyesFragment.activity.bigEyesView;
                bigEyesView.needUpdate = true;
                bigEyesView.invalidate();
                return;
        }
    }
}
