/*
 * One click listener serves five screens, chosen by kind. The splash start screen records a splash
 * mode and broadcasts a photo-pick request. The decoration editor restores its toolbars and hides
 * its panels. The picture viewer and the face-swap list finish, and the face-swap list also plays
 * an exit animation. The sticker downloader starts its task. target must match the type that kind
 * expects.
 */
package app.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.base.common.imageanim.PicViewActivity;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.color.splash.colorsplash.activity.SplashStartActivity;
import com.ss.camera.ai.AISwapFaceListActivity;

import app.ai.tasks.DecorEditFragment;
import app.camera.adapter.StickerDownloader;
import app.core.ActivityNavigator;

public final class ClickHandler implements View.OnClickListener {
    /**
     * 0 is SplashStartActivity, 1 DecorEditFragment, 2 PicViewActivity, 3 StickerDownloader and
     * any other value AISwapFaceListActivity.
     */
    public final int kind;

    public final Object target;

    public ClickHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                SplashStartActivity splashStartActivity = (SplashStartActivity) obj;
                // Ask the app to pick a photo for the chosen splash mode
                if (view.equals(splashStartActivity.paintButton)) {
                    // The static mode is set before the broadcast is sent: 2 for paint and 3 for
                    // mask.
                    ActivityNavigator.mode = 2;
                    Intent intent = new Intent("select_paint_splash_photo");
                    // setPackage limits delivery to receivers inside this app's own package.
                    intent.setPackage(splashStartActivity.getPackageName());
                    splashStartActivity.sendBroadcast(intent);
                    return;
                } else if (view.equals(splashStartActivity.maskButton)) {
                    ActivityNavigator.mode = 3;
                    Intent intent = new Intent("select_mask_splash_photo");
                    intent.setPackage(splashStartActivity.getPackageName());
                    splashStartActivity.sendBroadcast(intent);
                    return;
                } else {
                    return;
                }
            case 1:
                DecorEditFragment decorEditFragment = (DecorEditFragment) obj;
                // Any exception in the steps below is caught and ignored, so the steps after the
                // failing one are skipped.
                try {
                    decorEditFragment.activity.topToolbar.setVisibility(View.VISIBLE);
                    decorEditFragment.activity.bottomToolbar.setVisibility(View.VISIBLE);
                    // Zoom is turned off and the main bitmap set again, so the image view shows
                    // the unedited main bitmap.
                    decorEditFragment.activity.mainImageView.setScaleEnabled(false);
                    decorEditFragment.activity.mainImageView.setImageBitmap(decorEditFragment.activity.mainBitmap);
                    // The side panels hide as the toolbars return.
                    decorEditFragment.activity.leftPanel.setVisibility(View.GONE);
                    decorEditFragment.activity.rightPanel.setVisibility(View.GONE);
                    // Each fragment panel is hidden only if it is currently visible.
                    if (decorEditFragment.topPanel.getVisibility() == View.VISIBLE) {
                        decorEditFragment.topPanel.setVisibility(View.GONE);
                    }
                    if (decorEditFragment.bottomPanel.getVisibility() == View.VISIBLE) {
                        decorEditFragment.bottomPanel.setVisibility(View.GONE);
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 2:
                ((PicViewActivity) obj).finish();
                return;
            case 3:
                StickerDownloader stickerDownloader = (StickerDownloader) obj;
                Context context = stickerDownloader.context;
                String defaultTag = ConfigUtils.DEFAULT_TAG;
                // Starts the downloader's task when the click arrives.
                stickerDownloader.task.execute();
                return;
            default:
                Activity activity = (AISwapFaceListActivity) obj;
                activity.finish();
                // An enter animation of 0 means the screen beneath gets no animation, while the
                // closing screen plays activity_out.
                activity.overridePendingTransition(0, R.anim.activity_out);
                return;
        }
    }
}
