/*
 * Sets a text view's line height from its text appearance. It looks up dimension attributes in
 * order and keeps the first one found. The work happens only when a theme flag allows it.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.camera.x.R;

import app.support.p7_2;

import app.ui2.y0_2;

public final class LineHeightTextView extends y0_2
{
    public LineHeightTextView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
    }
    
    // Returns the first non-negative dimension found, resolving theme attribute references
    public static int resolveFirstDimensionPixelSize(final Context context, final TypedArray obtainStyledAttributes, final int... array) {
        // -1 stands for not found; an empty index list or no usable value returns it unchanged.
        int size = -1;
        // The loop stops at the first size of zero or more. Example: index 1 gives -1 and index 2
        // gives 20, so 20 is returned.
        for (int n3 = 0; n3 < array.length && size < 0; ++n3) {
            final int value = array[n3];
            final TypedValue typedValue = new TypedValue();
            // Type 2 is TypedValue.TYPE_ATTRIBUTE, a reference to a theme attribute, so its
            // dimension is read from the current theme.
            if (obtainStyledAttributes.getValue(value, typedValue) && typedValue.type == 2) {
                final TypedArray themeAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                size = themeAttributes.getDimensionPixelSize(0, -1);
                // The temporary theme array is recycled before the next index is read.
                themeAttributes.recycle();
            }
            else {
                size = obtainStyledAttributes.getDimensionPixelSize(value, -1);
            }
        }
        return size;
    }
    
    @Override
    public final void setTextAppearance(final Context context, final int n) {
        super.setTextAppearance(context, n);
        // Nothing changes unless p7_2.b returns true for the line-height attribute, with true
        // passed as its last argument.
        if (p7_2.b(R.attr.textAppearanceLineHeightEnabled, context, true)) {
            final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(n, t9.a_2.q);
            int resolveFirstDimensionPixelSize = resolveFirstDimensionPixelSize(this.getContext(), obtainStyledAttributes, new int[] { 1, 2 });
            // The typed array is recycled once the size is read and before it is used.
            obtainStyledAttributes.recycle();
            // A result of -1 skips setLineHeight, so an appearance with no line height leaves the
            // current one.
            if (resolveFirstDimensionPixelSize >= 0) {
                this.setLineHeight(resolveFirstDimensionPixelSize);
            }
        }
    }
}
