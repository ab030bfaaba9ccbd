/*
 * Animator callbacks for the folder list of ImageSelectorActivity, paired with the panel slides.
 * ImageActionClickListener attaches mode 0 to the slide-in; other modes just call the base
 * methods.
 */
package imageui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lanbetec.imageselector.ImageSelectorActivity;

// ImageSelectorActivity 中面板动画在启动 / 结束时的回调监听
// 按 mode 在动画开始时显示面板，或在动画结束时隐藏面板
public final class ToolbarAnimatorListener extends AnimatorListenerAdapter {
    public ToolbarAnimatorListener(ImageSelectorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 1:
                super.onAnimationEnd(animator);
                // Hiding at the end rather than at the start keeps the list on screen while the
                // slide-out plays.
                activity.folderListView.setVisibility(View.GONE);
                break;
            default:
                super.onAnimationEnd(animator);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                super.onAnimationStart(animator);
                // Shown at the start so the slide-in, which begins at the list's full height, is
                // visible from its first frame.
                activity.folderListView.setVisibility(View.VISIBLE);
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }

    public final int mode;
    public final ImageSelectorActivity activity;
}
