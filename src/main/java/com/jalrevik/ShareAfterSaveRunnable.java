/*
 * Runs when a BackgroundImageTask owned by a CutOutSaveTask has finished saving. On success it
 * opens ShareActivity with the saved path, applies the slide-in transition, and registers the file
 * with the gallery. On failure it shows an error toast. In either case it then clears the task's
 * saveOption.
 */
package com.jalrevik;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.base.common.ShareActivity;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;

import app.action.BackgroundImageTask;
import app.window.ToastUtils;

public final class ShareAfterSaveRunnable implements Runnable {
    public final BackgroundImageTask owner;
    public final Boolean success;

    public ShareAfterSaveRunnable(BackgroundImageTask backgroundTaskRunner, Boolean bl) {
        this.owner = backgroundTaskRunner;
        this.success = bl;
    }

    @Override
    public final void run() {
        // The Boolean is unboxed here, so the owner must pass a non-null value.
        if (this.success.booleanValue()) {
            Intent intent = new Intent((Context)((CutOutSaveTask)this.owner.owner).activityRef.get(), ShareActivity.class);
            // Tells ShareActivity that it was opened from the cut-out flow rather than from the
            // camera.
            intent.putExtra("enter_from_camera", false);
            CutOutSaveTask cutOutSaveTask = (CutOutSaveTask)this.owner.owner;
            intent.putExtra("extra_output", cutOutSaveTask.outputPath);
            ((CutOutActivity)cutOutSaveTask.activityRef.get()).startActivity(intent);
            ((CutOutActivity)cutOutSaveTask.activityRef.get()).overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);
            // The file is added to the gallery after the share screen has been started, using the
            // application context and the same outputPath.
            SaveBitmapUtils.addImageToGallery(((CutOutActivity)cutOutSaveTask.activityRef.get()).getApplicationContext(), cutOutSaveTask.outputPath);
        } else {
            ToastUtils.makeText((Context)((CutOutSaveTask)this.owner.owner).activityRef.get(), R.string.error, Toast.LENGTH_SHORT).show();
        }
        ((CutOutSaveTask)this.owner.owner).saveOption = null;
    }
}
