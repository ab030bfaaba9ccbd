/*
 * Draws a text sticker's border. The view measures itself as the owning StickerView2's text view
 * plus padding on every side, then paints a rounded rectangle inset by that padding. All sizes and
 * the paint are read from the owning sticker.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public final class StickerBorderView extends View {

    public final StickerView2 sticker;
    public final RectF borderBounds;

    public StickerBorderView(StickerView2 sticker, Context context) {
        super(context);
        this.sticker = sticker;
        new Rect();
        this.borderBounds = new RectF();
    }

    public final void onDraw(Canvas canvas) {
        this.borderBounds.set(this.sticker.drawingRect);
        // drawingRect holds the parent-relative layout bounds, so it is moved to the origin to
        // draw in this view's own coordinates. Only its size is kept.
        this.borderBounds.offsetTo(0.0f, 0.0f);
        this.borderBounds.inset((float) this.sticker.borderPadding, (float) this.sticker.borderPadding);
        canvas.drawRoundRect(this.borderBounds, this.sticker.cornerRadius, this.sticker.cornerRadius, this.sticker.borderPaint);
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(this.sticker.textView.getMeasuredWidth() + (this.sticker.borderPadding * 2), this.sticker.textView.getMeasuredHeight() + (this.sticker.borderPadding * 2));
    }
}
