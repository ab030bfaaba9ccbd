/*
 * Holds the views of one outline item: the constructor only passes the view to BaseViewHolder, so
 * rootView, imageView and frameLayout stay null until assigned.
 */
package com.jalrevik;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import recycler.BaseViewHolder;

public final class OutlineViewHolder extends BaseViewHolder {
    public View rootView;
    public ImageView imageView;
    public FrameLayout frameLayout;

    public OutlineViewHolder(View view) {
        super(view);
    }
}
