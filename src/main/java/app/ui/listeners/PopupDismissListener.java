/*
 * Runs when a popup window closes. In mode 0, target is a ClickDispatcher whose own target is the
 * BlurMainActivity. The listener redraws the eraser, blur and more buttons so that the one
 * matching paintBlurView.blurMode shows its selected icon and accent text, while the others go
 * back to plain icons and white text. In any other mode, target is a SegmentTask that gets
 * cancelled.
 */
package app.ui.listeners;

import android.widget.PopupWindow;

import com.blur.blurphoto.activity.BlurMainActivity;
import com.camera.x.R;

import app.blur.ClickDispatcher;
import com.jalrevik.SegmentTask;
import app.ui.SpecialEffectsUtils;

/**
 * 弹窗关闭回调：mode 0 恢复按钮图标与文字颜色，其他值取消 SegmentTask。
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final int mode;
    /**
     * The expected type depends on mode; passing the wrong kind makes the cast in onDismiss throw
     * ClassCastException.
     */
    public final Object target;

    public PopupDismissListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        switch (mode) {
            case 0: {
                // 弹窗关闭后恢复按钮状态
                ClickDispatcher clickDispatcher = (ClickDispatcher) target;
                BlurMainActivity activity = (BlurMainActivity) clickDispatcher.target;
                // When blurMode is true, the blur button is marked active; when false, the eraser
                // is. The more button is reset to ic_more with white text in both branches.
                if (activity.paintBlurView.blurMode) {
                    ((BlurMainActivity) clickDispatcher.target).eraserButton.setImageResource(R.drawable.ic_eraser);
                    ((BlurMainActivity) clickDispatcher.target).blurButton.setImageResource(R.drawable.ic_blur_select);
                    ((BlurMainActivity) clickDispatcher.target).moreButton.setImageResource(R.drawable.ic_more);
                    BlurMainActivity activity3 = (BlurMainActivity) clickDispatcher.target;
                    SpecialEffectsUtils.setBlurTextColor(activity3, R.color.accent_color, activity3.blurText);
                    BlurMainActivity activity4 = (BlurMainActivity) clickDispatcher.target;
                    SpecialEffectsUtils.setBlurTextColor(activity4, R.color.white_text_color, activity4.eraserText);
                    BlurMainActivity activity5 = (BlurMainActivity) clickDispatcher.target;
                    SpecialEffectsUtils.setBlurTextColor(activity5, R.color.white_text_color, activity5.moreText);
                } else {
                    ((BlurMainActivity) clickDispatcher.target).eraserButton.setImageResource(R.drawable.ic_eraser_select_blur);
                    ((BlurMainActivity) clickDispatcher.target).moreButton.setImageResource(R.drawable.ic_more);
                    ((BlurMainActivity) clickDispatcher.target).blurButton.setImageResource(R.drawable.ic_blur);
                    BlurMainActivity activity3 = (BlurMainActivity) clickDispatcher.target;
                    SpecialEffectsUtils.setBlurTextColor(activity3, R.color.accent_color, activity3.eraserText);
                    BlurMainActivity activity4 = (BlurMainActivity) clickDispatcher.target;
                    SpecialEffectsUtils.setBlurTextColor(activity4, R.color.white_text_color, activity4.moreText);
                    BlurMainActivity activity5 = (BlurMainActivity) clickDispatcher.target;
                    SpecialEffectsUtils.setBlurTextColor(activity5, R.color.white_text_color, activity5.blurText);
                }
                break;
            }
            // cancel(true) is called however the popup was closed.
            default:
                // 弹窗关闭后取消任务
                ((SegmentTask) target).cancel(true);
                break;
        }
    }
}
