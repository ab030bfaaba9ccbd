/*
 * Runs the makeup tool of the beauty screen. It fills a horizontal list with a PipItemAdapter
 * whose host is the activity's makeupFragment. releaseMakeupViews hides and resets the makeup
 * views. h0 must inflate the cached layout before d0 looks up the list inside it. i0 and j0 clear
 * the held references.
 */
package app.ai.tasks;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.helper.SpeedLinearLayoutManager;
import com.camera.x.R;

import image.beauty.com.imagebeauty.BeautyActivity;

import pip.ui.PipItemAdapter;
import app.core.DensityUtils;
import app.decor.SpaceItemDecoration;
import app.support.BitmapUtils;

public class MakeupFragment extends BaseDecorFragment {
    public BeautyActivity activity;

    public Bitmap bitmap;

    public RecyclerView recyclerView;

    public View view;

    @Override
    public void d0(Bundle savedInstanceState) {
        this.M = true;

        // view must already be set by h0, or this throws a NullPointerException.
        this.recyclerView = this.view.findViewById(R.id.rv_makeup);
        LinearLayoutManager linearLayoutManager = new SpeedLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(15), 0));
        // No adapter is made unless activity and its makeupFragment are non-null, so the list can
        // stay empty.
        if (!(this.activity == null || this.activity.makeupFragment == null)) {
            PipItemAdapter adapter = new PipItemAdapter(5);
            adapter.selected = 0;
            adapter.host = this.activity.makeupFragment;
            this.adapter = adapter;
            this.recyclerView.setAdapter(adapter);
        }
    }

    public PipItemAdapter adapter;
    @Override
    public View h0(LayoutInflater inflater, ViewGroup container) {
        // Inflates once with a null root and caches the result until i0 or j0 clears view.
        if (this.view == null) {
            this.view = inflater.inflate(R.layout.fragment_beauty_makeup, null);
        }
        return this.view;
    }

    @Override
    public void i0() {
        this.M = true;
        // Recycles the bitmap and drops activity, view and adapter. releaseMakeupViews
        // dereferences activity, so it throws if called after this.
        BitmapUtils.recycle(this.bitmap);

        this.activity = null;
        this.view = null;
        this.adapter = null;
    }

    @Override
    public void j0() {
        this.M = true;

        if (this.view != null) {
            this.view = null;
        }
        if (this.recyclerView != null) {
            this.recyclerView = null;
        }
        if (this.adapter != null) {
            this.adapter = null;
        }

    }

    /**
     * Hides the tool layout, the gesture view and the makeup view, resets the makeup view and
     * recycles the bitmap. It then sets the seek bar's bottom margin to 5 dp. The cast assumes a
     * FrameLayout parent.
     */
    public final void releaseMakeupViews() {
        this.activity.toolLayout.setVisibility(View.GONE);

        this.activity.makeupGestureView.getController().k();

        this.activity.makeupGestureView.setVisibility(View.GONE);
        this.activity.makeupView.reset();
        this.activity.makeupView.setVisibility(View.GONE);
        BitmapUtils.recycle(this.bitmap);
        android.widget.FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams) this.activity.seekBarLayout.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dpToPx((float) 5);
        this.activity.seekBarLayout.setLayoutParams(layoutParams);
    }
}
