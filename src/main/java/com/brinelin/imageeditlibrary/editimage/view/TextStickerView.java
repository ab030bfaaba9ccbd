/*
 * Draws one block of user text over the image and lets the user place it by touch. setText,
 * setTextColor and setTextFont change what onDraw paints through drawText, which centres every
 * line on (textX, textY) after turning and scaling the canvas about that point. onTouchEvent moves
 * that point with one finger. With two fingers it sets textScale and textRotation from the spread
 * and angle between them, compared with the values taken when the second finger went down. reset
 * puts the text, position, scale and turn back and empties the linked input field.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

/**
 * Text sticker on the image. The text is centred at (textX, textY) in view coordinates, drawn at
 * textScale and turned by textRotation degrees; one finger drags it, two fingers scale and turn it.
 * While it is shown the compare button is hidden, since the text is not yet in the bitmap.
 */
public class TextStickerView extends View {
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect textBounds = new Rect();
    public String text = "";
    public TextView textView;
    public ImageView compareButton;
    /**
     * -1 means no position yet; onDraw then centres the text in the view once the view has a size.
     */
    public float textX = -1f;
    public float textY = -1f;
    public float textScale = 1f;
    public float textRotation;
    public boolean isCanTouch = true;
    /**
     * Once the text has been dragged, onDraw stops re-centring it, even if it was dragged to a
     * negative coordinate.
     */
    private boolean isTextMoved;
    public float lastX;
    public float lastY;
    public float startDistance;
    public float startAngle;
    public float startScale;
    public float startRotation;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 32 density-independent pixels: at density 2 the text is 64 px.
        textPaint.setTextSize(getResources().getDisplayMetrics().density * 32f);
    }

    public void setEditText(EditText editText) {
        textView = editText;
    }

    public void setCompareBtn(ImageView button) {
        compareButton = button;
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }

    public void setIsCanTouch(boolean canTouch) {
        // When false, onTouchEvent returns false at once, so touches reach the views below.
        isCanTouch = canTouch;
    }

    public void setText(String text) {
        // Null becomes empty so that drawText's isEmpty check and split always get a string.
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /** Typeface from a font file; an unreadable path keeps the current one. */
    public void setTextFont(String path) {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            textPaint.setTypeface(Typeface.createFromFile(path));
            invalidate();
        }
    }

    public void setTextTypeface(String path) {
        setTextFont(path);
    }

    /** Clears the text and puts it back in the middle, unscaled and unturned. */
    public void reset() {
        text = "";
        textX = -1f;
        textY = -1f;
        textScale = 1f;
        textRotation = 0f;
        isTextMoved = false;
        if (textView != null) {
            textView.setText("");
        }
        invalidate();
    }

    /** Draws the text centred at (x, y), scaled and turned, one line per line of text. */
    public void drawText(Canvas canvas, float x, float y, float scale, float rotation) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // String.split drops trailing empty strings, so a final newline adds no blank line.
        String[] lines = text.split("\n");
        float lineHeight = textPaint.getFontSpacing();
        canvas.save();
        canvas.rotate(rotation, x, y);
        canvas.scale(scale, scale, x, y);
        // Centres the block of lines on y: with 3 lines and a spacing of 40, the rows sit at y-40,
        // y and y+40.
        float top = y - lineHeight * (lines.length - 1) / 2f;
        for (int i = 0; i < lines.length; i++) {
            textPaint.getTextBounds(lines[i], 0, lines[i].length(), textBounds);
            // The bounds' centre lies above the baseline and so is negative; subtracting it moves
            // the baseline down so each line's glyphs are centred on its row.
            canvas.drawText(lines[i], x, top + i * lineHeight - textBounds.exactCenterY(), textPaint);
        }
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isTextMoved && (textX < 0 || textY < 0)) {
            textX = getWidth() / 2f;
            textY = getHeight() / 2f;
        }
        drawText(canvas, textX, textY, textScale, textRotation);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isCanTouch) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Start values are taken only when the second finger lands, so a third finger does
                // not restart the pinch.
                if (event.getPointerCount() == 2) {
                    startDistance = distance(event);
                    startAngle = angle(event);
                    startScale = textScale;
                    startRotation = textRotation;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && startDistance > 0) {
                    // Scale follows the ratio of the finger spread: a start spread of 100 px grown
                    // to 150 px turns startScale 1 into 1.5. It never goes below 0.2.
                    textScale = Math.max(0.2f, startScale * distance(event) / startDistance);
                    textRotation = startRotation + angle(event) - startAngle;
                } else if (event.getPointerCount() == 1) {
                    textX += event.getX() - lastX;
                    textY += event.getY() - lastY;
                    isTextMoved = true;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Ends the pinch so later moves don't use stale start values.
                startDistance = 0;
                // Continues the drag from the finger that stays, so the next one-finger move
                // doesn't jump by the gap between the fingers.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                return true;
            default:
                return true;
        }
    }

    public static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    public static float angle(MotionEvent event) {
        // Degrees of the line from pointer 0 to pointer 1, from atan2, so between -180 and 180.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
