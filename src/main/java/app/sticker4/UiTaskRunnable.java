/*
 * Runs one action chosen by an integer code, acting on an object passed in with it. The
 * constructor stores the code and the object. run() switches on the code, casts the object to the
 * type that branch expects, and reads or updates the views, dialogs, video player or scroll state
 * it reaches through that object. The two detail dialogs follow one pattern, and so do the video
 * speed changes, with small differences between branches. One branch reposts itself on each
 * animation frame to keep a list scrolling; the others act once and return.
 */
package app.sticker4;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.asynctask.AnimationCallback;
import app.camera.listeners2.MainActivityTask;
import app.preview.PreviewTimerTask;
import app.core.BitmapCropper;
import app.core.DensityUtils;
import app.core.NavBarUtils;
import app.core.ScreenUtils;
import app.crop.DownloadCallback;
import app.doodle.ui.DoodleSaveTask;
import app.landetix.DeleteFileRunnable;
import app.landetix.DeleteFileTask;
import app.landetix.LayoutSizeTask;
import app.landetix.ImageListCallback;
import app.landetix.MediaInfoLoader;
import app.landetix.SelectionCallback;
import app.landetix.VideoActionListener;
import app.landetix.VideoMetadataLoader;
import app.mediaholder.ImageSelectorLauncher;
import app.mediaitem.Folder;
import app.sticker2.StickerAdapter;
import app.ui.DismissDialogListener;
import app.ui.MultiScrollListener;
import app.ui.colors.FadeHelper;
import app.window.ToastUtils;

import com.base.common.ShareActivity;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.telvivo.photolib.puzzle.PuzzleView;
import com.google.android.material.textfield.TextInputLayout;
import com.image.common.RippleView;
import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.ShowProductionImageActivity;
import com.image.singleselector.VideoActivity;
import com.progress.loading.rotate.RotateLoading;
import com.ss.camera.MainActivity;

import java.util.ArrayList;
import java.util.Date;

import player.MediaPlayer;
import player.PlaybackParameters;

/**
 * Runs one of several small UI tasks, chosen by {@code classId}, on behalf of {@code target}.
 */
public final class UiTaskRunnable implements Runnable {
    /**
     * Picks the branch in run(). Codes with no case of their own, such as 3, 7, 8 and 13, fall to
     * the default branch.
     */
    public final int classId;
    /**
     * Each branch casts this object to its own expected type, and every cast sits outside any try,
     * so a code paired with the wrong type fails with ClassCastException in run().
     */
    public final Object target;

    /**
     * Only stores the pair. Nothing happens until run() is called, and the same instance can be
     * run or posted more than once.
     */
    public UiTaskRunnable(int i, Object obj) {
        this.classId = i;
        this.target = obj;
    }

    /**
     * Builds and shows an image detail dialog from fields of the activity reached through the
     * MediaInfoLoader host. Any exception inside the try is swallowed, including a non-numeric
     * file size, and if it comes before show() no dialog appears.
     */
    private final void showImageDetails() {
        MediaInfoLoader mediaInfoLoader = (MediaInfoLoader) this.target;
        try {
            ShowProductionImageActivity activity = mediaInfoLoader.host.activity;
            View inflate = View.inflate(activity, R.layout.dialog_detail_x, null);
            TextView titleView = inflate.findViewById(R.id.title);
            TextView timeView = inflate.findViewById(R.id.time);
            View addressView = (TextView) inflate.findViewById(R.id.address);
            TextView widthView = inflate.findViewById(R.id.width);
            TextView heightView = inflate.findViewById(R.id.height);
            ((TextView) inflate.findViewById(R.id.duration)).setVisibility(View.GONE);
            TextView sizeView = inflate.findViewById(R.id.size);
            TextView pathView = inflate.findViewById(R.id.path);
            View okView = (LinearLayout) inflate.findViewById(R.id.ok);
            // The title shows the full file name with its extension, unlike the video dialog in
            // case 20, which trims it.
            titleView.setText(activity.getResources().getString(R.string.image_title) + ": " + activity.fileName);
            try {
                // A date format failure only replaces this row's value with failure; the rest of
                // the dialog still fills in.
                timeView.setText(activity.getResources().getString(R.string.image_time) + ": " + activity.dateFormat.format(Long.valueOf(activity.dateTaken)));
            } catch (Exception unused) {
                timeView.setText(activity.getResources().getString(R.string.image_time) + ": failure");
            }
            addressView.setVisibility(View.GONE);
            widthView.setText(activity.getResources().getString(R.string.image_width) + ": " + activity.imageWidth);
            heightView.setText(activity.getResources().getString(R.string.image_height) + ": " + activity.imageHeight);
            String fileSize = activity.fileSize;
            if (fileSize != null) {
                // This uses whole-number division. 3,145,728 bytes is 3072 KB, above 1024, so it
                // shows 3 MB. 1,572,864 bytes is 1536 KB and shows 1 MB. Exactly 1,048,576 bytes
                // stays at 1024 KB, because the test is strictly greater.
                if (Long.valueOf(fileSize) / 1024L > 1024L) {
                    sizeView.setText(activity.getResources().getString(R.string.image_size) + ": " + (Long.valueOf(activity.fileSize).longValue() / 1024L / 1024L) + " MB");
                } else {
                    sizeView.setText(activity.getResources().getString(R.string.image_size) + ": " + (Long.valueOf(activity.fileSize).longValue() / 1024L) + " KB");
                }
            } else {
                // A null size shows failure. A non-numeric size throws from Long.valueOf instead
                // and ends the whole method in the outer catch.
                sizeView.setText(activity.getResources().getString(R.string.image_size) + ": failure");
            }
            pathView.setText(activity.getResources().getString(R.string.image_path) + ": " + activity.filePath);
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(inflate);
            // Removing the default window background leaves only the inflated layout drawing.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Looks up the platform title divider by name. getIdentifier returns 0 when the name
            // is absent, and the null check covers a missing view; a divider that is found is made
            // transparent.
            View divider = dialog.findViewById(activity.getResources().getIdentifier("android:id/titleDivider", null, null));
            if (divider != null) {
                divider.setBackgroundColor(0);
            }
            // The listener receives the dialog so the OK row can close it. The second argument
            // here is 15, where case 20 passes 14.
            okView.setOnClickListener(new DismissDialogListener(dialog, 15));
            dialog.show();
            // Size and gravity are applied after show(): the width comes from 305 dp, the height
            // is -2 (WRAP_CONTENT) and the gravity is 16 (CENTER_VERTICAL).
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = Math.round(DensityUtils.dpToPx(activity, 305.0f));
            attributes.height = -2;
            attributes.gravity = 16;
            // The back key can dismiss the dialog, but a touch outside it cannot.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setAttributes(attributes);
            ConfigUtils.setupWindow(dialog.getWindow());
        } catch (Exception unused) {
        }
    }

    /**
     * Plays the video at 2.0 speed using the same sequence as cases 23 to 25 and the default. The
     * speed goes to B, 0 goes to d and true goes to A on the player; then fromStart is set,
     * playing is cleared and the play icon is shown. A null player throws at the first call, which
     * is swallowed, so nothing changes.
     */
    private final void setPlaybackSpeedDouble() {
        VideoActionListener videoActionListener = (VideoActionListener) this.target;
        try {
            PlaybackParameters speed = new PlaybackParameters(2.0f);
            VideoActivity videoActivity = videoActionListener.target;
            videoActivity.player.B(speed);
            videoActivity.player.d(0L);
            videoActivity.player.A(true);
            videoActivity.fromStart = true;
            videoActivity.playing = false;
            ImageView imageView = videoActivity.playButton;
            if (imageView != null) {
                imageView.setImageResource(R.drawable.video_play);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Runs the same sequence as setPlaybackSpeedDouble with speed 0.5, and is reached from code
     * 28.
     */
    private final void setPlaybackSpeedHalf() {
        VideoActionListener videoActionListener = (VideoActionListener) this.target;
        try {
            PlaybackParameters speed = new PlaybackParameters(0.5f);
            VideoActivity videoActivity = videoActionListener.target;
            videoActivity.player.B(speed);
            videoActivity.player.d(0L);
            videoActivity.player.A(true);
            videoActivity.fromStart = true;
            videoActivity.playing = false;
            ImageView imageView = videoActivity.playButton;
            if (imageView != null) {
                imageView.setImageResource(R.drawable.video_play);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0: {
                // Refreshes the sticker list from the shared static downloadedPaths. This happens
                // only while the pager shows page 1; on any other page the adapter keeps its old
                // data.
                DownloadCallback downloadCallback = (DownloadCallback) this.target;
                ViewPager viewPager = ((StickerFragment) downloadCallback.host).stickerPager;
                if (viewPager != null && viewPager.getCurrentItem() == 1) {
                    StickerAdapter stickerAdapter = ((StickerFragment) downloadCallback.host).stickerAdapter;
                    if (stickerAdapter != null) {
                        stickerAdapter.setStickers(StickerFragment.downloadedPaths);
                        ((StickerFragment) downloadCallback.host).stickerAdapter.notifyDataSetChanged();
                    }
                }
                // The spinner stops only once more than 20 paths are loaded, whichever page is
                // showing. At 20 or fewer it keeps running.
                if (StickerFragment.downloadedPaths.size() > 20) {
                    RotateLoading rotateLoading = ((StickerFragment) downloadCallback.host).loadingView;
                    if (rotateLoading != null) {
                        rotateLoading.stop();
                    }
                }
                break;
            }
            case 1: {
                // Ends the doodle save: the loading view is hidden and stopped before the activity
                // closes.
                DoodleSaveTask doodleSaveTask = (DoodleSaveTask) this.target;
                doodleSaveTask.activity.loadingView.setVisibility(View.GONE);
                doodleSaveTask.activity.loadingView.stop();
                Intent intent = new Intent("finish_doodle_view");
                // setPackage limits the finish_doodle_view broadcast to receivers in this app's
                // own package.
                intent.setPackage(doodleSaveTask.activity.getPackageName());
                doodleSaveTask.activity.sendBroadcast(intent);
                doodleSaveTask.activity.finish();
                // Passing 0 for both animations removes the transition when the activity finishes.
                doodleSaveTask.activity.overridePendingTransition(0, 0);
                break;
            }
            case 2: {
                PuzzleView puzzleView = (PuzzleView) this.target;
                // Sets state to 5, and invalidate() asks for a redraw so the next draw sees the
                // new state.
                puzzleView.state = 5;
                puzzleView.invalidate();
                break;
            }
            // Only requests a redraw of the ripple view.
            case 4:
                ((RippleView) this.target).invalidate();
                break;
            case 5: {
                // Runs one frame of list auto-scroll. When animating is false the case does
                // nothing and does not repost, which ends the loop.
                p0.ListAutoScrollHelper scrollHelper = (p0.ListAutoScrollHelper) this.target;
                if (scrollHelper.animating) {
                    boolean needsReset = scrollHelper.needsReset;
                    p0.ClampedScroller scroller = scrollHelper.scroller;
                    // The reset stamps the start and delta times with the same current time, so the
                    // first delta computed below covers no elapsed time and starts at 0.
                    if (needsReset) {
                        scrollHelper.needsReset = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scroller.startTime = currentAnimationTimeMillis;
                        scroller.stopTime = -1L;
                        scroller.deltaTime = currentAnimationTimeMillis;
                        scroller.stopValue = 0.5f;
                    }
                    // Scrolling stops once the stop time is positive and the current time has passed
                    // it plus the ramp-down, or when shouldAnimate() returns false. After a reset the
                    // stop time is -1, so only shouldAnimate() can end that run.
                    if ((scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.effectiveRampDown) || !scrollHelper.shouldAnimate()) {
                        scrollHelper.animating = false;
                    } else {
                        boolean needsCancel = scrollHelper.needsCancel;
                        View view = scrollHelper.target;
                        // When a cancel is pending, one ACTION_CANCEL event (action 3) stamped
                        // with the current uptime is fed to the target view before scrolling. The
                        // event is then recycled back to the MotionEvent pool.
                        if (needsCancel) {
                            scrollHelper.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            view.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        // The delta time is set by the reset above. Reaching here with it still 0 means
                        // no reset ever ran, and the delta would be measured from time zero.
                        if (scroller.deltaTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.getValueAt(currentAnimationTimeMillis2);
                        // The delta time is moved to now so the next frame measures only its own
                        // interval.
                        long elapsed = currentAnimationTimeMillis2 - scroller.deltaTime;
                        scroller.deltaTime = currentAnimationTimeMillis2;
                        // The factor 4v - 4v² peaks at v = 0.5 and drops to 0 at v = 0 and v = 1.
                        // So with v = 0.5 and 16 ms elapsed, the delta is 16 × 1.0 × targetVelocityY.
                        // Casting to int truncates small fractional steps to 0.
                        int delta = (int) (((float) elapsed) * ((value * 4.0f) + ((-4.0f) * value * value)) * scroller.targetVelocityY);
                        // The sign of the delta follows targetVelocityY whenever the ramp factor
                        // is positive.
                        scrollHelper.list.scrollListBy(delta);
                        // Reposts this same runnable for the next frame. The loop ends only when
                        // the branch above clears animating, so any path that returns without
                        // clearing it would stop scrolling while leaving it set.
                        view.postOnAnimation(this);
                    }
                }
                break;
            }
            case 6: {
                // Calls g() on the B field of the l field after the casts shown. Any Throwable is
                // caught, including a failed cast, and the string BillingClient is passed to h.
                l2.d_2 billingTask = (l2.d_2) this.target;
                try {
                    ((p1.b_2) billingTask.l).B.g();
                } catch (Throwable unused) {
                    com.google.android.gms.internal.play_billing.t_2.h("BillingClient");
                }
                break;
            }
            case 9: {
                PreviewTimerTask cameraHandler = (PreviewTimerTask) this.target;
                MainActivity mainActivity = (MainActivity) cameraHandler.owner;
                // The gallery row gets its scale-in animation only when galleryItems is non-null;
                // otherwise nothing happens.
                if (mainActivity.galleryItems != null) {
                    Animation loadAnimation = AnimationUtils.loadAnimation(mainActivity, R.anim.anim_gallery_scale_in);
                    View findViewById = ((MainActivity) cameraHandler.owner).findViewById(R.id.ll_gallery);
                    findViewById.startAnimation(loadAnimation);
                    // The listener is built with code 4 and the same view it watches.
                    loadAnimation.setAnimationListener(new AnimationCallback(4, findViewById));
                }
                break;
            }
            case 10: {
                MainActivityTask mainActivityTask = (MainActivityTask) this.target;
                // A null coverView leaves the screen unchanged.
                View view = mainActivityTask.activity.coverView;
                if (view != null) {
                    // -16777216 is 0xFF000000, which is opaque black. The cover is then made
                    // VISIBLE.
                    view.setBackgroundColor(-16777216);
                    mainActivityTask.activity.coverView.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Hides the target view and takes it out of layout, since GONE takes no space.
            case 11:
                ((View) this.target).setVisibility(View.GONE);
                break;
            case 12: {
                ShareActivity shareActivity = (ShareActivity) this.target;
                // A null share bitmap leaves the preview unchanged.
                Bitmap bitmap = ConfigUtils.getShareBitmap(shareActivity);
                if (bitmap != null) {
                    // copy(ARGB_8888, true) makes a new mutable bitmap. Rounding the corners with
                    // a 16 dp radius therefore works on that copy, not on the bitmap ConfigUtils
                    // returned.
                    Bitmap rounded = BitmapCropper.toRoundedCorner(bitmap.copy(Bitmap.Config.ARGB_8888, true), DensityUtils.dpToPx(16.0f));
                    shareActivity.previewImage.setImageBitmap(rounded);
                }
                break;
            }
            case 14: {
                // Opens the folder at index 1 and then refreshes the folder views. Nothing runs
                // when the list is null or empty.
                SelectionCallback syncMediaTask = (SelectionCallback) this.target;
                ArrayList folders = syncMediaTask.activity.folders;
                if (folders != null && !folders.isEmpty()) {
                    ImageProductionActivity landeTixActivity = syncMediaTask.activity;
                    ImageProductionActivity.showFolder(landeTixActivity, (Folder) landeTixActivity.folders.get(1));
                    ImageProductionActivity.updateFolderViews(syncMediaTask.activity);
                }
                break;
            }
            case 15: {
                ImageListCallback loadMediaTask = (ImageListCallback) this.target;
                ArrayList folders = loadMediaTask.activity.folders;
                if (folders != null && !folders.isEmpty()) {
                    int size = loadMediaTask.activity.folders.size();
                    ImageProductionActivity landeTixActivity2 = loadMediaTask.activity;
                    // When defaultFolderOnly is set, the name search is skipped and index 1 opens
                    // directly, as in case 14.
                    if (landeTixActivity2.defaultFolderOnly) {
                        ImageProductionActivity.showFolder(landeTixActivity2, (Folder) landeTixActivity2.folders.get(1));
                        ImageProductionActivity.updateFolderViews(loadMediaTask.activity);
                    } else {
                        // The loop does not stop at a match, so every folder whose name equals
                        // ImageSelectorLauncher.folderPath is shown in turn and the last one
                        // stays. A match also needs callerPackage to equal the fixed package
                        // string.
                        for (int i2 = 0; i2 < size; i2++) {
                            String folderName = ((Folder) loadMediaTask.activity.folders.get(i2)).getName();
                            if (folderName != null && folderName.equals(ImageSelectorLauncher.folderPath) && loadMediaTask.activity.callerPackage.equals("com.camera.x")) {
                                ImageProductionActivity landeTixActivity3 = loadMediaTask.activity;
                                landeTixActivity3.cameraFolderSelected = true;
                                ImageProductionActivity.showFolder(landeTixActivity3, (Folder) landeTixActivity3.folders.get(i2));
                            }
                        }
                        ImageProductionActivity landeTixActivity4 = loadMediaTask.activity;
                        // This code only ever sets cameraFolderSelected to true. A true value left
                        // from an earlier run therefore also skips the index-1 fallback.
                        if (!landeTixActivity4.cameraFolderSelected) {
                            ImageProductionActivity.showFolder(landeTixActivity4, (Folder) landeTixActivity4.folders.get(1));
                        }
                        // The folder views refresh once, after the choice is made.
                        ImageProductionActivity.updateFolderViews(loadMediaTask.activity);
                    }
                }
                break;
            }
            // Restores the content layout to full opacity.
            case 16:
                ((ImageProductionActivity) ((FadeHelper) this.target).target).contentLayout.setAlpha(1.0f);
                break;
            // Hides the scroll-to-top view.
            case 17:
                ((ImageProductionActivity) ((MultiScrollListener) this.target).target).scrollTopView.setVisibility(View.GONE);
                break;
            case 18: {
                DeleteFileTask deleteFileTask = (DeleteFileTask) this.target;
                // The activity is reached through three owner links from the delete task; case 19
                // reaches the same fields starting from DeleteFileRunnable.
                ShowProductionImageActivity activity = deleteFileTask.owner.host.owner.activity;
                FadeHelper pageSelector = activity.itemSelector;
                // The deleted item was the last one, so the one before it is shown. Position 0
                // would give -1.
                pageSelector.position = pageSelector.position - 1;
                // attach receives the recycler view only after the decrement. The list is then set
                // back to full opacity.
                pageSelector.attach(activity.recyclerView);
                deleteFileTask.owner.host.owner.activity.recyclerView.setAlpha(1.0f);
                break;
            }
            case 19: {
                // Same steps as case 18, starting from a DeleteFileRunnable. The position also
                // drops by one, with the same result at position 0.
                DeleteFileRunnable deleteFileRunnable = (DeleteFileRunnable) this.target;
                ShowProductionImageActivity activity = deleteFileRunnable.host.owner.activity;
                FadeHelper pageSelector = activity.itemSelector;
                pageSelector.position = pageSelector.position - 1;
                pageSelector.attach(activity.recyclerView);
                deleteFileRunnable.host.owner.activity.recyclerView.setAlpha(1.0f);
                break;
            }
            case 20: {
                // Builds the video detail dialog. It works like showImageDetails, but trims the
                // extension from the title, adds a duration row and shows sizes with decimals.
                MediaInfoLoader mediaInfoLoader = (MediaInfoLoader) this.target;
                try {
                    ShowProductionImageActivity activity = mediaInfoLoader.host.activity;
                    View inflate = View.inflate(activity, R.layout.dialog_detail_x, null);
                    TextView titleView = inflate.findViewById(R.id.title);
                    ((TextView) inflate.findViewById(R.id.address)).setVisibility(View.GONE);
                    TextView timeView = inflate.findViewById(R.id.time);
                    TextView widthView = inflate.findViewById(R.id.width);
                    TextView heightView = inflate.findViewById(R.id.height);
                    TextView durationView = inflate.findViewById(R.id.duration);
                    durationView.setVisibility(View.VISIBLE);
                    TextView sizeView = inflate.findViewById(R.id.size);
                    TextView pathView = inflate.findViewById(R.id.path);
                    View okView = (LinearLayout) inflate.findViewById(R.id.ok);
                    String fileName = activity.fileName;
                    // This trims the extension on a local copy, so the activity's field keeps the
                    // full name. "a.b.jpg" shows as "a.b" on every run.
                    if (fileName != null && fileName.contains(".")) {
                        String name = activity.fileName;
                        fileName = name.substring(0, name.lastIndexOf("."));
                    }
                    titleView.setText(activity.getResources().getString(R.string.image_title) + ": " + fileName);
                    try {
                        timeView.setText(activity.getResources().getString(R.string.image_time) + ": " + activity.dateFormat.format(Long.valueOf(activity.dateTaken)));
                    } catch (Exception unused) {
                        timeView.setText(activity.getResources().getString(R.string.image_time) + ": failure");
                    }
                    widthView.setText(activity.getResources().getString(R.string.image_width) + ": " + activity.imageWidth);
                    heightView.setText(activity.getResources().getString(R.string.image_height) + ": " + activity.imageHeight);
                    // duration is wrapped in a Date and formatted by durationFormat. A failure
                    // here has no local catch, so it ends the outer try without a dialog.
                    durationView.setText(activity.getResources().getString(R.string.video_duration) + ": " + activity.durationFormat.format(new Date(activity.duration)));
                    String fileSize = activity.fileSize;
                    if (fileSize != null) {
                        try {
                            // Float division keeps fractions: 1,572,864 bytes is 1536 KB, above
                            // 1024, so it becomes 1.5 MB before sizeFormat is applied. A
                            // non-numeric size is caught here and shows failure.
                            if (Float.valueOf(fileSize) / 1024.0f > 1024.0f) {
                                sizeView.setText(activity.getResources().getString(R.string.image_size) + ": " + activity.sizeFormat.format(Float.valueOf(activity.fileSize).floatValue() / 1024.0f / 1024.0f) + " MB");
                            } else {
                                sizeView.setText(activity.getResources().getString(R.string.image_size) + ": " + activity.sizeFormat.format(Float.valueOf(activity.fileSize).floatValue() / 1024.0f) + " KB");
                            }
                        } catch (Exception unused) {
                            sizeView.setText(activity.getResources().getString(R.string.image_size) + ": failure");
                        }
                    } else {
                        sizeView.setText(activity.getResources().getString(R.string.image_size) + ": failure");
                    }
                    pathView.setText(activity.getResources().getString(R.string.image_path) + ": " + activity.filePath);
                    Dialog dialog = new Dialog(activity);
                    dialog.setContentView(inflate);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    View divider = dialog.findViewById(activity.getResources().getIdentifier("android:id/titleDivider", null, null));
                    if (divider != null) {
                        divider.setBackgroundColor(0);
                    }
                    // Passes 14 where showImageDetails passes 15.
                    okView.setOnClickListener(new DismissDialogListener(dialog, 14));
                    dialog.show();
                    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                    attributes.width = Math.round(DensityUtils.dpToPx(activity, 305.0f));
                    attributes.height = -2;
                    attributes.gravity = 16;
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setAttributes(attributes);
                    ConfigUtils.setupWindow(dialog.getWindow());
                } catch (Exception unused) {
                }
                break;
            }
            case 21:
                // Shows the image detail dialog; see showImageDetails.
                showImageDetails();
                break;
            case 22: {
                VideoMetadataLoader videoMetadataLoader = (VideoMetadataLoader) this.target;
                VideoActivity videoActivity = videoMetadataLoader.target;
                // A width at least as large as the height, squares included, takes the full-width
                // branch.
                float videoWidth = videoActivity.videoWidth;
                float videoHeight = videoActivity.videoHeight;
                if (videoWidth >= videoHeight) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoActivity.videoView.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth();
                    // The height keeps the aspect ratio. A 1920x1080 video on a 1080 px wide
                    // screen gives 1080 / 1.7778, rounded to 608. A video height of 0 makes the
                    // ratio infinite and the height 0.
                    layoutParams.height = Math.round(ScreenUtils.getScreenWidth() / (videoWidth / videoHeight));
                    videoMetadataLoader.target.videoView.setLayoutParams(layoutParams);
                } else {
                    // Portrait branch: the height budget is the screen height minus 235 dp and the
                    // navigation bar, and the width follows from it.
                    float ratio = videoHeight * 1.0f / videoWidth * 1.0f;
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) videoActivity.videoView.getLayoutParams();
                    VideoActivity videoActivity3 = videoMetadataLoader.target;
                    // With a 1600 px budget and a 1080x1920 video, the ratio is 1.7778 and the
                    // width is 1600 / 1.7778, rounded to 900.
                    layoutParams2.width = Math.round((ScreenUtils.getScreenHeight() - DensityUtils.dpToPx(235.0f) - NavBarUtils.getNavigationBarHeight()) / ratio);
                    layoutParams2.height = ScreenUtils.getScreenHeight() - DensityUtils.dpToPx(235.0f) - NavBarUtils.getNavigationBarHeight();
                    videoMetadataLoader.target.videoView.setLayoutParams(layoutParams2);
                    // A LayoutSizeTask carrying this runnable, the ratio and code 0 runs on the
                    // decor view 300 ms later. Only the portrait branch posts it.
                    videoMetadataLoader.target.getWindow().getDecorView().postDelayed(new LayoutSizeTask(this, ratio, 0), 300L);
                }
                // The cover over the video is hidden in both branches.
                videoMetadataLoader.target.findViewById(R.id.cover_video_view).setVisibility(View.GONE);
                break;
            }
            case 23: {
                // Normal 1.0 speed, with the same steps as setPlaybackSpeedDouble.
                VideoActionListener videoActionListener = (VideoActionListener) this.target;
                try {
                    PlaybackParameters speed = new PlaybackParameters(1.0f);
                    VideoActivity videoActivity4 = videoActionListener.target;
                    videoActivity4.player.B(speed);
                    videoActivity4.player.d(0L);
                    videoActivity4.player.A(true);
                    videoActivity4.fromStart = true;
                    videoActivity4.playing = false;
                    ImageView imageView2 = videoActivity4.playButton;
                    if (imageView2 != null) {
                        imageView2.setImageResource(R.drawable.video_play);
                    }
                } catch (Exception unused) {
                }
                break;
            }
            case 24: {
                // Speed 1.25, with the same steps.
                VideoActionListener videoActionListener2 = (VideoActionListener) this.target;
                try {
                    PlaybackParameters speed = new PlaybackParameters(1.25f);
                    VideoActivity videoActivity5 = videoActionListener2.target;
                    videoActivity5.player.B(speed);
                    videoActivity5.player.d(0L);
                    videoActivity5.player.A(true);
                    videoActivity5.fromStart = true;
                    videoActivity5.playing = false;
                    ImageView imageView3 = videoActivity5.playButton;
                    if (imageView3 != null) {
                        imageView3.setImageResource(R.drawable.video_play);
                    }
                } catch (Exception unused) {
                }
                break;
            }
            case 25: {
                // Speed 1.5, with the same steps.
                VideoActionListener videoActionListener3 = (VideoActionListener) this.target;
                try {
                    PlaybackParameters speed = new PlaybackParameters(1.5f);
                    VideoActivity videoActivity6 = videoActionListener3.target;
                    videoActivity6.player.B(speed);
                    videoActivity6.player.d(0L);
                    videoActivity6.player.A(true);
                    videoActivity6.fromStart = true;
                    videoActivity6.playing = false;
                    ImageView imageView4 = videoActivity6.playButton;
                    if (imageView4 != null) {
                        imageView4.setImageResource(R.drawable.video_play);
                    }
                } catch (Exception unused) {
                }
                break;
            }
            case 26:
                setPlaybackSpeedDouble();
                break;
            case 27: {
                // Restarts state without changing speed. The flags are set first, the player calls
                // run only when player is non-null, and the play icon is then shown. Unlike the
                // speed cases there is no try here, so no exception is swallowed.
                VideoActionListener videoActionListener4 = (VideoActionListener) this.target;
                VideoActivity videoActivity7 = videoActionListener4.target;
                videoActivity7.playing = false;
                videoActivity7.fromStart = true;
                MediaPlayer player = videoActivity7.player;
                if (player != null) {
                    player.d(0L);
                    videoActionListener4.target.player.A(true);
                }
                ImageView imageView5 = videoActionListener4.target.playButton;
                if (imageView5 != null) {
                    imageView5.setImageResource(R.drawable.video_play);
                }
                break;
            }
            case 28:
                setPlaybackSpeedHalf();
                break;
            default: {
                // Every code without its own case lands here and sets speed 0.75. The cast sits
                // outside the try, so a target of another type throws from run().
                VideoActionListener videoActionListener5 = (VideoActionListener) this.target;
                try {
                    PlaybackParameters speed = new PlaybackParameters(0.75f);
                    VideoActivity videoActivity8 = videoActionListener5.target;
                    videoActivity8.player.B(speed);
                    videoActivity8.player.d(0L);
                    videoActivity8.player.A(true);
                    videoActivity8.fromStart = true;
                    videoActivity8.playing = false;
                    ImageView imageView6 = videoActivity8.playButton;
                    if (imageView6 != null) {
                        imageView6.setImageResource(R.drawable.video_play);
                    }
                } catch (Exception unused) {
                }
                break;
            }
        }
    }
}
