/*
 * Listens for broadcasts that close or update a screen that this receiver holds only as
 * ActivityRef. onReceive branches first on kind and then on the intent action, casts target to the
 * matching activity and acts on it. Kind 0 handles four actions: close with the slide-out
 * animation, show or hide the rotation readout, and trigger the cutout control. The other kinds
 * only close their screen on one action. A null intent, a null action on kind 0, or an unmatched
 * action returns without effect.
 */
package app.backdrop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.base.ActivityRef;
import com.camera.x.R;
import com.alriDex.AlriDexActivity;
import com.lanbetec.editimagesingleselector.LandeTixActivity;
import com.ss.camera.billing.AIPrimeActivity;
import com.ss.camera.billing.PrimeActivity;

/**
 * One receiver type serves several screens, and kind decides how target is cast. 0 means
 * AlriDexActivity, 1 LandeTixActivity, 2 AIPrimeActivity and anything else PrimeActivity. A
 * mismatch throws ClassCastException on receive.
 */
public final class ActivityActionReceiver extends BroadcastReceiver {
    /**
     * Fixed at construction; every branch casts target without checking, so this value and the
     * activity passed in must agree.
     */
    public final int kind;
    /**
     * Screen acted on, stored as the common ActivityRef type and narrowed by a cast inside each
     * branch.
     */
    public final ActivityRef target;

    public ActivityActionReceiver(ActivityRef activity, int i) {
        super();
        this.kind = i;
        this.target = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                if (intent != null) {
                    String action = intent.getAction();
                    if (action != null) {
                        if (action.equals("receiver_finish")) {
                            AlriDexActivity activity = (AlriDexActivity) this.target;
                            activity.finish();
                            // An enter animation of 0 means only the closing screen animates,
                            // using activity_out.
                            activity.overridePendingTransition(0, R.anim.activity_out);
                            return;
                        } else if (action.equals("show_rotate_value")) {
                            AlriDexActivity activity2 = (AlriDexActivity) this.target;
                            // The angle defaults to 0 when the value extra is absent; a value of
                            // 45 makes the label read 45°.
                            int intExtra = intent.getIntExtra("value", 0);
                            View valueView = activity2.alphaText;
                            // When alphaText is null the show request is dropped quietly, and the
                            // same applies to the hide request below.
                            if (valueView != null) {
                                valueView.setVisibility(View.VISIBLE);
                                activity2.alphaText.setText(intExtra + "°");
                                return;
                            }
                            return;
                        } else if (action.equals("hide_rotate_value")) {
                            View view = ((AlriDexActivity) this.target).alphaText;
                            if (view != null) {
                                view.setVisibility(View.GONE);
                                return;
                            }
                            return;
                        } else if (action.equals("cutout_sticker")) {
                            View view2 = ((AlriDexActivity) this.target).customCutoutLayout;
                            if (view2 != null) {
                                // Simulates a tap, so the cutout control's own click handler does
                                // the work and tap and broadcast share one code path.
                                view2.performClick();
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                // Kind 1 listens for finish_activity rather than receiver_finish and closes
                // without a custom transition.
                if (intent != null && intent.getAction().equals("finish_activity")) {
                    ((LandeTixActivity) this.target).finish();
                    return;
                }
                return;
            case 2:
                if (intent != null && intent.getAction().equals("receiver_finish")) {
                    AIPrimeActivity aIPrimeActivity = (AIPrimeActivity) this.target;
                    aIPrimeActivity.finish();
                    aIPrimeActivity.overridePendingTransition(0, R.anim.activity_out);
                    return;
                }
                return;
            default:
                if (intent != null && intent.getAction().equals("receiver_finish")) {
                    PrimeActivity primeActivity = (PrimeActivity) this.target;
                    primeActivity.finish();
                    primeActivity.overridePendingTransition(0, R.anim.activity_out);
                    return;
                }
                return;
        }
    }
}
