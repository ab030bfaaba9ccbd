/*
 * Color constants as packed ARGB ints; the two translucent blacks differ only in alpha, 10 versus
 * 100 out of 255, and the rest are fully opaque.
 */
package app.camera.listeners2;

import android.graphics.Color;

public abstract class ColorPalette {

    public static final int WHITE = Color.rgb(255, 255, 255);
    public static final int BLACK = Color.rgb(0, 0, 0);

    public static final int TEAL = Color.rgb(0, 191, 165);
    public static final int GOLD;

    public static final int FAINT_BLACK = Color.argb(10, 0, 0, 0);
    public static final int SEMI_BLACK = Color.argb(100, 0, 0, 0);

    static {
        Color.argb(0, 0, 0, 0);
        GOLD = Color.argb(255, 247, 206, 36);
    }

}
