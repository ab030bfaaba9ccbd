package com.ss.camera.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indicator under the camera's mode pager; the camera screen shows and hides it with the pages.
 */
public class PageIndicator extends View {
    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
