/*
 * A view holder for an item view that keeps no fields of its own.
 */
package app.camera.adapter;

import android.view.View;

import recycler.BaseViewHolder;

public final class EmptyViewHolder extends BaseViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
