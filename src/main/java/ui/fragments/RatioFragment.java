/*
 * Lists ten aspect-ratio options in a horizontal list through a PanelAdapter built with 1, with
 * the first option (1:1) selected. d0 builds the list and adapter from parallel arrays each time
 * it runs. j0 drops only rootView, leaving ratioList and ratioAdapter set until the next d0
 * replaces them. squareLayout is not assigned in this class.
 */
package ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.helper.SpeedLinearLayoutManager;
import com.picture.squarephoto.view.SquareLayoutView;

import app.core.DensityUtils;
import app.decor.SpaceItemDecoration;
import app.picker.adapter.PanelAdapter;

public class RatioFragment extends BaseSquareFragment {

    public PanelAdapter ratioAdapter;
    public RecyclerView ratioList;
    public SquareLayoutView squareLayout;
    public View rootView;

    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container) {
        if (null == rootView) {
            // Inflated with a null parent, so the root's layout_ attributes are not applied
            // against any container.
            rootView = inflater.inflate(com.camera.x.R.layout.fragment_square_ratio, null);
        }
        return rootView;
    }

    @Override
    public final void d0(Bundle savedInstanceState) {
        M = true;
        ratioList = rootView.findViewById(com.camera.x.R.id.ratio_list);
        SpeedLinearLayoutManager layoutManager = new SpeedLinearLayoutManager(getContext(), 0);
        ratioList.setLayoutManager(layoutManager);
        ratioList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(6f), 0));
        // Return value is not used
        getContext();
        PanelAdapter adapter = new PanelAdapter(1);
        // Preselects index 0, the 1:1 entry, where the other panels start at -1.
        adapter.selectedIndex = 0;
        // items (ratios), names (icons), icons (pressed icons) and extra (labels) are parallel arrays of ten; entry i of each
        // describes the same option, so edit them together. Each ratio is the label's first number
        // over its second, e.g. 16:9 = 1.7777778.
        adapter.items = new float[]{1.0F, 0.8F, 1.3333334F, 2.0F, 0.6666667F, 2.66F, 1.7777778F, 0.5625F, 0.75F, 1.5F};
        adapter.names = new int[]{com.camera.x.R.drawable.ratio_1_1, com.camera.x.R.drawable.ratio_4_5,
                com.camera.x.R.drawable.ratio_4_3, com.camera.x.R.drawable.ratio_2_1, com.camera.x.R.drawable.ratio_2_3,
                com.camera.x.R.drawable.ratio_f, com.camera.x.R.drawable.ratio_16_9, com.camera.x.R.drawable.ratio_9_16,
                com.camera.x.R.drawable.ratio_3_4, com.camera.x.R.drawable.ratio_3_2};
        adapter.icons = new int[]{com.camera.x.R.drawable.ratio_1_1_pressed, com.camera.x.R.drawable.ratio_4_5_pressed,
                com.camera.x.R.drawable.ratio_4_3_pressed, com.camera.x.R.drawable.ratio_2_1_pressed,
                com.camera.x.R.drawable.ratio_2_3_pressed, com.camera.x.R.drawable.ratio_f_pressed,
                com.camera.x.R.drawable.ratio_16_9_pressed, com.camera.x.R.drawable.ratio_9_16_pressed,
                com.camera.x.R.drawable.ratio_3_4_pressed, com.camera.x.R.drawable.ratio_3_2_pressed};
        adapter.extra = new String[]{"1:1", "4:5", "4:3", "2:1", "2:3", "Cover", "16:9", "9:16", "3:4", "3:2"};
        // The adapter gets the fragment itself here, not a Context.
        adapter.context = this;
        ratioAdapter = adapter;
        ratioList.setAdapter(adapter);
    }

    @Override
    public final void j0() {
        M = true;
        if (rootView != null) {
            rootView = null;
        }
    }

}
