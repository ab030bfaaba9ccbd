package aa;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.base.common.helper.SpeedLinearLayoutManager;

/**
 * Smooth scroller whose speed follows the speed factor of its {@link SpeedLinearLayoutManager}.
 */
public class CornerSize extends LinearSmoothScroller {

    public final SpeedLinearLayoutManager manager;

    /**
     * {@code kind} tells which layout manager made it; only 5, a {@link SpeedLinearLayoutManager},
     * exists.
     */
    public CornerSize(SpeedLinearLayoutManager manager, Context context, int kind) {
        super(context);
        this.manager = manager;
    }

    /**
     * Milliseconds per pixel: the manager's speed factor over the screen density.
     */
    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return manager.speedFactor / displayMetrics.density;
    }
}
