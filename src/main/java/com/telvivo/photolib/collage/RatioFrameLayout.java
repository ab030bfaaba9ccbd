/*
 * Sizes a FrameLayout to the largest box of a given width-to-height ratio that fits the space it
 * is measured with, then measures each child to exactly that box. setRatio stores the ratio and
 * resets the layout params so the next measure pass applies it. When broadcastPending is set, the
 * next onLayout reads the background choice from the hosting PuzzleActivity, sends one broadcast
 * limited to this package, and clears the flag.
 */
package com.telvivo.photolib.collage;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class RatioFrameLayout extends FrameLayout {
    /**
     * Width divided by height; 0 leaves the measured size unchanged.
     */
    public float ratio;
    /**
     * One-shot request consumed by onLayout; it stays set until a layout happens with a
     * PuzzleActivity context.
     */
    public boolean broadcastPending = false;

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public float getRatio(){
    	return ratio;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top,
                           int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Gửi broadcast nền sau khi layout hoàn tất
        if (broadcastPending && getContext() != null && getContext() instanceof PuzzleActivity) {
            PuzzleActivity activity = (PuzzleActivity) getContext();
            if (activity.backgroundType != 0) { // khác 0 là màu
                Intent intent = new Intent("receiver_background_set_color");
                intent.putExtra("position", activity.colorPosition);
                intent.putExtra("bgColor", activity.backgroundColor);
                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);
            } else { // 0 là ảnh
                Intent intent = new Intent("receiver_background_set_fill");
                intent.putExtra("position", activity.fillPosition);
                intent.putExtra("filePath", activity.fillPath);
                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);
            }
            // Cleared only after sending, so later layout passes send nothing until the flag is
            // set again.
            broadcastPending = false;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 1. Lấy kích thước vùng có sẵn
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // 2. Tính toán kích thước mới dựa trên tỉ lệ (ratio)
        int ratioHeight = height;
        int ratioWidth = width;
        float ratio = getRatio();
        int side;

        // A box narrower than the ratio keeps its width and a wider one keeps its height; with
        // ratio 0 and positive sizes the test is false, so side is the height but goes unused.
        if ((width * 1.0f) / height <= ratio) {
            side = width;
        } else {
            side = height;
        }

        // Example: 600x1000 with ratio 0.75 gives 0.6 <= 0.75, so the width stays 600 and the
        // height becomes round(600/0.75) = 800; 1000x800 with ratio 1 gives 1.25 > 1, so both
        // sides become 800.
        if (ratio != 0) {
            if ((width * 1.0f) / height <= ratio) {
                ratioHeight = Math.round(side * 1.0f / ratio);
                ratioWidth = side;
            } else if (side == height) {
                ratioWidth = Math.round(ratio * side);
                ratioHeight = side;
            }
        }

        // 3. Quan trọng: Thiết lập lại kích thước cho chính FrameLayout này
        setMeasuredDimension(ratioWidth, ratioHeight);

        // 4. Quan trọng: Đo lại các con theo kích thước kết quả trên
        int childCount = getChildCount();
        if (childCount > 0) {
            // EXACTLY specs force each child to fill the ratio box, whatever size super.onMeasure
            // gave it.
            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);
                int widthSpec = MeasureSpec.makeMeasureSpec(ratioWidth, MeasureSpec.EXACTLY);
                int heightSpec = MeasureSpec.makeMeasureSpec(ratioHeight, MeasureSpec.EXACTLY);
                childView.measure(widthSpec, heightSpec);
            }
        }
    }
    
    public void setRatio(float ratio) {
    	this.ratio = ratio;
        
        // Needs FrameLayout layout params already supplied by a parent; setLayoutParams requests a
        // new layout, which is what reruns onMeasure with the new ratio, while invalidate only
        // redraws.
        LayoutParams params = (LayoutParams) getLayoutParams();
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        
        // Yêu cầu vẽ lại
        invalidate();
    }

}
