/*
 * Recycler view holder for one tool item. Its three image views stay null until the binding code
 * assigns them.
 */
package app.doodle.ui;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

public final class ToolViewHolder extends BaseViewHolder {
    public ImageView imageView;
    public ImageView selectedView;
    public ImageView extraView;

    public ToolViewHolder(View view) {
        super(view);
    }
}
