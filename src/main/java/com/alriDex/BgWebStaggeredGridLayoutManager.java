package com.alriDex;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The vertical staggered grid of the web background pictures.
 */
public final class BgWebStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public BgWebStaggeredGridLayoutManager(int spanCount) {
        super(spanCount, StaggeredGridLayoutManager.VERTICAL);
    }
}
