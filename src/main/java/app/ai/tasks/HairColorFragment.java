/*
 * Drives the hair-colour tool: a horizontal item list whose adapter is hosted by this fragment,
 * and applyColor, which puts a chosen colour on the activity's hair view. d0 must run after h0 and
 * before applyColor, since it sets the recycler view and adapter that applyColor reads; j0 sets
 * both back to null. resetUi hides the hair editing views, and i0 clears the activity both methods
 * depend on.
 */
package app.ai.tasks;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pip.ui.PipItemAdapter;
import com.camera.x.R;
import app.core.DensityUtils;
import app.core.RecyclerScroller;
import app.decor.SpaceItemDecoration;
import app.support.BitmapUtils;

import com.base.common.helper.SpeedLinearLayoutManager;

import image.beauty.com.imagebeauty.BeautyActivity;

public class HairColorFragment extends BaseDecorFragment {
    public PipItemAdapter adapter;
    public Bitmap bitmap;
    public RecyclerView recyclerView;
    public View rootView;
    public BeautyActivity activity;

    /**
     * Hides the paint panel and the hair views, resets the hair view and restores
     * the 5 dp compare button margin.
     */
    public final void resetUi() {
        this.activity.paintPanel.setVisibility(View.GONE);
        this.activity.hairGestureView.getController().k();
        this.activity.hairGestureView.setVisibility(View.GONE);
        this.activity.hairView.reset();
        this.activity.hairView.setVisibility(View.GONE);
        BitmapUtils.recycle(this.bitmap);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.activity.compareButton.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dpToPx(5.0f);
        this.activity.compareButton.setLayoutParams(layoutParams);
    }

    public final void applyColor(int i) {
        // Keeps the selected item in view; both the recycler view and the adapter must still be
        // set, so this cannot run after j0.
        RecyclerScroller.scrollToPosition(this.recyclerView, this.adapter.selected);
        this.activity.paintButton.performClick();
        // The colour goes to both the temporary paint and the colour paint before refreshPaint,
        // and invalidate then requests a redraw with it.
        this.activity.hairView.setTempPaintColor(i);
        this.activity.hairView.setColorPaintColor(i);
        this.activity.hairView.refreshPaint();
        this.activity.hairView.invalidate();
    }

    @Override
    public final void d0(Bundle bundle) {
        M = true;
        this.recyclerView = this.rootView.findViewById(R.id.rv_hair);
        LinearLayoutManager speedLayoutManager = new SpeedLinearLayoutManager(getContext());
        speedLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(speedLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(15.0f), 0));
        // Unlike the brush and glitter lists, this adapter is always built and its host is this
        // fragment, with item 0 selected first.
        this.adapter = new PipItemAdapter(3);
        PipItemAdapter pipItemAdapter = this.adapter;
        pipItemAdapter.selected = 0;
        pipItemAdapter.host = this;
        recyclerView.setAdapter(pipItemAdapter);
    }

    @Override
    public final View h0(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Cached after the first inflation, with no parent given.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_beauty_hair_color, null);
        }
        return this.rootView;
    }



    @Override
    public final void i0() {
        M = true;
        // After this the activity is null, so resetUi and applyColor can no longer run.
        BitmapUtils.recycle(this.bitmap);
        this.adapter = null;
        this.activity = null;
        this.rootView = null;
    }

    @Override
    public final void j0() {
        M = true;
        if (this.rootView != null) {
            this.rootView = null;
        }
        if (this.recyclerView != null) {
            this.recyclerView = null;
        }
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

}
