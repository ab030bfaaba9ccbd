/*
 * Runs the conceal tool: applyConceal copies the activity's current bitmap, gives the copy to the
 * conceal view and swaps the preview for the conceal painting views, and resetUi hides those views
 * again. Both failure points in applyConceal, the copy and setSourceBitmap, call resetUi and then
 * the activity's cancelEdit. Brush size, intensity and hardness defaults depend on
 * ConfigUtils.isConceal. The activity is shared state cleared by i0, after which neither method
 * can run.
 */
package app.ai.tasks;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.camera.x.R;
import app.core.DensityUtils;
import app.support.BitmapUtils;
import app.ui2.MultiCallback;

import com.base.common.utils.ConfigUtils;

import image.beauty.com.imagebeauty.BeautyActivity;
import image.beauty.com.imagebeauty.view.ConcealView;

public class ConcealFragment extends BaseDecorFragment {
    public Bitmap originalBitmap;
    public View rootView;
    public BeautyActivity activity;


    /**
     * Undoes applyConceal's view changes: hides the painting views, resets the conceal view,
     * recycles the copy, moves the compare button back to 5 dp and shows the bottom bar again.
     */
    public final void resetUi() {
        this.activity.paintPanel.setVisibility(View.GONE);
        this.activity.concealGestureView.getController().k();
        this.activity.concealGestureView.setVisibility(View.GONE);
        this.activity.concealView.reset();
        this.activity.concealView.setVisibility(View.GONE);
        BitmapUtils.recycle(this.originalBitmap);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.activity.compareButton.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dpToPx(5.0f);
        this.activity.compareButton.setLayoutParams(layoutParams);
        this.activity.bottomBar.setVisibility(View.VISIBLE);
    }

    public final void applyConceal() {
        this.activity.editMode = 13;
        // A null or recycled current bitmap skips the copy, and originalBitmap keeps whatever
        // value it already held.
        if (!(this.activity.currentBitmap == null || this.activity.currentBitmap.isRecycled())) {
            try {
                // The copy is mutable and separate from currentBitmap; OutOfMemoryError is caught
                // as well as exceptions, because a full-size copy can exhaust memory.
                this.originalBitmap = this.activity.currentBitmap.copy(this.activity.currentBitmap.getConfig(), true);
            } catch (Exception | OutOfMemoryError unused) {
                resetUi();
                BeautyActivity beautyActivity = this.activity;
                if (beautyActivity != null) {
                    beautyActivity.cancelEdit();
                    return;
                }
                return;
            }
        }
        if (this.activity.concealView != null) {
            // Strokes and the redo stack start empty and redoList starts at 0, so nothing from an
            // earlier session is carried over.
            if (this.activity.concealView.strokes != null) {
                this.activity.concealView.strokes.clear();
            }
            if (this.activity.concealView.redoStack != null) {
                this.activity.concealView.redoStack.clear();
            }
            this.activity.concealView.redoList = 0;
            this.activity.concealView.setOnFingerTouchListener(new MultiCallback(29, this));
        }
        // Conceal gets double brush size. The radius is always half the paint width: 40/20
        // here, 20/10 otherwise.
        if (ConfigUtils.isConceal) {
            this.activity.sizeSeekBar.setProgress(40);
            this.activity.concealView.setPaintWidth(40);
            this.activity.concealView.setRadius(20);
        } else {
            this.activity.sizeSeekBar.setProgress(20);
            this.activity.concealView.setPaintWidth(20);
            this.activity.concealView.setRadius(10);
        }
        // The conceal views become visible before setSourceBitmap, so if that call fails, its
        // catch relies on resetUi to hide them.
        this.activity.previewImage.setVisibility(View.GONE);
        this.activity.mainPanel.setVisibility(View.GONE);
        this.activity.concealGestureView.setVisibility(View.VISIBLE);
        this.activity.concealView.setVisibility(View.VISIBLE);
        try {
            this.activity.concealView.setSourceBitmap(this.originalBitmap);
        } catch (Exception | OutOfMemoryError unused2) {
            resetUi();
            BeautyActivity beautyActivity2 = this.activity;
            if (beautyActivity2 != null) {
                beautyActivity2.cancelEdit();
                return;
            }
            return;
        }
        // The paint panel appears only once the source bitmap is in place.
        this.activity.paintPanel.setVisibility(View.VISIBLE);
        this.activity.editPanel.setVisibility(View.VISIBLE);
        // Paint colour, temp colour and brushColor are all 0 and paintMode is 1, so each session
        // starts in the same paint state.
        this.activity.concealView.setColorPaintColor(0);
        ConcealView concealView = this.activity.concealView;
        concealView.paintMode = 1;
        concealView.setTempPaintColor(0);
        BeautyActivity beautyActivity3 = this.activity;
        beautyActivity3.concealView.brushColor = 0;
        // Default intensity and hardness differ for conceal: 120/40 against 100/80.
        if (ConfigUtils.isConceal) {
            beautyActivity3.intensitySeekBar.setProgress(120);
            this.activity.hardnessSeekBar.setProgress(40);
        } else {
            beautyActivity3.intensitySeekBar.setProgress(100);
            this.activity.hardnessSeekBar.setProgress(80);
        }
        // Marks paint, not the eraser, as the selected tool: paint gets the selected icon and
        // accent colour, the eraser the plain icon and white text.
        this.activity.paintIcon.setImageResource(R.drawable.ic_edit_seclect);
        this.activity.eraserIcon.setImageResource(R.drawable.ic_eraser_beauty);
        this.activity.paintLabel.setTextColor(getResources().getColor(R.color.accent_color));
        this.activity.eraserLabel.setTextColor(getResources().getColor(R.color.white_text_color));
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.activity.compareButton.getLayoutParams();
        // 70 dp here against the 5 dp that resetUi restores.
        layoutParams.bottomMargin = DensityUtils.dpToPx(70.0f);
        this.activity.compareButton.setLayoutParams(layoutParams);
        this.activity.compareButton.setOnCompareTouchListener(new ActionHandler(3, this));
        this.activity.bottomBar.setVisibility(View.GONE);
    }


    @Override
    public final void d0(Bundle bundle) {
        M = true;
    }

    @Override
    public final View h0(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (this.rootView == null) {
            // Inflated once without a parent and reused until j0 or i0 clears rootView.
            this.rootView = layoutInflater.inflate(R.layout.fragment_beauty_conceal, null);
        }
        return this.rootView;
    }


    @Override
    public final void i0() {
        M = true;
        // Recycles the copy and clears the activity, so applyConceal and resetUi must not run
        // afterwards.
        BitmapUtils.recycle(this.originalBitmap);
        this.activity = null;
        this.rootView = null;
    }

    @Override
    public final void j0() {
        M = true;
        if (this.rootView != null) {
            this.rootView = null;
        }
    }

}
