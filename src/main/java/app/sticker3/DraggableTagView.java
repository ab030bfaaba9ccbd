/*
 * A FrameLayout for a text tag that can be dragged, scaled and rotated. It inflates a layout
 * holding a text view, a delete button and a rotate button, and keeps the tag's text, color, font,
 * source image and rotation and scale values in public fields. onMeasure records the measured size
 * and text width, and onLayout uses them to widen the bounds around the text and to compute a
 * border rectangle and an inset inner rectangle. Touches on the group and on the rotate button go
 * to one TouchDispatcher, and a delete click goes to a ClickDispatcher, each built with this view.
 * setNeedDrawBorder shows or hides both buttons and broadcasts the selection state.
 */
package app.sticker3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.blur.ClickDispatcher;
import app.core.DensityUtils;
import touch.TouchDispatcher;

import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.view.MyTextView;

/**
 * 可拖动旋转的文字工具view
 */

public final class DraggableTagView extends FrameLayout {
    /**
     * Static, so every instance shares one value; each constructor sets it to 30, and onLayout
     * insets innerRect by it.
     */
    public static int borderPadding;
    public final Context context;
    public boolean selected = false;
    /** Set once the tag is drawn into the image; the panel's reset keeps applied tags. */
    public boolean applied;
    public final RectF innerRect;
    public final RectF borderRect;
    public int textColor;
    public String textFont;//字体文件
    /**
     * w and h hold the last measured size of the view; they are written only in onMeasure.
     */
    public int w;
    public int h;
    /**
     * Measured width of the text child, read by onLayout to find the text's horizontal middle.
     */
    public int textWidth;//文字宽度
    public final int touchSlop;
    public boolean dragging = false;
    public float touchDownX = -1.0F;
    public float touchDownY = -1.0F;
    public float lastTouchX = -1.0F;
    public float lastTouchY = -1.0F;
    public float rotation;//转动值
    public float startRotation = -1.0F;
    public float scaleY;//缩放值
    public float scaleX;
    public float startScaleX = -1.0F;
    public float startScaleY = -1.0F;
    public float startDistance = -1.0F;
    public float centerX;
    public float centerY;
    /**
     * Captured once in the constructor, before any translation is applied, so for a new view both
     * values are 0 and borderRect is shifted by that starting value.
     */
    public final float mTranslationX;//初始X
    public final float mTranslationY;//初始Y
    public final MyTextView tagText;
    public final ImageView deleteButton;
    public final ImageView rotateButton;
    public final Paint selectionPaint;
    public final Paint borderPaint;
    public final int borderColor;

    public boolean borderVisible;
    /**
     * tagResId and tagFilePath exclusive: setTagId clears the path and setTagFilePath sets the id
     * to 0.
     */
    public int tagResId;//标签文件id
    public String tagFilePath;//文件路径
    public String text;//标签文字
    public DragListener tagTouchListener;


    public final float getmTranslationX() {
        return this.mTranslationX;
    }

    public final float getmTranslationY() {
        return this.mTranslationY;
    }


    public final float getmScaleX() {
        return this.scaleX;
    }

    public final float getmScaleY() {
        return this.scaleY;
    }


    public final int getmMaxEms() {
        return 0;
    }

    public final float getmRotation() {
        return this.rotation;
    }

    public final String getTextFont() {
        return this.textFont;
    }

    public String getText() {
        return this.text;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final RectF getBorderRectF() {
        return this.borderRect;
    }

    public final int getTagResId() {
        return this.tagResId;
    }

    public final String getTagFilePath() {
        return this.tagFilePath;
    }

    protected final void onDraw(Canvas canvas) {
        getX();
        getY();
        getLeft();
        getTop();
        getRight();
        getBottom();
        super.onDraw(canvas);
    }

    /**
     * Measures normally and then records the sizes that onLayout depends on; if that throws, it
     * measures again through the superclass so a size is still set.
     */
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            w = this.getMeasuredWidth();
            h = this.getMeasuredHeight();
            this.textWidth = tagText != null ? tagText.getMeasuredWidth() : 0;
            this.setMeasuredDimension(w, h);

        } catch (Exception e) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // This is textX + textWidth / 2. For textX 40 and textWidth 100 it gives 90.
        int textMid = Math.round(tagText.getX()) + (this.textWidth >> 1);
        // Center of this view in the parent's coordinates, the midpoint of the left and right
        // edges passed in.
        this.centerX = (float) (l + r) * 0.5F;
        this.centerY = (float) (t + b) * 0.5F;
        float viewCenterX = (float) getWidth() * 0.5F;

        // How far the view's own center lies to the right of the text's middle: for width 200 the
        // center is 100, and with textMid 90 the offset is 10.
        int offset = Math.round(viewCenterX - (float) textMid);

        // Each side is widened by half the offset, so offset 10 with l 0 and r 200 gives a border
        // from -5 to 205; for a negative offset the shift rounds down, so -3 widens by -2 per
        // side.
        borderRect.set(l - (offset >> 1), t, r + (offset >> 1), b);

        borderRect.offset(this.mTranslationX, this.mTranslationY);

        // Children are laid out again inside the widened bounds, so the text and buttons follow
        // the same box as borderRect.
        super.onLayout(changed, (l - (offset >> 1)), t, (r + (offset >> 1)), b);

        // With the padding of 30, a border 210 wide and 100 tall leaves an inner rectangle 150
        // wide and 40 tall.
        this.innerRect.set(borderRect.left + (float) borderPadding, borderRect.top + (float) borderPadding, borderRect.right - (float) borderPadding, borderRect.bottom - (float) borderPadding);
    }

    public void setOnTagTouchListener(DragListener listener) {
        if (tagTouchListener != listener) {
            this.tagTouchListener = listener;
        }
    }

    /**
     * Loads the font from the app's assets; a null name is still stored but leaves the current
     * typeface in place.
     */
    public void setFont(String fontName) {
        textFont = fontName;
        if (textFont != null) {
            tagText.setTypeface(Typeface.createFromAsset(context.getAssets(), textFont));
            this.invalidate();
        }

    }

    public void setColor(int color) {
        this.textColor = color;
        tagText.setTextColor(color);
        this.invalidate();
    }

    public void setTagId(int resId) {
        this.tagResId = resId;
        this.tagFilePath = null;
        //这几种标签的文字和按钮使用不同的边距
        if (resId != R.drawable.tag22 && resId != R.drawable.tag23 && resId != R.drawable.tag24 && resId != R.drawable.tag25 && resId != R.drawable.tag26 && resId != R.drawable.tag27 && resId != R.drawable.tag30) {
            // These tags give the text 10dp above and below and 25dp at the sides, with both
            // buttons flush in their corners; the cast works because the children were inflated
            // into this FrameLayout.
            View textView = this.tagText;
            if (textView != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
                params.topMargin = DensityUtils.dpToPx(10.0F);
                params.bottomMargin = DensityUtils.dpToPx(10.0F);
                params.leftMargin = DensityUtils.dpToPx(25.0F);
                params.rightMargin = DensityUtils.dpToPx(25.0F);
                this.tagText.setLayoutParams(params);
            }

            View deleteView = this.deleteButton;
            if (deleteView != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) deleteView.getLayoutParams();
                params.topMargin = 0;
                params.leftMargin = 0;
                this.deleteButton.setLayoutParams(params);
            }

            View rotateView = this.rotateButton;
            if (rotateView != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rotateView.getLayoutParams();
                params.bottomMargin = 0;
                params.rightMargin = 0;
                this.rotateButton.setLayoutParams(params);
            }
        } else {
            // The listed tags give the text no vertical margin and only 12dp at the sides, and
            // push the delete button down 20dp and the rotate button up 20dp.
            View textView = this.tagText;
            if (textView != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
                params.topMargin = 0;
                params.bottomMargin = 0;
                params.leftMargin = DensityUtils.dpToPx(12.0F);
                params.rightMargin = DensityUtils.dpToPx(12.0F);
                this.tagText.setLayoutParams(params);
            }

            View deleteView = this.deleteButton;
            if (deleteView != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) deleteView.getLayoutParams();
                params.topMargin = DensityUtils.dpToPx(20.0F);
                params.leftMargin = 0;
                this.deleteButton.setLayoutParams(params);
            }

            View rotateView = this.rotateButton;
            if (rotateView != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rotateView.getLayoutParams();
                params.bottomMargin = DensityUtils.dpToPx(20.0F);
                params.rightMargin = 0;
                this.rotateButton.setLayoutParams(params);
            }
        }
    }

    public final void setTagFilePath(String path) {
        this.tagResId = 0;
        this.tagFilePath = path;
    }

    public final void setText(String text) {
        this.text = text;
        float oldRotation = this.rotation;
        //先转回水平再设置文字，之后恢复角度
        this.setRotation(this.rotation = -oldRotation + oldRotation);
        tagText.setText(this.text);
        this.setRotation(this.rotation += oldRotation);
        // requestLayout runs onMeasure and onLayout again, so textWidth and both rectangles follow
        // the new text.
        this.requestLayout();
        this.invalidate();
    }

    public final void setTypeface(String fontPath) {
        try {
            // The path is stored before the font is loaded, so getTextFont returns it even if
            // loading throws and the old typeface stays.
            this.textFont = fontPath;
            if (fontPath != null) {
                tagText.setTypeface(Typeface.createFromFile(fontPath));
                this.invalidate();
            }
        } catch (RuntimeException e) {
            //字体文件无法加载时保持原字体
        }
    }

    public final void setNeedDrawBorder(boolean needDraw) {
        this.borderVisible = needDraw;
        if (needDraw) {
            deleteButton.setVisibility(View.VISIBLE);
            rotateButton.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden buttons take no space in the next measure
            // and layout.
            deleteButton.setVisibility(View.GONE);
            rotateButton.setVisibility(View.GONE);
        }

        // The broadcast carries the new selection state under "isSelected" and is limited to this
        // app's own package.
        Intent intent = new Intent("is_select_view");
        intent.putExtra("isSelected", needDraw);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        this.invalidate();
    }

    public DraggableTagView(Context context) {
        super(context);
        // One dispatcher instance is shared by the group and the rotate button, so both feed the
        // same touch handling.
        TouchDispatcher touchListener = new TouchDispatcher(10, this);
        this.context = context;
        this.borderVisible = true;
        this.mTranslationX = getTranslationX();
        this.mTranslationY = getTranslationY();
        this.scaleY = 1.0F;
        this.scaleX = 1.0F;
        this.rotation = 0;
        this.touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
        // A ViewGroup skips onDraw by default; this makes the framework call it.
        this.setWillNotDraw(false);
        View root = LayoutInflater.from(this.context).inflate(R.layout.layout_tag, this);
        View child = root.findViewById(R.id.tv_tag);
        MyTextView textView = (MyTextView) child;
        tagText = textView;
        child = root.findViewById(R.id.iv_delete);
        ImageView deleteView = (ImageView) child;
        this.deleteButton = deleteView;
        child = root.findViewById(R.id.iv_rotate);
        this.rotateButton = (ImageView) child;
        this.deleteButton.setImageResource(R.drawable.sticker_delete_white);

        Bitmap rotateIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.sticker_tag_rotate);
        Matrix matrix = new Matrix();
        // The rotate icon is turned 90 degrees counterclockwise into a new bitmap, and filtering
        // smooths the result.
        matrix.postRotate(-90f);
        ImageView rotateView = this.rotateButton;
        Bitmap rotatedIcon = Bitmap.createBitmap(rotateIcon, 0, 0, rotateIcon.getWidth(), rotateIcon.getHeight(), matrix, true);
        rotateView.setImageBitmap(rotatedIcon);

        // String tags mark the group and its two buttons, so a handler receiving a view can tell
        // which one it is.
        this.setTag("DraggableViewGroup");
        this.rotateButton.setTag("iv_rotate");
        this.deleteButton.setTag("iv_delete");
        this.setOnTouchListener(touchListener);
        this.rotateButton.setOnTouchListener(touchListener);
        this.deleteButton.setOnClickListener(new ClickDispatcher(17, this));

        this.selectionPaint = new Paint();
        this.selectionPaint.setAntiAlias(true);
        this.selectionPaint.setStrokeJoin(Paint.Join.ROUND);//连接处样式：平滑
        this.selectionPaint.setStrokeCap(Paint.Cap.ROUND);//paint 笔触效果：平滑

        // Colors are ARGB ints: the selection paint is opaque green and the border color is opaque
        // black.
        this.selectionPaint.setColor(-16711936);
        // The copy inherits anti-aliasing, round joins and round caps, then gets its own stroke
        // style, width and color.
        this.borderPaint = new Paint(selectionPaint);
        this.borderColor = -16777216;
        this.borderPaint.setStyle(Paint.Style.STROKE);

        this.borderPaint.setStrokeWidth(3f);
        this.borderPaint.setColor(borderColor);
        this.textColor = -16777216;
        borderPadding = 30;
        this.innerRect = new RectF();
        this.borderRect = new RectF();
    }

}
