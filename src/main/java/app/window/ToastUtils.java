package app.window;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Makes toasts. On Android 7.1 (API 25) the toast's view is given a {@link WindowAppContext}, so a
 * toast whose window token is gone is dropped instead of crashing the app with a BadTokenException.
 */
public final class ToastUtils {
    public static final int defaultDuration = Toast.LENGTH_SHORT;
    public static final int duration = Toast.LENGTH_SHORT;
    public static final int state = 0;
    public static final int style = 0;

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        View view = toast.getView();
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 && view != null) {
            try {
                Field field = View.class.getDeclaredField("mContext");
                field.setAccessible(true);
                field.set(view, new WindowAppContext(view.getContext()));
            } catch (Throwable ignored) {
                // The toast is shown without the guard.
            }
        }
        return toast;
    }

    /**
     * The same toast with the duration given first.
     */
    public static Toast makeText(int duration, Context context, CharSequence text) {
        return makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getResources().getText(resId), duration);
    }

    public static Toast make(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static Toast make(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static Toast fromText(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static Toast fromResource(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    public static Toast makeTextRes(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    public static Toast makeResText(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    /** The same toast with the duration given before the text. */
    public static Toast makeStyledText(Context context, int duration, CharSequence text) {
        return makeText(context, text, duration);
    }

    /** The same toast with the duration given before the text. */
    public static Toast makeTypedText(Context context, int duration, CharSequence text) {
        return makeText(context, text, duration);
    }
}
