/*
 * Builds the blur overlays for one photo and later switches between them. The constructor sizes a
 * square overlay area from the screen and the photo's orientation, and fits the photo into an
 * 800-unit rectangle. It then creates four views (a linear shift view with its mask, and a round
 * shift view with its blur view), adds them hidden to a RelativeLayout, and wires each pair to a
 * controller with three fade animations. updateBitmaps swaps in same-sized bitmaps for both
 * controllers. setState shows the linear pair (1) or the round pair (2), or hides them (0), and
 * its view casts rely on mode splitting exactly as the constructor did.
 */
package app.asynctask;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.camera.x.R;

import app.core.DensityUtils;
import app.solrerel.LinearBlurMaskView;
import app.solrerel.RadialShiftView;

/**
 * Builds two overlay sets for one photo, a linear one and a round one, and adds them hidden to a
 * layout; setState later shows one set or hides both. Mode 1 uses the app.solrerel views in
 * layout_blur. Every other mode value uses this package's views in add_layout_blur.
 */
public final class SolreRelTransition {

    /**
     * Looked up by id in the constructor: add_layout_blur unless mode is 1, layout_blur for mode
     * 1. All four overlays are added to it, and it must exist in the activity's content or addView
     * fails.
     */
    public RelativeLayout layout;
    /**
     * Application context of the activity, used to create every view and controller here.
     */
    public final Context context;
    /**
     * viewSize is the pixel side of each square overlay: screen height minus 170 dp for a portrait
     * photo, otherwise the screen width. targetSize is set to 800 in both branches and is the side
     * of each overlay's backing bitmap.
     */
    public final int viewSize, targetSize;
    /**
     * viewSize / 800.0, the screen pixels per bitmap unit. For example, a landscape photo on a
     * 1080-pixel-wide screen gives 1080 / 800.0 = 1.35.
     */
    public final double scale;
    /**
     * innerAnimator holds the LinearBlurController and outerAnimator the RoundBlurController. Both
     * are typed Object, so each use casts them back.
     */
    public final Object innerAnimator, outerAnimator;
    /**
     * The photo's aspect ratio fitted into 800 × 800, with the top-left corner at 0,0. Both
     * mask-type views receive it through setBound.
     */
    public final RectF bounds;
    /**
     * blurView holds the linear shift view and edgeView the round (radial) shift view. Their
     * concrete classes depend on mode.
     */
    public final AppCompatImageView blurView, edgeView;
    /**
     * maskView holds the linear mask view and photoView the round blur view. Each becomes its
     * controller's blurView.
     */
    public final AppCompatImageView maskView, photoView;

    /**
     * The sharp image; both controllers receive it as secondaryBitmap.
     */
    public Bitmap photo;
    /**
     * The blurred image; both controllers receive it as primaryBitmap, and it is drawn together
     * with photo into the shift views.
     */
    public Bitmap blurredPhoto;
    /**
     * The last value passed to setState; it is 0 after construction.
     */
    public int state;
    /**
     * Fixed at construction. Only the value 1 selects the app.solrerel classes; every other value
     * uses the classes of this package.
     */
    public final int mode;

    /**
     * Reads photo's width and height at once, so a null photo throws here. Both branches run the
     * same steps; they differ only in view classes, layout id, animation resources, and the tags
     * passed to controllers and callbacks.
     */
    public SolreRelTransition(Activity activity, Bitmap $photo, Bitmap $blurredPhoto, int mode) {

        this.mode = mode;

        // Java picks case 1 whenever mode is 1, even though default is written first.
        switch (mode) {

            // Reached for every mode other than 1.
            default: {
                photo = $photo;
                blurredPhoto = $blurredPhoto;

                context = activity.getApplicationContext();
                layout = activity.findViewById(R.id.add_layout_blur);

                // Orientation picks the overlay side, and the same portrait flag goes to both
                // controllers. A square photo takes the else path and uses the screen width.
                if (photo.getHeight() > photo.getWidth()) {
                    outerAnimator = new RoundBlurController(0, context, true);
                    innerAnimator = new LinearBlurController(0, context, true);

                    state = 0;
                    viewSize = context.getResources().getDisplayMetrics().heightPixels - DensityUtils.dpToPx(170.0f);

                    targetSize = 800;
                    // The double literal forces floating-point division. For example, a viewSize
                    // of 1200 gives 1200 / 800.0 = 1.5.
                    scale = viewSize / (targetSize + 0.0);

                } else {
                    outerAnimator = new RoundBlurController(0, context, false);
                    innerAnimator = new LinearBlurController(0, context, false);

                    state = 0;
                    viewSize = context.getResources().getDisplayMetrics().widthPixels;

                    targetSize = 800;
                    // widthPixels here is the same value just stored in viewSize, so scale equals
                    // viewSize / 800.0 in both paths.
                    scale = context.getResources().getDisplayMetrics().widthPixels / (targetSize + 0.0);
                }

                // The int product is taken before dividing, so the result is truncated. A
                // 4000×3000 photo gives 800 × (800·3000/4000 = 600); 3000×4000 gives 600 × 800; a
                // square photo goes to the else path and gets 800 × 800.
                if (photo.getWidth() > photo.getHeight()) {
                    bounds = new RectF(0, 0, targetSize, targetSize * photo.getHeight() / photo.getWidth());

                } else {
                    bounds = new RectF(0, 0, targetSize * photo.getWidth() / photo.getHeight(), targetSize);
                }

                // Linear shift view: an 800×800 ARGB_4444 backing bitmap, with resolution and
                // ratio relating bitmap units to screen pixels.
                LinearShiftView shiftView = new LinearShiftView(context, null);
                shiftView.resolution = targetSize;
                shiftView.ratio = scale;
                shiftView.graphic = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_4444);
                // Each canvas and paint is created only when the view's own constructor left the
                // field null, so existing objects are kept.
                if (shiftView.renderer == null) {
                    shiftView.renderer = new Canvas(shiftView.graphic);
                }
                if (shiftView.gradientLayer == null) {
                    shiftView.gradientLayer = new Paint();
                }
                if (shiftView.blendLayer == null) {
                    shiftView.blendLayer = new Paint(Paint.ANTI_ALIAS_FLAG);
                    shiftView.blendLayer.setColor(Color.BLACK);
                    shiftView.blendLayer.setTextSize(25.0f);
                }
                blurView = shiftView;

                // All four overlays get the same viewSize square at the top of the parent, so they
                // stack over one area.
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(viewSize, viewSize);
                params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                ((LinearShiftView) blurView).setLayoutParams(params1);
                ((LinearShiftView) blurView).drawShiftFrame(1, viewSize / 2, viewSize / 2, 0, viewSize * 0.1875f, blurredPhoto, photo);
                ((LinearShiftView) blurView).setVisibility(View.GONE);
                // Before this add, the view is drawn once from the blurred and sharp photos, with
                // viewSize / 2 for both position arguments and viewSize × 0.1875 as size (202.5
                // for a 1080 side), then set GONE. Added first, it is drawn beneath the later
                // siblings.
                layout.addView(((LinearShiftView) blurView));

                // Linear mask view. backgroundPaint uses CLEAR, so it erases pixels in the bitmap.
                // The line and gradient paints are white at alpha 178 of 255, about 70 % opaque.
                AreaSelectView selectView = new AreaSelectView(context, null);
                selectView.recenterPending = true;
                selectView.tickSpacing = targetSize;
                selectView.scale = scale;
                selectView.bitmap = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_4444);
                if (selectView.canvas == null) {
                    selectView.canvas = new Canvas(selectView.bitmap);
                }
                if (selectView.backgroundPaint == null) {
                    selectView.backgroundPaint = new Paint();
                    selectView.backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                if (selectView.linePaint == null) {
                    selectView.linePaint = new Paint();
                    selectView.linePaint.setARGB(178, 255, 255, 255);
                    selectView.linePaint.setStrokeWidth(3.0f);
                    selectView.linePaint.setAntiAlias(true);
                }
                if (selectView.gradientPaint == null) {
                    selectView.gradientPaint = new Paint();
                    selectView.gradientPaint.setARGB(178, 255, 255, 255);
                }
                if (selectView.textPaint == null) {
                    selectView.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    selectView.textPaint.setColor(Color.BLACK);
                    selectView.textPaint.setTextSize(25.0f);
                }
                maskView = selectView;
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(viewSize, viewSize);
                params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                ((AreaSelectView) maskView).setLayoutParams(params2);
                ((AreaSelectView) maskView).setBound(bounds);
                ((AreaSelectView) maskView).drawRuler(viewSize / 2, viewSize / 2, 0, viewSize * 0.1875f);
                ((AreaSelectView) maskView).setVisibility(View.GONE);
                // setBound runs before the first drawRuler, which takes the same position and size
                // as the shift view so that the two line up. The view then starts GONE.
                layout.addView(((AreaSelectView) maskView));

                // The round shift view needs only its canvas and one paint.
                RoundShiftView roundView = new RoundShiftView(context, null);
                roundView.resolution = targetSize;
                roundView.ratio = scale;
                roundView.graphic = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_4444);
                if (roundView.renderer == null) {
                    roundView.renderer = new Canvas(roundView.graphic);
                }
                if (roundView.blendLayer == null) {
                    roundView.blendLayer = new Paint();
                }
                edgeView = roundView;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewSize, viewSize);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                ((RoundShiftView) edgeView).setLayoutParams(params);
                ((RoundShiftView) edgeView).drawRoundFrame(1, viewSize / 2, viewSize / 2, viewSize * 0.1875f, blurredPhoto, photo);
                ((RoundShiftView) edgeView).setVisibility(View.GONE);
                // Drawn with the same position and viewSize × 0.1875 size as the linear pair, then
                // hidden.
                layout.addView(((RoundShiftView) edgeView));

                // The round blur view takes targetSize and scale through its constructor rather
                // than through fields.
                photoView = new RoundBlurView(context, targetSize, scale);
                RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(viewSize, viewSize);
                params0.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                ((RoundBlurView) photoView).setLayoutParams(params0);
                ((RoundBlurView) photoView).setBound(bounds);
                ((RoundBlurView) photoView).drawBlurCircle(viewSize / 2, viewSize / 2, viewSize * 0.1875f);
                ((RoundBlurView) photoView).setVisibility(View.GONE);
                // Added last, so it draws over the other three overlays.
                layout.addView(((RoundBlurView) photoView));

                // Connects the linear pair: the shift view as shiftView and the mask as blurView,
                // plus both bitmaps.
                LinearBlurController linearController = (LinearBlurController) innerAnimator;
                linearController.shiftView = (LinearShiftView) blurView;
                linearController.blurView = (AreaSelectView) maskView;
                linearController.secondaryBitmap = photo;
                linearController.primaryBitmap = blurredPhoto;
                Context linearContext = linearController.context;
                // The animations are loaded from the controller's own context, giving each
                // controller its own three instances.
                linearController.fadeAnimation = AnimationUtils.loadAnimation(linearContext, R.anim.blur_alpha_in);
                linearController.exitAnimation = AnimationUtils.loadAnimation(linearContext, R.anim.blur_photo_alpha_out);
                linearController.enterAnimation = AnimationUtils.loadAnimation(linearContext, R.anim.blur_photo_alpha_in);
                // fillAfter together with fillEnabled keeps each animation's end transformation
                // applied after it finishes, so a faded-out view stays faded.
                linearController.enterAnimation.setFillAfter(true);
                linearController.enterAnimation.setFillEnabled(true);
                // Each animation gets a new AnimationCallback with tag 0 and this controller.
                // Across both branches, the four controllers use tags 0, 1, 2 and 3.
                linearController.enterAnimation.setAnimationListener(new AnimationCallback(0, linearController));
                linearController.fadeAnimation.setFillAfter(true);
                linearController.fadeAnimation.setFillEnabled(true);
                linearController.fadeAnimation.setAnimationListener(new AnimationCallback(0, linearController));
                linearController.exitAnimation.setFillAfter(true);
                linearController.exitAnimation.setFillEnabled(true);
                linearController.exitAnimation.setAnimationListener(new AnimationCallback(0, linearController));

                // Same wiring for the round pair: the round shift view and the round blur view.
                RoundBlurController roundController = (RoundBlurController) outerAnimator;
                roundController.shiftView = (RoundShiftView) edgeView;
                roundController.blurView = (RoundBlurView) photoView;
                roundController.secondaryBitmap = photo;
                roundController.primaryBitmap = blurredPhoto;
                Context roundContext = roundController.context;
                roundController.fadeAnimation = AnimationUtils.loadAnimation(roundContext, R.anim.blur_alpha_in);
                roundController.exitAnimation = AnimationUtils.loadAnimation(roundContext, R.anim.blur_photo_alpha_out);
                roundController.enterAnimation = AnimationUtils.loadAnimation(roundContext, R.anim.blur_photo_alpha_in);
                roundController.fadeAnimation.setFillAfter(true);
                roundController.fadeAnimation.setFillEnabled(true);
                // The round controller's callbacks use tag 1.
                roundController.fadeAnimation.setAnimationListener(new AnimationCallback(1, roundController));
                roundController.exitAnimation.setFillAfter(true);
                roundController.exitAnimation.setFillEnabled(true);
                roundController.exitAnimation.setAnimationListener(new AnimationCallback(1, roundController));
                roundController.enterAnimation.setFillAfter(true);
                roundController.enterAnimation.setFillEnabled(true);
                roundController.enterAnimation.setAnimationListener(new AnimationCallback(1, roundController));

                // Required. Without it, control would fall through into case 1 and assign the
                // final fields a second time, which Java rejects.
                return;
            }

            case 1: {

                photo = $photo;
                blurredPhoto = $blurredPhoto;

                context = activity.getApplicationContext();
                // Mode 1 places its overlays in layout_blur instead of add_layout_blur.
                layout = activity.findViewById(R.id.layout_blur);

                if (photo.getHeight() > photo.getWidth()) {
                    // Controllers here are built with 1 as their first argument instead of 0.
                    outerAnimator = new RoundBlurController(1, context, true);
                    innerAnimator = new LinearBlurController(1, context, true);

                    state = 0;
                    viewSize = context.getResources().getDisplayMetrics().heightPixels - DensityUtils.dpToPx(170.0f);

                    targetSize = 800;
                    scale = viewSize / (targetSize + 0.0);

                } else {
                    outerAnimator = new RoundBlurController(1, context, false);
                    innerAnimator = new LinearBlurController(1, context, false);

                    state = 0;
                    viewSize = context.getResources().getDisplayMetrics().widthPixels;

                    targetSize = 800;
                    scale = context.getResources().getDisplayMetrics().widthPixels / (targetSize + 0.0);
                }

                if (photo.getWidth() > photo.getHeight()) {
                    bounds = new RectF(0, 0, targetSize, targetSize * photo.getHeight() / photo.getWidth());

                } else {
                    bounds = new RectF(0, 0, targetSize * photo.getWidth() / photo.getHeight(), targetSize);
                }


                // The fully qualified names select the app.solrerel classes. The default branch
                // uses classes with the same simple names from this package.
                app.solrerel.LinearShiftView shiftView = new app.solrerel.LinearShiftView(context, null);
                // The app.solrerel views name their fields size, scale, bitmap, canvas and paint,
                // but they play the same roles as in the default branch.
                shiftView.size = targetSize;
                shiftView.scale = scale;
                shiftView.bitmap = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_4444);
                if (shiftView.canvas == null) {
                    shiftView.canvas = new Canvas(shiftView.bitmap);
                }
                if (shiftView.paint == null) {
                    shiftView.paint = new Paint();
                }
                blurView = shiftView;

                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(viewSize, viewSize);
                params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                ((app.solrerel.LinearShiftView) blurView).setLayoutParams(params1);
                ((app.solrerel.LinearShiftView) blurView).drawShiftGradient(1, viewSize / 2, viewSize / 2, 0, viewSize * 0.1875f, blurredPhoto, photo);
                ((app.solrerel.LinearShiftView) blurView).setVisibility(View.GONE);
                layout.addView(((app.solrerel.LinearShiftView) blurView));

                // The mode-1 mask sets needsOffset instead of recenterPending and has no text
                // paint. Its other paints match the default mask.
                LinearBlurMaskView selectView = new LinearBlurMaskView(context, null);
                selectView.needsOffset = true;
                selectView.size = targetSize;
                selectView.scale = scale;
                selectView.bitmap = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_4444);
                if (selectView.canvas == null) {
                    selectView.canvas = new Canvas(selectView.bitmap);
                }
                if (selectView.fillPaint == null) {
                    selectView.fillPaint = new Paint();
                    selectView.fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                if (selectView.linePaint == null) {
                    selectView.linePaint = new Paint();
                    selectView.linePaint.setARGB(178, 255, 255, 255);
                    selectView.linePaint.setStrokeWidth(3.0f);
                    selectView.linePaint.setAntiAlias(true);
                }
                if (selectView.gradientPaint == null) {
                    selectView.gradientPaint = new Paint();
                    selectView.gradientPaint.setARGB(178, 255, 255, 255);
                }
                maskView = selectView;
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(viewSize, viewSize);
                params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                ((LinearBlurMaskView) maskView).setLayoutParams(params2);
                ((LinearBlurMaskView) maskView).setBound(bounds);
                ((LinearBlurMaskView) maskView).draw(viewSize / 2, viewSize / 2, 0, viewSize * 0.1875f);
                ((LinearBlurMaskView) maskView).setVisibility(View.GONE);
                // Drawn with the same bounds, position and size as the default mask, then hidden
                // and added.
                layout.addView(((LinearBlurMaskView) maskView));

                // Radial shift view, which takes the place of the round shift view in this mode.
                RadialShiftView radialView = new RadialShiftView(context, null);
                radialView.size = targetSize;
                radialView.scale = scale;
                radialView.bitmap = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_4444);
                if (radialView.canvas == null) {
                    radialView.canvas = new Canvas(radialView.bitmap);
                }
                if (radialView.paint == null) {
                    radialView.paint = new Paint();
                }
                edgeView = radialView;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewSize, viewSize);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                ((RadialShiftView) edgeView).setLayoutParams(params);
                ((RadialShiftView) edgeView).drawShiftGradient(1, viewSize / 2, viewSize / 2, viewSize * 0.1875f, blurredPhoto, photo);
                ((RadialShiftView) edgeView).setVisibility(View.GONE);
                // Drawn with the same position and viewSize × 0.1875 size as the linear shift
                // view.
                layout.addView(((RadialShiftView) edgeView));

                // The app.solrerel RoundBlurView, which also takes targetSize and scale through
                // its constructor.
                photoView = new app.solrerel.RoundBlurView(context, targetSize, scale);
                RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(viewSize, viewSize);
                params0.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                ((app.solrerel.RoundBlurView) photoView).setLayoutParams(params0);
                ((app.solrerel.RoundBlurView) photoView).setBound(bounds);
                ((app.solrerel.RoundBlurView) photoView).draw(viewSize / 2, viewSize / 2, viewSize * 0.1875f);
                ((app.solrerel.RoundBlurView) photoView).setVisibility(View.GONE);
                layout.addView(((app.solrerel.RoundBlurView) photoView));

                // Same wiring as the default branch, but the animations come from alpha_in,
                // photo_alpha_out and photo_alpha_in instead of the blur_ prefixed resources.
                LinearBlurController linearController = (LinearBlurController) innerAnimator;
                linearController.shiftView = (app.solrerel.LinearShiftView) blurView;
                linearController.blurView = (LinearBlurMaskView) maskView;
                linearController.secondaryBitmap = photo;
                linearController.primaryBitmap = blurredPhoto;
                Context linearContext = linearController.context;
                linearController.fadeAnimation = AnimationUtils.loadAnimation(linearContext, R.anim.alpha_in);
                linearController.exitAnimation = AnimationUtils.loadAnimation(linearContext, R.anim.photo_alpha_out);
                linearController.enterAnimation = AnimationUtils.loadAnimation(linearContext, R.anim.photo_alpha_in);
                linearController.enterAnimation.setFillAfter(true);
                linearController.enterAnimation.setFillEnabled(true);
                // The linear controller's callbacks are tagged 2 in this mode.
                linearController.enterAnimation.setAnimationListener(new AnimationCallback(2, linearController));
                linearController.fadeAnimation.setFillAfter(true);
                linearController.fadeAnimation.setFillEnabled(true);
                linearController.fadeAnimation.setAnimationListener(new AnimationCallback(2, linearController));
                linearController.exitAnimation.setFillAfter(true);
                linearController.exitAnimation.setFillEnabled(true);
                linearController.exitAnimation.setAnimationListener(new AnimationCallback(2, linearController));

                RoundBlurController roundController = (RoundBlurController) outerAnimator;
                roundController.shiftView = (RadialShiftView) edgeView;
                roundController.blurView = (app.solrerel.RoundBlurView) photoView;
                roundController.secondaryBitmap = photo;
                roundController.primaryBitmap = blurredPhoto;
                Context roundContext = roundController.context;
                roundController.fadeAnimation = AnimationUtils.loadAnimation(roundContext, R.anim.alpha_in);
                roundController.exitAnimation = AnimationUtils.loadAnimation(roundContext, R.anim.photo_alpha_out);
                roundController.enterAnimation = AnimationUtils.loadAnimation(roundContext, R.anim.photo_alpha_in);
                roundController.fadeAnimation.setFillAfter(true);
                roundController.fadeAnimation.setFillEnabled(true);
                // The round controller's callbacks are tagged 3 in this mode.
                roundController.fadeAnimation.setAnimationListener(new AnimationCallback(3, roundController));
                roundController.exitAnimation.setFillAfter(true);
                roundController.exitAnimation.setFillEnabled(true);
                roundController.exitAnimation.setAnimationListener(new AnimationCallback(3, roundController));
                roundController.enterAnimation.setFillAfter(true);
                roundController.enterAnimation.setFillEnabled(true);
                roundController.enterAnimation.setAnimationListener(new AnimationCallback(3, roundController));

            }
        }

    }

    /**
     * Takes the new bitmaps only when both are non-null and each matches the current one's width
     * and height. Otherwise the call does nothing. For example, a 4000×3000 pair replacing a
     * 4000×3000 pair is accepted, while 3000×4000 is ignored, which keeps bounds and the drawn
     * overlays consistent. Only the fields and controllers change here; no view is redrawn.
     */
    public final void updateBitmaps(Bitmap photo, Bitmap blurredPhoto) {
        // Mode 0 and every other mode, including 1, take identical steps.
        switch (this.mode) {
            case 0:
                if (photo != null
                        && blurredPhoto != null) {
                    int $photoW = photo.getWidth();
                    int $photoH = photo.getHeight();
                    int $blurW = blurredPhoto.getWidth();
                    int $blurH = blurredPhoto.getHeight();
                    // Compares against the current bitmaps, which the constructor always sets.
                    int photoW_ = this.photo.getWidth();
                    int photoH_ = this.photo.getHeight();
                    int blurW_ = this.blurredPhoto.getWidth();
                    int blurH_ = this.blurredPhoto.getHeight();

                    if ($photoW == photoW_
                            && $photoH == photoH_
                            && $blurW == blurW_
                            && $blurH == blurH_) {
                        this.photo = photo;
                        this.blurredPhoto = blurredPhoto;

                        // Pointing the controllers at the new bitmaps lets their later redraws use
                        // them.
                        LinearBlurController veryInner = (LinearBlurController) innerAnimator;
                        if (veryInner != null) {
                            veryInner.secondaryBitmap = photo;
                            veryInner.primaryBitmap = blurredPhoto;
                        }

                        RoundBlurController inner = (RoundBlurController) outerAnimator;
                        if (inner != null) {
                            inner.secondaryBitmap = photo;
                            inner.primaryBitmap = blurredPhoto;
                        }
                    }
                }

                return;
            // Every mode other than 0 lands here, with the same checks and updates as mode 0.
            default:
                if (photo != null
                        && blurredPhoto != null) {
                    int $photoW = photo.getWidth();
                    int $photoH = photo.getHeight();
                    int $blurW = blurredPhoto.getWidth();
                    int $blurH = blurredPhoto.getHeight();
                    int photoW_ = this.photo.getWidth();
                    int photoH_ = this.photo.getHeight();
                    int blurW_ = this.blurredPhoto.getWidth();
                    int blurH_ = this.blurredPhoto.getHeight();

                    if ($photoW == photoW_
                            && $photoH == photoH_
                            && $blurW == blurW_
                            && $blurH == blurH_) {
                        this.photo = photo;
                        this.blurredPhoto = blurredPhoto;

                        LinearBlurController veryInner = (LinearBlurController) innerAnimator;
                        if (veryInner != null) {
                            veryInner.secondaryBitmap = photo;
                            veryInner.primaryBitmap = blurredPhoto;
                        }

                        RoundBlurController inner = (RoundBlurController) outerAnimator;
                        if (inner != null) {
                            inner.secondaryBitmap = photo;
                            inner.primaryBitmap = blurredPhoto;
                        }
                    }
                }
        }
    }

    /**
     * Stores the state and then changes views for 0, 1 or 2. Any other value is stored but changes
     * nothing visible.
     */
    public final void setState(int $state) {
        // This splits on mode == 1 exactly as the constructor did, so each cast below matches the
        // class created there.
        switch (this.mode == 1 ? 1 : 0) {
            case 0: {
                // Every mode other than 1. Mode 1 goes to the default branch below.
                this.state = $state;

                switch ($state) {
                    // State 0 hides all four overlays of the default set.
                    case 0: {

                        // The null checks gate the changes; after construction these fields are
                        // set.
                        if (((RoundShiftView) edgeView) != null
                                && ((LinearShiftView) blurView) != null) {
                            ((RoundBlurView) photoView).setVisibility(View.GONE);
                            ((RoundShiftView) edgeView).setVisibility(View.GONE);
                            ((AreaSelectView) maskView).setVisibility(View.GONE);
                            ((LinearShiftView) blurView).setVisibility(View.GONE);
                        }
                        return;
                    }
                    case 1: {// show the linear blur views

                        // Hides the round pair and sets the round blur view's alpha to 0 and the
                        // mask's to 1, so values left by earlier switches don't carry over.
                        if (((RoundShiftView) edgeView) != null
                                && ((LinearBlurController) innerAnimator) != null) {
                            ((RoundBlurView) photoView).setVisibility(View.GONE);
                            ((RoundBlurView) photoView).setAlpha(0f);
                            ((RoundShiftView) edgeView).setVisibility(View.GONE);

                            ((AreaSelectView) maskView).setAlpha(1f);

                            // Only the shift view is made visible directly. The mask starts the
                            // enter animation, and phase 1 is stored on the controller first,
                            // before its AnimationCallback runs.
                            LinearBlurController inner = (LinearBlurController) innerAnimator;
                            ((LinearShiftView) inner.shiftView).setVisibility(View.VISIBLE);
                            inner.phase = 1;
                            ((AreaSelectView) inner.blurView).startAnimation(inner.enterAnimation);
                        }

                        return;
                    }
                    case 2: {// show the round blur views

                        // The mirror of state 1: the linear pair is hidden, the mask alpha goes to
                        // 0, and the round blur view's alpha to 1.
                        if (((LinearShiftView) blurView) != null
                                && ((RoundBlurController) outerAnimator) != null) {
                            ((AreaSelectView) maskView).setVisibility(View.GONE);
                            ((AreaSelectView) maskView).setAlpha(0f);
                            ((LinearShiftView) blurView).setVisibility(View.GONE);

                            ((RoundBlurView) photoView).setAlpha(1f);

                            // Shows the round shift view and runs the enter animation on the round
                            // blur view, with phase set to 1 beforehand.
                            RoundBlurController inner = (RoundBlurController) outerAnimator;
                            ((RoundShiftView) inner.shiftView).setVisibility(View.VISIBLE);
                            inner.phase = 1;
                            ((RoundBlurView) inner.blurView).startAnimation(inner.enterAnimation);
                        }
                    }
                }

                return;
            }
            // Mode 1 only; the views here are the app.solrerel classes and LinearBlurMaskView.
            default: {

                this.state = $state;

                switch ($state) {
                    // In this mode, state 0 hides only the two shift views. The mask and round
                    // blur views keep their current visibility and animation state.
                    case 0: {

                        if (((RadialShiftView) edgeView) != null
                                && ((app.solrerel.LinearShiftView) blurView) != null) {
                            ((RadialShiftView) edgeView).setVisibility(View.GONE);
                            ((app.solrerel.LinearShiftView) blurView).setVisibility(View.GONE);
                        }
                        return;
                    }
                    case 1: {// show the linear blur views

                        // Hides the radial shift view only; no alpha values are reset in this
                        // mode.
                        if (((RadialShiftView) edgeView) != null
                                && ((LinearBlurController) innerAnimator) != null) {
                            ((RadialShiftView) edgeView).setVisibility(View.GONE);

                            // As in the default set: the shift view is shown, phase is set to 1,
                            // and the mask runs the enter animation.
                            LinearBlurController inner = (LinearBlurController) innerAnimator;
                            ((app.solrerel.LinearShiftView) inner.shiftView).setVisibility(View.VISIBLE);
                            inner.phase = 1;
                            ((LinearBlurMaskView) inner.blurView).startAnimation(inner.enterAnimation);
                        }

                        return;
                    }
                    case 2: {// show the round blur views

                        // Hides the linear shift view only, leaving the mask as it is.
                        if (((app.solrerel.LinearShiftView) blurView) != null
                                && ((RoundBlurController) outerAnimator) != null) {
                            ((app.solrerel.LinearShiftView) blurView).setVisibility(View.GONE);

                            // Shows the radial shift view, sets phase to 1, and starts the enter
                            // animation on the app.solrerel round blur view.
                            RoundBlurController inner = (RoundBlurController) outerAnimator;
                            ((RadialShiftView) inner.shiftView).setVisibility(View.VISIBLE);
                            inner.phase = 1;
                            ((app.solrerel.RoundBlurView) inner.blurView).startAnimation(inner.enterAnimation);
                        }
                    }
                }
            }

        }
    }

}
