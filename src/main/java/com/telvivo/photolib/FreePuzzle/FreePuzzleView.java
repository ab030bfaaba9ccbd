/*
 * A custom Android view that lays out a list of StickerItem pieces built from bitmaps, draws each
 * one with a shadow, a colored backing bitmap clipped to its rounded border and its photo clipped
 * to a rounded frame, and lets the user select, drag, pinch-scale, rotate and flip pieces by
 * touch. A touch down hit-tests pieces from the top of the list and selects one. Moves then change
 * the selected piece's matrix and rectangles. An up or cancel decides whether the gesture was a
 * tap that opens or closes the edit panel of the PuzzleActivity reached through the listener.
 * Layout happens once, in the first onSizeChanged, so pieces should be added before the view is
 * first sized, and the border setters push shared values to every piece.
 */
package com.telvivo.photolib.FreePuzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.base.common.utils.ConfigUtils;
import com.telvivo.photolib.collage.PuzzleActivity;

import app.sticker.StickerItem;
import app.sticker.PieceSelectedListener;

import java.util.ArrayList;
import java.util.List;

import app.camera.listeners.PuzzleActivityListener;

import app.core.DensityUtil;
import app.core.DensityUtils;

import util.TouchModeUtils;

public class FreePuzzleView extends View {

    /**
     * Cleared by the first onSizeChanged, so pieces are laid out only once however often the size
     * changes later.
     */
    public boolean needsLayout = true;

    /**
     * Set to 2 when a touch lands on a piece's border, to 4 on its scale handle and to 3 when a
     * second finger goes down; reset to 1 when the gesture ends.
     */
    public int touchMode = 1;//1 none, 2 drag, 3 pinch, 4 scale handle

    public final Paint paint;

    /**
     * Holds StickerItem objects in drawing order: later entries are drawn over earlier ones, and
     * hit testing walks from the end so the topmost piece wins.
     */
    public ArrayList pieces = new ArrayList<>();

    /**
     * Movement past 30% of this distance marks a gesture as a move rather than a tap.
     */
    public final float touchSlop;
    public int currentColorId = 0;
    /**
     * Baseline finger spacing and angle in degrees, taken when a second finger goes down and
     * updated as pinch steps are applied.
     */
    public float lastPinchDistance, lastRotation;
    /**
     * Set on touch down and re-based after each drag step, so each move applies only the delta
     * since the previous event.
     */
    public float touchDownX, touchDownY;
    public PieceSelectedListener listener;
    /**
     * On touch up, comparing the two tells a second tap on the already selected piece from a tap
     * that selected a new one.
     */
    public StickerItem selectedPiece, previousSelectedPiece;

    /**
     * Starts as a white 50×50 bitmap; pieces get a backing bitmap only through setBorderBitmap,
     * and setBorderBackgroundColor replaces this field.
     */
    public Bitmap imageCan;
    /**
     * Becomes true once the pointer drifts past the slop threshold and is reset when the gesture
     * ends.
     */
    public boolean moved;

    public FreePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // 2dp converted to pixels, used as the stroke width of the selection outline.
        float dpUnit = DensityUtil.dpToPx(context.getApplicationContext(), 2.0F);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(dpUnit);
        this.paint.setColor(-14561894);
        this.paint.setFilterBitmap(true);

        Paint unusedPaint = new Paint();
        unusedPaint.setAntiAlias(true);
        unusedPaint.setDither(true);
        unusedPaint.setColor(-1);
        unusedPaint.setStrokeWidth(dpUnit);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        this.touchSlop = (float) viewConfiguration.getScaledTouchSlop();
        PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        imageCan = Bitmap.createBitmap(50, 50,
                Bitmap.Config.ARGB_8888);
        imageCan.eraseColor(Color.parseColor("#ffffff"));

        // Uses a hardware layer on API 29 and later and a software layer below; onDraw relies on
        // clipPath and a paint with a shadow layer, and hardware-rendering support for these
        // varies by API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Distance between pointers 0 and 1, so the event must carry at least two pointers; for
     * example, pointers at (0,0) and (3,4) give 5.
     */
    public static float spacing(MotionEvent motionEvent) {
        float pinchDeltaX = motionEvent.getX(0) - motionEvent.getX(1);
        float pinchDeltaY = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((double) ((pinchDeltaX * pinchDeltaX) + (pinchDeltaY * pinchDeltaY)));
    }

    /**
     * Null entries are skipped but still count in the index and total passed to each StickerItem,
     * so a list of three with a null in the middle yields items built with indices 0 and 2 of 3.
     */
    public final void addPieces(List pieces) {
        int cnt = pieces.size();
        for (int i = 0; i < cnt; i++) {
            if (pieces.get(i) != null) {
                StickerItem piece = new StickerItem(this, (Bitmap)pieces.get(i), i, cnt);
                this.pieces.add(piece);
            }

        }

        invalidate();
    }

    /**
     * Clears the flag on the old selection and records it as previous, then flags the new piece,
     * whose flag makes onDraw draw its outline and rotate icon. The piece must not be null,
     * because it is dereferenced.
     */
    public final void selectPiece(StickerItem piece) {
        if (this.selectedPiece != null) {
            if (this.selectedPiece.hidden) this.selectedPiece.hidden = false;
            this.previousSelectedPiece = this.selectedPiece;

        }
        selectedPiece = piece;
        // Removing and re-adding moves the piece to the end of the list, so it is drawn on top and
        // hit-tested first; a piece not yet in the list is simply appended.
        pieces.remove(piece);
        pieces.add(selectedPiece);

        if (!selectedPiece.hidden) selectedPiece.hidden = true;
    }

    /**
     * Returns the list position of the first piece whose type equals i; with types [2,0,1] and i=1
     * it returns 2. It returns 0 both when i is outside 0..size-1 and when no piece matches.
     */
    public final int findPieceIndex(int i) {
        if (i >= 0 && i < this.pieces.size()) {
            for (int pos = 0; pos < this.pieces.size(); pos++) {
                if (((StickerItem) this.pieces.get(pos)).type == i) {
                    return pos;
                }
            }
        }
        return 0;
    }

    //flip
    public final void flipSelectedPiece() {
        // Rotates back by the piece's rotation, mirrors vertically and rotates again, all about
        // the frame center, so the flip follows the piece's own axis; at 30 degrees the mirror is
        // across the tilted piece, not the screen.
        if (this.selectedPiece != null) {

            selectedPiece.matrix.postRotate(-selectedPiece.rotation,
                    selectedPiece.frame.centerX(), selectedPiece.frame.centerY());
            selectedPiece.matrix.postScale(1f, -1f,
                    selectedPiece.frame.centerX(), selectedPiece.frame.centerY());
            selectedPiece.matrix.postRotate(selectedPiece.rotation,
                    selectedPiece.frame.centerX(), selectedPiece.frame.centerY());
            invalidate();
        }
    }

    public final void setPieceBitmap(int index, Bitmap bitmap) {
        // An out-of-range index leaves everything unchanged, including the selection.
        if (index < 0 || index >= this.pieces.size()) {
            return;
        }

        if (bitmap != null) {
            // replaceBitmapOnce is a one-shot flag consumed here: it forces one size-and-position
            // reset, after which replaceBitmap decides; otherwise only the bitmap is swapped and
            // the piece keeps its matrix.
            if (ConfigUtils.replaceBitmapOnce) {
                ConfigUtils.replaceBitmapOnce = false;
                ((StickerItem) pieces.get(index)).resetSizeAndPosition(bitmap);
            } else {
                if (ConfigUtils.replaceBitmap) {
                    ((StickerItem) pieces.get(index)).resetSizeAndPosition(bitmap);
                } else {
                    ((StickerItem) pieces.get(index)).bitmap = bitmap;
                }
            }
            invalidate();
        }

        // Runs even when the bitmap is null: if a selected piece and a previous piece both exist,
        // the selection is dropped and the activity's edit panel is hidden.
        if (selectedPiece != null && previousSelectedPiece != null) {
            if (previousSelectedPiece.hidden) previousSelectedPiece.hidden = false;
            selectedPiece = null;
            previousSelectedPiece = null;
            if (listener != null) {


                // The listener must be a PuzzleActivityListener, because the cast gives access to
                // the activity and its panels.
                PuzzleActivity puzzleActivity = ((PuzzleActivityListener) this.listener).activity;
                if (puzzleActivity.editPanel != null) {
                    puzzleActivity.editPanel.setVisibility(View.GONE);
                }
                if (puzzleActivity.freePuzzleView != null) {
                    puzzleActivity.freePuzzleView.clearSelection();
                }
            }
        }
    }

    /**
     * Clears the outline flag on every piece but leaves selectedPiece and previousSelectedPiece as
     * they are.
     */
    public final void clearSelection() {
        for (int i = 0; i < this.pieces.size(); i++) {
            StickerItem piece = (StickerItem) this.pieces.get(i);
            if (piece.hidden) piece.hidden = false;
        }

        invalidate();
    }

    public Bitmap getBorderBitmap() {
        return imageCan;
    }

    /**
     * Returns the last value passed to setBorderColor, or 0 before any call.
     */
    public int getBorderColor() {
        return currentColorId;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < this.pieces.size(); i++) {
            StickerItem piece = (StickerItem) this.pieces.get(i);


            canvas.save();

            // Pieces with a missing or recycled bitmap are skipped entirely, including their
            // shadow and outline.
            if (piece.bitmap != null && !piece.bitmap.isRecycled()) {
                // Per-piece matrices and rectangles are created once and reused, so repeated
                // frames do not allocate.
                if (piece.unusedMatrix2 == null) {
                    piece.unusedMatrix2 = new Matrix();
                }
                piece.unusedMatrix2.reset();
                // Maps the border through the piece's rotation to get its axis-aligned bounds,
                // then grows them by the handle radius plus the shadow radius, so the clip leaves
                // room for the shadow and the handle.
                piece.unusedMatrix2.postRotate(piece.rotation,
                        piece.border.centerX(), piece.border.centerY());
                if (piece.unusedRect == null) {
                    piece.unusedRect = new RectF();
                }
                piece.unusedMatrix2.mapRect(piece.unusedRect, piece.border);
                piece.unusedRect.inset(
                        -(StickerItem.handleRadius + piece.shadowRadius),
                        -(StickerItem.handleRadius + piece.shadowRadius));
                canvas.save();
                canvas.clipRect(piece.unusedRect);
                long start = System.currentTimeMillis();

                // The shadow path is a rounded rectangle 2px inside the border, with unusedScale
                // as its corner radius.
                piece.scratchRect.set(piece.border);
                piece.scratchRect.inset(2, 2);



                piece.scratchPath1.reset();
                piece.scratchPath1.addRoundRect(piece.scratchRect,
                        piece.unusedScale, piece.unusedScale, Path.Direction.CW);
                piece.scratchPath3.reset();
                piece.scratchPath3.addRoundRect(piece.border,
                        piece.unusedScale, piece.unusedScale, Path.Direction.CW);
                // In coordinates rotated about the frame center, draws the shadow, then clips to
                // the rounded border and stretches the backing bitmap over the whole border
                // rectangle.
                canvas.save();
                canvas.rotate(piece.rotation, piece.frame.centerX(), piece.frame.centerY());
                start = System.currentTimeMillis();
                canvas.drawPath(piece.scratchPath1, StickerItem.shadowPaint);
                start = System.currentTimeMillis();

                canvas.clipPath(piece.scratchPath3);


                if (piece.placeholderBitmap != null && !piece.placeholderBitmap.isRecycled()) {
                    start = System.currentTimeMillis();
                    canvas.drawBitmap(piece.placeholderBitmap, null, piece.border, paint);
                    long current = System.currentTimeMillis();
                }


                // Undoes the rotation and border clip, so the photo below is clipped independently
                // of the border.
                canvas.restore();

                start = System.currentTimeMillis();

                piece.scratchPath2.reset();

                // Half the width difference is the gap between border and frame on each side, and
                // the frame's corner radius shrinks by it so the inner corners follow the outer
                // ones; for example, border 220, frame 200 and radius 30 give 20, and radius 5
                // gives 0 through the max.
                float cur_ratio = (piece.border.width() - piece.frame.width()) / 2f;
                float rounded_corner = Math.max(0, piece.unusedScale - cur_ratio);

                piece.scratchPath2.addRoundRect(piece.frame,
                        rounded_corner, rounded_corner, Path.Direction.CW);

                if (piece.unusedMatrix == null) {
                    piece.unusedMatrix = new Matrix();
                }
                piece.unusedMatrix.reset();
                piece.unusedMatrix.postRotate(piece.rotation,
                        piece.frame.centerX(), piece.frame.centerY());
                if (piece.unusedFrame == null) {
                    piece.unusedFrame = new RectF();
                }

                // Clips to the axis-aligned bounds of the rotated frame, rotates in to clip by the
                // rounded frame path, then rotates back, so the photo is drawn with its own matrix
                // in unrotated canvas coordinates while the clip stays rotated.
                piece.unusedMatrix.mapRect(piece.unusedFrame, piece.frame);
                canvas.save();
                canvas.clipRect(piece.unusedFrame);
                canvas.rotate(piece.rotation, piece.frame.centerX(), piece.frame.centerY());
                canvas.clipPath(piece.scratchPath2);
                canvas.rotate(-piece.rotation, piece.frame.centerX(), piece.frame.centerY());


                canvas.drawBitmap(piece.bitmap, piece.matrix, StickerItem.bitmapPaint);
                canvas.restore();
                start = System.currentTimeMillis();
                canvas.save();
                // Only the flagged piece gets the outline and the rotate icon, drawn in rotated
                // coordinates.
                if (piece.border != null && piece.hidden) {
                    canvas.rotate(piece.rotation,
                            piece.frame.centerX(), piece.frame.centerY());
                    canvas.drawRoundRect(piece.border, 5.0f, 5.0f, this.paint);
                    canvas.drawBitmap(StickerItem.rotateIcon, piece.iconBounds, piece.rotateHandle, null);
                }
                canvas.restore();

                start = System.currentTimeMillis();
                // Matches the save before the outer clipRect; the restore after the if-block
                // matches the save at the top of the loop.
                canvas.restore();


                start = System.currentTimeMillis();

            }
            canvas.restore();
        }
    }

    @Override
    public final void onSizeChanged(
            int w, int h,
            int oldw, int oldh) {

        // Exceptions and OutOfMemoryError are swallowed, and needsLayout is cleared before the
        // loop, so a layout attempt that throws is not repeated on a later size change.
        try {

            super.onSizeChanged(w, h, oldw, oldh);
            if (this.needsLayout) {
                this.needsLayout = false;

                // The rectangle has the full view size w by h, shifted by the left and top padding
                // rather than shrunk by it.
                Rect rect = new Rect(getPaddingLeft(),
                        getPaddingTop(),
                        w + getPaddingLeft(),
                        h + getPaddingTop());

                // Each piece gets the same bounds and then lays itself out knowing the total piece
                // count.
                int sizeOfPieces = this.pieces.size();
                for (int i = 0; i < sizeOfPieces; i++) {
                    ((StickerItem) this.pieces.get(i)).setBounds(rect);
                    ((StickerItem) this.pieces.get(i)).initLayout(sizeOfPieces);
                }
                invalidate();

            }
        } catch (Exception | OutOfMemoryError e) {

        }

    }

    //touch
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Masks the action with ACTION_MASK; 0 (down) is handled in the final else.
        int action = motionEvent.getAction() & 255;
        if (action != 0) {
            int modeOrdinal;
            float distance;
            // Up (1) or cancel (3) ends the gesture; the branch depends on the ordinal that
            // TouchModeUtils returns for touchMode.
            if (action == 1 || action == 3) {
                modeOrdinal = TouchModeUtils.ordinal(this.touchMode);
                if (modeOrdinal != 0) {
                    if (modeOrdinal != 1) {
                        if (modeOrdinal != 2) {
                            if (modeOrdinal == 3) {
                                this.previousSelectedPiece = this.selectedPiece;
                            }
                        } else {
                            this.previousSelectedPiece = this.selectedPiece;
                        }
                    } else {
                        // A tap counts only when nothing moved and the finger stayed within 10dp
                        // on both axes; a second tap on the piece that was already selected hides
                        // the edit panel, clears all flags and drops the selection.
                        if (previousSelectedPiece == selectedPiece && !moved &&  (Math.abs(touchDownX - motionEvent.getX()) < DensityUtils.dp2px(10f)) && Math.abs(touchDownY - motionEvent.getY()) < DensityUtils.dp2px(10f)) {


                            if (listener != null) {
                                if (selectedPiece != null) {
                                    PuzzleActivity puzzleActivity = ((PuzzleActivityListener) this.listener).activity;
                                    if (puzzleActivity.editPanel != null) {
                                        puzzleActivity.editPanel.setVisibility(View.GONE);
                                    }
                                    if (puzzleActivity.freePuzzleView != null) {
                                        puzzleActivity.freePuzzleView.clearSelection();
                                    }
                                }
                            }
                            selectedPiece = null;

                        } else if (previousSelectedPiece != selectedPiece && !moved &&  (Math.abs(touchDownX - motionEvent.getX()) < DensityUtils.dp2px(10f)) && Math.abs(touchDownY - motionEvent.getY()) < DensityUtils.dp2px(10f)) {

                            // A tap that selected a new piece opens the edit panel, sized by the
                            // activity's current menu (for example 239dp for menu 2 and 128dp for
                            // any unlisted menu), when the editor panel is inactive; otherwise it
                            // hides and resets the editor panel.
                            if (listener != null) {
                                if (selectedPiece != null)   {
                                    PuzzleActivity puzzleActivity = ((PuzzleActivityListener) this.listener).activity;

                                    if (!puzzleActivity.editorPanelActive) {
                                        int menu = puzzleActivity.currentMenu;
                                        int layoutHeight;
                                        if (menu == 8) {
                                            layoutHeight = DensityUtils.dp2px(148f);
                                        } else if (menu == 4) {
                                            layoutHeight = DensityUtils.dp2px(149f);
                                        } else if (menu == 5) {
                                            layoutHeight = DensityUtils.dp2px(149f);
                                        } else if (menu == 6) {
                                            layoutHeight = DensityUtils.dp2px(149f);
                                        } else if (menu == 2) {
                                            layoutHeight = DensityUtils.dp2px(239f);
                                        } else if (menu == 7) {
                                            layoutHeight = DensityUtils.dp2px(128f);
                                        } else if (menu == 1) {
                                            layoutHeight = DensityUtils.dp2px(128f);
                                        } else {
                                            layoutHeight = DensityUtils.dp2px(128f);
                                        }

                                        if (puzzleActivity.editPanel != null) {
                                            FrameLayout.LayoutParams layoutParam1 = (FrameLayout.LayoutParams) puzzleActivity.editPanel.getLayoutParams();
                                            layoutParam1.height = layoutHeight;
                                            puzzleActivity.editPanel.setLayoutParams(layoutParam1);

                                            puzzleActivity.editPanel.setVisibility(View.VISIBLE);

                                            if (puzzleActivity.editPanelHeader != null)
                                                puzzleActivity.editPanelHeader.setVisibility(View.VISIBLE);
                                            if (puzzleActivity.editPanelFooter != null)
                                                puzzleActivity.editPanelFooter.setVisibility(View.VISIBLE);
                                        }


                                    } else {
                                        puzzleActivity.editorPanel.hidePanel();
                                        puzzleActivity.editorPanel.resetPanel();
                                        puzzleActivity.editorPanel.selectedIndex = -1;
                                    }
                                }
                            }
                        }


                        // Recording the current selection lets the next tap on the same piece be
                        // recognized as a repeat tap, which deselects.
                        previousSelectedPiece = selectedPiece;

                    }
                } else if (!(moved || selectedPiece == null)) {
                    // In this mode, a still touch with a selection clears everything, but only
                    // when a previous selection exists.
                    if (previousSelectedPiece != null) {
                        if (previousSelectedPiece.hidden) previousSelectedPiece.hidden = false;
                        selectedPiece = null;
                        previousSelectedPiece = null;
                        if (listener != null) {


                            PuzzleActivity puzzleActivity = ((PuzzleActivityListener) this.listener).activity;
                            if (puzzleActivity.editPanel != null) {
                                puzzleActivity.editPanel.setVisibility(View.GONE);
                            }
                            if (puzzleActivity.freePuzzleView != null) {
                                puzzleActivity.freePuzzleView.clearSelection();
                            }
                        }
                    }
                }

                // Resets the gesture state so the next touch down starts clean.
                this.touchMode = 1;
                this.moved = false;
                invalidate();


                return true;
            } else if (action == 2) {
                if (!this.moved) {
                    // For example, a slop of 24px gives a threshold of 7.2px.
                    float threshold = this.touchSlop * .3f;
                    if (Math.abs(motionEvent.getX() - this.touchDownX) > threshold ||
                            Math.abs(motionEvent.getY() - this.touchDownY) > threshold) {
                        this.moved = true;
                    }
                }
                // Nothing changes until the gesture has moved, and only a selected piece is
                // affected.
                if (this.moved && this.selectedPiece != null) {
                    switch (TouchModeUtils.ordinal(this.touchMode)) {


                        case 1:

                            StickerItem piece = this.selectedPiece;
                            if (piece != null) {
                                // Every rectangle is offset by the same delta as the matrix, so
                                // drawing and hit testing stay aligned; the touch point is then
                                // re-based.
                                float motionX = motionEvent.getX() - touchDownX;
                                float motionY = motionEvent.getY() - touchDownY;
                                piece.matrix.postTranslate(motionX, motionY);
                                piece.frame.offset(motionX, motionY);
                                piece.border.offset(motionX, motionY);
                                piece.rotateHandle.offset(motionX, motionY);
                                piece.scaleHandle.offset(motionX, motionY);
                                this.touchDownX = motionEvent.getX();
                                this.touchDownY = motionEvent.getY();
                            }
                            break;
                        case 2:
                            StickerItem selectedPiece = this.selectedPiece;
                            // Scales by the ratio of the current to the last finger spacing, but
                            // refuses a step that would leave the frame narrower than 15% of
                            // frameWidth. A frame 100 wide with frameWidth 400 and ratio 0.5 gives
                            // 0.125, so it is rejected, and the baseline is kept for the next
                            // event.
                            if (selectedPiece != null && motionEvent.getPointerCount() >= 2) {
                                distance = spacing(motionEvent);
                                float ratio = distance / lastPinchDistance;
                                if (!(
                                        (selectedPiece.frame.width() * ratio) / selectedPiece.frameWidth
                                        < .15f)) {
                                    selectedPiece.scaleBy(ratio);
                                    lastPinchDistance = distance;
                                }
                            }


                            // Rotates by the change in the angle of the line through both fingers
                            // since the last event.
                            StickerItem piece1 = this.selectedPiece;
                            if (piece1 != null && motionEvent.getPointerCount() >= 2) {
                                double rx = motionEvent.getX(0) - motionEvent.getX(1);
                                double d = rx;
                                float rotation = (float) Math.toDegrees
                                        (Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), d));
                                piece1.rotate(rotation - lastRotation);
                                //sticker rotate
                                lastRotation = rotation;
                            }
                            break;
                        case 3:
                            StickerItem piece2 = this.selectedPiece;
                            // Compares the center-to-handle vector before and after adding the
                            // finger delta. With range (100,0) and delta (0,100), the handle
                            // becomes (100,100), the scale is 141.4/100, the cosine is 0.707 (45
                            // degrees), and the positive cross product makes the rotation +45.
                            if (piece2 != null) {
                                float diffX = motionEvent.getX() - touchDownX;
                                float diffY = motionEvent.getY() - touchDownY;
                                float rangeX = piece2.scaleHandle.centerX() - piece2.frame.centerX();
                                float rangeY = piece2.scaleHandle.centerY() - piece2.frame.centerY();
                                float handleX = diffX + rangeX;
                                float handleY = diffY + rangeY;
                                float staticDist = (float) Math.
                                        sqrt(rangeX * rangeX + rangeY * rangeY);
                                distance = (float) Math.sqrt(handleX * handleX + handleY * handleY);
                                piece2.unusedFloat = distance / staticDist;
                                if (!((piece2.frame.width() *
                                         piece2.unusedFloat) / piece2.frameWidth < 0.15f)) {
                                    piece2.scaleBy(piece2.unusedFloat);
                                    // cosine of the angle between the old and the new handle vector
                                    double angle =
                                            ((rangeY * handleY) + (rangeX * handleX)) / (staticDist * distance);
                                    // Rounding can push the cosine just outside [-1,1], where acos
                                    // would return NaN, so the rotation is skipped in that case.
                                    if (!(angle > 1.0) && !(angle < -1.0)) {
                                        piece2.rotate(
                                                (float) (((rangeX * handleY) - (handleX * rangeY)) > 0.0f ? 1 : -1)
                                                        * (float) Math.toDegrees(Math.acos(angle)));
                                    }
                                    // sticker scale and rotate

                                }
                                // The touch point is re-based even when the scale step was
                                // rejected, so the next delta starts from here.
                                this.touchDownX = motionEvent.getX();
                                this.touchDownY = motionEvent.getY();
                            }

                            break;

                    }
                    // Schedules the redraw for the next animation frame, not immediately.
                    postInvalidateOnAnimation();

                    String unused = ConfigUtils.configTag;
                }

                return true;
            } else if (action != 5) {
                return true;
            } else {
                // A second finger going down records the baseline spacing and angle for the pinch,
                // and enters pinch mode only when a piece is selected.
                lastPinchDistance = spacing(motionEvent);
                double rx = motionEvent.getX(0) - motionEvent.getX(1);
                double d = rx;
                lastRotation = (float) Math.toDegrees
                        (Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), d));
                float x = (motionEvent.getX(1) + motionEvent.getX(0)) * 0.5f;
                float y = (motionEvent.getY(1) + motionEvent.getY(0)) * 0.5f;
                new PointF(x, y);

                StickerItem piece3 = this.selectedPiece;
                if (piece3 != null) {
                    if (!piece3.hidden) piece3.hidden = true;
                    this.touchMode = 3;
                }


            }


        } else {
            // Hit-tests from the topmost piece down, checking each piece's scale handle before its
            // border; the first hit sets the mode and is selected. A touch on empty space leaves
            // the mode and the selection unchanged.
            touchDownX = motionEvent.getX();
            touchDownY = motionEvent.getY();
            StickerItem piece = null;
            StickerItem touchedPiece = null;
            for (int i = pieces.size() - 1; i >= 0; i--) {
                piece = (StickerItem) pieces.get(i);
                float handleTestX = touchDownX;
                float handleTestY = touchDownY;

                if (piece.scaleHandle.contains(Math.round(handleTestX), Math.round(handleTestY))) {
                    touchMode = 4;
                    touchedPiece = piece;
                    break;
                }
                float borderTestX = touchDownX;
                float borderTestY = touchDownY;
                if (piece.border.contains(Math.round(borderTestX), Math.round(borderTestY))) {
                    touchMode = 2;
                    touchedPiece = piece;
                    break;
                }
            }
            if (touchedPiece != null) {
                selectPiece(touchedPiece);
            }

        }

        return true;
    }

    /**
     * Fills a new 50×50 bitmap with the color, stores it as the current border bitmap and hands it
     * to every piece. A negative int such as 0xFF336699 formats as "ff336699".
     */
    public void setBorderBackgroundColor(int color) {

        try {
            String hexColor = String.format("%08x", color);
            Bitmap bitmap = Bitmap.createBitmap(50, 50,
                    Bitmap.Config.ARGB_8888);
            // The hex string is padded to eight digits, so the alpha is always kept and parseColor
            // gives the same color as the int; the catch erases with the int directly, so every
            // color ends up applied.
            bitmap.eraseColor(Color.parseColor(
                    "#" + hexColor));
            imageCan = bitmap;
            setBorderBitmap(bitmap);
        } catch (Exception e) {
            Bitmap bitmap = Bitmap.createBitmap(50, 50,
                    Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            imageCan = bitmap;
            setBorderBitmap(bitmap);
        }


    }

    /**
     * All pieces share this one bitmap, which onDraw stretches over each border. This method does
     * not call invalidate itself.
     */
    public void setBorderBitmap(Bitmap bitmap) {
        for (int i = 0; i < this.pieces.size(); i++) {
            StickerItem piece = (StickerItem) this.pieces.get(i);

            piece.placeholderBitmap = bitmap;
            new BitmapDrawable(piece.context.getResources(), piece.placeholderBitmap);
        }
    }


    /**
     * Stores the color before rebuilding the bitmap, so getBorderColor reflects it even if bitmap
     * creation fails.
     */
    public void setBorderColor(int colorCode) {

        this.currentColorId = colorCode;
        setBorderBackgroundColor(colorCode);


    }

    /**
     * Forwards the size to each piece's setBorder.
     */
    public void setBorderSize(int i) {
        for (int index = 0; index < this.pieces.size(); index++) {
            ((StickerItem) this.pieces.get(index)).setBorder(i);
        }
    }

    /**
     * unusedScale is the corner radius that onDraw uses for the shadow, the border clip and,
     * reduced by the border gap, the frame clip. This method does not call invalidate itself.
     */
    public void setCircularSize(float f) {
        for (int i = 0; i < this.pieces.size(); i++) {
            ((StickerItem) this.pieces.get(i)).unusedScale = f;
        }

    }

    public void setOnPieceSelectedlistener(PieceSelectedListener pieceSelectedlistener) {
        // A null argument is ignored, so an existing listener cannot be cleared through this
        // method.
        if (pieceSelectedlistener != null) {
            this.listener = pieceSelectedlistener;
        }
    }

    /**
     * shadowPaint is static and shared, so each pass overwrites its shadow layer and the last
     * piece's shadowColor wins; with no pieces, neither the paint nor any radius changes. The
     * radius also widens the clip in onDraw.
     */
    public void setShadowBlurRadius(float shadowBlurRadius) {

        for (int i = 0; i < this.pieces.size(); i++) {
            StickerItem piece = (StickerItem) this.pieces.get(i);
            piece.shadowRadius = shadowBlurRadius;
            StickerItem.shadowPaint.setShadowLayer(shadowBlurRadius, 0.0F, 0.0F, piece.shadowColor);

        }
    }

}
