package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Stands in for the banner view of the BannerViewPager library (com.zhpan.bannerview), which no
 * registry serves: a ViewPager2 showing the pages of adapter r, turning to the next page every
 * c().a milliseconds while the lifecycle v is started, with a row of dots drawn as c().l
 * (an nf.IndicatorOptions) describes.
 */
public class BannerViewPager extends RelativeLayout implements LifecycleEventObserver {
    /** The lifecycle that starts and stops the turning. */
    public Lifecycle v;
    /** The pages' adapter. */
    public ff.BannerAdapter r;
    /** Holds the options. */
    public final Manager p = new Manager();
    /** The pager showing the pages. */
    public final ViewPager2 o;
    private final Dots dots;
    private boolean turning;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = r == null ? 0 : r.getItemCount();
            if (count > 1) {
                o.setCurrentItem((o.getCurrentItem() + 1) % count, o.getCurrentItem() + 1 < count);
            }
            postDelayed(this, p.c().a);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        o = new ViewPager2(context);
        addView(o, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dots = new Dots(context);
        LayoutParams dotsParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dotsParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(dots, dotsParams);
        o.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                dots.invalidate();
            }
        });
    }

    /** Puts adapter r into the pager. */
    public void d() {
        o.setAdapter(r);
    }

    /** Shows items as the pages and starts turning them. */
    public void refreshData(List items) {
        r.items = items;
        r.notifyDataSetChanged();
        dots.requestLayout();
        dots.invalidate();
        if (v == null || v.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            startTurning();
        }
    }

    private void startTurning() {
        if (!turning) {
            turning = true;
            postDelayed(turn, p.c().a);
        }
    }

    private void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START && r != null && r.getItemCount() > 0) {
            startTurning();
        } else if (event == Lifecycle.Event.ON_STOP) {
            stopTurning();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            stopTurning();
            source.getLifecycle().removeObserver(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTurning();
        super.onDetachedFromWindow();
    }

    /** Holds the banner's options. */
    public static final class Manager {
        private final Options options = new Options();

        public Options c() {
            return options;
        }
    }

    /**
     * The banner's options: a, the time between pages in ms; l, the dots' look (an
     * nf.IndicatorOptions).
     */
    public static final class Options {
        public int a = 3000;
        public Object l = new nf.IndicatorOptions();
    }

    /** The row of dots, one per page, the current one in its own colour and width. */
    private final class Dots extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Dots(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            nf.IndicatorOptions look = (nf.IndicatorOptions) p.c().l;
            int height = (int) Math.max(look.normalSliderWidth, look.checkedSliderWidth) + 2 * look.sliderGap;
            setMeasuredDimension(getDefaultSize(0, widthSpec), height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = r == null ? 0 : r.getItemCount();
            if (count < 2) {
                return;
            }
            nf.IndicatorOptions look = (nf.IndicatorOptions) p.c().l;
            float width = look.checkedSliderWidth + (count - 1) * look.normalSliderWidth + (count - 1) * look.sliderGap;
            float x = (getWidth() - width) / 2f;
            float y = getHeight() / 2f;
            float radius = Math.max(look.normalSliderWidth, look.checkedSliderWidth) / 2f;
            int current = o.getCurrentItem();
            for (int k = 0; k < count; k++) {
                float w = k == current ? look.checkedSliderWidth : look.normalSliderWidth;
                paint.setColor(k == current ? look.checkedSliderColor : look.normalSliderColor);
                canvas.drawRoundRect(x, y - radius, x + w, y + radius, radius, radius, paint);
                x += w + look.sliderGap;
            }
        }
    }
}
