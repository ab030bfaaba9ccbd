/*
 * Runs a brush-based conceal editing mode on the shared BeautyActivity. enterConcealMode makes a
 * mutable copy of the activity's current bitmap, clears the conceal view's stroke lists, sets
 * brush size and colour defaults, and shows the zoom layout, conceal view and brush panel while
 * hiding the main menu and preview views. resetUi reverses those layout changes, passes the copy
 * to c.E and restores the compare view margin. This fragment is handed to ConcealTouchListener for
 * both finger and compare touches. Both methods dereference activity without a check, so it must
 * be set before either runs.
 */
package image.beauty.com.imagebeauty.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.base.common.utils.ConfigUtils;
import com.bumptech.glide.c;
import com.camera.x.R;

import image.beauty.com.imagebeauty.BeautyActivity;

import listener.ConcealTouchListener;

import app.core.DensityUtils;

public class ConcealFragment extends BaseFragment {

    public View rootView;
    public BeautyActivity activity;
    /**
     * Mutable copy of activity.currentBitmap made on entry; if currentBitmap is null or recycled
     * it keeps whatever it held before and is passed as-is to setSourceBitmap.
     */
    public Bitmap bitmap;

    /**
     * Undoes the layout of enterConcealMode, and also serves as the rollback when copying or
     * loading the bitmap fails partway through.
     */
    public final void resetUi() {
        activity.brushPanel.setVisibility(View.GONE);
        activity.concealZoomLayout.getController().k();
        activity.concealZoomLayout.setVisibility(View.GONE);
        activity.concealView.release();
        activity.concealView.setVisibility(View.GONE);

        c.E(bitmap);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.compareView.getLayoutParams();
        // 5 dp is the compare view's margin outside this mode; enterConcealMode raises it to 70 dp
        // while the brush panel is shown.
        layoutParams.bottomMargin = DensityUtils.dp2px(5.0F);
        activity.compareView.setLayoutParams(layoutParams);
        activity.mainMenuLayout.setVisibility(View.VISIBLE);
    }

    public final void enterConcealMode() {
        // switch the editor into conceal mode
        activity.editMode = 13;
        if (activity.currentBitmap != null && !activity.currentBitmap.isRecycled()) {
            try {
                // The copy keeps the source config and is mutable, so painting never touches
                // activity.currentBitmap; an OutOfMemoryError on a large image is caught together
                // with exceptions.
                bitmap = activity.currentBitmap.copy(activity.currentBitmap.getConfig(), true);
            } catch (Exception | OutOfMemoryError e) {
                // On failure the UI is rolled back and the method returns before any conceal view
                // state is changed.
                resetUi();
                if (activity != null) {
                    activity.handleBitmapError();
                }
                return;
            }
        }
        // Clearing both path lists and resetting stepCount keeps strokes from an earlier session
        // from carrying over.
        if (activity.concealView != null) {
            if (activity.concealView.drawPaths != null) {
                activity.concealView.drawPaths.clear();
            }
            if (activity.concealView.redoPaths != null) {
                activity.concealView.redoPaths.clear();
            }
            activity.concealView.stepCount = 0;
            activity.concealView.setOnFingerTouchListener(new ConcealTouchListener(this));
        }
        // With isConceal the brush starts at width 40 and radius 20, otherwise at 20 and 10; in
        // both cases the radius is half the width and the seek bar progress equals the width.
        if (ConfigUtils.isConceal) {
            activity.paintSizeSeekBar.setProgress(40);
            activity.concealView.setPaintWidth(40);
            activity.concealView.setRadius(20);
        } else {
            activity.paintSizeSeekBar.setProgress(20);
            activity.concealView.setPaintWidth(20);
            activity.concealView.setRadius(10);
        }

        activity.imageDisplayView.setVisibility(View.GONE);
        activity.beautyPreviewView.setVisibility(View.GONE);

        activity.concealZoomLayout.setVisibility(View.VISIBLE);
        activity.concealView.setVisibility(View.VISIBLE);
        // The views are already visible here, so if setSourceBitmap throws, resetUi hides them
        // again.
        try {
            activity.concealView.setSourceBitmap(bitmap);
        } catch (Exception | OutOfMemoryError e) {
            resetUi();
            if (activity != null) {
                activity.handleBitmapError();
            }
            return;
        }

        activity.brushPanel.setVisibility(View.VISIBLE);
        activity.confirmLayout.setVisibility(View.VISIBLE);
        activity.concealView.setColorPaintColor(0);
        activity.concealView.paintMode = 1;
        activity.concealView.setTempPaintColor(0);
        activity.concealView.colorIndex = 0;
        if (ConfigUtils.isConceal) {
            activity.colorSeekBar.setProgress(120);
            activity.alphaSeekBar.setProgress(40);
        } else {
            activity.colorSeekBar.setProgress(100);
            activity.alphaSeekBar.setProgress(80);
        }
        // Shows the paint tool as selected and the eraser as unselected at every entry.
        activity.paintIcon.setImageResource(R.drawable.ic_edit_seclect);
        activity.eraserIcon.setImageResource(R.drawable.ic_eraser_beauty);
        activity.paintText.setTextColor(getResources().getColor(R.color.accent_color));
        activity.eraserText.setTextColor(getResources().getColor(R.color.white_text_color));

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.compareView.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dp2px(70.0F);
        activity.compareView.setLayoutParams(layoutParams);
        // A second listener bound to this fragment handles touches on the compare view.
        activity.compareView.setOnCompareTouchListener(new ConcealTouchListener(this));
        activity.mainMenuLayout.setVisibility(View.GONE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached while rootView is non-null; onDestroyView clears it, so the
        // next call inflates afresh.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_beauty_conceal, null);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            rootView = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Hands the copy to c.E and drops the activity and view references when the fragment is
        // destroyed.
        c.E(bitmap);
        activity = null;
        rootView = null;
    }

}
