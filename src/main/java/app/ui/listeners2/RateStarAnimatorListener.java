/*
 * Watches one star's animation in a RateStarView. Start sets isAnimating and cancel clears it.
 * When the last star's animation ends, it posts a DelayedRefreshTask with code 18 to the view. An
 * ending animation on any other star does nothing, and this listener never clears isAnimating on
 * end.
 */
package app.ui.listeners2;

import android.animation.Animator;

import com.base.common.UI.RateStar.RateStarView;

import filter2.DelayedRefreshTask;

public final class RateStarAnimatorListener implements Animator.AnimatorListener {
    public final RateStarView starView;
    public final int position;

    public RateStarAnimatorListener(RateStarView starView, int position) {
        this.starView = starView;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.starView.isAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        RateStarView starView = this.starView;
        // Only the last star's animation triggers the follow-up task
        if (this.position == starView.starCount - 1) {
            // Posting queues the task on the view's message queue instead of running it inside the
            // animation callback.
            starView.post(new DelayedRefreshTask(18, this));
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.starView.isAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
