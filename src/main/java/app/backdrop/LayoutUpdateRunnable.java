/*
 * Sizes the black bars that frame the image on AlriDexActivity, using imageRect as the bounds of
 * the shown image. Both modes run the same code. A rect at least as wide as tall shows the top and
 * bottom bars and hides the side bars, and any other shape does the reverse. Each visible bar gets
 * half of the screen space the image leaves free. Any exception hides all four bars.
 */
package app.backdrop;

import android.view.View;
import app.core.ScreenUtils;
import com.alriDex.AlriDexActivity;

public final class LayoutUpdateRunnable implements Runnable {
    /**
     * Both values lead to identical work; the field only chooses between two copies of the same
     * branch.
     */
    public final int mode;
    public final AlriDexActivity activity;

    public LayoutUpdateRunnable(AlriDexActivity alriDexActivity, int i) {
        this.mode = i;
        this.activity = alriDexActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AlriDexActivity activity = this.activity;
                try {
                    // Wide images get bars above and below, tall images get bars at the sides
                    if (activity.imageRect.width() >= activity.imageRect.height()) {
                        activity.topBlackView.setVisibility(View.VISIBLE);
                        activity.bottomBlackView.setVisibility(View.VISIBLE);
                        activity.leftBlackView.setVisibility(View.GONE);
                        activity.rightBlackView.setVisibility(View.GONE);
                        // Top and bottom bars take the image width and half the leftover height. A
                        // screenHeight of 2000 with a 1080x1200 image gives 1080x400 bars, and
                        // 2001 still gives 400 because integer division drops the odd pixel.
                        activity.setBlackBarSize((int) activity.imageRect.width(), (activity.screenHeight - ((int) activity.imageRect.height())) / 2);
                        return;
                    }
                    activity.topBlackView.setVisibility(View.GONE);
                    activity.bottomBlackView.setVisibility(View.GONE);
                    activity.leftBlackView.setVisibility(View.VISIBLE);
                    activity.rightBlackView.setVisibility(View.VISIBLE);
                    // Side bars take half the leftover width and the full image height, with the
                    // screen width read from ScreenUtils rather than from a field. A 1080-wide
                    // screen with a 600x1500 image gives 240x1500 bars.
                    AlriDexActivity.setSideBarSize(activity, (ScreenUtils.getScreenWidth() - ((int) activity.imageRect.width())) / 2, (int) activity.imageRect.height());
                } catch (Exception e) {
                    // Any exception, such as one from a null imageRect, lands here and hides every
                    // bar so no bar is left with stale sizes.
                    activity.topBlackView.setVisibility(View.GONE);
                    activity.bottomBlackView.setVisibility(View.GONE);
                    activity.leftBlackView.setVisibility(View.GONE);
                    activity.rightBlackView.setVisibility(View.GONE);
                }
                return;
            default:
                AlriDexActivity activity2 = this.activity;
                try {
                    // A square image, where width equals height, takes this top-and-bottom branch.
                    if (activity2.imageRect.width() >= activity2.imageRect.height()) {
                        activity2.topBlackView.setVisibility(View.VISIBLE);
                        activity2.bottomBlackView.setVisibility(View.VISIBLE);
                        activity2.leftBlackView.setVisibility(View.GONE);
                        activity2.rightBlackView.setVisibility(View.GONE);
                        activity2.setBlackBarSize((int) activity2.imageRect.width(), (activity2.screenHeight - ((int) activity2.imageRect.height())) / 2);
                        return;
                    }
                    activity2.topBlackView.setVisibility(View.GONE);
                    activity2.bottomBlackView.setVisibility(View.GONE);
                    activity2.leftBlackView.setVisibility(View.VISIBLE);
                    activity2.rightBlackView.setVisibility(View.VISIBLE);
                    AlriDexActivity.setSideBarSize(activity2, (ScreenUtils.getScreenWidth() - ((int) activity2.imageRect.width())) / 2, (int) activity2.imageRect.height());
                } catch (Exception e) {
                    activity2.topBlackView.setVisibility(View.GONE);
                    activity2.bottomBlackView.setVisibility(View.GONE);
                    activity2.leftBlackView.setVisibility(View.GONE);
                    activity2.rightBlackView.setVisibility(View.GONE);
                }
                return;
        }
    }
}
