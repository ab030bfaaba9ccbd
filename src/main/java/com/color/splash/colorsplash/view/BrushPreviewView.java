package com.color.splash.colorsplash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BrushPreviewView extends View {
    public BrushPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
