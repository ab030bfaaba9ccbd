package app.camera.adapter;

import android.view.View;

import f1.e1_2;

/**
 * Holds no views of its own and only wraps the item view.
 */
public final class EmptyViewHolder extends e1_2 {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
