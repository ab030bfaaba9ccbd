/*
 * Routes the three Animation.AnimationListener callbacks to one behaviour chosen by the mode given
 * at construction, and casts the target to a type fixed by that mode. Modes 0 and 2 drive a
 * LinearBlurController and modes 1 and 3 a RoundBlurController, each with its own blur view class.
 * Mode 4 hides a plain View, and any other mode hides the MainActivity's animated image. For the
 * controller modes, both start and end read the controller's phase, so the owner must set phase
 * before the animation starts. Phase 1 draws and shows the view at start, then at end sets phase 3
 * and starts the controller's enter animation on the same view. Phase 2 only shows the view at
 * start, then at end draws the primary frame and hides the view. Phase 3 draws the primary frame
 * at start, then the secondary frame at end and hides the view.
 */
package app.asynctask;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ss.camera.MainActivity;

import app.solrerel.LinearBlurMaskView;

public final class AnimationCallback implements Animation.AnimationListener {
    /**
     * Each mode needs a matching target type: LinearBlurController for 0 and 2,
     * RoundBlurController for 1 and 3, a View for 4 and MainActivity for every other value. A
     * mismatch throws ClassCastException inside the callback.
     */
    public final Object target;
    public final int mode;

    /**
     * The mode comes first and the target second, the reverse of the field order.
     */
    public AnimationCallback(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    private final void ignoreAnimationA(Animation animation) {
    }

    private final void ignoreAnimationB(Animation animation) {
    }

    private final void ignoreAnimationC(Animation animation) {
    }

    private final void ignoreAnimationD(Animation animation) {
    }

    private final void ignoreAnimationE(Animation animation) {
    }

    private final void ignoreAnimationF(Animation animation) {
    }

    private final void ignoreAnimationG(Animation animation) {
    }

    private final void ignoreAnimationH(Animation animation) {
    }

    /**
     * The end of an animation steps the controller's phase. Phase 1 chains into the enter
     * animation, while phases 2 and 3 draw a final frame and hide the blur view. Any other phase
     * does nothing.
     */
    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // Modes 0 and 2 differ only in the class the blurView is cast to (AreaSelectView or
        // LinearBlurMaskView). Modes 1 and 3 likewise differ only between this package's
        // RoundBlurView and app.solrerel.RoundBlurView.
        switch (this.mode) {
            case 0:
                LinearBlurController linearBlurController = (LinearBlurController) this.target;
                int i3 = linearBlurController.phase;
                if (i3 != 1) {
                    if (i3 != 2) {
                        if (i3 == 3) {
                            // drawFrame(1) makes the controller draw from secondaryBitmap, so
                            // phase 3 finishes on the secondary image.
                            linearBlurController.drawFrame(1);
                            ((AreaSelectView) linearBlurController.blurView).setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    // Phase 2 finishes on the primary image, because drawFrame(0) selects
                    // primaryBitmap.
                    linearBlurController.drawFrame(0);
                    ((AreaSelectView) linearBlurController.blurView).setVisibility(View.GONE);
                    return;
                }
                View view = (AreaSelectView) linearBlurController.blurView;
                Animation enterAnimation = linearBlurController.enterAnimation;
                // Phase is switched to 3 before startAnimation. Any listener on the enter
                // animation that reads this controller then sees phase 3, not 1, and so does not
                // chain the enter animation again.
                linearBlurController.phase = 3;
                view.startAnimation(enterAnimation);
                return;
            case 1:
                RoundBlurController roundBlurController = (RoundBlurController) this.target;
                int i4 = roundBlurController.phase;
                if (i4 != 1) {
                    if (i4 != 2) {
                        if (i4 == 3) {
                            // Same phase handling as mode 0, applied to a RoundBlurController.
                            roundBlurController.drawFrame(1);
                            ((RoundBlurView) roundBlurController.blurView).setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    roundBlurController.drawFrame(0);
                    ((RoundBlurView) roundBlurController.blurView).setVisibility(View.GONE);
                    return;
                }
                View view2 = (RoundBlurView) roundBlurController.blurView;
                Animation enterAnimation2 = roundBlurController.enterAnimation;
                roundBlurController.phase = 3;
                view2.startAnimation(enterAnimation2);
                return;
            case 2:
                LinearBlurController linearBlurController2 = (LinearBlurController) this.target;
                int i5 = linearBlurController2.phase;
                if (i5 != 1) {
                    if (i5 != 2) {
                        if (i5 == 3) {
                            // Same phase handling as mode 0. Only the cast of blurView to
                            // LinearBlurMaskView differs.
                            linearBlurController2.drawFrame(1);
                            ((LinearBlurMaskView) linearBlurController2.blurView).setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    linearBlurController2.drawFrame(0);
                    ((LinearBlurMaskView) linearBlurController2.blurView).setVisibility(View.GONE);
                    return;
                }
                View view3 = (LinearBlurMaskView) linearBlurController2.blurView;
                Animation enterAnimation3 = linearBlurController2.enterAnimation;
                linearBlurController2.phase = 3;
                view3.startAnimation(enterAnimation3);
                return;
            case 3:
                RoundBlurController roundBlurController2 = (RoundBlurController) this.target;
                int i6 = roundBlurController2.phase;
                if (i6 != 1) {
                    if (i6 != 2) {
                        if (i6 == 3) {
                            // Same phase handling as mode 1. The blur view here is the
                            // app.solrerel RoundBlurView.
                            roundBlurController2.drawFrame(1);
                            ((app.solrerel.RoundBlurView) roundBlurController2.blurView).setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    roundBlurController2.drawFrame(0);
                    ((app.solrerel.RoundBlurView) roundBlurController2.blurView).setVisibility(View.GONE);
                    return;
                }
                View view4 = (app.solrerel.RoundBlurView) roundBlurController2.blurView;
                Animation enterAnimation4 = roundBlurController2.enterAnimation;
                roundBlurController2.phase = 3;
                view4.startAnimation(enterAnimation4);
                return;
            // INVISIBLE: the view keeps its layout space, unlike the GONE used by the
            // other modes.
            case 4:
                ((View) this.target).setVisibility(View.INVISIBLE);
                return;
            default:
                // The target must be a MainActivity. A null animatedImageView makes the end
                // callback a no-op.
                MainActivity mainActivity = (MainActivity) this.target;
                ImageView imageView = mainActivity.animatedImageView;
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        // No mode reacts to a repeat.
        switch (this.mode) {
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        switch (this.mode) {
          case 0:
            {
                LinearBlurController linearBlurController = (LinearBlurController) this.target;
                int i2 = linearBlurController.phase;
                // At start, phase 1 redraws the primary frame before the view becomes visible.
                // Phase 2 makes the view visible without redrawing, so it keeps whatever it last
                // drew. Phase 3 redraws the primary frame and leaves visibility unchanged. Other
                // phases do nothing.
                if (i2 != 1) {
                  if (i2 != 2) {
                    if (i2 == 3) {
                      linearBlurController.drawFrame(0);
                      return;
                    }
                    return;
                  }
                  ((AreaSelectView) linearBlurController.blurView).setVisibility(View.VISIBLE);
                } else {
                  linearBlurController.drawFrame(0);
                  ((AreaSelectView) linearBlurController.blurView).setVisibility(View.VISIBLE);
                }
                return;
            }
          case 1:
            {
                // Same start handling as mode 0, applied to a RoundBlurController and this
                // package's RoundBlurView.
                RoundBlurController roundBlurController = (RoundBlurController) this.target;
                int i3 = roundBlurController.phase;
                if (i3 != 1) {
                  if (i3 != 2) {
                    if (i3 == 3) {
                      roundBlurController.drawFrame(0);
                      return;
                    }
                    return;
                  }
                  ((RoundBlurView) roundBlurController.blurView).setVisibility(View.VISIBLE);
                } else {
                  roundBlurController.drawFrame(0);
                  ((RoundBlurView) roundBlurController.blurView).setVisibility(View.VISIBLE);
                }
                return;
            }
          case 2:
            {
                // Same start handling as mode 0, with the blur view cast to LinearBlurMaskView.
                LinearBlurController linearBlurController2 = (LinearBlurController) this.target;
                int i4 = linearBlurController2.phase;
                if (i4 != 1) {
                  if (i4 != 2) {
                    if (i4 == 3) {
                      linearBlurController2.drawFrame(0);
                      return;
                    }
                    return;
                  }
                  ((LinearBlurMaskView) linearBlurController2.blurView).setVisibility(View.VISIBLE);
                } else {
                  linearBlurController2.drawFrame(0);
                  ((LinearBlurMaskView) linearBlurController2.blurView).setVisibility(View.VISIBLE);
                }
                return;
            }
          case 3:
            {
                // Same start handling as mode 1, with the app.solrerel RoundBlurView.
                RoundBlurController roundBlurController2 = (RoundBlurController) this.target;
                int i5 = roundBlurController2.phase;
                if (i5 != 1) {
                  if (i5 != 2) {
                    if (i5 == 3) {
                      roundBlurController2.drawFrame(0);
                      return;
                    }
                    return;
                  }
                  ((app.solrerel.RoundBlurView) roundBlurController2.blurView).setVisibility(View.VISIBLE);
                } else {
                  roundBlurController2.drawFrame(0);
                  ((app.solrerel.RoundBlurView) roundBlurController2.blurView).setVisibility(View.VISIBLE);
                }
                return;
            }
          // Mode 4 and the MainActivity modes act only when an animation ends.
          default:
            return;
        }
    }
}
