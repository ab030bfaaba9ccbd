/*
 * Shows a horizontal list of gradient backgrounds backed by a BackgroundAdapter built with 0. h0
 * inflates and caches the layout, d0 builds a new adapter on every call, and j0 detaches it and
 * clears its context and listener. Thumbnails load through Glide options that skip the disk cache
 * and decode at 200 by 200.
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

public class GradientFragment extends BaseSquareFragment {

    public RecyclerView gradientList;
    public BackgroundAdapter gradientAdapter;
    public View rootView;

    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container) {
        if (null == rootView) {
            this.rootView = inflater.inflate(com.camera.x.R.layout.fragment_square_bg_gradient, container, false);
        }
        return rootView;
    }

    @Override
    public final void d0(Bundle savedInstanceState) {
        M = true;
        setupGradientList();
    }

    /**
     * Unlike the color list, a new adapter is built on every call, so its selection starts again
     * at -1.
     */
    public final void setupGradientList() {
        gradientList = rootView.findViewById(com.camera.x.R.id.rv_gradient_list);
        Context context = getContext();
        BackgroundAdapter adapter = new BackgroundAdapter(0);
        adapter.selectedIndex = -1;
        RequestOptions options = adapter.source = new RequestOptions();
        adapter.context = context;
        adapter.listFiles(context);
        // These chained calls change the same RequestOptions object already stored in
        // adapter.source, so the adapter sees them even though they run after listFiles.
        options.diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().dontAnimate().override(200, 200);
        gradientAdapter = adapter;
        SpeedLinearLayoutManager linearLayoutManager = new SpeedLinearLayoutManager(getContext(), 0);
        gradientList.setLayoutManager(linearLayoutManager);
        // Each call adds one more spacing decoration to the same view.
        gradientList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(6.5f), 0));
        gradientList.setAdapter(gradientAdapter);
    }

    @Override
    public final void j0() {
        M = true;
        if (gradientList != null) {
            gradientList.setAdapter(null);
            gradientList = null;
        }
        if (gradientAdapter != null) {
            // Clears the adapter's context and listener as well as dropping it, so a lingering
            // adapter holds neither.
            gradientAdapter.context = null;
            gradientAdapter.listener = null;
            gradientAdapter = null;
        }
        if (rootView != null) {
            rootView = null;
        }
    }

}
