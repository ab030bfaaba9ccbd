/*
 * Click listener for the blur screen's toolbar, with the action chosen by the constructor's mode.
 * Modes 2 to 7 switch the activity's own mode field to 1 to 6, showing one tool's panels and views
 * and hiding the rest; clicking the tool that is already active only toggles that tool's secondary
 * panel. Mode 0 saves the current result, gated by purchase preferences, and hands the work to a
 * background thread or an ImageTask depending on the activity's mode. Mode 1, and any value
 * outside 0 to 7, broadcasts "finish_blur_view" and closes the activity.
 */
package app.asynctask;

import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;

import com.bramerel.blur.BlurActivity;

public final class BlurToolClickListener implements View.OnClickListener {

    /**
     * The toolbar action for this listener, separate from BlurActivity.mode, which records the
     * active tool.
     */
    public final int mode;

    public final BlurActivity activity;

    public BlurToolClickListener(BlurActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Every branch returns, so only listener modes that match no case reach the code after the
     * switch.
     */
    public final void onClick(View view) {
        BlurActivity activity;

        final BlurActivity blurActivity;

        final BlurActivity blurActivity5;

        BlurActivity blurActivity6;

        switch (this.mode) {
            case 1:

                blurActivity = this.activity;
                // The broadcast is limited to this app's package; finish then closes the screen,
                // and overridePendingTransition(0, 0) removes the exit animation.
                Intent finishIntent = new Intent("finish_blur_view");
                finishIntent.setPackage(blurActivity.getPackageName());
                blurActivity.sendBroadcast(finishIntent);
                blurActivity.finish();
                blurActivity.overridePendingTransition(0, 0);
                return;

            case 2:


                activity = this.activity;
                // Entering tool 1 hides the other tools' panels and the effect views, shows the
                // plain photo and starts ImageTask 0 with this listener as its argument. A second
                // click toggles optionsPanel instead. Unlike the other tools, entering tool 1
                // leaves optionsPanel's visibility as it was.
                if (activity.mode != 1) {
                    activity.mode = 1;
                    // Panels are set one by one in each entry branch, so a new panel must be shown
                    // or hidden in every case to keep one tool's views from carrying into another.
                    activity.panelMain.setVisibility(View.VISIBLE);
                    activity.panelBlurMode.setVisibility(View.GONE);

                    activity.panelSpotMode.setVisibility(View.GONE);
                    activity.panelBlurStrength.setVisibility(View.GONE);
                    activity.panelDistance.setVisibility(View.GONE);
                    activity.panelGradient.setVisibility(View.GONE);
                    activity.photoView.setVisibility(View.VISIBLE);
                    activity.effectPanel.setVisibility(View.GONE);
                    activity.blurView.setVisibility(View.GONE);
                    activity.sliderPanel.setVisibility(View.GONE);
                    activity.filterPanel.setVisibility(View.GONE);
                    activity.blurVagueView.setVisibility(View.GONE);
                    (new ImageTask(0, this)).execute(new Void[0]);


                } else if (activity.optionsPanel.getVisibility() == View.VISIBLE) {

                    activity.optionsPanel.setVisibility(View.GONE);
                } else {

                    activity.optionsPanel.setVisibility(View.VISIBLE);
                }

                return;

            case 3:


                activity = this.activity;
                // Tools 2 and 3 share blurView and the slider panel. They differ only in the
                // header panel and in the tilt-shift state given to blurView (2 here, 1 for tool
                // 3). A repeat click toggles sliderPanel.
                if (activity.mode != 2) {
                    activity.mode = 2;
                    activity.panelMain.setVisibility(View.GONE);
                    activity.panelBlurMode.setVisibility(View.VISIBLE);

                    activity.panelSpotMode.setVisibility(View.GONE);
                    activity.panelBlurStrength.setVisibility(View.GONE);
                    activity.panelDistance.setVisibility(View.GONE);
                    activity.panelGradient.setVisibility(View.GONE);
                    activity.photoView.setVisibility(View.GONE);
                    activity.effectPanel.setVisibility(View.VISIBLE);
                    activity.blurView.setVisibility(View.VISIBLE);

                    // Skipped when tiltShiftState has not been created, which leaves blurView's
                    // previous state in place.
                    if (activity.blurView.tiltShiftState != null) {
                        activity.blurView.tiltShiftState.setState(2);
                    }

                    activity.sliderPanel.setVisibility(View.VISIBLE);
                    activity.filterPanel.setVisibility(View.GONE);
                    activity.blurVagueView.setVisibility(View.GONE);
                    activity.optionsPanel.setVisibility(View.GONE);


                } else if (activity.sliderPanel.getVisibility() == View.VISIBLE) {

                    activity.sliderPanel.setVisibility(View.GONE);
                } else {

                    activity.sliderPanel.setVisibility(View.VISIBLE);
                }

                return;


            case 4:


                activity = this.activity;
                // Same layout as tool 2, but with the spot panel and tilt-shift state 1.
                if (activity.mode != 3) {
                    activity.mode = 3;
                    activity.panelMain.setVisibility(View.GONE);
                    activity.panelBlurMode.setVisibility(View.GONE);

                    activity.panelSpotMode.setVisibility(View.VISIBLE);
                    activity.panelBlurStrength.setVisibility(View.GONE);
                    activity.panelDistance.setVisibility(View.GONE);
                    activity.panelGradient.setVisibility(View.GONE);

                    activity.photoView.setVisibility(View.GONE);
                    activity.effectPanel.setVisibility(View.VISIBLE);
                    activity.blurView.setVisibility(View.VISIBLE);

                    if (activity.blurView.tiltShiftState != null) {
                        activity.blurView.tiltShiftState.setState(1);
                    }


                    activity.sliderPanel.setVisibility(View.VISIBLE);
                    activity.filterPanel.setVisibility(View.GONE);
                    activity.blurVagueView.setVisibility(View.GONE);
                    activity.optionsPanel.setVisibility(View.GONE);

                } else if (activity.sliderPanel.getVisibility() == View.VISIBLE) {

                    activity.sliderPanel.setVisibility(View.GONE);
                } else {

                    activity.sliderPanel.setVisibility(View.VISIBLE);
                }

                return;

            case 5:


                activity = this.activity;
                // Tools 4 to 6 show blurVagueView with the filter panel, and each picks an
                // effectType (43 here, 42 for tool 5, 41 for tool 6) along with its own seek bar
                // presets and labels. A repeat click toggles filterPanel.
                if (activity.mode != 4) {
                    activity.mode = 4;
                    activity.panelMain.setVisibility(View.GONE);
                    activity.panelBlurMode.setVisibility(View.GONE);

                    activity.panelSpotMode.setVisibility(View.GONE);
                    activity.panelBlurStrength.setVisibility(View.VISIBLE);
                    activity.panelDistance.setVisibility(View.GONE);
                    activity.panelGradient.setVisibility(View.GONE);

                    // Effect 43 makes the seek bar listener write blurStrength and brightness.
                    // effectType is set before the presets below, so a progress listener that
                    // reads it applies those presets to this effect's fields.
                    activity.blurVagueView.effectType = 43;
                    activity.blurVagueView.invalidate();


                    activity.photoView.setVisibility(View.GONE);
                    activity.blurVagueView.setVisibility(View.VISIBLE);
                    activity.filterPanel.setVisibility(View.VISIBLE);


                    activity.seekBar1.setProgress(40);
                    activity.seekBar2.setProgress(35);
                    activity.label1.setText("Strength");
                    activity.label2.setText("Filter");
                    // The label is hidden after the presets, so even if those setProgress calls
                    // reach a listener that shows it, it still ends up hidden.
                    activity.valueLabel.setVisibility(View.GONE);

                    activity.effectPanel.setVisibility(View.GONE);
                    activity.blurView.setVisibility(View.GONE);
                    activity.sliderPanel.setVisibility(View.GONE);
                    activity.optionsPanel.setVisibility(View.GONE);

                } else if (activity.filterPanel.getVisibility() == View.VISIBLE) {

                    activity.filterPanel.setVisibility(View.GONE);
                } else {

                    activity.filterPanel.setVisibility(View.VISIBLE);
                }

                return;


            case 6:


                activity = this.activity;
                if (activity.mode != 5) {
                    activity.mode = 5;
                    activity.panelMain.setVisibility(View.GONE);
                    activity.panelBlurMode.setVisibility(View.GONE);

                    activity.panelSpotMode.setVisibility(View.GONE);
                    activity.panelBlurStrength.setVisibility(View.GONE);
                    activity.panelDistance.setVisibility(View.VISIBLE);
                    activity.panelGradient.setVisibility(View.GONE);

                    // Effect 42 makes the seek bars drive shiftAmount and alphaPercent; the steps
                    // follow the same order as tool 4.
                    activity.blurVagueView.effectType = 42;
                    activity.blurVagueView.invalidate();


                    activity.photoView.setVisibility(View.GONE);
                    activity.blurVagueView.setVisibility(View.VISIBLE);
                    activity.filterPanel.setVisibility(View.VISIBLE);


                    activity.seekBar1.setProgress(70);
                    activity.seekBar2.setProgress(85);
                    activity.label1.setText("Distance");
                    activity.label2.setText("Strength");
                    activity.valueLabel.setVisibility(View.GONE);

                    activity.effectPanel.setVisibility(View.GONE);
                    activity.blurView.setVisibility(View.GONE);
                    activity.sliderPanel.setVisibility(View.GONE);
                    activity.optionsPanel.setVisibility(View.GONE);

                } else if (activity.filterPanel.getVisibility() == View.VISIBLE) {

                    activity.filterPanel.setVisibility(View.GONE);
                } else {

                    activity.filterPanel.setVisibility(View.VISIBLE);
                }

                return;


            case 7:


                activity = this.activity;
                if (activity.mode != 6) {
                    activity.mode = 6;
                    activity.panelMain.setVisibility(View.GONE);
                    activity.panelBlurMode.setVisibility(View.GONE);

                    activity.panelSpotMode.setVisibility(View.GONE);
                    activity.panelBlurStrength.setVisibility(View.GONE);
                    activity.panelDistance.setVisibility(View.GONE);
                    activity.panelGradient.setVisibility(View.VISIBLE);

                    // Effect 41 makes the seek bars drive blurDegree and zoomSpeed; the steps
                    // follow the same order as tool 4.
                    activity.blurVagueView.effectType = 41;
                    activity.blurVagueView.invalidate();


                    activity.photoView.setVisibility(View.GONE);
                    activity.blurVagueView.setVisibility(View.VISIBLE);
                    activity.filterPanel.setVisibility(View.VISIBLE);


                    activity.seekBar1.setProgress(20);
                    activity.seekBar2.setProgress(80);
                    activity.label1.setText("Distance");
                    activity.label2.setText("Strength");
                    activity.valueLabel.setVisibility(View.GONE);

                    activity.effectPanel.setVisibility(View.GONE);
                    activity.blurView.setVisibility(View.GONE);
                    activity.sliderPanel.setVisibility(View.GONE);
                    activity.optionsPanel.setVisibility(View.GONE);

                } else if (activity.filterPanel.getVisibility() == View.VISIBLE) {

                    activity.filterPanel.setVisibility(View.GONE);
                } else {

                    activity.filterPanel.setVisibility(View.VISIBLE);
                }

                return;


            case 0:

                // When neither preference is true and a tool other than 4 is active, only the
                // prime-view broadcast is sent and nothing is saved. Otherwise the branches below
                // run, and a tool mode outside 1 to 6 does nothing.
                blurActivity6 = this.activity;
                // Saving is a premium feature except in mode 4
                if (blurActivity6.mode != 4 &&
                        !PreferenceManager.getDefaultSharedPreferences(blurActivity6).getBoolean("is_remove_ad", false) &&
                        !PreferenceManager.getDefaultSharedPreferences(blurActivity6).getBoolean("is_prime_month", false)) {

                    Intent intent = new Intent("show_prime_view");
                    intent.setPackage(blurActivity6.getPackageName());
                    blurActivity6.sendBroadcast(intent);
                } else if (blurActivity6.mode == 1) {

                    // Tool 1 shows the progress view and runs BlurSaveTask with argument 0 on a
                    // new thread, off the UI thread.
                    blurActivity6.progressView.setVisibility(View.VISIBLE);
                    blurActivity6.progressView.start();
                    (new Thread(new BlurSaveTask(this, 0))).start();
                } else if (blurActivity6.mode == 2 || blurActivity6.mode == 3) {


                    // Tools 2 and 3 cancel any running task first, so currentTask holds one
                    // ImageTask from this path. The new task receives the activity, not this
                    // listener, and is run on originalBitmap.
                    if (blurActivity6.currentTask != null) {

                        blurActivity6.currentTask.cancel(true);
                        blurActivity6.currentTask = null;
                    }

                    blurActivity6.currentTask = new ImageTask(1, this.activity);
                    blurActivity6.currentTask.execute(new Bitmap[]{blurActivity6.originalBitmap});
                } else if (blurActivity6.mode == 4 || blurActivity6.mode == 5 || blurActivity6.mode == 6) {


                    // Tools 4 to 6 share one save path: the progress view plus BlurSaveTask with
                    // argument 1 on a new thread.
                    blurActivity6.progressView.setVisibility(View.VISIBLE);
                    blurActivity6.progressView.start();
                    (new Thread(new BlurSaveTask(this, 1))).start();
                }

                return;
        }

        // Any listener mode outside 0 to 7 lands here and does the same as mode 1: it broadcasts
        // the finish action and closes the screen without animation.
        blurActivity5 = this.activity;

        Intent intent1 = new Intent("finish_blur_view");
        intent1.setPackage(blurActivity5.getPackageName());
        blurActivity5.sendBroadcast(intent1);
        blurActivity5.finish();
        blurActivity5.overridePendingTransition(0, 0);
    }
}
