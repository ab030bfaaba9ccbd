/*
 * Runs the filter step of the image editor. It swaps the main image for filtered versions, lets a
 * seek bar blend the result over the source, and on exit either hands the result on or resets.
 * startFilterLoad prepares the editor, points sourceBitmap at the activity's main bitmap, creates
 * the adapter map and opens a tab. Each tab click builds a small preview bitmap and a list
 * adapter, and each item pick comes back through a FilterCallback method that stores currentMode
 * and currentIndex and starts a task or draws a drawable. The bitmap fields, the per-tab flags and
 * the task fields are shared by all of these paths, and resetEditing or back2Edit returns the
 * activity to its plain edit state.
 */
package com.brinelin.imageeditlibrary.editimage.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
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
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapterbase.BaseFilterAdapter;

import callback.FilterCallback;

import com.base.common.helper.SpeedLinearLayoutManager;
import com.base.common.utils.ConfigUtils;
import com.base.common.utils.LogUtil;
import com.bumptech.glide.d_2;
import com.bumptech.glide.manager.s;
import com.camera.x.R;
import com.jalrevik.CutoutPathHolder;
import com.jalrevik.FilterProcessTask;
import com.brinelin.imageeditlibrary.BaseCommonActivity;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterShopActivity;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.local.ArtFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.local.FruitFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.local.HaloFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.local.VintageFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.ArchitectureMFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.BlackWhite2FilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.BlackWhiteFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.DelicacyFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.DreamyFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.FantasticFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.FilmFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.FoodieAFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.FreshFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.LifeFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.MillennialsFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.MovieFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.NatureFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.OilPaintingFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.OutsideRFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.OutsideVFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.PolaroidFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.PortraitBFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.PortraitMFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.QualityFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.Retro2FilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.SeasideAFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.SeasonFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.StilllifeCFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.fliter.PhotoProcessing;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import com.filter.photofilters.imageprocessors.NativeImageProcessor;

import app.core.DensityUtils;

import app.dialog.LoadingDialog;

import download.FilterDownloadManager;

import editfilter.DownloadCallback;
import editfilter.FilterAsyncTask;
import editfilter.FilterRunnable;

import fruit.FruitFilter;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import loader.DecorLoader;

import lut.LutFilter;

import scroll.RecyclerScrollHelper;

import seekbar.SeekBarListener;

import store.StoreFilterItem;

import app.window.ToastUtils;

import touch.CropTouchListener;

/**
 * Implements View.OnClickListener for the four built-in tabs, the shop entry and the back button,
 * and FilterCallback for item picks coming from the adapters. The static pendingFilterKey below is
 * shared by every instance; startFilterLoad passes it to selectTabForFilter, so it takes the same
 * keys as onActivityResult, such as "outside_r" or "oil_painting", and the empty default matches
 * no tab. filterAdapters is a raw map from FilterMode to the adapter built for that mode.
 * startFilterLoad creates it, the back button trims it, and releaseAllFilterAdapters clears it and
 * sets it to null.
 */
public class FilterListFragment extends BaseCommonFragment implements View.OnClickListener, FilterCallback {
    // 待应用的滤镜
    public static String pendingFilterKey = "";
    // 滤镜集合
    public ArrayMap filterAdapters;
    /**
     * Category of the last picked item, None until the first pick. Every FilterCallback method
     * compares it with its own mode to detect a repeat tap, recordFilterSelection builds its key
     * and value from it, and the back button uses it to choose which adapter to release.
     */
    public FilterMode currentMode = FilterMode.None;
    /**
     * Position of the last pick inside currentMode's list, or -1 when there is none. When a tab is
     * reopened for the same mode, the new adapter's selected position is copied from here, so the
     * highlight survives the adapter being rebuilt.
     */
    public int currentIndex = -1;
    /**
     * Tab captions, looked up in onActivityCreated. A tab handler gives its own caption the
     * selected background, and clearTabHighlights resets every caption that is non-null.
     */
    public TextView vintageLabel, fruitLabel, artLabel, haloLabel, outsideRLabel, blackwhiteLabel, lifeLabel,
            portraitBLabel, portraitMLabel, seasideLabel, foodieLabel, stilllifeLabel, architectureLabel,
            outsideVLabel, seasonLabel;
    /**
     * Download badges drawn over the store tabs. bindViews hides each badge whose category is
     * already present.
     */
    public ImageView downloadSeaside, downloadFoodie, downloadStilllife, downloadArchitecture, downloadOutsideV, downloadSeason;
    /**
     * One flag per tab, telling which tab's list is open. clearTabHighlights resets them all, and
     * each built-in handler then sets its own flag. vintageSelected starts true, and
     * scrollToSelectedTab checks it first, so its first call opens the vintage tab unless the flag
     * was cleared before.
     */
    public boolean vintageSelected = true, fruitSelected, artSelected, haloSelected, outsideRSelected, blackwhiteSelected,
            lifeSelected, portraitBSelected, portraitMSelected, seasideSelected, foodieSelected, stilllifeSelected, architectureSelected, outsideVSelected, seasonSelected;
    public boolean natureSelected, qualitySelected, polaroidSelected, blackwhite2Selected, delicacySelected,
            fantasticSelected, filmSelected, retro2Selected;
    public boolean spareTabSelected;
    public int[] filterIndexes;
    public TextView natureLabel, qualityLabel, polaroidLabel, blackwhite2Label, delicacyLabel,
            fantasticLabel, filmLabel, retro2Label;
    /**
     * One adapter field per category. Each is built when its tab opens and released and set to
     * null by releaseAllFilterAdapters. The four local adapters expose selectedPosition directly,
     * while the store adapters are reset through clearSelection.
     */
    public VintageFilterAdapter vintageAdapter;
    public FruitFilterAdapter fruitAdapter;
    public ArtFilterAdapter artAdapter;
    public HaloFilterAdapter haloAdapter;
    public BlackWhiteFilterAdapter blackwhiteAdapter;
    public LifeFilterAdapter lifeAdapter;
    public PortraitBFilterAdapter portraitBAdapter;
    public PortraitMFilterAdapter portraitMAdapter;
    public SeasideAFilterAdapter seasideAdapter;
    public FoodieAFilterAdapter foodieAdapter;
    public StilllifeCFilterAdapter stilllifeAdapter;
    public ArchitectureMFilterAdapter architectureAdapter;
    public OutsideVFilterAdapter outsideVAdapter;
    public SeasonFilterAdapter seasonAdapter;
    public OutsideRFilterAdapter outsideRAdapter;
    public NatureFilterAdapter natureAdapter;
    public QualityFilterAdapter qualityAdapter;
    public PolaroidFilterAdapter polaroidAdapter;
    public BlackWhite2FilterAdapter blackwhite2Adapter;
    public DelicacyFilterAdapter delicacyAdapter;
    public FantasticFilterAdapter fantasticAdapter;
    public FilmFilterAdapter filmAdapter;
    public Retro2FilterAdapter retro2Adapter;
    /**
     * Store and built-in tab containers. bindViews looks them up and attaches listeners,
     * selectTabForFilter and onActivityResult click them by key, and onDestroyView drops them.
     */
    public FrameLayout vintageTab, fruitTab, artTab, haloTab, outsideRTab, blackwhiteTab,
            lifeTab, portraitBTab, portraitMTab, seasideTab, foodieTab, stilllifeTab, architectureTab, outsideVTab, seasonTab,
            natureTab, qualityTab, polaroidTab, blackwhite2Tab, delicacyTab, fantasticTab, filmTab, retro2Tab;
    public ImageView downloadArt, downloadHalo,
            downloadOutsideR, downloadBlackwhite, downloadLife, downloadPortraitB, downloadPortraitM,
            downloadNature, downloadQuality, downloadPolaroid, downloadBlackwhite2, downloadDelicacy,
            downloadFantastic, downloadFilm, downloadRetro2, downloadDreamy, downloadFresh, downloadMillennials,
            downloadMovie, downloadOilPainting;
    public FrameLayout dreamyTab, freshTab, millennialsTab, movieTab, oilPaintingTab;
    public TextView dreamyLabel, freshLabel, millennialsLabel, movieLabel, oilPaintingLabel;
    public DreamyFilterAdapter dreamyAdapter;
    public FreshFilterAdapter freshAdapter;
    public MillennialsFilterAdapter millennialsAdapter;
    public MovieFilterAdapter movieAdapter;
    public OilPaintingFilterAdapter oilPaintingAdapter;
    public boolean dreamySelected, freshSelected, millennialsSelected, movieSelected, oilPaintingSelected;
    /**
     * Inflated once in onCreateView and reused while it is non-null. onDestroyView sets it to
     * null, so the next onCreateView inflates a new layout.
     */
    public View rootView;
    // 底部控制布局
    public LinearLayout filtersLayout;
    /**
     * Opens the filter shop through onClick. The shop's answer is handled in onActivityResult.
     */
    public LinearLayout filterShopLayout;
    /**
     * Strength bar row owned by the activity and bound in bindViews. It is shown once a drawable
     * filter is applied, toggled by a repeat tap on the same item, and hidden by
     * restoreOriginalImage and resetEditing.
     */
    public LinearLayout toolbarLayout;

    public RecyclerView filtersList;// 滤镜列表
    public ImageView backButton;
    public TextView progressLabel;//进度文本
    public SeekBar progressBar;
    public FrameLayout bottomBar;

    // 当前效果图
    public Bitmap currentBitmap;
    // 原图
    public Bitmap sourceBitmap;
    // 预览图
    public Bitmap previewBitmap;
    /**
     * Roles of the bitmap fields. currentBitmap is what the main view shows for this step: the
     * activity's mainBitmap when nothing is applied, otherwise filterBitmap or blendBitmap.
     * sourceBitmap is the same object as mainBitmap, not a copy. previewBitmap is a small mutable
     * copy that is handed to each adapter. filterBitmap is the full-strength result that the seek
     * bar fades in, and blendBitmap is the reusable ARGB_8888 canvas target for that fade, sized
     * like sourceBitmap.
     */
    public Bitmap filterBitmap, blendBitmap;
    /**
     * Task fields are kept so resetEditing can cancel them. previewTask serves fruit picks,
     * blurTask serves vintage picks and loadTask serves the LUT picks. Each new pick of the same
     * kind overwrites its field.
     */
    public CutoutPathHolder previewTask;
    public FilterProcessTask blurTask;
    public FilterAsyncTask loadTask;
    /**
     * Created in onCreateView. startFilterLoad shows it inside the activity's work layout, and the
     * two static helpers let other classes show or dismiss it.
     */
    public LoadingDialog progressDialog;

    /**
     * Canvas that wraps blendBitmap. adjustPreviewOpacity rebuilds both together whenever their
     * size no longer matches sourceBitmap.
     */
    public Canvas blendCanvas;
    /**
     * Its alpha is set from the seek bar value on every blend, so one paint object serves all
     * redraws.
     */
    public Paint blendPaint;//融合，半透画笔

    public HorizontalScrollView tabScroll;//选中控制

    public boolean filterApplied = false;//是否有修改
    /**
     * Last tab chosen by selectTabForFilter. It is kept between calls and cleared only in
     * onDestroyView.
     */
    public FrameLayout selectedTabLayout = null;

    /**
     * Registered in onCreate for three actions and unregistered in onDestroy. The field is final,
     * so the unregister call always receives the instance that was registered.
     */
    public final s editEventReceiver = new s(this, 24);
    /**
     * Starting strength of 100. bindViews shows it in progressLabel, and resetProgress puts the
     * seek bar back to it before each new pick.
     */
    public final int defaultProgress;
    public final FilterRunnable refreshHandler;

    /**
     * The framework recreates fragments through a public no-argument constructor, so the final
     * fields are assigned here rather than taken as arguments.
     */
    public FilterListFragment() {
        this.defaultProgress = 100;
        this.refreshHandler = new FilterRunnable(this, 2);
    }

    /**
     * Static helper for callers that hold a fragment reference. It does nothing while onCreateView
     * has not yet created the dialog.
     */
    public static void dismissProgress(FilterListFragment fragment) {
        LoadingDialog loading = fragment.progressDialog;
        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * Same null check as dismissProgress, but any exception from show is swallowed, so a dialog
     * that cannot be shown does not stop the caller.
     */
    public static void showProgress(FilterListFragment fragment) {
        try {
            LoadingDialog loading = fragment.progressDialog;
            if (loading != null) {
                loading.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 根据SeekBar的进度调整滤镜效果的透明度
     */
    public static void adjustPreviewOpacity(FilterListFragment fragment, int alpha) {
        // alpha goes straight to Paint.setAlpha, so its meaningful range is 0 to 255. Zero is
        // handled separately: the untouched mainBitmap is shown, and currentBitmap becomes that
        // same object, so the reference check in back2Main sees no change. The compare controls
        // are hidden because there is nothing to compare. For any other value, sourceBitmap is
        // drawn at full strength and filterBitmap is drawn over it with that alpha. Example: alpha
        // 128 makes each pixel about half source and half filter, since 128/255 is close to 0.5.
        if (alpha == 0) {
            // 恢复原图
            BaseCommonActivity activity = fragment.editActivity;
            Bitmap bitmap = fragment.currentBitmap = activity.mainBitmap;
            activity.mainImageView.setImageBitmap(bitmap);

            // 更新UI
            if (fragment.editActivity.compareButton != null && fragment.editActivity.compareButton.isShown()) {
                fragment.editActivity.compareButton.setVisibility(View.GONE);
            }
            if (fragment.editActivity.compareHint != null && fragment.editActivity.compareHint.getVisibility() == View.VISIBLE) {
                fragment.editActivity.compareHint.setVisibility(View.GONE);
            }
        } else {
            // 使用 alpha 值控制滤镜的透明度
            if (fragment.sourceBitmap != null && !fragment.sourceBitmap.isRecycled()) {
                // The blend bitmap and canvas are built at the size sourceBitmap has at that
                // moment, rebuilt when that size changes, and otherwise reused for every later
                // progress change. The same bitmap object becomes currentBitmap, so each redraw
                // changes what currentBitmap holds.
                if (fragment.blendCanvas == null || fragment.blendBitmap == null
                        || fragment.blendBitmap.getWidth() != fragment.sourceBitmap.getWidth()
                        || fragment.blendBitmap.getHeight() != fragment.sourceBitmap.getHeight()) {
                    // An ARGB_8888 bitmap takes four bytes per pixel, so a 4000x3000 source needs
                    // 48,000,000 bytes. OutOfMemoryError is therefore caught here along with
                    // exceptions and reported as an edit error, and the method returns without
                    // drawing.
                    try {
                        fragment.blendBitmap = Bitmap.createBitmap(fragment.sourceBitmap.getWidth(), fragment.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        fragment.blendPaint = new Paint();
                        fragment.blendCanvas = new Canvas(fragment.blendBitmap);
                    } catch (Exception | OutOfMemoryError error) {
                        fragment.sendEditError();
                        return;
                    }
                }
                // The destination rect covers the whole source size, so a filterBitmap made at
                // another size is stretched to fit. Example: an Art or Halo result made at the
                // on-screen size of 1080x810 is drawn into a 4000x3000 rect.
                int previewWidth = fragment.sourceBitmap.getWidth();
                int previewHeight = fragment.sourceBitmap.getHeight();
                Rect previewRect = new Rect(0, 0, previewWidth, previewHeight);
                // Handles a null paint even when the canvas was reused. The alpha is set again on
                // every call because the paint is shared between redraws.
                if (fragment.blendPaint != null) {
                    fragment.blendPaint.setAlpha(alpha);
                } else {
                    fragment.blendPaint = new Paint();
                    fragment.blendPaint.setAlpha(alpha);
                }
                // Drawing the source first with no paint replaces the previous blend in this
                // reused bitmap wherever the source is opaque. The filter is then layered on top
                // of a clean base instead of on top of the last frame.
                fragment.blendCanvas.drawBitmap(fragment.sourceBitmap, null, previewRect, null);
                // When filterBitmap is null or recycled, only the source is drawn, and the view
                // shows an unfiltered copy that still counts as the current bitmap.
                if (fragment.filterBitmap != null && !fragment.filterBitmap.isRecycled()) {
                    fragment.blendCanvas.drawBitmap(fragment.filterBitmap, null, previewRect, fragment.blendPaint);
                }
                // The view and currentBitmap both receive blendBitmap itself, so the next slider
                // move redraws the very bitmap that is on screen.
                fragment.editActivity.mainImageView.setImageBitmap(fragment.blendBitmap);
                fragment.currentBitmap = fragment.blendBitmap;
                // 更新UI
                if (fragment.editActivity.compareButton != null) fragment.editActivity.compareButton.setVisibility(View.VISIBLE);
                if (fragment.editActivity.compareHint != null) fragment.editActivity.compareHint.setVisibility(View.VISIBLE);
            } else {
                // A missing or recycled source cannot be blended. The error broadcast is limited
                // to this app's package and includes this fragment's own receiver.
                fragment.sendEditError();
            }
        }
    }

    /**
     * 退出滤镜：需要付费时发送广播，否则应用当前效果或重置
     */
    public final boolean back2Main() {
        // Returns true only when the exit is held back so the show_prime_view broadcast can go
        // out. False means the step either reset or handed currentBitmap to a FilterAsyncTask with
        // code 1. Either of the two preference flags clears filterApplied first, so with either
        // one set the user always leaves directly.
        try {
            // getActivity() supplies the context for the preference lookup. If the fragment is
            // detached, that lookup throws and control passes to the catch block.
            if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("is_remove_ad", false)
                    || PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("is_prime_month", false)) {
                filterApplied = false;
            }
            if (filterApplied) {
                // setPackage limits the broadcast to receivers inside this app. Returning true
                // tells the caller that the filter step is still open.
                getActivity().sendBroadcast(new Intent("show_prime_view").setPackage(getActivity().getPackageName()));
                return true;
            }
            // This is a reference comparison, not a pixel comparison. restoreOriginalImage,
            // prepareEditorForFilters and a zero strength all set currentBitmap to mainBitmap
            // itself, which marks the case where there is nothing to keep.
            if (currentBitmap == editActivity.mainBitmap) {
                resetEditing();
            } else {
                new FilterAsyncTask(this, 1).execute(new Bitmap[]{currentBitmap});
            }
            return false;
        } catch (Exception e) {
            // Any exception above skips the broadcast, but the step still ends through the same
            // reset-or-hand-on choice, and this path always returns false.
            if (currentBitmap == editActivity.mainBitmap) {
                resetEditing();
            } else {
                new FilterAsyncTask(this, 1).execute(new Bitmap[]{currentBitmap});
            }
            return false;
        }
    }

    /**
     * Tears down the filter step in this order: recycle the preview, clear the result fields and
     * mode, cancel the three tasks, clear and release the adapters, then call back2Edit. Every
     * step sits in one try that swallows exceptions, so a failure partway leaves the remaining
     * steps undone, back2Edit included.
     */
    public final void resetEditing() {
        try {
            // Only the preview is recycled here. The field is not set to null, so
            // prepareScaledBitmap later sees isRecycled and builds a new one.
            recycleBitmap(previewBitmap);
            currentBitmap = null;
            filterBitmap = null;
            currentMode = FilterMode.None;
            // None with -1 matches the initial state, so a tab opened later shows no selected
            // item.
            currentIndex = -1;

            if (filtersLayout != null) {
                filtersLayout.setVisibility(View.GONE);
            }
            // Each task is cancelled with interruption allowed and its reference is then dropped,
            // so a later reset does not reach a task that belongs to the old state.
            if (blurTask != null) {
                blurTask.cancel(true);
                blurTask = null;
            }
            if (previewTask != null) {
                previewTask.cancel(true);
                previewTask = null;
            }
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
            // Clears highlights in the adapters that are still referenced.
            // releaseAllFilterAdapters then releases them and sets them to null.
            clearAdapterSelections();
            if (toolbarLayout != null) {
                toolbarLayout.setVisibility(View.GONE);
            }
            if (progressLabel != null) {
                progressLabel.setVisibility(View.GONE);
            }
            releaseAllFilterAdapters();
            // back2Edit puts mainBitmap back into the view, so any filtered bitmap that was
            // showing stops being displayed.
            back2Edit();
        } catch (Exception ignored) {
        }
    }

    /**
     * Each of the four local adapters is reset by writing -1 and refreshing, but only when
     * something was selected, which avoids needless rebinds. The store adapters go through their
     * own clearSelection. resetEditing and the back button both call this before adapters are
     * released.
     */
    public final void clearAdapterSelections() {
        if (fruitAdapter != null && fruitAdapter.selectedPosition != -1) {
            fruitAdapter.selectedPosition = -1;
            fruitAdapter.notifyDataSetChanged();
        }
        if (artAdapter != null && artAdapter.selectedPosition != -1) {
            artAdapter.selectedPosition = -1;
            artAdapter.notifyDataSetChanged();
        }
        if (haloAdapter != null && haloAdapter.selectedPosition != -1) {
            haloAdapter.selectedPosition = -1;
            haloAdapter.notifyDataSetChanged();
        }
        if (vintageAdapter != null && vintageAdapter.selectedPosition != -1) {
            vintageAdapter.selectedPosition = -1;
            vintageAdapter.notifyDataSetChanged();
        }
        if (foodieAdapter != null) {
            foodieAdapter.clearSelection();
        }
        if (portraitBAdapter != null) {
            portraitBAdapter.clearSelection();
        }
        if (portraitMAdapter != null) {
            portraitMAdapter.clearSelection();
        }
        if (seasideAdapter != null) {
            seasideAdapter.clearSelection();
        }
        if (stilllifeAdapter != null) {
            stilllifeAdapter.clearSelection();
        }
        if (architectureAdapter != null) {
            architectureAdapter.clearSelection();
        }
        if (outsideVAdapter != null) {
            outsideVAdapter.clearSelection();
        }
        if (seasonAdapter != null) {
            seasonAdapter.clearSelection();
        }
        if (natureAdapter != null) {
            natureAdapter.clearSelection();
        }
        if (qualityAdapter != null) {
            qualityAdapter.clearSelection();
        }
        if (polaroidAdapter != null) {
            polaroidAdapter.clearSelection();
        }
        if (blackwhite2Adapter != null) {
            blackwhite2Adapter.clearSelection();
        }
        if (delicacyAdapter != null) {
            delicacyAdapter.clearSelection();
        }
        if (fantasticAdapter != null) {
            fantasticAdapter.clearSelection();
        }
        if (filmAdapter != null) {
            filmAdapter.clearSelection();
        }
        if (retro2Adapter != null) {
            retro2Adapter.clearSelection();
        }
        if (dreamyAdapter != null) {
            dreamyAdapter.clearSelection();
        }
        if (freshAdapter != null) {
            freshAdapter.clearSelection();
        }
        if (millennialsAdapter != null) {
            millennialsAdapter.clearSelection();
        }
        if (movieAdapter != null) {
            movieAdapter.clearSelection();
        }
        if (oilPaintingAdapter != null) {
            oilPaintingAdapter.clearSelection();
        }
    }

    /**
     * Rasterizes a drawable at the given size. Non-opaque drawables get ARGB_4444 so they keep
     * alpha at two bytes per pixel, and opaque ones get RGB_565, also two bytes. Returns null when
     * allocation fails, which includes a zero or negative width or height, since
     * Bitmap.createBitmap rejects those. Example: a 1080.7x810.2 view rect arrives here as
     * 1080x810 after the callers' int casts.
     */
    public final Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Bitmap.Config config;
        if (drawable.getOpacity() != PixelFormat.OPAQUE) {
            config = Bitmap.Config.ARGB_4444;
        } else {
            config = Bitmap.Config.RGB_565;
        }
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(width, height, config);
        } catch (Exception | OutOfMemoryError error) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        // setBounds makes the drawable fill the whole new bitmap. Without it the drawable would
        // draw at whatever bounds it held before.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    // 记录筛选器选择事件
    public final void recordFilterSelection(String filterName) {
        // Maps currentMode to a counting key and builds the value from the mode name and the item
        // name, both lower-cased. Example: Portrait_b with "Soft" gives the key
        // filter_portrait_b_select_para and the value portrait_b_soft. Every FilterCallback method
        // calls it after updating currentMode, as it must. A null filterName throws at
        // toLowerCase.
        String key = null;
        String value = null;
        switch (currentMode) {
            case Fruit:
                key = "filter_fruit_select_para";
                break;
            case Vintage:
                key = "filter_vintage_select_para";
                break;
            case Art:
                key = "filter_art_select_para";
                break;
            case Halo:
                key = "filter_halo_select_para";
                break;
            case Outside_r:
                key = "filter_outside_r_select_para";
                break;
            case BlackWhite:
                key = "filter_blackwhite_select_para";
                break;
            case Life_1:
                key = "filter_life_select_para";
                break;
            case Portrait_b:
                key = "filter_portrait_b_select_para";
                break;
            case Portrait_m:
                key = "filter_portrait_m_select_para";
                break;
            case Foodie_a:
                key = "filter_foodie_a_select_para";
                break;
            case Seaside_a_1:
                key = "filter_seaside_a_select_para";
                break;
            case Stilllife_c:
                key = "filter_stilllife_c_select_para";
                break;
            case Architecture_m:
                key = "filter_architecture_m_select_para";
                break;
            case Outside_v:
                key = "filter_outside_v_select_para";
                break;
            case Season:
                key = "filter_season_select_para";
                break;
            case Nature:
                key = "filter_nature_select_para";
                break;
            case Quality:
                key = "filter_quality_select_para";
                break;
            case Polaroid:
                key = "filter_polaroid_select_para";
                break;
            default:
                break;
        }
        // toString returns the constant's name, so renaming a FilterMode constant changes these
        // recorded values. Seaside_a_1 shows that the value keeps the _1 suffix even though its
        // key drops it.
        value = currentMode.toString().toLowerCase() + "_" + filterName.toLowerCase();
        LogUtil.LogDebug(FilterListFragment.class.getName(), "key: " + key);
        LogUtil.LogDebug(FilterListFragment.class.getName(), "value: " + value);
        // Modes without a case above, such as Film, Dreamy or Retro2, reach this call with a null
        // key.
        ConfigUtils.normalCountWithKey(getContext(), key, value);
    }

    public final void prepareScaledBitmap() {
        try {
            // Builds the preview only when it is missing or recycled, so repeated opens of one tab
            // reuse one preview until the back button or resetEditing recycles it. Errors are
            // broadcast, not thrown, and previewBitmap is left as it was for the caller.
            if (previewBitmap == null || previewBitmap.isRecycled()) {
                if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                    sendEditError();
                    return;
                }

                int sourceWidth = sourceBitmap.getWidth();
                int sourceHeight = sourceBitmap.getHeight();
                boolean isLandscape = sourceWidth > sourceHeight;

                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // 调整预览图片大小
                int maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46.0F, metrics) * 2;
                // Each limit is the dp size in pixels, cast to int and then doubled. At density
                // 3.0, 46 * 3 = 138 gives maxWidth 276, and 60 * 3 = 180 gives maxHeight 360.
                int maxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0F, metrics) * 2;

                float scaleFactor = 1.0F;
                // Landscape images scale by height and all others by width, so the other side can
                // end up over its limit. At density 3.0, a 4000x3000 image gets 360 / 3000 = 0.12
                // and a 480x360 preview. A 3000x4000 image gets 276 / 3000 = 0.092 and a 276x368
                // preview.
                if (sourceWidth > maxWidth || sourceHeight > maxHeight) {
                    scaleFactor = isLandscape ? 1.0F * maxHeight / sourceHeight : 1.0F * maxWidth / sourceWidth;
                }

                try {
                    // When the source already fits, the scale stays 1 and a mutable copy is made.
                    // The preview is therefore never the source itself, and recycling it cannot
                    // recycle the activity's main bitmap.
                    if (scaleFactor < 1.0f) {
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleFactor, scaleFactor);
                        // The filter flag asks for smoothing while downscaling, and the whole
                        // source rect is scaled.
                        previewBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceWidth, sourceHeight, matrix, true);
                    } else {
                        previewBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
                    }
                } catch (Exception | OutOfMemoryError exception) {
                    sendEditError();
                }
            }
        } catch (Exception | OutOfMemoryError exception) {
            sendEditError();
        }
    }

    /**
     * 根据滤镜名称选中相应的标签
     *
     * @param filterName 滤镜名称
     */
    public final void selectTabForFilter(String filterName) {
        // Maps a key to its store tab. A key that matches no branch, such as the empty default of
        // pendingFilterKey, leaves selectedTabLayout unchanged, so a click then happens only if an
        // earlier call had set it.
        if ("outside_r".equals(filterName)) {
            selectedTabLayout = outsideRTab;
        } else if ("blackwhite".equals(filterName)) {
            selectedTabLayout = blackwhiteTab;
        } else if ("life_1".equals(filterName)) {
            selectedTabLayout = lifeTab;
        } else if ("portrait_b".equals(filterName)) {
            selectedTabLayout = portraitBTab;
        } else if ("portrait_m".equals(filterName)) {
            selectedTabLayout = portraitMTab;
        } else if ("seaside_a_1".equals(filterName)) {
            selectedTabLayout = seasideTab;
        } else if ("foodie_a".equals(filterName)) {
            selectedTabLayout = foodieTab;
        } else if ("stilllife_c".equals(filterName)) {
            selectedTabLayout = stilllifeTab;
        } else if ("architecture_m".equals(filterName)) {
            selectedTabLayout = architectureTab;
        } else if ("outside_v".equals(filterName)) {
            selectedTabLayout = outsideVTab;
        } else if ("season".equals(filterName)) {
            selectedTabLayout = seasonTab;
        } else if ("nature".equals(filterName)) {
            selectedTabLayout = natureTab;
        } else if ("quality".equals(filterName)) {
            selectedTabLayout = qualityTab;
        } else if ("polaroid".equals(filterName)) {
            selectedTabLayout = polaroidTab;
        } else if ("blackwhite_2".equals(filterName)) {
            selectedTabLayout = blackwhite2Tab;
        } else if ("delicacy".equals(filterName)) {
            selectedTabLayout = delicacyTab;
        } else if ("fantastic".equals(filterName)) {
            selectedTabLayout = fantasticTab;
        } else if ("film".equals(filterName)) {
            selectedTabLayout = filmTab;
        } else if ("retro_2".equals(filterName)) {
            selectedTabLayout = retro2Tab;
        } else if ("dreamy".equals(filterName)) {
            selectedTabLayout = dreamyTab;
        } else if ("fresh".equals(filterName)) {
            selectedTabLayout = freshTab;
        } else if ("millennials".equals(filterName)) {
            selectedTabLayout = millennialsTab;
        } else if ("movie".equals(filterName)) {
            selectedTabLayout = movieTab;
        } else if ("oil_painting".equals(filterName)) {
            selectedTabLayout = oilPaintingTab;
        }
        // performClick runs the tab's click listener right away, on the calling thread, so that
        // category's list opens before this method returns.
        if (selectedTabLayout != null) {
            selectedTabLayout.performClick();
            try {
                Window window = editActivity.getWindow();
                View decorView = window.getDecorView();
                // The FilterRunnable with code 1 is posted to the decor view's queue and runs on
                // the main thread 200 ms after the click. An exception while getting the window is
                // swallowed because the click has already happened.
                decorView.postDelayed(new FilterRunnable(this, 1), 200L);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Borrows the strength controls from the activity, finds this fragment's views in rootView,
     * hides badges for categories that are already present, and wires the listeners. It needs
     * rootView, so it runs from onActivityCreated after onCreateView. An exception that escapes
     * here stops onActivityCreated before it looks up the tab labels.
     */
    public final void bindViews() {
        BaseCommonActivity activity = editActivity;

        // 确保 activity 不是 null，防止空指针异常
        if (activity != null) {
            // These four views belong to the activity. This fragment only keeps references to them
            // and attaches listeners.
            toolbarLayout = activity.strengthLayout;
            bottomBar = activity.strengthContainer;
            progressLabel = activity.strengthText;
            progressBar = activity.strengthSeekBar;
        }

        // 绑定 UI 组件
        filtersLayout = rootView.findViewById(R.id.filters_layout);
        // The back button also runs programmatically: each built-in tab handler clicks it to tear
        // down the list that is open.
        backButton = rootView.findViewById(R.id.filters_back_to_type);

        filterShopLayout = rootView.findViewById(R.id.filter_shop);

        vintageTab = rootView.findViewById(R.id.filters_vintage);
        fruitTab = rootView.findViewById(R.id.filters_fruit);
        artTab = rootView.findViewById(R.id.filters_art);
        haloTab = rootView.findViewById(R.id.filters_halo);
        downloadArt = rootView.findViewById(R.id.download_art);
        downloadHalo = rootView.findViewById(R.id.download_halo);
        // Art and Halo presence is checked through FilterDownloadManager. The store categories
        // below are checked against the loaded item list instead.
        boolean isArtDownloaded = FilterDownloadManager.isArtDownloaded(getContext().getApplicationContext());
        boolean isHaloDownloaded = FilterDownloadManager.isHaloDownloaded(getContext().getApplicationContext());
        if (isArtDownloaded) downloadArt.setVisibility(View.GONE);
        if (isHaloDownloaded) downloadHalo.setVisibility(View.GONE);
        downloadOutsideR = rootView.findViewById(R.id.download_outside_r);
        downloadBlackwhite = rootView.findViewById(R.id.download_blackwhite);
        downloadLife = rootView.findViewById(R.id.download_life_f);
        downloadPortraitB = rootView.findViewById(R.id.download_portrait_b);
        downloadPortraitM = rootView.findViewById(R.id.download_portrait_m);
        downloadSeaside = rootView.findViewById(R.id.download_seaside_a);
        downloadFoodie = rootView.findViewById(R.id.download_foodie_a);
        downloadStilllife = rootView.findViewById(R.id.download_stilllife_c);
        downloadArchitecture = rootView.findViewById(R.id.download_architecture_m);
        downloadOutsideV = rootView.findViewById(R.id.download_outside_v);
        downloadSeason = rootView.findViewById(R.id.download_season);
        downloadNature = rootView.findViewById(R.id.download_nature);
        downloadQuality = rootView.findViewById(R.id.download_quality);
        downloadPolaroid = rootView.findViewById(R.id.download_polaroid);
        downloadBlackwhite2 = rootView.findViewById(R.id.download_blackwhite_2);
        downloadDelicacy = rootView.findViewById(R.id.download_delicacy);
        downloadFantastic = rootView.findViewById(R.id.download_fantastic);
        downloadFilm = rootView.findViewById(R.id.download_film);
        downloadRetro2 = rootView.findViewById(R.id.download_retro_2);
        downloadDreamy = rootView.findViewById(R.id.download_dreamy);
        downloadFresh = rootView.findViewById(R.id.download_fresh);
        downloadMillennials = rootView.findViewById(R.id.download_millennials);
        downloadMovie = rootView.findViewById(R.id.download_movie);
        downloadOilPainting = rootView.findViewById(R.id.download_oil_painting);

        // The built-in tabs, the shop entry and the back button all dispatch to onClick. The store
        // tabs get their own FilterTabClickListener further down.
        fruitTab.setOnClickListener(this);
        artTab.setOnClickListener(this);
        vintageTab.setOnClickListener(this);
        haloTab.setOnClickListener(this);
        filterShopLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // 设置底部栏的触摸事件
        if (bottomBar != null) {
            // Touches on the strength bar container go to a CropTouchListener bound to this
            // fragment with code 13.
            bottomBar.setOnTouchListener(new CropTouchListener(this, 13));
        }

        // 设置滤镜列表
        filtersList = rootView.findViewById(R.id.filters_list);
        // setHasFixedSize tells RecyclerView that changes to the adapter's content do not change
        // the list's own size, so it can skip relaying out itself.
        filtersList.setHasFixedSize(true);
        // The orientation argument 0 is the platform value of HORIZONTAL, which gives a sideways
        // strip of thumbnails.
        SpeedLinearLayoutManager layoutManager = new SpeedLinearLayoutManager(getContext(), 0);
        filtersList.setLayoutManager(layoutManager);
        // The loader's filterItems list is stored and then read by fixed index below. Indexes 0
        // through 23 are read, so the list must hold at least 24 items or get throws.
        d_2.a = (ArrayList) DecorLoader.getInstance(getActivity().getApplicationContext()).filterItems;
        // 设置下载视图的可见性
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(0)))
            downloadOutsideR.setVisibility(View.GONE);
        // Each index pairs with one badge in the order of the store tabs: 0 outside_r, 1
        // blackwhite, 2 life, and so on up to 23 oil_painting. A true result hides that badge.
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(1)))
            downloadBlackwhite.setVisibility(View.GONE);
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(2)))
            downloadLife.setVisibility(View.GONE);
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(3)))
            downloadPortraitB.setVisibility(View.GONE);
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(4)))
            downloadPortraitM.setVisibility(View.GONE);
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(5)))
            downloadSeaside.setVisibility(View.GONE);
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(6)))
            downloadFoodie.setVisibility(View.GONE);
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(7)))
            downloadStilllife.setVisibility(View.GONE);
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(8)))
            downloadArchitecture.setVisibility(View.GONE);
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(9)))
            downloadOutsideV.setVisibility(View.GONE);
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(10)))
            downloadSeason.setVisibility(View.GONE);
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(11)))
            downloadNature.setVisibility(View.GONE);
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(12)))
            downloadQuality.setVisibility(View.GONE);
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(13)))
            downloadPolaroid.setVisibility(View.GONE);
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(14)))
            downloadBlackwhite2.setVisibility(View.GONE);
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(15)))
            downloadDelicacy.setVisibility(View.GONE);
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(16)))
            downloadFantastic.setVisibility(View.GONE);
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(17)))
            downloadFilm.setVisibility(View.GONE);
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(18)))
            downloadRetro2.setVisibility(View.GONE);
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(19)))
            downloadDreamy.setVisibility(View.GONE);
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(20)))
            downloadFresh.setVisibility(View.GONE);
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(21)))
            downloadMillennials.setVisibility(View.GONE);
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(22)))
            downloadMovie.setVisibility(View.GONE);
        if (d_2.y(getActivity(), (StoreFilterItem) d_2.a.get(23)))
            downloadOilPainting.setVisibility(View.GONE);

        // 设置每个标签的点击监听器
        try {
            // Each store tab is looked up and given a FilterTabClickListener whose code selects
            // the category. The first eight tabs use codes 16 to 23, with foodie at 19 and
            // portrait_b at 20. The try swallows lookup and cast failures, but the setVisibility
            // call after it is outside the try, so a missing view still throws out of bindViews.
            outsideRTab = (FrameLayout) rootView.findViewById(R.id.filters_outside_r);
            outsideRTab.setOnClickListener(new FilterTabClickListener(this, 16));
        } catch (Exception e) {
        }
        outsideRTab.setVisibility(View.VISIBLE);
        try {
            blackwhiteTab = (FrameLayout) rootView.findViewById(R.id.filters_blackwhite);
            blackwhiteTab.setOnClickListener(new FilterTabClickListener(this, 17));
        } catch (Exception e) {
        }
        blackwhiteTab.setVisibility(View.VISIBLE);
        try {
            lifeTab = (FrameLayout) rootView.findViewById(R.id.filters_life);
            lifeTab.setOnClickListener(new FilterTabClickListener(this, 18));
        } catch (Exception e) {
        }
        lifeTab.setVisibility(View.VISIBLE);
        try {
            portraitBTab = (FrameLayout) rootView.findViewById(R.id.filters_portrait_b);
            portraitBTab.setOnClickListener(new FilterTabClickListener(this, 20));
        } catch (Exception e) {
        }
        portraitBTab.setVisibility(View.VISIBLE);
        try {
            portraitMTab = (FrameLayout) rootView.findViewById(R.id.filters_portrait_m);
            portraitMTab.setOnClickListener(new FilterTabClickListener(this, 21));
        } catch (Exception e) {
        }
        portraitMTab.setVisibility(View.VISIBLE);
        try {
            foodieTab = (FrameLayout) rootView.findViewById(R.id.filters_foodie_a);
            foodieTab.setOnClickListener(new FilterTabClickListener(this, 19));
        } catch (Exception e) {
        }
        foodieTab.setVisibility(View.VISIBLE);
        try {
            seasideTab = (FrameLayout) rootView.findViewById(R.id.filters_seaside_a);
            seasideTab.setOnClickListener(new FilterTabClickListener(this, 22));
        } catch (Exception e) {
        }
        seasideTab.setVisibility(View.VISIBLE);
        try {
            stilllifeTab = (FrameLayout) rootView.findViewById(R.id.filters_stilllife_c);
            stilllifeTab.setOnClickListener(new FilterTabClickListener(this, 23));
        } catch (Exception e) {
        }
        stilllifeTab.setVisibility(View.VISIBLE);
        try {
            architectureTab = (FrameLayout) rootView.findViewById(R.id.filters_architecture_m);
            // Codes start again at 0 with architecture and count up to oil_painting at 15.
            architectureTab.setOnClickListener(new FilterTabClickListener(this, 0));
        } catch (Exception e) {
        }
        architectureTab.setVisibility(View.VISIBLE);
        try {
            outsideVTab = (FrameLayout) rootView.findViewById(R.id.filters_outside_v);
            outsideVTab.setOnClickListener(new FilterTabClickListener(this, 1));
        } catch (Exception e) {
        }
        outsideVTab.setVisibility(View.VISIBLE);
        try {
            seasonTab = (FrameLayout) rootView.findViewById(R.id.filters_season);
            seasonTab.setOnClickListener(new FilterTabClickListener(this, 2));
        } catch (Exception e) {
        }
        seasonTab.setVisibility(View.VISIBLE);
        try {
            natureTab = (FrameLayout) rootView.findViewById(R.id.filters_nature);
            natureTab.setOnClickListener(new FilterTabClickListener(this, 3));
        } catch (Exception e) {
        }
        natureTab.setVisibility(View.VISIBLE);
        try {
            qualityTab = (FrameLayout) rootView.findViewById(R.id.filters_quality);
            qualityTab.setOnClickListener(new FilterTabClickListener(this, 4));
        } catch (Exception e) {
        }
        qualityTab.setVisibility(View.VISIBLE);
        try {
            polaroidTab = (FrameLayout) rootView.findViewById(R.id.filters_polaroid);
            polaroidTab.setOnClickListener(new FilterTabClickListener(this, 5));
        } catch (Exception e) {
        }
        polaroidTab.setVisibility(View.VISIBLE);
        try {
            blackwhite2Tab = (FrameLayout) rootView.findViewById(R.id.filters_blackwhite_2);
            blackwhite2Tab.setOnClickListener(new FilterTabClickListener(this, 6));
        } catch (Exception e) {
        }
        blackwhite2Tab.setVisibility(View.VISIBLE);
        try {
            delicacyTab = (FrameLayout) rootView.findViewById(R.id.filters_delicacy);
            delicacyTab.setOnClickListener(new FilterTabClickListener(this, 7));
        } catch (Exception e) {
        }
        delicacyTab.setVisibility(View.VISIBLE);
        try {
            fantasticTab = (FrameLayout) rootView.findViewById(R.id.filters_fantastic);
            fantasticTab.setOnClickListener(new FilterTabClickListener(this, 8));
        } catch (Exception e) {
        }
        fantasticTab.setVisibility(View.VISIBLE);
        try {
            filmTab = (FrameLayout) rootView.findViewById(R.id.filters_film);
            filmTab.setOnClickListener(new FilterTabClickListener(this, 9));
        } catch (Exception e) {
        }
        filmTab.setVisibility(View.VISIBLE);
        try {
            retro2Tab = (FrameLayout) rootView.findViewById(R.id.filters_retro_2);
            retro2Tab.setOnClickListener(new FilterTabClickListener(this, 10));
        } catch (Exception e) {
        }
        retro2Tab.setVisibility(View.VISIBLE);

        // 设置Dreamy标签的点击监听器
        try {
            dreamyTab = (FrameLayout) rootView.findViewById(R.id.filters_dreamy);
            dreamyTab.setOnClickListener(new FilterTabClickListener(this, 11));
        } catch (Exception e) {
        }
        dreamyTab.setVisibility(View.VISIBLE);
        // 设置Fresh标签的点击监听器
        try {
            freshTab = (FrameLayout) rootView.findViewById(R.id.filters_fresh);
            freshTab.setOnClickListener(new FilterTabClickListener(this, 12));
        } catch (Exception e) {
        }
        freshTab.setVisibility(View.VISIBLE);
        // 设置Millennials标签的点击监听器
        try {
            millennialsTab = (FrameLayout) rootView.findViewById(R.id.filters_millennials);
            millennialsTab.setOnClickListener(new FilterTabClickListener(this, 13));
        } catch (Exception e) {
        }
        millennialsTab.setVisibility(View.VISIBLE);
        // 设置Movie标签的点击监听器
        try {
            movieTab = (FrameLayout) rootView.findViewById(R.id.filters_movie);
            movieTab.setOnClickListener(new FilterTabClickListener(this, 14));
        } catch (Exception e) {
        }
        movieTab.setVisibility(View.VISIBLE);
        // 设置Oil Painting标签的点击监听器
        try {
            oilPaintingTab = (FrameLayout) rootView.findViewById(R.id.filters_oil_painting);
            oilPaintingTab.setOnClickListener(new FilterTabClickListener(this, 15));
        } catch (Exception e) {
        }
        oilPaintingTab.setVisibility(View.VISIBLE);

        // 设置进度条值变化监听器
        if (progressLabel != null) {
            // Shows the starting strength as text. The seek bar itself is set to the same value by
            // resetProgress on each pick.
            progressLabel.setText(String.valueOf(defaultProgress));
        }
        if (progressBar != null) {
            // Seek bar changes go to a SeekBarListener bound to this fragment with code 2.
            progressBar.setOnSeekBarChangeListener(new SeekBarListener(this, 2));
        }
    }

    /**
     * Called from the art tab once the pack is present. It builds a fresh ArtFilterAdapter on the
     * preview, shares the activity's tip and compare views with it, and registers it in
     * filterAdapters when the map exists. If the art mode was the last one used, its selected
     * position is restored before the adapter is attached to the list.
     */
    public final void showArtFilters() {
        prepareScaledBitmap();
        artAdapter = new ArtFilterAdapter(getContext(), previewBitmap, this);
        artAdapter.tipView = editActivity.tipView;
        artAdapter.compareHint = editActivity.compareHint;
        if (filterAdapters != null) {
            filterAdapters.put(FilterMode.Art, artAdapter);
        }
        if (currentMode == FilterMode.Art) {
            artAdapter.selectedPosition = currentIndex;
            artAdapter.notifyDataSetChanged();
        }
        filtersList.setAdapter(artAdapter);
    }

    /**
     * Opens the first tab whose flag is set and scrolls the tab strip so that tab's left edge is
     * at the start. Each flag is cleared before the click because the built-in handlers in onClick
     * return early while their own flag is true, and the click then sets it again. Only one tab is
     * handled per call, checked in a fixed order that starts with vintage. A null tabScroll throws
     * after the click, and the catch swallows it.
     */
    public final void scrollToSelectedTab() {
        try {
            if (vintageSelected) {
                vintageSelected = false;
                if (vintageTab != null) {
                    vintageTab.performClick();
                    tabScroll.scrollTo(vintageTab.getLeft(), 0);
                }
            } else if (fruitSelected) {
                fruitSelected = false;
                if (fruitTab != null) {
                    fruitTab.performClick();
                    tabScroll.scrollTo(fruitTab.getLeft(), 0);
                }
            } else if (artSelected) {
                artSelected = false;
                if (artTab != null) {
                    artTab.performClick();
                    tabScroll.scrollTo(artTab.getLeft(), 0);
                }
            } else if (haloSelected) {
                haloSelected = false;
                if (haloTab != null) {
                    haloTab.performClick();
                    tabScroll.scrollTo(haloTab.getLeft(), 0);
                }
            } else if (outsideRSelected) {
                outsideRSelected = false;
                if (outsideRTab != null) {
                    outsideRTab.performClick();
                    tabScroll.scrollTo(outsideRTab.getLeft(), 0);
                }
            } else if (blackwhiteSelected) {
                blackwhiteSelected = false;
                if (blackwhiteTab != null) {
                    blackwhiteTab.performClick();
                    tabScroll.scrollTo(blackwhiteTab.getLeft(), 0);
                }
            } else if (lifeSelected) {
                lifeSelected = false;
                if (lifeTab != null) {
                    lifeTab.performClick();
                    tabScroll.scrollTo(lifeTab.getLeft(), 0);
                }
            } else if (portraitBSelected) {
                portraitBSelected = false;
                if (portraitBTab != null) {
                    portraitBTab.performClick();
                    tabScroll.scrollTo(portraitBTab.getLeft(), 0);
                }
            } else if (portraitMSelected) {
                portraitMSelected = false;
                if (portraitMTab != null) {
                    portraitMTab.performClick();
                    tabScroll.scrollTo(portraitMTab.getLeft(), 0);
                }
            } else if (seasideSelected) {
                seasideSelected = false;
                if (seasideTab != null) {
                    seasideTab.performClick();
                    tabScroll.scrollTo(seasideTab.getLeft(), 0);
                }
            } else if (foodieSelected) {
                foodieSelected = false;
                if (foodieTab != null) {
                    foodieTab.performClick();
                    tabScroll.scrollTo(foodieTab.getLeft(), 0);
                }
            } else if (stilllifeSelected) {
                stilllifeSelected = false;
                if (stilllifeTab != null) {
                    stilllifeTab.performClick();
                    tabScroll.scrollTo(stilllifeTab.getLeft(), 0);
                }
            } else if (architectureSelected) {
                architectureSelected = false;
                if (architectureTab != null) {
                    architectureTab.performClick();
                    tabScroll.scrollTo(architectureTab.getLeft(), 0);
                }
            } else if(outsideVSelected) {
                outsideVSelected = false;
                if (outsideVTab != null) {
                    outsideVTab.performClick();
                    tabScroll.scrollTo(outsideVTab.getLeft(), 0);
                }
            } else if(seasonSelected) {
                seasonSelected = false;
                if (seasonTab != null) {
                    seasonTab.performClick();
                    tabScroll.scrollTo(seasonTab.getLeft(), 0);
                }
            } else if (natureSelected) {
                natureSelected = false;
                if (natureTab != null) {
                    natureTab.performClick();
                    tabScroll.scrollTo(natureTab.getLeft(), 0);
                }
            } else if (qualitySelected) {
                qualitySelected = false;
                if (qualityTab != null) {
                    qualityTab.performClick();
                    tabScroll.scrollTo(qualityTab.getLeft(), 0);
                }
            } else if (polaroidSelected) {
                polaroidSelected = false;
                if (polaroidTab != null) {
                    polaroidTab.performClick();
                    tabScroll.scrollTo(polaroidTab.getLeft(), 0);
                }
            } else if (blackwhite2Selected) {
                blackwhite2Selected = false;
                if (blackwhite2Tab != null) {
                    blackwhite2Tab.performClick();
                    tabScroll.scrollTo(blackwhite2Tab.getLeft(), 0);
                }
            } else if (delicacySelected) {
                delicacySelected = false;
                if (delicacyTab != null) {
                    delicacyTab.performClick();
                    tabScroll.scrollTo(delicacyTab.getLeft(), 0);
                }
            } else if (fantasticSelected) {
                fantasticSelected = false;
                if (fantasticTab != null) {
                    fantasticTab.performClick();
                    tabScroll.scrollTo(fantasticTab.getLeft(), 0);
                }
            } else if (filmSelected) {
                filmSelected = false;
                if (filmTab != null) {
                    filmTab.performClick();
                    tabScroll.scrollTo(filmTab.getLeft(), 0);
                }
            } else if (retro2Selected) {
                retro2Selected = false;
                if (retro2Tab != null) {
                    retro2Tab.performClick();
                    tabScroll.scrollTo(retro2Tab.getLeft(), 0);
                }
            } else if (dreamySelected) {
                dreamySelected = false;
                if (dreamyTab != null) {
                    dreamyTab.performClick();
                    tabScroll.scrollTo(dreamyTab.getLeft(), 0);
                }
            } else if (freshSelected) {
                freshSelected = false;
                if (freshTab != null) {
                    freshTab.performClick();
                    tabScroll.scrollTo(freshTab.getLeft(), 0);
                }
            } else if (millennialsSelected) {
                millennialsSelected = false;
                if (millennialsTab != null) {
                    millennialsTab.performClick();
                    tabScroll.scrollTo(millennialsTab.getLeft(), 0);
                }
            } else if (movieSelected) {
                movieSelected = false;
                if (movieTab != null) {
                    movieTab.performClick();
                    tabScroll.scrollTo(movieTab.getLeft(), 0);
                }
            } else if (oilPaintingSelected) {
                oilPaintingSelected = false;
                if (oilPaintingTab != null) {
                    oilPaintingTab.performClick();
                    tabScroll.scrollTo(oilPaintingTab.getLeft(), 0);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as showArtFilters, for the halo category and FilterMode.Halo.
     */
    public final void showHaloFilters() {
        prepareScaledBitmap();
        haloAdapter = new HaloFilterAdapter(getContext(), previewBitmap, this);
        haloAdapter.tipView = editActivity.tipView;
        haloAdapter.compareHint = editActivity.compareHint;
        if (filterAdapters != null) {
            filterAdapters.put(FilterMode.Halo, haloAdapter);
        }
        if (currentMode == FilterMode.Halo) {
            haloAdapter.selectedPosition = currentIndex;
            haloAdapter.notifyDataSetChanged();
        }
        filtersList.setAdapter(haloAdapter);
    }

    /**
     * 返回当前编辑视图
     */
    public void back2Edit() {
        // Leaves the filter step from the activity's side. It shows mainBitmap, selects the first
        // pager page, turns scaling off and hides the title, tip and compare views. It does
        // nothing when editActivity is null, but otherwise needs every view it touches to exist.
        if (editActivity != null) {
            editActivity.mainImageView.setImageBitmap(editActivity.mainBitmap);
            // editMode 0 pairs with the 2 that prepareEditorForFilters sets when the step begins.
            editActivity.editMode = 0;
            editActivity.bottomPager.setCurrentItem(0);
            editActivity.mainImageView.setScaleEnabled(false);
            editActivity.topBar.setVisibility(View.GONE);
            editActivity.titleText.setText("");
            editActivity.tipView.setVisibility(View.GONE);
            editActivity.compareImageView.setVisibility(View.GONE);
            editActivity.compareHint.setVisibility(View.GONE);

            // 重置底部工具栏高度
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) editActivity.bottomPager.getLayoutParams();
            // The bottom pager goes back to full width and a fixed 70dp height, down from the
            // 105dp that startFilterLoad set. DensityUtils turns the dp value into pixels for the
            // current screen.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = DensityUtils.dp2px(70.0F);
            editActivity.bottomPager.setLayoutParams(params);
        }
    }

    /**
     * 滚动效果列表到指定位置
     */
    public final void scrollListTo(int index) {
        // Thin wrapper so that every pick moves the thumbnail list to the chosen position through
        // RecyclerScrollHelper.
        RecyclerScrollHelper.scrollToPosition(filtersList, index);
    }

    /**
     * Handles a pick at position 0. It shows mainBitmap and makes currentBitmap that same object,
     * so back2Main resets on exit. It hides the strength bar and compare controls and clears
     * filterApplied, so no show_prime_view broadcast is sent for this choice.
     */
    public final void restoreOriginalImage() {
        editActivity.mainImageView.setImageBitmap(editActivity.mainBitmap);
        currentBitmap = editActivity.mainBitmap;
        if (toolbarLayout != null) {
            toolbarLayout.setVisibility(View.GONE);
        }
        if (editActivity.compareButton != null && editActivity.compareButton.isShown()) {
            editActivity.compareButton.setVisibility(View.GONE);
        }
        if (editActivity.compareHint != null && editActivity.compareHint.getVisibility() == View.VISIBLE) {
            editActivity.compareHint.setVisibility(View.GONE);
        }
        filterApplied = false;
    }

    /**
     * Entry into the filter step, and the order matters. filterAdapters is created before
     * selectTabForFilter and scrollToSelectedTab click any tab, because the tab handlers register
     * their adapter only into a non-null map. progressDialog is used without a null check, so
     * onCreateView must have run first. editActivity is dereferenced after the dialog step, so it
     * must be set.
     */
    public final void startFilterLoad() {
        // 准备编辑器
        prepareEditorForFilters();

        // 显示加载进度
        if (editActivity != null) {
            progressDialog.showIn(editActivity.workLayout);
        }

        // 准备图片
        Bitmap mainBitmap = editActivity.mainBitmap;
        // sourceBitmap points at mainBitmap rather than copying it. A null or recycled main bitmap
        // is reported as an edit error, and sourceBitmap then keeps its previous value.
        if (mainBitmap != null && !mainBitmap.isRecycled()) {
            try {
                sourceBitmap = editActivity.mainBitmap;
            } catch (Exception | OutOfMemoryError e) {
                sendEditError();
            }
        } else {
            sendEditError();
        }

        // 更新底部工具栏高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) editActivity.bottomPager.getLayoutParams();
        // The bottom pager gets full width and 105dp of height for this step. back2Edit later puts
        // it back to 70dp.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dp2px(105.0F);
        editActivity.bottomPager.setLayoutParams(params);

        // A fresh map for this session. Any map left from an earlier session was cleared and set
        // to null by releaseAllFilterAdapters.
        filterAdapters = new ArrayMap();
        selectTabForFilter(pendingFilterKey);
        scrollToSelectedTab();
        // Starts a FilterRunnable with code 0 on a new thread, off the main thread, after a tab
        // has been opened.
        new Thread(new FilterRunnable(this, 0)).start();
    }

    /**
     * Puts the activity into edit mode 2. Both the main and compare views show mainBitmap at
     * fit-to-screen with scaling off, and the compare view, tip and hint stay hidden until a
     * filter is shown. currentBitmap starts as mainBitmap, so leaving without any pick resets.
     */
    public void prepareEditorForFilters() {
        // 保存当前状态
        currentBitmap = editActivity.mainBitmap;
        // Mode 2 marks the filter step on the activity, and back2Edit sets it back to 0.
        editActivity.editMode = 2;

        // 配置图片视图
        editActivity.mainImageView.setImageBitmap(currentBitmap);
        editActivity.mainImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        editActivity.mainImageView.setScaleEnabled(false);

        // 配置对比视图
        editActivity.compareImageView.setImageBitmap(editActivity.mainBitmap);
        editActivity.compareImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        editActivity.compareImageView.setScaleEnabled(false);
        editActivity.compareImageView.setVisibility(View.GONE);
        editActivity.tipView.setVisibility(View.GONE);
        editActivity.compareHint.setVisibility(View.GONE);
        if (progressLabel != null) progressLabel.setVisibility(View.GONE);
    }

    /**
     * Recycles a live bitmap but leaves the caller's field pointing at it, so callers that reuse
     * the field must check isRecycled, as prepareScaledBitmap does. Null or already recycled input
     * is ignored, and any exception from recycle is swallowed.
     */
    public final void recycleBitmap(Bitmap bitmap) {
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 释放所有滤镜适配器
     */
    public final void releaseAllFilterAdapters() {
        // Calls release on each adapter field listed here and sets it to null. Partway through, it
        // clears filterAdapters and sets the map to null, so after this a tab click skips
        // registering its adapter until startFilterLoad creates a new map.
        if (vintageAdapter != null) {
            vintageAdapter.release();
            vintageAdapter = null;
        }
        if (fruitAdapter != null) {
            fruitAdapter.release();
            fruitAdapter = null;
        }
        if (artAdapter != null) {
            artAdapter.release();
            artAdapter = null;
        }
        if (haloAdapter != null) {
            haloAdapter.release();
            haloAdapter = null;
        }
        if (portraitBAdapter != null) {
            portraitBAdapter.release();
            portraitBAdapter = null;
        }
        if (portraitMAdapter != null) {
            portraitMAdapter.release();
            portraitMAdapter = null;
        }
        if (seasideAdapter != null) {
            seasideAdapter.release();
            seasideAdapter = null;
        }
        if (foodieAdapter != null) {
            foodieAdapter.release();
            foodieAdapter = null;
        }
        if (stilllifeAdapter != null) {
            stilllifeAdapter.release();
            stilllifeAdapter = null;
        }
        if (architectureAdapter != null) {
            architectureAdapter.release();
            architectureAdapter = null;
        }
        if (outsideVAdapter != null) {
            outsideVAdapter.release();
            outsideVAdapter = null;
        }
        if (seasonAdapter != null) {
            seasonAdapter.release();
            seasonAdapter = null;
        }
        // 统一清理滤镜适配器集合
        if (filterAdapters != null) {
            filterAdapters.clear();
            filterAdapters = null;
        }
        if (natureAdapter != null) {
            natureAdapter.release();
            natureAdapter = null;
        }
        if (qualityAdapter != null) {
            qualityAdapter.release();
            qualityAdapter = null;
        }
        if (polaroidAdapter != null) {
            polaroidAdapter.release();
            polaroidAdapter = null;
        }
        if (blackwhite2Adapter != null) {
            blackwhite2Adapter.release();
            blackwhite2Adapter = null;
        }
        if (delicacyAdapter != null) {
            delicacyAdapter.release();
            delicacyAdapter = null;
        }
        if (fantasticAdapter != null) {
            fantasticAdapter.release();
            fantasticAdapter = null;
        }
        if (filmAdapter != null) {
            filmAdapter.release();
            filmAdapter = null;
        }
        if (retro2Adapter != null) {
            retro2Adapter.release();
            retro2Adapter = null;
        }
        if (dreamyAdapter != null) {
            dreamyAdapter.release();
            dreamyAdapter = null;
        }
        if (freshAdapter != null) {
            freshAdapter.release();
            freshAdapter = null;
        }
        if (millennialsAdapter != null) {
            millennialsAdapter.release();
            millennialsAdapter = null;
        }
        if (movieAdapter != null) {
            movieAdapter.release();
            movieAdapter = null;
        }
        if (oilPaintingAdapter != null) {
            oilPaintingAdapter.release();
            oilPaintingAdapter = null;
        }
    }

    // 重置进度条
    public final void resetProgress() {
        // Puts the seek bar back to defaultProgress before each new pick. The SeekBar notifies its
        // change listener when this actually changes the value.
        if (progressBar != null) {
            progressBar.setProgress(defaultProgress);
        }
    }

    /**
     * 清除所有标签的选中状态
     */
    public final void clearTabHighlights() {
        // Resets every caption background and every per-tab flag. The built-in handlers call this
        // before marking their own tab, so their own flag is the only one set afterwards.
        if (vintageLabel != null) vintageLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (fruitLabel != null) fruitLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (artLabel != null) artLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (haloLabel != null) haloLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (outsideRLabel != null) outsideRLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (blackwhiteLabel != null) blackwhiteLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (lifeLabel != null) lifeLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (portraitBLabel != null) portraitBLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (portraitMLabel != null) portraitMLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (seasideLabel != null) seasideLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (foodieLabel != null) foodieLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (stilllifeLabel != null) stilllifeLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (architectureLabel != null) architectureLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (outsideVLabel != null) outsideVLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (seasonLabel != null) seasonLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (natureLabel != null) natureLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (qualityLabel != null) qualityLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (polaroidLabel != null) polaroidLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (blackwhite2Label != null) blackwhite2Label.setBackgroundResource(R.drawable.item_tab_bg);
        if (delicacyLabel != null) delicacyLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (fantasticLabel != null) fantasticLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (filmLabel != null) filmLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (retro2Label != null) retro2Label.setBackgroundResource(R.drawable.item_tab_bg);
        if (dreamyLabel != null) dreamyLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (freshLabel != null) freshLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (millennialsLabel != null) millennialsLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (movieLabel != null) movieLabel.setBackgroundResource(R.drawable.item_tab_bg);
        if (oilPaintingLabel != null) oilPaintingLabel.setBackgroundResource(R.drawable.item_tab_bg);
        vintageSelected = false;
        fruitSelected = false;
        artSelected = false;
        haloSelected = false;
        outsideRSelected = false;
        blackwhiteSelected = false;
        lifeSelected = false;
        portraitBSelected = false;
        portraitMSelected = false;
        seasideSelected = false;
        foodieSelected = false;
        stilllifeSelected = false;
        architectureSelected = false;
        outsideVSelected = false;
        seasonSelected = false;
        natureSelected = false;
        qualitySelected = false;
        polaroidSelected = false;
        blackwhite2Selected = false;
        delicacySelected = false;
        fantasticSelected = false;
        filmSelected = false;
        retro2Selected = false;
        dreamySelected = false;
        freshSelected = false;
        millennialsSelected = false;
        movieSelected = false;
        oilPaintingSelected = false;
    }

    /**
     * Broadcasts the "edit error" action, limited by setPackage to this app. onCreate registers
     * this fragment's receiver for the same action. It throws if the fragment is detached, because
     * getActivity() is then null.
     */
    public final void sendEditError() {
        Intent intent = new Intent("edit error");
        intent.setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(intent);
    }

    /**
     * 显示底部调节布局
     */
    public final void showFilterLayout() {
        // Null-checked because toolbarLayout comes from the activity in bindViews and stays null
        // when the activity was not available there.
        if (toolbarLayout != null) {
            toolbarLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换底部调节布局的显示状态
     */
    public final void toggleFilterLayout() {
        // Used when the same item is tapped again: it hides the strength bar when it is visible
        // and shows it otherwise. It does nothing while toolbarLayout is null.
        if (toolbarLayout != null) {
            if (toolbarLayout.getVisibility() == View.VISIBLE) {
                if (toolbarLayout != null) {
                    toolbarLayout.setVisibility(View.GONE);
                }
            } else {
                showFilterLayout();
            }
        }
    }

    /**
     * Pattern shared by the LUT callbacks. A repeat tap on the same non-zero item only toggles the
     * strength bar. Otherwise the mode and index are stored, the seek bar is reset and the pick is
     * recorded before the image changes. Position 0 restores the original, and any other position
     * starts a FilterAsyncTask with code 0 on the chosen LUT, scrolls the list and sets
     * filterApplied. Example: tapping item 3 and then item 3 again processes it once and toggles
     * the bar on the second tap.
     */
    @Override
    public final void onOutsideRFilterSelected(LutFilter filter, int position, String filterName) {
        // Position 0 is excluded so that repeated taps on the original entry run the restore again
        // instead of toggling the bar.
        if (currentMode == FilterMode.Outside_r && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Outside_r) {
            currentMode = FilterMode.Outside_r;
        }
        currentIndex = position;
        resetProgress();
        // This has to come after currentMode is set, because recordFilterSelection builds both its
        // key and its value from it.
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            // Kept in loadTask so resetEditing can cancel it. The LUT is passed as the task's
            // single parameter.
            loadTask = new FilterAsyncTask(this, 0);
            loadTask.execute(new LutFilter[]{filter});
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same flow as onOutsideRFilterSelected, for FilterMode.BlackWhite, whose pick is recorded
     * under filter_blackwhite_select_para.
     */
    @Override
    public final void onBlackWhiteFilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.BlackWhite && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.BlackWhite) {
            currentMode = FilterMode.BlackWhite;
        }
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            loadTask = new FilterAsyncTask(this, 0);
            loadTask.execute(new LutFilter[]{filter});
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same flow for FilterMode.Life_1, whose lower-cased name life_1 also matches the tab key that
     * selectTabForFilter uses.
     */
    @Override
    public final void onLifeFilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.Life_1 && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Life_1) {
            currentMode = FilterMode.Life_1;
        }
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            loadTask = new FilterAsyncTask(this, 0);
            loadTask.execute(new LutFilter[]{filter});
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Art items arrive as ready drawables, so no task runs. The drawable is rasterized at the size
     * of the image rect on screen and shown directly, becoming both filterBitmap and
     * currentBitmap. If the rect is null or the bitmap cannot be made, an edit error is broadcast,
     * and the mode and index keep their new values.
     */
    @Override
    public final void onArtFilterSelected(BitmapDrawable drawable, int position, String filterName) {
        if (currentMode == FilterMode.Art && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Art) {
            currentMode = FilterMode.Art;
        }
        LogUtil.LogDebug(FilterListFragment.class.getName(), "mCurrentFilterMode: " + currentMode);
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if(position == 0) {
            restoreOriginalImage();
        } else {
            // getBitmapRect gives the displayed bounds of the image, so the result matches the
            // view rather than the source. adjustPreviewOpacity later stretches it to the source
            // size.
            RectF bitmapRect = editActivity.mainImageView.getBitmapRect();
            if (bitmapRect != null) {
                Bitmap resultBitmap = drawableToBitmap(drawable, (int) bitmapRect.width(), (int) bitmapRect.height());
                if(resultBitmap != null){
                    filterBitmap = resultBitmap;
                    editActivity.mainImageView.setImageBitmap(resultBitmap);
                    currentBitmap = filterBitmap;
                    // The strength bar is shown here directly, because no task follows this pick.
                    showFilterLayout();
                    scrollListTo(position);
                    filterApplied = true;
                    // The early return skips the error broadcast below, which only the failure
                    // paths reach.
                    return;
                }
            }
            sendEditError();
        }
    }

    /**
     * Same flow for FilterMode.Movie, except that an OutOfMemoryError from creating or starting
     * the task is swallowed. When that happens, the list still scrolls and filterApplied is still
     * set.
     */
    @Override
    public final void onMovieFilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.Movie && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Movie) {
            currentMode = FilterMode.Movie;
        }
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            try {
                loadTask = new FilterAsyncTask(this, 0);
                loadTask.execute(new LutFilter[]{filter});
            } catch (OutOfMemoryError ignored) {
            }
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same as onMovieFilterSelected, for FilterMode.Dreamy, including the swallowed
     * OutOfMemoryError. Dreamy has no case in recordFilterSelection, so its pick is recorded with
     * a null key.
     */
    @Override
    public final void onDreamyFilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.Dreamy && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Dreamy) {
            currentMode = FilterMode.Dreamy;
        }
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            try {
                loadTask = new FilterAsyncTask(this, 0);
                loadTask.execute(new LutFilter[]{filter});
            } catch (OutOfMemoryError ignored) {
            }
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same as onMovieFilterSelected, for FilterMode.Fresh. Its recorded values start with fresh_
     * and, having no case, go under a null key.
     */
    @Override
    public final void onFreshFilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.Fresh && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Fresh) {
            currentMode = FilterMode.Fresh;
        }
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            try {
                loadTask = new FilterAsyncTask(this, 0);
                loadTask.execute(new LutFilter[]{filter});
            } catch (OutOfMemoryError ignored) {
            }
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same as onMovieFilterSelected, for FilterMode.Millennials, with the OutOfMemoryError around
     * the task swallowed and the scroll and flag still applied afterwards.
     */
    @Override
    public final void onMillennialsFilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.Millennials && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Millennials) {
            currentMode = FilterMode.Millennials;
        }
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            try {
                loadTask = new FilterAsyncTask(this, 0);
                loadTask.execute(new LutFilter[]{filter});
            } catch (OutOfMemoryError ignored) {
            }
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same as onMovieFilterSelected, for FilterMode.OilPainting. The lower-cased mode name
     * oilpainting differs from the tab key oil_painting, so recorded values start with
     * oilpainting_.
     */
    @Override
    public final void onOilPaintingFilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.OilPainting && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.OilPainting) {
            currentMode = FilterMode.OilPainting;
        }
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            try {
                loadTask = new FilterAsyncTask(this, 0);
                loadTask.execute(new LutFilter[]{filter});
            } catch (OutOfMemoryError ignored) {
            }
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same as onMovieFilterSelected, for FilterMode.Retro2. Recorded values start with retro2_,
     * unlike the tab key retro_2 used by selectTabForFilter.
     */
    @Override
    public final void onRetro2FilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.Retro2 && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Retro2) {
            currentMode = FilterMode.Retro2;
        }
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            try {
                loadTask = new FilterAsyncTask(this, 0);
                loadTask.execute(new LutFilter[]{filter});
            } catch (OutOfMemoryError ignored) {
            }
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same flow as onOutsideRFilterSelected, for FilterMode.Portrait_m, with the mode logged once
     * it is set. The pick is recorded under filter_portrait_m_select_para.
     */
    @Override
    public final void onPortraitMFilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.Portrait_m && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Portrait_m) {
            currentMode = FilterMode.Portrait_m;
        }
        LogUtil.LogDebug(FilterListFragment.class.getName(), "mCurrentFilterMode: " + currentMode);
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            loadTask = new FilterAsyncTask(this, 0);
            loadTask.execute(new LutFilter[]{filter});
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same flow for FilterMode.Portrait_b. Example: item "Soft" is recorded as portrait_b_soft
     * under filter_portrait_b_select_para.
     */
    @Override
    public final void onPortraitBFilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.Portrait_b && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Portrait_b) {
            currentMode = FilterMode.Portrait_b;
        }
        LogUtil.LogDebug(FilterListFragment.class.getName(), "mCurrentFilterMode: " + currentMode);
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            loadTask = new FilterAsyncTask(this, 0);
            loadTask.execute(new LutFilter[]{filter});
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same flow for FilterMode.Seaside_a_1. Its key filter_seaside_a_select_para drops the _1,
     * while its recorded value keeps seaside_a_1_.
     */
    @Override
    public final void onSeasideAFilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.Seaside_a_1 && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Seaside_a_1) {
            currentMode = FilterMode.Seaside_a_1;
        }
        LogUtil.LogDebug(FilterListFragment.class.getName(), "mCurrentFilterMode: " + currentMode);
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            loadTask = new FilterAsyncTask(this, 0);
            loadTask.execute(new LutFilter[]{filter});
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same flow for FilterMode.Foodie_a, recorded under filter_foodie_a_select_para, with the LUT
     * processed by a FilterAsyncTask with code 0.
     */
    @Override
    public final void onFoodieAFilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.Foodie_a && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Foodie_a) {
            currentMode = FilterMode.Foodie_a;
        }
        LogUtil.LogDebug(FilterListFragment.class.getName(), "mCurrentFilterMode: " + currentMode);
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            loadTask = new FilterAsyncTask(this, 0);
            loadTask.execute(new LutFilter[]{filter});
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same flow for FilterMode.Stilllife_c. A repeat tap on the same non-zero item only toggles
     * the strength bar.
     */
    @Override
    public final void onStilllifeCFilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.Stilllife_c && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Stilllife_c) {
            currentMode = FilterMode.Stilllife_c;
        }
        LogUtil.LogDebug(FilterListFragment.class.getName(), "mCurrentFilterMode: " + currentMode);
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            loadTask = new FilterAsyncTask(this, 0);
            loadTask.execute(new LutFilter[]{filter});
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same flow for FilterMode.Architecture_m, whose store tab uses FilterTabClickListener code 0
     * in bindViews.
     */
    @Override
    public final void onArchitectureMFilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.Architecture_m && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Architecture_m) {
            currentMode = FilterMode.Architecture_m;
        }
        LogUtil.LogDebug(FilterListFragment.class.getName(), "mCurrentFilterMode: " + currentMode);
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            loadTask = new FilterAsyncTask(this, 0);
            loadTask.execute(new LutFilter[]{filter});
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same flow for FilterMode.Outside_v, recorded under filter_outside_v_select_para.
     */
    @Override
    public final void onOutsideVFilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.Outside_v && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Outside_v) {
            currentMode = FilterMode.Outside_v;
        }
        LogUtil.LogDebug(FilterListFragment.class.getName(), "mCurrentFilterMode: " + currentMode);
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            loadTask = new FilterAsyncTask(this, 0);
            loadTask.execute(new LutFilter[]{filter});
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same flow for FilterMode.Season. Position 0 shows the untouched main bitmap through
     * restoreOriginalImage.
     */
    @Override
    public final void onSeasonFilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.Season && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Season) {
            currentMode = FilterMode.Season;
        }
        LogUtil.LogDebug(FilterListFragment.class.getName(), "mCurrentFilterMode: " + currentMode);
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            loadTask = new FilterAsyncTask(this, 0);
            loadTask.execute(new LutFilter[]{filter});
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same flow for FilterMode.Nature, recorded under filter_nature_select_para.
     */
    @Override
    public final void onNatureFilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.Nature && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Nature) {
            currentMode = FilterMode.Nature;
        }
        LogUtil.LogDebug(FilterListFragment.class.getName(), "mCurrentFilterMode: " + currentMode);
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            loadTask = new FilterAsyncTask(this, 0);
            loadTask.execute(new LutFilter[]{filter});
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same flow for FilterMode.Quality, recorded under filter_quality_select_para.
     */
    @Override
    public final void onQualityFilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.Quality && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Quality) {
            currentMode = FilterMode.Quality;
        }
        LogUtil.LogDebug(FilterListFragment.class.getName(), "mCurrentFilterMode: " + currentMode);
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            loadTask = new FilterAsyncTask(this, 0);
            loadTask.execute(new LutFilter[]{filter});
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same flow for FilterMode.Polaroid, which is the last mode with its own key in
     * recordFilterSelection.
     */
    @Override
    public final void onPolaroidFilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.Polaroid && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Polaroid) {
            currentMode = FilterMode.Polaroid;
        }
        LogUtil.LogDebug(FilterListFragment.class.getName(), "mCurrentFilterMode: " + currentMode);
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            loadTask = new FilterAsyncTask(this, 0);
            loadTask.execute(new LutFilter[]{filter});
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same as onMovieFilterSelected, for FilterMode.Blackwhite2. Recorded values start with
     * blackwhite2_, unlike the tab key blackwhite_2, and this mode has no key case.
     */
    @Override
    public final void onBlackWhite2FilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.Blackwhite2 && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Blackwhite2) {
            currentMode = FilterMode.Blackwhite2;
        }
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            try {
                loadTask = new FilterAsyncTask(this, 0);
                loadTask.execute(new LutFilter[]{filter});
            } catch (OutOfMemoryError ignored) {
            }
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same as onMovieFilterSelected, for FilterMode.Delicacy, including the swallowed
     * OutOfMemoryError around starting the task.
     */
    @Override
    public final void onDelicacyFilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.Delicacy && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Delicacy) {
            currentMode = FilterMode.Delicacy;
        }
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            try {
                loadTask = new FilterAsyncTask(this, 0);
                loadTask.execute(new LutFilter[]{filter});
            } catch (OutOfMemoryError ignored) {
            }
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same as onMovieFilterSelected, for FilterMode.Fantastic, with the scroll and filterApplied
     * applied even when the task could not be started.
     */
    @Override
    public final void onFantasticFilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.Fantastic && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Fantastic) {
            currentMode = FilterMode.Fantastic;
        }
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            try {
                loadTask = new FilterAsyncTask(this, 0);
                loadTask.execute(new LutFilter[]{filter});
            } catch (OutOfMemoryError error) {
            }
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same as onMovieFilterSelected, for FilterMode.Film, whose pick is recorded with a null key
     * because recordFilterSelection has no Film case.
     */
    @Override
    public final void onFilmFilterSelected(LutFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.Film && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Film) {
            currentMode = FilterMode.Film;
        }
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            try {
                loadTask = new FilterAsyncTask(this, 0);
                loadTask.execute(new LutFilter[]{filter});
            } catch (OutOfMemoryError error) {
            }
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Fruit picks run through a CutoutPathHolder built with the chosen filter and given the
     * position as its parameter. It is kept in previewTask so resetEditing can cancel it. The rest
     * of the flow matches the LUT callbacks.
     */
    @Override
    public final void onFruitFilterSelected(FruitFilter filter, int position, String filterName) {
        if (currentMode == FilterMode.Fruit && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Fruit) {
            currentMode = FilterMode.Fruit;
        }
        LogUtil.LogDebug(FilterListFragment.class.getName(), "mCurrentFilterMode: " + currentMode);
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            previewTask = new CutoutPathHolder(this, filter);
            previewTask.execute(new Integer[]{Integer.valueOf(position)});
            scrollListTo(position);
            filterApplied = true;
        }
    }

    /**
     * Same drawable path as onArtFilterSelected, for FilterMode.Halo. The drawable is rasterized
     * at the on-screen image size and shown at once, or an edit error is broadcast.
     */
    @Override
    public final void onHaloFilterSelected(BitmapDrawable drawable, int position, String filterName) {
        if (currentMode == FilterMode.Halo && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Halo) {
            currentMode = FilterMode.Halo;
        }
        LogUtil.LogDebug(FilterListFragment.class.getName(), "mCurrentFilterMode: " + currentMode);
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            RectF bitmapRect = editActivity.mainImageView.getBitmapRect();
            if (bitmapRect != null) {
                Bitmap resultBitmap = drawableToBitmap(drawable, (int) bitmapRect.width(), (int) bitmapRect.height());
                if(resultBitmap != null){
                    filterBitmap = resultBitmap;
                    editActivity.mainImageView.setImageBitmap(resultBitmap);
                    currentBitmap = filterBitmap;
                    showFilterLayout();
                    scrollListTo(position);
                    filterApplied = true;
                    return;
                }
            }
            sendEditError();
        }
    }

    /**
     * Vintage picks pass only a position, which a FilterProcessTask with code 8 processes; the
     * task is kept in blurTask. Unlike every other pick, a non-zero vintage pick sets
     * filterApplied to false. It therefore clears a flag set by an earlier pick, and back2Main
     * does not hold the exit for it.
     */
    @Override
    public final void onVintageFilterSelected(int position, String filterName) {
        if (currentMode == FilterMode.Vintage && currentIndex == position && position != 0) {
            toggleFilterLayout();
            return;
        }
        if (currentMode != FilterMode.Vintage) {
            currentMode = FilterMode.Vintage;
        }
        LogUtil.LogDebug(FilterListFragment.class.getName(), "mCurrentFilterMode: " + currentMode);
        currentIndex = position;
        resetProgress();
        recordFilterSelection(filterName);
        if (position == 0) {
            restoreOriginalImage();
        } else {
            blurTask = new FilterProcessTask(this, 8);
            blurTask.execute(new Integer[]{Integer.valueOf(position)});
            scrollListTo(position);
            filterApplied = false;
        }
    }

    /**
     * FilterCallback hook. It shows the activity's compare button only when the button exists and
     * is not already shown.
     */
    @Override
    public final void showCompareButton() {
        if (editActivity.compareButton != null && !editActivity.compareButton.isShown()) {
            editActivity.compareButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after onCreateView, so rootView exists by now. bindViews and the caption lookups share
     * one try, so an exception anywhere silently skips the rest and leaves the later captions
     * null, which the caption users check for.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            bindViews();

            tabScroll = (HorizontalScrollView) rootView.findViewById(R.id.filter_tab_layout);
            vintageLabel = (TextView) rootView.findViewById(R.id.filters_vintage_text);
            fruitLabel = (TextView) rootView.findViewById(R.id.filters_fruit_text);
            artLabel = (TextView) rootView.findViewById(R.id.filters_art_text);
            haloLabel = (TextView) rootView.findViewById(R.id.filters_halo_text);
            outsideRLabel = (TextView) rootView.findViewById(R.id.filters_outside_r_text);
            blackwhiteLabel = (TextView) rootView.findViewById(R.id.filters_blackwhite_text);
            lifeLabel = (TextView) rootView.findViewById(R.id.filters_life_text);
            portraitBLabel = (TextView) rootView.findViewById(R.id.filters_portrait_b_text);
            portraitMLabel = (TextView) rootView.findViewById(R.id.filters_portrait_m_text);
            seasideLabel = (TextView) rootView.findViewById(R.id.filters_seaside_a_text);
            foodieLabel = (TextView) rootView.findViewById(R.id.filters_foodie_a_text);
            stilllifeLabel = (TextView) rootView.findViewById(R.id.filters_stilllife_c_text);
            architectureLabel = (TextView) rootView.findViewById(R.id.filters_architecture_m_text);
            outsideVLabel = (TextView) rootView.findViewById(R.id.filters_outside_v_text);
            seasonLabel = (TextView) rootView.findViewById(R.id.filters_season_text);
            natureLabel = (TextView) rootView.findViewById(R.id.filters_nature_text);
            qualityLabel = (TextView) rootView.findViewById(R.id.filters_quality_text);
            polaroidLabel = (TextView) rootView.findViewById(R.id.filters_polaroid_text);
            blackwhite2Label = (TextView) rootView.findViewById(R.id.filters_blackwhite_2_text);
            delicacyLabel = (TextView) rootView.findViewById(R.id.filters_delicacy_text);
            fantasticLabel = (TextView) rootView.findViewById(R.id.filters_fantastic_text);
            filmLabel = (TextView) rootView.findViewById(R.id.filters_film_text);
            retro2Label = (TextView) rootView.findViewById(R.id.filters_retro_2_text);
            dreamyLabel = (TextView) rootView.findViewById(R.id.filters_dreamy_text);
            freshLabel = (TextView) rootView.findViewById(R.id.filters_fresh_text);
            millennialsLabel = (TextView) rootView.findViewById(R.id.filters_millennials_text);
            movieLabel = (TextView) rootView.findViewById(R.id.filters_movie_text);
            oilPaintingLabel = (TextView) rootView.findViewById(R.id.filters_oil_painting_text);
        } catch (Exception ignored) {
        }
    }

    /**
     * Handles the filter shop's answer. Request code 1 is the code onClick uses to open the shop.
     * resultCode 1 is the value of Activity.RESULT_FIRST_USER, so a RESULT_OK of -1 does not pass.
     * The apply_filter extra uses the same keys as selectTabForFilter, and unknown or missing keys
     * do nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            if (1 == requestCode) {
                if (data != null) {
                    String applyFilter = data.getStringExtra("apply_filter");
                    LogUtil.LogDebug(FilterListFragment.class.getName(), "接受到的 apply_filter：" + applyFilter);
                    // 根据 applyFilter 的值选择相应的 Tab 并滚动到该位置
                    View selectedTab = null;
                    if("outside_r".equals(applyFilter)){
                        selectedTab = outsideRTab;
                    } else if("blackwhite".equals(applyFilter)){
                        selectedTab = blackwhiteTab;
                    } else if("life_1".equals(applyFilter)){
                        selectedTab = lifeTab;
                    } else if("portrait_b".equals(applyFilter)){
                        selectedTab = portraitBTab;
                    } else if("portrait_m".equals(applyFilter)){
                        selectedTab = portraitMTab;
                    } else if("seaside_a_1".equals(applyFilter)){
                        selectedTab = seasideTab;
                    } else if("foodie_a".equals(applyFilter)){
                        selectedTab = foodieTab;
                    } else if("stilllife_c".equals(applyFilter)){
                        selectedTab = stilllifeTab;
                    } else if("architecture_m".equals(applyFilter)){
                        selectedTab = architectureTab;
                    } else if("outside_v".equals(applyFilter)){
                        selectedTab = outsideVTab;
                    } else if("season".equals(applyFilter)){
                        selectedTab = seasonTab;
                    } else if("nature".equals(applyFilter)){
                        selectedTab = natureTab;
                    } else if("quality".equals(applyFilter)){
                        selectedTab = qualityTab;
                    } else if("polaroid".equals(applyFilter)){
                        selectedTab = polaroidTab;
                    } else if("blackwhite_2".equals(applyFilter)){
                        selectedTab = blackwhite2Tab;
                    } else if("delicacy".equals(applyFilter)){
                        selectedTab = delicacyTab;
                    } else if("fantastic".equals(applyFilter)){
                        selectedTab = fantasticTab;
                    } else if("film".equals(applyFilter)){
                        selectedTab = filmTab;
                    } else if("retro_2".equals(applyFilter)){
                        selectedTab = retro2Tab;
                    } else if("dreamy".equals(applyFilter)){
                        selectedTab = dreamyTab;
                    } else if("fresh".equals(applyFilter)){
                        selectedTab = freshTab;
                    } else if("millennials".equals(applyFilter)){
                        selectedTab = millennialsTab;
                    } else if("movie".equals(applyFilter)){
                        selectedTab = movieTab;
                    } else if("oil_painting".equals(applyFilter)){
                        selectedTab = oilPaintingTab;
                    }
                    // 只有在有效的 Tab 存在时才执行滚动
                    if (selectedTab != null) {
                        // The click opens the category list first. The scroll then moves the strip
                        // so the tab's left edge, measured inside the strip's content, sits at the
                        // start.
                        selectedTab.performClick(); // 触发点击事件
                        if (tabScroll != null) {
                            tabScroll.scrollTo(selectedTab.getLeft(), 0); // 滚动到所选 Tab
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches by comparing the clicked view with the fields bound in bindViews. Each built-in
     * tab branch follows one pattern: check availability, return if the tab is already open, click
     * the back button to tear down the current list, mark the tab, build its adapter on a fresh
     * preview, then record the choice.
     */
    @Override
    public final void onClick(View v) {
        if (v == fruitTab) {
            // Fruit depends on PhotoProcessing's native library. Without it a toast is shown and
            // nothing else changes.
            if (!PhotoProcessing.isLoaded) {
                if (getActivity() != null) {
                    try {
                        ToastUtils.makeText(getActivity(), R.string.unsupport_so_file, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            if (fruitSelected) {
                return;
            }
            if (backButton != null) {
                // Running the back branch here hides the list, clears selections, trims adapters
                // and recycles previewBitmap. As a result, the prepareScaledBitmap call below
                // builds a new preview instead of handing out a recycled one.
                backButton.performClick();
            }
            clearTabHighlights();
            if (fruitLabel != null) {
                fruitLabel.setBackgroundResource(R.drawable.item_tab_select_bg);
            }
            fruitSelected = true;
            // Requires bindViews to have set filtersLayout. The list container becomes visible
            // before its adapter is attached.
            filtersLayout.setVisibility(View.VISIBLE);
            prepareScaledBitmap();
            fruitAdapter = new FruitFilterAdapter(getContext(), previewBitmap, this);
            fruitAdapter.tipView = editActivity.tipView;
            fruitAdapter.compareHint = editActivity.compareHint;
            if (filterAdapters != null) {
                filterAdapters.put(FilterMode.Fruit, fruitAdapter);
            }
            // If the last pick was a fruit item, its index carries over into the new adapter so
            // that item stays highlighted.
            if (currentMode == FilterMode.Fruit) {
                fruitAdapter.selectedPosition = currentIndex;
                fruitAdapter.notifyDataSetChanged();
            }
            filtersList.setAdapter(fruitAdapter);
            // Counted only on a real tab switch. The availability and already-open returns above
            // skip this count.
            ConfigUtils.normalCountWithKey(getContext(), "edit_fliter_select_set","Fruit");
        } else if (v == artTab) {
            // Art has three outcomes. A present pack opens the list through showArtFilters, a
            // missing pack is downloaded when the network is up, and otherwise a no-network toast
            // is shown. The count below runs in all three, but not when the tab is already open.
            if (FilterDownloadManager.isArtDownloaded(getContext().getApplicationContext())) {
                LogUtil.LogDebug(FilterListFragment.class.getName(), "art滤镜已经下载");
                if (artSelected) {
                    return;
                }
                if (backButton != null) {
                    backButton.performClick();
                }
                clearTabHighlights();
                if (artLabel != null) {
                    artLabel.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                artSelected = true;
                filtersLayout.setVisibility(View.VISIBLE);
                showArtFilters();
            } else if (ConfigUtils.isNetWorkEnable(getContext().getApplicationContext())) {
                // Index 0 of the download URL and parameter arrays belongs to art, paired with the
                // art directory, ArtFilters.zip and a DownloadCallback with code 0.
                com.bumptech.glide.c.a(getContext().getApplicationContext(), FilterDownloadManager.downloadUrls[0], FilterDownloadManager.getArtDir(getContext().getApplicationContext()), "ArtFilters.zip", FilterDownloadManager.downloadParams[0], new DownloadCallback(this, 0), getActivity());
            } else if (getActivity() != null) {
                try {
                    ToastUtils.makeText(getActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
            }
            ConfigUtils.normalCountWithKey(getContext(), "edit_fliter_select_set","Art");
        } else if (v == vintageTab) {
            // bindViews gives the two tab fields different views, so this checks
            // NativeImageProcessor.loaded for vintage.
            if (fruitTab == vintageTab ? !PhotoProcessing.isLoaded : !NativeImageProcessor.loaded) {
                if (getActivity() != null) {
                    try {
                        ToastUtils.makeText(getActivity(), R.string.unsupport_so_file, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            if (vintageSelected) {
                return;
            }
            if (backButton != null) {
                backButton.performClick();
            }
            clearTabHighlights();
            if (vintageLabel != null) {
                vintageLabel.setBackgroundResource(R.drawable.item_tab_select_bg);
            }
            vintageSelected = true;
            filtersLayout.setVisibility(View.VISIBLE);
            prepareScaledBitmap();
            vintageAdapter = new VintageFilterAdapter(getContext(), previewBitmap, this);
            vintageAdapter.tipView = editActivity.tipView;
            vintageAdapter.compareHint = editActivity.compareHint;
            if (filterAdapters != null) {
                filterAdapters.put(FilterMode.Vintage, vintageAdapter);
            }
            if (currentMode == FilterMode.Vintage) {
                vintageAdapter.selectedPosition = currentIndex;
                vintageAdapter.notifyDataSetChanged();
            }
            filtersList.setAdapter(vintageAdapter);
            ConfigUtils.normalCountWithKey(getContext(), "edit_fliter_select_set","Vintage");
        } else if (v == haloTab) {
            // Same three outcomes as the art branch. When the pack is missing, index 1 of the
            // arrays is used with the halo directory, HaloFilters.zip and a DownloadCallback with
            // code 1.
            if (FilterDownloadManager.isHaloDownloaded(getContext().getApplicationContext())) {
                LogUtil.LogDebug(FilterListFragment.class.getName(), "halo滤镜已经下载");
                if (haloSelected) {
                    return;
                }
                if (backButton != null) {
                    backButton.performClick();
                }
                clearTabHighlights();
                if (haloLabel != null) {
                    haloLabel.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                haloSelected = true;
                filtersLayout.setVisibility(View.VISIBLE);
                showHaloFilters();
            } else if (ConfigUtils.isNetWorkEnable(getContext().getApplicationContext())) {
                com.bumptech.glide.c.a(getContext().getApplicationContext(), FilterDownloadManager.downloadUrls[1], FilterDownloadManager.getHaloDir(getContext().getApplicationContext()), "HaloFilters.zip", FilterDownloadManager.downloadParams[1], new DownloadCallback(this, 1), getActivity());
            } else if (getActivity() != null) {
                try {
                    ToastUtils.makeText(getActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
            }
            ConfigUtils.normalCountWithKey(getContext(), "edit_fliter_select_set","Halo");
        } else if (v == filterShopLayout) {
            // The shop is started from the activity with request code 1, which matches the check
            // in onActivityResult. The editor_to_filter_store preference is set to true before the
            // count is taken.
            Intent intent = new Intent(getActivity(), FilterShopActivity.class);
            getActivity().startActivityForResult(intent, 0x1);
            getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("editor_to_filter_store", true).apply();
            ConfigUtils.normalCountWithKey(getContext(), "edit_fliter_filter_store","Filter Store");
        } else if (v == backButton) {
            // This branch also runs when a tab handler clicks the back button programmatically,
            // not only on user taps.
            if(filtersLayout != null){
                filtersLayout.setVisibility(View.GONE);
            }
            clearAdapterSelections();
            // Adapters are trimmed only when the map holds more than one. Entries for currentMode
            // are collected first and removed after the loop, which keeps the map unchanged while
            // its entries are iterated. Example: a map of {Fruit, Art} with currentMode Art
            // releases and removes the art adapter and keeps fruit.
            if (filterAdapters != null && filterAdapters.size() > 1) {
                ArrayList<BaseFilterAdapter> filtersToRemove = new ArrayList<>();
                Set<Map.Entry<FilterMode, BaseFilterAdapter>> me = filterAdapters.entrySet();
                for (Map.Entry<FilterMode, BaseFilterAdapter> entry : me) {
                    FilterMode f = entry.getKey();
                    if (currentMode.equals(f)) {
                        BaseFilterAdapter adapter = entry.getValue();
                        filtersToRemove.add(adapter);
                        adapter.release();
                    }
                }
                if (filterAdapters != null) {
                    filterAdapters.values().removeAll(filtersToRemove);
                    filtersToRemove.clear();
                }
            }
            // previewBitmap is recycled but kept as a field, so the next tab rebuilds it through
            // prepareScaledBitmap.
            recycleBitmap(previewBitmap);
        }
    }

    /**
     * Registers editEventReceiver on the activity for download completion, edit errors and
     * filter_apply. RECEIVER_NOT_EXPORTED stops other apps from sending these actions to it.
     * onDestroy unregisters the same instance on the same activity.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("all_download_successful");//下载完成
        intentFilter.addAction("edit error");
        intentFilter.addAction("filter_apply");
        ContextCompat.registerReceiver(getActivity(), editEventReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Inflates only when there is no rootView, and creates the loading dialog once per fragment.
     * Any exception or OutOfMemoryError makes it return null, which leaves the fragment without a
     * view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragment_edit_image_fliter, container, false);
            }
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(getActivity());
            }
            return rootView;
        } catch (Exception | OutOfMemoryError e) {
        }
        return null;
    }

    /**
     * Unregisters the receiver from onCreate and recycles the three bitmaps this fragment creates.
     * currentBitmap may be the same object as filterBitmap or blendBitmap, so it must not be drawn
     * after this. sourceBitmap is the activity's main bitmap and is not recycled here.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // getActivity() must be non-null here. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        getActivity().unregisterReceiver(editEventReceiver);
        recycleBitmap(filterBitmap);
        recycleBitmap(previewBitmap);
        recycleBitmap(blendBitmap);
    }

    /**
     * Drops references to views from the destroyed hierarchy. Setting rootView to null makes
     * onCreateView inflate a new layout the next time the view is created.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            rootView = null;
        }
        if (filterShopLayout != null) {
            filterShopLayout = null;
        }
        if (tabScroll != null) {
            tabScroll = null;
        }
        if (filtersLayout != null) {
            filtersLayout = null;
        }
        if (backButton != null) {
            backButton = null;
        }
        if (filtersList != null) {
            filtersList = null;
        }
        if (vintageTab != null) {
            vintageTab = null;
        }
        if (artTab != null) {
            artTab = null;
        }
        if (fruitTab != null) {
            fruitTab = null;
        }
        if (haloTab != null) {
            haloTab = null;
        }
        if (vintageLabel != null) {
            vintageLabel = null;
        }
        if (fruitLabel != null) {
            fruitLabel = null;
        }
        if (artLabel != null) {
            artLabel = null;
        }
        if (haloLabel != null) {
            haloLabel = null;
        }
        if (outsideRLabel != null) {
            outsideRLabel = null;
        }
        if (blackwhiteLabel != null) {
            blackwhiteLabel = null;
        }
        if (lifeLabel != null) {
            lifeLabel = null;
        }
        if (portraitBLabel != null) {
            portraitBLabel = null;
        }
        if (portraitMLabel != null) {
            portraitMLabel = null;
        }
        if (seasideLabel != null) {
            seasideLabel = null;
        }
        if (foodieLabel != null) {
            foodieLabel = null;
        }
        if (stilllifeLabel != null) {
            stilllifeLabel = null;
        }
        if (architectureLabel != null) {
            architectureLabel = null;
        }
        if (outsideVLabel != null) {
            outsideVLabel = null;
        }
        if (seasonLabel != null) {
            seasonLabel = null;
        }
        if (portraitBTab != null) {
            portraitBTab = null;
        }
        if (portraitMTab != null) {
            portraitMTab = null;
        }
        if (foodieTab != null) {
            foodieTab = null;
        }
        if (seasideTab != null) {
            seasideTab = null;
        }
        if (stilllifeTab != null) {
            stilllifeTab = null;
        }
        if (architectureTab != null) {
            architectureTab = null;
        }
        if (outsideVTab != null) {
            outsideVTab = null;
        }
        if (seasonTab != null) {
            seasonTab = null;
        }
        if (outsideRTab != null) {
            outsideRTab = null;
        }
        if (blackwhiteTab != null) {
            blackwhiteTab = null;
        }
        if (lifeTab != null) {
            lifeTab = null;
        }
        if (downloadArt != null) {
            downloadArt = null;
        }
        if (downloadHalo != null) {
            downloadHalo = null;
        }
        if (selectedTabLayout != null) {
            selectedTabLayout = null;
        }
        if (natureTab != null) {
            natureTab = null;
        }
        if (qualityTab != null) {
            qualityTab = null;
        }
        if (polaroidTab != null) {
            polaroidTab = null;
        }
        if (natureLabel != null) {
            natureLabel = null;
        }
        if (qualityLabel != null) {
            qualityLabel = null;
        }
        if (polaroidLabel != null) {
            polaroidLabel = null;
        }
        if (blackwhite2Tab != null) {
            blackwhite2Tab = null;
        }
        if (delicacyTab != null) {
            delicacyTab = null;
        }
        if (fantasticTab != null) {
            fantasticTab = null;
        }
        if (filmTab != null) {
            filmTab = null;
        }
        if (retro2Tab != null) {
            retro2Tab = null;
        }
        if (blackwhite2Label != null) {
            blackwhite2Label = null;
        }
        if (delicacyLabel != null) {
            delicacyLabel = null;
        }
        if (fantasticLabel != null) {
            fantasticLabel = null;
        }
        if (filmLabel != null) {
            filmLabel = null;
        }
        if (retro2Label != null) {
            retro2Label = null;
        }
        if (dreamyTab != null) {
            dreamyTab = null;
        }
        if (freshTab != null) {
            freshTab = null;
        }
        if (millennialsTab != null) {
            millennialsTab = null;
        }
        if (movieTab != null) {
            movieTab = null;
        }
        if (oilPaintingTab != null) {
            oilPaintingTab = null;
        }
        if (dreamyLabel != null) {
            dreamyLabel = null;
        }
        if (freshLabel != null) {
            freshLabel = null;
        }
        if (millennialsLabel != null) {
            millennialsLabel = null;
        }
        if (movieLabel != null) {
            movieLabel = null;
        }
        if (oilPaintingLabel != null) {
            oilPaintingLabel = null;
        }
    }

    /**
     * One constant per category, plus None for no pick. recordFilterSelection lower-cases the
     * constant names into recorded values, and the callbacks, the back button and the tab handlers
     * compare currentMode against these constants, so renaming one changes both recorded data and
     * matching.
     */
    public enum FilterMode {
        None,
        Vintage,
        Fruit,
        Art,
        Halo,
        Outside_r,
        BlackWhite,
        Life_1,
        Portrait_b,
        Portrait_m,
        Foodie_a,
        Seaside_a_1,
        Stilllife_c,
        Architecture_m,
        Outside_v,
        Season,
        Nature,
        Quality,
        Polaroid,
        Blackwhite2,
        Delicacy,
        Fantastic,
        Film,
        Retro2,
        Dreamy,
        Fresh,
        Millennials,
        Movie,
        OilPainting
    }
}
