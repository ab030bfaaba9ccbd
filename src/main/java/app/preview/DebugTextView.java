/*
 * Draws a multi-line message centred on the view, shifted down by an offset, over a rounded
 * semi-black box. onDraw first takes the widest extent of all lines. It then replaces the vertical
 * extent with a single reference line height, grown by half the extra lines in each direction,
 * pads it, and draws the lines one line height apart. Text size, padding, corner radius and offset
 * all scale with the density from the controller's resources.
 */
package app.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import app.camera.listeners2.ColorPalette;

public final class DebugTextView extends View {
    public final CameraController owner;
    public final Paint paint;
    public final Rect textBounds;
    public final Rect lineBounds;
    public String[] lines;
    /**
     * In density-independent units, so 32 at density 2 moves the box and text down by 64 pixels.
     */
    public final int offset;
    public final RectF boundsF;

    @Override
    public final void onDraw(Canvas canvas) {
        float density = this.owner.getResources().getDisplayMetrics().density;
        // 14dp with +0.5 rounding; density 3 gives 42.5.
        this.paint.setTextSize(14.0F * density + 0.5F);
        this.paint.setShadowLayer(1.0F, 0.0F, 1.0F, -16777216);
        String[] debugLines = this.lines;

        // Union of the bounds of all lines, starting from the first line's bounds.
        boolean first = true;
        for (String line : debugLines) {
            this.paint.getTextBounds(line, 0, line.length(), this.lineBounds);
            if (first) {
                this.textBounds.set(this.lineBounds);
                first = false;
            } else {
                Rect textBounds = this.textBounds;
                textBounds.top = Math.min(this.lineBounds.top, this.textBounds.top);
                textBounds = this.textBounds;
                textBounds.bottom = Math.max(this.lineBounds.bottom, this.textBounds.bottom);
                textBounds = this.textBounds;
                textBounds.left = Math.min(this.lineBounds.left, this.textBounds.left);
                textBounds = this.textBounds;
                textBounds.right = Math.max(this.lineBounds.right, this.textBounds.right);
            }
        }
        // The reference string "Ap" has an ascender and a descender, so the line height does not
        // depend on which glyphs the messages contain.
        this.paint.getTextBounds("Ap", 0, 2, this.lineBounds);
        this.textBounds.top = this.lineBounds.top;
        this.textBounds.bottom = this.lineBounds.bottom;
        int line_height = this.textBounds.bottom - this.textBounds.top;
        // With a line height of 20 and 3 lines, (3-1)*20/2 is 20, so bottom and top each grow by
        // 20 and the box spans 60. With 2 lines, each grows by 10.
        this.textBounds.bottom = this.textBounds.bottom + (this.lines.length - 1) * line_height / 2;
        this.textBounds.top = this.textBounds.top - (this.lines.length - 1) * line_height / 2;
        int padding = (int) (14.0F * density + 0.5F);

        int extra_offset = (int) (this.offset * density + 0.5F);
        canvas.save();
        // Centres the text block horizontally and then adds the padding on each side.
        this.boundsF.left = (float) (canvas.getWidth() / 2 - this.textBounds.width() / 2 + this.textBounds.left - padding);
        this.boundsF.top = (float) (canvas.getHeight() / 2 + this.textBounds.top - padding + extra_offset);
        this.boundsF.right = (float) (canvas.getWidth() / 2 - this.textBounds.width() / 2 + this.textBounds.right + padding);
        this.boundsF.bottom = (float) (canvas.getHeight() / 2 + this.textBounds.bottom + padding + extra_offset);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(ColorPalette.SEMI_BLACK);
        float radius = 8.0F * density + 0.5F;
        canvas.drawRoundRect(this.boundsF, radius, radius, this.paint);
        this.paint.setColor(-1);
        // The first baseline starts half the extra lines above the centre. For a height of 1000,
        // offset 64 and 3 lines of 20, the baselines are 544, 564 and 584.
        int y = canvas.getHeight() / 2 + extra_offset;
        y -= (this.lines.length - 1) * line_height / 2;
        String[] drawLines = this.lines;

        int x = canvas.getWidth() / 2 - this.textBounds.width() / 2;

        for (String line : drawLines) {
            canvas.drawText(line, x, y, this.paint);
            y += line_height;
        }

        canvas.restore();
    }

    public DebugTextView(CameraController owner, String text, Context context) {
        super(context);
        this.paint = new Paint();
        this.textBounds = new Rect();
        this.lineBounds = new Rect();
        this.boundsF = new RectF();
        this.owner = owner;
        this.offset = 32;
        // Each newline-separated piece becomes one drawn line.
        this.lines = text.split("\n");
    }
}
