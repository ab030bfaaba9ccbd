/*
 * Animation-end listener for ShowProductionImageFragment, where kind picks the action. Every kind
 * hides shareLayout. Kind 0 then shows primeBannerLayout when the default preference
 * is_prime_month is false or absent and the fragment's isLoaded is false.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.preference.PreferenceManager;
import android.view.View;

public final class FragmentAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public final ShowProductionImageFragment fragment;

    public FragmentAnimatorListener(ShowProductionImageFragment showProductionImageFragment, int i) {
        this.kind = i;
        this.fragment = showProductionImageFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                super.onAnimationEnd(animator);
                ShowProductionImageFragment showProductionImageFragment = this.fragment;
                showProductionImageFragment.shareLayout.setVisibility(View.GONE);
                // A null banner view is skipped, and when is_prime_month or isLoaded is true, the
                // banner keeps the visibility it had.
                if (!PreferenceManager.getDefaultSharedPreferences(showProductionImageFragment.requireActivity()).getBoolean("is_prime_month", false)
                        && !showProductionImageFragment.isLoaded) {
                    View view = showProductionImageFragment.primeBannerLayout;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                return;
            default:
                super.onAnimationEnd(animator);
                this.fragment.shareLayout.setVisibility(View.GONE);
                return;
        }
    }
}
