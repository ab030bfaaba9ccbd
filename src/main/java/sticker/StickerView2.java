/*
 * A text sticker built in a FrameLayout from four children: the text view, a StickerBorderView
 * sized from it, and delete and rotate buttons at the top-start and bottom-end corners. onLayout
 * records the view's bounds into drawingRect, which the border view reads when drawing. It also
 * asks the border view to re-measure when the text changed or the sizes disagree. The setters
 * update the text view and redraw, and setNeedDrawBorder shows or hides the controls and
 * broadcasts selection.
 */
package sticker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brinelin.imageeditlibrary.editimage.view.MyTextView;
import com.camera.x.R;

public final class StickerView2 extends FrameLayout {

    public boolean inEdit;
    public MyTextView textView;
    public String text;
    public int textColor;
    public String textFont;
    public Context context;
    public Rect drawingRect;
    public float startX;
    public float startY;
    public float lastX;
    public float lastY;
    public float startDistance;
    public float startScale;
    public float startAngle;
    public float startRotation;
    public float scaleX;
    public float scaleY;
    public float translationX;
    public float translationY;
    public float rotation;
    public Paint textPaint;
    public Paint borderPaint;
    public RectF borderRect;
    public TextStickerListener textTouchListener;

    public int touchState;
    public ImageView deleteButton;
    public ImageView rotateButton;
    public StickerBorderView borderView;
    public float centerX;
    public float centerY;
    /**
     * Holds 8dp in pixels, truncated by the int cast; for example, 24 at density 3.0. It pads the
     * text view on all sides and also sets the border view's extra size and inset.
     */
    public int borderPadding;
    public int measuredWidth;
    public int measuredHeight;
    public int contentWidth;
    public int contentHeight;
    /**
     * Set by setText so the next onLayout re-measures the border view even when the sizes still
     * agree. onLayout clears it again.
     */
    public boolean needsRelayout = false;
    public float cornerRadius;
    public boolean needDrawBorder;
    public boolean locked = false;

    public float getmRotation() {
        return rotation;
    }

    public float getmScaleX() {
        return scaleX;
    }

    public float getmScaleY() {
        return scaleY;
    }

    public float getmTranslationX() {
        return translationX;
    }

    public float getmTranslationY() {
        return translationY;
    }

    public String getText() {
        return text;
    }

    public String getTextFont() {
        return textFont;
    }

    public int getTextColor() {
        return textColor;
    }

    public RectF getBorderRectF() {
        return borderRect;
    }

    public final void onDraw(Canvas canvas) {
        drawingRect.toString();
        super.onDraw(canvas);
        borderView.borderBounds.toString();
    }

    public StickerView2(Context context2, AttributeSet attrs, int defStyleAttr) {
        super(context2, attrs, defStyleAttr);
        context = context2;
        drawingRect = new Rect();
        borderRect = new RectF();
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPadding = (int) (8 * getResources().getDisplayMetrics().density);
        textView = new MyTextView(context2);
        textView.setPadding(borderPadding, borderPadding, borderPadding, borderPadding);
        borderView = new StickerBorderView(this, context2);
        deleteButton = new ImageView(context2);
        deleteButton.setImageResource(R.drawable.scalerotateview_delete);
        rotateButton = new ImageView(context2);
        rotateButton.setImageResource(R.drawable.scalerotateview_rotate);
        // FrameLayout draws children in the order they are added, so the border draws over the
        // text and the buttons draw on top.
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(borderView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(deleteButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        addView(rotateButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public final void onLayout(boolean z, int i2, int i3, int i4, int i5) {
        super.onLayout(z, i2, i3, i4, i5);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        contentWidth = textView != null ? textView.getMeasuredWidth() : 0;
        contentHeight = textView != null ? textView.getMeasuredHeight() : 0;
        // Re-measure when setText asked for it, or when both dimensions differ from the border
        // view's, or when both differ from the text size plus padding twice. A mismatch in one
        // dimension alone does not trigger it. For example, with padding 24 and text 200x80, a
        // 300x150 view triggers the last check.
        if (needsRelayout
                || (measuredWidth != borderView.getMeasuredWidth() && measuredHeight != this.borderView.getMeasuredHeight())
                || (measuredWidth != contentWidth + (borderPadding * 2) && measuredHeight != contentHeight + (borderPadding * 2))) {
            borderView.requestLayout();
            needsRelayout = false;
        }
        // i2 to i5 are the left, top, right and bottom given by the parent, so the centre and
        // drawingRect are in parent coordinates.
        centerX = ((float) (i2 + i4)) * 0.5f;
        centerY = ((float) (i3 + i5)) * 0.5f;
        drawingRect.set(i2, i3, i4, i5);
        drawingRect.toString();
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setColor(int color) {
        textColor = color;
        textView.setTextColor(color);
        invalidate();
    }

    /**
     * Loads the typeface from app assets by path. A null path changes nothing. textFont is
     * assigned before loading, so it holds the new name even if the load throws and the exception
     * is swallowed.
     */
    public void setFont(String ttf) {
        try {
            textFont = ttf;
            if (textFont != null) {
                textView.setTypeface(Typeface.createFromAsset(context.getAssets(), textFont));
                invalidate();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Hidden controls use GONE, so they take no layout space. The broadcast is limited to this
     * app's package and carries the flag as isSelected. It is sent on every call, even when the
     * state is unchanged.
     */
    public void setNeedDrawBorder(boolean z) {
        needDrawBorder = z;
        if (needDrawBorder) {
            borderView.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            rotateButton.setVisibility(View.VISIBLE);
        } else {
            borderView.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            rotateButton.setVisibility(View.GONE);
        }

        // 广播选中状态变化
        Intent intent = new Intent("is_select_view");
        intent.putExtra("isSelected", z);
        intent.setPackage(this.context.getPackageName());
        this.context.sendBroadcast(intent);
        invalidate();
    }

    public void setOnTextTouchListener(TextStickerListener textStickerListener) {
        if (textTouchListener != textStickerListener) {
            textTouchListener = textStickerListener;
        }
    }

    public void setText(String text) {
        this.text = text;

        // 将旋转角度设为0，设置文字后再恢复
        float preRotation = rotation;
        setRotation(rotation = -preRotation + preRotation);
        textView.setText(this.text);
        setRotation(rotation += preRotation);

        needsRelayout = true;
        requestLayout();
        invalidate();
    }

    /**
     * Works like setFont, but loads from a file path instead of app assets.
     */
    public void setTypeface(String font) {
        try {
            textFont = font;
            if (textFont != null) {
                textView.setTypeface(Typeface.createFromFile(textFont));
                invalidate();
            }
        } catch (Exception ignore) {
        }
    }
}
