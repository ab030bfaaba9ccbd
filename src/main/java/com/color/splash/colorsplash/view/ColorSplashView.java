package com.color.splash.colorsplash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ColorSplashView extends View {
    public ColorSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
