package app.collage.adapter;

import android.view.View;

import f1.e1_2;

/**
 * Views are public and unassigned here; whoever creates the holder sets them.
 */
public final class EmptyItemHolder extends e1_2 {
    public View thumbnail;
    public View badge;
    public View selectedMark;

    public EmptyItemHolder(View itemView) {
        super(itemView);
    }
}
