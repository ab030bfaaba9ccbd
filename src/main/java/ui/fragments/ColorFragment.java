/*
 * Shows a horizontal list of color swatches backed by a StickerAdapter built with 0. h0 inflates
 * and caches the layout, d0 builds the list, and j0 detaches the adapter and drops every
 * reference. Because the adapter is kept across setup calls but cleared in j0, a new adapter is
 * created only after a teardown.
 */
package ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.helper.SpeedLinearLayoutManager;

import app.core.DensityUtils;
import app.decor.SpaceItemDecoration;
import solleto.StickerAdapter;

public class ColorFragment extends BaseSquareFragment {
    public RecyclerView colorList;
    public StickerAdapter colorAdapter;
    public View rootView;

    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container) {
        if (null == rootView) {
            this.rootView = inflater.inflate(com.camera.x.R.layout.fragment_square_bg_color, container, false);
        }
        return rootView;
    }

    @Override
    public final void d0(Bundle savedInstanceState) {
        M = true;
        setupColorList();
    }

    /**
     * Needs rootView from h0. Each call adds another 6.5 dp spacing decoration, so it is meant to
     * run once per inflated view.
     */
    public final void setupColorList() {
        colorList = rootView.findViewById(com.camera.x.R.id.rv_color_list);
        // The adapter survives repeated setup calls and starts with selectedIndex -1.
        if (null == colorAdapter) {
            Context context = getContext();
            StickerAdapter adapter = new StickerAdapter(0);
            adapter.selectedIndex = -1;
            adapter.context = context;
            colorAdapter = adapter;
        }
        SpeedLinearLayoutManager linearLayoutManager = new SpeedLinearLayoutManager(getContext(), 0);
        colorList.setLayoutManager(linearLayoutManager);
        colorList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(6.5f), 0));
        colorList.setAdapter(colorAdapter);
    }

    @Override
    public final void j0() {
        M = true;
        if (colorList != null) {
            colorList.setAdapter(null);
            colorList = null;
        }
        if (colorAdapter != null) {
            colorAdapter = null;
        }
        if (rootView != null) {
            rootView = null;
        }
    }

}
