/*
 * Backs a list of overlay thumbnails drawn over one source bitmap, in a halo mode (mode 1) or an
 * art mode (any other value). When the mode's directory is ready, the constructor reads its sorted
 * overlay file names into assetFiles behind an empty slot for "Original" and derives the decode
 * sample size. Binding a row sets its selection mask and premium badge, composes the overlay onto
 * the source through buildThumbnail or buildPreviewThumbnail, and attaches a ClickListener
 * carrying the position. release recycles the source bitmap and nulls the adapter's references,
 * after which getItemCount returns 0.
 */
package app.filter3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.camera.x.R;
import com.google.android.gms.internal.play_billing.s2;

import app.background.FilterAssets;
import app.colorpicker.ClickListener;
import callbacks.ImageActionCallback;
import f1.BaseListAdapter;
import recycler.BaseViewHolder;

import java.io.File;
import java.util.Arrays;

public final class FilterAdapter extends BaseListAdapter implements FilterItem {
    public Context context;
    public Resources resources;

    /**
     * Sorted overlay file names, shifted one slot so index i lines up with filterNames[i]; slot 0
     * is empty because position 0 shows the untouched source. Stays null when the directory is not
     * ready or is empty, and binding then sets no thumbnail, label or listener.
     */
    public String[] assetFiles;

    /**
     * Bitmap handed in by the caller; release recycles it, so the caller must not draw it once
     * release has run.
     */
    public Bitmap sourceBitmap;

    public BitmapDrawable cachedDrawable;

    public ImageActionCallback callback;
    public String[] filterNames;
    /**
     * Position whose selection mask is shown; -1 marks no row, and this class only ever sets it to
     * -1.
     */
    public int selectedIndex = -1;

    public ImageView previewView;

    public FrameLayout frameLayout;

    /**
     * Used as BitmapFactory inSampleSize when decoding overlay files; a value of 1 or less decodes
     * at full size.
     */
    public final int sampleSize;
    /**
     * The constructor tests for 1, while the row methods test for 0: mode 0 binds FilterViewHolder
     * rows through buildThumbnail, and every other mode binds FruitItemHolder rows through
     * buildPreviewThumbnail.
     */
    public final int mode;

    public FilterAdapter(Context context, Bitmap bitmap, ImageActionCallback imageActionCallback, int i) {
        this.mode = i;
        // Mode 1 lists the halo overlays, any other mode the art overlays
        if (i != 1) {
            // Thirteen labels; getItemCount returns this length, so the row count is fixed by the
            // names and not by how many overlay files exist.
            this.filterNames = new String[]{"Original", "Autumn", "Layering", "Pattern", "Contrast", "Violet", "Pattern2", "RockPattern", "Angsa", "Pasir", "Smooth", "Relief", "AquaBlue"};
            this.selectedIndex = -1;
            this.context = context;
            this.resources = context.getResources();
            this.sourceBitmap = bitmap;
            this.callback = imageActionCallback;
            String getArtFilterPath = FilterAssets.getArtFilterPath(context.getApplicationContext());
            if (FilterAssets.isArtFilterReady(context)) {
                // File.list returns null when the path is not a readable directory; that case and
                // an empty directory both leave assetFiles null.
                String[] list = new File(getArtFilterPath).list();
                if (list != null && list.length > 0) {
                    // File.list guarantees no order, so sorting is what keeps the position-to-file
                    // mapping the same from run to run.
                    Arrays.sort(list);
                    String[] strArr = new String[(list.length + 1)];
                    this.assetFiles = strArr;
                    // Every name moves one slot right so overlay files start at position 1.
                    // Example: files [b.png, a.png] sort and become ["", a.png, b.png].
                    System.arraycopy(list, 0, strArr, 1, list.length);
                    this.assetFiles[0] = "";
                }
            }
            DisplayMetrics displayMetrics = this.resources.getDisplayMetrics();
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46.0f, displayMetrics);
            // 60dp in pixels, truncated, then divided by 320 and truncated again. Example: at
            // density 3.0, 60dp is 180px and 180/320 gives 0, which decodes at full size; the
            // result reaches 1 only once 60dp reaches 320px, a density of about 5.33.
            this.sampleSize = (int) ((((float) ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0f, displayMetrics))) * 1.0f) / 320.0f);
        } else {
            this.filterNames = new String[]{"Original", "H1", "H2", "H3", "H4", "H5", "H6", "H7", "H8", "H9", "H10", "H11", "H12"};
            this.selectedIndex = -1;
            this.context = context;
            this.resources = context.getResources();
            this.callback = imageActionCallback;
            this.sourceBitmap = bitmap;
            String getHaloFilterPath = FilterAssets.getHaloFilterPath(context.getApplicationContext());
            if (FilterAssets.isHaloFilterReady(context)) {
                String[] list2 = new File(getHaloFilterPath).list();
                if (list2 != null && list2.length > 0) {
                    Arrays.sort(list2);
                    String[] strArr2 = new String[(list2.length + 1)];
                    this.assetFiles = strArr2;
                    System.arraycopy(list2, 0, strArr2, 1, list2.length);
                    this.assetFiles[0] = "";
                }
            }
            DisplayMetrics displayMetrics2 = this.resources.getDisplayMetrics();
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46.0f, displayMetrics2);
            // Same formula with 800 as the divisor: 180px at density 3.0 again gives 0, and a
            // value of 1 needs 60dp to reach 800px, a density of about 13.3.
            this.sampleSize = (int) ((((float) ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0f, displayMetrics2))) * 1.0f) / 800.0f);
        }
    }

    /**
     * Both branches return the label count, 13, or 0 once release has nulled filterNames.
     */
    @Override
    public final int getItemCount() {
        String[] strArr;
        if (this.mode != 1) {
            strArr = this.filterNames;
            if (strArr == null) {
                return 0;
            }
        } else {
            strArr = this.filterNames;
            if (strArr == null) {
                return 0;
            }
        }
        return strArr.length;
    }

    /**
     * Both branches obtain a row view for item_filters_with_mask and fill the holder's four views
     * from it. Mode 0 yields a FilterViewHolder and any other mode a FruitItemHolder, which
     * onBindViewHolder casts back using the same test.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (this.mode == 0) {
            View view = s2.f(viewGroup, R.layout.item_filters_with_mask, viewGroup, false);
            FilterViewHolder filterViewHolder = new FilterViewHolder(view);
            FrameLayout itemLayout = view.findViewById(R.id.layout);
            filterViewHolder.thumbnail = view.findViewById(R.id.icon);
            filterViewHolder.label = view.findViewById(R.id.text);
            filterViewHolder.selectionMask = view.findViewById(R.id.mask);
            filterViewHolder.primeIcon = (ImageView) view.findViewById(R.id.prime_icon);
            return filterViewHolder;
        }
        View view2 = s2.f(viewGroup, R.layout.item_filters_with_mask, viewGroup, false);
        FruitItemHolder fruitItemHolder = new FruitItemHolder(view2);
        FrameLayout itemLayout2 = view2.findViewById(R.id.layout);
        fruitItemHolder.icon = view2.findViewById(R.id.icon);
        fruitItemHolder.text = view2.findViewById(R.id.text);
        fruitItemHolder.mask = view2.findViewById(R.id.mask);
        fruitItemHolder.primeIcon = (ImageView) view2.findViewById(R.id.prime_icon);
        return fruitItemHolder;
    }

    /**
     * The holder cast follows the same mode test as onCreateViewHolder; if the two tests ever
     * differ, the cast throws.
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        if (this.mode == 0) {
            FilterViewHolder filterViewHolder = (FilterViewHolder) baseViewHolder;
            // Position 0, the untouched source, gets its own selected drawable; every other
            // position shares the overlay mask.
            if (this.selectedIndex == i) {
                if (i == 0) {
                    filterViewHolder.selectionMask.setImageResource(R.drawable.item_no_filters_selected);
                } else {
                    filterViewHolder.selectionMask.setImageResource(R.drawable.item_filters_selected_mask);
                }
                filterViewHolder.selectionMask.setVisibility(View.VISIBLE);
            } else {
                filterViewHolder.selectionMask.setVisibility(View.GONE);
            }
            // Positions 0 and 1 never show the premium badge. From position 2 up, the badge shows
            // unless the is_remove_ad or is_prime_month preference is true.
            if (i > 1) {
                if (PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean(
                        "is_remove_ad",
                        false
                ) || PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean(
                        "is_prime_month",
                        false
                )) {
                    filterViewHolder.primeIcon.setVisibility(View.GONE);
                } else {
                    filterViewHolder.primeIcon.setVisibility(View.VISIBLE);
                }
            } else {
                filterViewHolder.primeIcon.setVisibility(View.GONE);
            }
            // With either array null, the row keeps only its mask and badge, with no thumbnail,
            // label or click listener.
            if (this.filterNames != null && this.assetFiles != null) {
                if (i != 0) {
                    // buildThumbnail returns null on any caught exception, and a null bitmap
                    // clears the image.
                    filterViewHolder.thumbnail.setImageBitmap(buildThumbnail(i));
                } else {
                    // Position 0 shows the source bitmap itself; when it is null or recycled, the
                    // view keeps whatever image it had before.
                    Bitmap bitmap = this.sourceBitmap;
                    if (bitmap != null && !bitmap.isRecycled()) {
                        filterViewHolder.thumbnail.setImageBitmap(this.sourceBitmap);
                    }
                }
                filterViewHolder.label.setText(this.filterNames[i]);
                // The listener receives this adapter, the position and the code 6; the other
                // branch passes 8.
                filterViewHolder.thumbnail.setOnClickListener(new ClickListener(this, i, 6));
                return;
            }
            return;
        }
        FruitItemHolder fruitItemHolder = (FruitItemHolder) baseViewHolder;
        // Unlike the mode 0 branch, this one swallows any Exception or OutOfMemoryError, so a
        // failure leaves the row partly bound instead of crashing.
        try {
            if (this.selectedIndex == i) {
                if (i == 0) {
                    fruitItemHolder.mask.setImageResource(R.drawable.item_no_filters_selected);
                } else {
                    fruitItemHolder.mask.setImageResource(R.drawable.item_filters_selected_mask);
                }
                fruitItemHolder.mask.setVisibility(View.VISIBLE);
            } else {
                fruitItemHolder.mask.setVisibility(View.GONE);
            }
            if (i > 1) {
                if (!PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean(
                        "is_remove_ad",
                        false
                ) && !PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean(
                        "is_prime_month",
                        false
                )) {
                    fruitItemHolder.primeIcon.setVisibility(View.VISIBLE);
                } else {
                    fruitItemHolder.primeIcon.setVisibility(View.GONE);
                }
            } else {
                fruitItemHolder.primeIcon.setVisibility(View.GONE);
            }
            if (this.filterNames != null && this.assetFiles != null) {
                if (i != 0) {
                    // buildPreviewThumbnail reads its file from the halo directory and returns
                    // null on any caught exception, which clears the icon.
                    fruitItemHolder.icon.setImageBitmap(buildPreviewThumbnail(i));
                } else {
                    Bitmap bitmap2 = this.sourceBitmap;
                    if (bitmap2 != null && !bitmap2.isRecycled()) {
                        fruitItemHolder.icon.setImageBitmap(this.sourceBitmap);
                    }
                }
                fruitItemHolder.text.setText(this.filterNames[i]);
                fruitItemHolder.icon.setOnClickListener(new ClickListener(this, i, 8));
            }
        } catch (Exception ignored) {
        } catch (OutOfMemoryError ignored) {
        }
    }

    /**
     * Both branches run the same steps: drop both arrays, recycle the source bitmap, then null the
     * drawable, context, resources, callback and views.
     */
    @Override
    public final void release() {
        if (this.mode != 1) {
            this.assetFiles = null;
            String[] strArr = this.filterNames;
            if (strArr != null) {
                for (String str : strArr) {
                }
                this.filterNames = null;
            }
            try {
                Bitmap bitmap = this.sourceBitmap;
                // Only a live bitmap is recycled and nulled, while an already recycled one stays
                // referenced; the catch lets the remaining references still be cleared if
                // recycling throws.
                if (bitmap != null && !bitmap.isRecycled()) {
                    this.sourceBitmap.recycle();
                    this.sourceBitmap = null;
                }
            } catch (Exception ignored) {
            }
            this.cachedDrawable = null;
            this.context = null;
            this.resources = null;
            this.callback = null;
            this.previewView = null;
            this.frameLayout = null;
            return;
        }
        this.assetFiles = null;
        String[] strArr2 = this.filterNames;
        if (strArr2 != null) {
            for (String str2 : strArr2) {
            }
            this.filterNames = null;
        }
        try {
            Bitmap bitmap2 = this.sourceBitmap;
            if (bitmap2 != null && !bitmap2.isRecycled()) {
                this.sourceBitmap.recycle();
                this.sourceBitmap = null;
            }
        } catch (Exception ignored) {
        }
        this.cachedDrawable = null;
        this.context = null;
        this.resources = null;
        this.callback = null;
        this.previewView = null;
        this.frameLayout = null;
    }

    // Draws the art overlay at position i semi-transparently over a copy of the source bitmap
    public Bitmap buildThumbnail(int i) {
        Bitmap bitmap;
        Bitmap decodeFile;
        Bitmap bitmap2;
        try {
            // Any exception from here on, such as a bad index or a failed decode, ends in the
            // catch and returns null.
            Bitmap bitmap3 = this.sourceBitmap;
            if (bitmap3 == null || bitmap3.isRecycled()) {
                bitmap = null;
            } else {
                bitmap = Bitmap.createBitmap(this.sourceBitmap);
            }
            Canvas canvas2 = new Canvas(bitmap);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Values above 1 shrink the decoded overlay on each side, which saves memory before it
            // is scaled again below.
            options.inSampleSize = this.sampleSize;
            // assetFiles[i] must exist; if the directory held fewer files than there are names,
            // this index throws and the method returns null.
            decodeFile = BitmapFactory.decodeFile(
                    FilterAssets.getArtFilterPath(this.context.getApplicationContext()) + File.separator + this.assetFiles[i],
                    options
            );
            Paint paint = new Paint();
            // Alpha 90 out of 255 draws the overlay at about 35% opacity.
            paint.setAlpha(90);
            // The overlay is scaled to a square whose side is the source's longer edge, so it
            // covers the whole canvas and the excess is clipped. Example: a 200x150 source gets a
            // 200x200 overlay, and its bottom 50 rows fall outside the canvas.
            if (this.sourceBitmap.getWidth() > this.sourceBitmap.getHeight()) {
                bitmap2 = Bitmap.createScaledBitmap(
                        decodeFile,
                        this.sourceBitmap.getWidth(),
                        this.sourceBitmap.getWidth(),
                        true
                );
            } else {
                bitmap2 = Bitmap.createScaledBitmap(
                        decodeFile,
                        this.sourceBitmap.getHeight(),
                        this.sourceBitmap.getHeight(),
                        true
                );
            }
            Rect rect = new Rect();
            Bitmap bitmap4 = this.sourceBitmap;
            if (bitmap4 != null && !bitmap4.isRecycled()) {
                rect.set(0, 0, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight());
                // The source is drawn first at full opacity so that the overlay blends on top of
                // it.
                canvas2.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, null);
            }
            if (bitmap2 != null && !bitmap2.isRecycled()) {
                canvas2.drawBitmap(bitmap2, 0.0f, 0.0f, paint);
            }
            // Only the scaled overlay is recycled here; the composed bitmap is returned to the
            // caller.
            if (bitmap2 != null && !bitmap2.isRecycled()) {
                bitmap2.recycle();
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    // Draws the halo overlay at position i semi-transparently over a mutable copy of the source bitmap
    public Bitmap buildPreviewThumbnail(int i) {
        Bitmap bitmap;
        Bitmap decodeFile;
        Bitmap bitmap2;
        try {
            Bitmap bitmap3 = this.sourceBitmap;
            if (bitmap3 == null || bitmap3.isRecycled()) {
                bitmap = null;
            } else {
                Bitmap bitmap4 = this.sourceBitmap;
                // The source is copied with the filter flag set; apart from this and reading from
                // the halo directory, the steps match buildThumbnail.
                bitmap = Bitmap.createBitmap(bitmap4, 0, 0, bitmap4.getWidth(), this.sourceBitmap.getHeight(), null, true);
            }
            Canvas canvas2 = new Canvas(bitmap);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = this.sampleSize;
            // Same rule as buildThumbnail: a missing index or a file that cannot be decoded ends
            // in the catch and returns null.
            decodeFile = BitmapFactory.decodeFile(
                    FilterAssets.getHaloFilterPath(this.context.getApplicationContext()) + File.separator + this.assetFiles[i],
                    options
            );
            Paint paint = new Paint();
            paint.setAlpha(90);
            // Example: a 150x200 source gets a 200x200 overlay, and its right 50 columns are
            // clipped.
            if (this.sourceBitmap.getWidth() > this.sourceBitmap.getHeight()) {
                bitmap2 = Bitmap.createScaledBitmap(
                        decodeFile,
                        this.sourceBitmap.getWidth(),
                        this.sourceBitmap.getWidth(),
                        true
                );
            } else {
                bitmap2 = Bitmap.createScaledBitmap(
                        decodeFile,
                        this.sourceBitmap.getHeight(),
                        this.sourceBitmap.getHeight(),
                        true
                );
            }
            Rect rect = new Rect();
            Bitmap bitmap4 = this.sourceBitmap;
            if (bitmap4 != null && !bitmap4.isRecycled()) {
                rect.set(0, 0, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight());
                canvas2.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, null);
            }
            if (bitmap2 != null && !bitmap2.isRecycled()) {
                canvas2.drawBitmap(bitmap2, 0.0f, 0.0f, paint);
            }
            if (bitmap2 != null && !bitmap2.isRecycled()) {
                bitmap2.recycle();
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
