/*
 * Runs a rotate-and-mirror editing screen. The quarter-turn buttons animate the activity's rotate
 * panel through rotation and scale, the mirror buttons hand the flip to that panel, and a seek bar
 * sets a fine tilt angle on it. enterRotateMode switches the activity into this mode and keeps a
 * mutable copy of its main bitmap. reset clears the screen, puts a bitmap back on the main image
 * and animates the panel back to 0 degrees. The counters rotateStep and counterRotateStep carry
 * the panel's quarter-turn position from onClick to reset, and after a rotate tap only one of them
 * can be non-zero. onActivityCreated must run with activity already set, because it fetches the
 * views and registers this object as their listener.
 */
package app.crop;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.blur.ClickDispatcher;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.RotateImageView;
import touch.TouchDispatcher;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType;

/**
 * The class handles click and seek-bar callbacks itself, so one instance is registered on the four
 * tool buttons and on the activity's seek bar. Most of its view fields are borrowed from the
 * activity rather than inflated here. All fields are public, so other code can read and change the
 * step counters and flags directly.
 */
public class RotateFragment extends LifecycleFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Inflated once by h0 and reused until onDestroyView clears it. The four tool buttons are
     * looked up inside this view, so it must exist before onActivityCreated wires them.
     */
    public View rootView;
    /**
     * The host activity, whose mode, pager, panels, buttons and bitmaps this class reads and
     * writes. onActivityCreated does nothing while this is null.
     */
    public EditImageActivity activity;
    /**
     * The activity's rotate panel, taken in onActivityCreated. Every rotation, scale, mirror and
     * tilt change is applied to this view.
     */
    public RotateImageView rotateImageView;
    /**
     * These hold the animators most recently built by onClick or reset. Each tap or reset replaces
     * them with new instances, so they only ever refer to the latest animation.
     */
    public ObjectAnimator rotateAnimator;
    public ObjectAnimator counterRotateAnimator;
    public AnimatorSet rotateSet;
    public AnimatorSet counterRotateSet;
    /**
     * The four tool buttons, found in rootView. onClick tells them apart by reference identity,
     * and onDestroyView sets them to null.
     */
    public ImageView rotateCwButton;
    public ImageView rotateCcwButton;
    public ImageView horizontalMirrorButton;
    public ImageView verticalMirrorButton;
    public RectF bounds;
    /**
     * Clockwise quarter turns now applied, from 0 to 3: 1 means the panel sits at 90 degrees, 2 at
     * 180 and 3 at 270. The fourth tap animates to 360 and wraps back to 0.
     */
    public int rotateStep;
    /**
     * Counter-clockwise quarter turns, from 0 to 3, counted down from 360: 1 means 270 degrees, 2
     * means 180 and 3 means 90. onClick converts between this counter and rotateStep so that the
     * other one is cleared.
     */
    public int counterRotateStep;
    /**
     * Every rotation compares this value with currentRatio to choose one of three animation
     * shapes. Equal values rotate only. A larger currentRatio scales by 1/(currentRatio/width). A
     * smaller one scales by height/originalRatio.
     */
    public float originalRatio;
    public float currentRatio;
    /**
     * The rotate controls container, taken from the activity. reset hides it.
     */
    public LinearLayout controlLayout;
    public FrameLayout touchOverlay;
    /**
     * The seek bar for fine tilt, and the label that shows the tilt value while the user drags it.
     */
    public SeekBar angleSeekBar;
    public TextView angleText;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. onProgressChanged ignores every
     * change while it is false.
     */
    public boolean isTracking;
    /**
     * Chooses which branch reset takes to restore the main image. reset sets it back to false at
     * its end.
     */
    public boolean backupTaken = false;
    /**
     * The mutable copy of the main bitmap made by enterRotateMode. reset passes it to
     * setMainBitmap when backupTaken is false.
     */
    public Bitmap backupBitmap;

    /**
     * Leaves rotate mode. It sets the activity's mode back to 0 and its pager to page 0, restores
     * the main image, and clears and hides the panel. It then animates any quarter turn back to 0
     * degrees, hides the rotate controls and apply button, and gives every tool icon its
     * unselected drawable.
     */
    public final void reset() {
        activity.mode = 0;
        activity.bottomPager.setCurrentItem(0);
        // When backupTaken is false, the copy made by enterRotateMode goes back in as the main
        // bitmap. In both cases the main image is made visible again.
        if (backupTaken) {
            activity.mainImage.setVisibility(View.VISIBLE);
        } else {
            activity.setMainBitmap(backupBitmap);
            activity.mainImage.setVisibility(View.VISIBLE);
        }
        // The panel's own bitmap is recycled only if it exists and has not already been recycled.
        // The field is then set to null so a later reset cannot recycle the same bitmap twice.
        // After that the view is emptied, its tilt is zeroed and it is hidden.
        if (rotateImageView != null) {
            if (rotateImageView.bitmap != null && !rotateImageView.bitmap.isRecycled()) {
                rotateImageView.bitmap.recycle();
                rotateImageView.bitmap = null;
            }
            rotateImageView.setImageBitmap(null);
            rotateImageView.rotateAngle = 0;
            rotateImageView.setVisibility(View.GONE);
        }
        // Animates the panel from its current clockwise position back to 0, then clears the
        // counter. Case 2 needs no scaling because at 180 degrees the panel keeps its unrotated
        // shape.
        if (rotateStep != 0) {
            switch (rotateStep) {
                case 1:
                    // Equal values mean the scale never changed, so a zero-length animator snaps
                    // the panel from 90 back to 0 at once.
                    if (originalRatio == currentRatio) {
                        rotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 90.0F, 0.0F);
                        rotateAnimator.setDuration(0L);
                        rotateAnimator.start();
                    } else if (currentRatio > originalRatio) {
                        // At 90 degrees the clockwise tap left the scale at 1/scaleFactor, and
                        // this brings it back to 1 over 100 ms while the panel rotates to 0.
                        // Example: currentRatio 1500 and width 1000 give scaleFactor 1.5, so the
                        // scale runs from about 0.667 to 1.
                        float scaleFactor = currentRatio / (float) rotateImageView.getWidth();
                        rotateSet = new AnimatorSet();
                        rotateSet.setDuration(100L);
                        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", 1.0F / scaleFactor, 1.0F);
                        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", 1.0F / scaleFactor, 1.0F);
                        rotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 90.0F, 0.0F);
                        rotateSet.play(scaleXAnimator).with(scaleYAnimator).with(rotateAnimator);
                        rotateSet.start();
                    } else {
                        // In this branch the sideways scale is height/originalRatio itself.
                        // Example: height 800 and originalRatio 1000 give 0.8, which is animated
                        // back to 1.
                        float scaleFactor = (float) rotateImageView.getHeight() / originalRatio;
                        rotateSet = new AnimatorSet();
                        rotateSet.setDuration(100L);
                        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", scaleFactor, 1.0F);
                        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", scaleFactor, 1.0F);
                        rotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 90.0F, 0.0F);
                        rotateSet.play(scaleXAnimator).with(scaleYAnimator).with(rotateAnimator);
                        rotateSet.start();
                    }
                    break;
                case 2:
                    // 180 degrees carries no scale change, so a zero-length animator snaps the
                    // panel straight back to 0.
                    rotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 180.0F, 0.0F);
                    rotateAnimator.setDuration(0L);
                    rotateAnimator.start();
                    break;
                case 3:
                    // The same three shapes as case 1, starting from 270 degrees. That position is
                    // sideways again, so it carries the same scale that 90 did.
                    if (originalRatio == currentRatio) {
                        rotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 270.0F, 0.0F);
                        rotateAnimator.setDuration(0L);
                        rotateAnimator.start();
                    } else if (currentRatio > originalRatio) {
                        float scaleFactor = currentRatio / (float) rotateImageView.getWidth();
                        rotateSet = new AnimatorSet();
                        rotateSet.setDuration(100L);
                        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", 1.0F / scaleFactor, 1.0F);
                        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", 1.0F / scaleFactor, 1.0F);
                        rotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 270.0F, 0.0F);
                        rotateSet.play(scaleXAnimator).with(scaleYAnimator).with(rotateAnimator);
                        rotateSet.start();
                    } else {
                        float scaleFactor = (float) rotateImageView.getHeight() / originalRatio;
                        rotateSet = new AnimatorSet();
                        rotateSet.setDuration(100L);
                        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", scaleFactor, 1.0F);
                        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", scaleFactor, 1.0F);
                        rotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 270.0F, 0.0F);
                        rotateSet.play(scaleXAnimator).with(scaleYAnimator).with(rotateAnimator);
                        rotateSet.start();
                    }
                    break;
            }
            // Cleared so that the next clockwise tap starts from the step-0 path at 0 degrees.
            rotateStep = 0;
        }
        // Does the same for counter-clockwise positions: step 1 is 270 degrees, step 2 is 180 and
        // step 3 is 90. Each is animated back to 0, and the scale returns to 1 wherever the two
        // ratios differ.
        if (counterRotateStep != 0) {
            switch (counterRotateStep) {
                case 1:
                    // In this equal-ratio case the rotation from 270 to 0 runs over 100 ms rather
                    // than snapping.
                    if (originalRatio == currentRatio) {
                        counterRotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 270.0F, 0.0F);
                        counterRotateAnimator.setDuration(100L);
                        counterRotateAnimator.start();
                    } else if (currentRatio > originalRatio) {
                        float scaleFactor = currentRatio / (float) rotateImageView.getWidth();
                        counterRotateSet = new AnimatorSet();
                        counterRotateSet.setDuration(100L);
                        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", 1.0F / scaleFactor, 1.0F);
                        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", 1.0F / scaleFactor, 1.0F);
                        counterRotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 270.0F, 0.0F);
                        counterRotateSet.play(scaleXAnimator).with(scaleYAnimator).with(counterRotateAnimator);
                        counterRotateSet.start();
                    } else {
                        float scaleFactor = (float) rotateImageView.getHeight() / originalRatio;
                        counterRotateSet = new AnimatorSet();
                        counterRotateSet.setDuration(100L);
                        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", scaleFactor, 1.0F);
                        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", scaleFactor, 1.0F);
                        counterRotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 270.0F, 0.0F);
                        counterRotateSet.play(scaleXAnimator).with(scaleYAnimator).with(counterRotateAnimator);
                        counterRotateSet.start();
                    }
                    break;
                case 2:
                    counterRotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 180.0F, 0.0F);
                    counterRotateAnimator.setDuration(0L);
                    counterRotateAnimator.start();
                    break;
                case 3:
                    // Step 3 means the panel is at 90 degrees, so this case rotates from 90 to 0.
                    if (originalRatio == currentRatio) {
                        counterRotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 90.0F, 0.0F);
                        counterRotateAnimator.setDuration(0L);
                        counterRotateAnimator.start();
                    } else if (currentRatio > originalRatio) {
                        float scaleFactor = currentRatio / (float) rotateImageView.getWidth();
                        counterRotateSet = new AnimatorSet();
                        counterRotateSet.setDuration(100L);
                        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", 1.0F / scaleFactor, 1.0F);
                        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", 1.0F / scaleFactor, 1.0F);
                        counterRotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 90.0F, 0.0F);
                        counterRotateSet.play(scaleXAnimator).with(scaleYAnimator).with(counterRotateAnimator);
                        counterRotateSet.start();
                    } else {
                        float scaleFactor = (float) rotateImageView.getHeight() / originalRatio;
                        counterRotateSet = new AnimatorSet();
                        counterRotateSet.setDuration(100L);
                        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", scaleFactor, 1.0F);
                        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", scaleFactor, 1.0F);
                        counterRotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 90.0F, 0.0F);
                        counterRotateSet.play(scaleXAnimator).with(scaleYAnimator).with(counterRotateAnimator);
                        counterRotateSet.start();
                    }
                    break;
            }
            // Cleared for the same reason as rotateStep above.
            counterRotateStep = 0;
        }
        // Hides the top panel, title, apply button and rotate controls. The apply button only
        // comes back when a tool is tapped.
        activity.topPanel.setVisibility(View.GONE);
        activity.titleText.setText("");
        activity.applyButton.setVisibility(View.GONE);
        controlLayout.setVisibility(View.GONE);
        backupTaken = false;
        // Each icon is checked for null because onDestroyView can already have cleared these
        // fields.
        if (rotateCwButton != null) {
            rotateCwButton.setImageResource(R.drawable.ic_rotate_cw);
        }
        if (rotateCcwButton != null) {
            rotateCcwButton.setImageResource(R.drawable.ic_rotate_ccw);
        }
        if (horizontalMirrorButton != null) {
            horizontalMirrorButton.setImageResource(R.drawable.ic_horizontal_mirror);
        }
        if (verticalMirrorButton != null) {
            verticalMirrorButton.setImageResource(R.drawable.ic_vertical_mirror);
        }
    }

    /**
     * Switches the activity into mode 4 and shows its main bitmap fitted to the screen. It keeps a
     * mutable copy of that bitmap in backupBitmap for reset. With no main bitmap the copy is
     * skipped, and any earlier backup stays in place.
     */
    public final void enterRotateMode() {
        activity.mode = 4;
        activity.mainImage.setImageBitmap(activity.mainBitmap);
        activity.mainImage.setDisplayType(DisplayType.FIT_TO_SCREEN);
        if (activity.mainBitmap != null) {
            backupBitmap = activity.mainBitmap.copy(activity.mainBitmap.getConfig(), true);
        }
        // A Handler built without arguments uses the calling thread's looper. DeferredUiUpdate
        // with code 1 therefore runs 80 ms later on that thread, after this method has hidden the
        // apply button and the secondary panel.
        new Handler().postDelayed(new DeferredUiUpdate(this, 1), 80L);
        activity.applyButton.setVisibility(View.GONE);
        activity.secondaryPanel.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Nothing is wired while activity is null, and in that case this object gets no clicks or
        // seek-bar events from these views.
        if (activity != null) {
            rotateImageView = activity.rotatePanel;
            // The tool buttons come from rootView, so h0 must have inflated it before this point.
            // Each of them reports to this object's onClick.
            rotateCwButton = rootView.findViewById(R.id.rotate_cw);
            rotateCcwButton = rootView.findViewById(R.id.rotate_ccw);
            horizontalMirrorButton = rootView.findViewById(R.id.horizontal_mirror);
            verticalMirrorButton = rootView.findViewById(R.id.vertical_mirror);
            rotateCwButton.setOnClickListener(this);
            rotateCcwButton.setOnClickListener(this);
            horizontalMirrorButton.setOnClickListener(this);
            verticalMirrorButton.setOnClickListener(this);
            // The controls, touch layer, overlay button, seek bar and angle label all belong to
            // the activity and are only referenced here.
            controlLayout = activity.rotateControls;
            touchOverlay = activity.rotateTouchLayer;
            View overlayButton = activity.rotateActionButton;
            angleSeekBar = activity.rotateSeekBar;
            angleText = activity.rotateAngleText;
            // The overlay button and the touch layer get dispatcher objects that carry this
            // fragment and a numeric code, rather than this class as their listener.
            overlayButton.setOnClickListener(new ClickDispatcher(7, this));
            touchOverlay.setOnTouchListener(new TouchDispatcher(5, this));
            angleSeekBar.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container) {
        // Inflates only on the first call and returns the cached view after that. With null as the
        // root the view is returned unattached, and the container argument is not used.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_image_rotate, null);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the root view and the four tool-button references after the superclass call. The
        // click handler and reset null-check these fields for that reason. Views borrowed from the
        // activity are kept.
        if (rootView != null) {
            rootView = null;
        }
        if (rotateCwButton != null) {
            rotateCwButton = null;
        }
        if (rotateCcwButton != null) {
            rotateCcwButton = null;
        }
        if (horizontalMirrorButton != null) {
            horizontalMirrorButton = null;
        }
        if (verticalMirrorButton != null) {
            verticalMirrorButton = null;
        }
    }

    @Override
    public final void onClick(View view) {
        // Chooses a branch by which tool button was tapped, compared by identity. A rotate tap
        // animates the panel one quarter turn and moves a counter. A mirror tap delegates to the
        // panel. Every tap shows the apply button and marks only the tapped tool's icon as
        // selected. Any exception is caught and dropped, so a tap that fails partway keeps
        // whatever state it had reached.
        try {
            if (view == rotateCwButton) {
                if (rotateImageView != null) {
                    // A counter-clockwise position is first turned into the same angle in
                    // clockwise terms: ccw 1 (270) becomes cw 3, ccw 2 stays 2, and ccw 3 (90)
                    // becomes cw 1. The switch below then continues from where the panel really
                    // is.
                    if (counterRotateStep != 0) {
                        switch (counterRotateStep) {
                            case 1:
                                rotateStep = 3;
                                break;
                            case 2:
                                rotateStep = 2;
                                break;
                            case 3:
                                rotateStep = 1;
                                break;
                        }
                        counterRotateStep = 0;
                    }
                    // From a non-zero step the panel turns 90 more degrees and the counter moves
                    // on by one. On the way to 90 or 270 the scale leaves 1, and on the way to 180
                    // or 360 it returns to 1.
                    if (rotateStep != 0) {
                        switch (rotateStep) {
                            case 1:
                                // The panel is at 90 moving to 180. In the scaled branches the
                                // sideways scale returns to 1.
                                if (originalRatio == currentRatio) {
                                    rotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 90.0F, 180.0F);
                                    rotateAnimator.setDuration(100L);
                                    rotateAnimator.start();
                                } else if (currentRatio > originalRatio) {
                                    float scaleFactor = currentRatio / (float) rotateImageView.getWidth();
                                    rotateSet = new AnimatorSet();
                                    rotateSet.setDuration(100L);
                                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", 1.0F / scaleFactor, 1.0F);
                                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", 1.0F / scaleFactor, 1.0F);
                                    rotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 90.0F, 180.0F);
                                    rotateSet.play(scaleXAnimator).with(scaleYAnimator).with(rotateAnimator);
                                    rotateSet.start();
                                } else {
                                    float scaleFactor = (float) rotateImageView.getHeight() / originalRatio;
                                    rotateSet = new AnimatorSet();
                                    rotateSet.setDuration(100L);
                                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", scaleFactor, 1.0F);
                                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", scaleFactor, 1.0F);
                                    rotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 90.0F, 180.0F);
                                    rotateSet.play(scaleXAnimator).with(scaleYAnimator).with(rotateAnimator);
                                    rotateSet.start();
                                }
                                ++rotateStep;
                                break;
                            case 2:
                                // The panel is at 180 moving to 270. It turns sideways again, so
                                // the scale goes from 1 to 1/scaleFactor or to scaleFactor.
                                if (originalRatio == currentRatio) {
                                    rotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 180.0F, 270.0F);
                                    rotateAnimator.setDuration(100L);
                                    rotateAnimator.start();
                                } else if (currentRatio > originalRatio) {
                                    // Example: currentRatio 1200 and width 1000 give scaleFactor
                                    // 1.2, so the scale goes from 1 to about 0.833.
                                    float scaleFactor = currentRatio / (float) rotateImageView.getWidth();
                                    rotateSet = new AnimatorSet();
                                    rotateSet.setDuration(100L);
                                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", 1.0F, 1.0F / scaleFactor);
                                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", 1.0F, 1.0F / scaleFactor);
                                    rotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 180.0F, 270.0F);
                                    rotateSet.play(scaleXAnimator).with(scaleYAnimator).with(rotateAnimator);
                                    rotateSet.start();
                                } else {
                                    float scaleFactor = (float) rotateImageView.getHeight() / originalRatio;
                                    rotateSet = new AnimatorSet();
                                    rotateSet.setDuration(100L);
                                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", 1.0F, scaleFactor);
                                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", 1.0F, scaleFactor);
                                    rotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 180.0F, 270.0F);
                                    rotateSet.play(scaleXAnimator).with(scaleYAnimator).with(rotateAnimator);
                                    rotateSet.start();
                                }
                                ++rotateStep;
                                break;
                            case 3:
                                // The last quarter turn, from 270 to 360, which looks the same as
                                // 0. Each of the three branches attaches a
                                // RotationAnimatorListener with its own code, 0, 1 or 2, after
                                // starting its animation.
                                if (originalRatio == currentRatio) {
                                    rotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 270.0F, 360.0F);
                                    rotateAnimator.setDuration(100L);
                                    rotateAnimator.start();
                                    rotateAnimator.addListener(new RotationAnimatorListener(this, 0));
                                } else if (currentRatio > originalRatio) {
                                    float scaleFactor = currentRatio / (float) rotateImageView.getWidth();
                                    rotateSet = new AnimatorSet();
                                    rotateSet.setDuration(100L);
                                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", 1.0F / scaleFactor, 1.0F);
                                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", 1.0F / scaleFactor, 1.0F);
                                    rotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 270.0F, 360.0F);
                                    rotateSet.play(scaleXAnimator).with(scaleYAnimator).with(rotateAnimator);
                                    rotateSet.start();
                                    rotateSet.addListener(new RotationAnimatorListener(this, 1));
                                } else {
                                    float scaleFactor = (float) rotateImageView.getHeight() / originalRatio;
                                    rotateSet = new AnimatorSet();
                                    rotateSet.setDuration(100L);
                                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", scaleFactor, 1.0F);
                                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", scaleFactor, 1.0F);
                                    rotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 270.0F, 360.0F);
                                    rotateSet.play(scaleXAnimator).with(scaleYAnimator).with(rotateAnimator);
                                    rotateSet.start();
                                    rotateSet.addListener(new RotationAnimatorListener(this, 2));
                                }
                                // Wraps so that the next clockwise tap takes the step-0 path and
                                // starts again from 0 degrees.
                                rotateStep = 0;
                                break;
                        }
                    } else {
                        // The first clockwise quarter turn, from 0 to 90. Where the ratios differ,
                        // the panel also scales from 1 to its sideways value.
                        if (originalRatio == currentRatio) {
                            rotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 0.0F, 90.0F);
                            rotateAnimator.setDuration(100L);
                            rotateAnimator.start();
                        } else if (currentRatio > originalRatio) {
                            // Example: currentRatio 1500 and width 1000 give scaleFactor 1.5, so
                            // the scale goes from 1 to about 0.667.
                            float scaleFactor = currentRatio / (float) rotateImageView.getWidth();
                            rotateSet = new AnimatorSet();
                            rotateSet.setDuration(100L);
                            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", 1.0F, 1.0F / scaleFactor);
                            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", 1.0F, 1.0F / scaleFactor);
                            rotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 0.0F, 90.0F);
                            rotateSet.play(scaleXAnimator).with(scaleYAnimator).with(rotateAnimator);
                            rotateSet.start();
                        } else {
                            // Example: height 900 and originalRatio 1200 give scaleFactor 0.75, so
                            // the scale goes from 1 to 0.75.
                            float scaleFactor = (float) rotateImageView.getHeight() / originalRatio;
                            rotateSet = new AnimatorSet();
                            rotateSet.setDuration(100L);
                            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", 1.0F, scaleFactor);
                            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", 1.0F, scaleFactor);
                            rotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 0.0F, 90.0F);
                            rotateSet.play(scaleXAnimator).with(scaleYAnimator).with(rotateAnimator);
                            rotateSet.start();
                        }
                        // Now 1, which means 90 degrees.
                        ++rotateStep;
                    }
                }
                // Shown after any rotation so the change can be applied.
                if (activity != null && activity.applyButton != null) {
                    activity.applyButton.setVisibility(View.VISIBLE);
                }
                // Only the clockwise icon gets its selected drawable, and the other three are
                // reset to normal.
                if (rotateCwButton != null) {
                    rotateCwButton.setImageResource(R.drawable.ic_rotate_cw_selected);
                }
                if (rotateCcwButton != null) {
                    rotateCcwButton.setImageResource(R.drawable.ic_rotate_ccw);
                }
                if (horizontalMirrorButton != null) {
                    horizontalMirrorButton.setImageResource(R.drawable.ic_horizontal_mirror);
                }
                if (verticalMirrorButton != null) {
                    verticalMirrorButton.setImageResource(R.drawable.ic_vertical_mirror);
                }
            } else if (view == rotateCcwButton) {
                // A counter-clockwise tap runs the same state machine downward from 360 degrees.
                if (rotateImageView != null) {
                    // A clockwise position is turned into counter-clockwise terms: cw 1 (90)
                    // becomes ccw 3, cw 2 stays 2, and cw 3 (270) becomes ccw 1. rotateStep is
                    // then cleared.
                    if (rotateStep != 0) {
                        switch (rotateStep) {
                            case 1:
                                counterRotateStep = 3;
                                break;
                            case 2:
                                counterRotateStep = 2;
                                break;
                            case 3:
                                counterRotateStep = 1;
                                break;
                        }
                        rotateStep = 0;
                    }
                    // From a non-zero step the panel turns 90 degrees further back. The scale
                    // returns to 1 when the panel reaches 180 or 0, and leaves 1 when it reaches
                    // 90.
                    if (counterRotateStep != 0) {
                        switch (counterRotateStep) {
                            case 1:
                                // The panel is at 270 moving to 180, so in the scaled branches the
                                // scale returns to 1.
                                if (originalRatio == currentRatio) {
                                    counterRotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 270.0F, 180.0F);
                                    counterRotateAnimator.setDuration(100L);
                                    counterRotateAnimator.start();
                                } else if (currentRatio > originalRatio) {
                                    float scaleFactor = currentRatio / (float) rotateImageView.getWidth();
                                    counterRotateSet = new AnimatorSet();
                                    counterRotateSet.setDuration(100L);
                                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", 1.0F / scaleFactor, 1.0F);
                                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", 1.0F / scaleFactor, 1.0F);
                                    counterRotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 270.0F, 180.0F);
                                    counterRotateSet.play(scaleXAnimator).with(scaleYAnimator).with(counterRotateAnimator);
                                    counterRotateSet.start();
                                } else {
                                    float scaleFactor = (float) rotateImageView.getHeight() / originalRatio;
                                    counterRotateSet = new AnimatorSet();
                                    counterRotateSet.setDuration(100L);
                                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", scaleFactor, 1.0F);
                                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", scaleFactor, 1.0F);
                                    counterRotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 270.0F, 180.0F);
                                    counterRotateSet.play(scaleXAnimator).with(scaleYAnimator).with(counterRotateAnimator);
                                    counterRotateSet.start();
                                }
                                ++counterRotateStep;
                                break;
                            case 2:
                                // The panel is at 180 moving to 90. That position is sideways
                                // again, so the scale leaves 1.
                                if (originalRatio == currentRatio) {
                                    counterRotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 180.0F, 90.0F);
                                    counterRotateAnimator.setDuration(100L);
                                    counterRotateAnimator.start();
                                } else if (currentRatio > originalRatio) {
                                    float scaleFactor = currentRatio / (float) rotateImageView.getWidth();
                                    counterRotateSet = new AnimatorSet();
                                    counterRotateSet.setDuration(100L);
                                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", 1.0F, 1.0F / scaleFactor);
                                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", 1.0F, 1.0F / scaleFactor);
                                    counterRotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 180.0F, 90.0F);
                                    counterRotateSet.play(scaleXAnimator).with(scaleYAnimator).with(counterRotateAnimator);
                                    counterRotateSet.start();
                                } else {
                                    float scaleFactor = (float) rotateImageView.getHeight() / originalRatio;
                                    counterRotateSet = new AnimatorSet();
                                    counterRotateSet.setDuration(100L);
                                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", 1.0F, scaleFactor);
                                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", 1.0F, scaleFactor);
                                    counterRotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 180.0F, 90.0F);
                                    counterRotateSet.play(scaleXAnimator).with(scaleYAnimator).with(counterRotateAnimator);
                                    counterRotateSet.start();
                                }
                                ++counterRotateStep;
                                break;
                            case 3:
                                // The panel is at 90 moving back to 0, and the scale returns to 1.
                                if (originalRatio == currentRatio) {
                                    counterRotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 90.0F, 0.0F);
                                    counterRotateAnimator.setDuration(100L);
                                    counterRotateAnimator.start();
                                } else if (currentRatio > originalRatio) {
                                    float scaleFactor = currentRatio / (float) rotateImageView.getWidth();
                                    counterRotateSet = new AnimatorSet();
                                    counterRotateSet.setDuration(100L);
                                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", 1.0F / scaleFactor, 1.0F);
                                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", 1.0F / scaleFactor, 1.0F);
                                    counterRotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 90.0F, 0.0F);
                                    counterRotateSet.play(scaleXAnimator).with(scaleYAnimator).with(counterRotateAnimator);
                                    counterRotateSet.start();
                                } else {
                                    float scaleFactor = (float) rotateImageView.getHeight() / originalRatio;
                                    counterRotateSet = new AnimatorSet();
                                    counterRotateSet.setDuration(100L);
                                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", scaleFactor, 1.0F);
                                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", scaleFactor, 1.0F);
                                    counterRotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 90.0F, 0.0F);
                                    counterRotateSet.play(scaleXAnimator).with(scaleYAnimator).with(counterRotateAnimator);
                                    counterRotateSet.start();
                                }
                                // Back at 0 degrees, so the counter wraps.
                                counterRotateStep = 0;
                                break;
                        }
                    } else {
                        // The first counter-clockwise quarter turn, written as 360 to 270 so the
                        // animation runs backwards. Where the ratios differ, the scale leaves 1.
                        if (originalRatio == currentRatio) {
                            counterRotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 360.0F, 270.0F);
                            counterRotateAnimator.setDuration(100L);
                            counterRotateAnimator.start();
                        } else if (currentRatio > originalRatio) {
                            // Example: currentRatio 1600 and width 800 give scaleFactor 2, so the
                            // scale goes from 1 to 0.5.
                            float scaleFactor = currentRatio / (float) rotateImageView.getWidth();
                            counterRotateSet = new AnimatorSet();
                            counterRotateSet.setDuration(100L);
                            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", 1.0F, 1.0F / scaleFactor);
                            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", 1.0F, 1.0F / scaleFactor);
                            counterRotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 360.0F, 270.0F);
                            counterRotateSet.play(scaleXAnimator).with(scaleYAnimator).with(counterRotateAnimator);
                            counterRotateSet.start();
                        } else {
                            // Example: height 600 and originalRatio 1000 give scaleFactor 0.6, so
                            // the scale goes from 1 to 0.6.
                            float scaleFactor = (float) rotateImageView.getHeight() / originalRatio;
                            counterRotateSet = new AnimatorSet();
                            counterRotateSet.setDuration(100L);
                            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleX", 1.0F, scaleFactor);
                            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rotateImageView, "scaleY", 1.0F, scaleFactor);
                            counterRotateAnimator = ObjectAnimator.ofFloat(rotateImageView, "rotation", 360.0F, 270.0F);
                            counterRotateSet.play(scaleXAnimator).with(scaleYAnimator).with(counterRotateAnimator);
                            counterRotateSet.start();
                        }
                        // Now 1, which means 270 degrees.
                        ++counterRotateStep;
                    }
                }
                // Shown after any rotation so the change can be applied.
                if (activity != null && activity.applyButton != null) {
                    activity.applyButton.setVisibility(View.VISIBLE);
                }
                // Only the counter-clockwise icon is marked as selected.
                if (rotateCwButton != null) {
                    rotateCwButton.setImageResource(R.drawable.ic_rotate_cw);
                }
                if (rotateCcwButton != null) {
                    rotateCcwButton.setImageResource(R.drawable.ic_rotate_ccw_selected);
                }
                if (horizontalMirrorButton != null) {
                    horizontalMirrorButton.setImageResource(R.drawable.ic_horizontal_mirror);
                }
                if (verticalMirrorButton != null) {
                    verticalMirrorButton.setImageResource(R.drawable.ic_vertical_mirror);
                }
            } else if (view == horizontalMirrorButton) {
                // A mirror tap leaves both step counters untouched. The flip itself is done by the
                // panel's mirrorHorizontal.
                if (rotateImageView != null) {
                    rotateImageView.mirrorHorizontal();
                }
                if (activity != null && activity.applyButton != null) {
                    activity.applyButton.setVisibility(View.VISIBLE);
                }
                if (rotateCwButton != null) {
                    rotateCwButton.setImageResource(R.drawable.ic_rotate_cw);
                }
                if (rotateCcwButton != null) {
                    rotateCcwButton.setImageResource(R.drawable.ic_rotate_ccw);
                }
                if (horizontalMirrorButton != null) {
                    horizontalMirrorButton.setImageResource(R.drawable.ic_horizontal_mirror_selected);
                }
                if (verticalMirrorButton != null) {
                    verticalMirrorButton.setImageResource(R.drawable.ic_vertical_mirror);
                }
            } else if (view == verticalMirrorButton) {
                // A vertical flip, following the same pattern with the vertical icon selected.
                if (rotateImageView != null) {
                    rotateImageView.mirrorVertical();
                }
                if (activity != null && activity.applyButton != null) {
                    activity.applyButton.setVisibility(View.VISIBLE);
                }
                if (rotateCwButton != null) {
                    rotateCwButton.setImageResource(R.drawable.ic_rotate_cw);
                }
                if (rotateCcwButton != null) {
                    rotateCcwButton.setImageResource(R.drawable.ic_rotate_ccw);
                }
                if (horizontalMirrorButton != null) {
                    horizontalMirrorButton.setImageResource(R.drawable.ic_horizontal_mirror);
                }
                if (verticalMirrorButton != null) {
                    verticalMirrorButton.setImageResource(R.drawable.ic_vertical_mirror_selected);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int angle;
        // Acts only on changes the user makes during a tracked drag. Programmatic changes and
        // changes outside a drag are ignored.
        if (fromUser && isTracking) {
            // progress 45 is the centre of the seek bar, i.e. no tilt
            if (progress == 45) {
                // The panel's rotateAngle is set to 0, and postInvalidate asks for a redraw from
                // any thread. The label shows 0.
                angle = rotateImageView.rotateAngle = 0;
                rotateImageView.postInvalidate();
                if (angleText != null) {
                    angleText.setVisibility(View.VISIBLE);
                    angleText.setText(String.valueOf(0));
                }
            } else {
                // Any other position becomes a signed tilt. Example: progress 60 gives 15 and
                // progress 30 gives -15. The same value goes to the panel and the label.
                angle = rotateImageView.rotateAngle = progress - 45;
                rotateImageView.postInvalidate();
                if (angleText != null) {
                    angleText.setVisibility(View.VISIBLE);
                    angleText.setText(String.valueOf(angle));
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Opens the window in which onProgressChanged applies changes.
        isTracking = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        isTracking = false;
        if (angleText != null) {
            // Closes the tracking window. If the label exists, DeferredUiUpdate with code 0 is
            // posted to the label's message queue to run 500 ms later.
            angleText.postDelayed(new DeferredUiUpdate(this, 0), 500L);
        }
    }
}
