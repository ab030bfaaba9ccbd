package customview;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Field;

/**
 * Stand-in for the support library's drag helper as a swipe-to-dismiss behaviour holds it (outside
 * code): on top of the real ViewDragHelper of the behaviour.
 */
public final class DragHelper {
    private final ViewDragHelper helper;

    private DragHelper(ViewDragHelper helper) {
        this.helper = helper;
    }

    /** The behaviour's drag helper, or null while it has none. */
    public static DragHelper of(SwipeDismissBehavior behavior) {
        try {
            Field field = SwipeDismissBehavior.class.getDeclaredField("viewDragHelper");
            field.setAccessible(true);
            ViewDragHelper helper = (ViewDragHelper) field.get(behavior);
            return helper == null ? null : new DragHelper(helper);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Moves a settling view one step on; true while it still moves. */
    public boolean isDragging() {
        return helper.continueSettling(true);
    }
}
