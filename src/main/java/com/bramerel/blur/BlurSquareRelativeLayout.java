package com.bramerel.blur;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Square container; the parent's height spec is ignored, so the height always follows the width.
 */
public class BlurSquareRelativeLayout extends RelativeLayout
{
    public BlurSquareRelativeLayout(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    // Use the width as the height to keep the layout square.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
