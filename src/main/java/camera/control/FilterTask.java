package camera.control;

import android.view.View;

import app.camera.ui.SizeLoader;
import app.save.BlurPhotoCallback;
import app.save.BlurPhotoSeekListener;

import image.beauty.com.colordemo.BlurPhotoActivity;

/**
 * A small follow-up job of its owner, chosen by mode. 1: the shade colour of the blur photo
 * changed, so the blur is drawn again. 3: the blur radius changed; the blur is rebuilt off the UI
 * thread and mode 4 then draws it and hides the loading view. 6 to 8: SizeLoader has measured a
 * gallery item, so the adapter binds that item again.
 */
public final class FilterTask implements Runnable {
    public final int mode;
    public final Object owner;

    public FilterTask(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 1: {
                BlurPhotoActivity activity = ((BlurPhotoCallback) owner).activity;
                activity.blurView.renderBlur();
                activity.blurView.invalidate();
                break;
            }
            case 3: {
                BlurPhotoActivity activity = ((BlurPhotoSeekListener) owner).activity;
                activity.blurView.getBlurBitmap();
                activity.runOnUiThread(new FilterTask(4, activity));
                break;
            }
            case 4: {
                BlurPhotoActivity activity = (BlurPhotoActivity) owner;
                activity.blurView.renderBlur();
                activity.blurView.invalidate();
                activity.loadingView.stop();
                activity.loadingView.setVisibility(View.GONE);
                break;
            }
            case 6:
            case 7:
            case 8: {
                SizeLoader loader = (SizeLoader) owner;
                loader.adapter.notifyItemChanged(loader.position);
                break;
            }
            default:
                break;
        }
    }
}
