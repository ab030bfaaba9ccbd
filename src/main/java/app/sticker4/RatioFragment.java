/*
 * Runs the collage aspect-ratio panel: a horizontal list of eleven preset ratios whose selection
 * is applied to the activity's RatioFrameLayout. applyRatio changes the frame, sets relayout flags
 * on the three puzzle views and requests layout on each; saveRatio shrinks the menu pager and
 * stores selectedRatio under "collage_ratio", the key that CollageMenuFragment reads back when
 * Layout mode is chosen.
 */
package app.sticker4;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.helper.SpeedLinearLayoutManager;
import com.camera.x.R;
import com.telvivo.photolib.collage.RatioFrameLayout;

import app.core.DensityUtils;
import app.decor.SpaceItemDecoration;
import app.picker.adapter.PanelAdapter;

public class RatioFragment extends PuzzleFragment {

    public View rootView;

    public PanelAdapter ratioAdapter;

    public RecyclerView ratioList;

    public ImageView bottomIcon;

    public RatioFrameLayout ratioFrame;

    /**
     * Value that saveRatio persists; the Splice branch of CollageMenuFragment sets it to 0.
     */
    public float selectedRatio = 1.0f;

    /**
     * Frame ratio captured by CollageMenuFragment.showRatioPanel when the panel opens.
     */
    public float ratio;


    public final void saveRatio() {


        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.menuPager.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtils.dp2px(50f);
        activity.menuPager.setLayoutParams(layoutParams);

        // apply() writes in the background; the Layout button in CollageMenuFragment reads this
        // value back with a default of 1.0f.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putFloat("collage_ratio", selectedRatio).apply();


    }

    /**
     * Wraps every failure as a NullPointerException; CollageMenuFragment's Splice branch relies on
     * that type to fall back to setting the frame ratio directly.
     */
    public final void applyRatio(float ratio) {
        try {

            bottomIcon.setVisibility(View.VISIBLE);
            // Set before setRatio so the frame sees the flag when the ratio changes.
            ratioFrame.broadcastPending = true;
            ratioFrame.setRatio(ratio);
            // Each view gets its relayout flag before requestLayout, so the next layout pass sees
            // the flag set.
            activity.puzzleView.ratioChanged = true;
            activity.puzzleView.requestLayout();
            activity.puzzleView.invalidate();
            activity.freePuzzleView.needsLayout = true;
            activity.freePuzzleView.requestLayout();
            activity.freePuzzleView.invalidate();
            activity.freePathView.needLayout = true;
            activity.freePathView.requestLayout();
            activity.freePathView.invalidate();
        } catch (Exception e) {
            throw new NullPointerException();
        }
    }


    @Override
    public final void d0(Bundle savedInstanceState) {
        super.d0(savedInstanceState);

        // Both are references to views owned by the activity, taken here so applyRatio can use
        // them.
        bottomIcon = activity.bottomIcon;
        ratioFrame = activity.ratioLayout;

        ratioList = rootView.findViewById(R.id.ratio_list);

        SpeedLinearLayoutManager layoutManager = new SpeedLinearLayoutManager(getContext(), SpeedLinearLayoutManager.HORIZONTAL);

        ratioList.setLayoutManager(layoutManager);
        // Horizontal list with 9dp spacing between entries.
        ratioList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(9.0f), 0));


        getContext();
        PanelAdapter adapter = new PanelAdapter(2);
        adapter.selectedIndex = 0;
        // Parallel arrays: values, names, icons and pressed icons share one index, so all four
        // must stay the same length (11) and in the same order; index 0, value 0.0f, is
        // "Original".
        adapter.items = new float[]{0.0f, 1.0f, 0.8f, 1.7777778f, 0.5625f, 1.3333334f, 0.75f, 2.66f, 0.6666667f, 1.5f, 2.0f};
        adapter.names = new String[]{"Original", "1:1", "4:5", "16:9", "9:16", "4:3", "3:4", "Cover", "2:3", "3:2", "2:1"};
        adapter.icons = new int[]{R.drawable.ratio_original, R.drawable.ratio_1_1,
                R.drawable.ratio_4_5, R.drawable.ratio_16_9,
                R.drawable.ratio_9_16, R.drawable.ratio_4_3,
                R.drawable.ratio_3_4, R.drawable.ratio_f, R.drawable.ratio_2_3,
                R.drawable.ratio_3_2, R.drawable.ratio_2_1};
        adapter.extra = new int[]{R.drawable.ratio_original_pressed, R.drawable.ratio_1_1_pressed,
                R.drawable.ratio_4_5_pressed, R.drawable.ratio_16_9_pressed,
                R.drawable.ratio_9_16_pressed, R.drawable.ratio_4_3_pressed,
                R.drawable.ratio_3_4_pressed, R.drawable.ratio_f_pressed,
                R.drawable.ratio_2_3_pressed, R.drawable.ratio_3_2_pressed,
                R.drawable.ratio_2_1_pressed};
        // The adapter is given this fragment as its context.
        adapter.context = this;
        ratioAdapter = adapter;

        ratioList.setAdapter(adapter);

    }

    /**
     * Inflates once and reuses rootView until j0 clears it; d0 looks up ratioList inside it, so h0
     * must run first.
     */
    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_edit_collage_ratio, null);
        }

        return rootView;
    }

    /**
     * Clears the view and adapter references; showRatioPanel checks ratioAdapter for null, so it
     * skips list selection until d0 builds a new adapter.
     */
    @Override
    public final void j0() {
        M = true;
        if (rootView != null) {
            rootView = null;
        }

        if (ratioList != null) {
            ratioList = null;
        }
        if (ratioAdapter != null) {
            ratioAdapter = null;
        }


    }
}
