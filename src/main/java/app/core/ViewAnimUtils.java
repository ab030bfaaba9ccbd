package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers for search fields: whether the keyboard is up, and hiding it. The Activity
 * forms work on the activity's window, the View forms on the window holding the view.
 */
public final class ViewAnimUtils {

    /** True while the keyboard covers more than a quarter of the window holding view. */
    public static boolean isKeyboardShown(View view) {
        View root = view.getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight();
        return height - visible.bottom > height / 4;
    }

    public static boolean isKeyboardShown(Activity activity) {
        return isKeyboardShown(activity.getWindow().getDecorView());
    }

    public static boolean isShowing(Activity activity) {
        return isKeyboardShown(activity);
    }

    public static boolean isShown(Activity activity) {
        return isKeyboardShown(activity);
    }

    public static boolean isVisible(Activity activity) {
        return isKeyboardShown(activity);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hide(Activity activity) {
        hideKeyboard(activity);
    }

    public static void dismiss(Activity activity) {
        hideKeyboard(activity);
    }

    /** With an empty search field, the search is closed: the keyboard goes down if it is up. */
    public static void playSearchAnimation(Activity activity) {
        if (isKeyboardShown(activity)) {
            hideKeyboard(activity);
        }
    }
}
