/*
 * Builds one row's filtered thumbnail on a background thread for one of three adapters, picked by
 * mode: 0 runs a FruitFilterAdapter curve processor, 1 a PhotoProcessing effect for a
 * VintageFilterAdapter, and any other value a cached BitmapFilter of the shop FilterAdapter.
 * doInBackground returns the bitmap, or null on failure. onPostExecute stores a non-null result in
 * the owner's filterBitmaps at this position and shows it in the holder. Owner, holder and mode
 * must match, since both methods cast by mode.
 */
package app.filter3;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.brinelin.imageeditlibrary.editimage.fliter.PhotoProcessing;

import app.filter.shop.FilterAdapter;
import app.filter.shop.FilterItemHolder;
import recycler.BaseListAdapter;
import recycler.BaseViewHolder;
import effects.BitmapFilter;
import imagefilter.BitmapProcessor;

import java.util.ArrayList;

public final class ThumbnailLoadTask extends AsyncTask {
    public final BaseListAdapter owner;
    public final BaseViewHolder holder;
    public final int position;

    public final int mode;

    /**
     * position indexes the owner's bitmap cache and, in mode 0, its curve list; the execute
     * arguments are read only by mode 1 and the default case.
     */
    public ThumbnailLoadTask(BaseListAdapter owner, BaseViewHolder holder, int position, int m) {
        mode = m;
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (mode) {
            case 0:
                Integer[] numArr = (Integer[]) objArr;
                FruitFilterAdapter adapter = (FruitFilterAdapter) owner;
                Bitmap result = null;
                try {
                    ArrayList curves = adapter.curves;
                    if (curves == null) {
                        return null;
                    }
                    // curves.get throws when position is past the end of the list, and the outer
                    // catch turns that into null.
                    BitmapProcessor processor = (BitmapProcessor) curves.get(position);
                    if (processor == null) {
                        return null;
                    }
                    Bitmap originalBitmap = adapter.originalBitmap;
                    if (originalBitmap == null) {
                        return null;
                    }
                    if (originalBitmap.isRecycled()) {
                        return null;
                    }
                    try {
                        // A failure inside the processor, including running out of memory, leaves
                        // result null.
                        result = processor.process(Bitmap.createBitmap(adapter.originalBitmap));
                    } catch (Exception | OutOfMemoryError ignored) {
                    }
                    return result;
                } catch (Exception ignored) {
                    return null;
                }
            case 1:
                Integer[] numArr2 = (Integer[]) objArr;
                VintageFilterAdapter adapter2 = (VintageFilterAdapter) owner;
                if (adapter2.originalBitmap == null || adapter2.originalBitmap.isRecycled()) {
                    return null;
                }
                // In this mode the first execute argument is the effect number, not the row
                // position.
                int effect = numArr2[0];
                try {
                    // The effect runs on a mutable ARGB_8888 copy; Bitmap.copy returns null when
                    // that copy cannot be made, which gives null here.
                    Bitmap copy = adapter2.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    if (copy != null) {
                        return PhotoProcessing.a(effect, copy);
                    }
                    return null;
                } catch (Exception | OutOfMemoryError ignored2) {
                    return null;
                }
            default:
                Integer[] numArr3 = (Integer[]) objArr;
                FilterAdapter adapter3 = (FilterAdapter) owner;
                if (adapter3.originalBitmap != null && !adapter3.originalBitmap.isRecycled() && adapter3.effectCache != null) {
                    // The first execute argument keys the effect cache; a missing entry makes
                    // apply throw on null, and the catch returns null.
                    Integer filterIndex = numArr3[0];
                    int intValue = filterIndex.intValue();
                    try {
                        return ((BitmapFilter) adapter3.effectCache.get(filterIndex)).apply(adapter3.originalBitmap);
                    } catch (Exception ignored3) {
                    }
                }
                return null;
        }
    }

    /**
     * A null result changes nothing, so the row keeps its previous image; a null filterBitmaps in
     * the owner drops the bitmap without showing it.
     */
    @Override
    public final void onPostExecute(Object obj) {
        switch (mode) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                if (bitmap != null) {
                    Bitmap[] bitmapArr = ((FruitFilterAdapter) owner).filterBitmaps;
                    if (bitmapArr != null) {
                        bitmapArr[position] = bitmap;
                        ((FilterItemViewHolder) holder).thumbnail.setImageBitmap(bitmap);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Bitmap bitmap2 = (Bitmap) obj;
                if (bitmap2 != null) {
                    Bitmap[] bitmapArr2 = ((VintageFilterAdapter) owner).filterBitmaps;
                    if (bitmapArr2 != null) {
                        bitmapArr2[position] = bitmap2;
                        ((VintageItemHolder) holder).icon.setImageBitmap(bitmap2);
                        return;
                    }
                    return;
                }
                return;
            default:
                Bitmap bitmap3 = (Bitmap) obj;
                if (bitmap3 != null) {
                    Bitmap[] bitmapArr3 = ((FilterAdapter) owner).filterBitmaps;
                    if (bitmapArr3 != null) {
                        // The cache slot is written before the image is set; position must fall
                        // within the array, or this throws on the main thread.
                        bitmapArr3[position] = bitmap3;
                        ((FilterItemHolder) holder).icon.setImageBitmap(bitmap3);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
