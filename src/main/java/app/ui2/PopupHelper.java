package app.ui2;

import android.view.View;
import android.widget.PopupWindow;

/**
 * This class holds only static helpers. Being abstract, it is not instantiated directly.
 */
public abstract class PopupHelper {

    /**
     * Returns the maximum height available for the popup below the given anchor.
     *
     * @param anchor the anchor view for the popup
     * @param yOffset the offset of y for the popup anchor
     * @param ignoreBottomDecorations whether the bottom decorations of the screen may be used
     */
    public static int getAvailableHeight(PopupWindow popupWindow, View anchor, int yOffset,
            boolean ignoreBottomDecorations) {
        // This delegates to the framework, so the result also depends on the given popupWindow.
        return popupWindow.getMaxAvailableHeight(anchor, yOffset, ignoreBottomDecorations);
    }
}
