/*
 * Hosts the brush tool's horizontal list and takes the brush editing UI down again.
 * onActivityCreated builds a BrushAdapter only when activity and its brushFragment are both set,
 * and points that adapter at activity.brushFragment. resetUi hides the brush layout, the gesture
 * layout and the brush view, clears brushView and puts the brush float button back to a 5 dp
 * margin. onDestroy and onDestroyView drop the references so a recreated view gets a fresh
 * adapter.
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
import image.beauty.com.imagebeauty.adapter.BrushAdapter;

import app.core.DensityUtils;

public class BrushFragment extends BaseFragment {

    /**
     * Never assigned in this class; it must be set before resetUi runs, and before
     * onActivityCreated if the adapter is to be created.
     */
    public BeautyActivity activity;

    public View rootView;

    public RecyclerView recyclerView;
    public BrushAdapter adapter;
    public Bitmap bitmap;

    public final void resetUi() {
        activity.brushLayout.setVisibility(View.GONE);
        // The controller state is reset before the layout is hidden, so the next brush session
        // does not inherit this one's gesture state.
        activity.brushGestureLayout.getController().resetState();
        activity.brushGestureLayout.setVisibility(View.GONE);
        activity.brushView.clear();
        activity.brushView.setVisibility(View.GONE);

        c.E(bitmap);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.brushFloatButton.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dpToPx(5);
        activity.brushFloatButton.setLayoutParams(layoutParams);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView = rootView.findViewById(R.id.rv_brush);

        LinearLayoutManager linearLayoutManager = new SpeedLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        if (activity != null) {
            BrushFragment brushFragment = activity.brushFragment;
            if (brushFragment != null) {
                BrushAdapter brushAdapter = new BrushAdapter();
                // The first item starts selected. The adapter's fragment is
                // activity.brushFragment, which is this instance only if the activity stored it
                // there.
                brushAdapter.selectedIndex = 0;
                brushAdapter.fragment = brushFragment;
                adapter = brushAdapter;
                recyclerView.setAdapter(brushAdapter);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_beauty_brush, null);
        }

        return rootView;
    }

    /**
     * Drops activity, rootView and adapter, so resetUi, which dereferences activity, must not run
     * after this point.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        c.E(bitmap);

        activity = null;
        rootView = null;
        adapter = null;
    }

    /**
     * Clearing recyclerView and adapter here means onActivityCreated looks the list up again and
     * builds a new adapter when the view is recreated.
     */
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
}
