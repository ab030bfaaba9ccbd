/*
 * Holds the geometry of a bitmap sticker and its two corner controls. setBitmap fits the bitmap
 * into a centred display rect, builds the matrix mapping bitmap pixels onto it, and places the
 * delete and rotate rects at opposite corners of a border 25 units outside it. scaleBy later
 * rescales the matrix and rects about the centre, so setBitmap must run first because it creates
 * every object scaleBy mutates.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.camera.x.R;

import app.support.RectUtils;

import app.core.ScreenUtils;
import app.core.DensityUtils;

public final class StickerController {
    /**
     * The icons are static, so one decoded bitmap per icon is shared by all instances. The
     * constructor decodes each icon only while its field is still null.
     */
    public static Bitmap deleteIcon;
    public static Bitmap rotateIcon;
    public RectF bounds;
    public Bitmap bitmap;
    public float rotation = 0.0f;
    public Rect iconRect;// 图标位图 rect
    public final Context context;
    public final Paint borderPaint;// 边框画笔
    public RectF stickerRect;// 贴纸+padding 边框+icon 伸缩范围
    public RectF deleteRect;// 删除icon 矩形
    public RectF rotateRect;// 旋转icon 矩形
    public RectF deleteHandleRect;// 删除控制点 rect
    public RectF rotateHandleRect;// 缩放控制点 rect
    public float initialWidth;
    public boolean hasBitmap = false;
    public Matrix matrix;

    public StickerController(Context context) {
        new Paint();
        new Paint();
        borderPaint = new Paint();
        new Paint();
        this.context = context;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(DensityUtils.dpToPx(2.0f));

        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAlpha(120);

        Paint paint2 = new Paint();
        paint2.setColor(Color.GREEN);
        paint2.setAlpha(120);

        if (deleteIcon == null) {
            deleteIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.sticker_delete_white);
        }

        if (rotateIcon == null) {
            rotateIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.sticker_rotate_white);
        }
    }

    public final void setBitmap(Bitmap bitmap, View relatedView) {
        this.bitmap = bitmap;

        Rect srcRect = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());// 原图rect

        // The width is the bitmap width capped at half the view's width, or at the full screen
        // width while the view is unlaid (width 0). The height keeps the bitmap's aspect ratio.
        // For example, a 1000x500 bitmap in an 800-wide view gives 400x200.
        int boundsWidth = Math.min(bitmap.getWidth(), relatedView.getWidth() == 0 ? ScreenUtils.getScreenWidth() : relatedView.getWidth() >> 1);
        int boundsHeight = boundsWidth * this.bitmap.getHeight() / this.bitmap.getWidth();
        // Centres the rect on the view's midpoint, or on the screen's midpoint when the view has
        // no size. With an 800x1200 view and 400x200 bounds, left = 400 - 200 = 200 and top = 600
        // - 100 = 500.
        int left = (relatedView.getWidth() == 0 ? ScreenUtils.getScreenWidth() >> 1 : relatedView.getWidth() >> 1) - (boundsWidth >> 1);
        int top = (relatedView.getHeight() == 0 ? ScreenUtils.getScreenHeight() >> 1 : relatedView.getHeight() >> 1) - (boundsHeight >> 1);
        this.bounds = new RectF(left, top, left + boundsWidth, top + boundsHeight);// 实际显示rect
        this.matrix = new Matrix();
        this.matrix.postTranslate(this.bounds.left, this.bounds.top);// 先移动
        float sx = (float) (boundsWidth) / ((float) this.bitmap.getWidth());
        float sy = (float) (boundsHeight) / ((float) this.bitmap.getHeight());

        // 移动后根据x,y轴分别缩放，sx!=sy,不会保持比例
        this.matrix.postScale(sx, sy, this.bounds.left, this.bounds.top);// 后缩放

        // scaleBy measures later widths against this value to refuse shrinking below 15% of it.
        this.initialWidth = this.bounds.width();// 实际最初显示宽度

        hasBitmap = true;// 初始化完成
        this.stickerRect = new RectF(this.bounds);
        this.expandBorder();
        this.iconRect = new Rect(0, 0, deleteIcon.getWidth(), deleteIcon.getHeight());
        // 初始化icon mask
        float iconRadius = 38.0f;
        // The icon rects are 76x76 squares centred on the bordered rect's top-left corner (delete)
        // and bottom-right corner (rotate).
        this.deleteRect = new RectF(this.stickerRect.left - iconRadius, this.stickerRect.top - iconRadius,
                this.stickerRect.left + iconRadius, this.stickerRect.top + iconRadius);
        this.rotateRect = new RectF(this.stickerRect.right - iconRadius, this.stickerRect.bottom - iconRadius,
                this.stickerRect.right + iconRadius, this.stickerRect.bottom + iconRadius);

        // The control-point rects use 49, giving 98x98 squares around the same corners, larger
        // than the icon rects.
        iconRadius = 49.0f;
        this.rotateHandleRect = new RectF(this.stickerRect.right - iconRadius, this.stickerRect.bottom - iconRadius,
                this.stickerRect.right + iconRadius, this.stickerRect.bottom + iconRadius);
        this.deleteHandleRect = new RectF(this.stickerRect.left - iconRadius, this.stickerRect.top - iconRadius,
                this.stickerRect.left + iconRadius, this.stickerRect.top + iconRadius);
    }

    /**
     * Treats (xOffset, yOffset) as a drag of the rotate handle. The scale factor is the ratio of
     * the handle's new distance from the bounds centre to its current distance. For example, with
     * centre (400,600), handle (430,630) and a drag of (30,30), the distances are about 42.4 and
     * 84.9, so the factor is 2.
     */
    public final void scaleBy(float xOffset, float yOffset) {
        float xCenter = this.bounds.centerX();
        float yCenter = this.bounds.centerY();
        float x1 = this.rotateHandleRect.centerX();
        float y1 = this.rotateHandleRect.centerY();
        float x2 = x1 - xCenter;
        float y2 = y1 - yCenter;
        xOffset = (x1 + xOffset) - xCenter;
        yOffset = (y1 + yOffset) - yCenter;
        float initialLength = (float) Math.sqrt((double) ((x2 * x2) + (y2 * y2)));
        float newLength = (float) Math.sqrt((double) ((xOffset * xOffset) + (yOffset * yOffset)));
        xOffset = newLength / initialLength;

        // If the resulting width would fall below 15% of initialWidth, the step is dropped and
        // nothing changes.
        if ((this.bounds.width() * xOffset) / this.initialWidth < 0.15f) {
            return;
        }

        this.matrix.postScale(xOffset, xOffset, this.bounds.centerX(), this.bounds.centerY());// 根据中心点进行缩放
        RectUtils.scaleRect(this.bounds, xOffset);
        this.stickerRect.set(this.bounds);// bounds已经改变(缩放),stickerRect也应该跟着变
        // The margin is re-added to a fresh copy of bounds, so the border stays 25 units wide at
        // any scale.
        this.expandBorder();
        // Only offsetTo is used here, so the icon and control rects keep their sizes and simply
        // follow the new corners.
        this.rotateRect.offsetTo(this.stickerRect.right - 38.0f, this.stickerRect.bottom - 38.0f);
        this.deleteRect.offsetTo(this.stickerRect.left - 38.0f, this.stickerRect.top - 38.0f);
        this.rotateHandleRect.offsetTo(this.stickerRect.right - 49.0f, this.stickerRect.bottom - 49.0f);
        this.deleteHandleRect.offsetTo(this.stickerRect.left - 49.0f, this.stickerRect.top - 49.0f);
    }

    /**
     * Grows stickerRect by 25 on each side. Both callers apply it to a fresh copy of bounds, so
     * the margin never accumulates.
     */
    public final void expandBorder() {
        this.stickerRect.left -= 25.0f;
        this.stickerRect.right += 25.0f;
        this.stickerRect.top -= 25.0f;
        this.stickerRect.bottom += 25.0f;
    }
}
