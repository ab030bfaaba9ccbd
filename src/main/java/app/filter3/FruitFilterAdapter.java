/*
 * Shows one list row per name in the fruit_filters string array, each with a thumbnail, label,
 * selection mask and premium badge, and builds the image processors that a selection hands to the
 * listener. The constructor fills curves with one processor per position and puts the original
 * image in thumbnail slot 0. Binding shows a cached thumbnail, or shows the original while a
 * ThumbnailLoadTask runs for an empty slot. selectFilter records the chosen row, rebinds every row
 * and passes curves.get(position) to the listener. release recycles the bitmaps, cancels every
 * started task and drops its references, after which the list reports no items.
 */
package app.filter3;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.camera.x.R;
import com.google.android.gms.internal.play_billing.s2;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

import java.util.ArrayList;

import app.colorpicker.ClickListener;
import callbacks.ImageActionCallback;
import imagefilter.BitmapProcessor;
import adjust.IntParam;
import adjust.FloatParam;
import adjust.ToneCurves;
import curve.CurvePoint;

public final class FruitFilterAdapter extends BaseListAdapter implements FilterItem {
    public Context context;
    public ImageActionCallback listener;
    public Bitmap originalBitmap;
    /**
     * Thumbnails indexed like filterNames. A null slot means no thumbnail yet, and
     * onBindViewHolder then starts a load task for that position.
     */
    public Bitmap[] filterBitmaps;
    public String[] filterNames;
    /**
     * Untyped list of BitmapProcessor entries indexed by list position. selectFilter casts entries
     * back to BitmapProcessor.
     */
    public ArrayList curves = new ArrayList();
    /**
     * -1 matches no position, so no row shows the selection mask until selectFilter is called.
     */
    public int selectedIndex = -1;
    public ImageView previewView;
    public FrameLayout container;
    public ThumbnailLoadTask loadTask;
    private final ArrayList<ThumbnailLoadTask> loadTasks = new ArrayList<ThumbnailLoadTask>();

    public FruitFilterAdapter(Context context2, Bitmap originalBitmap2, ImageActionCallback listener2) {
        this.context = context2;
        this.originalBitmap = originalBitmap2;
        this.listener = listener2;
        // The name count sets both the item count and the thumbnail array size. The array needs at
        // least one entry because slot 0 is written next.
        this.filterNames = context2.getResources().getStringArray(R.array.fruit_filters);
        this.filterBitmaps = new Bitmap[this.filterNames.length];
        // Because slot 0 is non-null, binding position 0 never starts a load task while
        // originalBitmap is non-null.
        this.filterBitmaps[0] = this.originalBitmap;
        // One processor per preset; index 0 is the original image and gets none
        for (int i = 0; i < 6; i++) {
            ArrayList arrayList = this.curves;
            BitmapProcessor bitmapProcessor = null;
            
           // Each branch builds a ToneCurves from four point arrays and wraps it in a new
           // BitmapProcessor, passing null for the slots it leaves out. Every point array starts
           // at (0, 0), ends at (255, 255) and has ascending first values.
           if (i == 1) 
            {
                CurvePoint[] curvePoints = new CurvePoint[8];
                curvePoints[0] = new CurvePoint(0.0f, 0.0f);
                curvePoints[1] = new CurvePoint(34.0f, 6.0f);
                curvePoints[2] = new CurvePoint(69.0f, 23.0f);
                curvePoints[3] = new CurvePoint(100.0f, 58.0f);
                curvePoints[4] = new CurvePoint(150.0f, 154.0f);
                curvePoints[5] = new CurvePoint(176.0f, 196.0f);
                curvePoints[6] = new CurvePoint(207.0f, 233.0f);
                curvePoints[7] = new CurvePoint(255.0f, 255.0f);
                ToneCurves toneCurves = new ToneCurves(curvePoints, null, null, null);
                BitmapProcessor bitmapProcessor2 = new BitmapProcessor();
                bitmapProcessor2.addFilter(toneCurves);
                bitmapProcessor = bitmapProcessor2;
            }
            else 
            {
                // This is the only preset with more than one filter: after the curve come an
                // IntParam of 30 and a FloatParam of 1.0, in that order.
                if (i == 2) {
                    ToneCurves toneCurves2 = new ToneCurves(null, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(86.0f, 34.0f), new CurvePoint(117.0f, 41.0f), new CurvePoint(146.0f, 80.0f), new CurvePoint(170.0f, 151.0f), new CurvePoint(200.0f, 214.0f), new CurvePoint(225.0f, 242.0f), new CurvePoint(255.0f, 255.0f)}, null, null);
                    BitmapProcessor bitmapProcessor3 = new BitmapProcessor();
                    bitmapProcessor3.addFilter(toneCurves2);
                    IntParam intParam = new IntParam();
                    intParam.value = 30;
                    bitmapProcessor3.addFilter(intParam);
                    FloatParam floatParam = new FloatParam();
                    floatParam.value = 1.0f;
                    bitmapProcessor3.addFilter(floatParam);
                    bitmapProcessor = bitmapProcessor3;
                } else if (i == 3) {
                    // Fills all four slots, with five, five, six and seven points respectively.
                    ToneCurves toneCurves3 = new ToneCurves(new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(80.0f, 43.0f), new CurvePoint(149.0f, 102.0f), new CurvePoint(201.0f, 173.0f), new CurvePoint(255.0f, 255.0f)}, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(125.0f, 147.0f), new CurvePoint(177.0f, 199.0f), new CurvePoint(213.0f, 228.0f), new CurvePoint(255.0f, 255.0f)}, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(57.0f, 76.0f), new CurvePoint(103.0f, 130.0f), new CurvePoint(167.0f, 192.0f), new CurvePoint(211.0f, 229.0f), new CurvePoint(255.0f, 255.0f)}, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(38.0f, 62.0f), new CurvePoint(75.0f, 112.0f), new CurvePoint(116.0f, 158.0f), new CurvePoint(171.0f, 204.0f), new CurvePoint(212.0f, 233.0f), new CurvePoint(255.0f, 255.0f)});
                    BitmapProcessor bitmapProcessor4 = new BitmapProcessor();
                    bitmapProcessor4.addFilter(toneCurves3);
                    bitmapProcessor = bitmapProcessor4;
                } else if (i == 4) {
                    // Only the fourth slot is set, with one interior point at (165, 114).
                    ToneCurves toneCurves4 = new ToneCurves(null, null, null, new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(165.0f, 114.0f), new CurvePoint(255.0f, 255.0f)});
                    BitmapProcessor bitmapProcessor5 = new BitmapProcessor();
                    bitmapProcessor5.addFilter(toneCurves4);
                    bitmapProcessor = bitmapProcessor5;
                } else if (i == 5) {
                    CurvePoint[] curvePoints2 = new CurvePoint[3];
                    curvePoints2[0] = new CurvePoint(0.0f, 0.0f);
                    curvePoints2[1] = new CurvePoint(174.0f, 109.0f);
                    curvePoints2[2] = new CurvePoint(255.0f, 255.0f);
                    CurvePoint[] curvePoints3 = new CurvePoint[4];
                    curvePoints3[0] = new CurvePoint(0.0f, 0.0f);
                    curvePoints3[1] = new CurvePoint(70.0f, 114.0f);
                    curvePoints3[2] = new CurvePoint(157.0f, 145.0f);
                    curvePoints3[3] = new CurvePoint(255.0f, 255.0f);
                    CurvePoint[] curvePoints4 = new CurvePoint[3];
                    curvePoints4[0] = new CurvePoint(0.0f, 0.0f);
                    curvePoints4[1] = new CurvePoint(109.0f, 138.0f);
                    curvePoints4[2] = new CurvePoint(255.0f, 255.0f);
                    CurvePoint[] curvePoints5 = new CurvePoint[3];
                    curvePoints5[0] = new CurvePoint(0.0f, 0.0f);
                    curvePoints5[1] = new CurvePoint(113.0f, 152.0f);
                    curvePoints5[2] = new CurvePoint(255.0f, 255.0f);
                    ToneCurves toneCurves5 = new ToneCurves(curvePoints2, curvePoints3, curvePoints4, curvePoints5);
                    BitmapProcessor bitmapProcessor6 = new BitmapProcessor();
                    bitmapProcessor6.addFilter(toneCurves5);
                    bitmapProcessor = bitmapProcessor6;
                }
            }
            // Adding null as well keeps curves.get(position) aligned with list positions.
            arrayList.add(bitmapProcessor);
        }
    }

    @Override
    public final void release() {
        // filterBitmaps[0] is the same object as originalBitmap, so this loop recycles the
        // original first. The isRecycled test further down then stops a second recycle call on it.
        try {
            if (this.filterBitmaps != null) {
                for (Bitmap bitmap : this.filterBitmaps) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                this.filterBitmaps = null;
            }
        } catch (Exception unused) {
        }
        if (this.curves != null) {
            for (int i = 0; i < this.curves.size(); i++) {
                this.curves.remove(i);
            }
            this.curves.clear();
            this.curves = null;
        }
        if (this.filterNames != null) {
            for (String str : this.filterNames) {
            }
            this.filterNames = null;
        }
        try {
            if (this.originalBitmap != null && !this.originalBitmap.isRecycled()) {
                this.originalBitmap.recycle();
                this.originalBitmap = null;
            }
        } catch (Exception unused2) {
        }
        if (this.loadTask != null) {
            // This field only holds the task started by the most recent bind; every started task
            // is also kept in loadTasks and cancelled below.
            this.loadTask.cancel(true);
        }
        for (ThumbnailLoadTask task : this.loadTasks) {
            task.cancel(true);
        }
        this.loadTasks.clear();
        this.context = null;
        this.listener = null;
        this.previewView = null;
        this.container = null;
    }

    @Override
    public final int getItemCount() {
        // Returns 0 once release has cleared filterNames. From then on, selectFilter also rejects
        // every position.
        if (this.filterNames != null) {
            return this.filterNames.length;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(final BaseViewHolder absViewHolder, int i) {
        // The cast holds because onCreateViewHolder below always returns a FilterItemViewHolder.
        final FilterItemViewHolder filterItemViewHolder = (FilterItemViewHolder) absViewHolder;
        // Position 0 gets its own selected drawable, and any other selected position gets the
        // shared mask. Example: after selectFilter(3), row 3 shows item_filters_selected_mask and
        // every other row hides its mask.
        if (this.selectedIndex == i) {
            if (i == 0) {
                filterItemViewHolder.selectionMask.setImageResource(R.drawable.item_no_filters_selected);
            } else {
                filterItemViewHolder.selectionMask.setImageResource(R.drawable.item_filters_selected_mask);
            }
            filterItemViewHolder.selectionMask.setVisibility(View.VISIBLE);
        } else {
            filterItemViewHolder.selectionMask.setVisibility(View.GONE);
        }
        // Premium badge on items past the first two unless ads are removed or a subscription is active
        if (i > 1) {
            // Either preference set to true hides the badge. Both default to false, so with
            // neither key stored, rows from position 2 up show it.
            if (PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("is_prime_month", false)) {
                filterItemViewHolder.primeIcon.setVisibility(View.GONE);
            } else {
                filterItemViewHolder.primeIcon.setVisibility(View.VISIBLE);
            }
        } else {
            filterItemViewHolder.primeIcon.setVisibility(View.GONE);
        }
        // After release both arrays are null, so only the mask and badge state are updated and no
        // thumbnail, label or click listener is set.
        if (this.filterBitmaps != null && this.filterNames != null) {
            // An empty slot shows the original as a placeholder and starts a task, built with the
            // adapter, holder, position and the value 0, and executed with the position. Binding
            // the same still-empty slot again starts another task.
            if (this.filterBitmaps[i] == null) {
                filterItemViewHolder.thumbnail.setImageBitmap(this.originalBitmap);
                this.loadTask = new ThumbnailLoadTask(this, filterItemViewHolder, i, 0);
                this.loadTask.execute(new Integer[]{Integer.valueOf(i)});
                this.loadTasks.add(this.loadTask);
            } else {
                filterItemViewHolder.thumbnail.setImageBitmap(this.filterBitmaps[i]);
            }
            filterItemViewHolder.label.setText(this.filterNames[i]);
            filterItemViewHolder.thumbnail.setOnClickListener(new ClickListener(this, i, 7));
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The returned row view must contain the icon, text, mask and prime_icon ids looked up
        // below.
        View inflate = s2.f(viewGroup, R.layout.item_filters_with_mask, viewGroup, false);
        FilterItemViewHolder filterItemViewHolder = new FilterItemViewHolder(inflate);
        FrameLayout frameLayout = inflate.findViewById(R.id.layout);
        filterItemViewHolder.thumbnail = inflate.findViewById(R.id.icon);
        filterItemViewHolder.label = inflate.findViewById(R.id.text);
        filterItemViewHolder.selectionMask = inflate.findViewById(R.id.mask);
        filterItemViewHolder.primeIcon = (ImageView) inflate.findViewById(R.id.prime_icon);
        return filterItemViewHolder;
    }

    /**
     * Positions outside 0 to getItemCount() - 1 return false and change nothing. Otherwise
     * selectedIndex is set before notifyDataSetChanged so that every rebind sees it, and the
     * listener gets onReset before onFruitFilterSelected.
     */
    public final boolean selectFilter(int position) {
        if (position >= 0 && position < getItemCount()) {
            try {
                this.selectedIndex = position;
                notifyDataSetChanged();
                if (this.previewView != null) {
                    this.previewView.setVisibility(View.VISIBLE);
                }
                if (this.container != null) {
                    this.container.setVisibility(View.VISIBLE);
                }
                if (this.listener != null) {
                    this.listener.onReset();
                    // curves has six entries, so get succeeds only for positions 0 to 5. A larger
                    // position throws, and the catch returns false after selectedIndex and the
                    // views have already changed. Position 0 passes a null processor. Example:
                    // selectFilter(4) passes the processor whose curve sets only the fourth slot.
                    this.listener.onFruitFilterSelected((BitmapProcessor) this.curves.get(position), position, this.filterNames[position]);
                }
                return true;
            } catch (Exception unused) {
                return false;
            }
        }
        return false;
    }
}
