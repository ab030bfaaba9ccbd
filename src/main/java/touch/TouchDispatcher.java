/*
 * Routes touches for many editing screens through one listener: mode picks the behaviour, and
 * owner is cast to the screen that mode belongs to. onTouch handles the special modes itself. For
 * every other mode it finds a seek bar through seekBar() and replays the touch onto it, clamped to
 * the bar's width and centred in its height. Tag gestures keep their state in fields of the
 * DraggableTagView, so each tag carries its own between events.
 */
package touch;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.alriDex.AlriDexActivity;
import com.ss.camera.ai.AIEnhanceImageActivity;
import com.ss.camera.ai.AISwapFaceActivity;

import app.ai.tasks.BigEyesFragment;
import app.ai.tasks.BrightSkinFragment;
import app.ai.tasks.RetouchFragment;
import app.ai.tasks.SkinToneFragment;
import app.ai.tasks.SlimFaceFragment;
import app.ai.tasks.SmootherFragment;
import app.crop.AdjustFragment;
import app.crop.RotateFragment;
import app.crop.ShapeFrameFragment;
import app.crop.TiltShiftFragment;
import app.crop.VignetteFragment;
import app.sticker3.DraggableTagView;
import app.popup.PopupDialogHolder;
import ui.fragments.BlurFragment;

/**
 * One touch listener for many screens, told apart by mode. Most modes widen a seek bar's touch
 * area: touches on the layout around the bar are handed to the bar at its own height. The others
 * keep a scroll row's touches from its parent (2), drag, turn and scale a tag (10), close a popup
 * touched outside (22) and show the original picture while the compare button is held (24, 26).
 */
public final class TouchDispatcher implements View.OnTouchListener {

    /**
     * Must match the owner's type: each case casts owner without a check, so a mismatched pair
     * throws ClassCastException on the first touch.
     */
    public final int mode;
    public final Object owner;

    public TouchDispatcher(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    /** The seek bar whose touch area this mode widens, or null. */
    private SeekBar seekBar() {
        // Modes 2, 10, 22, 24 and 26 are handled in onTouch and never reach here; any other
        // unlisted mode returns null, so its touches go unhandled.
        switch (mode) {
            case 1: return ((AdjustFragment) owner).seekBar;
            case 3: return ((app.crop.FilterFragment) owner).progressBar;
            case 4: return ((ShapeFrameFragment) owner).seekBarFrame;
            case 5: return ((RotateFragment) owner).angleSeekBar;
            case 6: return ((TiltShiftFragment) owner).blurSeekBar;
            case 7: return ((VignetteFragment) owner).intensitySeekBar;
            case 8: return ((BlurFragment) owner).blurSeekBar;
            case 11: return ((app.sticker4.FilterFragment) owner).intensitySeekBar;
            case 15: return ((BigEyesFragment) owner).strengthSeekBar;
            case 16: return ((BrightSkinFragment) owner).seekBar;
            case 17: return ((RetouchFragment) owner).seekBar;
            case 18: return ((SkinToneFragment) owner).seekBar;
            case 19: return ((SlimFaceFragment) owner).strengthSeekBar;
            case 20: return ((SmootherFragment) owner).smootherSeekBar;
            case 21: return ((AlriDexActivity) owner).alphaSeekBar;
            default: return null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 2:
                // Keeps the parent chain from intercepting this gesture, so a scroll row inside a
                // scrolling parent keeps its swipes; returning false still lets the row handle the
                // touch.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            case 10:
                return onTagTouch((DraggableTagView) owner, v, event);
            case 22:
                // Only a touch outside the popup closes it and is consumed; other actions return
                // false.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    PopupWindow popup = ((PopupDialogHolder) owner).sizePopup;
                    if (popup != null) {
                        popup.dismiss();
                    }
                    return true;
                }
                return false;
            case 24: {
                AIEnhanceImageActivity activity = (AIEnhanceImageActivity) owner;
                return onCompareTouch(event, activity.imageView, activity.sourceBitmap, activity.resultBitmap);
            }
            case 26: {
                AISwapFaceActivity activity = (AISwapFaceActivity) owner;
                return onCompareTouch(event, activity.imageView, activity.sourceBitmap, activity.resultBitmap);
            }
            default: {
                SeekBar bar = seekBar();
                if (bar == null) {
                    return false;
                }
                Rect rect = new Rect();
                bar.getHitRect(rect);
                // getHitRect gives the bar's bounds in its parent's coordinates, and subtracting
                // left moves the touch into the bar's own. Example: with left 40 and width 600, a
                // touch at 20 gives 0, at 340 gives 300 and at 700 gives 600.
                float x = Math.max(0, Math.min(event.getX() - rect.left, rect.width()));
                // The height is pinned to the bar's middle, so a touch far above or below still
                // lands on the track.
                float y = rect.height() / 2f;
                // The new event keeps the original times and action, so the bar sees an ordinary
                // down, move and up sequence.
                MotionEvent barEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                        event.getAction(), x, y, event.getMetaState());
                boolean handled = bar.onTouchEvent(barEvent);
                // The obtained event is returned to the pool once the bar has used it.
                barEvent.recycle();
                return handled;
            }
        }
    }

    /** Held: the original picture; released: the result, when there is one. */
    private static boolean onCompareTouch(MotionEvent event, android.widget.ImageView imageView,
                                          android.graphics.Bitmap source, android.graphics.Bitmap result) {
        // With no result yet there is nothing to compare, so the touch is left unconsumed.
        if (result == null) {
            return false;
        }
        // Consuming the down is what makes the later up or cancel arrive here to put the result
        // back.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                imageView.setImageBitmap(source);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                imageView.setImageBitmap(result);
                return true;
            default:
                return true;
        }
    }

    /**
     * The tag itself is dragged; its rotate button turns and scales it round its centre. A tap
     * that does not move past the touch slop selects the tag.
     */
    private static boolean onTagTouch(DraggableTagView tag, View v, MotionEvent event) {
        // A touch on the view tagged "iv_rotate" turns and scales the tag; any other view drags
        // it.
        boolean rotate = "iv_rotate".equals(v.getTag());
        // Screen coordinates are used because the tag moves and turns under the finger, which
        // would shift view-relative coordinates between events.
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                tag.touchDownX = rawX;
                tag.touchDownY = rawY;
                tag.lastTouchX = rawX;
                tag.lastTouchY = rawY;
                tag.dragging = false;
                if (rotate) {
                    int[] location = new int[2];
                    tag.getLocationOnScreen(location);
                    // The centre on screen before any turn is the untransformed centre plus
                    // the translation already applied.
                    View parent = (View) tag.getParent();
                    int[] parentLocation = new int[2];
                    if (parent != null) {
                        parent.getLocationOnScreen(parentLocation);
                    }
                    tag.centerX = parentLocation[0] + tag.getLeft() + tag.getTranslationX() + tag.getWidth() / 2f;
                    tag.centerY = parentLocation[1] + tag.getTop() + tag.getTranslationY() + tag.getHeight() / 2f;
                    // The distance from the centre at the down point is the base that later
                    // distances scale against.
                    tag.startDistance = (float) Math.hypot(rawX - tag.centerX, rawY - tag.centerY);
                    // Storing rotation minus the finger's angle lets each move add its new angle
                    // back. Example: centre (100,100), rotation 10, down at (200,100) gives angle
                    // 0 and a start of 10; moving to (100,200) gives angle 90, so rotation becomes
                    // 100.
                    tag.startRotation = tag.rotation
                            - (float) Math.toDegrees(Math.atan2(rawY - tag.centerY, rawX - tag.centerX));
                    tag.startScaleX = tag.scaleX;
                    tag.startScaleY = tag.scaleY;
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!tag.dragging && Math.hypot(rawX - tag.touchDownX, rawY - tag.touchDownY) > tag.touchSlop) {
                    tag.dragging = true;
                }
                if (!tag.dragging) {
                    return true;
                }
                if (rotate) {
                    tag.rotation = tag.startRotation
                            + (float) Math.toDegrees(Math.atan2(rawY - tag.centerY, rawX - tag.centerX));
                    float distance = (float) Math.hypot(rawX - tag.centerX, rawY - tag.centerY);
                    // A down exactly on the centre gives distance 0, so scaling is skipped to
                    // avoid dividing by zero. Otherwise scale follows distance: going from 100 to
                    // 200 doubles it.
                    if (tag.startDistance > 0) {
                        tag.scaleX = tag.startScaleX * distance / tag.startDistance;
                        tag.scaleY = tag.startScaleY * distance / tag.startDistance;
                    }
                    tag.setRotation(tag.rotation);
                    tag.setScaleX(tag.scaleX);
                    tag.setScaleY(tag.scaleY);
                } else {
                    // Moves by the change since the last event. lastTouch stays at the down point
                    // until dragging starts, so the first drag step also covers the ground moved
                    // within the slop.
                    tag.setTranslationX(tag.getTranslationX() + rawX - tag.lastTouchX);
                    tag.setTranslationY(tag.getTranslationY() + rawY - tag.lastTouchY);
                }
                tag.lastTouchX = rawX;
                tag.lastTouchY = rawY;
                return true;
            }
            case MotionEvent.ACTION_UP:
                // A gesture that never passed the slop counts as a tap and shows the tag's border.
                if (!tag.dragging) {
                    tag.setNeedDrawBorder(true);
                }
                tag.dragging = false;
                return true;
            default:
                return true;
        }
    }
}
