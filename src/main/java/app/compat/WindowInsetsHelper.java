package app.compat;

import android.view.View;
import android.view.WindowInsetsController;

/**
 * Controls a window's system bars and keyboard through its WindowInsetsController (API 30+), for
 * the given view.
 */
public final class WindowInsetsHelper {
    public final int kind;
    public View view;
    public WindowInsetsController controller;

    public WindowInsetsHelper(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
}
