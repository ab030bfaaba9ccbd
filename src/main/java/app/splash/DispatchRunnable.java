package app.splash;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.alriDex.AlriDexActivity;
import com.alriDex.BgWebActivity;
import com.camera.x.R;
import com.image.singleselector.videoclip.VideoTrimActivity;
import com.jalrevik.CutOutEditActivity;
import com.lanbetec.editimagesingleselector.LandeTixActivity;
import com.ss.camera.ai.AIClothImageActivity;

import app.ai.enhance.ClothMessageRunnable;
import app.ai.enhance.TaskPollRunnable;
import app.ai.enhance.TaskResponseCallback;
import app.ai.tasks.BeautyMenuFragment;
import app.ai.tasks.ModeController;
import app.asynctask.ImageTask;
import app.core.Mp4Cropper;
import app.core.ScreenUtils;
import app.edit.listeners.EditorActionHandler;
import app.gallery.production.ImageListUpdater;
import app.gallery.production.ImageSelectCallback;
import app.landetix.LayoutSizeTask;
import video.TrimWorker;
import video.VideoTrimClickListener;
import video.VideoTrimSaveTask;

/**
 * One Runnable for many posted steps; kind says which step runs and what target is:
 * 1 ModeController, 2 BeautyMenuFragment, 3 a shown Dialog, 4 EditorActionHandler over an
 * AlriDexActivity, 6 ImageTask over an AlriDexActivity, 7 and 8 VideoTrimClickListener,
 * 9 TrimWorker, 10 ImageListUpdater, 11 ImageSelectCallback, 23 ClothMessageRunnable and
 * 27 TaskResponseCallback over a TaskPollRunnable. A mismatched pair throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // The edit layout has been applied; the picture is set again so it is fitted to
                // the resized preview.
                ModeController controller = (ModeController) target;
                controller.editorBinding.previewImage.setImageBitmap(controller.editorBinding.currentBitmap);
                return;
            }
            case 2: {
                // The menu slides in. After the third time the shorter delay is used.
                BeautyMenuFragment fragment = (BeautyMenuFragment) target;
                if (fragment.itemLayout == null || fragment.beautyActivity == null) {
                    return;
                }
                fragment.itemLayout.startAnimation(AnimationUtils.loadAnimation(fragment.beautyActivity, R.anim.activity_in));
                android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.beautyActivity);
                int times = prefs.getInt("beauty_anim_times", 0) + 1;
                prefs.edit().putInt("beauty_anim_times", times).putBoolean("is_beauty_anim_three_times", times >= 3).apply();
                return;
            }
            case 3: {
                // The dialog was shown without focus so the system bars stay hidden; now that it
                // is up, it may take focus.
                ((Dialog) target).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                return;
            }
            case 4: {
                // The keyboard is down: the typed words are searched in the web backgrounds.
                AlriDexActivity activity = (AlriDexActivity) ((EditorActionHandler) target).target;
                Intent intent = new Intent(activity, BgWebActivity.class);
                intent.putExtra("search_name", activity.searchEditText.getText().toString());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_in, 0);
                return;
            }
            case 6: {
                // The cut-out is ready in CutOutEditActivity's static fields; the backgrounds start
                // on the transparent one, which saves the cut as it is, and the editor opens.
                AlriDexActivity activity = (AlriDexActivity) ((ImageTask) target).target;
                AlriDexActivity.applyTransparentBackground(activity);
                Intent intent = new Intent(activity, CutOutEditActivity.class);
                intent.putExtra("input_file_path", activity.inputFilePath);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_in, 0);
                return;
            }
            case 7: {
                // The player was busy; the play toggle is tried again.
                VideoTrimClickListener listener = (VideoTrimClickListener) target;
                listener.onClick(listener.activity.playButton);
                return;
            }
            case 8: {
                // Runs on a worker thread: cuts the chosen range into outputPath, then reports on
                // the UI thread (action 0 saved, any other failed).
                VideoTrimClickListener listener = (VideoTrimClickListener) target;
                VideoTrimActivity activity = listener.activity;
                int action;
                try {
                    Mp4Cropper.cropFile(activity.videoPath, activity.outputPath, activity.trimStart, activity.trimEnd);
                    action = 0;
                } catch (Exception | OutOfMemoryError e) {
                    action = 1;
                }
                activity.runOnUiThread(new VideoTrimSaveTask(this, action));
                return;
            }
            case 9: {
                // The video size is known: a wide video fills the screen width, a tall one is
                // sized from the thumbnail strip's height once that is laid out.
                VideoTrimActivity activity = ((TrimWorker) target).activity;
                float width = activity.videoWidth;
                float height = activity.videoHeight;
                if (width >= height) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.trimContainer.getLayoutParams();
                    params.width = ScreenUtils.getScreenWidth();
                    params.height = Math.round(ScreenUtils.getScreenWidth() / (width / height));
                    activity.trimContainer.setLayoutParams(params);
                } else {
                    activity.getWindow().getDecorView().postDelayed(new LayoutSizeTask(this, height / width, 2), 300L);
                }
                return;
            }
            case 10: {
                // The loaded list is on the activity; the grid shows it.
                LandeTixActivity activity = ((ImageListUpdater) target).activity;
                activity.imageAdapter.notifyDataSetChanged();
                return;
            }
            case 11: {
                ImageSelectCallback callback = (ImageSelectCallback) target;
                callback.activity.imageAdapter.notifyDataSetChanged();
                callback.updateSelectedCount(callback.activity.imageAdapter.selectedItems.size());
                return;
            }
            case 23: {
                // The loading dialog made off the UI thread is shown here.
                AIClothImageActivity activity = ((ClothMessageRunnable) target).activity;
                Object dialog = activity.loadingDialog;
                if (dialog instanceof Dialog && !((Dialog) dialog).isShowing() && !activity.isFinishing()) {
                    ((Dialog) dialog).show();
                }
                return;
            }
            case 27: {
                // The task is still running: its status is asked again.
                TaskPollRunnable poll = (TaskPollRunnable) ((TaskResponseCallback) target).target;
                new Thread(new TaskPollRunnable(poll.activity, poll.taskId, poll.requestId, 0)).start();
                return;
            }
            default:
                return;
        }
    }
}
