/*
 * Runs the lip-colour tool of the beauty screen. It fills a horizontal list of colour items,
 * paints the chosen colour onto the activity's hair-and-lip colour view, builds the lip outlines
 * from face landmarks, and hides the tool's views again when it is done. h0 inflates the layout
 * once and caches it in view, and d0 then looks up the list inside that view, so h0 must run
 * first. applyColor, d0, releaseLipViews and applyLipShape all read the shared activity reference,
 * and only d0 checks it for null. i0 and j0 drop the references the fragment holds.
 */
package app.ai.tasks;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.helper.SpeedLinearLayoutManager;
import com.base.common.utils.ShowZoomTipUtils;
import com.camera.x.R;

import image.beauty.com.imagebeauty.BeautyActivity;
import image.beauty.com.imagebeauty.view.HairAndLipColorView;

import java.util.ArrayList;

import pip.ui.PipItemAdapter;
import app.core.DensityUtils;
import app.core.RecyclerScroller;
import app.decor.SpaceItemDecoration;
import face.FacePoint;
import app.support.BitmapUtils;
import app.asynctask.ImageTask;

public class LipColorFragment extends BaseDecorFragment {
    /**
     * Created in d0 only when activity and its lipColorFragment are both non-null. applyColor
     * reads its selected index, so the adapter must exist before a colour is applied.
     */
    public PipItemAdapter adapter;
    public BeautyActivity activity;
    public ImageTask faceTask;

    /**
     * Image handed to the colour view by applyLipShape. releaseLipViews and i0 both recycle it.
     */
    public Bitmap bitmap;

    public RecyclerView recyclerView;

    /**
     * Cached layout root. h0 reuses it while it is non-null, so the layout is inflated only once
     * until i0 or j0 clears it.
     */
    public View view;

    /**
     * Scrolls the list to the selected item and clicks the activity's lip button before it touches
     * any paint. The mode-specific step comes next. Mode 1 stores the colour in the temporary
     * paint and refreshes it. Mode 2 refreshes the paint without passing the colour. Any other
     * mode skips this step. The colour paint is then set, applied and redrawn in every mode, and
     * currentColor is updated last.
     */
    public final void applyColor(int color) {
        RecyclerScroller.scrollToSelected(this.recyclerView, this.adapter.selected);
        this.activity.lipButton.performClick();
        HairAndLipColorView lipColorView = this.activity.hairAndLipColorView;
        if (lipColorView.mode == 1) {
            lipColorView.setTempPaintColor(color);
            lipColorView.updateTempPaint();
        } else if (lipColorView.mode == 2) {
            lipColorView.updatePaint();
        }
        // Runs for every mode, after the mode-specific step above, so the colour paint always ends
        // up holding the colour that was passed in.
        this.activity.hairAndLipColorView.setColorPaintColor(color);

        this.activity.hairAndLipColorView.applyPaintColor();
        this.activity.hairAndLipColorView.invalidate();
        this.activity.hairAndLipColorView.currentColor = color;
    }

    @Override
    public void d0(Bundle savedInstanceState) {
        this.M = true;
        if (this.activity != null) {
            HairAndLipColorView lipColorView = this.activity.hairAndLipColorView;
            if (lipColorView != null) {
                // Finger touches on the colour view go to an ActionHandler built with code 6 and
                // this fragment. No listener is attached when activity or its colour view is null.
                lipColorView.setOnFingerTouchListener(new ActionHandler(6, this));
            }
        }
        this.recyclerView = this.view.findViewById(R.id.rv_lip);
        LinearLayoutManager linearLayoutManager = new SpeedLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Spacing of 15 dp is converted to pixels before it is passed in, so the gap scales with
        // screen density.
        this.recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx((float) 15), 0));
        // Without an activity that has a lipColorFragment, the list gets no adapter and the
        // adapter field keeps its previous value.
        if (!(this.activity == null || this.activity.lipColorFragment == null)) {
            this.adapter = new PipItemAdapter(4);
            this.adapter.selected = 0;
            // The host is the activity's lipColorFragment reference, which is not necessarily this
            // instance.
            this.adapter.host = this.activity.lipColorFragment;
            this.recyclerView.setAdapter(this.adapter);
        }
    }

    @Override
    public View h0(LayoutInflater inflater, ViewGroup container) {

        // Inflates with a null root, so container is ignored. The layout root's own layout_
        // attributes are therefore not resolved against any parent.
        if (this.view == null) {
            this.view = inflater.inflate(R.layout.fragment_beauty_lip_color, null);
        }
        return this.view;
    }

    @Override
    public void i0() {
        // Recycles the bitmap and drops adapter, activity and view. recyclerView stays referenced.
        // After this, applyColor, releaseLipViews and applyLipShape throw, because each of them
        // dereferences activity.
        this.M = true;
        BitmapUtils.recycle(this.bitmap);
        this.adapter = null;
        this.activity = null;
        this.view = null;
    }

    @Override
    public void j0() {
        // Drops view, recyclerView and adapter so that the next h0 inflates a fresh layout for d0
        // to rebuild the list in. activity and bitmap are kept.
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
     * Undoes applyLipShape's setup. It hides the tool layout, the gesture view and the colour
     * view, clears the colour view, recycles the bitmap and puts the seek bar margin back.
     * activity must be non-null.
     */
    public final void releaseLipViews() {
        this.activity.toolLayout.setVisibility(View.GONE);

        this.activity.lipGestureView.getController().k();
        this.activity.lipGestureView.setVisibility(View.GONE);
        // The colour view is cleared before the bitmap that applyLipShape handed to it is recycled
        // two lines below.
        this.activity.hairAndLipColorView.clear();
        this.activity.hairAndLipColorView.setVisibility(View.GONE);
        BitmapUtils.recycle(this.bitmap);
        // The cast assumes seekBarLayout sits in a FrameLayout. Any other parent type throws a
        // ClassCastException here.
        android.widget.FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams) this.activity.seekBarLayout.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dpToPx((float) 5);
        this.activity.seekBarLayout.setLayoutParams(layoutParams);
    }

    /**
     * Static entry that works on the given fragment. points is a raw list whose entries are cast
     * to FacePoint, so any other element type throws a ClassCastException. The list also needs at
     * least 126 entries when the host package is com.camera.x (highest index 125) and at least 131
     * otherwise (highest index 130). A shorter list throws an IndexOutOfBoundsException part way
     * through building the paths.
     */
    public static void applyLipShape(LipColorFragment fragment, ArrayList points) {
        // The colour view is set up with the fragment's bitmap and switched to auto before any
        // path is built, so the bitmap must not have been recycled yet.
        fragment.activity.hairAndLipColorView.setup(1, fragment.bitmap, true);
        fragment.activity.hairAndLipColorView.setAuto(true);

        Path path[];

        // The two lip outlines are built from face landmarks whose index layout depends on the host package
        if (TextUtils.equals(fragment.requireActivity().getPackageName(), "com.camera.x")) {
            Path pathOuterLip = new Path();
            Path pathInnerLip = new Path();

            // Outer loop: starts at 88, runs forward through 89 to 98, then back from 107 down to
            // 99, and ends on 88 again. That is 20 distinct landmarks plus the closing segment.
            pathOuterLip.moveTo((float) ((FacePoint) points.get(88)).x, (float) ((FacePoint) points.get(88)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(89)).x, (float) ((FacePoint) points.get(89)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(90)).x, (float) ((FacePoint) points.get(90)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(91)).x, (float) ((FacePoint) points.get(91)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(92)).x, (float) ((FacePoint) points.get(92)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(93)).x, (float) ((FacePoint) points.get(93)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(94)).x, (float) ((FacePoint) points.get(94)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(95)).x, (float) ((FacePoint) points.get(95)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(96)).x, (float) ((FacePoint) points.get(96)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(97)).x, (float) ((FacePoint) points.get(97)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(98)).x, (float) ((FacePoint) points.get(98)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(107)).x, (float) ((FacePoint) points.get(107)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(106)).x, (float) ((FacePoint) points.get(106)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(105)).x, (float) ((FacePoint) points.get(105)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(104)).x, (float) ((FacePoint) points.get(104)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(103)).x, (float) ((FacePoint) points.get(103)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(102)).x, (float) ((FacePoint) points.get(102)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(101)).x, (float) ((FacePoint) points.get(101)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(100)).x, (float) ((FacePoint) points.get(100)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(99)).x, (float) ((FacePoint) points.get(99)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(88)).x, (float) ((FacePoint) points.get(88)).y);

            // Inner loop: leaves 88, runs from 125 down to 117, crosses 98 and 107, climbs 108 to
            // 116, then reaches 99 and returns to 88. It shares the four points 88, 98, 107 and 99
            // with the outer loop.
            pathInnerLip.moveTo((float) ((FacePoint) points.get(88)).x, (float) ((FacePoint) points.get(88)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(125)).x, (float) ((FacePoint) points.get(125)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(124)).x, (float) ((FacePoint) points.get(124)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(123)).x, (float) ((FacePoint) points.get(123)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(122)).x, (float) ((FacePoint) points.get(122)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(121)).x, (float) ((FacePoint) points.get(121)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(120)).x, (float) ((FacePoint) points.get(120)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(119)).x, (float) ((FacePoint) points.get(119)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(118)).x, (float) ((FacePoint) points.get(118)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(117)).x, (float) ((FacePoint) points.get(117)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(98)).x, (float) ((FacePoint) points.get(98)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(107)).x, (float) ((FacePoint) points.get(107)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(108)).x, (float) ((FacePoint) points.get(108)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(109)).x, (float) ((FacePoint) points.get(109)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(110)).x, (float) ((FacePoint) points.get(110)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(111)).x, (float) ((FacePoint) points.get(111)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(112)).x, (float) ((FacePoint) points.get(112)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(113)).x, (float) ((FacePoint) points.get(113)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(114)).x, (float) ((FacePoint) points.get(114)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(115)).x, (float) ((FacePoint) points.get(115)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(116)).x, (float) ((FacePoint) points.get(116)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(99)).x, (float) ((FacePoint) points.get(99)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(88)).x, (float) ((FacePoint) points.get(88)).y);

            // setLips receives the outer outline at index 0 and the inner one at index 1. Both
            // branches keep this order.
            path = new Path[2];
            path[0] = pathOuterLip;
            path[1] = pathInnerLip;
        } else {

            Path pathOuterLip = new Path();
            Path pathInnerLip = new Path();

            // Other landmark layout. The outer loop starts at 120, goes forward through 121 to
            // 130, then back from 119 down to 111, and closes at 120. That is again 20 distinct
            // points.
            pathOuterLip.moveTo((float) ((FacePoint) points.get(120)).x, (float) ((FacePoint) points.get(120)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(121)).x, (float) ((FacePoint) points.get(121)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(122)).x, (float) ((FacePoint) points.get(122)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(123)).x, (float) ((FacePoint) points.get(123)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(124)).x, (float) ((FacePoint) points.get(124)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(125)).x, (float) ((FacePoint) points.get(125)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(126)).x, (float) ((FacePoint) points.get(126)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(127)).x, (float) ((FacePoint) points.get(127)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(128)).x, (float) ((FacePoint) points.get(128)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(129)).x, (float) ((FacePoint) points.get(129)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(130)).x, (float) ((FacePoint) points.get(130)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(119)).x, (float) ((FacePoint) points.get(119)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(118)).x, (float) ((FacePoint) points.get(118)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(117)).x, (float) ((FacePoint) points.get(117)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(116)).x, (float) ((FacePoint) points.get(116)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(115)).x, (float) ((FacePoint) points.get(115)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(114)).x, (float) ((FacePoint) points.get(114)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(113)).x, (float) ((FacePoint) points.get(113)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(112)).x, (float) ((FacePoint) points.get(112)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(111)).x, (float) ((FacePoint) points.get(111)).y);
            pathOuterLip.lineTo((float) ((FacePoint) points.get(120)).x, (float) ((FacePoint) points.get(120)).y);

            // The inner loop starts at 120, runs from 70 down to 62, crosses 130, rises from 71 to
            // 79 and returns to 120. The outer loop's endpoints 120 and 130 are its corners.
            pathInnerLip.moveTo((float) ((FacePoint) points.get(120)).x, (float) ((FacePoint) points.get(120)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(70)).x, (float) ((FacePoint) points.get(70)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(69)).x, (float) ((FacePoint) points.get(69)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(68)).x, (float) ((FacePoint) points.get(68)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(67)).x, (float) ((FacePoint) points.get(67)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(66)).x, (float) ((FacePoint) points.get(66)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(65)).x, (float) ((FacePoint) points.get(65)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(64)).x, (float) ((FacePoint) points.get(64)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(63)).x, (float) ((FacePoint) points.get(63)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(62)).x, (float) ((FacePoint) points.get(62)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(130)).x, (float) ((FacePoint) points.get(130)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(71)).x, (float) ((FacePoint) points.get(71)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(72)).x, (float) ((FacePoint) points.get(72)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(73)).x, (float) ((FacePoint) points.get(73)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(74)).x, (float) ((FacePoint) points.get(74)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(75)).x, (float) ((FacePoint) points.get(75)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(76)).x, (float) ((FacePoint) points.get(76)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(77)).x, (float) ((FacePoint) points.get(77)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(78)).x, (float) ((FacePoint) points.get(78)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(79)).x, (float) ((FacePoint) points.get(79)).y);
            pathInnerLip.lineTo((float) ((FacePoint) points.get(120)).x, (float) ((FacePoint) points.get(120)).y);

            path = new Path[2];
            path[0] = pathOuterLip;
            path[1] = pathInnerLip;
        }

        // Both paths are handed over before invalidate, so the redraw uses the new outlines.
        fragment.activity.hairAndLipColorView.setLips(path);
        fragment.activity.hairAndLipColorView.invalidate();

        // The seek bar and control panels are shown only after the lips are set. releaseLipViews
        // later restores the seek bar margin.
        fragment.activity.seekBarLayout.setVisibility(View.VISIBLE);
        fragment.activity.controlLayout.setVisibility(View.VISIBLE);
        // The int cast truncates whatever getAlpha returns toward zero. For example, 57.9 gives
        // progress 57 and 0.8 gives 0.
        fragment.activity.alphaSeekBar.setProgress((int) fragment.activity.hairAndLipColorView.getAlpha());

        ShowZoomTipUtils.show(fragment.activity);
    }
}
