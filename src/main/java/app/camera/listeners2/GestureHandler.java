package app.camera.listeners2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.base.common.utils.SaveBitmapUtils;
import com.bumptech.glide.manager.StorageUtils;
import com.camera.x.R;
import com.ss.camera.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.camera.ui2.CaptureIndicator;

/**
 * What the preview asks of the camera screen: the settings it reads, where and how a taken
 * picture is saved, and the state of the controls while the camera works.
 */
public final class GestureHandler {
    public final MainActivity activity;
    public final SharedPreferences preferences;
    public final StorageUtils storageUtils;
    public final UiState uiState = new UiState();
    public final CaptureIndicator indicator = new CaptureIndicator();
    public final ArrayList pendingItems = new ArrayList();
    public MediaRecorder recorder = new MediaRecorder();
    public boolean running;
    public File outputFile;
    public Uri outputUri;
    public File lastSavedFile;

    /**
     * The state of the capture indicator and overlay, and whether a capture is in progress.
     */
    public static final class UiState {
        public boolean indicatorVisible, overlayVisible, active;
    }

    public GestureHandler(MainActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        this.storageUtils = new StorageUtils(activity);
    }

    public Context getContext() {
        return activity;
    }

    public boolean isVideoMode() {
        return activity.preview != null && activity.preview.isVideo;
    }

    /**
     * 1 standard, 2 DRO, 3 HDR, 4 exposure bracketing, as the photo mode setting says.
     */
    public int getPhotoMode() {
        String mode = preferences.getString("preference_photo_mode", "preference_photo_mode_std");
        switch (mode) {
            case "preference_photo_mode_dro":
                return 2;
            case "preference_photo_mode_hdr":
                return 3;
            case "preference_photo_mode_expo_bracketing":
                return 4;
            default:
                return 1;
        }
    }

    public boolean isExpoMode() {
        return getPhotoMode() == 4;
    }

    /**
     * The last known position, when location is switched on and may be read; null otherwise.
     */
    public Location getLocation() {
        if (!preferences.getBoolean("preference_location", false)) {
            return null;
        }
        try {
            LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * While the camera works (a photo being taken), the controls are hidden; after, shown again.
     */
    public void setPreviewEnabled(boolean inOperation) {
        uiState.active = inOperation;
        activity.findViewById(R.id.bottom_bar).setVisibility(inOperation ? View.INVISIBLE : View.VISIBLE);
    }

    public void notifyFlag(boolean locked) {
        activity.uiController.setExposureLockIcon(locked);
    }

    public void onRecordingTick(long remainingMillis) {
        activity.showHint(16, String.valueOf(remainingMillis / 1000));
    }

    public void applyBitmap(Bitmap bitmap) {
        activity.showGalleryThumbnail(bitmap);
    }

    /**
     * Saves the JPEG data of a capture. A processed mode (firstFlag) keeps only its middle frame
     * unless saveAll asks for every frame. Returns whether all went to storage.
     */
    public boolean saveImages(boolean firstFlag, boolean saveAll, ArrayList images, Date date) {
        if (images == null || images.isEmpty()) {
            return false;
        }
        ArrayList toSave = new ArrayList();
        if (firstFlag && !saveAll) {
            toSave.add(images.get(images.size() / 2));
        } else {
            toSave.addAll(images);
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(date);
        try {
            for (int i = 0; i < toSave.size(); i++) {
                byte[] data = (byte[]) toSave.get(i);
                String fileName = name + (toSave.size() > 1 ? "_" + i : "") + ".jpg";
                if (storageUtils.isUsingSAF()) {
                    Uri uri = storageUtils.createDocument(fileName, "image/jpeg");
                    try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                        out.write(data);
                    }
                } else {
                    File folder = StorageUtils.k(preferences.getString("preference_save_location", "Camera X"));
                    folder.mkdirs();
                    File file = new File(folder, fileName);
                    // Shots within one second (a burst) are kept under the next free number.
                    for (int n = 1; file.exists(); n++) {
                        file = new File(folder, fileName.replace(".jpg", "_" + n + ".jpg"));
                    }
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(data);
                    }
                    lastSavedFile = file;
                    SaveBitmapUtils.addImageToGallery(activity, file.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            return false;
        }
        final byte[] last = (byte[]) toSave.get(toSave.size() - 1);
        activity.runOnUiThread(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            Bitmap thumbnail = BitmapFactory.decodeByteArray(last, 0, last.length, options);
            if (thumbnail != null) {
                applyBitmap(thumbnail);
            }
        });
        return true;
    }
}
