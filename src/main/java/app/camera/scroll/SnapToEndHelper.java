package app.camera.scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import f1.z_2;

public final class SnapToEndHelper extends z_2 {

    // Set while the list rests at either end; no snap correction is applied then.
    public boolean atListEnd;

    /**
     * While atListEnd is set, this returns a zero offset on both axes instead of the superclass
     * result.
     */
    @Override public final int[] b(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (atListEnd) {
            return new int[] { 0, 0 };
        } else {
            return super.b(layoutManager, targetView);
        }
    }
}
