/*
 * Saves the bitmap as a PNG in the app's files directory and opens PicViewActivity with that
 * file's absolute path under "image_file"; a null bitmap or a failed write opens nothing.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.base.common.imageanim.PicViewActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Opens an AI result full screen in {@link PicViewActivity}, from a copy in the app's files.
 */
public final class ResultLauncher {
    private ResultLauncher() {
    }

    public static void open(Activity activity, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // The name is fixed, so each call overwrites the previous result.
        File file = new File(activity.getFilesDir(), "ai_result.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return;
        }
        Intent intent = new Intent(activity, PicViewActivity.class);
        intent.putExtra("image_file", file.getAbsolutePath());
        activity.startActivity(intent);
    }
}
