/*
 * Hosts the makeup picker for BeautyActivity. onActivityCreated fills a horizontal list with a
 * MakeupAdapter that starts at position 0 and points back to the activity's makeupFragment.
 * resetUi hides the brush panel, makeup zoom layout and makeup view, passes bitmap to c.E and
 * returns the compare view's bottom margin to 5 dp. The activity field gets a non-null value only
 * from outside this class, so it must be set before onActivityCreated or resetUi; if it is null,
 * the list gets no adapter.
 */
package image.beauty.com.imagebeauty.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.helper.SpeedLinearLayoutManager;
import com.bumptech.glide.c;
import com.camera.x.R;

import image.beauty.com.imagebeauty.BeautyActivity;
import image.beauty.com.imagebeauty.adapter.MakeupAdapter;

import app.core.DensityUtils;

public class MakeupFragment extends BaseFragment {

    public View rootView;
    public BeautyActivity activity;
    public RecyclerView recyclerView;
    public MakeupAdapter adapter;
    public Bitmap bitmap;

    /**
     * Dereferences activity without a check, so calling it after onDestroy has cleared the field
     * throws.
     */
    public final void resetUi() {
        activity.brushPanel.setVisibility(View.GONE);
        activity.makeupZoomLayout.getController().k();
        activity.makeupZoomLayout.setVisibility(View.GONE);
        activity.makeupView.release();
        activity.makeupView.setVisibility(View.GONE);
        c.E(bitmap);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.compareView.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dp2px(5.0F);
        activity.compareView.setLayoutParams(layoutParams);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_beauty_makeup, null);
        }
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Depends on onCreateView having set rootView; after onDestroyView it is null and this
        // lookup would fail.
        recyclerView = rootView.findViewById(R.id.rv_makeup);
        LinearLayoutManager layoutManager = new SpeedLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is linked to the activity's makeupFragment field, which need not be this
        // instance, and is built only when both references exist.
        if (activity != null && activity.makeupFragment != null) {
            MakeupAdapter makeupAdapter = new MakeupAdapter();
            makeupAdapter.selectedPosition = 0;
            makeupAdapter.fragment = activity.makeupFragment;
            adapter = makeupAdapter;
            recyclerView.setAdapter(makeupAdapter);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            rootView = null;
        }
        if (recyclerView != null) {
            recyclerView = null;
        }
        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public final void onDestroy() {
        // Passes bitmap to c.E and clears activity, so resetUi must not run after this.
        super.onDestroy();
        c.E(bitmap);
        activity = null;
        rootView = null;
        adapter = null;
    }

}
