package constraint;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * A constraint set: the constraints of its views by view id.
 */
public final class ConstraintGroup {
    public final HashMap<Integer, ConstraintEntry> entries = new HashMap<>();

    /**
     * Reads one Constraint-type tag: the view id from android:id, and all its attributes into
     * each part.
     */
    public static ConstraintEntry fromAttributes(Context context, AttributeSet attrs) {
        ConstraintEntry entry = new ConstraintEntry();
        entry.viewId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", -1);
        entry.layout.fill(context, attrs);
        entry.propertySet.fill(context, attrs);
        entry.transform.fill(context, attrs);
        entry.motion.fill(context, attrs);
        return entry;
    }
}
