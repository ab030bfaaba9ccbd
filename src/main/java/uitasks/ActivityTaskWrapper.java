/*
 * Each wrapper carries a mode, a target and an optional value, and run() does one UI job chosen by
 * the mode. For the result modes, run() reaches the owning screen through a chain of casts: from
 * the TempFileTask's source to that holder's target, then to its activity. It then decodes the
 * result with result(). A null bitmap sends control to the screen's own failure method; otherwise
 * the screen's views are filled in. All state lives in the screens; the wrapper only reads its
 * three final fields.
 */
package uitasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.widget.Toast;
import androidx.emoji2.text.w_2;

import com.ss.camera.ai.AIClothImageActivity;
import com.ss.camera.ai.AIEnhanceImageActivity;
import com.ss.camera.ai.AIOldPhotoImageActivity;
import com.ss.camera.ai.AISwapFaceActivity;
import com.ss.camera.ai.ImageExpandActivity;

import java.io.File;

import app.ai.enhance.ClothTaskRunnable;
import app.ai.enhance.EnhanceTaskPollRunnable;
import app.ai.enhance.OldPhotoTaskPollRunnable;
import app.ai.enhance.SaveBitmapTask2;
import app.ai.enhance.SwapFaceFinishRunnable;
import app.ai.enhance.SwapFaceTaskRunnable;
import app.ai.enhance.TaskPollRunnable;
import app.ai.enhance.TaskResponseCallback;
import app.ai.enhance.TempFileTask;
import app.ai.tasks.ActionHandler;
import app.ai.tasks.AiTaskCallback;
import app.core.ToastHelper;
import app.window.ToastUtils;

/**
 * Work of the AI screens that must run on the UI thread; mode picks the job and target what it
 * works on. Modes 4, 8, 11, 14 and 17 show a downloaded result (target the {@link TempFileTask},
 * value its outcome holding the file) on the cloth, enhance, old-photo, face swap and expand
 * screens; 10 ends a save of the old-photo screen (target the {@link SaveBitmapTask2}, value the
 * saved path or null); 12 is the face swap screen's failure (target the screen).
 */
public final class ActivityTaskWrapper implements Runnable {
    /**
     * Its expected type depends on mode, and a target of another type throws ClassCastException
     * when run() casts it.
     */
    public final Object target;
    public final int mode;
    /**
     * Modes that call result() need a non-null w_2 here, because reading k through a null
     * reference throws NullPointerException.
     */
    public final Object value;

    /**
     * Leaves value null, which only suits modes that never read it, such as 12.
     */
    public ActivityTaskWrapper(Object target, int mode) {
        this(target, mode, null);
    }

    public ActivityTaskWrapper(Object target, int mode, Object value) {
        this.target = target;
        this.mode = mode;
        this.value = value;
    }

    @Override
    public void run() {
        // Any mode other than 4, 8, 10, 11, 12 and 14 falls through to the default branch, which
        // treats target as an expand-screen result.
        switch (this.mode) {
            case 4: {
                AIClothImageActivity activity = ((ClothTaskRunnable) ((ActionHandler) ((TempFileTask) this.target).source).target).activity;
                Bitmap bitmap = result();
                // The dialog is closed before the bitmap is checked, so it also closes on failure;
                // clearing the field keeps a later call from dismissing it again.
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                    activity.loadingDialog = null;
                }
                if (bitmap == null) {
                    activity.onTaskFailed();
                    return;
                }
                activity.previewImage.setImageBitmap(bitmap);
                activity.resultLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 8: {
                AIEnhanceImageActivity activity = ((EnhanceTaskPollRunnable) ((ActionHandler) ((TempFileTask) this.target).source).target).activity;
                Bitmap bitmap = result();
                if (bitmap == null) {
                    // This returns before ToastHelper.dismiss, so only a decoded bitmap reaches
                    // the dismiss and showResult steps.
                    activity.runTaskOnUiThread();
                    return;
                }
                ToastHelper.dismiss();
                activity.resultBitmap = bitmap;
                showResult(bitmap, activity.imageView, activity.compareButton, activity.reportButton, activity.generateButton);
                return;
            }
            case 10: {
                AIOldPhotoImageActivity activity = ((SaveBitmapTask2) this.target).owner.activity;
                activity.loadingView.stop();
                activity.loadingView.setVisibility(View.GONE);
                // Any non-null value counts as saved; its type is never checked.
                ToastUtils.makeText(activity, this.value == null ? "Save failed" : "Saved", Toast.LENGTH_SHORT).show();
                return;
            }
            case 11: {
                AIOldPhotoImageActivity activity = ((TaskPollRunnable) ((AiTaskCallback) ((TempFileTask) this.target).source).target).activity;
                Bitmap bitmap = result();
                // On failure this returns before the loading view is stopped; only the success
                // path below stops and hides it here.
                if (bitmap == null) {
                    activity.onTaskFailed();
                    return;
                }
                activity.loadingView.stop();
                activity.loadingView.setVisibility(View.GONE);
                activity.resultBitmap = bitmap;
                activity.resultView.setImageBitmap(bitmap);
                activity.resultView.setVisibility(View.VISIBLE);
                activity.generateButton.setText("Save");
                return;
            }
            case 12: {
                AISwapFaceActivity activity = (AISwapFaceActivity) this.target;
                ToastHelper.dismiss();
                ToastUtils.makeText(activity, "Generation failed, please try again", Toast.LENGTH_LONG).show();
                // Runs synchronously on the current thread, after the toast is shown, with this
                // wrapper and 0.
                new SwapFaceFinishRunnable(this, 0).run();
                return;
            }
            case 14: {
                AISwapFaceActivity activity = ((SwapFaceTaskRunnable) ((TaskResponseCallback) ((TempFileTask) this.target).source).target).activity;
                Bitmap bitmap = result();
                if (bitmap == null) {
                    activity.runTaskOnUiThread();
                    return;
                }
                ToastHelper.dismiss();
                activity.resultBitmap = bitmap;
                // Unlike the enhance branch, this branch makes the image view visible before
                // handing it to showResult.
                activity.imageView.setVisibility(View.VISIBLE);
                showResult(bitmap, activity.imageView, activity.compareButton, activity.reportButton, activity.generateButton);
                return;
            }
            default: {
                // Here the holder chain goes through TaskResponseCallback and
                // OldPhotoTaskPollRunnable to reach the expand screen.
                ImageExpandActivity activity = ((OldPhotoTaskPollRunnable) ((TaskResponseCallback) ((TempFileTask) this.target).source).target).activity;
                Bitmap bitmap = result();
                if (bitmap == null) {
                    activity.onTaskFailed();
                    return;
                }
                activity.resultBitmap = bitmap;
                // The compare view gets the screen's source bitmap and the new result before the
                // loading and original layouts are hidden.
                activity.compareView.setImages(activity.sourceBitmap, bitmap);
                activity.loadingLayout.setVisibility(View.GONE);
                activity.originalLayout.setVisibility(View.GONE);
                activity.resultLayout.setVisibility(View.VISIBLE);
                activity.generateButton.setText("Save");
                return;
            }
        }
    }

    /**
     * Shows the result on the enhance and face swap screens: the image, the compare and report
     * buttons, and "Save" on the generate button.
     */
    private static void showResult(Bitmap bitmap, ImageView image, View compare, View report, TextView generate) {
        // Shared by modes 8 and 14 so both screens end in the same visible state.
        image.setImageBitmap(bitmap);
        compare.setVisibility(View.VISIBLE);
        report.setVisibility(View.VISIBLE);
        generate.setText("Save");
    }

    /**
     * The downloaded result as a bitmap, or null when the file cannot be read.
     */
    private Bitmap result() {
        // A k that is not a File, including null, gives null. BitmapFactory.decodeFile also
        // returns null when the file cannot be decoded. For example, a File holding a valid image
        // gives a bitmap, and a String gives null.
        Object body = ((w_2) this.value).k;
        return body instanceof File ? BitmapFactory.decodeFile(((File) body).getPath()) : null;
    }
}
