/*
 * Runs the filter panel of the photo editor. It binds a tab strip with built-in groups (vintage,
 * fruit, art, halo) and downloadable groups, and fills one RecyclerView with the thumbnail adapter
 * of the chosen tab. Each adapter callback either runs the chosen filter in a background task or,
 * for art and halo, draws it at once. Selection lives in currentFilterType and filterIndex, while
 * currentBitmap, sourceBitmap, filteredBitmap and the blend bitmap carry the image through
 * preview, strength blending and apply. onCreate registers a broadcast receiver, h0 inflates the
 * layout and onActivityCreated binds the views; startEditing opens a session, checkPrimeAndApply
 * commits or resets it, resetFilters tears it down, and onDetach unregisters and recycles.
 */
package app.crop;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.action.BackgroundImageTask;
import app.background.FilterAssets;
import app.broadcast.BroadcastUtils;
import app.collections.ArrayMap;
import app.collections.EntryIterator;
import app.core.DensityUtils;
import app.core.ModelFileUtil;
import app.core.RecyclerScroller;
import app.core.ResourceRepository;
import app.decor.SpaceItemDecoration;
import app.dialog.LoadingDialog;
import app.editor.EditImageHost;
import app.filter.shop.FilterAdapter;
import app.filter2.FilterGroupInfo;
import app.filter3.FilterItem;
import app.filter3.FruitFilterAdapter;
import app.filter3.VintageFilterAdapter;
import effects.BitmapFilter;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import app.photo.ActionReceiver;
import app.photo.ArtDownloadCallback;
import app.photo.DispatchHelper;
import imagefilter.BitmapProcessor;
import app.support.DownloadDialogs;
import app.window.ToastUtils;
import callbacks.ImageActionCallback;
import com.base.common.helper.SpeedLinearLayoutManager;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterShopActivity;
import com.brinelin.imageeditlibrary.editimage.fliter.PhotoProcessing;
import com.filter.photofilters.imageprocessors.NativeImageProcessor;
import touch.TouchDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Acts as click listener for the four built-in tabs, the filter shop button and the back button,
 * and as the ImageActionCallback that thumbnail adapters call with a filter, its index and its
 * name. editorBinding is used throughout but declared outside this class; it is the editor host
 * that owns the main bitmap and the shared views.
 */
public class FilterFragment extends HostedFragment implements View.OnClickListener, ImageActionCallback {
    public View rootView;
    /**
     * Index of the selected thumbnail within the current group; -1 means none. Index 0 shows the
     * original image, and the handlers mark any index above 1 as needing an unlock.
     */
    public int filterIndex = -1;
    /**
     * Group of the selected filter; None after resetFilters. Together with filterIndex it lets a
     * repeated tap on the same thumbnail toggle the filter bar instead of filtering again.
     */
    public FilterType currentFilterType = FilterType.None;
    /**
     * Latest task of each of the three kinds, kept so resetFilters can cancel it. A new selection
     * overwrites the field with its own task.
     */
    public BackgroundImageTask backgroundTask;
    public SaveBitmapTask saveTask;
    public ProcessMaskTask maskTask;
    /**
     * Full-size input for filtering and blending; startEditing points it at the host's main bitmap
     * rather than at a copy.
     */
    public Bitmap sourceBitmap;
    /**
     * Downscaled copy used by the thumbnail adapters; createPreviewBitmap rebuilds it only once it
     * is null or recycled.
     */
    public Bitmap previewBitmap;
    /**
     * Filtered result that applyAlphaBlend draws over sourceBitmap; the art and halo handlers set
     * it directly from their drawable.
     */
    public Bitmap filteredBitmap;
    /**
     * Reusable target of applyAlphaBlend, kept at sourceBitmap's size together with its canvas and
     * paint.
     */
    public Bitmap blendBitmap;
    public Canvas blendCanvas;
    public Paint blendPaint;
    public LinearLayout filterBar;
    public FrameLayout filterBarTouchArea;
    public TextView progressText;
    public SeekBar progressBar;
    /**
     * Seek bar value that resetProgress restores on every new selection, and the starting text of
     * progressText.
     */
    public final int maxProgress = 100;
    public final EditRunnable editRunnable = new EditRunnable(this, 3);
    /**
     * One flag per tab marks the selected tab, and vintage starts as the flagged one, so
     * scrollToSelectedTab opens it when no other flag is set. The four built-in tabs ignore a
     * click while their own flag is set.
     */
    public boolean vintageSelected = true;
    public boolean fruitSelected;
    public boolean lifeSelected;
    public boolean portraitBSelected;
    public boolean portraitMSelected;
    public boolean artSelected;
    public boolean architectureSelected;
    /**
     * Maps each FilterType to the adapter built for it. startEditing creates it and
     * releaseAdapters sets it to null, after which the null checks in the setup code skip
     * registration.
     */
    public ArrayMap adapterMap;
    public boolean stillLifeSelected;
    public boolean outsideRSelected;
    public boolean haloSelected;
    public boolean foodieSelected;
    public boolean blackwhiteSelected;
    public boolean outsideVSelected;
    public boolean seasideSelected;
    public boolean seasonSelected;
    public boolean natureSelected;
    /**
     * Set when the shown filter has an index above 1. checkPrimeAndApply then asks for an unlock
     * instead of applying, unless a stored preference clears the flag.
     */
    public boolean unlockRequired = false;
    public RecyclerView filterList;
    public HorizontalScrollView tabScrollView;
    public LinearLayout filtersLayout;
    public LinearLayout filterShopButton;
    public ImageView backToTypeButton;
    public FrameLayout vintageItem;
    public FrameLayout fruitItem;
    public FrameLayout artItem;
    public FrameLayout haloItem;
    public TextView vintageText;
    public TextView fruitText;
    public TextView artText;
    public TextView haloText;
    public TextView outsideRText;
    public TextView blackwhiteText;
    public TextView lifeText;
    public TextView portraitBText;
    public TextView portraitMText;
    public TextView seasideText;
    public TextView foodieText;
    public TextView stillLifeText;
    public TextView architectureText;
    public TextView outsideVText;
    public TextView seasonText;
    public TextView natureText;
    public TextView qualityText;
    public TextView polaroidText;
    public TextView blackwhite2Text;
    public TextView delicacyText;
    public TextView fantasticText;
    public TextView filmText;
    public TextView retro2Text;
    public TextView dreamyText;
    public TextView freshText;
    public TextView millennialsText;
    public TextView movieText;
    public TextView oilPaintingText;
    public FrameLayout portraitBItem;
    public FrameLayout portraitMItem;
    public FrameLayout foodieItem;
    public FrameLayout seasideItem;
    public FrameLayout stillLifeItem;
    public FrameLayout natureItem;
    public FrameLayout qualityItem;
    public FrameLayout polaroidItem;
    public FrameLayout architectureItem;
    public FrameLayout outsideVItem;
    public FrameLayout seasonItem;
    public FrameLayout outsideRItem;
    public FrameLayout blackwhiteItem;
    public FrameLayout lifeItem;
    public boolean blackwhite2Selected;
    public boolean delicacySelected;
    public boolean fantasticSelected;
    public boolean filmSelected;
    public boolean retro2Selected;
    public FrameLayout blackwhite2Item;
    public FrameLayout delicacyItem;
    public FrameLayout fantasticItem;
    public FrameLayout filmItem;
    public FrameLayout retro2Item;
    public boolean dreamySelected;
    public boolean freshSelected;
    public boolean millennialsSelected;
    public FrameLayout dreamyItem;
    public FrameLayout freshItem;
    public FrameLayout millennialsItem;
    public boolean movieSelected;
    public boolean oilPaintingSelected;
    public boolean qualitySelected;
    public boolean polaroidSelected;
    public FrameLayout movieItem;
    public FrameLayout oilPaintingItem;
    public ImageView downloadArt;
    public ImageView downloadHalo;
    public ImageView downloadOutsideR;
    public ImageView downloadBlackwhite;
    public ImageView downloadLife;
    public ImageView downloadPortraitB;
    public ImageView downloadPortraitM;
    public ImageView downloadSeasideA;
    public ImageView downloadFoodieA;
    public ImageView downloadStillLifeC;
    public ImageView downloadArchitectureM;
    public ImageView downloadOutsideV;
    public ImageView downloadSeason;
    public ImageView downloadNature;
    public ImageView downloadQuality;
    public ImageView downloadPolaroid;
    public ImageView downloadBlackwhite2;
    public ImageView downloadDelicacy;
    public ImageView downloadFantastic;
    public ImageView downloadFilm;
    public ImageView downloadRetro2;
    public ImageView downloadDreamy;
    public ImageView downloadFresh;
    public ImageView downloadMillennials;
    public ImageView downloadMovie;
    public ImageView downloadOilPainting;
    public FruitFilterAdapter fruitAdapter;
    public app.filter3.FilterAdapter artAdapter;
    public app.filter3.FilterAdapter haloAdapter;
    public VintageFilterAdapter vintageAdapter;
    /**
     * Filter key that startEditing passes to applyFilterByName. It is static, so it carries across
     * fragment instances, and it is left unchanged after use.
     */
    public static String pendingFilterName = "";
    public FilterAdapter shopAdapter1;
    public FilterAdapter shopAdapter2;
    public FilterAdapter shopAdapter3;
    public FilterAdapter shopAdapter4;
    public FilterAdapter shopAdapter5;
    public FilterAdapter shopAdapter6;
    public FilterAdapter shopAdapter7;
    public FilterAdapter shopAdapter8;
    public FilterAdapter shopAdapter9;
    public FilterAdapter shopAdapter10;
    public FilterAdapter shopAdapter11;
    public FilterAdapter shopAdapter12;
    public FilterAdapter shopAdapter13;
    public FilterAdapter shopAdapter14;
    public FilterAdapter shopAdapter15;
    public FilterAdapter shopAdapter16;
    public FilterAdapter shopAdapter17;
    public FilterAdapter shopAdapter18;
    public FilterAdapter shopAdapter19;
    public FilterAdapter shopAdapter20;
    public FilterAdapter shopAdapter21;
    public FilterAdapter shopAdapter22;
    public FilterAdapter shopAdapter23;
    public FilterAdapter shopAdapter24;
    /**
     * Bitmap currently shown in the main image view. checkPrimeAndApply compares it by identity
     * with the host's main bitmap to decide between reset and apply.
     */
    public Bitmap currentBitmap;
    /** Per source pixel: 0 where the source is fully transparent, else opaque; built by EditRunnable kind 0. */
    public int[] alphaMask;
    /** Set when the source has transparent pixels, which ProcessMaskTask then clears in the result. */
    public boolean hasTransparent;
    /**
     * Created once in h0; startEditing attaches it to the host's content layout.
     */
    public LoadingDialog loadingDialog;
    /**
     * Registered in onCreate for the download, edit-error and apply actions, and unregistered in
     * onDetach.
     */
    public final ActionReceiver unlockReceiver = new ActionReceiver(7, this);
    /**
     * Tab item that applyFilterByName last resolved; nothing resets it between calls.
     */
    public FrameLayout targetItem = null;

    /**
     * Static helper that takes the fragment explicitly; it does nothing when no dialog has been
     * created yet.
     */
    public static void dismissLoadingDialog(FilterFragment filterFragment) {
        LoadingDialog progress = filterFragment.loadingDialog;
        if (progress != null) {
            progress.dismiss();
        }
    }

    public static void showLoadingDialog(FilterFragment filterFragment) {
        // getClass() throws NullPointerException for a null fragment before the try block is
        // entered, so a null argument is not swallowed like the exceptions below.
        filterFragment.getClass();
        // Any exception from show or from the window setup is swallowed, and the caller carries on
        // whether or not the dialog appeared.
        try {
            LoadingDialog progress = filterFragment.loadingDialog;
            if (progress != null) {
                progress.show();
                ConfigUtils.setupWindow(filterFragment.loadingDialog.getWindow());
            }
        } catch (Exception e) {
        }
    }

    // Draws the filtered bitmap over the source bitmap with the given alpha; 0 shows the unfiltered image.
    public static void applyAlphaBlend(FilterFragment filterFragment, int alpha) {
        // Alpha 0 shows the unfiltered main bitmap directly and hides the compare and container
        // views instead of drawing a fully transparent layer. currentBitmap then equals
        // mainBitmap, so checkPrimeAndApply treats it as no filter.
        if (alpha == 0) {
            EditImageHost editImageHost = filterFragment.editorBinding;
            filterFragment.currentBitmap = editImageHost.mainBitmap;
            editImageHost.mainImageView.setImageBitmap(filterFragment.currentBitmap);
            View view = filterFragment.editorBinding.compareView;
            if (view != null && view.isShown()) {
                filterFragment.editorBinding.compareView.setVisibility(View.GONE);
            }
            View containerView = filterFragment.editorBinding.filterContainer;
            if (containerView != null && containerView.getVisibility() == View.VISIBLE) {
                filterFragment.editorBinding.filterContainer.setVisibility(View.GONE);
                return;
            }
            return;
        }
        // Without a usable source there is nothing to draw over, so an edit error is broadcast and
        // the view keeps its current bitmap.
        Bitmap bitmap = filterFragment.sourceBitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            filterFragment.sendEditError();
            return;
        }
        // The blend target is created at the source bitmap's size, rebuilt when that size changes,
        // and otherwise reused for every later alpha change. If creation fails, the error is
        // broadcast and the blend is skipped.
        if (filterFragment.blendCanvas == null || filterFragment.blendBitmap == null
                || filterFragment.blendBitmap.getWidth() != filterFragment.sourceBitmap.getWidth()
                || filterFragment.blendBitmap.getHeight() != filterFragment.sourceBitmap.getHeight()) {
            try {
                filterFragment.blendBitmap = Bitmap.createBitmap(filterFragment.sourceBitmap.getWidth(), filterFragment.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                filterFragment.blendPaint = new Paint();
                filterFragment.blendCanvas = new Canvas(filterFragment.blendBitmap);
            } catch (Exception e) {
                filterFragment.sendEditError();
                return;
            } catch (OutOfMemoryError e2) {
                filterFragment.sendEditError();
                return;
            }
        }
        // The destination rect spans the whole source. A filtered bitmap of another size, such as
        // an art result built at display size, is therefore scaled to fit.
        int width = filterFragment.sourceBitmap.getWidth();
        int height = filterFragment.sourceBitmap.getHeight();
        Rect rect = new Rect(0, 0, width, height);
        Paint paint = filterFragment.blendPaint;
        // Paint alpha uses the 0–255 scale: 255 draws the filtered image fully, while 128 mixes it
        // roughly half and half with the source.
        if (paint != null) {
            paint.setAlpha(alpha);
        } else {
            filterFragment.blendPaint = new Paint();
            filterFragment.blendPaint.setAlpha(alpha);
        }
        // The source is redrawn at full opacity first, which overwrites the previous blend so
        // repeated calls do not stack alpha; e.g. a call with 200 followed by one with 100 leaves
        // a 100 blend, not a mix of both.
        filterFragment.blendCanvas.drawBitmap(filterFragment.sourceBitmap, (Rect) null, rect, (Paint) null);
        Bitmap bitmap2 = filterFragment.filteredBitmap;
        // When no usable filtered bitmap exists, the blend is just a copy of the source.
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            filterFragment.blendCanvas.drawBitmap(filterFragment.filteredBitmap, (Rect) null, rect, filterFragment.blendPaint);
        }
        filterFragment.editorBinding.mainImageView.setImageBitmap(filterFragment.blendBitmap);
        // currentBitmap becomes the blend, so applying commits the mix at the chosen strength.
        filterFragment.currentBitmap = filterFragment.blendBitmap;
        // Shows the compare and container views for any nonzero alpha, the reverse of the alpha 0
        // branch that hides them.
        View view2 = filterFragment.editorBinding.compareView;
        if (view2 != null) {
            view2.setVisibility(View.VISIBLE);
        }
        View containerView2 = filterFragment.editorBinding.filterContainer;
        if (containerView2 != null) {
            containerView2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDreamyFilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Dreamy;
        // Index 0 is excluded, so tapping the original twice runs showOriginalImage again rather
        // than toggling the bar.
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        this.filterIndex = i;
        // resetProgress runs before any work, so the slider reads 100 for each new selection.
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        // An OutOfMemoryError while creating or starting the task is swallowed; the list still
        // scrolls and the unlock flag still updates.
        try {
            ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
            this.maskTask = processMaskTask;
            processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        } catch (OutOfMemoryError e) {
        }
        scrollFilterList(i);
        // Indexes 0 and 1 are free; e.g. index 1 clears unlockRequired and index 2 sets it.
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    @Override
    public final void onFantasticFilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Fantastic;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        try {
            ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
            this.maskTask = processMaskTask;
            processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        } catch (OutOfMemoryError e) {
        }
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    @Override
    public final void onRetro2FilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Retro2;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        try {
            ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
            this.maskTask = processMaskTask;
            processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        } catch (OutOfMemoryError e) {
        }
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    @Override
    public final void onSeasideFilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Seaside_a_1;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        Objects.toString(this.currentFilterType);
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        // Each selection creates a new task and overwrites maskTask with it; only the latest one
        // is reachable for resetFilters to cancel.
        ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
        this.maskTask = processMaskTask;
        processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    /**
     * Commits or resets the session, and returns true only when an unlock prompt was broadcast.
     * Either stored flag, is_remove_ad or is_prime_month, clears unlockRequired first. With no
     * unlock needed, an unchanged image (currentBitmap is the main bitmap) resets the panel. A
     * filtered or blended image instead goes to a ProcessMaskTask with code 1, and the method
     * returns false.
     */
    public final boolean checkPrimeAndApply() {
        try {
            if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("is_prime_month", false)) {
                this.unlockRequired = false;
            }
            if (!this.unlockRequired) {
                if (this.currentBitmap == this.editorBinding.mainBitmap) {
                    resetFilters();
                } else {
                    new ProcessMaskTask(this, 1).execute(new Bitmap[]{this.currentBitmap});
                }
                return false;
            }
            // The broadcast is limited to this app's package. The panel state, including the shown
            // filter, is left as it is.
            getActivity().sendBroadcast(new Intent("show_prime_view").setPackage(getActivity().getPackageName()));
            return true;
        } catch (Exception e) {
            // Any exception falls back to the no-unlock path, so the image is still applied or
            // reset and false is returned.
            if (this.currentBitmap == this.editorBinding.mainBitmap) {
                resetFilters();
            } else {
                new ProcessMaskTask(this, 1).execute(new Bitmap[]{this.currentBitmap});
            }
            return false;
        }
    }

    @Override
    public final void onStillLifeFilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Stilllife_c;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        Objects.toString(this.currentFilterType);
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
        this.maskTask = processMaskTask;
        processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    /**
     * Ends the session: frees the thumbnail bitmap, clears selection and result, cancels the three
     * task kinds, hides the panels, drops the adapters and restores the editor to mode 0.
     * Everything runs inside one try, so an exception skips the remaining steps without notice.
     */
    public final void resetFilters() {
        try {
            // previewBitmap is recycled but not set to null; createPreviewBitmap still rebuilds it
            // because it checks isRecycled.
            recycleBitmap(this.previewBitmap);
            this.currentBitmap = null;
            this.filteredBitmap = null;
            this.currentFilterType = FilterType.None;
            // -1 matches no adapter index, so the next tap on any thumbnail filters rather than
            // toggling the bar.
            this.filterIndex = -1;

            LinearLayout linearLayout = this.filtersLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
            // cancel(true) allows a running task to be interrupted; the field is cleared so a
            // later reset does not cancel the same task again.
            BackgroundImageTask backgroundImageTask = this.backgroundTask;
            if (backgroundImageTask != null) {
                backgroundImageTask.cancel(true);
                this.backgroundTask = null;
            }
            SaveBitmapTask saveBitmapTask = this.saveTask;
            if (saveBitmapTask != null) {
                saveBitmapTask.cancel(true);
                this.saveTask = null;
            }
            ProcessMaskTask processMaskTask = this.maskTask;
            if (processMaskTask != null) {
                processMaskTask.cancel(true);
                this.maskTask = null;
            }
            // Clears highlighted thumbnails while the adapters still exist, before releaseAdapters
            // drops them.
            cancelFilterTasks();
            View view = this.filterBar;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            TextView textView = this.progressText;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            releaseAdapters();
            // resetImageView shows the main bitmap again, replacing any filtered or blended image
            // in the view.
            resetImageView();
            this.unlockRequired = false;
        } catch (Exception e) {
        }
    }

    @Override
    public final void onReset() {
        View view = this.editorBinding.compareView;
        if (view != null && !view.isShown()) {
            this.editorBinding.compareView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the highlighted item in each adapter without touching any task. Built-in adapters get
     * selectedIndex -1, and each shop adapter field checked here gets resetSelection.
     */
    public final void cancelFilterTasks() {
        FruitFilterAdapter fruitFilterAdapter = this.fruitAdapter;
        // A built-in adapter is refreshed only when something was selected, so one already at -1
        // is not rebound.
        if (fruitFilterAdapter != null && fruitFilterAdapter.selectedIndex != -1) {
            fruitFilterAdapter.selectedIndex = -1;
            fruitFilterAdapter.notifyDataSetChanged();
        }
        app.filter3.FilterAdapter filterAdapter = this.artAdapter;
        if (filterAdapter != null && filterAdapter.selectedIndex != -1) {
            filterAdapter.selectedIndex = -1;
            filterAdapter.notifyDataSetChanged();
        }
        app.filter3.FilterAdapter filterAdapter2 = this.haloAdapter;
        if (filterAdapter2 != null && filterAdapter2.selectedIndex != -1) {
            filterAdapter2.selectedIndex = -1;
            filterAdapter2.notifyDataSetChanged();
        }

        VintageFilterAdapter vintageFilterAdapter = this.vintageAdapter;
        if (vintageFilterAdapter != null && vintageFilterAdapter.selectedIndex != -1) {
            vintageFilterAdapter.selectedIndex = -1;
            vintageFilterAdapter.notifyDataSetChanged();
        }
        // Shop adapters handle their own reset through resetSelection and are skipped when null.
        FilterAdapter filterAdapter3 = this.shopAdapter3;
        if (filterAdapter3 != null) {
            filterAdapter3.resetSelection();
        }
        FilterAdapter filterAdapter4 = this.shopAdapter1;
        if (filterAdapter4 != null) {
            filterAdapter4.resetSelection();
        }
        FilterAdapter filterAdapter5 = this.shopAdapter2;
        if (filterAdapter5 != null) {
            filterAdapter5.resetSelection();
        }
        FilterAdapter filterAdapter6 = this.shopAdapter4;
        if (filterAdapter6 != null) {
            filterAdapter6.resetSelection();
        }
        FilterAdapter filterAdapter7 = this.shopAdapter5;
        if (filterAdapter7 != null) {
            filterAdapter7.resetSelection();
        }
        FilterAdapter filterAdapter8 = this.shopAdapter6;
        if (filterAdapter8 != null) {
            filterAdapter8.resetSelection();
        }
        FilterAdapter filterAdapter9 = this.shopAdapter7;
        if (filterAdapter9 != null) {
            filterAdapter9.resetSelection();
        }
        FilterAdapter filterAdapter10 = this.shopAdapter8;
        if (filterAdapter10 != null) {
            filterAdapter10.resetSelection();
        }
        FilterAdapter filterAdapter11 = this.shopAdapter12;
        if (filterAdapter11 != null) {
            filterAdapter11.resetSelection();
        }
        FilterAdapter filterAdapter12 = this.shopAdapter13;
        if (filterAdapter12 != null) {
            filterAdapter12.resetSelection();
        }
        FilterAdapter filterAdapter13 = this.shopAdapter14;
        if (filterAdapter13 != null) {
            filterAdapter13.resetSelection();
        }
        FilterAdapter filterAdapter14 = this.shopAdapter15;
        if (filterAdapter14 != null) {
            filterAdapter14.resetSelection();
        }
        FilterAdapter filterAdapter15 = this.shopAdapter16;
        if (filterAdapter15 != null) {
            filterAdapter15.resetSelection();
        }
        FilterAdapter filterAdapter16 = this.shopAdapter17;
        if (filterAdapter16 != null) {
            filterAdapter16.resetSelection();
        }
        FilterAdapter filterAdapter17 = this.shopAdapter18;
        if (filterAdapter17 != null) {
            filterAdapter17.resetSelection();
        }
        FilterAdapter filterAdapter18 = this.shopAdapter19;
        if (filterAdapter18 != null) {
            filterAdapter18.resetSelection();
        }
        FilterAdapter filterAdapter19 = this.shopAdapter20;
        if (filterAdapter19 != null) {
            filterAdapter19.resetSelection();
        }
        FilterAdapter filterAdapter20 = this.shopAdapter21;
        if (filterAdapter20 != null) {
            filterAdapter20.resetSelection();
        }
        FilterAdapter filterAdapter21 = this.shopAdapter22;
        if (filterAdapter21 != null) {
            filterAdapter21.resetSelection();
        }
        FilterAdapter filterAdapter22 = this.shopAdapter23;
        if (filterAdapter22 != null) {
            filterAdapter22.resetSelection();
        }
        FilterAdapter filterAdapter23 = this.shopAdapter24;
        if (filterAdapter23 != null) {
            filterAdapter23.resetSelection();
        }
    }

    @Override
    public final void onFilmFilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Film;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        try {
            ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
            this.maskTask = processMaskTask;
            processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        } catch (OutOfMemoryError e) {
        }
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    /**
     * Renders a drawable into a new bitmap of the given size, and returns null when allocation
     * fails; that includes a size of 0, which createBitmap rejects. Callers pass the on-screen
     * image rectangle, so the result matches the display size rather than the source's pixel size.
     */
    public final Bitmap drawableToBitmap(Drawable drawable, int i, int i2) {
        // -1 is PixelFormat.OPAQUE. An opaque drawable gets RGB_565 and anything with transparency
        // gets ARGB_4444, both at 2 bytes per pixel; e.g. a 1080 by 1440 result takes about 3.1
        // MB.
        Bitmap.Config config = drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565;
        Bitmap createBitmap;
        try {
            createBitmap = Bitmap.createBitmap(i, i2, config);
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e2) {
            return null;
        }
        Canvas canvas = new Canvas(createBitmap);
        // setBounds stretches the drawable over the whole bitmap, whatever its own intrinsic size.
        drawable.setBounds(0, 0, i, i2);
        drawable.draw(canvas);
        return createBitmap;
    }

    @Override
    public final void onOutsideRFilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Outside_r;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
        this.maskTask = processMaskTask;
        processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    /**
     * The name must not be null, because toLowerCase is called on it. requireContext throws
     * IllegalStateException when the fragment is not attached.
     */
    public final void logFilterChange(String str) {
        this.currentFilterType.ordinal();
        this.currentFilterType.toString().toLowerCase();
        str.toLowerCase();
        requireContext();
        String tag = ConfigUtils.tag;
    }

    @Override
    public final void onFreshFilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Fresh;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        try {
            ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
            this.maskTask = processMaskTask;
            processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        } catch (OutOfMemoryError e) {
        }
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    // Builds a downscaled copy of the source bitmap for the filter thumbnails.
    public final void createPreviewBitmap() {
        // Skips all work while a usable preview exists, so it is built at most once until
        // resetFilters or the back button recycles it.
        try {
            if (this.previewBitmap == null || this.previewBitmap.isRecycled()) {
                if (this.sourceBitmap == null || this.sourceBitmap.isRecycled()) {
                    sendEditError();
                    return;
                }
                try {
                    int width = this.sourceBitmap.getWidth();
                    int height = this.sourceBitmap.getHeight();
                    // Orientation picks the side that limits the scale: landscape sources are
                    // fitted by height, all others by width.
                    boolean z = width > height;
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    // The bounds are twice a 46 by 60 dp thumbnail; at density 3 that is 138 by
                    // 180 px, so the limits are 276 by 360 px.
                    int applyDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46.0f, displayMetrics);
                    int applyDimension2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0f, displayMetrics);
                    int i = applyDimension * 2;
                    int i2 = applyDimension2 * 2;
                    float f = 1.0f;
                    if (width > i || height > i2) {
                        // E.g. a 4000 by 3000 landscape source at density 3 gets 360 / 3000 = 0.12
                        // and a 480 by 360 preview. A 3000 by 4000 portrait source gets 276 / 3000
                        // = 0.092 and a 276 by 368 preview.
                        f = z ? (i2 * 1.0f) / height : (i * 1.0f) / width;
                    }
                    // A factor of 1 or more never upscales. E.g. a 200 by 400 source at density 3
                    // exceeds the height bound, gets 276 / 200 = 1.38, and is copied at full size.
                    if (f < 1.0f) {
                        Matrix matrix = new Matrix();
                        matrix.postScale(f, f);
                        this.previewBitmap = Bitmap.createBitmap(this.sourceBitmap, 0, 0, width, height, matrix, true);
                    } else {
                        Bitmap bitmap = this.sourceBitmap;
                        // copy with isMutable true gives the adapters a separate bitmap, so
                        // recycling the preview leaves the source intact.
                        this.previewBitmap = bitmap.copy(bitmap.getConfig(), true);
                    }
                } catch (Exception e) {
                    sendEditError();
                } catch (OutOfMemoryError e2) {
                    sendEditError();
                }
            }
        } catch (Exception e3) {
            sendEditError();
        } catch (OutOfMemoryError e4) {
            sendEditError();
        }
    }

    /**
     * Resolves a filter key to its tab item, clicks it, and 200 ms later posts an EditRunnable
     * with code 2 on the host's decor view. An unknown or empty key leaves targetItem unchanged,
     * so a previously resolved tab is clicked again; with none resolved yet, nothing happens.
     */
    public final void applyFilterByName(String str) {
        if ("outside_r".equals(str)) {
            this.targetItem = this.outsideRItem;
        } else if ("blackwhite".equals(str)) {
            this.targetItem = this.blackwhiteItem;
        } else if ("life_1".equals(str)) {
            this.targetItem = this.lifeItem;
        } else if ("portrait_b".equals(str)) {
            this.targetItem = this.portraitBItem;
        } else if ("portrait_m".equals(str)) {
            this.targetItem = this.portraitMItem;
        } else if ("seaside_a_1".equals(str)) {
            this.targetItem = this.seasideItem;
        } else if ("foodie_a".equals(str)) {
            this.targetItem = this.foodieItem;
        } else if ("stilllife_c".equals(str)) {
            this.targetItem = this.stillLifeItem;
        } else if ("architecture_m".equals(str)) {
            this.targetItem = this.architectureItem;
        } else if ("outside_v".equals(str)) {
            this.targetItem = this.outsideVItem;
        } else if ("season".equals(str)) {
            this.targetItem = this.seasonItem;
        } else if ("nature".equals(str)) {
            this.targetItem = this.natureItem;
        } else if ("quality".equals(str)) {
            this.targetItem = this.qualityItem;
        } else if ("polaroid".equals(str)) {
            this.targetItem = this.polaroidItem;
        } else if ("blackwhite_2".equals(str)) {
            this.targetItem = this.blackwhite2Item;
        } else if ("delicacy".equals(str)) {
            this.targetItem = this.delicacyItem;
        } else if ("fantastic".equals(str)) {
            this.targetItem = this.fantasticItem;
        } else if ("film".equals(str)) {
            this.targetItem = this.filmItem;
        } else if ("retro_2".equals(str)) {
            this.targetItem = this.retro2Item;
        } else if ("dreamy".equals(str)) {
            this.targetItem = this.dreamyItem;
        } else if ("fresh".equals(str)) {
            this.targetItem = this.freshItem;
        } else if ("millennials".equals(str)) {
            this.targetItem = this.millennialsItem;
        } else if ("movie".equals(str)) {
            this.targetItem = this.movieItem;
        } else if ("oil_painting".equals(str)) {
            this.targetItem = this.oilPaintingItem;
        }

        View view = this.targetItem;
        if (view != null) {
            view.performClick();
            try {
                // If posting throws, the exception is swallowed; the click has already happened by
                // then.
                this.editorBinding.getWindow().getDecorView().postDelayed(new EditRunnable(this, 2), 200L);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onArtFilterSelected(BitmapDrawable bitmapDrawable, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Art;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        Objects.toString(this.currentFilterType);
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        // getBitmapRect gives the image's rectangle on screen, so the bitmap is sized to what is
        // displayed; e.g. 1080 by 810 px for a 4:3 photo fitted to a view 1080 px wide.
        RectF bitmapRect = this.editorBinding.mainImageView.getBitmapRect();
        if (bitmapRect != null) {
            Bitmap drawableToBitmap = drawableToBitmap(bitmapDrawable, (int) bitmapRect.width(), (int) bitmapRect.height());
            if (drawableToBitmap != null) {
                this.filteredBitmap = drawableToBitmap;
                this.editorBinding.mainImageView.setImageBitmap(drawableToBitmap);
                this.currentBitmap = this.filteredBitmap;
                // The filter bar shows right away here, since no task runs.
                showFilterBar();
                scrollFilterList(i);
                if (i > 1) {
                    this.unlockRequired = true;
                    return;
                } else {
                    this.unlockRequired = false;
                    return;
                }
            }
        }
        sendEditError();
    }

    /**
     * Binds the panel views, hides the download badge of each group whose files are already
     * present, wires the click listeners, and sets up the horizontal thumbnail list and the
     * strength seek bar. The filter bar, touch area, label and seek bar come from the host, so
     * they stay null when editorBinding is null.
     */
    public final void initFilterViews() {
        EditImageHost editImageHost = this.editorBinding;
        if (editImageHost != null) {
            this.filterBar = editImageHost.filterBar;
            this.filterBarTouchArea = editImageHost.filterBarTouchArea;
            this.progressText = editImageHost.progressText;
            this.progressBar = editImageHost.progressBar;
        }
        this.filtersLayout = this.rootView.findViewById(R.id.filters_layout);
        this.backToTypeButton = this.rootView.findViewById(R.id.filters_back_to_type);
        this.filterShopButton = this.rootView.findViewById(R.id.filter_shop);
        this.vintageItem = this.rootView.findViewById(R.id.filters_vintage);
        this.fruitItem = this.rootView.findViewById(R.id.filters_fruit);
        this.artItem = this.rootView.findViewById(R.id.filters_art);
        this.haloItem = this.rootView.findViewById(R.id.filters_halo);
        this.downloadArt = this.rootView.findViewById(R.id.download_art);
        this.downloadHalo = this.rootView.findViewById(R.id.download_halo);
        // Art and halo readiness is checked once here; nothing later in this method refreshes
        // these two badges.
        boolean isArtFilterReady = FilterAssets.isArtFilterReady(requireContext().getApplicationContext());
        boolean isHaloFilterReady = FilterAssets.isHaloFilterReady(requireContext().getApplicationContext());
        if (isArtFilterReady) {
            this.downloadArt.setVisibility(View.GONE);
        }
        if (isHaloFilterReady) {
            this.downloadHalo.setVisibility(View.GONE);
        }
        this.downloadOutsideR = this.rootView.findViewById(R.id.download_outside_r);
        this.downloadBlackwhite = this.rootView.findViewById(R.id.download_blackwhite);
        this.downloadLife = this.rootView.findViewById(R.id.download_life_f);
        this.downloadPortraitB = this.rootView.findViewById(R.id.download_portrait_b);
        this.downloadPortraitM = this.rootView.findViewById(R.id.download_portrait_m);
        this.downloadSeasideA = this.rootView.findViewById(R.id.download_seaside_a);
        this.downloadFoodieA = this.rootView.findViewById(R.id.download_foodie_a);
        this.downloadStillLifeC = this.rootView.findViewById(R.id.download_stilllife_c);
        this.downloadArchitectureM = this.rootView.findViewById(R.id.download_architecture_m);
        this.downloadOutsideV = this.rootView.findViewById(R.id.download_outside_v);
        this.downloadSeason = this.rootView.findViewById(R.id.download_season);
        this.downloadNature = this.rootView.findViewById(R.id.download_nature);
        this.downloadQuality = this.rootView.findViewById(R.id.download_quality);
        this.downloadPolaroid = this.rootView.findViewById(R.id.download_polaroid);
        this.downloadBlackwhite2 = this.rootView.findViewById(R.id.download_blackwhite_2);
        this.downloadDelicacy = this.rootView.findViewById(R.id.download_delicacy);
        this.downloadFantastic = this.rootView.findViewById(R.id.download_fantastic);
        this.downloadFilm = this.rootView.findViewById(R.id.download_film);
        this.downloadRetro2 = this.rootView.findViewById(R.id.download_retro_2);
        this.downloadDreamy = this.rootView.findViewById(R.id.download_dreamy);
        this.downloadFresh = this.rootView.findViewById(R.id.download_fresh);
        this.downloadMillennials = this.rootView.findViewById(R.id.download_millennials);
        this.downloadMovie = this.rootView.findViewById(R.id.download_movie);
        this.downloadOilPainting = this.rootView.findViewById(R.id.download_oil_painting);

        // The four built-in tabs, the shop button and the back button all route to onClick, which
        // tells them apart by reference.
        this.fruitItem.setOnClickListener(this);
        this.artItem.setOnClickListener(this);
        this.vintageItem.setOnClickListener(this);
        this.haloItem.setOnClickListener(this);
        this.filterShopButton.setOnClickListener(this);
        this.backToTypeButton.setOnClickListener(this);

        // The touch area gets a TouchDispatcher with code 3 bound to this fragment.
        View view = this.filterBarTouchArea;
        if (view != null) {
            view.setOnTouchListener(new TouchDispatcher(3, this));
        }
        RecyclerView recyclerView = this.rootView.findViewById(R.id.filters_list);
        this.filterList = recyclerView;
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the list's own
        // size, so it can skip a relayout of its parent.
        recyclerView.setHasFixedSize(true);
        SpeedLinearLayoutManager speedLinearLayoutManager = new SpeedLinearLayoutManager(requireContext(), 0);
        this.filterList.setLayoutManager(speedLinearLayoutManager);
        // The space between thumbnails is 15 dp converted to pixels.
        this.filterList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(15.0f), 0));

        // Stores the repository's group list in a static field. The badge checks below read it at
        // indexes 0 to 23, paired with the badges in the order listed from outside_r to oil
        // painting, so the list needs at least 24 entries.
        ModelFileUtil.pendingDownloads = ResourceRepository.getInstance(getActivity().getApplicationContext()).filterGroups;
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(0))) {
            this.downloadOutsideR.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(1))) {
            this.downloadBlackwhite.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(2))) {
            this.downloadLife.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(3))) {
            this.downloadPortraitB.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(4))) {
            this.downloadPortraitM.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(5))) {
            this.downloadSeasideA.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(6))) {
            this.downloadFoodieA.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(7))) {
            this.downloadStillLifeC.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(8))) {
            this.downloadArchitectureM.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(9))) {
            this.downloadOutsideV.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(10))) {
            this.downloadSeason.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(11))) {
            this.downloadNature.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(12))) {
            this.downloadQuality.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(13))) {
            this.downloadPolaroid.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(14))) {
            this.downloadBlackwhite2.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(15))) {
            this.downloadDelicacy.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(16))) {
            this.downloadFantastic.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(17))) {
            this.downloadFilm.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(18))) {
            this.downloadRetro2.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(19))) {
            this.downloadDreamy.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(20))) {
            this.downloadFresh.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(21))) {
            this.downloadMillennials.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(22))) {
            this.downloadMovie.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(getActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(23))) {
            this.downloadOilPainting.setVisibility(View.GONE);
        }

        // Each downloadable tab is looked up in its own try and gets a TabClickListener with its
        // own code. The codes do not follow tab order; e.g. outside_r gets 16 and architecture_m
        // gets 0.
        try {
            FrameLayout frameLayout = this.rootView.findViewById(R.id.filters_outside_r);
            this.outsideRItem = frameLayout;
            frameLayout.setOnClickListener(new TabClickListener(this, 16));
        } catch (Exception e) {
        }
        // Every downloadable tab is made visible whether or not its files are present; the badge
        // marks the ones still to download.
        this.outsideRItem.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout2 = this.rootView.findViewById(R.id.filters_blackwhite);
            this.blackwhiteItem = frameLayout2;
            frameLayout2.setOnClickListener(new TabClickListener(this, 17));
        } catch (Exception e) {
        }
        this.blackwhiteItem.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout3 = this.rootView.findViewById(R.id.filters_life);
            this.lifeItem = frameLayout3;
            frameLayout3.setOnClickListener(new TabClickListener(this, 18));
        } catch (Exception e) {
        }
        this.lifeItem.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout4 = this.rootView.findViewById(R.id.filters_portrait_b);
            this.portraitBItem = frameLayout4;
            frameLayout4.setOnClickListener(new TabClickListener(this, 20));
        } catch (Exception e) {
        }
        this.portraitBItem.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout5 = this.rootView.findViewById(R.id.filters_portrait_m);
            this.portraitMItem = frameLayout5;
            frameLayout5.setOnClickListener(new TabClickListener(this, 21));
        } catch (Exception e) {
        }
        this.portraitMItem.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout6 = this.rootView.findViewById(R.id.filters_foodie_a);
            this.foodieItem = frameLayout6;
            frameLayout6.setOnClickListener(new TabClickListener(this, 19));
        } catch (Exception e) {
        }
        this.foodieItem.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout7 = this.rootView.findViewById(R.id.filters_seaside_a);
            this.seasideItem = frameLayout7;
            frameLayout7.setOnClickListener(new TabClickListener(this, 22));
        } catch (Exception e) {
        }
        this.seasideItem.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout8 = this.rootView.findViewById(R.id.filters_stilllife_c);
            this.stillLifeItem = frameLayout8;
            frameLayout8.setOnClickListener(new TabClickListener(this, 23));
        } catch (Exception e) {
        }
        this.stillLifeItem.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout9 = this.rootView.findViewById(R.id.filters_architecture_m);
            this.architectureItem = frameLayout9;
            frameLayout9.setOnClickListener(new TabClickListener(this, 0));
        } catch (Exception e) {
        }
        this.architectureItem.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout10 = this.rootView.findViewById(R.id.filters_outside_v);
            this.outsideVItem = frameLayout10;
            frameLayout10.setOnClickListener(new TabClickListener(this, 1));
        } catch (Exception e) {
        }
        this.outsideVItem.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout11 = this.rootView.findViewById(R.id.filters_season);
            this.seasonItem = frameLayout11;
            frameLayout11.setOnClickListener(new TabClickListener(this, 2));
        } catch (Exception e) {
        }
        this.seasonItem.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout12 = this.rootView.findViewById(R.id.filters_nature);
            this.natureItem = frameLayout12;
            frameLayout12.setOnClickListener(new TabClickListener(this, 3));
        } catch (Exception e) {
        }
        this.natureItem.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout13 = this.rootView.findViewById(R.id.filters_quality);
            this.qualityItem = frameLayout13;
            frameLayout13.setOnClickListener(new TabClickListener(this, 4));
        } catch (Exception e) {
        }
        this.qualityItem.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout14 = this.rootView.findViewById(R.id.filters_polaroid);
            this.polaroidItem = frameLayout14;
            frameLayout14.setOnClickListener(new TabClickListener(this, 5));
        } catch (Exception e) {
        }
        this.polaroidItem.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout15 = this.rootView.findViewById(R.id.filters_blackwhite_2);
            this.blackwhite2Item = frameLayout15;
            frameLayout15.setOnClickListener(new TabClickListener(this, 6));
        } catch (Exception e) {
        }
        this.blackwhite2Item.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout16 = this.rootView.findViewById(R.id.filters_delicacy);
            this.delicacyItem = frameLayout16;
            frameLayout16.setOnClickListener(new TabClickListener(this, 7));
        } catch (Exception e) {
        }
        this.delicacyItem.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout17 = this.rootView.findViewById(R.id.filters_fantastic);
            this.fantasticItem = frameLayout17;
            frameLayout17.setOnClickListener(new TabClickListener(this, 8));
        } catch (Exception e) {
        }
        this.fantasticItem.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout18 = this.rootView.findViewById(R.id.filters_film);
            this.filmItem = frameLayout18;
            frameLayout18.setOnClickListener(new TabClickListener(this, 9));
        } catch (Exception e) {
        }
        this.filmItem.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout19 = this.rootView.findViewById(R.id.filters_retro_2);
            this.retro2Item = frameLayout19;
            frameLayout19.setOnClickListener(new TabClickListener(this, 10));
        } catch (Exception e) {
        }
        this.retro2Item.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout20 = this.rootView.findViewById(R.id.filters_dreamy);
            this.dreamyItem = frameLayout20;
            frameLayout20.setOnClickListener(new TabClickListener(this, 11));
        } catch (Exception e) {
        }
        this.dreamyItem.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout21 = this.rootView.findViewById(R.id.filters_fresh);
            this.freshItem = frameLayout21;
            frameLayout21.setOnClickListener(new TabClickListener(this, 12));
        } catch (Exception e) {
        }
        this.freshItem.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout22 = this.rootView.findViewById(R.id.filters_millennials);
            this.millennialsItem = frameLayout22;
            frameLayout22.setOnClickListener(new TabClickListener(this, 13));
        } catch (Exception e) {
        }
        this.millennialsItem.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout23 = this.rootView.findViewById(R.id.filters_movie);
            this.movieItem = frameLayout23;
            frameLayout23.setOnClickListener(new TabClickListener(this, 14));
        } catch (Exception e) {
        }
        this.movieItem.setVisibility(View.VISIBLE);

        try {
            FrameLayout frameLayout24 = this.rootView.findViewById(R.id.filters_oil_painting);
            this.oilPaintingItem = frameLayout24;
            frameLayout24.setOnClickListener(new TabClickListener(this, 15));
        } catch (Exception e) {
        }
        this.oilPaintingItem.setVisibility(View.VISIBLE);

        // The label starts at 100, matching the seek bar value that resetProgress sets.
        TextView textView = this.progressText;
        if (textView != null) {
            textView.setText(String.valueOf(this.maxProgress));
        }
        SeekBar seekBar = this.progressBar;
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekListener(0, this));
        }
    }

    @Override
    public final void onHaloFilterSelected(BitmapDrawable bitmapDrawable, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Halo;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        Objects.toString(this.currentFilterType);
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        RectF bitmapRect = this.editorBinding.mainImageView.getBitmapRect();
        if (bitmapRect != null) {
            Bitmap drawableToBitmap = drawableToBitmap(bitmapDrawable, (int) bitmapRect.width(), (int) bitmapRect.height());
            if (drawableToBitmap != null) {
                this.filteredBitmap = drawableToBitmap;
                this.editorBinding.mainImageView.setImageBitmap(drawableToBitmap);
                this.currentBitmap = this.filteredBitmap;
                showFilterBar();
                scrollFilterList(i);
                // Index 1 clears unlockRequired and index 2 and above set it, as in the task-based
                // handlers.
                if (i > 1) {
                    this.unlockRequired = true;
                    return;
                } else {
                    this.unlockRequired = false;
                    return;
                }
            }
        }
        sendEditError();
    }

    /**
     * Builds the art thumbnail adapter on the preview bitmap, gives it the host's preview and
     * container views, registers it under Art and shows it in the list.
     */
    public final void setupArtAdapter() {
        // The preview must exist before the adapter is built, since the adapter receives it at
        // construction.
        createPreviewBitmap();
        app.filter3.FilterAdapter filterAdapter = new app.filter3.FilterAdapter(requireContext(), this.previewBitmap, this, 0);
        this.artAdapter = filterAdapter;
        EditImageHost editImageHost = this.editorBinding;
        filterAdapter.previewView = editImageHost.previewView;
        filterAdapter.frameLayout = editImageHost.filterContainer;
        // adapterMap is null outside a session. In that case the adapter is shown but not
        // registered, so the back button cannot release it through the map.
        ArrayMap arrayMap = this.adapterMap;
        FilterType filterType = FilterType.Art;
        if (arrayMap != null) {
            arrayMap.put(filterType, filterAdapter);
        }
        // If art is still the selected group, e.g. when returning to the tab after choosing art
        // item 5, the new adapter highlights item 5 again.
        if (this.currentFilterType == filterType) {
            app.filter3.FilterAdapter filterAdapter2 = this.artAdapter;
            filterAdapter2.selectedIndex = this.filterIndex;
            filterAdapter2.notifyDataSetChanged();
        }
        this.filterList.setAdapter(this.artAdapter);
    }

    /**
     * Opens the first tab whose selected flag is set, checking them in the order below, and
     * scrolls the tab strip to it. Each flag is cleared before performClick because the built-in
     * tab handlers in onClick return early while their own flag is set; with vintageSelected still
     * true, the click would build no adapter.
     */
    public final void scrollToSelectedTab() {
        try {
            if (this.vintageSelected) {
                this.vintageSelected = false;
                View view = this.vintageItem;
                if (view != null) {
                    view.performClick();
                    // scrollTo uses the item's left edge, so the chosen tab lines up with the
                    // start of the strip.
                    this.tabScrollView.scrollTo(this.vintageItem.getLeft(), 0);
                }
            } else if (this.fruitSelected) {
                this.fruitSelected = false;
                View view2 = this.fruitItem;
                if (view2 != null) {
                    view2.performClick();
                    this.tabScrollView.scrollTo(this.fruitItem.getLeft(), 0);
                }
            } else if (this.artSelected) {
                this.artSelected = false;
                View view3 = this.artItem;
                if (view3 != null) {
                    view3.performClick();
                    this.tabScrollView.scrollTo(this.artItem.getLeft(), 0);
                }
            } else if (this.haloSelected) {
                this.haloSelected = false;
                View view4 = this.haloItem;
                if (view4 != null) {
                    view4.performClick();
                    this.tabScrollView.scrollTo(this.haloItem.getLeft(), 0);
                }
            } else if (this.outsideRSelected) {
                this.outsideRSelected = false;
                View view5 = this.outsideRItem;
                if (view5 != null) {
                    view5.performClick();
                    this.tabScrollView.scrollTo(this.outsideRItem.getLeft(), 0);
                }
            } else if (this.blackwhiteSelected) {
                this.blackwhiteSelected = false;
                View view6 = this.blackwhiteItem;
                if (view6 != null) {
                    view6.performClick();
                    this.tabScrollView.scrollTo(this.blackwhiteItem.getLeft(), 0);
                }
            } else if (this.lifeSelected) {
                this.lifeSelected = false;
                View view7 = this.lifeItem;
                if (view7 != null) {
                    view7.performClick();
                    this.tabScrollView.scrollTo(this.lifeItem.getLeft(), 0);
                }
            } else if (this.portraitBSelected) {
                this.portraitBSelected = false;
                View view8 = this.portraitBItem;
                if (view8 != null) {
                    view8.performClick();
                    this.tabScrollView.scrollTo(this.portraitBItem.getLeft(), 0);
                }
            } else if (this.portraitMSelected) {
                this.portraitMSelected = false;
                View view9 = this.portraitMItem;
                if (view9 != null) {
                    view9.performClick();
                    this.tabScrollView.scrollTo(this.portraitMItem.getLeft(), 0);
                }
            } else if (this.seasideSelected) {
                this.seasideSelected = false;
                View view10 = this.seasideItem;
                if (view10 != null) {
                    view10.performClick();
                    this.tabScrollView.scrollTo(this.seasideItem.getLeft(), 0);
                }
            } else if (this.foodieSelected) {
                this.foodieSelected = false;
                View view11 = this.foodieItem;
                if (view11 != null) {
                    view11.performClick();
                    this.tabScrollView.scrollTo(this.foodieItem.getLeft(), 0);
                }
            } else if (this.stillLifeSelected) {
                this.stillLifeSelected = false;
                View view12 = this.stillLifeItem;
                if (view12 != null) {
                    view12.performClick();
                    this.tabScrollView.scrollTo(this.stillLifeItem.getLeft(), 0);
                }
            } else if (this.architectureSelected) {
                this.architectureSelected = false;
                View view13 = this.architectureItem;
                if (view13 != null) {
                    view13.performClick();
                    this.tabScrollView.scrollTo(this.architectureItem.getLeft(), 0);
                }
            } else if (this.outsideVSelected) {
                this.outsideVSelected = false;
                View view14 = this.outsideVItem;
                if (view14 != null) {
                    view14.performClick();
                    this.tabScrollView.scrollTo(this.outsideVItem.getLeft(), 0);
                }
            } else if (this.seasonSelected) {
                this.seasonSelected = false;
                View view15 = this.seasonItem;
                if (view15 != null) {
                    view15.performClick();
                    this.tabScrollView.scrollTo(this.seasonItem.getLeft(), 0);
                }
            } else if (this.natureSelected) {
                this.natureSelected = false;
                View view16 = this.natureItem;
                if (view16 != null) {
                    view16.performClick();
                    this.tabScrollView.scrollTo(this.natureItem.getLeft(), 0);
                }
            } else if (this.qualitySelected) {
                this.qualitySelected = false;
                View view17 = this.qualityItem;
                if (view17 != null) {
                    view17.performClick();
                    this.tabScrollView.scrollTo(this.qualityItem.getLeft(), 0);
                }
            } else if (this.polaroidSelected) {
                this.polaroidSelected = false;
                View view18 = this.polaroidItem;
                if (view18 != null) {
                    view18.performClick();
                    this.tabScrollView.scrollTo(this.polaroidItem.getLeft(), 0);
                }
            } else if (this.blackwhite2Selected) {
                this.blackwhite2Selected = false;
                View view19 = this.blackwhite2Item;
                if (view19 != null) {
                    view19.performClick();
                    this.tabScrollView.scrollTo(this.blackwhite2Item.getLeft(), 0);
                }
            } else if (this.delicacySelected) {
                this.delicacySelected = false;
                View view20 = this.delicacyItem;
                if (view20 != null) {
                    view20.performClick();
                    this.tabScrollView.scrollTo(this.delicacyItem.getLeft(), 0);
                }
            } else if (this.fantasticSelected) {
                this.fantasticSelected = false;
                View view21 = this.fantasticItem;
                if (view21 != null) {
                    view21.performClick();
                    this.tabScrollView.scrollTo(this.fantasticItem.getLeft(), 0);
                }
            } else if (this.filmSelected) {
                this.filmSelected = false;
                View view22 = this.filmItem;
                if (view22 != null) {
                    view22.performClick();
                    this.tabScrollView.scrollTo(this.filmItem.getLeft(), 0);
                }
            } else if (this.retro2Selected) {
                this.retro2Selected = false;
                View view23 = this.retro2Item;
                if (view23 != null) {
                    view23.performClick();
                    this.tabScrollView.scrollTo(this.retro2Item.getLeft(), 0);
                }
            } else if (this.dreamySelected) {
                this.dreamySelected = false;
                View view24 = this.dreamyItem;
                if (view24 != null) {
                    view24.performClick();
                    this.tabScrollView.scrollTo(this.dreamyItem.getLeft(), 0);
                }
            } else if (this.freshSelected) {
                this.freshSelected = false;
                View view25 = this.freshItem;
                if (view25 != null) {
                    view25.performClick();
                    this.tabScrollView.scrollTo(this.freshItem.getLeft(), 0);
                }
            } else if (this.millennialsSelected) {
                this.millennialsSelected = false;
                View view26 = this.millennialsItem;
                if (view26 != null) {
                    view26.performClick();
                    this.tabScrollView.scrollTo(this.millennialsItem.getLeft(), 0);
                }
            } else if (this.movieSelected) {
                this.movieSelected = false;
                View view27 = this.movieItem;
                if (view27 != null) {
                    view27.performClick();
                    this.tabScrollView.scrollTo(this.movieItem.getLeft(), 0);
                }
            } else if (this.oilPaintingSelected) {
                this.oilPaintingSelected = false;
                View view28 = this.oilPaintingItem;
                if (view28 != null) {
                    view28.performClick();
                    this.tabScrollView.scrollTo(this.oilPaintingItem.getLeft(), 0);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Halo version of setupArtAdapter; the adapter is built with code 1 instead of 0 and
     * registered under Halo.
     */
    public final void setupHaloAdapter() {
        createPreviewBitmap();
        app.filter3.FilterAdapter filterAdapter = new app.filter3.FilterAdapter(requireContext(), this.previewBitmap, this, 1);
        this.haloAdapter = filterAdapter;
        EditImageHost editImageHost = this.editorBinding;
        filterAdapter.previewView = editImageHost.previewView;
        filterAdapter.frameLayout = editImageHost.filterContainer;
        ArrayMap arrayMap = this.adapterMap;
        FilterType filterType = FilterType.Halo;
        if (arrayMap != null) {
            arrayMap.put(filterType, filterAdapter);
        }
        if (this.currentFilterType == filterType) {
            app.filter3.FilterAdapter filterAdapter2 = this.haloAdapter;
            filterAdapter2.selectedIndex = this.filterIndex;
            filterAdapter2.notifyDataSetChanged();
        }
        this.filterList.setAdapter(this.haloAdapter);
    }

    /**
     * Leaves filter mode: mode 0, first menu page, zoom back on, and the helper views hidden.
     * The menu pager shrinks from 105 dp back to 70 dp.
     */
    public void resetImageView() {
        EditImageHost editImageHost = this.editorBinding;
        if (editImageHost != null) {
            editImageHost.mainImageView.setImageBitmap(editImageHost.mainBitmap);

            this.editorBinding.mode = 0;
            this.editorBinding.menuPager.setCurrentItem(0);
            this.editorBinding.mainImageView.setScaleEnabled(true);
            this.editorBinding.optionPanel.setVisibility(View.GONE);
            this.editorBinding.titleText.setText("");
            this.editorBinding.previewView.setVisibility(View.GONE);
            this.editorBinding.overlayImageView.setVisibility(View.GONE);
            this.editorBinding.filterContainer.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.editorBinding.menuPager.getLayoutParams();
            // -1 is LayoutParams.MATCH_PARENT.
            layoutParams.width = -1;
            layoutParams.height = DensityUtils.dpToPx(70.0f);
            this.editorBinding.menuPager.setLayoutParams(layoutParams);
        }
    }

    /**
     * Apply button: checkPrimeAndApply makes the shown result the main bitmap, unless it needs an
     * unlock first.
     */
    public final void applyFilter() {
        checkPrimeAndApply();
    }

    public final void scrollFilterList(int i) {
        RecyclerScroller.scrollToItem(this.filterList, i);
    }

    /**
     * Shows the host's main bitmap without filtering. Since currentBitmap then equals mainBitmap,
     * checkPrimeAndApply resets instead of applying.
     */
    public final void showOriginalImage() {
        EditImageHost editImageHost = this.editorBinding;
        Bitmap bitmap = editImageHost.mainBitmap;
        editImageHost.mainImageView.setImageBitmap(bitmap);
        this.currentBitmap = this.editorBinding.mainBitmap;
        View view = this.filterBar;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = this.editorBinding.compareView;
        if (view2 != null && view2.isShown()) {
            this.editorBinding.compareView.setVisibility(View.GONE);
        }
        View containerView = this.editorBinding.filterContainer;
        if (containerView != null && containerView.getVisibility() == View.VISIBLE) {
            this.editorBinding.filterContainer.setVisibility(View.GONE);
        }
        // The original image never needs an unlock.
        this.unlockRequired = false;
    }

    /**
     * Opens a filter session in a fixed order: prepare the image views, point sourceBitmap at the
     * main bitmap, grow the menu pager, create a fresh adapterMap, and click the pending or
     * flagged tab. It then starts EditRunnable code 0 on a new thread and posts code 1 after 200
     * ms. adapterMap must exist before the tab clicks so that the adapters they build get
     * registered.
     */
    public final void startEditing() {
        prepareEditView();
        if (this.editorBinding != null) {
            // The loading dialog created in h0 must already exist here.
            this.loadingDialog.setContainer(this.editorBinding.contentLayout);
        }

        Bitmap bitmap = this.editorBinding.mainBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                // The same bitmap object is shared with the host, not copied, so recycling either
                // one affects both.
                this.sourceBitmap = this.editorBinding.mainBitmap;
            } catch (Exception e) {
                sendEditError();
            } catch (OutOfMemoryError e2) {
                sendEditError();
            }
        } else {
            sendEditError();
        }
        // -1 is MATCH_PARENT; the height is 105 dp for the session.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.editorBinding.menuPager.getLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = DensityUtils.dpToPx(105.0f);
        this.editorBinding.menuPager.setLayoutParams(layoutParams);
        this.adapterMap = new ArrayMap(0);
        // The pending filter key is applied before the flagged tab, so its click happens first.
        applyFilterByName(pendingFilterName);
        scrollToSelectedTab();
        // Started only after sourceBitmap is set, because the work with code 0 reads the source
        // pixels.
        new Thread(new EditRunnable(this, 0)).start();
        // Code 1 runs on the main thread 200 ms later through the activity's decor view.
        getActivity().getWindow().getDecorView().postDelayed(new EditRunnable(this, 1), 200L);
    }

    /**
     * Puts the host into mode 2 with the main bitmap shown, fitted to the screen and not zoomable,
     * and hides the overlay, preview, container and strength label.
     */
    public void prepareEditView() {
        EditImageHost editImageHost = this.editorBinding;
        this.currentBitmap = editImageHost.mainBitmap;
        editImageHost.mode = 2;
        editImageHost.mainImageView.setImageBitmap(this.editorBinding.mainBitmap);

        ImageViewTouch zoomImageView = this.editorBinding.mainImageView;
        DisplayType displayType = DisplayType.FIT_TO_SCREEN;
        zoomImageView.setDisplayType(displayType);
        // Both image views get the same bitmap, FIT_TO_SCREEN and zoom off; resetImageView turns
        // zoom back on only for the main view.
        this.editorBinding.mainImageView.setScaleEnabled(false);
        this.editorBinding.overlayImageView.setImageBitmap(this.editorBinding.mainBitmap);
        this.editorBinding.overlayImageView.setDisplayType(displayType);
        this.editorBinding.overlayImageView.setScaleEnabled(false);
        this.editorBinding.overlayImageView.setVisibility(View.GONE);
        this.editorBinding.previewView.setVisibility(View.GONE);
        this.editorBinding.filterContainer.setVisibility(View.GONE);
        View view = this.progressText;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Null-safe and repeatable: already recycled bitmaps are skipped, and any exception is
     * swallowed.
     */
    public final void recycleBitmap(Bitmap bitmap) {
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Calls release on each adapter that exists and sets its field to null, then empties and drops
     * adapterMap. A later tab click builds a new adapter.
     */
    public final void releaseAdapters() {
        VintageFilterAdapter vintageFilterAdapter = this.vintageAdapter;
        if (vintageFilterAdapter != null) {
            vintageFilterAdapter.release();
            this.vintageAdapter = null;
        }
        FruitFilterAdapter fruitFilterAdapter = this.fruitAdapter;
        if (fruitFilterAdapter != null) {
            fruitFilterAdapter.release();
            this.fruitAdapter = null;
        }
        app.filter3.FilterAdapter filterAdapter4 = this.artAdapter;
        if (filterAdapter4 != null) {
            filterAdapter4.release();
            this.artAdapter = null;
        }
        app.filter3.FilterAdapter filterAdapter5 = this.haloAdapter;
        if (filterAdapter5 != null) {
            filterAdapter5.release();
            this.haloAdapter = null;
        }
        FilterAdapter filterAdapter6 = this.shopAdapter1;
        if (filterAdapter6 != null) {
            filterAdapter6.release();
            this.shopAdapter1 = null;
        }
        FilterAdapter filterAdapter7 = this.shopAdapter2;
        if (filterAdapter7 != null) {
            filterAdapter7.release();
            this.shopAdapter2 = null;
        }
        FilterAdapter filterAdapter8 = this.shopAdapter4;
        if (filterAdapter8 != null) {
            filterAdapter8.release();
            this.shopAdapter4 = null;
        }
        FilterAdapter filterAdapter9 = this.shopAdapter3;
        if (filterAdapter9 != null) {
            filterAdapter9.release();
            this.shopAdapter3 = null;
        }
        FilterAdapter filterAdapter10 = this.shopAdapter5;
        if (filterAdapter10 != null) {
            filterAdapter10.release();
            this.shopAdapter5 = null;
        }
        FilterAdapter filterAdapter11 = this.shopAdapter6;
        if (filterAdapter11 != null) {
            filterAdapter11.release();
            this.shopAdapter6 = null;
        }
        FilterAdapter filterAdapter12 = this.shopAdapter7;
        if (filterAdapter12 != null) {
            filterAdapter12.release();
            this.shopAdapter7 = null;
        }
        FilterAdapter filterAdapter13 = this.shopAdapter8;
        if (filterAdapter13 != null) {
            filterAdapter13.release();
            this.shopAdapter8 = null;
        }
        // Once adapterMap is null, the setup code skips registration until startEditing creates a
        // new map.
        ArrayMap arrayMap = this.adapterMap;
        if (arrayMap != null) {
            arrayMap.clear();
            this.adapterMap = null;
        }
        FilterAdapter filterAdapter14 = this.shopAdapter12;
        if (filterAdapter14 != null) {
            filterAdapter14.release();
            this.shopAdapter12 = null;
        }
        FilterAdapter filterAdapter15 = this.shopAdapter13;
        if (filterAdapter15 != null) {
            filterAdapter15.release();
            this.shopAdapter13 = null;
        }
        FilterAdapter filterAdapter16 = this.shopAdapter14;
        if (filterAdapter16 != null) {
            filterAdapter16.release();
            this.shopAdapter14 = null;
        }
        FilterAdapter filterAdapter17 = this.shopAdapter15;
        if (filterAdapter17 != null) {
            filterAdapter17.release();
            this.shopAdapter15 = null;
        }
        FilterAdapter filterAdapter18 = this.shopAdapter16;
        if (filterAdapter18 != null) {
            filterAdapter18.release();
            this.shopAdapter16 = null;
        }
        FilterAdapter filterAdapter19 = this.shopAdapter17;
        if (filterAdapter19 != null) {
            filterAdapter19.release();
            this.shopAdapter17 = null;
        }
        FilterAdapter filterAdapter20 = this.shopAdapter18;
        if (filterAdapter20 != null) {
            filterAdapter20.release();
            this.shopAdapter18 = null;
        }
        FilterAdapter filterAdapter21 = this.shopAdapter19;
        if (filterAdapter21 != null) {
            filterAdapter21.release();
            this.shopAdapter19 = null;
        }
        FilterAdapter filterAdapter22 = this.shopAdapter20;
        if (filterAdapter22 != null) {
            filterAdapter22.release();
            this.shopAdapter20 = null;
        }
        FilterAdapter filterAdapter23 = this.shopAdapter21;
        if (filterAdapter23 != null) {
            filterAdapter23.release();
            this.shopAdapter21 = null;
        }
        FilterAdapter filterAdapter24 = this.shopAdapter22;
        if (filterAdapter24 != null) {
            filterAdapter24.release();
            this.shopAdapter22 = null;
        }
        FilterAdapter filterAdapter25 = this.shopAdapter23;
        if (filterAdapter25 != null) {
            filterAdapter25.release();
            this.shopAdapter23 = null;
        }
        FilterAdapter filterAdapter26 = this.shopAdapter24;
        if (filterAdapter26 != null) {
            filterAdapter26.release();
            this.shopAdapter24 = null;
        }
    }

    /**
     * Sets the seek bar to maxProgress (100) so that each new selection starts from the same
     * value.
     */
    public final void resetProgress() {
        SeekBar seekBar = this.progressBar;
        if (seekBar != null) {
            seekBar.setProgress(this.maxProgress);
        }
    }

    /**
     * Gives every bound tab label the unselected background and clears every selected flag. The
     * labels are null until onActivityCreated binds them, so each is checked.
     */
    public final void clearTabSelection() {
        if (this.vintageText != null) {
            this.vintageText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.fruitText != null) {
            this.fruitText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.artText != null) {
            this.artText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.haloText != null) {
            this.haloText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.outsideRText != null) {
            this.outsideRText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.blackwhiteText != null) {
            this.blackwhiteText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.lifeText != null) {
            this.lifeText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.portraitBText != null) {
            this.portraitBText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.portraitMText != null) {
            this.portraitMText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.seasideText != null) {
            this.seasideText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.foodieText != null) {
            this.foodieText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.stillLifeText != null) {
            this.stillLifeText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.architectureText != null) {
            this.architectureText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.outsideVText != null) {
            this.outsideVText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.seasonText != null) {
            this.seasonText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.natureText != null) {
            this.natureText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.qualityText != null) {
            this.qualityText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.polaroidText != null) {
            this.polaroidText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.blackwhite2Text != null) {
            this.blackwhite2Text.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.delicacyText != null) {
            this.delicacyText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.fantasticText != null) {
            this.fantasticText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.filmText != null) {
            this.filmText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.retro2Text != null) {
            this.retro2Text.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.dreamyText != null) {
            this.dreamyText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.freshText != null) {
            this.freshText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.millennialsText != null) {
            this.millennialsText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.movieText != null) {
            this.movieText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (this.oilPaintingText != null) {
            this.oilPaintingText.setBackgroundResource(R.drawable.item_tab_bg);
        }

        // Clearing the flags lets the next click on any built-in tab get past its early return in
        // onClick.
        this.vintageSelected = false;
        this.fruitSelected = false;
        this.artSelected = false;
        this.haloSelected = false;
        this.outsideRSelected = false;
        this.blackwhiteSelected = false;
        this.lifeSelected = false;
        this.portraitBSelected = false;
        this.portraitMSelected = false;
        this.seasideSelected = false;
        this.foodieSelected = false;
        this.stillLifeSelected = false;
        this.architectureSelected = false;
        this.outsideVSelected = false;
        this.seasonSelected = false;
        this.natureSelected = false;
        this.qualitySelected = false;
        this.polaroidSelected = false;
        this.blackwhite2Selected = false;
        this.delicacySelected = false;
        this.fantasticSelected = false;
        this.filmSelected = false;
        this.retro2Selected = false;
        this.dreamySelected = false;
        this.freshSelected = false;
        this.millennialsSelected = false;
        this.movieSelected = false;
        this.oilPaintingSelected = false;
    }

    /**
     * Broadcasts the edit-error action to this app's package only; the fragment's own
     * unlockReceiver is registered for that action in onCreate.
     */
    public final void sendEditError() {
        Intent intent = new Intent("edit error");
        intent.setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(intent);
    }

    public final void showFilterBar() {
        View view = this.filterBar;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onSeasonFilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Season;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        Objects.toString(this.currentFilterType);
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
        this.maskTask = processMaskTask;
        processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    /**
     * Hides the filter bar when it is visible and shows it otherwise; does nothing when the bar is
     * not bound.
     */
    public final void toggleFilterBar() {
        View view = this.filterBar;
        if (view != null) {
            if (view.getVisibility() == View.VISIBLE) {
                View view2 = this.filterBar;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            showFilterBar();
        }
    }

    @Override
    public final void onPortraitMFilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Portrait_m;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        Objects.toString(this.currentFilterType);
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
        this.maskTask = processMaskTask;
        processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    @Override
    public final void onQualityFilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Quality;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        Objects.toString(this.currentFilterType);
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
        this.maskTask = processMaskTask;
        processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        try {
            initFilterViews();
            // tabScrollView is bound only here, after initFilterViews; scrollToSelectedTab and
            // onActivityResult scroll it.
            this.tabScrollView = this.rootView.findViewById(R.id.filter_tab_layout);
            this.vintageText = this.rootView.findViewById(R.id.filters_vintage_text);
            this.fruitText = this.rootView.findViewById(R.id.filters_fruit_text);
            this.artText = this.rootView.findViewById(R.id.filters_art_text);
            this.haloText = this.rootView.findViewById(R.id.filters_halo_text);
            this.outsideRText = this.rootView.findViewById(R.id.filters_outside_r_text);
            this.blackwhiteText = this.rootView.findViewById(R.id.filters_blackwhite_text);
            this.lifeText = this.rootView.findViewById(R.id.filters_life_text);
            this.portraitBText = this.rootView.findViewById(R.id.filters_portrait_b_text);
            this.portraitMText = this.rootView.findViewById(R.id.filters_portrait_m_text);
            this.seasideText = this.rootView.findViewById(R.id.filters_seaside_a_text);
            this.foodieText = this.rootView.findViewById(R.id.filters_foodie_a_text);
            this.stillLifeText = this.rootView.findViewById(R.id.filters_stilllife_c_text);
            this.architectureText = this.rootView.findViewById(R.id.filters_architecture_m_text);
            this.outsideVText = this.rootView.findViewById(R.id.filters_outside_v_text);
            this.seasonText = this.rootView.findViewById(R.id.filters_season_text);
            this.natureText = this.rootView.findViewById(R.id.filters_nature_text);
            this.qualityText = this.rootView.findViewById(R.id.filters_quality_text);
            this.polaroidText = this.rootView.findViewById(R.id.filters_polaroid_text);
            this.blackwhite2Text = this.rootView.findViewById(R.id.filters_blackwhite_2_text);
            this.delicacyText = this.rootView.findViewById(R.id.filters_delicacy_text);
            this.fantasticText = this.rootView.findViewById(R.id.filters_fantastic_text);
            this.filmText = this.rootView.findViewById(R.id.filters_film_text);
            this.retro2Text = this.rootView.findViewById(R.id.filters_retro_2_text);
            this.dreamyText = this.rootView.findViewById(R.id.filters_dreamy_text);
            this.freshText = this.rootView.findViewById(R.id.filters_fresh_text);
            this.millennialsText = this.rootView.findViewById(R.id.filters_millennials_text);
            this.movieText = this.rootView.findViewById(R.id.filters_movie_text);
            this.oilPaintingText = this.rootView.findViewById(R.id.filters_oil_painting_text);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i2 == 1 && 1 == i && intent != null) {
            String stringExtra = intent.getStringExtra("apply_filter");
            View view = null;
            if ("outside_r".equals(stringExtra)) {
                view = this.outsideRItem;
            } else if ("blackwhite".equals(stringExtra)) {
                view = this.blackwhiteItem;
            } else if ("life_1".equals(stringExtra)) {
                view = this.lifeItem;
            } else if ("portrait_b".equals(stringExtra)) {
                view = this.portraitBItem;
            } else if ("portrait_m".equals(stringExtra)) {
                view = this.portraitMItem;
            } else if ("seaside_a_1".equals(stringExtra)) {
                view = this.seasideItem;
            } else if ("foodie_a".equals(stringExtra)) {
                view = this.foodieItem;
            } else if ("stilllife_c".equals(stringExtra)) {
                view = this.stillLifeItem;
            } else if ("architecture_m".equals(stringExtra)) {
                view = this.architectureItem;
            } else if ("outside_v".equals(stringExtra)) {
                view = this.outsideVItem;
            } else if ("season".equals(stringExtra)) {
                view = this.seasonItem;
            } else if ("nature".equals(stringExtra)) {
                view = this.natureItem;
            } else if ("quality".equals(stringExtra)) {
                view = this.qualityItem;
            } else if ("polaroid".equals(stringExtra)) {
                view = this.polaroidItem;
            } else if ("blackwhite_2".equals(stringExtra)) {
                view = this.blackwhite2Item;
            } else if ("delicacy".equals(stringExtra)) {
                view = this.delicacyItem;
            } else if ("fantastic".equals(stringExtra)) {
                view = this.fantasticItem;
            } else if ("film".equals(stringExtra)) {
                view = this.filmItem;
            } else if ("retro_2".equals(stringExtra)) {
                view = this.retro2Item;
            } else if ("dreamy".equals(stringExtra)) {
                view = this.dreamyItem;
            } else if ("fresh".equals(stringExtra)) {
                view = this.freshItem;
            } else if ("millennials".equals(stringExtra)) {
                view = this.millennialsItem;
            } else if ("movie".equals(stringExtra)) {
                view = this.movieItem;
            } else if ("oil_painting".equals(stringExtra)) {
                view = this.oilPaintingItem;
            }

            if (view != null) {
                view.performClick();
                HorizontalScrollView horizontalScrollView = this.tabScrollView;
                if (horizontalScrollView != null) {
                    // The scroll needs the strip to be bound; the click has already happened
                    // either way.
                    horizontalScrollView.scrollTo(view.getLeft(), 0);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("all_download_successful");
        intentFilter.addAction("edit error");
        intentFilter.addAction("filter_apply");
        BroadcastUtils.registerReceiver(getActivity(), this.unlockReceiver, intentFilter);
    }

    @Override
    public final void onMillennialsFilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Millennials;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        try {
            ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
            this.maskTask = processMaskTask;
            processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        } catch (OutOfMemoryError e) {
        }
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    @Override
    public final View h0(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        try {
            if (this.rootView == null) {
                this.rootView = layoutInflater.inflate(R.layout.fragment_edit_image_fliter, viewGroup, false);
            }
            if (this.loadingDialog == null) {
                this.loadingDialog = new LoadingDialog(getActivity());
            }
            return this.rootView;
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e2) {
            return null;
        }
    }

    @Override
    public final void onNatureFilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Nature;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        Objects.toString(this.currentFilterType);
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
        this.maskTask = processMaskTask;
        processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        getActivity().unregisterReceiver(this.unlockReceiver);
        recycleBitmap(this.filteredBitmap);
        recycleBitmap(this.previewBitmap);
        recycleBitmap(this.blendBitmap);
    }

    /**
     * Drops references to views from the destroyed hierarchy so the fragment doesn't keep them
     * alive.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.rootView != null) {
            this.rootView = null;
        }
        if (this.filterShopButton != null) {
            this.filterShopButton = null;
        }
        if (this.tabScrollView != null) {
            this.tabScrollView = null;
        }
        if (this.filtersLayout != null) {
            this.filtersLayout = null;
        }
        if (this.backToTypeButton != null) {
            this.backToTypeButton = null;
        }
        if (this.filterList != null) {
            this.filterList = null;
        }
        if (this.vintageItem != null) {
            this.vintageItem = null;
        }
        if (this.artItem != null) {
            this.artItem = null;
        }
        if (this.fruitItem != null) {
            this.fruitItem = null;
        }
        if (this.haloItem != null) {
            this.haloItem = null;
        }
        if (this.vintageText != null) {
            this.vintageText = null;
        }
        if (this.fruitText != null) {
            this.fruitText = null;
        }
        if (this.artText != null) {
            this.artText = null;
        }
        if (this.haloText != null) {
            this.haloText = null;
        }
        if (this.outsideRText != null) {
            this.outsideRText = null;
        }
        if (this.blackwhiteText != null) {
            this.blackwhiteText = null;
        }
        if (this.lifeText != null) {
            this.lifeText = null;
        }
        if (this.portraitBText != null) {
            this.portraitBText = null;
        }
        if (this.portraitMText != null) {
            this.portraitMText = null;
        }
        if (this.seasideText != null) {
            this.seasideText = null;
        }
        if (this.foodieText != null) {
            this.foodieText = null;
        }
        if (this.stillLifeText != null) {
            this.stillLifeText = null;
        }
        if (this.architectureText != null) {
            this.architectureText = null;
        }
        if (this.outsideVText != null) {
            this.outsideVText = null;
        }
        if (this.seasonText != null) {
            this.seasonText = null;
        }
        if (this.portraitBItem != null) {
            this.portraitBItem = null;
        }
        if (this.portraitMItem != null) {
            this.portraitMItem = null;
        }
        if (this.foodieItem != null) {
            this.foodieItem = null;
        }
        if (this.seasideItem != null) {
            this.seasideItem = null;
        }
        if (this.stillLifeItem != null) {
            this.stillLifeItem = null;
        }
        if (this.architectureItem != null) {
            this.architectureItem = null;
        }
        if (this.outsideVItem != null) {
            this.outsideVItem = null;
        }
        if (this.seasonItem != null) {
            this.seasonItem = null;
        }
        if (this.outsideRItem != null) {
            this.outsideRItem = null;
        }
        if (this.blackwhiteItem != null) {
            this.blackwhiteItem = null;
        }
        if (this.lifeItem != null) {
            this.lifeItem = null;
        }
        if (this.downloadArt != null) {
            this.downloadArt = null;
        }
        if (this.downloadHalo != null) {
            this.downloadHalo = null;
        }
        // targetItem points into the same view hierarchy, so it is dropped too.
        if (this.targetItem != null) {
            this.targetItem = null;
        }
        if (this.natureItem != null) {
            this.natureItem = null;
        }
        if (this.qualityItem != null) {
            this.qualityItem = null;
        }
        if (this.polaroidItem != null) {
            this.polaroidItem = null;
        }
        if (this.natureText != null) {
            this.natureText = null;
        }
        if (this.qualityText != null) {
            this.qualityText = null;
        }
        if (this.polaroidText != null) {
            this.polaroidText = null;
        }
        if (this.blackwhite2Item != null) {
            this.blackwhite2Item = null;
        }
        if (this.delicacyItem != null) {
            this.delicacyItem = null;
        }
        if (this.fantasticItem != null) {
            this.fantasticItem = null;
        }
        if (this.filmItem != null) {
            this.filmItem = null;
        }
        if (this.retro2Item != null) {
            this.retro2Item = null;
        }
        if (this.blackwhite2Text != null) {
            this.blackwhite2Text = null;
        }
        if (this.delicacyText != null) {
            this.delicacyText = null;
        }
        if (this.fantasticText != null) {
            this.fantasticText = null;
        }
        if (this.filmText != null) {
            this.filmText = null;
        }
        if (this.retro2Text != null) {
            this.retro2Text = null;
        }
        if (this.dreamyItem != null) {
            this.dreamyItem = null;
        }
        if (this.freshItem != null) {
            this.freshItem = null;
        }
        if (this.millennialsItem != null) {
            this.millennialsItem = null;
        }
        if (this.movieItem != null) {
            this.movieItem = null;
        }
        if (this.oilPaintingItem != null) {
            this.oilPaintingItem = null;
        }
        if (this.dreamyText != null) {
            this.dreamyText = null;
        }
        if (this.freshText != null) {
            this.freshText = null;
        }
        if (this.millennialsText != null) {
            this.millennialsText = null;
        }
        if (this.movieText != null) {
            this.movieText = null;
        }
        if (this.oilPaintingText != null) {
            this.oilPaintingText = null;
        }
    }

    @Override
    public final void onPortraitBFilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Portrait_b;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        Objects.toString(this.currentFilterType);
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
        this.maskTask = processMaskTask;
        processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    @Override
    public final void onLifeFilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Life_1;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
        this.maskTask = processMaskTask;
        processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    @Override
    public final void onBlackWhiteFilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.BlackWhite;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
        this.maskTask = processMaskTask;
        processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    @Override
    public final void onFruitFilterSelected(BitmapProcessor bitmapProcessor, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Fruit;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        Objects.toString(this.currentFilterType);
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        // saveTask keeps this task so resetFilters can cancel it.
        SaveBitmapTask saveBitmapTask = new SaveBitmapTask(this, bitmapProcessor);
        this.saveTask = saveBitmapTask;
        saveBitmapTask.execute(new Integer[]{Integer.valueOf(i)});
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    @Override
    public final void onClick(View view) {
        FrameLayout frameLayout = this.fruitItem;
        if (view == frameLayout) {
            // The fruit tab needs PhotoProcessing's native code; when it is not loaded, a toast is
            // shown and nothing else happens.
            if (!PhotoProcessing.loaded) {
                if (getActivity() != null) {
                    try {
                        ToastUtils.makeText(getActivity(), com.camera.x.R.string.unsupport_so_file, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
                return;
            }
            if (this.fruitSelected) {
                return;
            }
            // Clicking back first hides the list, clears selections, releases the current group's
            // adapters when more than one is registered, and recycles the preview, which
            // createPreviewBitmap rebuilds below.
            ImageView imageView = this.backToTypeButton;
            if (imageView != null) {
                imageView.performClick();
            }
            clearTabSelection();
            TextView textView = this.fruitText;
            if (textView != null) {
                textView.setBackgroundResource(com.camera.x.R.drawable.item_tab_select_bg);
            }
            this.fruitSelected = true;
            this.filtersLayout.setVisibility(View.VISIBLE);
            createPreviewBitmap();
            FruitFilterAdapter fruitFilterAdapter = new FruitFilterAdapter(requireContext(), this.previewBitmap, this);
            this.fruitAdapter = fruitFilterAdapter;
            EditImageHost editImageHost = this.editorBinding;
            fruitFilterAdapter.previewView = editImageHost.previewView;
            fruitFilterAdapter.container = editImageHost.filterContainer;
            ArrayMap arrayMap = this.adapterMap;
            FilterType filterType = FilterType.Fruit;
            if (arrayMap != null) {
                arrayMap.put(filterType, fruitFilterAdapter);
            }
            // If fruit is still the selected group, the new adapter restores the highlight at
            // filterIndex.
            if (this.currentFilterType == filterType) {
                FruitFilterAdapter fruitFilterAdapter2 = this.fruitAdapter;
                fruitFilterAdapter2.selectedIndex = this.filterIndex;
                fruitFilterAdapter2.notifyDataSetChanged();
            }
            this.filterList.setAdapter(this.fruitAdapter);
            requireContext();
            String tag = ConfigUtils.tag;
        } else if (view == this.artItem) {
            // Art files must be present. Otherwise the tab offers a download when the network is
            // available, and shows a no-network toast when it is not.
            boolean isArtFilterReady = FilterAssets.isArtFilterReady(requireContext().getApplicationContext());
            if (isArtFilterReady) {
                if (this.artSelected) {
                    return;
                }
                ImageView imageView2 = this.backToTypeButton;
                if (imageView2 != null) {
                    imageView2.performClick();
                }
                clearTabSelection();
                TextView textView2 = this.artText;
                if (textView2 != null) {
                    textView2.setBackgroundResource(com.camera.x.R.drawable.item_tab_select_bg);
                }
                this.artSelected = true;
                this.filtersLayout.setVisibility(View.VISIBLE);
                setupArtAdapter();
            } else if (ConfigUtils.isNetworkAvailable(requireContext().getApplicationContext())) {
                // Entry 0 of FilterAssets' URL and name tables belongs to art; ArtFilters.zip is
                // the archive name passed with the art path to the download dialog.
                String str = FilterAssets.FILTER_URLS[0];
                DownloadDialogs.showThemeDownloadDialog(requireContext().getApplicationContext(), str, FilterAssets.getArtFilterPath(requireContext().getApplicationContext()), "ArtFilters.zip", FilterAssets.FILTER_NAMES[0], new ArtDownloadCallback(this), getActivity());
            } else if (getActivity() != null) {
                try {
                    ToastUtils.makeText(getActivity(), com.camera.x.R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                } catch (Exception e2) {
                }
            }
            requireContext();
            String tag = ConfigUtils.tag;
        } else {
            FrameLayout frameLayout3 = this.vintageItem;
            if (view == frameLayout3) {
                // Because fruitItem and vintageItem are different views, this checks
                // NativeImageProcessor.loaded; PhotoProcessing.loaded would be checked only if
                // both fields held the same view.
                if (frameLayout == frameLayout3 ? !PhotoProcessing.loaded : !NativeImageProcessor.loaded) {
                    if (getActivity() != null) {
                        try {
                            ToastUtils.makeText(getActivity(), com.camera.x.R.string.unsupport_so_file, Toast.LENGTH_SHORT).show();
                        } catch (Exception e3) {
                        }
                    }
                    return;
                }
                if (this.vintageSelected) {
                    return;
                }
                ImageView imageView4 = this.backToTypeButton;
                if (imageView4 != null) {
                    imageView4.performClick();
                }
                clearTabSelection();
                TextView textView4 = this.vintageText;
                if (textView4 != null) {
                    textView4.setBackgroundResource(com.camera.x.R.drawable.item_tab_select_bg);
                }
                this.vintageSelected = true;
                this.filtersLayout.setVisibility(View.VISIBLE);
                createPreviewBitmap();
                VintageFilterAdapter vintageFilterAdapter3 = new VintageFilterAdapter(requireContext(), this.previewBitmap, this);
                this.vintageAdapter = vintageFilterAdapter3;
                EditImageHost editImageHost3 = this.editorBinding;
                vintageFilterAdapter3.previewView = editImageHost3.previewView;
                vintageFilterAdapter3.container = editImageHost3.filterContainer;
                ArrayMap arrayMap3 = this.adapterMap;
                FilterType filterType3 = FilterType.Vintage;
                if (arrayMap3 != null) {
                    arrayMap3.put(filterType3, vintageFilterAdapter3);
                }
                // If vintage is still the selected group, the new adapter restores the highlight
                // at filterIndex.
                if (this.currentFilterType == filterType3) {
                    VintageFilterAdapter vintageFilterAdapter4 = this.vintageAdapter;
                    vintageFilterAdapter4.selectedIndex = this.filterIndex;
                    vintageFilterAdapter4.notifyDataSetChanged();
                }
                this.filterList.setAdapter(this.vintageAdapter);
                requireContext();
                String tag = ConfigUtils.tag;
            } else if (view == this.haloItem) {
                boolean isHaloFilterReady = FilterAssets.isHaloFilterReady(requireContext().getApplicationContext());
                if (isHaloFilterReady) {
                    if (this.haloSelected) {
                        return;
                    }
                    ImageView imageView5 = this.backToTypeButton;
                    if (imageView5 != null) {
                        imageView5.performClick();
                    }
                    clearTabSelection();
                    TextView textView5 = this.haloText;
                    if (textView5 != null) {
                        textView5.setBackgroundResource(com.camera.x.R.drawable.item_tab_select_bg);
                    }
                    this.haloSelected = true;
                    this.filtersLayout.setVisibility(View.VISIBLE);
                    setupHaloAdapter();
                } else if (ConfigUtils.isNetworkAvailable(requireContext().getApplicationContext())) {
                    // Entry 1 of the tables belongs to halo, downloaded as HaloFilters.zip with a
                    // DispatchHelper with code 10 as its callback.
                    String str2 = FilterAssets.FILTER_URLS[1];
                    DownloadDialogs.showThemeDownloadDialog(requireContext().getApplicationContext(), str2, FilterAssets.getHaloFilterPath(requireContext().getApplicationContext()), "HaloFilters.zip", FilterAssets.FILTER_NAMES[1], new DispatchHelper(10, this), getActivity());
                } else if (getActivity() != null) {
                    try {
                        ToastUtils.makeText(getActivity(), com.camera.x.R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                    } catch (Exception e4) {
                    }
                }
                requireContext();
                String tag = ConfigUtils.tag;
            } else if (view == this.filterShopButton) {
                Intent intent = new Intent(getActivity(), FilterShopActivity.class);
                // The activity starts the shop with request code 1, the code onActivityResult
                // checks for.
                getActivity().startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(com.camera.x.R.anim.activity_in, com.camera.x.R.anim.activity_stay_alpha_out);
                // Records in the default preferences that the shop was opened from the editor.
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("editor_to_filter_store", true).apply();
                requireContext();
                String tag = ConfigUtils.tag;
            } else if (view == this.backToTypeButton) {
                LinearLayout linearLayout = this.filtersLayout;
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                }
                // Selections are cleared before any adapter is released.
                cancelFilterTasks();
                ArrayMap map = this.adapterMap;
                // Adapters are released only when the map holds more than one entry; a single
                // registered adapter stays in the map and is not released here.
                if (map != null && map.size > 1) {
                    // Releases the adapters stored under the current filter type; the map iterator is its own entry.
                    ArrayList arrayList = new ArrayList();
                    Iterator it = this.adapterMap.entrySet().iterator();
                    while (true) {
                        EntryIterator entryIterator = (EntryIterator) it;
                        if (!entryIterator.hasNext()) {
                            break;
                        }
                        entryIterator.next();
                        Map.Entry entry = (Map.Entry) entryIterator;
                        FilterType filterType4 = (FilterType) entry.getKey();
                        if (this.currentFilterType.equals(filterType4)) {
                            FilterItem filterItem = (FilterItem) entry.getValue();
                            arrayList.add(filterItem);
                            filterItem.release();
                        }
                    }
                    ArrayMap arrayMap4 = this.adapterMap;
                    if (arrayMap4 != null) {
                        // The collected adapters are removed after the loop ends, not during
                        // iteration.
                        arrayMap4.values().removeAll(arrayList);
                        arrayList.clear();
                    }
                }
                // The preview is recycled on every back click, and the next tab click rebuilds it
                // through createPreviewBitmap.
                recycleBitmap(this.previewBitmap);
            }
        }
    }

    @Override
    public final void onOutsideVFilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Outside_v;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        Objects.toString(this.currentFilterType);
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
        this.maskTask = processMaskTask;
        processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    @Override
    public final void onOilPaintingFilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.OilPainting;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        try {
            ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
            this.maskTask = processMaskTask;
            processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        } catch (OutOfMemoryError e) {
        }
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    @Override
    public final void onDelicacyFilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Delicacy;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        try {
            ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
            this.maskTask = processMaskTask;
            processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        } catch (OutOfMemoryError e) {
        }
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    @Override
    public final void onVintageFilterSelected(int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Vintage;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        Objects.toString(this.currentFilterType);
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        // backgroundTask holds the latest such task for resetFilters to cancel.
        BackgroundImageTask backgroundImageTask = new BackgroundImageTask(1, this);
        this.backgroundTask = backgroundImageTask;
        backgroundImageTask.execute(new Integer[]{Integer.valueOf(i)});
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    @Override
    public final void onBlackWhite2FilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Blackwhite2;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        try {
            ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
            this.maskTask = processMaskTask;
            processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        } catch (OutOfMemoryError e) {
        }
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    @Override
    public final void onMovieFilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Movie;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        try {
            ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
            this.maskTask = processMaskTask;
            processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        } catch (OutOfMemoryError e) {
        }
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    @Override
    public final void onPolaroidFilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Polaroid;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        Objects.toString(this.currentFilterType);
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
        this.maskTask = processMaskTask;
        processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    @Override
    public final void onArchitectureFilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Architecture_m;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        Objects.toString(this.currentFilterType);
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
        this.maskTask = processMaskTask;
        processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }

    @Override
    public final void onFoodieFilterSelected(BitmapFilter bitmapFilter, int i, String str) {
        FilterType filterType = this.currentFilterType;
        FilterType filterType2 = FilterType.Foodie_a;
        if (filterType == filterType2 && this.filterIndex == i && i != 0) {
            toggleFilterBar();
            return;
        }
        if (filterType != filterType2) {
            this.currentFilterType = filterType2;
        }
        Objects.toString(this.currentFilterType);
        this.filterIndex = i;
        resetProgress();
        logFilterChange(str);
        if (i == 0) {
            showOriginalImage();
            return;
        }
        ProcessMaskTask processMaskTask = new ProcessMaskTask(this, 0);
        this.maskTask = processMaskTask;
        processMaskTask.execute(new BitmapFilter[]{bitmapFilter});
        scrollFilterList(i);
        if (i > 1) {
            this.unlockRequired = true;
        } else {
            this.unlockRequired = false;
        }
    }
}
