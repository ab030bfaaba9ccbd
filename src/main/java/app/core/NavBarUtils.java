package app.core;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * Navigation bar height and system bar colours.
 */
public final class NavBarUtils {

    /** Height of the navigation bar in pixels, 0 when the system defines none. */
    public static int getNavigationBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getNavBarHeight() {
        return getNavigationBarHeight();
    }

    public static int getHeight() {
        return getNavigationBarHeight();
    }

    public static void setNavigationBarColor(Window window, int color) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(color);
    }

    /** Gives both the status bar and the navigation bar the colour. */
    public static void setBarColor(Window window, int color) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);
    }

    /** Back to an opaque white status bar drawn by the window. */
    public static void resetStatusBar(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
    }
}
