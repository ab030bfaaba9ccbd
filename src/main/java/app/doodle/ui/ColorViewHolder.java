/*
 * Recycler view holder for one colour swatch. Its four view fields stay null after construction
 * until the code binding it assigns them.
 */
package app.doodle.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.example.doodle.CircleColorView;

import recycler.BaseViewHolder;

public final class ColorViewHolder extends BaseViewHolder {
    public FrameLayout container;
    public CircleColorView colorView;
    public View border;
    public View selectedRing;

    public ColorViewHolder(View view) {
        super(view);
    }
}
