/*
 * Runs the tilt-shift tool. d0 takes the control layout, touch layout, hint text, seek bar and
 * TiltShiftImageView from the activity, finds the radial and linear buttons in rootView, and
 * attaches listeners. onClick highlights the chosen button and sets the view's blurTransition
 * state to 2 for radial or 1 for linear. resetView sets the state back to 0, resets and hides the
 * view, and restores both buttons. h0 inflates once and j0 drops the fragment's own view
 * references.
 */
package app.crop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.asynctask.SolreRelTransition;
import app.asynctask.UiActionTask;
import app.photo.SegmentationTiltShiftCallback;
import touch.TouchDispatcher;

import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.TiltShiftImageView;

public class TiltShiftFragment extends LifecycleFragment implements View.OnClickListener {
    public EditImageActivity activity;
    public TextView hintText;
    public ImageView linearImage;
    public TextView linearText;
    public ImageView radialImage;
    public TextView radialText;
    public FrameLayout touchLayout;
    public LinearLayout linearLayout;
    public LinearLayout radialLayout;
    public LinearLayout controlLayout;
    public TiltShiftImageView tiltShiftView;
    public SeekBar blurSeekBar;
    public View rootView;
    public final UiActionTask showRunnable = new UiActionTask(25, this);

    /**
     * The whole reset runs inside one try. If a step throws, for example because the buttons are
     * not bound yet, the remaining steps are skipped silently.
     */
    public final void resetView() {
        try {
            this.activity.mode = 0;
            this.activity.bottomPager.setCurrentItem(0);
            this.activity.mainImage.setVisibility(View.VISIBLE);
            if (this.tiltShiftView != null) {
                SolreRelTransition blurTransition = this.tiltShiftView.blurTransition;
                // The transition goes to state 0 before reset(), so the view is cleared with no
                // mode selected.
                if (blurTransition != null) {
                    blurTransition.setState(0);
                }
                this.tiltShiftView.reset();
                this.tiltShiftView.setVisibility(View.GONE);
            }
            this.activity.titleLayout.setVisibility(View.GONE);
            this.activity.titleText.setText("");
            // Both buttons return to their unselected icons and the -1 text colour. This matches
            // what onClick gives the button that was not chosen.
            this.radialImage.setImageResource(R.drawable.tiltshift_radial_icon);
            this.radialText.setTextColor(-1);
            this.linearImage.setImageResource(R.drawable.tiltshift_linear_icon);
            this.linearText.setTextColor(-1);
            this.activity.applyButton.setVisibility(View.GONE);
            this.controlLayout.setVisibility(View.GONE);
            this.hintText.setVisibility(View.GONE);
            // The container is resized only for portrait bitmaps. An 800×1200 bitmap takes the
            // main image's current size, while landscape and square bitmaps leave the container as
            // it is.
            if (this.activity.mainBitmap.getHeight() > this.activity.mainBitmap.getWidth()) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.activity.imageContainer.getLayoutParams();
                layoutParams.width = this.activity.mainImage.getWidth();
                layoutParams.height = this.activity.mainImage.getHeight();
                this.activity.imageContainer.setLayoutParams(layoutParams);
            }
        } catch (Exception e) { }
    }

    @Override 
    public final void d0(Bundle bundle) {
        this.M = true;
        if (this.activity != null) {
            this.controlLayout = this.activity.tiltShiftControlLayout;
            this.touchLayout = this.activity.tiltShiftTouchLayout;
            this.hintText = this.activity.tiltShiftHintText;
            this.blurSeekBar = this.activity.tiltShiftSeekBar;

            this.tiltShiftView = this.activity.tiltShiftView;
            // The view receives the activity before any touch listener is attached to it.
            this.tiltShiftView.setActivity(this.activity);

            this.radialLayout = this.rootView.findViewById(R.id.tiltshift_radial);
            this.linearLayout = this.rootView.findViewById(R.id.tiltshift_linear);
            this.radialImage = this.rootView.findViewById(R.id.radial_image);
            this.radialText = this.rootView.findViewById(R.id.radial_text);
            this.linearImage = this.rootView.findViewById(R.id.linear_image);
            this.linearText = this.rootView.findViewById(R.id.linear_text);

            this.radialLayout.setOnClickListener(this);
            this.linearLayout.setOnClickListener(this);
            this.blurSeekBar.setOnSeekBarChangeListener(new SeekBarListener(1, this));
            this.touchLayout.setOnTouchListener(new TouchDispatcher(6, this));
            this.tiltShiftView.setTiltShiftImageViewTouchListener(new SegmentationTiltShiftCallback(this));
        }
    }

    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_edit_image_tilt_shift, null);
        }
        return this.rootView;
    }

    @Override 
    public final void j0() {
        this.M = true;
        if (this.rootView != null) {
            this.rootView = null;
        }
        if (this.linearLayout != null) {
            this.linearLayout = null;
        }
        if (this.radialLayout != null) {
            this.radialLayout = null;
        }
        if (this.linearImage != null) {
            this.linearImage = null;
        }
        if (this.radialImage != null) {
            this.radialImage = null;
        }
        if (this.linearText != null) {
            this.linearText = null;
        }
        if (this.radialText != null) {
            this.radialText = null;
        }
        if (this.controlLayout != null) {
            this.controlLayout.setVisibility(View.GONE);
            this.controlLayout = null;
        }
    }

    @Override 
    public final void onClick(View view) {
        // The radial button gets the selected icon and the -14496614 text colour, and the linear
        // button reverts. State 2 tells the view to use the radial blur.
        if (view == this.radialLayout) {
            this.radialImage.setImageResource(R.drawable.tiltshift_radial_select_icon);
            this.radialText.setTextColor(-14496614);
            this.linearImage.setImageResource(R.drawable.tiltshift_linear_icon);
            this.linearText.setTextColor(-1);
            SolreRelTransition blurTransition = this.tiltShiftView.blurTransition;
            if (blurTransition != null) {
                blurTransition.setState(2);
            }
            this.activity.applyButton.setVisibility(View.VISIBLE);
        } else if (view == this.linearLayout) {
            this.radialImage.setImageResource(R.drawable.tiltshift_radial_icon);
            this.radialText.setTextColor(-1);
            this.linearImage.setImageResource(R.drawable.tiltshift_linear_select_icon);
            this.linearText.setTextColor(-14496614);
            SolreRelTransition blurTransition2 = this.tiltShiftView.blurTransition;
            if (blurTransition2 != null) {
                blurTransition2.setState(1);
            }
            this.activity.applyButton.setVisibility(View.VISIBLE);
        }
    }
}
