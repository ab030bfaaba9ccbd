/*
 * Builds a fixed text summary of the camera's settings and capabilities once, when the about
 * preference is set up, and shows it in a dialog titled with the clicked preference's title each
 * time that preference is clicked. The summary is composed in the constructor from the values
 * passed in, so the dialog keeps showing those values even if the camera state changes afterwards.
 */
package app.settings;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;

/**
 * Shows what the camera supports, as the about screen was handed it.
 */
public final class AboutPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final AboutPreferenceFragment fragment;
    public final String info;

    public AboutPreferenceClickListener(AboutPreferenceFragment fragment, Preference about, int cameraId, int nCameras,
            String cameraApi, SharedPreferences sharedPreferences, int[] previewWidths, int[] previewHeights,
            int previewWidth, int previewHeight, int[] resolutionWidths, int[] resolutionHeights,
            int resolutionWidth, int resolutionHeight, String[] videoQuality, int[] videoWidths, int[] videoHeights,
            String currentVideoQuality, int videoFrameWidth, int videoFrameHeight, int videoBitRate, int videoFrameRate,
            boolean supportsAutoStabilise, boolean supportsFaceDetection, boolean supportsRaw, boolean supportsHdr,
            boolean supportsExpoBracketing, boolean supportsExposureCompensation, boolean supportsIsoRange,
            boolean supportsExposureTime, boolean supportsWhiteBalanceTemperature, boolean supportsVideoStabilization,
            boolean canDisableShutterSound, Bundle bundle) {
        this.fragment = fragment;
        // Each line is a "label: value" pair and booleans print as true or false; for example
        // camera 0 of 2 reads "Camera: 0 of 2" and a 1920 by 1080 preview reads "Preview: 1920 x
        // 1080".
        this.info = "Camera API: " + cameraApi + "\nCamera: " + cameraId + " of " + nCameras
                + "\nPreview: " + previewWidth + " x " + previewHeight
                + "\nPhoto: " + resolutionWidth + " x " + resolutionHeight
                + "\nVideo: " + videoFrameWidth + " x " + videoFrameHeight + ", " + videoFrameRate + " fps, " + videoBitRate + " bps"
                + "\nFace detection: " + supportsFaceDetection + "\nHDR: " + supportsHdr
                + "\nExposure compensation: " + supportsExposureCompensation
                + "\nVideo stabilization: " + supportsVideoStabilization
                + "\nCan disable shutter sound: " + canDisableShutterSound;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The OK button has no listener, so it only closes the dialog; getActivity() must still
        // return the attached activity when the click arrives.
        new AlertDialog.Builder(fragment.getActivity()).setTitle(preference.getTitle()).setMessage(info)
                .setPositiveButton(android.R.string.ok, null).show();
        // Returning false leaves the click unhandled, so the preference's default click handling
        // still runs after the dialog is shown.
        return false;
    }
}
