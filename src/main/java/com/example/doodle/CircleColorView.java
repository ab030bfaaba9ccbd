package com.example.doodle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A colour swatch of the doodle colour list.
 */
public class CircleColorView extends View {
    public CircleColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
