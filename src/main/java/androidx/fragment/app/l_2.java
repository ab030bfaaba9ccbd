package androidx.fragment.app;

import android.content.DialogInterface;

import app.blur.ClickDispatcher;
import com.camera.x.R;
import com.color.splash.colorsplash.activity.SplashMainActivity;

/**
 * Dismiss listener of a settings dialog. Kind 2: the colour splash screen's brush dialog (owner
 * the ClickDispatcher that opened it) was closed, so its brush button loses the highlight that
 * opening gave it.
 */
public final class l_2 implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object owner;

    public l_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SplashMainActivity activity = (SplashMainActivity) ((ClickDispatcher) owner).target;
        activity.brushButton.setImageResource(R.drawable.ic_brush);
    }
}
