package app.camera.scroll;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class SnapToEndHelper extends LinearSnapHelper {

    // Set while the list rests at either end; no snap correction is applied then.
    public boolean atListEnd;

    /**
     * While atListEnd is set, this returns a zero offset on both axes instead of the superclass
     * result.
     */
    @Override public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (atListEnd) {
            return new int[] { 0, 0 };
        } else {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
    }
}
