package com.image.singleselector.view;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Lays the photo pages out in one row or column (orientation as in RecyclerView: 0 horizontal,
 * 1 vertical). LinearLayoutManager does not use a context, so none is asked for.
 */
public class PhotoLinearLayoutManager extends LinearLayoutManager {

    public PhotoLinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }
}
