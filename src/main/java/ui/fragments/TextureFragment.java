/*
 * Shows a horizontal list of texture backgrounds backed by a BackgroundAdapter built with 1. h0
 * inflates and caches the layout, d0 builds a new adapter on every call, and j0 detaches it and
 * clears its context and listener. Thumbnails load through Glide options that skip the disk cache,
 * center-crop, skip animation and decode at 200 by 200.
 */
package ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.helper.SpeedLinearLayoutManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.core.DensityUtils;
import app.decor.SpaceItemDecoration;
import solleto.BackgroundAdapter;
import com.bumptech.glide.request.RequestOptions;

public class TextureFragment extends BaseSquareFragment {

    public RecyclerView textureList;
    public BackgroundAdapter textureAdapter;
    public View rootView;

    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container) {
        if (null == rootView) {
            this.rootView = inflater.inflate(com.camera.x.R.layout.fragment_square_bg_texture, container, false);
        }
        return rootView;
    }

    @Override
    public final void d0(Bundle savedInstanceState) {
        M = true;
        setupTextureList();
    }

    /**
     * Matches the gradient setup except for the constructor value 1 and the layout ids; selection
     * starts at -1 on every call.
     */
    public final void setupTextureList() {
        textureList = rootView.findViewById(com.camera.x.R.id.rv_texture_list);
        Context context = getContext();
        BackgroundAdapter adapter = new BackgroundAdapter(1);
        adapter.selectedIndex = -1;
        RequestOptions options = adapter.source = new RequestOptions();
        adapter.context = context;
        adapter.listFiles(context);
        // Changes the RequestOptions object already held in adapter.source, so the settings reach
        // the adapter.
        options.diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().dontAnimate().override(200, 200);
        textureAdapter = adapter;
        SpeedLinearLayoutManager linearLayoutManager = new SpeedLinearLayoutManager(getContext(), 0);
        textureList.setLayoutManager(linearLayoutManager);
        // Each call adds one more 6.5 dp spacing decoration to the same view.
        textureList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(6.5f), 0));
        textureList.setAdapter(textureAdapter);
    }

    @Override
    public final void j0() {
        M = true;
        if (textureList != null) {
            textureList.setAdapter(null);
            textureList = null;
        }
        if (textureAdapter != null) {
            // The adapter drops its context and listener before this fragment drops the adapter.
            textureAdapter.context = null;
            textureAdapter.listener = null;
            textureAdapter = null;
        }
        if (rootView != null) {
            rootView = null;
        }
    }

}
