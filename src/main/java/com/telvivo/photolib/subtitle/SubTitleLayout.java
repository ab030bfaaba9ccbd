/*
 * Turns taps on a FrameLayout into the selection of one of up to nine stacked item views, and
 * reports the choice as a broadcast inside this app. The caller sets it up through the setters:
 * the item count (itemViewSize), the vertical step (itemOffset), the hit rectangles and the item
 * views. onTouchEvent stores where a finger went down. When the finger lifts without moving far,
 * it tests that down point against rectF1, rectF2 and so on, in order, up to the item count. The
 * first rectangle that holds the point sets its view to true through setIsCanDrawBitmap, sets the
 * other views in range to false, and broadcasts the item's 1-based position through
 * showChangePhotoDialog; a miss broadcasts 0 and clears every view that has been set. setRectF2 to
 * setRectF9 read itemOffset when they are called, so setItemOffset has to run before them.
 */
package com.telvivo.photolib.subtitle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.core.DensityUtils;

/**
 * All state is held in public fields, so a caller can also assign rectangles directly and skip the
 * offset derivation done in setRectF2 to setRectF9. The drawing path adds nothing to FrameLayout's
 * own.
 */
public class SubTitleLayout extends FrameLayout {
    /**
     * Vertical step between consecutive derived item rectangles, in the same units as the
     * rectangles. It is read only while setRectF2 to setRectF9 run, so changing it afterwards
     * leaves the rectangles already derived where they were.
     */
    public int itemOffset;
    /**
     * Point of the last ACTION_DOWN in this view's own coordinates. On ACTION_UP the tap test
     * measures movement from here, and the hit test uses this point rather than the lift point. A
     * tap that drifts a little across a rectangle edge therefore still selects the item where it
     * started.
     */
    public float downX, downY;
    /**
     * Number of items shown. Only values 2 to 9 select a branch in onTouchEvent. The value decides
     * which rectangles are tested and which item views must be non-null. For 0, 1 or anything
     * above 9, no rectangle is tested at all.
     */
    public int itemViewSize;
    /**
     * Hit rectangles for items 1 to 9. They are tested in ascending order, so a point inside an
     * overlap goes to the lower-numbered item. Each starts as an empty RectF, and RectF.contains
     * returns false for an empty rectangle, so an item cannot be hit until its rectangle is
     * replaced.
     */
    public RectF rectF1 = new RectF();
    public RectF rectF2 = new RectF();
    public RectF rectF3 = new RectF();
    public RectF rectF4 = new RectF();
    public RectF rectF5 = new RectF();
    public RectF rectF6 = new RectF();
    public RectF rectF7 = new RectF();
    public RectF rectF8 = new RectF();
    public RectF rectF9 = new RectF();
    /**
     * Views for items 1 to 9, matched by number to rectF1 to rectF9. The hit branches call
     * setIsCanDrawBitmap on views 1 through itemViewSize without a null check. Each of those must
     * therefore be set before a tap arrives, or the call throws NullPointerException. Views past
     * itemViewSize are touched only by the miss path, which checks for null.
     */
    public SubTitleItemView1 spliceItemView1;
    public SubTitleItemView2 spliceItemView2;
    public SubTitleItemView3 spliceItemView3;
    public SubTitleItemView4 spliceItemView4;
    public SubTitleItemView5 spliceItemView5;
    public SubTitleItemView6 spliceItemView6;
    public SubTitleItemView7 spliceItemView7;
    public SubTitleItemView8 spliceItemView8;
    public SubTitleItemView9 spliceItemView9;

    /**
     * Kept for showChangePhotoDialog, which needs it for the package name and to send the
     * broadcast.
     */
    public final Context context;

    /**
     * Result of the last hit test: true when the down point fell outside every tested rectangle.
     * It is not reset when a tap starts. When itemViewSize is outside 2 to 9, no branch assigns
     * it, so the value left by the previous tap decides whether the miss path runs again.
     */
    public boolean noItemHit = false;

    /**
     * Two-argument constructor, the form the framework calls when it inflates the layout from XML.
     * It only stores the context. Counts, offsets, rectangles and views stay at their defaults
     * until the caller supplies them.
     */
    public SubTitleLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    /**
     * Sends a broadcast with the action subtitle_show_change_photo_dialog and the item position in
     * the extra splice_item_index: 1 to 9 for the item tapped, 0 when a tap hit no item.
     * setPackage limits delivery to receivers in this app's own package. sendBroadcast returns
     * without waiting for any receiver to run.
     */
    public final void showChangePhotoDialog(int index) {
        Intent intent = new Intent("subtitle_show_change_photo_dialog");
        intent.putExtra("splice_item_index", index);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Returns the live field rather than a copy. A caller that changes its coordinates moves the
     * hit area that the next tap is tested against; the other getters behave the same way.
     */
    public RectF getRectF1() {
        return rectF1;
    }

    public RectF getRectF2() {
        return rectF2;
    }

    public RectF getRectF3() {
        return rectF3;
    }

    public RectF getRectF4() {
        return rectF4;
    }

    public RectF getRectF5() {
        return rectF5;
    }

    public RectF getRectF6() {
        return rectF6;
    }

    public RectF getRectF7() {
        return rectF7;
    }

    public RectF getRectF8() {
        return rectF8;
    }

    public RectF getRectF9() {
        return rectF9;
    }

    /**
     * Delegates unchanged to FrameLayout, so this class draws nothing of its own. Being final, it
     * also cannot be overridden by a subclass.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Only ACTION_DOWN and ACTION_UP change state here. Down stores the point, and up runs the tap
     * check, the hit test and the broadcast. Every other action leaves downX, downY, noItemHit and
     * the item views unchanged.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // ACTION_MASK strips the pointer index bits from getAction. A second finger going down
        // therefore compares as 5 whatever its pointer index, and a plain down or up compares as 0
        // or 1.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        // 0 is ACTION_DOWN and goes to the final else. 1 is ACTION_UP and goes to the else-if that
        // follows the inner block.
        if (action != 0) {
            if (action != 1) {
                if (action == 5) {
                    float x = motionEvent.getX(0) - motionEvent.getX(1);
                    float y = motionEvent.getY(0) - motionEvent.getY(1);
                    Math.sqrt((y * y) + (x * x));
                }
            // Only a tap (little movement between down and up) selects an item
            } else if (Math.abs(motionEvent.getX() - this.downX) < DensityUtils.dpToPx(10.0f) && Math.abs(motionEvent.getY() - this.downY) < DensityUtils.dpToPx(10.0f)) {
                // Reached only when the lift point lies within DensityUtils.dpToPx(10.0f) of the
                // down point on each axis separately. For example, if that threshold came to 30,
                // moving 5 across and 20 down counts as a tap. Moving 5 across and 40 down skips
                // all selection and broadcasting, and the views keep their flags.
                if (this.itemViewSize == 2) {
                    if (this.rectF1.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(true);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        // The flags are changed before the broadcast, so the views already show
                        // the new selection when the broadcast is sent.
                        this.showChangePhotoDialog(1);
                        // Cleared on a hit so that the shared miss path below does not undo this
                        // selection straight away.
                        noItemHit = false;
                    } else if (this.rectF2.contains(this.downX, this.downY)) {
                        // Here the flags are swapped so that item 2 alone is true.
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(true);
                        this.showChangePhotoDialog(2);
                        noItemHit = false;
                    } else {
                        // The point lies in neither rectangle. The shared miss path after the size
                        // branches broadcasts 0 and clears all the views.
                        noItemHit = true;
                    }
                } else if (this.itemViewSize == 3) {
                    // Same pattern for three items. Exactly one of views 1 to 3 ends true, and its
                    // position 1 to 3 is broadcast. Views 4 to 9 keep whatever flag they had
                    // before, because only the miss path touches them.
                    if (this.rectF1.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(true);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(1);
                        noItemHit = false;
                    } else if (this.rectF2.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(true);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(2);
                        noItemHit = false;
                    } else if (this.rectF3.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(true);
                        this.showChangePhotoDialog(3);
                        noItemHit = false;
                    } else {
                        // No rectangle of the three matched. The miss path then clears every view
                        // from 1 to 9 that is set, not only views 1 to 3.
                        noItemHit = true;
                    }

                } else if (this.itemViewSize == 4) {
                    // Four items. As derived in setRectF4, rectF4 runs from the given top plus two
                    // offsets to the given bottom plus three offsets. With the example in
                    // setRectF2 (top 100, bottom 300, itemOffset 50), it spans y 200 to 450.
                    if (this.rectF1.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(true);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(1);
                        noItemHit = false;
                    } else if (this.rectF2.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(true);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(2);
                        noItemHit = false;
                    } else if (this.rectF3.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(true);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(3);
                        noItemHit = false;
                    } else if (this.rectF4.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(true);
                        this.showChangePhotoDialog(4);
                        noItemHit = false;
                    } else {
                        noItemHit = true;
                    }

                } else if (this.itemViewSize == 5) {
                    // Five items. Derived neighbours always overlap by the given rectangle's
                    // height. With the setRectF2 example, y 320 lies in rectF2 through rectF5
                    // alike, so the earliest matching test in this chain decides the item.
                    if (this.rectF1.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(true);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(1);
                        noItemHit = false;
                    } else if (this.rectF2.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(true);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(2);
                        noItemHit = false;
                    } else if (this.rectF3.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(true);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(3);
                        noItemHit = false;
                    } else if (this.rectF4.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(true);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(4);
                        noItemHit = false;
                    } else if (this.rectF5.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(true);
                        this.showChangePhotoDialog(5);
                        noItemHit = false;
                    } else {
                        noItemHit = true;
                    }

                } else if (this.itemViewSize == 6) {
                    // Six items. With the setRectF2 example, a down point at x 50, y 320 lies in
                    // rectF2 to rectF6. Unless rectF1 also holds it, rectF2 is tested first, so
                    // item 2 is selected and 2 is broadcast.
                    if (this.rectF1.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(true);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(1);
                        noItemHit = false;
                    } else if (this.rectF2.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(true);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(2);
                        noItemHit = false;

                    } else if (this.rectF3.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(true);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(3);
                        noItemHit = false;

                    } else if (this.rectF4.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(true);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(4);
                        noItemHit = false;

                    } else if (this.rectF5.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(true);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(5);
                        noItemHit = false;

                    } else if (this.rectF6.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(true);
                        this.showChangePhotoDialog(6);
                        noItemHit = false;

                    } else {
                        noItemHit = true;
                    }
                } else if (this.itemViewSize == 7) {
                    // Seven items. Every branch here calls setIsCanDrawBitmap on each of views 1
                    // to 7, so all seven must be set. Views 8 and 9 are not touched on a hit.
                    if (this.rectF1.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(true);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.spliceItemView7.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(1);
                        noItemHit = false;
                    } else if (this.rectF2.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(true);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.spliceItemView7.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(2);
                        noItemHit = false;
                    } else if (this.rectF3.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(true);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.spliceItemView7.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(3);
                        noItemHit = false;
                    } else if (this.rectF4.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(true);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.spliceItemView7.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(4);
                        noItemHit = false;
                    } else if (this.rectF5.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(true);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.spliceItemView7.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(5);
                        noItemHit = false;
                    } else if (this.rectF6.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(true);
                        this.spliceItemView7.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(6);
                        noItemHit = false;
                    } else if (this.rectF7.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.spliceItemView7.setIsCanDrawBitmap(true);
                        this.showChangePhotoDialog(7);
                        noItemHit = false;
                    } else {
                        noItemHit = true;
                    }

                } else if (this.itemViewSize == 8) {
                    // Eight items. rectF8 is reached only for a point outside rectF1 to rectF7.
                    // RectF.contains excludes the bottom edge, so in the setRectF2 example that
                    // means y from 600 up to just under 650, since rectF7 ends at 600.
                    if (this.rectF1.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(true);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.spliceItemView7.setIsCanDrawBitmap(false);
                        this.spliceItemView8.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(1);
                        noItemHit = false;
                    } else if (this.rectF2.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(true);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.spliceItemView7.setIsCanDrawBitmap(false);
                        this.spliceItemView8.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(2);
                        noItemHit = false;
                    } else if (this.rectF3.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(true);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.spliceItemView7.setIsCanDrawBitmap(false);
                        this.spliceItemView8.setIsCanDrawBitmap(false);
                        // Same call as in the other branches; it runs on this instance even
                        // without the this prefix.
                        showChangePhotoDialog(3);
                        noItemHit = false;
                    } else if (this.rectF4.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(true);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.spliceItemView7.setIsCanDrawBitmap(false);
                        this.spliceItemView8.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(4);
                        noItemHit = false;
                    } else if (this.rectF5.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(true);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.spliceItemView7.setIsCanDrawBitmap(false);
                        this.spliceItemView8.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(5);
                        noItemHit = false;
                    } else if (this.rectF6.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(true);
                        this.spliceItemView7.setIsCanDrawBitmap(false);
                        this.spliceItemView8.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(6);
                        noItemHit = false;
                    } else if (this.rectF7.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.spliceItemView7.setIsCanDrawBitmap(true);
                        this.spliceItemView8.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(7);
                        noItemHit = false;
                    } else if (this.rectF8.contains(this.downX, this.downY)) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.spliceItemView7.setIsCanDrawBitmap(false);
                        this.spliceItemView8.setIsCanDrawBitmap(true);
                        this.showChangePhotoDialog(8);
                        noItemHit = false;
                    } else {
                        noItemHit = true;
                    }

                } else if (this.itemViewSize == 9) {
                    // Nine items, the largest count handled. In the setRectF2 example, only a
                    // point with y from 650 up to just under 700 reaches item 9; everything above
                    // that belongs to an earlier rectangle.
                    if (this.rectF1.contains(this.downX, this.downY)){
                        this.spliceItemView1.setIsCanDrawBitmap(true);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.spliceItemView7.setIsCanDrawBitmap(false);
                        this.spliceItemView8.setIsCanDrawBitmap(false);
                        this.spliceItemView9.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(1);
                        noItemHit = false;
                    } else if (this.rectF2.contains(this.downX, this.downY)){
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(true);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.spliceItemView7.setIsCanDrawBitmap(false);
                        this.spliceItemView8.setIsCanDrawBitmap(false);
                        this.spliceItemView9.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(2);
                        noItemHit = false;
                    } else if (this.rectF3.contains(this.downX, this.downY)){
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(true);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.spliceItemView7.setIsCanDrawBitmap(false);
                        this.spliceItemView8.setIsCanDrawBitmap(false);
                        this.spliceItemView9.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(3);
                        noItemHit = false;
                    } else if (this.rectF4.contains(this.downX, this.downY)){
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(true);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.spliceItemView7.setIsCanDrawBitmap(false);
                        this.spliceItemView8.setIsCanDrawBitmap(false);
                        this.spliceItemView9.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(4);
                        noItemHit = false;
                    } else if (this.rectF5.contains(this.downX, this.downY)){
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(true);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.spliceItemView7.setIsCanDrawBitmap(false);
                        this.spliceItemView8.setIsCanDrawBitmap(false);
                        this.spliceItemView9.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(5);
                        noItemHit = false;
                    } else if (this.rectF6.contains(this.downX, this.downY)){
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(true);
                        this.spliceItemView7.setIsCanDrawBitmap(false);
                        this.spliceItemView8.setIsCanDrawBitmap(false);
                        this.spliceItemView9.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(6);
                        noItemHit = false;
                    }  else if (this.rectF7.contains(this.downX, this.downY)){
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.spliceItemView7.setIsCanDrawBitmap(true);
                        this.spliceItemView8.setIsCanDrawBitmap(false);
                        this.spliceItemView9.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(7);
                        noItemHit = false;
                    } else if (this.rectF8.contains(this.downX, this.downY)){
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.spliceItemView7.setIsCanDrawBitmap(false);
                        this.spliceItemView8.setIsCanDrawBitmap(true);
                        this.spliceItemView9.setIsCanDrawBitmap(false);
                        this.showChangePhotoDialog(8);
                        noItemHit = false;
                    } else if (this.rectF9.contains(this.downX, this.downY)){
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                        this.spliceItemView7.setIsCanDrawBitmap(false);
                        this.spliceItemView8.setIsCanDrawBitmap(false);
                        this.spliceItemView9.setIsCanDrawBitmap(true);
                        this.showChangePhotoDialog(9);
                        noItemHit = false;
                    } else {
                        noItemHit = true;
                    }
                }

                // The miss path runs after any size branch that found no rectangle. It also runs
                // when itemViewSize is outside 2 to 9 and the previous tap left noItemHit true. It
                // broadcasts 0 before clearing the views.
                if (noItemHit) {
                    // Position 0 lets receivers tell a tap on empty space from a tap on item 1,
                    // since real item positions start at 1.
                    this.showChangePhotoDialog(0);
                    // Each view is checked for null because this path does not depend on
                    // itemViewSize. With itemViewSize 2, only views 1 and 2 must be set, and views
                    // 3 to 9 may still be null.
                    if (spliceItemView1 != null) {
                        this.spliceItemView1.setIsCanDrawBitmap(false);
                    }
                    if (spliceItemView2 != null) {
                        this.spliceItemView2.setIsCanDrawBitmap(false);
                    }
                    if (spliceItemView3 != null) {
                        this.spliceItemView3.setIsCanDrawBitmap(false);
                    }
                    if (spliceItemView4 != null) {
                        this.spliceItemView4.setIsCanDrawBitmap(false);
                    }
                    if (spliceItemView5 != null) {
                        this.spliceItemView5.setIsCanDrawBitmap(false);
                    }
                    if (spliceItemView6 != null) {
                        this.spliceItemView6.setIsCanDrawBitmap(false);
                    }
                    if (spliceItemView7 != null) {
                        this.spliceItemView7.setIsCanDrawBitmap(false);
                    }
                    if (spliceItemView8 != null) {
                        this.spliceItemView8.setIsCanDrawBitmap(false);
                    }
                    if (spliceItemView9 != null) {
                        this.spliceItemView9.setIsCanDrawBitmap(false);
                    }
                }
            }
        } else {
            motionEvent.getRawX();
            motionEvent.getRawY();
            // Overwritten on every ACTION_DOWN. The up handler reads these fields, and before any
            // down arrives they are 0, so the first lift with no prior down here is measured from
            // the origin.
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
        }
        // Returning true for ACTION_DOWN tells the framework that this view takes the gesture,
        // which is what makes it deliver the later ACTION_UP here. Every other action is also
        // reported as handled.
        return true;
    }

    /**
     * Must run before setRectF2 to setRectF9. They read the value once, and a later change does
     * not move rectangles already built.
     */
    public void setItemOffset(int itemOffset) {
        this.itemOffset = itemOffset;
    }

    /**
     * Values 2 to 9 select the matching branch in onTouchEvent and require item views 1 up to that
     * count to be set. Any other value disables hit testing.
     */
    public void setItemViewSize(int itemViewSize) {
        this.itemViewSize = itemViewSize;
    }

    /**
     * Stores the caller's own object with no offset applied, unlike the later setters, which build
     * a new RectF. Edits the caller makes to this object afterwards also move item 1's hit area.
     */
    public void setRectF1(RectF rectF) {
        this.rectF1 = rectF;
    }

    // Later item rectangles are derived from the given one, shifted down by itemOffset per position
    public void setRectF2(RectF rectF) {
        // Keeps the given top and stretches the bottom by one itemOffset. Written as (left, top,
        // right, bottom), the given rectangle (0, 100, 200, 300) with itemOffset 50 yields (0,
        // 100, 200, 350). Building a new RectF means later edits to the argument leave this
        // rectangle alone.
        this.rectF2 = new RectF(rectF.left, rectF.top, rectF.right, rectF.bottom + itemOffset);
    }

    public void setRectF3(RectF rectF) {
        // For item n from 3 to 9, the top moves by (n - 2) offsets and the bottom by (n - 1). Each
        // derived rectangle is therefore the given height plus one offset tall. With the setRectF2
        // example this gives y 150 to 400, and neighbours overlap by the given height, here 200.
        this.rectF3 = new RectF(rectF.left, rectF.top + itemOffset, rectF.right, rectF.bottom + itemOffset * 2);
    }

    public void setRectF4(RectF rectF) {
        this.rectF4 = new RectF(rectF.left, rectF.top + itemOffset * 2, rectF.right, rectF.bottom + itemOffset * 3);
    }

    public void setRectF5(RectF rectF) {
        this.rectF5 = new RectF(rectF.left, rectF.top + itemOffset * 3, rectF.right, rectF.bottom + itemOffset * 4);
    }

    public void setRectF6(RectF rectF) {
        this.rectF6 = new RectF(rectF.left, rectF.top + itemOffset * 4, rectF.right, rectF.bottom + itemOffset * 5);
    }

    public void setRectF7(RectF rectF) {
        this.rectF7 = new RectF(rectF.left, rectF.top + itemOffset * 5, rectF.right, rectF.bottom + itemOffset * 6);
    }

    public void setRectF8(RectF rectF) {
        this.rectF8 = new RectF(rectF.left, rectF.top + itemOffset * 6, rectF.right, rectF.bottom + itemOffset * 7);
    }

    public void setRectF9(RectF rectF) {
        // The chain ends here with top plus seven offsets and bottom plus eight. The setRectF2
        // example yields y 450 to 700. No rectangle exists for a tenth item.
        this.rectF9 = new RectF(rectF.left, rectF.top + itemOffset * 7, rectF.right, rectF.bottom + itemOffset * 8);
    }

    /**
     * Views are stored as given, and the setter does not touch their flags. Each view keeps its
     * previous setIsCanDrawBitmap state until a tap selects or clears it.
     */
    public void setSpliceItemView1(SubTitleItemView1 subTitleItemView1) {
        this.spliceItemView1 = subTitleItemView1;
    }

    public void setSpliceItemView2(SubTitleItemView2 subTitleItemView2) {
        this.spliceItemView2 = subTitleItemView2;
    }

    public void setSpliceItemView3(SubTitleItemView3 subTitleItemView3) {
        this.spliceItemView3 = subTitleItemView3;
    }

    public void setSpliceItemView4(SubTitleItemView4 subTitleItemView4) {
        this.spliceItemView4 = subTitleItemView4;
    }

    public void setSpliceItemView5(SubTitleItemView5 subTitleItemView5) {
        this.spliceItemView5 = subTitleItemView5;
    }

    public void setSpliceItemView6(SubTitleItemView6 subTitleItemView6) {
        this.spliceItemView6 = subTitleItemView6;
    }

    public void setSpliceItemView7(SubTitleItemView7 subTitleItemView7) {
        this.spliceItemView7 = subTitleItemView7;
    }

    public void setSpliceItemView8(SubTitleItemView8 subTitleItemView8) {
        this.spliceItemView8 = subTitleItemView8;
    }

    /**
     * View 9 is used only by the nine-item branch and by the miss path, which checks it for null.
     */
    public void setSpliceItemView9(SubTitleItemView9 subTitleItemView9) {
        this.spliceItemView9 = subTitleItemView9;
    }
}
