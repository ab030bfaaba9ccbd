/*
 * Routes Animator start, end and cancel events to per-mode actions on one target object whose type
 * the mode decides. Depending on mode it hides share layouts and may show a banner, shows or hides
 * a preview layout, applies and then restores tint, chains or restarts animators, or forwards
 * events to an AnimatorCallback. The target is cast on every event, so pairing a mode with an
 * object of another type fails with ClassCastException only once the animation runs. Modes with no
 * case go to AnimatorListenerAdapter, whose methods do nothing.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.preference.PreferenceManager;
import android.view.View;

import com.lanbetec.imageselector.PreviewActivity;
import com.image.singleselector.ShowProductionImageActivity;
import com.ss.camera.ai.PureAutoCompareSliderView;

import java.util.ArrayList;
import java.util.List;

import app.anim.LoopingAnimation;
import app.compat.AnimatorCallback;
import app.drawable.TintDrawable;
import app.photo.ActionReceiver;
import app.asynctask.UiActionTask;
import app.landetix.ShowActionListener;
import app.tint.TintItem;
import app.tint.TintState;
import app.transition.SceneTransition;

/** Animator listener whose behaviour is selected by {@code mode}. */
public final class CallbackAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Chooses the branch in each callback: 0, 1, 3, 4, 8, 9, 10, 12 and 13 act only at end, 2 only
     * at start, 5 at start and end, and 7 on start, cancel and end.
     */
    public final int mode;
    /**
     * Receiver of the action; its required class depends on mode, for example a PreviewActivity
     * for 3 or a TintDrawable for 5.
     */
    public final Object target;

    public CallbackAnimatorListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Builds a mode 7 listener that forwards start, cancel and end to the given callback.
     */
    public CallbackAnimatorListener(AnimatorCallback animatorCallback, View view) {
        this.mode = 7;
        this.target = animatorCallback;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel. A mode 7 callback therefore gets
        // onCancel and then onEnd.
        switch (this.mode) {
            case 7: {
                ((AnimatorCallback) this.target).onCancel();
                break;
            }
            default: {
                super.onAnimationCancel(animator);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0: {
                super.onAnimationEnd(animator);
                // Mode 0 reaches the fragment through a MediaActionListener and mode 1 through an
                // ActionReceiver; after that both run the same hide-and-maybe-show-banner steps.
                MediaActionListener actionListener = (MediaActionListener) this.target;
                actionListener.fragment.shareLayout.setVisibility(View.GONE);
                // A missing "is_prime_month" entry reads as false, so the banner check runs unless
                // the flag was stored as true.
                if (!PreferenceManager.getDefaultSharedPreferences(actionListener.fragment.requireActivity()).getBoolean("is_prime_month", false)) {
                    ShowProductionImageFragment fragment = actionListener.fragment;
                    // The banner shows only while the fragment is not loaded and the banner layout
                    // exists; the null check keeps a fragment without that layout from throwing.
                    if (!fragment.isLoaded && fragment.primeBannerLayout != null) {
                        fragment.primeBannerLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            case 1: {
                super.onAnimationEnd(animator);
                ActionReceiver actionReceiver = (ActionReceiver) this.target;
                ((ShowProductionImageFragment) actionReceiver.target).shareLayout.setVisibility(View.GONE);
                if (!PreferenceManager.getDefaultSharedPreferences(((ShowProductionImageFragment) actionReceiver.target).requireActivity()).getBoolean("is_prime_month", false)) {
                    ShowProductionImageFragment fragment = (ShowProductionImageFragment) actionReceiver.target;
                    if (!fragment.isLoaded && fragment.primeBannerLayout != null) {
                        ((ShowProductionImageFragment) actionReceiver.target).primeBannerLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            case 7: {
                ((AnimatorCallback) this.target).onEnd();
                break;
            }
            case 3: {
                super.onAnimationEnd(animator);
                PreviewActivity activity = (PreviewActivity) this.target;
                activity.previewLayout.setVisibility(View.GONE);
                // After hiding, a UiActionTask built with 15 and this listener is posted to run on
                // the layout's thread about 5 ms later.
                activity.previewLayout.postDelayed(new UiActionTask(15, this), 5);
                break;
            }
            case 5: {
                TintDrawable drawable = (TintDrawable) this.target;
                // Loops over a copy of tintItems, so changes to that list during setTintList do
                // not affect the loop; each item with a tint list overrides the previous one, so
                // with items [no list, list L] only L ends up set.
                List<TintItem> list = new ArrayList<TintItem>(drawable.tintItems);
                int size = list.size();
                for (int i = 0; i < size; ++i) {
                    TintState state = list.get(i).tintState;
                    ColorStateList colorStateList = state.tintList;
                    if (colorStateList != null) {
                        drawable.setTintList(colorStateList);
                    }
                }
                break;
            }
            case 12: {
                PureAutoCompareSliderView slider = (PureAutoCompareSliderView) this.target;
                // Toggles the flipped flag at each end and queues flipRunnable to run 2000 ms
                // later.
                slider.flipped = !slider.flipped;
                slider.postDelayed(slider.flipRunnable, 2000L);
                break;
            }
            case 13: {
                ((ValueAnimator)target).start();
                break;
            }
            case 4: {
                ((SceneTransition)target).end();
                // Removing this listener makes the transition end only once; later runs of the
                // same animator no longer call end().
                animator.removeListener(this);
                break;
            }
            case 8: {
                LoopingAnimation animation = (LoopingAnimation) this.target;
                // Reports the finished cycle and then restarts the same animator; since a cancel
                // also triggers end, the loop continues until this listener is removed.
                animation.onCycleEnd();
                animation.animator.start();
                break;
            }
            case 9: {
                super.onAnimationEnd(animator);
                ShowActionListener handler = (ShowActionListener) target;
                handler.activity.shareLayout.setVisibility(View.GONE);
                break;
            }
            case 10: {
                super.onAnimationEnd(animator);
                // Mode 10 expects an ActionReceiver whose own target is a
                // ShowProductionImageActivity.
                ShowProductionImageActivity activity = (ShowProductionImageActivity) ((ActionReceiver)target).target;
                activity.shareLayout.setVisibility(View.GONE);
                break;
            }
            default: {
                super.onAnimationEnd(animator);
                break;
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 2: {
                super.onAnimationStart(animator);
                UiActionTask task = (UiActionTask) this.target;
                ((PreviewActivity)task.target).previewLayout.setVisibility(View.VISIBLE);
                break;
            }
            case 5: {
                TintDrawable drawable = (TintDrawable) this.target;
                List<TintItem> list = new ArrayList<TintItem>(drawable.tintItems);
                int size = list.size();
                for (int i = 0; i < size; ++i) {
                    TintState state = list.get(i).tintState;
                    ColorStateList colorStateList = state.tintList;
                    if (colorStateList != null) {
                        // Uses the color the item's tint list gives for its stored state, or the
                        // list's default color when that state has no entry; at end the full tint
                        // list is restored.
                        drawable.setTint(colorStateList.getColorForState(state.state, colorStateList.getDefaultColor()));
                    }
                }
                break;
            }
            case 7: {
                ((AnimatorCallback) this.target).onStart();
                break;
            }
            default: {
                super.onAnimationStart(animator);
                break;
            }
        }
    }
}
