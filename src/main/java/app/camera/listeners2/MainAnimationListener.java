/*
 * Animator listener whose end-of-animation work depends on mode. Mode 0 sends message 2 to the
 * activity's UI handler. Mode 1 reveals the Camera2 bottom bar when it is hidden, pro mode is off
 * and the controller is in Camera2. Every other mode plays a short scroll hint on the function
 * list at most once per 24 hours. The start, cancel and repeat callbacks do nothing in any mode.
 */
package app.camera.listeners2;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.x.R;
import com.ss.camera.MainActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class MainAnimationListener implements android.animation.Animator.AnimatorListener {
    public final int mode;

    public final MainActivity activity;

    public MainAnimationListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(android.animation.Animator animator) {
        switch (mode) {
            case 0:
            case 1:
            case 2:
            default:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
        }
    }

    private final void animatorHookA(android.animation.Animator animator) {
    }

    private final void animatorHookB(android.animation.Animator animator) {
    }

    private final void animatorHookC(android.animation.Animator animator) {
    }

    private final void animatorHookD(android.animation.Animator animator) {
    }

    private final void animatorHookE(android.animation.Animator animator) {
    }

    private final void animatorHookF(android.animation.Animator animator) {
    }

    private final void animatorHookG(android.animation.Animator animator) {
    }

    private final void animatorHookH(android.animation.Animator animator) {
    }

    private final void animatorHookI(android.animation.Animator animator) {
    }

    @Override
    public final void onAnimationEnd(android.animation.Animator animator) {
        switch (mode) {


            case 0: {
                android.os.Message msg = android.os.Message.obtain();
                msg.what = 2;
                this.activity.uiHandler.sendMessage(msg);

                break;
            }
            case 1: {
                MainActivity activity = this.activity;

                // The bar is shown only when it is not already showing, the pro-mode preference is
                // false, and the controller reports Camera2.
                if (!activity.findViewById(R.id.camera2_bottom_bar).isShown()) {
                    if (!PreferenceManager.getDefaultSharedPreferences(activity)
                            .getBoolean("preference_show_camera2_pro_mode", false) && activity.uiController.isCamera2()) {
                        activity.findViewById(R.id.camera2_bottom_bar).setVisibility(View.VISIBLE);
                    }
                }

                break;
            }
            default:
                AppCompatActivity act = this.activity;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(act);
                // The default of 0 means the first check on a fresh install always passes.
                long lastShowAnimationTime = prefs.getLong("preference_last_animation_time", 0L);
                long currentShowAnimationTime = System.currentTimeMillis();


                {
                    // 24 hours is 86,400,000 ms, and the difference must be strictly greater than
                    // that.
                    if (currentShowAnimationTime - lastShowAnimationTime > 1000L * 60L * 60L * 24L) { // 24小时；
                        RecyclerView recyclerView = act.findViewById(R.id.rv_function);
                        // Two 500 ms linear animators share the same target of 40. The set plays
                        // the down animator fully before the up one, and each passes rv_function
                        // to ScrollAnimatorListener with mode 0 or 1.
                        int recycleViewScrollHeight = 40;
                        android.animation.AnimatorSet animatorSet = new android.animation.AnimatorSet();

                        ValueAnimator valueAnimatorDown = ValueAnimator.ofInt(recycleViewScrollHeight);
                        valueAnimatorDown.setDuration(500L);
                        valueAnimatorDown.setInterpolator(new LinearInterpolator());
                        valueAnimatorDown.addUpdateListener(new ScrollAnimatorListener(recyclerView, 0));

                        ValueAnimator valueAnimatorUp = ValueAnimator.ofInt(recycleViewScrollHeight);
                        valueAnimatorUp.setDuration(500L);
                        valueAnimatorUp.setInterpolator(new LinearInterpolator());
                        valueAnimatorUp.addUpdateListener(new ScrollAnimatorListener(recyclerView, 1));

                        animatorSet.play(valueAnimatorDown).before(valueAnimatorUp);
                        animatorSet.start();
                    }

                    // The time is stored on every call in this mode, even when the hint did not
                    // play, so each call restarts the 24-hour window. For example, calls at hour 0
                    // (plays), hour 20 (skipped, stamp becomes 20) and hour 30 (skipped, only 10
                    // hours later).
                    SharedPreferences.Editor spEditor = prefs.edit();
                    spEditor.putLong("preference_last_animation_time", currentShowAnimationTime);
                    spEditor.apply();
                }
        }
    }

    @Override
    public final void onAnimationCancel(android.animation.Animator animator) {
        switch (mode) {
            case 0:
            case 1:
            case 2:
            default:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            {
                break;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(android.animation.Animator animator) {
        switch (mode) {
            case 0:
            case 1:
            case 2:
            default:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
        }
    }

}
