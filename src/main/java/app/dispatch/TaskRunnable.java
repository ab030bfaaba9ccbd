/*
 * Packs many short jobs into one Runnable: a constructor stores a payload, a target and an integer
 * type, and run() switches on that type, casts both objects to the classes that branch expects and
 * performs the job. The jobs include handing task outcomes to listeners under the dispatcher's
 * lock, finishing image-save flows by opening the share screen and releasing bitmaps, placing the
 * camera screen's views for the stored aspect ratio, swapping GL filters, draining a reference
 * queue, and advancing client connection and sign-in steps. Types 21 and 28 re-post the same
 * instance, so they repeat until stopped. A non-null payload or target of the wrong class makes
 * run() throw ClassCastException.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.IBinder;
import android.os.IInterface;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.base.common.ShareActivity;
import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.alriDex.AlriDexActivity;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.image.singleselector.ImageProductionActivity;
import com.ss.camera.MainActivity;

import image.beauty.com.colordemo.BlurPhotoActivity;
import image.beauty.com.colordemo.SplashActivity;
import image.beauty.com.imagebeauty.BeautyActivity;

import app.action.BackgroundImageTask;
import app.action.ClickActionListener;
import async.CleanupReference;
import async.SharedCounter;
import app.beauty.listeners.ImageSaveTask;
import billing.InfoFormatter;
import cache.ImageCache;
import cache.TempCache;
import camera.CameraGlView;
import camera.CameraView;
import app.camera.ui2.CameraUiController;
import app.camera.listeners2.ColorPalette;
import app.camera.listeners2.GestureHandler;
import client.ClientApi;
import common.ConnectionResult;
import compat.CompatViews;
import connection.ClientConnection;
import connection.ClientRecord;
import connection.SignInCoordinator;
import camera.control.CameraController;
import app.core.AppFlags;
import app.core.DensityUtils;
import app.core.FeatureFlags;
import app.core.ScreenUtils;
import customview.DragHelper;
import app.dialog.ProgressDialog;
import app.editor.EditImageHost;
import filter.FilterFactory;
import filter.FilterType;
import app.camera.adapter.StickerDownloader;
import app.camera.ui.MediaAdapter;
import filter3.OpenGlFilter;
import app.gl.TextureTransformRenderer;
import glfilter.LutFilter;
import app.landetix.LandeTixClickListener;
import app.landetix.MediaDeleteTask;
import internal.AccountAccessor;
import internal.AccountResolution;
import internal.ApiConstants;
import internal.Guards;
import internal.RemoteAccountAccessor;
import app.edit.listeners.BitmapLoaderTask;
import app.mediaholder.ImageSelectorLauncher;
import app.mediaitem.MediaItem;
import mlkit.MlException;
import app.preview.PreviewView;
import results.ErrorResult;
import app.save.BlurPhotoSaveTask;
import app.save.SaveImageTask;
import signin.SignInResponse;
import app.support.AnalyticsLogger;
import app.support.FilterUtils;
import app.task.FailureListener;
import app.task.SuccessListener;
import app.task.Task;
import app.task.TaskCompletionListener;
import app.task.TaskCompletionSource;
import app.task.TaskListenerDispatcher;
import app.window.ToastUtils;

import view.BlurView;
import view.SplashView;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of several small tasks, chosen by {@link #type}, on a payload and a target object.
 */
public final class TaskRunnable implements Runnable {
    /**
     * First input of the job. Its class depends on type, for example a Task, a Future, a Boolean
     * save flag, a Bitmap, a filter name or the RelativeLayout that type 24 positions.
     */
    public final Object payload;
    /**
     * Object the job acts on or reports to. Type 25 swaps the roles: there the payload is the
     * activity and the target is the bitmap.
     */
    public final Object target;
    /**
     * Chooses the branch in run(). Values 0 to 28 have their own cases, and any other value falls
     * to the default branch, which sets the soft input mode of an activity's window.
     */
    public final int type;

    /**
     * Takes payload first and target last. The four-argument constructor below takes target first,
     * so callers must match the argument order to the constructor they use.
     */
    public TaskRunnable(Object payload, int type, Object target) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Used by type 11. It holds the dispatcher's lock, the same one types 10 and 12 take, so
     * reading the listener and calling it are serialized with any other code that synchronizes on
     * that lock.
     */
    private final void notifyFailure() {
        synchronized (((TaskListenerDispatcher) this.target).lock) {
            FailureListener failureListener = (FailureListener) ((TaskListenerDispatcher) this.target).listener;
            if (failureListener != null) {
                // The task is only asked for its exception when a listener is present. The
                // exception passes through Guards.checkNotNull before the listener sees it.
                Exception exception = ((Task) this.payload).getException();
                Guards.checkNotNull(exception);
                failureListener.onFailure(exception);
            }
        }
    }

    /**
     * Used by type 12. It follows the same lock-then-check pattern as notifyFailure, but asks the
     * task for getResult() and passes that to onSuccess. A null listener means the task is never
     * queried.
     */
    private final void notifyResult() {
        synchronized (((TaskListenerDispatcher) this.target).lock) {
            SuccessListener successListener = (SuccessListener) ((TaskListenerDispatcher) this.target).listener;
            if (successListener != null) {
                successListener.onSuccess(((Task) this.payload).getResult());
            }
        }
    }

    /**
     * Used by type 24. The target is the CameraUiController and the payload is a RelativeLayout
     * container. The method reads the stored ratio and the screen size, places the shutter,
     * container, preview, sticker overlay, pro-mode lists and side buttons, and publishes several
     * tops in AppFlags. Steps guarded by isInitialized run only on the first call, because that
     * flag is cleared near the end.
     */
    private final void adjustPreviewLayout() {
        Object payload = this.payload;
        CameraUiController cameraUiController = (CameraUiController) this.target;
        // Only preference_ratio_4x3 and preference_ratio_1x1 get their own layout. Any other
        // value, including the default preference_ratio_fs, is laid out as full screen.
        String ratio = PreferenceManager.getDefaultSharedPreferences(cameraUiController.activity)
                .getString("preference_ratio", "preference_ratio_fs");
        int screenWidth = ScreenUtils.getScreenSize(cameraUiController.activity)[0];
        int screenHeight = ScreenUtils.getScreenSize(cameraUiController.activity)[1];
        View preview = cameraUiController.activity.findViewById(R.id.preview);
        View takePhoto = cameraUiController.activity.findViewById(R.id.take_photo);
        // The feature flag chooses between the home button and the settings button. Its measured
        // height is the strip reserved at the top, and it feeds the branch test below and
        // AppFlags.bottomHeight.
        View topButton = !FeatureFlags.isEnabled() ? cameraUiController.activity.findViewById(R.id.settings)
                : cameraUiController.activity.findViewById(R.id.home);
        View stickerView = cameraUiController.activity.findViewById(R.id.sticker_view);
        View hideMode = cameraUiController.activity.findViewById(R.id.hide_mode);
        View beautyBar = cameraUiController.activity.findViewById(R.id.rv_beauty);
        int pageIndicatorHeight = (int) cameraUiController.activity.getResources().getDimension(R.dimen.page_indicator_height);
        int takePhotoMargin = (int) cameraUiController.activity.getResources().getDimension(R.dimen.take_photo_margin_horizontal);
        View pageIndicator = cameraUiController.activity.findViewById(R.id.page_indicator);
        MainActivity activity = cameraUiController.activity;
        int animScreenHeight = ScreenUtils.getScreenSize(activity)[1];
        View animUp = activity.findViewById(R.id.ll_switch_camera_anim_up);
        View animDown = activity.findViewById(R.id.ll_switch_camera_anim_down);
        // The page indicator is pinned to the bottom edge: its top margin is the screen height
        // minus its height. For example, 2000 − 120 gives 1880.
        int indicatorHeight = (int) activity.getResources().getDimension(R.dimen.page_indicator_height);
        View indicator = activity.findViewById(R.id.page_indicator);
        FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        indicatorParams.height = indicatorHeight;
        indicatorParams.topMargin = ScreenUtils.getScreenSize(activity)[1] - indicatorParams.height;
        indicator.setLayoutParams(indicatorParams);
        FrameLayout.LayoutParams animUpParams = (FrameLayout.LayoutParams) animUp.getLayoutParams();
        // Each camera-switch animation half is half the screen tall. With a duration of zero, the
        // upper half moves up and the lower half moves down by that amount at once. On a 2000 px
        // screen each half is 1000 px, with translations of −1000 and +1000.
        int halfHeight = animScreenHeight / 2;
        animUpParams.height = halfHeight;
        animUp.setLayoutParams(animUpParams);
        animUp.animate().translationY(-animScreenHeight / 2).setDuration(0L).start();
        FrameLayout.LayoutParams animDownParams = (FrameLayout.LayoutParams) animDown.getLayoutParams();
        animDownParams.height = halfHeight;
        animDown.setLayoutParams(animDownParams);
        animDown.animate().translationY(halfHeight).setDuration(0L).start();
        // On the first pass with the feature, the hide-mode panel and the beauty list slide right
        // by the full screen width, out of view, and their vertical offset is reset to zero.
        if (FeatureFlags.isEnabled() && cameraUiController.isInitialized) {
            ViewPropertyAnimator animator = hideMode.animate();
            float offsetX = screenWidth;
            animator.translationX(offsetX).start();
            hideMode.animate().translationY(0.0F).start();
            beautyBar.animate().translationX(offsetX).start();
            beautyBar.animate().translationY(0.0F).start();
        }
        // View.getLayoutParams returns the view's own params object. The else branch below fetches
        // these same views again and edits the same objects, so the setLayoutParams calls after
        // both branches commit those edits too.
        RelativeLayout.LayoutParams stickerParams = (RelativeLayout.LayoutParams) stickerView.getLayoutParams();
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) ((RelativeLayout) payload).getLayoutParams();
        RelativeLayout.LayoutParams previewParams = (RelativeLayout.LayoutParams) preview.getLayoutParams();
        RelativeLayout.LayoutParams hideModeParams = (RelativeLayout.LayoutParams) hideMode.getLayoutParams();
        RelativeLayout.LayoutParams takePhotoParams = (RelativeLayout.LayoutParams) takePhoto.getLayoutParams();
        // This is three quarters of the screen height minus 1.25 times the measured pro bar
        // height. With a 2000 px screen and a 160 px bar that gives 1500 − 160 − 40 = 1300. Before
        // the bar is laid out its height reads 0, which gives 1500.
        int filterAnchor = screenHeight * 3 / 4 - cameraUiController.activity.findViewById(R.id.rv_camera2_pro).getHeight()
                - cameraUiController.activity.findViewById(R.id.rv_camera2_pro).getHeight() / 4;
        int takePhotoHeight = takePhoto.getHeight();
        // fourThreeHeight is the height of a 4:3 preview spanning the screen width, and remaining
        // is the strip left under it. For example, a width of 1080 gives 1440, and on a 1920 px
        // screen that leaves 480.
        int fourThreeHeight = screenWidth * 4 / 3;
        int remaining = screenHeight - fourThreeHeight;
        // This chooses the branch for short screens. The first branch runs when the shutter does
        // not fit in the strip under a 4:3 preview minus the top button. For example, 480 − 120 =
        // 360 fits a 200 px shutter, so 1080×1920 takes the else branch. With a 1600 px height,
        // 160 − 120 = 40 takes this branch.
        if (takePhotoHeight > remaining - topButton.getHeight()) {
            if (!FeatureFlags.isEnabled()) {
                // Without the feature, the shutter is centered in the strip under the 4:3 area,
                // and the container starts right below that area. For example, (160 − 200) / 2 +
                // 1440 = 1420.
                takePhotoParams.topMargin = (remaining - takePhoto.getHeight()) / 2 + fourThreeHeight;
                containerParams.topMargin = fourThreeHeight;
            } else {
                // With the feature, the shutter and the container share one top, just above the
                // page indicator dimension. For example, 1600 − 200 − 120 = 1280.
                containerParams.topMargin = takePhotoParams.topMargin = screenHeight - takePhoto.getHeight() - pageIndicatorHeight;
            }
            if (FeatureFlags.isEnabled()) {
                View proBar = cameraUiController.activity.findViewById(R.id.rv_camera2_pro);
                RelativeLayout.LayoutParams proParams = (RelativeLayout.LayoutParams) proBar.getLayoutParams();
                // The pro bar sits directly above the shutter, which sits above the measured page
                // indicator. The value is also stored in AppFlags.proModeTop.
                proParams.topMargin = screenHeight - pageIndicator.getHeight() - takePhoto.getHeight() - proBar.getHeight();
                proBar.setLayoutParams(proParams);
                AppFlags.proModeTop = proParams.topMargin;
                View camera2BottomBar = cameraUiController.activity.findViewById(R.id.camera2_bottom_bar);
                RelativeLayout.LayoutParams camera2BottomParams = (RelativeLayout.LayoutParams) camera2BottomBar.getLayoutParams();
                // The camera2 bottom bar is stacked the same way with an extra 10 dp gap, and its
                // top goes to AppFlags.bottomBarTop.
                camera2BottomParams.topMargin = screenHeight - pageIndicator.getHeight() - takePhoto.getHeight() - camera2BottomBar.getHeight()
                        - DensityUtils.dp(10.0F);
                camera2BottomBar.setLayoutParams(camera2BottomParams);
                AppFlags.bottomBarTop = camera2BottomParams.topMargin;
                View beautyList = cameraUiController.activity.findViewById(R.id.rv_beauty);
                RelativeLayout.LayoutParams beautyParams = (RelativeLayout.LayoutParams) beautyList.getLayoutParams();
                beautyParams.topMargin = screenHeight - pageIndicator.getHeight() - takePhoto.getHeight() - beautyList.getHeight();
                beautyList.setLayoutParams(beautyParams);
                View gallery = cameraUiController.activity.findViewById(R.id.ll_gallery);
                RelativeLayout.LayoutParams galleryParams = (RelativeLayout.LayoutParams) gallery.getLayoutParams();
                int halfWidth = screenWidth / 2;
                // The gallery button goes right of the shutter: half the screen width, plus half
                // the shutter's LayoutParams width, plus the side margin, plus 10 dp. For example,
                // 540 + 100 + 40 = 680, then 10 dp more. These are params values, not measured
                // sizes.
                int galleryLeft = takePhotoParams.width / 2 + halfWidth + takePhotoMargin;
                galleryParams.leftMargin = DensityUtils.dp(10.0F) + galleryLeft;
                int takePhotoTop = takePhotoParams.topMargin;
                // This centers the gallery button on the shutter vertically: shutter top + shutter
                // height / 2 − own height / 2.
                galleryParams.topMargin = takePhotoParams.height / 2 + takePhotoTop - gallery.getHeight() / 2;
                gallery.setLayoutParams(galleryParams);
                View switchVideo = cameraUiController.activity.findViewById(R.id.ll_switch_video);
                RelativeLayout.LayoutParams switchVideoParams = (RelativeLayout.LayoutParams) switchVideo.getLayoutParams();
                // This mirrors the gallery placement on the left side. It subtracts the
                // switch-video view's own measured width, so its right edge ends 10 dp before the
                // shutter margin.
                switchVideoParams.leftMargin = halfWidth - takePhotoParams.width / 2 - takePhotoMargin - switchVideo.getWidth() - DensityUtils.dp(10.0F);
                int takePhotoTop1 = takePhotoParams.topMargin;
                switchVideoParams.topMargin = takePhotoParams.height / 2 + takePhotoTop1 - switchVideo.getHeight() / 2;
                switchVideo.setLayoutParams(switchVideoParams);
                View proLabel = cameraUiController.activity.findViewById(R.id.tv_camera2_pro);
                LinearLayout.LayoutParams proLabelParams = (LinearLayout.LayoutParams) proLabel.getLayoutParams();
                // The pro label and the HDR label each get a third of the screen width and a top
                // margin of a twelfth of the screen height. On 1080×1920 that is 360 px wide and
                // 160 px down.
                int labelTop = proLabelParams.topMargin = screenHeight / 12;
                int labelWidth = proLabelParams.width = screenWidth / 3;
                proLabel.setLayoutParams(proLabelParams);
                View hdrLabel = cameraUiController.activity.findViewById(R.id.tv_camera2_hdr);
                LinearLayout.LayoutParams hdrLabelParams = (LinearLayout.LayoutParams) hdrLabel.getLayoutParams();
                hdrLabelParams.topMargin = labelTop;
                hdrLabelParams.width = labelWidth;
                hdrLabel.setLayoutParams(hdrLabelParams);
                // The filter comparison button is sized and placed only on the first pass.
                if (cameraUiController.isInitialized) {
                    View comparisonButton = cameraUiController.activity.findViewById(R.id.tv_camera2_filter_comparison);
                    int buttonSize = (int) cameraUiController.activity.getResources().getDimension(R.dimen.filter_comparison_button_size);
                    RelativeLayout.LayoutParams comparisonParams = (RelativeLayout.LayoutParams) comparisonButton.getLayoutParams();
                    comparisonParams.width = buttonSize;
                    comparisonParams.height = buttonSize;
                    // The top is anchor − size − 16 dp + filter_top_margin − an extra lift. The
                    // lift is 15 dp when MainActivity.screenAspect is above 1.55 and 60 dp
                    // otherwise.
                    if (MainActivity.screenAspect > 1.55) {
                        comparisonParams.topMargin = filterAnchor - buttonSize
                                - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, cameraUiController.activity.getResources().getDisplayMetrics())
                                + (int) cameraUiController.activity.getResources().getDimension(R.dimen.filter_top_margin) - DensityUtils.dp(15.0F);
                    } else {
                        comparisonParams.topMargin = filterAnchor - buttonSize
                                - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, cameraUiController.activity.getResources().getDisplayMetrics())
                                + (int) cameraUiController.activity.getResources().getDimension(R.dimen.filter_top_margin) - DensityUtils.dp(60.0F);
                    }
                    comparisonButton.setLayoutParams(comparisonParams);
                }
                AppFlags.bottomHeight = topButton.getHeight();
            }
            // In the short-screen branch, 4:3 puts the preview at the top with a 4:3-tall overlay.
            // 1:1 centers the square above the container: with the container at 1420 and a width
            // of 1080, the preview top is 170. Full screen starts at 0 with a screen-tall overlay.
            if (ratio.equals("preference_ratio_4x3")) {
                previewParams.topMargin = 0;
                stickerParams.height = fourThreeHeight;
            } else if (ratio.equals("preference_ratio_1x1")) {
                previewParams.topMargin = (containerParams.topMargin - screenWidth) / 2;
                stickerParams.height = screenWidth;
            } else {
                previewParams.topMargin = 0;
                stickerParams.height = screenHeight;
            }
        } else {
            // This branch re-reads the ratio and screen size through its own locals. It also
            // positions the bottom_bar view, whose top matches the shutter.
            MainActivity baseActivity = cameraUiController.activity;
            String ratioSetting = PreferenceManager.getDefaultSharedPreferences(baseActivity)
                    .getString("preference_ratio", "preference_ratio_fs");
            int width = ScreenUtils.getScreenSize(baseActivity)[0];
            int height = ScreenUtils.getScreenSize(baseActivity)[1];
            View previewView = baseActivity.findViewById(R.id.preview);
            View shutter = baseActivity.findViewById(R.id.take_photo);
            View indicatorView = baseActivity.findViewById(R.id.page_indicator);
            View settings = baseActivity.findViewById(R.id.settings);
            View bottomBarView = baseActivity.findViewById(R.id.bottom_bar);
            int indicatorSize = (int) baseActivity.getResources().getDimension(R.dimen.page_indicator_height);
            int shutterMargin = (int) baseActivity.getResources().getDimension(R.dimen.take_photo_margin_horizontal);
            // The pro_mode_height dimension is used here instead of a measured height, so
            // filterTop does not depend on whether the pro bar has been laid out yet.
            int proModeHeight = (int) baseActivity.getResources().getDimension(R.dimen.pro_mode_height);
            View sticker = baseActivity.findViewById(R.id.sticker_view);
            baseActivity.findViewById(R.id.hide_mode);
            RelativeLayout.LayoutParams stickerLayout = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
            RelativeLayout.LayoutParams bottomBarLayout = (RelativeLayout.LayoutParams) bottomBarView.getLayoutParams();
            RelativeLayout.LayoutParams previewLayout = (RelativeLayout.LayoutParams) previewView.getLayoutParams();
            RelativeLayout.LayoutParams shutterLayout = (RelativeLayout.LayoutParams) shutter.getLayoutParams();
            // This is the same three-quarter formula as above, fed by the dimension. For example,
            // 1920 × 3 / 4 − 160 − 40 = 1240.
            int filterTop = height * 3 / 4 - proModeHeight - proModeHeight / 4;
            // The bottom bar and the shutter share one top above the indicator dimension. For
            // example, 1920 − 200 − 120 = 1600. Through the shared params object, this is the
            // shutter top committed after the branch.
            bottomBarLayout.topMargin = shutterLayout.topMargin = height - shutter.getHeight() - indicatorSize;
            if (FeatureFlags.isEnabled()) {
                View proBar = baseActivity.findViewById(R.id.rv_camera2_pro);
                RelativeLayout.LayoutParams proLayout = (RelativeLayout.LayoutParams) proBar.getLayoutParams();
                // This branch uses the dimension rather than the pro bar's measured height, unlike
                // the short-screen branch. It still publishes the result to AppFlags.proModeTop.
                proLayout.topMargin = height - indicatorView.getHeight() - shutter.getHeight() - proModeHeight;
                proBar.setLayoutParams(proLayout);
                AppFlags.proModeTop = proLayout.topMargin;
                View camera2BottomBar = baseActivity.findViewById(R.id.camera2_bottom_bar);
                RelativeLayout.LayoutParams camera2BottomLayout = (RelativeLayout.LayoutParams) camera2BottomBar.getLayoutParams();
                camera2BottomLayout.topMargin = height - indicatorView.getHeight() - shutter.getHeight() - camera2BottomBar.getHeight()
                        - DensityUtils.dp(10.0F);
                camera2BottomBar.setLayoutParams(camera2BottomLayout);
                AppFlags.bottomBarTop = camera2BottomLayout.topMargin;
                int beautyScreenHeight = ScreenUtils.getScreenSize(baseActivity)[1];
                int beautyBarHeight = (int) baseActivity.getResources().getDimension(R.dimen.rv_beauty_bar_height);
                View beautyIndicator = baseActivity.findViewById(R.id.page_indicator);
                View beautyShutter = baseActivity.findViewById(R.id.take_photo);
                View beautyList = baseActivity.findViewById(R.id.rv_beauty);
                RelativeLayout.LayoutParams beautyLayout = (RelativeLayout.LayoutParams) beautyList.getLayoutParams();
                // The beauty list uses the rv_beauty_bar_height dimension and a larger 33 dp gap
                // above the shutter.
                beautyLayout.topMargin = beautyScreenHeight - beautyIndicator.getHeight() - beautyShutter.getHeight() - beautyBarHeight
                        - DensityUtils.dp(33.0F);
                beautyList.setLayoutParams(beautyLayout);
                View gallery = baseActivity.findViewById(R.id.ll_gallery);
                RelativeLayout.LayoutParams galleryLayout = (RelativeLayout.LayoutParams) gallery.getLayoutParams();
                int halfWidth = width / 2;
                int galleryLeft = shutterLayout.width / 2 + halfWidth + shutterMargin;
                galleryLayout.leftMargin = DensityUtils.dp(10.0F) + galleryLeft;
                int shutterTop = shutterLayout.topMargin;
                galleryLayout.topMargin = shutterLayout.height / 2 + shutterTop - gallery.getHeight() / 2;
                gallery.setLayoutParams(galleryLayout);
                View switchVideo = baseActivity.findViewById(R.id.ll_switch_video);
                RelativeLayout.LayoutParams switchVideoLayout = (RelativeLayout.LayoutParams) switchVideo.getLayoutParams();
                switchVideoLayout.leftMargin = halfWidth - shutterLayout.width / 2 - shutterMargin - switchVideo.getWidth() - DensityUtils.dp(10.0F);
                int shutterTop1 = shutterLayout.topMargin;
                switchVideoLayout.topMargin = shutterLayout.height / 2 + shutterTop1 - switchVideo.getHeight() / 2;
                switchVideo.setLayoutParams(switchVideoLayout);
                if (cameraUiController.isInitialized) {
                    View comparisonButton = baseActivity.findViewById(R.id.tv_camera2_filter_comparison);
                    int buttonSize = (int) baseActivity.getResources().getDimension(R.dimen.filter_comparison_button_size);
                    RelativeLayout.LayoutParams comparisonLayout = (RelativeLayout.LayoutParams) comparisonButton.getLayoutParams();
                    comparisonLayout.width = buttonSize;
                    comparisonLayout.height = buttonSize;
                    if (MainActivity.screenAspect > 1.55) {
                        comparisonLayout.topMargin = filterTop - buttonSize
                                - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, baseActivity.getResources().getDisplayMetrics())
                                + (int) baseActivity.getResources().getDimension(R.dimen.filter_top_margin) - DensityUtils.dp(15.0F);
                    } else {
                        comparisonLayout.topMargin = filterTop - buttonSize
                                - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, baseActivity.getResources().getDisplayMetrics())
                                + (int) baseActivity.getResources().getDimension(R.dimen.filter_top_margin) - DensityUtils.dp(60.0F);
                    }
                    comparisonButton.setLayoutParams(comparisonLayout);
                }
                AppFlags.bottomHeight = settings.getHeight();
            }
            // For 4:3 without the feature, the preview starts below the settings bar. With the
            // feature, the preview stays at 0 and only the overlay moves down by that height.
            // Either way, the overlay is width × 4 / 3 tall.
            if (ratioSetting.equals("preference_ratio_4x3")) {
                if (!FeatureFlags.isEnabled()) {
                    previewLayout.topMargin = settings.getHeight();
                } else {
                    previewLayout.topMargin = 0;
                    stickerLayout.topMargin = settings.getHeight();
                }
                stickerLayout.height = width * 4 / 3;
            } else if (ratioSetting.equals("preference_ratio_1x1")) {
                if (!FeatureFlags.isEnabled()) {
                    int settingsHeight = settings.getHeight();
                    // This centers the square between the settings bar and the bottom bar. For
                    // example, (1600 − 1080 − 120) / 2 + 120 = 320.
                    previewLayout.topMargin = (bottomBarLayout.topMargin - width - settings.getHeight()) / 2 + settingsHeight;
                } else {
                    // With the feature, the square's bottom edge lands at filterTop plus
                    // filter_top_margin. For example, 1240 + 40 − 1080 gives a top of 200 for both
                    // the preview and the overlay.
                    stickerLayout.topMargin = previewLayout.topMargin = filterTop
                            + (int) baseActivity.getResources().getDimension(R.dimen.filter_top_margin) - width;
                }
                stickerLayout.height = width;
            } else {
                // In full screen the preview starts at 0 and the overlay is screen-tall. With the
                // feature, the overlay top copies the preview top.
                previewLayout.topMargin = 0;
                stickerLayout.height = height;
                if (FeatureFlags.isEnabled()) {
                    stickerLayout.topMargin = previewLayout.topMargin;
                }
            }
            // layoutLockExpButton is called only in this branch, not in the short-screen one.
            cameraUiController.layoutLockExpButton();
        }
        // Both branches edited the params through shared objects, and these calls commit the
        // shutter and container edits.
        takePhoto.setLayoutParams(takePhotoParams);
        ((RelativeLayout) payload).setLayoutParams(containerParams);
        // Without the feature, the overlay top always follows the preview top. With the feature,
        // the branches above set or leave the overlay top themselves.
        if (!FeatureFlags.isEnabled()) {
            stickerParams.topMargin = previewParams.topMargin;
        }
        preview.setLayoutParams(previewParams);
        stickerView.setLayoutParams(stickerParams);
        MainActivity proActivity = cameraUiController.activity;
        try {
            int proScreenHeight = ScreenUtils.getScreenSize(proActivity)[1];
            int proModeHeight = (int) proActivity.getResources().getDimension(R.dimen.pro_mode_height);
            View proShutter = proActivity.findViewById(R.id.take_photo);
            View proIndicator = proActivity.findViewById(R.id.page_indicator);
            View proHideMode = proActivity.findViewById(R.id.hide_mode);
            View proBar = proActivity.findViewById(R.id.rv_camera2_pro);
            RelativeLayout.LayoutParams proHideModeParams = (RelativeLayout.LayoutParams) proHideMode.getLayoutParams();
            RelativeLayout.LayoutParams proBarParams = (RelativeLayout.LayoutParams) proBar.getLayoutParams();
            // The hide-mode panel starts at 3/4 of the height − 1.25 × pro height, and its height
            // is the screen height − (3/4 of the height − 1.5 × pro height). For 1920 and 160, the
            // top is 1240 and the height is 1920 − 1200 = 720.
            int threeQuarterBase = proScreenHeight * 3;
            int hideModeTop = threeQuarterBase / 4 - proModeHeight - proModeHeight / 4;
            proBarParams.height = proModeHeight;
            proBar.setLayoutParams(proBarParams);
            proHideModeParams.height = proScreenHeight - (threeQuarterBase / 4 - proModeHeight - proModeHeight / 2);
            proHideModeParams.topMargin = hideModeTop;
            int itemHeight = (int) proActivity.getResources().getDimension(R.dimen.rv_pro_mode_item_height);
            // The list top is measured inside the panel. It is the panel height minus one item,
            // the shutter, the indicator and the pro bar. For example, 720 − (100 + 200 + 120 +
            // 160) = 140. The white balance, scene and ISO lists all share it.
            int listTop = proHideModeParams.height - (itemHeight + proShutter.getHeight() + proIndicator.getHeight() + proModeHeight);
            View whiteBalanceList = proActivity.findViewById(R.id.rv_white_balance);
            RelativeLayout.LayoutParams whiteBalanceParams = (RelativeLayout.LayoutParams) whiteBalanceList.getLayoutParams();
            whiteBalanceParams.topMargin = listTop;
            whiteBalanceList.setLayoutParams(whiteBalanceParams);
            View sceneList = proActivity.findViewById(R.id.rv_scene);
            RelativeLayout.LayoutParams sceneParams = (RelativeLayout.LayoutParams) sceneList.getLayoutParams();
            sceneParams.topMargin = listTop;
            sceneList.setLayoutParams(sceneParams);
            View isoList = proActivity.findViewById(R.id.rv_iso);
            RelativeLayout.LayoutParams isoParams = (RelativeLayout.LayoutParams) isoList.getLayoutParams();
            isoParams.topMargin = listTop;
            isoList.setLayoutParams(isoParams);
        } catch (Exception e) {
            // pro mode views may be missing from the current layout
        }
        // hideModeParams is the same object edited inside the try block, so this call commits
        // whatever top and height were set there, even if the block stopped partway.
        hideMode.setLayoutParams(hideModeParams);
        // AppFlags.filterBarHeight is the panel height minus the filter list's top margin inside
        // it.
        if (FeatureFlags.isEnabled() && cameraUiController.isInitialized) {
            RelativeLayout.LayoutParams filterParams = (RelativeLayout.LayoutParams) cameraUiController.activity.findViewById(R.id.rv_filter)
                    .getLayoutParams();
            AppFlags.filterBarHeight = hideModeParams.height - filterParams.topMargin;
        }
        // On the first pass, the panel is pushed down by its own height so it starts hidden, and
        // the filter adapter is refreshed. Clearing isInitialized then keeps every first-pass step
        // from running again.
        if (cameraUiController.isInitialized) {
            hideMode.setTranslationY(hideModeParams.height);
            if (FeatureFlags.isEnabled()) {
                cameraUiController.refreshFilterAdapter();
            }
            cameraUiController.isInitialized = false;
        }
        MainActivity rootActivity = cameraUiController.activity;
        String backgroundRatio = PreferenceManager.getDefaultSharedPreferences(rootActivity)
                .getString("preference_ratio", "preference_ratio_fs");
        View root = (RelativeLayout) rootActivity.findViewById(R.id.root);
        View bottomBar = (RelativeLayout) rootActivity.findViewById(R.id.bottom_bar);
        // Both cropped ratios give the root a ColorPalette.BLACK background. Full screen and
        // unknown values give the root colour 0, which is fully transparent, and the bottom bar
        // FAINT_BLACK. The bottom bar is recoloured only without the feature.
        switch (backgroundRatio) {
            case "preference_ratio_1x1":
                {
                    int color = ColorPalette.BLACK;
                    root.setBackgroundColor(color);
                    if (!FeatureFlags.isEnabled()) {
                        bottomBar.setBackgroundColor(color);
                    }
                    break;
                }
            case "preference_ratio_4x3":
                {
                    int color = ColorPalette.BLACK;
                    root.setBackgroundColor(color);
                    if (!FeatureFlags.isEnabled()) {
                        bottomBar.setBackgroundColor(color);
                    }
                    break;
                }
            case "preference_ratio_fs":
                root.setBackgroundColor(0);
                if (!FeatureFlags.isEnabled()) {
                    bottomBar.setBackgroundColor(ColorPalette.FAINT_BLACK);
                }
                break;
            default:
                root.setBackgroundColor(0);
                if (!FeatureFlags.isEnabled()) {
                    bottomBar.setBackgroundColor(ColorPalette.FAINT_BLACK);
                }
                break;
        }
        // AppFlags.needsRefresh is a one-shot request: it is cleared right after refreshLayout
        // runs.
        if (AppFlags.needsRefresh) {
            cameraUiController.activity.refreshLayout();
            AppFlags.needsRefresh = false;
        }
    }

    @Override
    public final void run() {
        // Each case reads payload and target as its own classes. Returning right after the work
        // keeps cases from falling through.
        switch (this.type) {
            case 0:
                {
                    p1.f_2 timeoutResponse = BillingResponses.timeoutResponse;
                    ((p1.b_2) this.payload).u(24, 3, timeoutResponse);
                    return;
                }
            // This is a timeout guard for a Future. A Future that has already finished or been
            // cancelled is left alone. Otherwise it is cancelled and the optional target callback
            // runs.
            case 1:
                {
                    Future future = (Future) this.payload;
                    if (future.isDone() || future.isCancelled()) {
                        return;
                    }
                    // Passing true lets cancel interrupt the thread running the Future if it is
                    // still running.
                    future.cancel(true);
                    int logLevel = com.google.android.gms.internal.play_billing.t_2.a;
                    Log.isLoggable("BillingClient", 5);
                    // The target may be null, in which case no callback runs after the cancel.
                    Runnable runnable = (Runnable) this.target;
                    if (runnable != null) {
                        runnable.run();
                    }
                    return;
                }
            // After the same report as type 0, the target listener gets the shared timeout
            // response paired with a new ErrorResult.
            case 2:
                {
                    p1.f_2 timeoutResponse = BillingResponses.timeoutResponse;
                    ((p1.b_2) this.payload).u(24, 7, timeoutResponse);
                    com.google.android.gms.internal.play_billing.r_2 sharedState = com.google.android.gms.internal.play_billing.u_2.k;
                    com.google.android.gms.internal.play_billing.y_2 emptyList = com.google.android.gms.internal.play_billing.y_2.n;
                    ErrorResult errorResult = new ErrorResult(2, emptyList);
                    ((BillingResultListener) this.target).onResponse(timeoutResponse, errorResult);
                    return;
                }
            // The payload's client callback receives the target response. Any Throwable it throws
            // is caught here, so it does not escape run().
            case 3:
                {
                    InfoFormatter infoFormatter = (InfoFormatter) this.payload;
                    p1.f_2 response = (p1.f_2) this.target;
                    try {
                        ((p1.b_2) infoFormatter.client).B.a(response, null);
                    } catch (Throwable e) {
                        com.google.android.gms.internal.play_billing.t_2.h("BillingClient");
                    }
                    return;
                }
            // This applies a filter chosen by name. The name's position in the adapter gives both
            // the stored LUT path and the FilterType. Without an adapter, both stay null, so the
            // LUT path preference is written as null.
            case 4:
                {
                    MainActivity mainActivity = (MainActivity) this.target;
                    CameraUiController cameraUiController = mainActivity.uiController;
                    StickerDownloader filterAdapter = cameraUiController.filterAdapter;
                    String filterName = (String) this.payload;
                    String localPath;
                    if (filterAdapter != null) {
                        int index = filterAdapter.indexOf(filterName);
                        localPath = cameraUiController.filterAdapter.paths.get(index);
                    } else {
                        localPath = null;
                    }
                    CameraUiController cameraUiController2 = mainActivity.uiController;
                    StickerDownloader filterAdapter2 = cameraUiController2.filterAdapter;
                    FilterType filterType = null;
                    if (filterAdapter2 != null) {
                        int index = filterAdapter2.indexOf(filterName);
                        filterType = cameraUiController2.filterAdapter.filters[index];
                    }
                    mainActivity.selectedFilterType = filterType;
                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(mainActivity.getApplicationContext()).edit();
                    // The LUT path is committed before the filter reaches the GL view. The same
                    // editor later also carries preference_filter and is applied again.
                    edit.putString("preference_lut_filter_local_path", localPath).apply();
                    // The filter reaches the preview only when its GL view is a CameraView.
                    // Otherwise only the preferences and the UI are updated.
                    View view = mainActivity.preview.glView.getView();
                    if (view instanceof CameraView) {
                        CameraView cameraView = (CameraView) view;
                        ((CameraGlView) cameraView).setFilter(mainActivity.selectedFilterType);
                    }
                    // The display name comes from FilterUtils' resource id. It is stored as
                    // preference_filter, shown in the hint and logged to analytics.
                    String string = mainActivity.getResources().getString(FilterUtils.getNameResId(mainActivity.selectedFilterType));
                    edit.putString("preference_filter", string);
                    mainActivity.updateFilterUi();
                    mainActivity.uiController.setFilterIcon(true);
                    mainActivity.showHint(25, string);
                    edit.apply();
                    mainActivity.uiController.refreshFilterAdapter();
                    AnalyticsLogger.log(string);
                    return;
                }
            // A null bitmap is ignored and the gesture handler is not called.
            case 5:
                {
                    Bitmap bitmap = (Bitmap) this.payload;
                    if (bitmap != null) {
                        ((GestureHandler) this.target).applyBitmap(bitmap);
                    }
                    return;
                }
            // This runs after a media deletion. It counts items with viewType 0 and checks whether
            // anything beyond them remains. For example, with 10 items, 2 of them viewType 0,
            // deleting 8 leaves 2, which is not more than 2, so the activity is treated as empty.
            case 6:
                {
                    MediaDeleteTask mediaDeleteTask = (MediaDeleteTask) this.target;
                    ArrayList items = ((LandeTixClickListener) mediaDeleteTask.holder.target).activity.mediaAdapter.items;
                    int size = items.size();
                    int headerCount;
                    if (size > 0) {
                        headerCount = 0;
                        for (int index = 0; index < size; index++) {
                            if (((MediaItem) items.get(index)).viewType == 0) {
                                headerCount++;
                            }
                        }
                    } else {
                        headerCount = 0;
                    }
                    int remaining = size - ((ArrayList) this.payload).size();
                    ClickActionListener clickActionListener = mediaDeleteTask.holder;
                    // The payload list holds the deleted items. Its size is subtracted from the
                    // adapter's current item count.
                    if (remaining > headerCount) {
                        ((LandeTixClickListener) clickActionListener.target).activity.hasMedia = true;
                    } else {
                        ((LandeTixClickListener) clickActionListener.target).activity.hasMedia = false;
                    }
                    ImageProductionActivity landeTixActivity = ((LandeTixClickListener) clickActionListener.target).activity;
                    if (!landeTixActivity.hasMedia) {
                        landeTixActivity.hasMedia = false;
                        // The finish_activity broadcast is limited to the app's own package, and
                        // then the image selector is launched again.
                        Intent intent = new Intent("finish_activity");
                        intent.setPackage(((LandeTixClickListener) clickActionListener.target).activity.getPackageName());
                        ((LandeTixClickListener) clickActionListener.target).activity.sendBroadcast(intent);
                        ImageProductionActivity landeTixActivity2 = ((LandeTixClickListener) clickActionListener.target).activity;
                        ImageSelectorLauncher.launch(landeTixActivity2, null);
                        // Clearing folderPath after launching makes the album label fall back to
                        // the albums string the next time the non-empty path runs.
                        ImageSelectorLauncher.folderPath = null;
                    } else {
                        // When media remains, the album header is shown and the empty-state views
                        // are hidden. Selection mode ends and the list is redrawn without
                        // highlights.
                        landeTixActivity.titleView.setVisibility(View.VISIBLE);
                        ((LandeTixClickListener) clickActionListener.target).activity.albumLabel.setVisibility(View.VISIBLE);
                        ((LandeTixClickListener) clickActionListener.target).activity.cameraButton.setVisibility(View.GONE);
                        ((LandeTixClickListener) clickActionListener.target).activity.tipView.setVisibility(View.GONE);
                        ((LandeTixClickListener) clickActionListener.target).activity.shotView.setVisibility(View.GONE);
                        ((LandeTixClickListener) clickActionListener.target).activity.hintView.setVisibility(View.GONE);
                        MediaAdapter mediaAdapter = ((LandeTixClickListener) clickActionListener.target).activity.mediaAdapter;
                        mediaAdapter.selectMode = false;
                        mediaAdapter.highlightPositions = null;
                        mediaAdapter.notifyDataSetChanged();
                        String folderPath = ImageSelectorLauncher.folderPath;
                        if (folderPath != null) {
                            ((LandeTixClickListener) clickActionListener.target).activity.albumLabel.setText(folderPath);
                        } else {
                            ImageProductionActivity landeTixActivity3 = ((LandeTixClickListener) clickActionListener.target).activity;
                            landeTixActivity3.albumLabel.setText(landeTixActivity3.getResources().getString(R.string.albums));
                        }
                        ImageProductionActivity landeTixActivity4 = ((LandeTixClickListener) clickActionListener.target).activity;
                        landeTixActivity4.hasMedia = false;
                        landeTixActivity4.reloadImages();
                    }
                    ((LandeTixClickListener) clickActionListener.target).activity.mediaAdapter.selectedItems.clear();
                    // In both paths, selectedItems is cleared just before this return.
                    return;
                }
            // The payload is a flash mode string for Camera.Parameters. Nothing happens while no
            // camera is open.
            case 7:
                {
                    CameraController cameraController = (CameraController) this.target;
                    if (cameraController.camera != null) {
                        Camera.Parameters parameters = cameraController.getCameraParameters();
                        parameters.setFlashMode((String) this.payload);
                        cameraController.setCameraParameters(parameters);
                    }
                    return;
                }
            // This finishes a blur-photo save. On failure it drops the result bitmap and shows an
            // error toast. On success it frees the result bitmap, opens the share screen for
            // savePath and adds the file to the gallery. In both paths the source bitmap reference
            // is dropped.
            case 8:
                {
                    boolean saved = (Boolean) this.payload;
                    BlurPhotoSaveTask blurPhotoSaveTask = (BlurPhotoSaveTask) this.target;
                    if (!saved) {
                        BlurPhotoActivity blurPhotoActivity = blurPhotoSaveTask.activity;
                        blurPhotoActivity.resultBitmap = null;
                        int toastDuration = ToastUtils.defaultDuration;
                        ToastUtils.makeText(blurPhotoActivity, blurPhotoActivity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                        blurPhotoSaveTask.activity.sourceBitmap = null;
                        return;
                    }
                    // The result bitmap is recycled only if it is still live, which avoids
                    // recycling it twice.
                    Bitmap bitmap = blurPhotoSaveTask.activity.resultBitmap;
                    BlurPhotoActivity blurPhotoActivity2 = blurPhotoSaveTask.activity;
                    if (bitmap != null && !bitmap.isRecycled()) {
                        blurPhotoActivity2.resultBitmap.recycle();
                        blurPhotoActivity2.resultBitmap = null;
                    }
                    Intent intent = new Intent(blurPhotoActivity2, ShareActivity.class);
                    intent.putExtra("extra_output", blurPhotoActivity2.savePath);
                    SaveBitmapUtils.addImageToGallery(blurPhotoActivity2.getApplicationContext(), blurPhotoActivity2.savePath);
                    blurPhotoActivity2.startActivity(intent);
                    blurPhotoActivity2.overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);
                    // spareRect, when set, becomes the view's destRect and is then consumed, so
                    // the view redraws with that rectangle.
                    BlurView blurView = blurPhotoActivity2.blurView;
                    if (blurView != null) {
                        Rect rect = blurView.spareRect;
                        if (rect != null) {
                            blurView.destRect.set(rect);
                            blurView.invalidate();
                            blurView.spareRect = null;
                        }
                    }
                    // ConfigUtils.blurInProgress is cleared only on success.
                    ConfigUtils.blurInProgress = false;
                    blurPhotoSaveTask.activity.sourceBitmap = null;
                    return;
                }
            // This mirrors type 8 for SplashActivity and its SplashView. It does not change any
            // ConfigUtils progress flag.
            case 9:
                {
                    boolean saved = (Boolean) this.payload;
                    SaveImageTask saveImageTask = (SaveImageTask) this.target;
                    if (!saved) {
                        SplashActivity splashActivity = saveImageTask.activity;
                        splashActivity.resultBitmap = null;
                        int toastDuration = ToastUtils.defaultDuration;
                        ToastUtils.makeText(splashActivity, splashActivity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                        saveImageTask.activity.sourceBitmap = null;
                        return;
                    }
                    Bitmap bitmap = saveImageTask.activity.resultBitmap;
                    SplashActivity splashActivity2 = saveImageTask.activity;
                    if (bitmap != null && !bitmap.isRecycled()) {
                        splashActivity2.resultBitmap.recycle();
                        splashActivity2.resultBitmap = null;
                    }
                    Intent intent = new Intent(splashActivity2, ShareActivity.class);
                    intent.putExtra("extra_output", splashActivity2.savePath);
                    SaveBitmapUtils.addImageToGallery(splashActivity2.getApplicationContext(), splashActivity2.savePath);
                    splashActivity2.startActivity(intent);
                    splashActivity2.overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);
                    SplashView splashView = splashActivity2.splashView;
                    if (splashView != null) {
                        Rect rect = splashView.spareRect;
                        if (rect != null) {
                            splashView.destRect.set(rect);
                            splashView.invalidate();
                            splashView.spareRect = null;
                        }
                    }
                    String lastImagePath = ConfigUtils.lastImagePath;
                    saveImageTask.activity.sourceBitmap = null;
                    return;
                }
            // The completion listener is read and called while holding the dispatcher lock that
            // types 11 and 12 also use.
            case 10:
                synchronized (((TaskListenerDispatcher) this.target).lock) {
                    TaskCompletionListener taskCompletionListener = (TaskCompletionListener) ((TaskListenerDispatcher) this.target).listener;
                    if (taskCompletionListener != null) {
                        taskCompletionListener.onComplete((Task) this.payload);
                    }
                }
                return;
            case 11:
                notifyFailure();
                return;
            case 12:
                notifyResult();
                return;
            // This finishes a beauty save. pendingTask and saveInProgress are cleared on both
            // paths, while beautyInProgress is cleared only on success.
            case 13:
                {
                    boolean saved = (Boolean) this.payload;
                    ImageSaveTask imageSaveTask = (ImageSaveTask) this.target;
                    if (!saved) {
                        BeautyActivity beautyActivity = imageSaveTask.activity;
                        beautyActivity.currentBitmap = null;
                        int toastDuration = ToastUtils.defaultDuration;
                        ToastUtils.makeText(beautyActivity, beautyActivity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                        imageSaveTask.activity.pendingTask = null;
                        ConfigUtils.saveInProgress = false;
                        return;
                    }
                    EditImageHost editImageHost = imageSaveTask.activity;
                    Bitmap bitmap = editImageHost.currentBitmap;
                    Bitmap bitmap2 = editImageHost.originalBitmap;
                    BeautyActivity beautyActivity2 = imageSaveTask.activity;
                    // The current bitmap is recycled only when it is a separate, live object. When
                    // it is the same object as originalBitmap, it is kept so the original stays
                    // usable.
                    if (bitmap != bitmap2 && bitmap != null && !bitmap.isRecycled()) {
                        beautyActivity2.currentBitmap.recycle();
                        beautyActivity2.currentBitmap = null;
                    }
                    Intent intent = new Intent(beautyActivity2, ShareActivity.class);
                    intent.putExtra("extra_output", beautyActivity2.savePath);
                    SaveBitmapUtils.addImageToGallery(beautyActivity2.getApplicationContext(), beautyActivity2.savePath);
                    beautyActivity2.startActivity(intent);
                    beautyActivity2.overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);
                    ConfigUtils.beautyInProgress = false;
                    imageSaveTask.activity.pendingTask = null;
                    ConfigUtils.saveInProgress = false;
                    return;
                }
            // Types 14 and 15 do the same thing: hand the loaded bitmap to the owning activity's
            // showBitmap.
            case 14:
                ((BitmapLoaderTask) this.target).activity.showBitmap((Bitmap) this.payload);
                return;
            case 15:
                ((BitmapLoaderTask) this.target).activity.showBitmap((Bitmap) this.payload);
                return;
            // This finishes an edit save. The owner is read both as EditImageActivity and as
            // EditImageHost. On both paths pendingTask is cleared, the progress dialog stored in
            // output is dismissed and saveInProgress is reset.
            case 16:
                {
                    boolean saved = (Boolean) this.payload;
                    BackgroundImageTask backgroundImageTask = (BackgroundImageTask) this.target;
                    if (saved) {
                        EditImageActivity editImageActivity = (EditImageActivity) backgroundImageTask.owner;
                        EditImageHost editImageHost = (EditImageActivity) backgroundImageTask.owner;
                        String lastImagePath = ConfigUtils.lastImagePath;
                        Intent intent = new Intent(editImageActivity, ShareActivity.class);
                        // The share screen receives the activity's enterFromCamera value and
                        // savePath.
                        intent.putExtra("enter_from_camera", editImageActivity.enterFromCamera);
                        intent.putExtra("extra_output", editImageActivity.savePath);
                        SaveBitmapUtils.addImageToGallery(editImageActivity.getApplicationContext(), editImageActivity.savePath);
                        editImageActivity.startActivity(intent);
                        editImageActivity.overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);
                        // As in type 13, the current bitmap is recycled only when it differs from
                        // the original. Any exception from this is swallowed, so the flags below
                        // are still reset.
                        try {
                            Bitmap bitmap = editImageHost.currentBitmap;
                            if (bitmap != editImageHost.originalBitmap && bitmap != null && !bitmap.isRecycled()) {
                                editImageHost.currentBitmap.recycle();
                                editImageHost.currentBitmap = null;
                            }
                        } catch (Exception ignored) {
                        }
                        ConfigUtils.editInProgress = false;
                    } else {
                        // On failure, the error toast uses hostContext instead of the activity,
                        // and any exception from showing it is swallowed.
                        EditImageActivity editImageActivity2 = (EditImageActivity) backgroundImageTask.owner;
                        editImageActivity2.currentBitmap = null;
                        try {
                            ToastUtils.makeText(editImageActivity2.hostContext, R.string.error, Toast.LENGTH_SHORT).show();
                        } catch (Exception ignored) {
                        }
                    }
                    ((EditImageActivity) backgroundImageTask.owner).pendingTask = null;
                    ((ProgressDialog) backgroundImageTask.output).dismiss();
                    ConfigUtils.saveInProgress = false;
                    return;
                }
            // This drains a reference queue. remove() blocks until a reference is enqueued. The
            // set is checked again after each one, so the loop ends only once the target set is
            // empty when checked, and it does not wait at all if the set starts empty.
            case 17:
                {
                    ReferenceQueue referenceQueue = (ReferenceQueue) this.payload;
                    while (!((Set) this.target).isEmpty()) {
                        try {
                            CleanupReference cleanupReference = (CleanupReference) referenceQueue.remove();
                            // The cleanup runs only if removing the reference from its registry
                            // succeeds, so each registered cleanup runs at most once. A reference
                            // already taken out of the registry is skipped.
                            if (cleanupReference.registry.remove(cleanupReference)) {
                                cleanupReference.clear();
                                cleanupReference.cleanup.run();
                            }
                        } catch (InterruptedException ignored) {
                        }
                    }
                    return;
                }
            // This runs a Callable on behalf of a TaskCompletionSource. An MlException is passed
            // through unchanged. Any other Exception is wrapped in an MlException with code 13 and
            // the fixed message. Errors are not caught.
            case 18:
                {
                    Callable callable = (Callable) this.payload;
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
                    Object result;
                    try {
                        result = callable.call();
                    } catch (MlException e) {
                        taskCompletionSource.setException(e);
                        return;
                    } catch (Exception e) {
                        taskCompletionSource.setException(new MlException("Internal error has occurred when executing ML Kit tasks", 13, e));
                        return;
                    }
                    // The result is set only after call() returns normally. Each failure path
                    // returns right after setException.
                    taskCompletionSource.task.setResult(result);
                    return;
                }
            // This decrements a shared pending counter, and the guard checks it never drops below
            // zero. Only the call that reaches 0 calls release and then marks the counter
            // inactive. For example, 2 becomes 1 and nothing is released, then 1 becomes 0 and it
            // is released.
            case 19:
                {
                    SharedCounter sharedCounter = (SharedCounter) this.payload;
                    int pending = sharedCounter.pending.decrementAndGet();
                    Guards.checkState(pending >= 0);
                    if (pending == 0) {
                        sharedCounter.release();
                        sharedCounter.active.set(false);
                    }
                    // Both caches are cleared on every call, not only when the count reaches zero,
                    // and the target task then completes with null.
                    ImageCache.entries.clear();
                    TempCache.entries.clear();
                    ((TaskCompletionSource) this.target).task.setResult(null);
                    return;
                }
            // This runs the target while the calling thread is recorded in the payload's
            // AtomicReference. getAndSet must return null, so a second thread cannot enter while
            // one is inside.
            case 20:
                {
                    com.bumptech.glide.manager.r_2 threadGuard = (com.bumptech.glide.manager.r_2) this.payload;
                    Guards.checkState((Thread) ((AtomicReference) threadGuard.d).getAndSet(Thread.currentThread()) == null);
                    Runnable runnable = (Runnable) this.target;
                    try {
                        runnable.run();
                    } catch (Throwable th) {
                        // If the runnable throws, the slot is reset and k() is called. A failure
                        // in that cleanup is attached as a suppressed exception, and the original
                        // is rethrown.
                        try {
                            ((AtomicReference) threadGuard.d).set(null);
                            threadGuard.k();
                        } catch (Throwable suppressed) {
                            th.addSuppressed(suppressed);
                        }
                        throw th;
                    }
                    ((AtomicReference) threadGuard.d).set(null);
                    threadGuard.k();
                    return;
                }
            // This is a self-rescheduling redraw. Each run invalidates the preview and posts this
            // same instance again, so it repeats until it is removed from the handler. The delay
            // is 500 ms when frameMode is 2 and 100 ms otherwise.
            case 21:
                ((PreviewView) this.target).invalidate();
                ((PreviewView) this.target).handler.postDelayed(this, ((app.preview.CameraController) this.payload).frameMode == 2 ? 500L : 100L);
                return;
            case 22:
                {
                    // The feature flag is read once, so one filter swap follows a single path even
                    // if the flag changes partway.
                    boolean featureEnabled = FeatureFlags.isEnabled();
                    FilterType filterType = (FilterType) this.payload;
                    CameraGlView cameraGlView = (CameraGlView) this.target;
                    // The old filter is destroyed; with the feature, the new one reads the stored LUT
                    // path. The input renderer is created and initialized once, then reused.
                    if (!featureEnabled) {
                        OpenGlFilter oldFilter = cameraGlView.primaryFilter;
                        if (oldFilter != null) {
                            oldFilter.destroy();
                        }
                        cameraGlView.primaryFilter = null;
                        // A null from FilterFactory leaves the view with no filter. init() is then
                        // skipped, but updateFilters() still runs.
                        cameraGlView.primaryFilter = FilterFactory.create(filterType);
                        OpenGlFilter newFilter = cameraGlView.primaryFilter;
                        if (newFilter != null) {
                            newFilter.init();
                        }
                        if (cameraGlView.filter == null) {
                            cameraGlView.filter = new TextureTransformRenderer();
                            cameraGlView.filter.init();
                        }
                        cameraGlView.updateFilters();
                    } else {
                        OpenGlFilter oldFilter = cameraGlView.primaryFilter;
                        if (oldFilter != null) {
                            oldFilter.destroy();
                        }
                        cameraGlView.primaryFilter = null;
                        cameraGlView.primaryFilter = FilterFactory.create(filterType);
                        OpenGlFilter newFilter = cameraGlView.primaryFilter;
                        if (newFilter != null) {
                            // Only a LutFilter reads the stored path, under the same key type 4
                            // writes. A missing value leaves the filter's own lutPath as it was.
                            if (newFilter instanceof LutFilter) {
                                String lutPath = PreferenceManager.getDefaultSharedPreferences(cameraGlView.getContext())
                                        .getString("preference_lut_filter_local_path", null);
                                if (lutPath != null) {
                                    ((LutFilter) cameraGlView.primaryFilter).lutPath = lutPath;
                                }
                            }
                            cameraGlView.primaryFilter.init();
                        }
                        if (cameraGlView.filter == null) {
                            cameraGlView.filter = new TextureTransformRenderer();
                            cameraGlView.filter.init();
                        }
                        cameraGlView.updateFilters();
                    }
                    return;
                }
            // This finishes a save in AlriDexActivity. The share screen opens with
            // enter_from_camera set to false and no exit animation. On both paths colorFilterTask
            // is cleared and the progress dialog is dismissed. No ConfigUtils flag is changed
            // here.
            case 23:
                {
                    boolean saved = (Boolean) this.payload;
                    BackgroundImageTask backgroundImageTask = (BackgroundImageTask) this.target;
                    if (saved) {
                        AlriDexActivity alriDexActivity = (AlriDexActivity) backgroundImageTask.owner;
                        AlriDexActivity alriDexActivity2 = (AlriDexActivity) backgroundImageTask.owner;
                        String lastImagePath = ConfigUtils.lastImagePath;
                        Intent intent = new Intent(alriDexActivity, ShareActivity.class);
                        intent.putExtra("enter_from_camera", false);
                        intent.putExtra("extra_output", alriDexActivity.outputFileName);
                        SaveBitmapUtils.addImageToGallery(alriDexActivity.getApplicationContext(), alriDexActivity.outputFileName);
                        alriDexActivity.startActivity(intent);
                        alriDexActivity.overridePendingTransition(R.anim.activity_in, 0);
                        try {
                            // The cached bitmap is recycled only if it is live. Exceptions from
                            // this are swallowed, so the cleanup after the if/else still runs.
                            Bitmap bitmap = alriDexActivity2.cachedBitmap;
                            if (bitmap != null && !bitmap.isRecycled()) {
                                alriDexActivity2.cachedBitmap.recycle();
                                alriDexActivity2.cachedBitmap = null;
                            }
                        } catch (Exception ignored) {
                        }
                    } else {
                        AlriDexActivity alriDexActivity3 = (AlriDexActivity) backgroundImageTask.owner;
                        alriDexActivity3.cachedBitmap = null;
                        try {
                            int toastDuration = ToastUtils.defaultDuration;
                            ToastUtils.makeText(alriDexActivity3, alriDexActivity3.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                        } catch (Exception ignored) {
                        }
                    }
                    ((AlriDexActivity) backgroundImageTask.owner).colorFilterTask = null;
                    ((ProgressDialog) backgroundImageTask.output).dismiss();
                    return;
                }
            case 24:
                adjustPreviewLayout();
                return;
            // Unlike type 5, the payload here is the activity and the target is the bitmap. A null
            // applicationInterface skips the call.
            case 25:
                {
                    GestureHandler gestureHandler = ((MainActivity) this.payload).applicationInterface;
                    if (gestureHandler != null) {
                        gestureHandler.applyBitmap((Bitmap) this.target);
                    }
                    return;
                }
            case 26:
                {
                    ClientConnection clientConnection = (ClientConnection) this.target;
                    // Nothing happens if no client record is registered under this connection's
                    // key.
                    ClientRecord clientRecord = (ClientRecord) clientConnection.registry.clients.get(clientConnection.clientKey);
                    if (clientRecord != null) {
                        ConnectionResult connectionResult = (ConnectionResult) this.payload;
                        // Any non-zero error code is handed straight to the record, and no service
                        // request is made.
                        if (connectionResult.errorCode != 0) {
                            clientRecord.deliverResult(connectionResult, null);
                            return;
                        }
                        // Set before the check below, so a sign-in client with a stored accessor
                        // requests the service here. Without an accessor, type 27 makes that call
                        // once sign-in supplies one.
                        clientConnection.connectRequested = true;
                        ClientApi clientApi = clientConnection.client;
                        if (clientApi.requiresSignIn()) {
                            if (clientConnection.connectRequested) {
                                AccountAccessor accountAccessor = clientConnection.accessor;
                                if (accountAccessor != null) {
                                    clientApi.getService(accountAccessor, clientConnection.scopes);
                                }
                            }
                        } else {
                            // A client that does not need sign-in is asked for its service right
                            // away with its own scopes. A SecurityException is logged, the client
                            // is disconnected, and the record receives a ConnectionResult with
                            // code 10.
                            try {
                                clientApi.getService(null, clientApi.getScopes());
                            } catch (SecurityException e) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                clientApi.disconnectWithReason("Failed to get service from broker.");
                                clientRecord.deliverResult(new ConnectionResult(10, null, null), null);
                            }
                        }
                    }
                    return;
                }
            // This handles a sign-in response. Every path calls helper.finish exactly once: the
            // resolve-failure path before its early return, and the others at the end of the case.
            case 27:
                {
                    SignInResponse signInResponse = (SignInResponse) this.payload;
                    ConnectionResult connectionResult = signInResponse.connectionResult;
                    boolean succeeded = connectionResult.errorCode == 0;
                    SignInCoordinator signInCoordinator = (SignInCoordinator) this.target;
                    if (succeeded) {
                        AccountResolution accountResolution = signInResponse.accountResolution;
                        // A successful sign-in must carry an account resolution, and that
                        // resolution has its own result, checked next.
                        Guards.checkNotNull(accountResolution);
                        ConnectionResult resolveResult = accountResolution.connectionResult;
                        if (resolveResult.errorCode != 0) {
                            String resultText = String.valueOf(resolveResult);
                            Exception trace = new Exception();
                            Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(resultText),
                                    trace);
                            signInCoordinator.connection.notifyFailed(resolveResult);
                            signInCoordinator.helper.finish();
                            return;
                        }
                        ClientConnection clientConnection = signInCoordinator.connection;
                        IBinder binder = accountResolution.binder;
                        AccountAccessor accountAccessor;
                        if (binder == null) {
                            accountAccessor = null;
                        } else {
                            int stubVersion = ApiConstants.stubVersion;
                            // queryLocalInterface returns the implementation directly when the
                            // binder lives in this process. Otherwise the binder is wrapped in a
                            // RemoteAccountAccessor proxy for the same interface descriptor.
                            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (localInterface instanceof AccountAccessor) {
                                accountAccessor = (AccountAccessor) localInterface;
                            } else {
                                accountAccessor = new RemoteAccountAccessor(binder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
                            }
                        }
                        Set scopes;
                        // Both an accessor and the coordinator's scopes are required. They are
                        // stored on the connection, where type 26 reads them.
                        if (accountAccessor != null && (scopes = signInCoordinator.scopes) != null) {
                            clientConnection.accessor = accountAccessor;
                            clientConnection.scopes = scopes;
                            // The service is requested here only if type 26 has already marked the
                            // connection as requested. Otherwise the stored accessor waits for
                            // that step.
                            if (clientConnection.connectRequested) {
                                clientConnection.client.getService(accountAccessor, scopes);
                            }
                        } else {
                            // A missing accessor or missing scopes fails the connection with code
                            // 4.
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            clientConnection.notifyFailed(new ConnectionResult(4, null, null));
                        }
                    } else {
                        signInCoordinator.connection.notifyFailed(connectionResult);
                    }
                    signInCoordinator.helper.finish();
                    return;
                }
            // While the swipe behavior's drag helper is dragging, this instance re-posts itself on
            // the view's next animation frame. It stops once there is no helper or dragging has
            // ended.
            case 28:
                {
                    DragHelper dragHelper = DragHelper.of((SwipeDismissBehavior) this.target);
                    if (dragHelper != null && dragHelper.isDragging()) {
                        WeakHashMap viewAnimators = CompatViews.viewAnimators;
                        ((View) this.payload).postOnAnimation(this);
                    }
                    return;
                }
            // Any type without its own case lands here. The payload is an Activity and the target
            // an Integer soft input mode. A missing window skips the call, and any exception is
            // swallowed.
            default:
                try {
                    Window window = ((Activity) this.payload).getWindow();
                    if (window != null) {
                        window.setSoftInputMode((Integer) this.target);
                    }
                } catch (Exception ignored) {
                }
                return;
        }
    }

    /**
     * Takes the target first and the payload second, the reverse of the three-argument
     * constructor. The boolean is not read.
     */
    public TaskRunnable(Object target, Object payload, int type, boolean unused) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds the type 28 job, which keeps re-posting itself on the view while the behavior's drag
     * helper is dragging.
     */
    public TaskRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean unused) {
        this.type = 28;
        this.target = swipeDismissBehavior;
        this.payload = view;
    }
}
