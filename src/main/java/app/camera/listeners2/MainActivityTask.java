/*
 * A Runnable that carries one of the main camera screen's deferred jobs, chosen by taskId. The
 * jobs are the preview-ready and delayed-start callbacks, layout refresh, collapsing the function
 * panel, the resume and pause sequences for preview, sensors and sounds, capturing a cover frame,
 * orientation, tips, text-to-speech setup, screen size, and copying a placeholder video. Tasks 5
 * and 6 mirror each other: one starts the preview, registers sensors and loads sounds, and the
 * other undoes those steps. Task 7 posts its results back through runOnUiThread. An id with no
 * case falls to the default, which shows a save-failed toast.
 */
package app.camera.listeners2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import com.ss.camera.MainActivity;

import java.io.File;

import app.support.NetworkUtils;
import app.core.BitmapFilter;
import app.core.FeatureFlags;
import app.core.ScreenUtils;
import app.window.ToastUtils;
import app.sticker4.UiTaskRunnable;
import camera.CameraGlView;
import androidx.appcompat.app.AppCompatActivity;
import files.FileUtils2;

public final class MainActivityTask implements java.lang.Runnable {
    /**
     * Ids 0 to 13 have cases in run, and any other value shows the save-failed toast.
     */
    public final int taskId;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    /**
     * Always builds task 6, the pause sequence.
     */
    public MainActivityTask(MainActivity activity, long delayMs) {
        this.taskId = 6;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                this.activity.onPreviewReady();
                return;
            // Cases 1 and 2 do the same thing: re-run the layout, then refresh the controller only
            // if it has been created.
            case 1: {
                MainActivity activity = this.activity;
                activity.updateLayout();

                if (activity.uiController != null) {
                    activity.uiController.refresh();
                }

                break;
            }
            case 2: {
                MainActivity activity = this.activity;
                activity.updateLayout();
                if (activity.uiController != null) {
                    activity.uiController.refresh();
                }

                break;
            }
            case 3: {
                MainActivity activity = this.activity;
                View llFunction = activity.findViewById(R.id.ll_function);
                View conceal = activity.findViewById(R.id.conceal_circle);
                activity.findViewById(R.id.conceal).setVisibility(View.INVISIBLE);

                // The pivot sits at the panel's right edge, so scaling X to 0 over 400 ms
                // collapses the panel toward that edge. The end listener gets both the panel and
                // the conceal circle.
                final float pivotX = llFunction.getWidth();
                llFunction.setPivotX(pivotX);
                android.view.ViewPropertyAnimator viewPropertyAnimator = llFunction.animate();
                viewPropertyAnimator.setListener(new AnimationEndListener(llFunction, conceal, 0)).scaleX(0.0f).setDuration(400L).start();

                // Set as soon as the animation starts, not when it ends, so the panel already
                // reads as hidden during the 400 ms collapse.
                activity.functionPanelHidden = true;

                break;
            }
            case 4:
                this.activity.onDelayedStart();
                return;
            // Resume sequence. If reading the feature flag throws, the whole task is abandoned,
            // including sensor registration and sound loading.
            case 5: {
                boolean featureEnabled;
                try {
                    featureEnabled = FeatureFlags.isEnabled();
                } catch (java.lang.Exception e) {
                    return;
                }

                MainActivity activity = this.activity;
                try {
                    // Preview start rule: with the flag off, always start. With the flag on and
                    // keepPreview, start only when previewRequest is 1, then clear it. With the
                    // flag on without keepPreview, always start and clear any pending request. For
                    // example, flag on, keepPreview true and previewRequest 0 leaves the preview
                    // alone.
                    if (!featureEnabled) {
                        activity.preview.startPreview();
                    } else if (activity.keepPreview) {
                        if (activity.previewRequest == 1) {
                            activity.preview.startPreview();
                            activity.previewRequest = 0;
                        }
                    } else {
                        activity.preview.startPreview();
                        if (activity.previewRequest == 1) {
                            activity.previewRequest = 0;
                        }
                    }
                } catch (Exception e) {
                }

                // Runs even if starting the preview threw, because that failure was swallowed
                // above. An exception in any step here skips the remaining steps of this block.
                try {
                    // Rate 3 is SensorManager.SENSOR_DELAY_NORMAL. Task 6 unregisters both
                    // listeners.
                    activity.sensorManager.registerListener(activity.orientationSensorListener, activity.orientationSensor, 3);
                    activity.sensorManager.registerListener(activity.motionSensorListener, activity.motionSensor, 3);
                    activity.orientationEventListener.enable();

                    activity.updateControls();
                    activity.updateFilter();

                    MainActivity.resumeExtras(activity);

                    // Sound ids are stored keyed by their raw resource id so playback can look
                    // them up. Each load checks soundPool because task 6 sets it to null.
                    if (activity.soundPool != null) {
                        int beepId = activity.soundPool.load(activity, R.raw.beep, 1);
                        activity.soundIds.put(R.raw.beep, beepId);
                    }

                    if (activity.soundPool != null) {
                        int beepHiId = activity.soundPool.load(activity, R.raw.beep_hi, 1);
                        activity.soundIds.put(R.raw.beep_hi, beepHiId);
                    }
                } catch (Exception e) {
                }

                break;
            }
            // Pause sequence: sensors, orientation, session helper, overlay, recorder and sound
            // pool are released in that order, and the interface is marked stopped with pending
            // items dropped. All of it sits in one try, so an exception at any step skips every
            // step after it.
            case 6: {
                MainActivity activity = this.activity;

                try {
                    activity.sensorManager.unregisterListener(activity.orientationSensorListener);
                    activity.sensorManager.unregisterListener(activity.motionSensorListener);
                    activity.orientationEventListener.disable();
                    if (activity.sessionHelper != null) {
                        activity.sessionHelper.setActive(false);
                        activity.sessionHelper = null;
                    }

                    if (activity.overlayView != null) {
                        activity.detachOverlay();
                        activity.overlayView.destroy();
                        activity.overlayView = null;
                    }

                    activity.applicationInterface.recorder.release();
                    if (activity.soundPool != null) {
                        activity.soundPool.release();
                        activity.soundPool = null;
                        // soundIds is cleared together with the pool, so the soundPool null checks
                        // in task 5 also guard soundIds.
                        activity.soundIds = null;
                    }

                    activity.applicationInterface.running = false;
                    activity.applicationInterface.pendingItems.clear();
                    activity.applicationInterface.uiState.active = false;
                    // Stops the preview under the same flag and keepPreview rule that task 5 uses
                    // to start it. previewRequest is not consulted here.
                    if (!FeatureFlags.isEnabled()) {
                        activity.preview.stopPreview();
                    } else if (!activity.keepPreview) {
                        activity.preview.stopPreview();
                    }

                    long currentTime = System.currentTimeMillis();
                    if (activity.recording) {
                        activity.stopRecording();
                    }

                    activity.resetZoomBar();
                    activity.resetExposureBar();
                } catch (Exception ignored) {
                }

                return;
            }
            case 7: {
                MainActivity activity = this.activity;
                Bitmap bitmap = null;

                // glView can be null, in which case no frame is captured and the fallback UI task
                // runs instead.
                CameraGlView glView = activity.preview.glView;
                if (glView != null) {
                    bitmap = glView.getBitmap();
                }

                if (bitmap != null) {
                    // The raw frame is posted first so something is shown even if filtering fails.
                    // The filtered copy follows as a second post, and an Exception or
                    // OutOfMemoryError in the filter leaves only the raw frame.
                    activity.runOnUiThread(new CoverFrameTask(this, bitmap, 0));

                    try {
                        Bitmap filtered = BitmapFilter.apply(activity, bitmap);
                        activity.runOnUiThread(new CoverFrameTask(this, filtered, 1));
                    } catch (Exception | OutOfMemoryError ignored) {
                    }
                } else {
                    activity.runOnUiThread(new UiTaskRunnable(10, this));
                }

                break;
            }
            case 8: {
                MainActivity activity = this.activity;
                // Reads the current display rotation and pushes it to the preview so its
                // orientation matches the screen.
                int orientation = activity.getDisplayRotation();
                activity.preview.setOrientation(orientation);

                break;
            }
            case 9: {
                MainActivity activity = this.activity;
                // Tips are skipped if the activity was paused between scheduling and running this
                // task.
                if (!activity.paused) {
                    activity.showTips();
                }

                break;
            }
            case 10: {
                MainActivity activity = this.activity;
                try {
                    // The engine is built with the application context, so it is not tied to the
                    // activity. A failure in TTS creation or in NetworkUtils.start is swallowed.
                    activity.textToSpeech = new TextToSpeech(activity.getApplicationContext(), new TtsInitListener(this));
                    NetworkUtils.start(activity);
                } catch (Exception e) {
                }

                break;
            }
            case 11: {
                MainActivity activity = this.activity;
                android.view.View llStickers = activity.findViewById(R.id.ll_stickers);
                if (llStickers != null) {
                    // post queues the work on the view's message queue, so it runs after the
                    // view's pending layout work.
                    llStickers.post(new UiTaskRunnable(11, llStickers));
                }

                break;
            }
            case 12: {
                MainActivity activity = this.activity;
                activity.screenSizeReady = true;
                // Index 1 of the returned array is taken as the height.
                activity.screenHeight = ScreenUtils.getScreenSize(activity)[1];

                break;
            }
            case 13: {
                final Context activity = this.activity;

                try {
                    // Only on Android 10 and later. The bundled "emptyvideo.mp4" asset is copied
                    // once to "empty.mp4" in the app's external files directory, and the copy is
                    // skipped when the file already exists. A null directory or a failed copy is
                    // caught and ignored.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String emptyVideoPath = activity.getExternalFilesDir(null).getAbsolutePath() +
                            File.separator + "empty.mp4";
                        if (!FileUtils2.exists(emptyVideoPath)) {
                            SaveBitmapUtils.copyAssetsToFile(activity, "emptyvideo.mp4",
                                activity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "empty.mp4");
                        }
                    }
                } catch (Exception | Error ignored) {
                }

                return;
            }
            default:
                AppCompatActivity activity = this.activity;
                ToastUtils.makeText(activity, activity.getResources().getString(R.string.failed_to_save_photo), Toast.LENGTH_SHORT).show();
                return;
        }

    }

}
