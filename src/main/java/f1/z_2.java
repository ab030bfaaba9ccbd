package f1;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link LinearSnapHelper} whose snap distance subclasses give through b().
 */
public class z_2 extends LinearSnapHelper {

    /**
     * The distance on both axes from {@code targetView} to its snap position.
     */
    public int[] b(RecyclerView.LayoutManager layoutManager, View targetView) {
        return super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return b(layoutManager, targetView);
    }
}
