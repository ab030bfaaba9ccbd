/*
 * Sets up the glitter tool's horizontal item list and undoes the glitter editing views on the
 * shared BeautyActivity. h0 supplies the layout and d0 wires it, so d0 needs rootView from h0.
 * resetUi hides the paint panel and the glitter views. i0 and j0 release references, and i0 clears
 * the activity that resetUi reads.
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
import app.decor.SpaceItemDecoration;
import app.support.BitmapUtils;

import com.base.common.helper.SpeedLinearLayoutManager;

import image.beauty.com.imagebeauty.BeautyActivity;

public class GlitterFragment extends BaseDecorFragment {
    public Bitmap bitmap;
    public PipItemAdapter adapter;
    public RecyclerView recyclerView;
    public View rootView;
    public BeautyActivity activity;


    /**
     * Hides the paint panel and the glitter views, clears the glitter and
     * restores the 5 dp compare button margin.
     */
    public final void resetUi() {
        this.activity.paintPanel.setVisibility(View.GONE);
        this.activity.glitterGestureView.getController().k();
        this.activity.glitterGestureView.setVisibility(View.GONE);
        this.activity.glitterView.reset();
        this.activity.glitterView.setVisibility(View.GONE);
        BitmapUtils.recycle(this.bitmap);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.activity.compareButton.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dpToPx(5.0f);
        this.activity.compareButton.setLayoutParams(layoutParams);
    }


    @Override
    public final void d0(Bundle bundle) {
        M = true;
        this.recyclerView = this.rootView.findViewById(R.id.rv_glitter);
        // Horizontal scrolling, with a 15 dp gap added by the item decoration.
        LinearLayoutManager speedLayoutManager = new SpeedLinearLayoutManager(getContext());
        speedLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(speedLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(15.0f), 0));
        // An adapter is attached only when both the activity and its glitterFragment are set. The
        // adapter is hosted by that glitterFragment rather than by this instance, with the first
        // item selected.
        if (this.activity != null) {
            GlitterFragment glitterFragment = this.activity.glitterFragment;
            if (glitterFragment != null) {
                this.adapter = new PipItemAdapter(2);
                PipItemAdapter pipItemAdapter = this.adapter;
                pipItemAdapter.selected = 0;
                pipItemAdapter.host = glitterFragment;
                recyclerView.setAdapter(pipItemAdapter);
            }
        }
    }

    @Override
    public final View h0(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated with no parent and cached in rootView.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_beauty_glitter, null);
        }
        return this.rootView;
    }



    @Override
    public final void i0() {
        M = true;
        // The recycler view reference survives i0; only j0 clears it.
        BitmapUtils.recycle(this.bitmap);
        this.activity = null;
        this.rootView = null;
        this.adapter = null;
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
