/*
 * Looks up a single attribute in the platform style Animation_Activity, not in the context's
 * current theme. It returns the resource id that attribute names, or -1 when the style gives it no
 * resource.
 */
package app.support;

import android.content.Context;
import android.content.res.TypedArray;

public abstract class ThemeAttributes {
    public static int resolveThemeAttribute(Context context, int attributeResId) {
        TypedArray array = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attributeResId});
        int attributeResourceId = array.getResourceId(0, -1);
        array.recycle();
        return attributeResourceId;
    }
}
