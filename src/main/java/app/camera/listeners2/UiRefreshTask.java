/*
 * Runnable with two jobs chosen by mode. Mode 0 configures the controls for a newly opened camera:
 * it checks for 4K video sizes and sets up the zoom and exposure sliders from the preview's
 * current state. It also shows or hides the take-photo button and refreshes the shutter and
 * switch-camera controls, then resets the owner's capture indicator. Any other mode asks the
 * activity to refresh its controls. Both modes skip the activity work when the owner has no
 * activity.
 */
package app.camera.listeners2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;

import com.camera.x.R;
import com.ss.camera.MainActivity;
import com.ss.camera.UI.MySeekBar;

import java.util.List;

import app.core.FeatureFlags;
import app.camera.ui2.CaptureIndicator;
import camera.control.CameraController;
import camera.control.CameraController2;
import camera.control.Size;

public final class UiRefreshTask implements Runnable {

    public final int mode;

    public final GestureHandler owner;

    public UiRefreshTask(GestureHandler owner, int mode) {

        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public void run() {
        switch (mode){
            case 0:
            {
                // set up the zoom and exposure controls for the opened camera
                MainActivity activity1 = owner.activity;


                if (activity1!=null){
                    System.currentTimeMillis();

                    // This flag is only ever cleared here. Any size of at least 3840x2160 counts,
                    // so 4096x2160 clears it and 2560x1440 does not.
                    if (activity1.lacks4kVideo) {
                        List<Size> sizes = (List<Size>) activity1.preview.videoQualityHandler.videoSizes;
                        if (sizes != null) {
                            for (Size size : sizes) {
                                if (size.width >= 3840 && size.height >= 2160) {
                                    activity1.lacks4kVideo = false;
                                }
                            }
                        }
                    }

                    System.currentTimeMillis();

                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity1);

                    boolean supports_zoom = activity1.preview.supportsZoom;


                    SeekBar zoom_seek_bar = activity1.findViewById(R.id.zoom_seekbar);

                    if (activity1.preview.supportsZoom) {
                        zoom_seek_bar.setOnSeekBarChangeListener(null); // clear an existing listener - don't want to call the listener when setting up the progress bar to match the existing state

                        zoom_seek_bar.setMax(activity1.preview.maxZoom);


                        CameraController2 cameraController2 = activity1.preview.cameraController;
                        if (cameraController2 != null) {
                            // Without a camera controller the slider keeps whatever progress it
                            // already had.
                            zoom_seek_bar.setProgress(((CameraController) cameraController2).currentZoom);

                        }

                        // %.1f uses the default locale, so a ratio of 2.0 shows as x 2.0, or x 2,0
                        // in some locales.
                        String string = String.format("%.1f", activity1.preview.getZoomRatio());
                        ((MySeekBar) zoom_seek_bar).setTitleText("x " + string);
                        if (!FeatureFlags.isProModeAvailable()) {
                            ((MySeekBar) zoom_seek_bar).showToast = true;
                        }
                        // The listener goes back on only after max and progress are set, so
                        // setting them does not zoom the preview.
                        zoom_seek_bar.setOnSeekBarChangeListener(new ZoomSeekBarListener(activity1, zoom_seek_bar));
                    } else {
                        zoom_seek_bar.setVisibility(View.GONE);
                    }

                    System.currentTimeMillis();

                    View view = activity1.findViewById(R.id.take_photo);
                    // The button is shown unless the preference is set false; hiding uses
                    // INVISIBLE, which keeps its layout space.
                    if( sharedPreferences.getBoolean("preference_show_take_photo", true) ) {
                        view.setVisibility(View.VISIBLE);
                    }
                    else {
                        view.setVisibility(View.INVISIBLE);
                    }

                    System.currentTimeMillis();

                    List<String> supported_flash_values = activity1.preview.supportedFlashValues;

                    System.currentTimeMillis();

                    // With no exposure list, the exposure slider is left untouched, including any
                    // listener it already has.
                    if (activity1.preview.exposures != null) {


                        int min_exposure = activity1.preview.minExposure;
                        SeekBar exposure = activity1.findViewById(R.id.exposure_seekbar);

                        exposure.setOnSeekBarChangeListener(null); // clear an existing listener - don't want to call the listener when setting up the progress bar to match the existing state
                        // The slider runs from 0 to max minus min. With -12..12 the max is 24, and
                        // a current value of 0 sits at progress 12, which ExposureSeekBarListener
                        // maps back by adding min.
                        exposure.setMax(activity1.preview.maxExposure - min_exposure);


                        CameraController2 cc = activity1.preview.cameraController;


                        // No controller means the slider is placed as if compensation were 0.
                        int current_exposure = (cc == null) ? 0 : cc.getExposureCompensation();

                        exposure.setProgress(current_exposure - min_exposure);
                        ((MySeekBar) exposure).setTitleText(activity1.preview.getExposureString(current_exposure));
                        if (!FeatureFlags.isProModeAvailable()) {
                            ((MySeekBar) exposure).showToast = true;
                        }

                        exposure.setOnSeekBarChangeListener(new ExposureSeekBarListener(activity1, min_exposure, exposure));

                    }

                    System.currentTimeMillis();
                    System.currentTimeMillis();
                    System.currentTimeMillis();

                    activity1.uiController.updateShutterButton();

                    System.currentTimeMillis();

                    activity1.uiController.updateSwitchCameraLabel();

                    System.currentTimeMillis();
                    System.currentTimeMillis();
                }
                // The indicator is reset even when there is no activity.
                CaptureIndicator activity2 = owner.indicator;
                if (activity2!=null){
                    activity2.showing = false;
                    activity2.shownAt = 0;
                }

            }
            break;
            default:{
                MainActivity activity = owner.activity;
                if (activity!=null){
                    activity.refreshControls();
                }
            }
            break;
        }

    }
}
