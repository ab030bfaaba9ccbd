/*
 * Holder with three view fields that its constructor leaves null for the creator to assign.
 */
package app.collage.adapter;

import android.view.View;

import recycler.BaseViewHolder;

public final class EmptyItemHolder extends BaseViewHolder {
    public View thumbnail;
    public View badge;
    public View selectedMark;

    public EmptyItemHolder(View itemView) {
        super(itemView);
    }
}
