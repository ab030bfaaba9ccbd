/*
 * A Runnable for a filter fragment. Depending on value, it either scrolls the filter tab strip so
 * the selected filter view sits at its left edge, or fades out the intensity text.
 */
package app.sticker4;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public final class ViewAnimator implements Runnable {
    // 0 scrolls the filter tabs to the selected filter; anything else fades out and hides a view
    public final int value;
    public final FilterFragment fragment;

    public ViewAnimator(FilterFragment fragment, int value) {
        super();
        this.value = value;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.value) {
            case 0:
                FilterFragment owner = this.fragment;
                // Skipped when tabScroll is null; selectedFilterView must be non-null, and getLeft
                // returns 0 until that view has been laid out.
                if (owner.tabScroll != null) {
                    owner.tabScroll.scrollTo(owner.selectedFilterView.getLeft(), 0);
                }

                return;
            default:
                // Runs a 500 ms fade from fully opaque to transparent; the view is set GONE right
                // after the animation starts, and a null intensityText skips both steps.
                Animation fadeOut = new AlphaAnimation(1.0F, 0.0F);
                fadeOut.setDuration((long) 500);
                owner = this.fragment;
                if (owner.intensityText != null) {
                    owner.intensityText.startAnimation(fadeOut);
                    owner.intensityText.setVisibility(View.GONE);
                }

        }
    }
}
