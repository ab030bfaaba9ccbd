package constraint;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * The constraints of one view in a constraint set, read from the set's XML: its id and the
 * attributes of each of its parts, by attribute name.
 */
public final class ConstraintEntry {
    public int viewId = -1;
    public final Layout layout = new Layout();
    public final Part propertySet = new Part();
    public final Part transform = new Part();
    public final Part motion = new Part();
    /** Custom attribute values by attribute name. */
    public final HashMap customAttributes = new HashMap();

    /**
     * The attributes of one part of a view's constraints.
     */
    public static class Part {
        public final HashMap<String, String> values = new HashMap<>();

        public void fill(Context context, AttributeSet attrs) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                values.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
            }
        }
    }

    /**
     * The layout part; also says whether the view is a guideline or a helper (helperType 1:
     * barrier).
     */
    public static final class Layout extends Part {
        public boolean isGuideline;
        public int helperType = -1;
    }
}
