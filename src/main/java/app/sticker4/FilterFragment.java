/*
 * Runs a filter panel for a puzzle of photos: it shows tabs of filter groups and one horizontal
 * list, and applies a tapped item to the pieces of the host activity through updatePieceBitmap,
 * originalBitmaps and currentBitmaps. A tab click builds a thumbnail with prepareThumbnail and
 * wraps it in an adapter on filtersList, and the adapter calls back an on...FilterSelected method.
 * Those methods share currentFilter and selectedIndex to tell a repeat tap, which toggles the
 * compare bar, from a new choice. A new choice restores the originals, starts a background task or
 * blends an overlay into blendedBitmaps. Setup runs in this order: onCreate registers
 * filterReceiver, h0 inflates rootView, then onActivityCreated wires the views from it.
 */
package app.sticker4;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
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

import com.base.common.helper.SpeedLinearLayoutManager;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterShopActivity;
import com.brinelin.imageeditlibrary.editimage.fliter.PhotoProcessing;
import com.filter.photofilters.imageprocessors.NativeImageProcessor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import app.action.BackgroundImageTask;
import app.background.FilterAssets;
import app.broadcast.BroadcastUtils;
import app.collections.AdapterMap;
import app.collections.EntryIterator;
import app.core.DensityUtils;
import app.core.ModelFileUtil;
import app.core.RecyclerScroller;
import app.core.ResourceRepository;
import app.crop.SeekListener;
import app.decor.SpaceItemDecoration;
import app.dialog.LoadingDialog;
import effects.BitmapFilter;
import app.filter.shop.FilterAdapter;
import app.filter2.FilterGroupInfo;
import app.filter3.FilterItem;
import app.filter3.FruitFilterAdapter;
import app.filter3.VintageFilterAdapter;
import app.photo.ActionReceiver;
import imagefilter.BitmapProcessor;
import app.support.DownloadDialogs;
import app.ui2.MultiCallback;
import app.ui2.ObjectWrapper;
import app.window.ToastUtils;
import callbacks.ImageActionCallback;
import touch.TouchDispatcher;

/**
 * Implements View.OnClickListener for the four fixed tabs (vintage, fruit, art and halo), the shop
 * entry and the back button; the other group containers get TabClickListener objects instead. The
 * on...FilterSelected overrides come from ImageActionCallback and receive the tapped list
 * position. The editor's pieces are reached through the activity field, which this class reads but
 * does not declare.
 */
public class FilterFragment extends PuzzleFragment implements View.OnClickListener, ImageActionCallback {
    /**
     * Shared editor controls, copied from activity in initFilterViews rather than found in
     * rootView. They stay null when activity was null at that time, which is why each use of them
     * is null-checked.
     */
    public LinearLayout compareBar;
    public FrameLayout compareTouchArea;
    public TextView intensityText;
    public SeekBar intensitySeekBar;
    /**
     * Scrolled to a tab's left edge by restoreSelectedTab and onActivityResult. It is found in
     * onActivityCreated after initFilterViews has run, so it is null until then.
     */
    public HorizontalScrollView tabScroll;

    /**
     * One label per tab. onClick gives the chosen tab item_tab_select_bg, and clearTabSelection
     * puts item_tab_bg back. All are looked up in onActivityCreated and stay null if an earlier
     * lookup there threw.
     */
    public TextView vintageText;
    public TextView fruitText;
    public TextView artText;
    public TextView haloText;
    public TextView outsideRText;
    public TextView blackWhiteText;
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
    public TextView blackWhite2Text;
    public TextView delicacyText;
    public TextView fantasticText;
    public TextView filmText;
    public TextView retro2Text;
    public TextView dreamyText;
    public TextView freshText;
    public TextView millennialsText;
    public TextView movieText;
    public TextView oilPaintingText;

    /**
     * Download badges of the art and halo groups, hidden in initFilterViews when FilterAssets
     * already reports that group as ready.
     */
    public ImageView artDownload, haloDownload;
    /**
     * Panel that holds the filter list. A fixed-tab click shows it; the back button and both reset
     * methods hide it.
     */
    public LinearLayout filtersLayout;
    /**
     * Entry that opens the filter shop through onClick.
     */
    public LinearLayout filterShopContainer;

    /**
     * Inflated once by h0 and reused while non-null. onDestroyView clears it, so the next h0
     * inflates a fresh view. initFilterViews and onActivityCreated dereference it, so h0 must have
     * run first.
     */
    public View rootView;

    /**
     * The single list shared by every group; choosing a tab swaps its adapter instead of adding
     * another list.
     */
    public RecyclerView filtersList;

    /**
     * Scratch objects for applyBlendOpacity, replaced for each photo in each call. Afterwards
     * blendBitmap holds the last photo's blend, which onDestroy recycles.
     */
    public Bitmap blendBitmap;
    public Canvas blendCanvas;
    public Paint blendPaint;
    /**
     * Filtered version of each photo, at the same index as activity.originalBitmaps. The art and
     * halo handlers refill it. applyBlendOpacity reads indexes 0 to photoList.size() - 1, so it
     * needs at least that many entries before a non-zero opacity is applied.
     */
    public final ArrayList blendedBitmaps = new ArrayList<>();

    /**
     * Output of applyBlendOpacity. It is cleared at the start of each non-zero blend so that its
     * indexes line up with the photo indexes of that call.
     */
    public final ArrayList blendedPhotos = new ArrayList<>();
    /**
     * Created once by h0 for the host activity; showProgressDialog does nothing while it is still
     * null.
     */
    public LoadingDialog progressDialog;

    /**
     * Together with selectedIndex, names the active item. A tap whose type and position both match
     * is a repeat tap. FilterType.None with -1 means nothing is chosen, which is the state both
     * reset methods leave.
     */
    public FilterType currentFilter = FilterType.None;

    public int selectedIndex = -1;

    /**
     * A click on it runs the back branch of onClick. The four fixed-tab branches click it first,
     * so every switch between those tabs starts from a hidden list, cleared selections and a
     * recycled thumbnail.
     */
    public ImageView backToTypeButton;
    public FrameLayout vintageContainer, artContainer, fruitContainer, haloContainer;
    /**
     * Container last matched by selectFilterByName. It keeps its value between calls, and
     * onDestroyView clears it.
     */
    public FrameLayout selectedFilterView = null;

    /**
     * Full-size mutable copy of the selected piece's original, and the source of thumbnailBitmap.
     * Both reset methods set it to null without recycling it.
     */
    public Bitmap previewBitmap;
    /**
     * Scaled copy handed to each new list adapter. The back button, both resets and onDestroy
     * recycle it, and prepareThumbnail rebuilds it only when it is null or recycled.
     */
    public Bitmap thumbnailBitmap;

    /**
     * Adapters of the four fixed tabs. Each exposes selectedIndex: the show code copies
     * this.selectedIndex into it when that tab's type is current, and cancelAllEffects sets it to
     * -1.
     */
    public FruitFilterAdapter fruitAdapter;
    public app.filter3.FilterAdapter artAdapter;
    public VintageFilterAdapter vintageAdapter;
    public app.filter3.FilterAdapter haloAdapter;

    /**
     * Adapters of the downloadable groups. This class only clears their selection with
     * resetSelection and frees them with release, nulling the field afterwards.
     */
    public FilterAdapter vintageEffect, haloEffect, artEffect, fruitEffect,
            outsideREffect, blackWhiteEffect, lifeEffect, portraitBEffect,
            portraitMEffect, seasideEffect, foodieEffect, stillLifeEffect, architectureEffect,
            outsideVEffect, seasonEffect, natureEffect, qualityEffect, polaroidEffect,
            blackWhite2Effect, delicacyEffect, fantasticEffect, filmEffect, retro2Effect, dreamyEffect;

    /**
     * Adapters keyed by FilterType. Each put and read is guarded for null. releaseAdapters clears
     * and nulls it, and after that later puts are skipped.
     */
    public app.collections.ArrayMap filterCache;

    /**
     * Starts true. While it is true, a direct click on the vintage tab returns at once.
     * restoreSelectedTab clears it before clicking vintage, and clearTabSelection clears it when
     * another fixed tab is chosen.
     */
    public boolean vintageSelected = true;
    public boolean fruitSelected, artSelected, haloSelected;

    /**
     * Selection flags of the downloadable groups. restoreSelectedTab reads them in a fixed order,
     * and clearTabSelection sets every one false.
     */
    public boolean outsideRSelected, blackWhiteSelected, lifeSelected, portraitBSelected, portraitMSelected,
            seasideSelected, foodieSelected, stillLifeSelected, architectureSelected, outsideVSelected, seasonSelected,
            natureSelected, qualitySelected, polaroidSelected, blackWhite2Selected, delicacySelected, fantasticSelected,
            filmSelected, retro2Selected, dreamySelected, freshSelected, millennialsSelected, movieSelected, oilPaintingSelected;
    /**
     * Tab containers of the downloadable groups. initFilterViews finds them and gives each a
     * TabClickListener; selectFilterByName and onActivityResult click them by key.
     */
    public FrameLayout outsideRContainer, blackWhiteContainer, lifeContainer,
            portraitBContainer, portraitMContainer, seasideContainer, foodieContainer,
            stillLifeContainer, architectureContainer, outsideVContainer, natureContainer, qualityContainer, polaroidContainer,
            blackWhite2Container, delicacyContainer, fantasticContainer, filmContainer, retro2Container,
            dreamyContainer, freshContainer, millennialsContainer, movieContainer, oilPaintingContainer, seasonContainer;

    /**
     * Download icons of the downloadable filter groups.
     */
    public ImageView outsideRDownload, blackWhiteDownload, lifeDownload, portraitBDownload, portraitMDownload,
            seasideDownload, foodieDownload, stillLifeDownload, architectureDownload, outsideVDownload,
            seasonDownload, natureDownload, qualityDownload, polaroidDownload, blackWhite2Download,
            delicacyDownload, fantasticDownload, filmDownload, retro2Download, dreamyDownload, freshDownload,
            millennialsDownload, movieDownload, oilPaintingDownload;

    /**
     * Photos of the puzzle. Its size bounds the loops that write pieces, and a size of 1 selects
     * the one-photo paths, which write pieces 0 and 1 from a single original.
     */
    public ArrayList photoList;
    /** The collage's puzzle mode and first photo when the panel opened, and the collage's hint view. */
    public int puzzleMode;
    public Bitmap sourceBitmap;
    public ImageView tipView;

    /**
     * Three task slots. The fruit handler fills fruitTask, the vintage handler fills filterTask,
     * and the other BitmapFilter handlers fill currentTask. A new start overwrites its slot, and
     * both reset methods cancel and null all three.
     */
    public BackgroundImageTask fruitTask;
    public FilterTask filterTask;
    public FilterTask currentTask;

    /**
     * Registered in onCreate for all_download_successful, edit error and filter_apply, and
     * unregistered in onDestroy. Keep that pairing: unregistering a receiver that was never
     * registered throws IllegalArgumentException.
     */
    public final ActionReceiver filterReceiver = new ActionReceiver(14, this);
    /**
     * Intensity a new filter starts at. initFilterViews shows it as text, and
     * resetIntensityProgress writes it to the seek bar.
     */
    public final int defaultIntensity;
    /**
     * Built once with code 1. selectFilterByName posts a separate ViewAnimator built with code 0.
     */
    public final ViewAnimator delayedRunnable;

    /**
     * Sets the two final fields. A fragment needs this public no-argument constructor so the
     * framework can recreate it.
     */
    public FilterFragment() {
        defaultIntensity = 100;
        delayedRunnable = new ViewAnimator(this, 1);
    }

    /** The context the filter list adapters are built with. */
    public final android.content.Context getHostContext() {
        return getContext();
    }

    /** The activity the filter tabs check their downloads against. */
    public final androidx.fragment.app.FragmentActivity getDownloadContext() {
        return getActivity();
    }

    /**
     * Static helper that takes the fragment as an argument. It does nothing before h0 has created
     * progressDialog. Any exception from showing the dialog or configuring its window is dropped.
     */
    public static void showProgressDialog(FilterFragment filterFragment) {
        try {
            LoadingDialog dialog = filterFragment.progressDialog;
            if (dialog != null) {
                dialog.show();
                ConfigUtils.configureWindow(filterFragment.progressDialog.getWindow());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Blends the filtered bitmaps over the originals with the given opacity and shows the result.
     */
    public static void applyBlendOpacity(FilterFragment filterFragment, int opacity) {
        // One counter shared by the two while loops below. Only one of them runs in a call, so
        // each starts at 0.
        int hx = 0;
        // Zero opacity skips blending and puts the originals back. This branch sends no
        // update_filter_bitmap broadcast; only the non-zero branch sends it.
        if (opacity == 0) {
            // -1 means no piece is selected, and then every piece is updated; otherwise only the
            // selected piece changes.
            int hot = filterFragment.activity.getSelectedPosition();
            // One photo: a selected piece, 0 or 1, gets originalBitmaps[0]. With no piece
            // selected, both piece views get it, but only currentBitmaps slot 0 is written.
            if (filterFragment.photoList.size() == 1) {
                if (hot != -1) {
                    filterFragment.activity.updatePieceBitmap(hot, filterFragment.activity.originalBitmaps.get(0));
                    filterFragment.activity.currentBitmaps.set(hot, filterFragment.activity.originalBitmaps.get(0));
                } else {
                    filterFragment.activity.updatePieceBitmap(0, filterFragment.activity.originalBitmaps.get(0));
                    filterFragment.activity.updatePieceBitmap(1, filterFragment.activity.originalBitmaps.get(0));
                    filterFragment.activity.currentBitmaps.set(0, filterFragment.activity.originalBitmaps.get(0));
                }
            } else if (hot != -1) {
                filterFragment.activity.updatePieceBitmap(hot, filterFragment.activity.originalBitmaps.get(hot));
                filterFragment.activity.currentBitmaps.set(hot, filterFragment.activity.originalBitmaps.get(hot));
            } else {
                while (hx < filterFragment.photoList.size()) {
                    filterFragment.activity.updatePieceBitmap(hx, filterFragment.activity.originalBitmaps.get(hx));
                    filterFragment.activity.currentBitmaps.set(hx, filterFragment.activity.originalBitmaps.get(hx));
                    hx += 1;
                }
            }
        } else {
            // Cleared so that the adds below put photo i at index i, or at indexes 0 and 1 for a
            // single photo.
            filterFragment.blendedPhotos.clear();
            if (filterFragment.photoList.size() == 1) {
                // This loop runs exactly once, because photoList has one entry on this path.
                for (int i = 0; i < filterFragment.photoList.size(); i += 1) {
                    Bitmap de = filterFragment.activity.originalBitmaps.get(i);
                    // A new ARGB_8888 bitmap at the original's size, made on every call. This
                    // config keeps full color and alpha for both layers drawn into it.
                    filterFragment.blendBitmap = Bitmap.createBitmap(de.getWidth(), de.getHeight(), Bitmap.Config.ARGB_8888);
                    filterFragment.blendPaint = new Paint();
                    filterFragment.blendCanvas = new Canvas(filterFragment.blendBitmap);
                    int width = de.getWidth();
                    int height = de.getHeight();
                    Rect rect = new Rect(0, 0, width, height);
                    // Paint.setAlpha takes values from 0 to 255, so opacity sets the strength of
                    // the filtered layer. 255 shows only the filtered image; 100 gives 100/255,
                    // roughly 39 percent filtered over 61 percent original.
                    filterFragment.blendPaint.setAlpha(opacity);
                    // The original is drawn first, with no paint, as the base layer. With a null
                    // source rect, each bitmap is scaled to fill rect.
                    filterFragment.blendCanvas.drawBitmap(de, null, rect, null);
                    // The filtered bitmap at the same index goes on top at the paint's alpha. If
                    // it has another size, the destination rect stretches it to the original's
                    // size.
                    filterFragment.blendCanvas.drawBitmap((Bitmap) filterFragment.blendedBitmaps.get(i), null, rect, filterFragment.blendPaint);
                    // Adding the blend twice creates entries 0 and 1. The lookup by selected piece
                    // below needs both when piece 1 of a one-photo puzzle is selected.
                    filterFragment.blendedPhotos.add(filterFragment.blendBitmap);
                    filterFragment.blendedPhotos.add(filterFragment.blendBitmap);
                }
            } else {
                // Several photos: one blend per photo, index for index.
                for (int i = 0; i < filterFragment.photoList.size(); i += 1) {
                    Bitmap de = filterFragment.activity.originalBitmaps.get(i);
                    filterFragment.blendBitmap = Bitmap.createBitmap(de.getWidth(), de.getHeight(), Bitmap.Config.ARGB_8888);
                    filterFragment.blendPaint = new Paint();
                    filterFragment.blendCanvas = new Canvas(filterFragment.blendBitmap);
                    int width = de.getWidth();
                    int height = de.getHeight();
                    Rect rect = new Rect(0, 0, width, height);
                    filterFragment.blendPaint.setAlpha(opacity);
                    filterFragment.blendCanvas.drawBitmap(de, null, rect, null);
                    filterFragment.blendCanvas.drawBitmap((Bitmap) filterFragment.blendedBitmaps.get(i), null, rect, filterFragment.blendPaint);
                    filterFragment.blendedPhotos.add(filterFragment.blendBitmap);
                }
            }
            // Read again after blending, with the same rule as above: -1 updates every piece.
            int hot = filterFragment.activity.getSelectedPosition();
            if (filterFragment.photoList.size() == 1) {
                if (hot != -1) {
                    // For one photo, hot is 0 or 1, and both indexes hold the same blend.
                    filterFragment.activity.updatePieceBitmap(hot, (Bitmap) filterFragment.blendedPhotos.get(hot));
                    filterFragment.activity.currentBitmaps.set(hot, (Bitmap) filterFragment.blendedPhotos.get(hot));
                } else {
                    filterFragment.activity.updatePieceBitmap(0, (Bitmap) filterFragment.blendedPhotos.get(0));
                    filterFragment.activity.updatePieceBitmap(1, (Bitmap) filterFragment.blendedPhotos.get(0));
                    filterFragment.activity.currentBitmaps.set(0, (Bitmap) filterFragment.blendedPhotos.get(0));
                }
            } else if (hot != -1) {
                // Every photo was blended, but only the selected piece is shown with its blend.
                filterFragment.activity.updatePieceBitmap(hot, (Bitmap) filterFragment.blendedPhotos.get(hot));
                filterFragment.activity.currentBitmaps.set(hot, (Bitmap) filterFragment.blendedPhotos.get(hot));
            } else {
                while (hx < filterFragment.photoList.size()) {
                    filterFragment.activity.updatePieceBitmap(hx, (Bitmap) filterFragment.blendedPhotos.get(hx));
                    filterFragment.activity.currentBitmaps.set(hx, (Bitmap) filterFragment.blendedPhotos.get(hx));
                    hx += 1;
                }
            }
            // setPackage limits the broadcast to this app's own receivers.
            filterFragment.requireActivity().sendBroadcast(new Intent("update_filter_bitmap").setPackage(filterFragment.requireActivity().getPackageName()));
        }
    }

    /**
     * First of the BitmapFilter handlers, which all follow the same steps. A repeat tap on the
     * active non-zero item only toggles the compare bar. Otherwise the type and position become
     * current and the intensity goes back to defaultIntensity. Item 0 restores the originals and
     * returns before scrolling. Any other item starts a FilterTask, built with code 0, on the
     * filter and keeps it in currentTask. An OutOfMemoryError while creating or starting the task
     * is swallowed, and the new selection stays recorded.
     */
    @Override
    public final void onDreamyFilterSelected(BitmapFilter filter, int position, String name) {
        // Same item tapped again: toggle the compare bar
        if (currentFilter == FilterType.Dreamy && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }

        // Assigning only when the value differs gives the same end state as assigning every time.
        if (currentFilter != FilterType.Dreamy) {
            currentFilter = FilterType.Dreamy;
        }

        // Repeat detection also requires position != 0, so tapping item 0 again never toggles; it
        // restores the originals each time.
        selectedIndex = position;

        // setProgress notifies the seek bar's listener when the value changes, so the SeekListener
        // set in initFilterViews may run here.
        resetIntensityProgress();
        trackFilterSelection(name);

        // index 0 is the original image
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }

        // The slot keeps only the newest task; tasks are cancelled only in the reset methods.
        try {
            currentTask = new FilterTask(this, 0);
            currentTask.execute(filter);
        } catch (OutOfMemoryError e) {
        }

        // Reached only for positions other than 0, so tapping item 0 leaves the list where it is.
        scrollListTo(position);
    }

    @Override
    public final void onFantasticFilterSelected(BitmapFilter filter, int position, String name) {
        // Fantastic group: its container opens for the key fantastic and carries TabClickListener
        // code 8.
        if (currentFilter == FilterType.Fantastic && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Fantastic) {
            currentFilter = FilterType.Fantastic;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * Applies the Retro2 filter at the selected position.
     *
     * <p>If already selected, toggles compare; otherwise sets up the
     * Retro2 filter and applies it on a background task.</p>
     */
    @Override
    public final void onRetro2FilterSelected(BitmapFilter filter, int position, String name) {
        // Retro2 group: key retro_2, TabClickListener code 10.
        if (currentFilter == FilterType.Retro2 && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Retro2) {
            currentFilter = FilterType.Retro2;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * Applies the Seaside filter at the selected position.
     *
     * <p>If already selected, toggles compare; otherwise sets up the
     * Seaside filter and applies it on a background task.</p>
     */
    @Override
    public final void onSeasideFilterSelected(BitmapFilter filter, int position, String name) {
        // Seaside group: key seaside_a_1, TabClickListener code 22, which is out of step with its
        // place among the containers.
        if (currentFilter == FilterType.Seaside_a_1 && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Seaside_a_1) {
            currentFilter = FilterType.Seaside_a_1;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * Releases all filter resources and resets the filter selection.
     *
     * <p>Cancels any pending tasks, recycles the thumbnail, releases all adapters
     * and resets the puzzle layout.</p>
     */
    public final void releaseFilterResources() {
        // Does the same cleanup as restoreFilterState, but the pieces keep the bitmaps they show
        // now and the menu indicator is left alone. Any Exception or OutOfMemoryError ends the
        // remaining steps silently.
        try {
            if (!PreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean("is_remove_ad", false)) {
                PreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean("is_prime_month", false);
            }
            // Recycling the thumbnail and dropping previewBitmap make prepareThumbnail copy a
            // fresh original on the next tab.
            recycleBitmap(this.thumbnailBitmap);
            this.previewBitmap = null;
            this.currentFilter = FilterType.None;
            this.selectedIndex = -1;

            if (this.filtersLayout != null) {
                this.filtersLayout.setVisibility(View.GONE);
            }

            // Each task slot is cancelled and emptied, so no task started before the reset is
            // still referenced here.
            if (this.filterTask != null) {
                this.filterTask.cancel(true);
                this.filterTask = null;
            }
            if (this.fruitTask != null) {
                this.fruitTask.cancel(true);
                this.fruitTask = null;
            }
            if (this.currentTask != null) {
                this.currentTask.cancel(true);
                this.currentTask = null;
            }
            // Selections are cleared while the adapters still exist. releaseAdapters then frees
            // and nulls them, so the next tab builds new ones.
            cancelAllEffects();

            if (this.compareBar != null) {
                this.compareBar.setVisibility(View.GONE);
            }
            if (this.intensityText != null) {
                this.intensityText.setVisibility(View.GONE);
            }

            releaseAdapters();
            // Puts the menu pager back on page 0 at its 50 dp height.
            resetPuzzleLayout();
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    /**
     * Resets the filter state and restores all puzzle bitmaps to their originals.
     */
    public final void restoreFilterState() {
        // The cleanup and the restore below sit in separate try blocks, so the originals go back
        // even when the cleanup threw part way.
        try {
            recycleBitmap(this.thumbnailBitmap);
            this.previewBitmap = null;
            this.currentFilter = FilterType.None;
            this.selectedIndex = -1;

            if (this.filtersLayout != null) {
                this.filtersLayout.setVisibility(View.GONE);
            }

            if (this.filterTask != null) {
                this.filterTask.cancel(true);
                this.filterTask = null;
            }
            if (this.fruitTask != null) {
                this.fruitTask.cancel(true);
                this.fruitTask = null;
            }

            if (this.currentTask != null) {
                this.currentTask.cancel(true);
                this.currentTask = null;
            }

            cancelAllEffects();

            if (this.compareBar != null) {
                this.compareBar.setVisibility(View.GONE);
            }
            if (this.intensityText != null) {
                this.intensityText.setVisibility(View.GONE);
            }

            releaseAdapters();
            resetPuzzleLayout();

            // The indicator is shown again only while menuContainer is visible; otherwise it is
            // left as it is.
            if (this.activity.menuContainer.getVisibility() == View.VISIBLE) {
                this.activity.menuIndicator.setVisibility(View.VISIBLE);
            }
        } catch (Exception | OutOfMemoryError e) {
        }

        // Restore the original bitmaps even if the cleanup above failed
        try {
            // Unlike applyPuzzleBitmaps, this ignores the selected piece and restores every piece.
            // For one photo, both piece views take originalBitmaps[0] and currentBitmaps slot 0 is
            // reset.
            if (this.photoList.size() == 1) {
                this.activity.updatePieceBitmap(0, this.activity.originalBitmaps.get(0));
                this.activity.updatePieceBitmap(1, this.activity.originalBitmaps.get(0));
                this.activity.currentBitmaps.set(0, this.activity.originalBitmaps.get(0));
            } else {
                for (int i = 0; i < this.photoList.size(); i++) {
                    this.activity.updatePieceBitmap(i, this.activity.originalBitmaps.get(i));
                    this.activity.currentBitmaps.set(i, this.activity.originalBitmaps.get(i));
                }
            }
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    /**
     * Applies the Stilllife filter at the selected position.
     *
     * <p>If already selected, toggles compare; otherwise sets up the
     * Stilllife filter and applies it on a background task.</p>
     */
    @Override
    public final void onStillLifeFilterSelected(BitmapFilter filter, int position, String name) {
        // Still-life group: key stilllife_c, TabClickListener code 23.
        if (currentFilter == FilterType.Stilllife_c && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Stilllife_c) {
            currentFilter = FilterType.Stilllife_c;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * Clears the selection of all filter adapters and notifies them of the change.
     */
    public final void cancelAllEffects() {
        // Each fixed-tab adapter is read into a local once. notifyDataSetChanged runs only when a
        // selection was set, so unchanged lists are not rebound.
        FruitFilterAdapter fruitAdapter2 = this.fruitAdapter;
        if (fruitAdapter2 != null && fruitAdapter2.selectedIndex != -1) {
            fruitAdapter2.selectedIndex = -1;
            fruitAdapter2.notifyDataSetChanged();
        }

        app.filter3.FilterAdapter artAdapter2 = this.artAdapter;
        if (artAdapter2 != null && artAdapter2.selectedIndex != -1) {
            artAdapter2.selectedIndex = -1;
            artAdapter2.notifyDataSetChanged();
        }

        app.filter3.FilterAdapter haloAdapter2 = this.haloAdapter;
        if (haloAdapter2 != null && haloAdapter2.selectedIndex != -1) {
            haloAdapter2.selectedIndex = -1;
            haloAdapter2.notifyDataSetChanged();
        }

        VintageFilterAdapter vintageAdapter2 = this.vintageAdapter;
        if (vintageAdapter2 != null && vintageAdapter2.selectedIndex != -1) {
            vintageAdapter2.selectedIndex = -1;
            vintageAdapter2.notifyDataSetChanged();
        }

        // Group adapters clear their own selection through resetSelection. A null field, for a
        // group never opened or already released, is skipped.
        if (this.artEffect != null) {
            this.artEffect.resetSelection();
        }

        if (this.vintageEffect != null) {
            this.vintageEffect.resetSelection();
        }

        if (this.haloEffect != null) {
            this.haloEffect.resetSelection();
        }

        if (this.fruitEffect != null) {
            this.fruitEffect.resetSelection();
        }

        if (this.outsideREffect != null) {
            this.outsideREffect.resetSelection();
        }

        if (this.blackWhiteEffect != null) {
            this.blackWhiteEffect.resetSelection();
        }

        if (this.lifeEffect != null) {
            this.lifeEffect.resetSelection();
        }

        if (this.portraitBEffect != null) {
            this.portraitBEffect.resetSelection();
        }

        if (this.stillLifeEffect != null) {
            this.stillLifeEffect.resetSelection();
        }

        if (this.architectureEffect != null) {
            this.architectureEffect.resetSelection();
        }

        if (this.outsideVEffect != null) {
            this.outsideVEffect.resetSelection();
        }

        if (this.seasonEffect != null) {
            this.seasonEffect.resetSelection();
        }
        if (this.natureEffect != null) {
            this.natureEffect.resetSelection();
        }

        if (this.qualityEffect != null) {
            this.qualityEffect.resetSelection();
        }

        if (this.polaroidEffect != null) {
            this.polaroidEffect.resetSelection();
        }

        if (this.blackWhite2Effect != null) {
            this.blackWhite2Effect.resetSelection();
        }

        if (this.delicacyEffect != null) {
            this.delicacyEffect.resetSelection();
        }

        if (this.fantasticEffect != null) {
            this.fantasticEffect.resetSelection();
        }

        if (this.filmEffect != null) {
            this.filmEffect.resetSelection();
        }

        if (this.retro2Effect != null) {
            this.retro2Effect.resetSelection();
        }

        if (this.dreamyEffect != null) {
            this.dreamyEffect.resetSelection();
        }
    }

    /**
     * Shows the activity's bottom bar again if it is hidden.
     */
    @Override
    public final void onReset() {
        // isShown is false when the bar or any of its ancestors is hidden. So this may set VISIBLE
        // on a bar that is already VISIBLE under a hidden parent; it changes only the bar's own
        // flag.
        View bottomBar = activity.bottomBar;
        if (bottomBar != null && !bottomBar.isShown()) {
            activity.bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Converts a Drawable to a Bitmap at the given dimensions.
     *
     * @param drawable the source drawable
     * @param width    target bitmap width
     * @param height   target bitmap height
     * @return the resulting bitmap, or null if it could not be created
     */
    public final Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        // Opaque drawables get RGB_565 and others get ARGB_4444. Both use 2 bytes per pixel, so a
        // 1000 by 1000 result takes about 2 MB instead of the 4 MB of ARGB_8888; ARGB_4444 keeps
        // only 4 bits per channel.
        Bitmap.Config bitmapConfig = (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565;
        Bitmap bitmap;
        try {
            // A failed allocation returns null instead of throwing. The art and halo handlers add
            // that null to blendedBitmaps as it is.
            bitmap = Bitmap.createBitmap(width, height, bitmapConfig);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw. They make the drawable, and each layer of a
        // LayerDrawable, fill the whole target.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Applies the Film filter at the selected position.
     *
     * <p>If already selected, toggles compare; otherwise sets up the
     * Film filter and applies it on a background task.</p>
     */
    @Override
    public final void onFilmFilterSelected(BitmapFilter filter, int position, String name) {
        // Film group: key film, TabClickListener code 9.
        if (currentFilter == FilterType.Film && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Film) {
            currentFilter = FilterType.Film;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * Called by every handler before anything is applied. name must be non-null, because
     * toLowerCase on null throws NullPointerException. requireContext throws IllegalStateException
     * when the fragment is detached, and that ends the selection at this point.
     */
    public final void trackFilterSelection(String name) {
        currentFilter.ordinal();
        currentFilter.toString().toLowerCase();
        name.toLowerCase();
        requireContext();
        String configName = ConfigUtils.configName;
    }

    /**
     * Applies the Outside_r filter at the selected position.
     *
     * <p>If already selected, toggles compare; otherwise sets up the
     * Outside_r filter and applies it on a background task.</p>
     */
    @Override
    public final void onOutsideRFilterSelected(BitmapFilter filter, int position, String name) {
        // Outside-r group: key outside_r, TabClickListener code 16, and pendingDownloads entry 0
        // in initFilterViews.
        if (currentFilter == FilterType.Outside_r && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Outside_r) {
            currentFilter = FilterType.Outside_r;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * Prepares a thumbnail bitmap scaled down for the filter previews.
     *
     * <p>Copies the selected puzzle bitmap and scales it so it fits the
     * preview item size; broadcasts an edit error when that fails.</p>
     */
    public final void prepareThumbnail() {
        try {
            // A live thumbnail is reused as it is; only a null or recycled one is rebuilt.
            if (this.thumbnailBitmap != null && !this.thumbnailBitmap.isRecycled()) {
                return;
            }
            // p0 is the selected piece, or -1. With -1 no copy is made, and whatever previewBitmap
            // already holds is used.
            int p0 = activity.getSelectedPosition();
            if (p0 != -1) {
                // This is a mutable copy in the original's config, so the scaling below never
                // touches activity.originalBitmaps.
                // One photo, two pieces: both show originalBitmaps.get(0).
                Bitmap original = activity.originalBitmaps.get(this.photoList.size() == 1 ? 0 : p0);
                previewBitmap = original.copy(original.getConfig(), true);
            }
            // A null or recycled preview falls through to broadcastEditError.
            if (previewBitmap != null && !previewBitmap.isRecycled()) {
                int width = previewBitmap.getWidth();
                int height = previewBitmap.getHeight();
                // z is true for a landscape photo and picks which side is fitted to its bound.
                boolean z = width > height;
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // The bounds are 46 dp by 60 dp, each rounded down to whole pixels and then
                // doubled. At a density of 2.0 that gives 92 * 2 = 184 px wide and 120 * 2 = 240
                // px high.
                int width2 = ((int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 46f, displayMetrics)) * 2;
                int height2 = ((int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 60f, displayMetrics)) * 2;
                float f = 1.0f;
                // Scaling happens only when a side exceeds its bound. A 4000 by 3000 landscape
                // photo at density 2.0 gets f = 240 / 3000 = 0.08, a 320 by 240 thumbnail. A 3000
                // by 4000 portrait gets f = 184 / 3000, about 0.061, roughly 184 by 245.
                if (width > width2 || height > height2) {
                    if (z) {
                        f = (((float) height2) * 1.0f) / ((float) height);
                    } else {
                        f = (((float) width2) * 1.0f) / ((float) width);
                    }
                }
                try {
                    // f can exceed 1: a 300 by 100 strip has its height fitted, giving 240 / 100 =
                    // 2.4. Such cases take the copy path, so the thumbnail is never enlarged.
                    if (f < 1.0f) {
                        Matrix matrix = new Matrix();
                        matrix.postScale(f, f);
                        // Filtered scaling, the last argument true, of the whole preview into a
                        // new bitmap; previewBitmap itself is left unchanged.
                        thumbnailBitmap = Bitmap.createBitmap(previewBitmap, 0, 0, width, height, matrix, true);
                        return;
                    }
                    Bitmap bitmap2 = previewBitmap;
                    // Already small enough: a mutable copy is made, so the thumbnail shares no
                    // pixels with previewBitmap, which the resets drop.
                    thumbnailBitmap = bitmap2.copy(bitmap2.getConfig(), true);
                    return;
                } catch (Exception | OutOfMemoryError unused) {
                }
            }
            // Reached when there is no usable preview or the scaled copy failed; the inner catch
            // falls through to here.
            broadcastEditError();
        } catch (Exception | OutOfMemoryError unused) {
            broadcastEditError();
        }
    }

    /**
     * Applies the Fresh filter at the selected position.
     *
     * <p>If already selected, toggles compare; otherwise sets up the
     * Fresh filter and applies it on a background task.</p>
     */
    @Override
    public final void onFreshFilterSelected(BitmapFilter filter, int position, String name) {
        // Fresh group: key fresh, TabClickListener code 12.
        if (currentFilter == FilterType.Fresh && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Fresh) {
            currentFilter = FilterType.Fresh;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * Selects a filter group by its name identifier.
     *
     * <p>If a group matches, performs a click on it and posts a delayed task.</p>
     *
     * @param filterName the string identifier of the filter group
     */
    public final void selectFilterByName(String filterName) {
        // Keys are the 24 downloadable group names, the same set onActivityResult matches. An
        // unmatched key leaves selectedFilterView as it was before the call.
        if ("outside_r".equals(filterName)) {
            selectedFilterView = outsideRContainer;
        } else if ("blackwhite".equals(filterName)) {
            selectedFilterView = blackWhiteContainer;
        } else if ("life_1".equals(filterName)) {
            selectedFilterView = lifeContainer;
        } else if ("portrait_b".equals(filterName)) {
            selectedFilterView = portraitBContainer;
        } else if ("portrait_m".equals(filterName)) {
            selectedFilterView = portraitMContainer;
        } else if ("seaside_a_1".equals(filterName)) {
            selectedFilterView = seasideContainer;
        } else if ("foodie_a".equals(filterName)) {
            selectedFilterView = foodieContainer;
        } else if ("stilllife_c".equals(filterName)) {
            selectedFilterView = stillLifeContainer;
        } else if ("architecture_m".equals(filterName)) {
            selectedFilterView = architectureContainer;
        } else if ("outside_v".equals(filterName)) {
            selectedFilterView = outsideVContainer;
        } else if ("season".equals(filterName)) {
            selectedFilterView = seasonContainer;
        } else if ("nature".equals(filterName)) {
            selectedFilterView = natureContainer;
        } else if ("quality".equals(filterName)) {
            selectedFilterView = qualityContainer;
        } else if ("polaroid".equals(filterName)) {
            selectedFilterView = polaroidContainer;
        } else if ("blackwhite_2".equals(filterName)) {
            selectedFilterView = blackWhite2Container;
        } else if ("delicacy".equals(filterName)) {
            selectedFilterView = delicacyContainer;
        } else if ("fantastic".equals(filterName)) {
            selectedFilterView = fantasticContainer;
        } else if ("film".equals(filterName)) {
            selectedFilterView = filmContainer;
        } else if ("retro_2".equals(filterName)) {
            selectedFilterView = retro2Container;
        } else if ("dreamy".equals(filterName)) {
            selectedFilterView = dreamyContainer;
        } else if ("fresh".equals(filterName)) {
            selectedFilterView = freshContainer;
        } else if ("millennials".equals(filterName)) {
            selectedFilterView = millennialsContainer;
        } else if ("movie".equals(filterName)) {
            selectedFilterView = movieContainer;
        } else if ("oil_painting".equals(filterName)) {
            selectedFilterView = oilPaintingContainer;
        }

        // The click runs the container's listener at once. The ViewAnimator is posted 200 ms
        // later on the decor view, and a failure to post it is ignored.
        if (selectedFilterView != null) {
            selectedFilterView.performClick();
            try {
                activity.getWindow().getDecorView().postDelayed(
                        new ViewAnimator(this, 0), 200L);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Initializes all filter view references from the layout.
     *
     * <p>Sets up compare bar, intensity controls, tab containers,
     * download icons, filter containers, and the filter list RecyclerView.</p>
     */
    public final void initFilterViews() {
        // Controls shared with the editor are copied from activity. When activity is null they
        // stay null, and the later steps check for that.
        if (this.activity != null) {
            this.compareBar = this.activity.compareBar;
            this.compareTouchArea = this.activity.compareTouchArea;
            this.intensityText = this.activity.intensityText;
            this.intensitySeekBar = this.activity.intensitySeekBar;
            this.tipView = this.activity.tipView;
        }

        // Everything else comes from rootView, so h0 must have inflated it first.
        this.filtersLayout = rootView.findViewById(R.id.filters_layout);
        this.backToTypeButton = rootView.findViewById(R.id.filters_back_to_type);

        this.filterShopContainer = rootView.findViewById(R.id.filter_shop);

        this.vintageContainer = rootView.findViewById(R.id.filters_vintage);
        this.fruitContainer = rootView.findViewById(R.id.filters_fruit);
        this.artContainer = rootView.findViewById(R.id.filters_art);
        this.haloContainer = rootView.findViewById(R.id.filters_halo);

        this.artDownload = rootView.findViewById(R.id.download_art);
        this.haloDownload = rootView.findViewById(R.id.download_halo);

        // hide download icon for art/halo filters if they are already downloaded
        boolean isArtReady = FilterAssets.isArtFilterReady(this.requireContext().getApplicationContext());
        // A ready group loses its badge; otherwise the badge stays as laid out.
        boolean isHaloReady = FilterAssets.isHaloFilterReady(this.requireContext().getApplicationContext());
        if (isArtReady) {
            this.artDownload.setVisibility(View.GONE);
        }
        if (isHaloReady) {
            this.haloDownload.setVisibility(View.GONE);
        }

        this.outsideRDownload = rootView.findViewById(R.id.download_outside_r);
        this.blackWhiteDownload = rootView.findViewById(R.id.download_blackwhite);
        this.lifeDownload = rootView.findViewById(R.id.download_life_f);
        this.portraitBDownload = rootView.findViewById(R.id.download_portrait_b);
        this.portraitMDownload = rootView.findViewById(R.id.download_portrait_m);
        this.seasideDownload = rootView.findViewById(R.id.download_seaside_a);
        this.foodieDownload = rootView.findViewById(R.id.download_foodie_a);
        this.stillLifeDownload = rootView.findViewById(R.id.download_stilllife_c);
        this.architectureDownload = rootView.findViewById(R.id.download_architecture_m);
        this.outsideVDownload = rootView.findViewById(R.id.download_outside_v);
        this.seasonDownload = rootView.findViewById(R.id.download_season);
        this.natureDownload = rootView.findViewById(R.id.download_nature);
        this.qualityDownload = rootView.findViewById(R.id.download_quality);
        this.polaroidDownload = rootView.findViewById(R.id.download_polaroid);
        this.blackWhite2Download = rootView.findViewById(R.id.download_blackwhite_2);
        this.delicacyDownload = rootView.findViewById(R.id.download_delicacy);
        this.fantasticDownload = rootView.findViewById(R.id.download_fantastic);
        this.filmDownload = rootView.findViewById(R.id.download_film);
        this.retro2Download = rootView.findViewById(R.id.download_retro_2);
        this.dreamyDownload = rootView.findViewById(R.id.download_dreamy);
        this.freshDownload = rootView.findViewById(R.id.download_fresh);
        this.millennialsDownload = rootView.findViewById(R.id.download_millennials);
        this.movieDownload = rootView.findViewById(R.id.download_movie);
        this.oilPaintingDownload = rootView.findViewById(R.id.download_oil_painting);

        // The fixed tabs, the shop entry and the back button all go to onClick, which tells them
        // apart by view identity.
        this.fruitContainer.setOnClickListener(this);
        this.artContainer.setOnClickListener(this);
        this.vintageContainer.setOnClickListener(this);
        this.haloContainer.setOnClickListener(this);
        this.filterShopContainer.setOnClickListener(this);
        this.backToTypeButton.setOnClickListener(this);

        if (this.compareTouchArea != null) {
            // A TouchDispatcher built with code 11 handles touches on the compare area.
            this.compareTouchArea.setOnTouchListener(new TouchDispatcher(11, this));
        }

        this.filtersList = rootView.findViewById(R.id.filters_list);

        // A fixed size lets the list skip measuring itself again when adapter contents change.
        this.filtersList.setHasFixedSize(true);

        // The list lays its items out through SpeedLinearLayoutManager, with 15 dp spacing added
        // by the decoration below.
        SpeedLinearLayoutManager layoutManager = new SpeedLinearLayoutManager(requireContext(), 0);

        this.filtersList.setLayoutManager(layoutManager);

        this.filtersList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(15.0F), 0));

        // hide the download icon of every filter group that is already on the device
        ModelFileUtil.pendingDownloads = ResourceRepository.getInstance(requireActivity().getApplicationContext()).filterGroups;

        // pendingDownloads entries 0 to 23 match the badges in the order below, outsideR first and
        // oilPainting last. filterGroups must therefore list at least 24 groups in that order;
        // hasCachedFiles decides for each group.
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(0))) {
            outsideRDownload.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(1))) {
            blackWhiteDownload.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(2))) {
            lifeDownload.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(3))) {
            portraitBDownload.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(4))) {
            portraitMDownload.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(5))) {
            seasideDownload.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(6))) {
            foodieDownload.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(7))) {
            stillLifeDownload.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(8))) {
            architectureDownload.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(9))) {
            outsideVDownload.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(10))) {
            seasonDownload.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(11))) {
            natureDownload.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(12))) {
            qualityDownload.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(13))) {
            polaroidDownload.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(14))) {
            blackWhite2Download.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(15))) {
            delicacyDownload.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(16))) {
            fantasticDownload.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(17))) {
            filmDownload.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(18))) {
            retro2Download.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(19))) {
            dreamyDownload.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(20))) {
            freshDownload.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(21))) {
            millennialsDownload.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(22))) {
            movieDownload.setVisibility(View.GONE);
        }
        if (ModelFileUtil.hasCachedFiles(requireActivity(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(23))) {
            oilPaintingDownload.setVisibility(View.GONE);
        }

        // Each container gets its own TabClickListener code. The codes run 16 to 23 for the
        // first eight containers and 0 to 15 for the rest, and not in container order: foodie is
        // 19 and seaside is 22. Match a code by its container, not by its place in this list.
        try {
            // Each lookup and listener sits in its own try, so one failing container does not stop
            // the others. The setVisibility after each try still runs on the field.
            this.outsideRContainer = rootView.findViewById(R.id.filters_outside_r);
            this.outsideRContainer.setOnClickListener(new TabClickListener(this, 16));
        } catch (Exception e) {
        }
        this.outsideRContainer.setVisibility(View.VISIBLE);

        try {
            this.blackWhiteContainer = rootView.findViewById(R.id.filters_blackwhite);
            this.blackWhiteContainer.setOnClickListener(new TabClickListener(this, 17));
        } catch (Exception e2) {
        }
        this.blackWhiteContainer.setVisibility(View.VISIBLE);


        try {
            this.lifeContainer = rootView.findViewById(R.id.filters_life);
            this.lifeContainer.setOnClickListener(new TabClickListener(this, 18));
        } catch (Exception e3) {
        }
        this.lifeContainer.setVisibility(View.VISIBLE);

        try {
            this.portraitBContainer = rootView.findViewById(R.id.filters_portrait_b);
            this.portraitBContainer.setOnClickListener(new TabClickListener(this, 20));
        } catch (Exception e4) {
        }
        this.portraitBContainer.setVisibility(View.VISIBLE);

        try {
            this.portraitMContainer = rootView.findViewById(R.id.filters_portrait_m);
            this.portraitMContainer.setOnClickListener(new TabClickListener(this, 21));
        } catch (Exception e5) {
        }
        this.portraitMContainer.setVisibility(View.VISIBLE);

        try {
            this.foodieContainer = rootView.findViewById(R.id.filters_foodie_a);
            this.foodieContainer.setOnClickListener(new TabClickListener(this, 19));
        } catch (Exception e6) {
        }
        this.foodieContainer.setVisibility(View.VISIBLE);

        try {
            this.seasideContainer = rootView.findViewById(R.id.filters_seaside_a);
            this.seasideContainer.setOnClickListener(new TabClickListener(this, 22));
        } catch (Exception e7) {
        }
        this.seasideContainer.setVisibility(View.VISIBLE);

        try {
            this.stillLifeContainer = rootView.findViewById(R.id.filters_stilllife_c);
            this.stillLifeContainer.setOnClickListener(new TabClickListener(this, 23));
        } catch (Exception e8) {
        }
        this.stillLifeContainer.setVisibility(View.VISIBLE);

        try {
            this.architectureContainer = rootView.findViewById(R.id.filters_architecture_m);
            this.architectureContainer.setOnClickListener(new TabClickListener(this, 0));
        } catch (Exception e9) {
        }
        this.architectureContainer.setVisibility(View.VISIBLE);

        try {
            this.outsideVContainer = rootView.findViewById(R.id.filters_outside_v);
            this.outsideVContainer.setOnClickListener(new TabClickListener(this, 1));
        } catch (Exception e10) {
        }
        this.outsideVContainer.setVisibility(View.VISIBLE);

        try {
            this.seasonContainer = rootView.findViewById(R.id.filters_season);
            this.seasonContainer.setOnClickListener(new TabClickListener(this, 2));
        } catch (Exception e10) {
        }
        this.seasonContainer.setVisibility(View.VISIBLE);

        try {
            this.natureContainer = rootView.findViewById(R.id.filters_nature);
            this.natureContainer.setOnClickListener(new TabClickListener(this, 3));
        } catch (Exception e11) {
        }
        this.natureContainer.setVisibility(View.VISIBLE);

        try {
            this.qualityContainer = rootView.findViewById(R.id.filters_quality);
            this.qualityContainer.setOnClickListener(new TabClickListener(this, 4));
        } catch (Exception e12) {
        }
        this.qualityContainer.setVisibility(View.VISIBLE);

        try {
            this.polaroidContainer = rootView.findViewById(R.id.filters_polaroid);
            this.polaroidContainer.setOnClickListener(new TabClickListener(this, 5));
        } catch (Exception e13) {
        }
        this.polaroidContainer.setVisibility(View.VISIBLE);

        try {
            this.blackWhite2Container = rootView.findViewById(R.id.filters_blackwhite_2);
            this.blackWhite2Container.setOnClickListener(new TabClickListener(this, 6));
        } catch (Exception e14) {
        }
        this.blackWhite2Container.setVisibility(View.VISIBLE);

        try {
            this.delicacyContainer = rootView.findViewById(R.id.filters_delicacy);
            this.delicacyContainer.setOnClickListener(new TabClickListener(this, 7));
        } catch (Exception e15) {
        }
        this.delicacyContainer.setVisibility(View.VISIBLE);

        try {
            this.fantasticContainer = rootView.findViewById(R.id.filters_fantastic);
            this.fantasticContainer.setOnClickListener(new TabClickListener(this, 8));
        } catch (Exception e16) {
        }
        this.fantasticContainer.setVisibility(View.VISIBLE);

        try {
            this.filmContainer = rootView.findViewById(R.id.filters_film);
            this.filmContainer.setOnClickListener(new TabClickListener(this, 9));
        } catch (Exception e17) {
        }
        this.filmContainer.setVisibility(View.VISIBLE);

        try {
            this.retro2Container = rootView.findViewById(R.id.filters_retro_2);
            this.retro2Container.setOnClickListener(new TabClickListener(this, 10));
        } catch (Exception e18) {
        }
        this.retro2Container.setVisibility(View.VISIBLE);

        try {
            this.dreamyContainer = rootView.findViewById(R.id.filters_dreamy);
            this.dreamyContainer.setOnClickListener(new TabClickListener(this, 11));
        } catch (Exception e19) {
        }
        this.dreamyContainer.setVisibility(View.VISIBLE);

        try {
            this.freshContainer = rootView.findViewById(R.id.filters_fresh);
            this.freshContainer.setOnClickListener(new TabClickListener(this, 12));
        } catch (Exception e20) {
        }
        this.freshContainer.setVisibility(View.VISIBLE);

        try {
            this.millennialsContainer = rootView.findViewById(R.id.filters_millennials);
            this.millennialsContainer.setOnClickListener(new TabClickListener(this, 13));
        } catch (Exception e21) {
        }
        this.millennialsContainer.setVisibility(View.VISIBLE);

        try {
            this.movieContainer = rootView.findViewById(R.id.filters_movie);
            this.movieContainer.setOnClickListener(new TabClickListener(this, 14));
        } catch (Exception e22) {
        }
        this.movieContainer.setVisibility(View.VISIBLE);

        try {
            this.oilPaintingContainer = rootView.findViewById(R.id.filters_oil_painting);
            this.oilPaintingContainer.setOnClickListener(new TabClickListener(this, 15));
        } catch (Exception e23) {
        }
        this.oilPaintingContainer.setVisibility(View.VISIBLE);

        // Shows the default as text; resetIntensityProgress sets the seek bar to it on each
        // selection.
        if (this.intensityText != null) {
            this.intensityText.setText(String.valueOf(this.defaultIntensity));
        }

        if (this.intensitySeekBar != null) {
            // A SeekListener built with code 1 handles intensity changes.
            this.intensitySeekBar.setOnSeekBarChangeListener(new SeekListener(1, this));
        }
    }

    /**
     * Art overlays are applied here on the calling thread, not in a task. Each original is copied,
     * the tapped overlay image is laid over it at alpha 90, and the layers are flattened into
     * blendedBitmaps. The repeat-tap, intensity-reset and item-0 steps match the BitmapFilter
     * handlers. Afterwards the compare bar is shown, the list scrolls and update_filter_bitmap is
     * broadcast.
     */
    @Override
    public final void onArtFilterSelected(BitmapDrawable filter, int position, String name) {
        if (currentFilter == FilterType.Art && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Art) {
            currentFilter = FilterType.Art;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);

        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }

        // Fresh mutable copies of every original, so overlays never draw onto originalBitmaps.
        this.activity.bitmapCopies.clear();
        for (Bitmap bitmap : this.activity.originalBitmaps) {
            this.activity.bitmapCopies.add(Bitmap.createBitmap(bitmap.copy(bitmap.getConfig(), true)));
        }

        // Refilled from empty so that index i holds photo i, which applyBlendOpacity relies on.
        this.blendedBitmaps.clear();
        // Selected piece, or -1 for all pieces; read before the loop and used after it.
        int do_temp = this.activity.getSelectedPosition();
        for (int i = 0; i < this.activity.bitmapCopies.size(); i += 1) {
            Bitmap mainbitmap = this.activity.bitmapCopies.get(i);
            String in = FilterAssets.getArtFilterPath(this.requireActivity().getApplicationContext());
            // picturesList is the raw directory listing; mPicturesList shifts it by one so that
            // list positions line up with file names.
            String[] picturesList;
            String[] mPicturesList;
            // list of overlay files, with an empty entry at index 0 for the original image
            if (FilterAssets.isArtFilterReady(this.requireActivity())
                    && (picturesList = new File(in).list()) != null && picturesList.length > 0) {
                // Worked example: files [a.png, b.png, c.png] become ["", a.png, b.png, c.png], so
                // item position 2 picks b.png. File.list() promises no order, so the listing is
                // sorted by name, as the art adapter sorts its thumbnails.
                Arrays.sort(picturesList);
                mPicturesList = new String[(picturesList.length + 1)];
                System.arraycopy(picturesList, 0, mPicturesList, 1, picturesList.length);
                mPicturesList[0] = "";
            } else {
                mPicturesList = null;
            }

            // Layer 0 is the photo and layer 1 the overlay. LayerDrawable draws its layers in
            // array order, so the overlay lands on top.
            Drawable[] arrayDrawable = new Drawable[2];
            if (mainbitmap != null && !mainbitmap.isRecycled()) {
                arrayDrawable[0] = new BitmapDrawable(this.getResources(), mainbitmap);
            }
            if (position == 0) {
                if (mainbitmap != null && !mainbitmap.isRecycled()) {
                    arrayDrawable[1] = new BitmapDrawable(this.getResources(), mainbitmap);
                }
            } else {
                // The overlay file is decoded at full size from the art folder; the layer bounds
                // set in drawableToBitmap stretch it over the photo.
                String overlayPath = FilterAssets.getArtFilterPath(this.requireActivity().getApplicationContext()) + File.separator + mPicturesList[position];
                arrayDrawable[1] = new BitmapDrawable(this.getResources(), BitmapFactory.decodeFile(overlayPath));
            }
            // Alpha 90 out of 255 makes the overlay about 35 percent opaque.
            arrayDrawable[1].setAlpha(90);
            LayerDrawable ld = new LayerDrawable(arrayDrawable);
            // Flattened at the copy's own size; a null from drawableToBitmap is added as it is.
            this.blendedBitmaps.add(drawableToBitmap(ld, this.activity.bitmapCopies.get(i).getWidth(), this.activity.bitmapCopies.get(i).getHeight()));
        }
        // One photo: only blendedBitmaps[0] exists, and it goes to the selected piece or to both
        // pieces.
        if (this.photoList.size() == 1) {
            if (do_temp != -1) {
                this.activity.updatePieceBitmap(do_temp, (Bitmap) this.blendedBitmaps.get(0));
                this.activity.currentBitmaps.set(do_temp, (Bitmap) this.blendedBitmaps.get(0));
            } else {
                this.activity.updatePieceBitmap(0, (Bitmap) this.blendedBitmaps.get(0));
                this.activity.updatePieceBitmap(1, (Bitmap) this.blendedBitmaps.get(0));
                this.activity.currentBitmaps.set(0, (Bitmap) this.blendedBitmaps.get(0));
            }
        } else if (do_temp != -1) {
            // Several photos with a piece selected: every photo was blended, but only that piece
            // is replaced.
            this.activity.updatePieceBitmap(do_temp, (Bitmap) this.blendedBitmaps.get(do_temp));
            this.activity.currentBitmaps.set(do_temp, (Bitmap) this.blendedBitmaps.get(do_temp));
        } else {
            for (int i = 0; i < this.photoList.size(); i += 1) {
                this.activity.updatePieceBitmap(i, (Bitmap) this.blendedBitmaps.get(i));
                this.activity.currentBitmaps.set(i, (Bitmap) this.blendedBitmaps.get(i));
            }
        }

        showCompareBar();
        scrollListTo(position);
        // Same package-scoped broadcast as in applyBlendOpacity, so listeners redraw from
        // currentBitmaps.
        requireActivity().sendBroadcast(new Intent("update_filter_bitmap").setPackage(requireActivity().getPackageName()));
    }

    /**
     * Displays the Art filter adapter list in the RecyclerView.
     * Initializes the filter adapter with the thumbnail bitmap and sets it on the filter list.
     */
    public final void showArtFilters() {
        // Runs first so the adapter gets a thumbnail; the adapter receives the field as it stands
        // after this call.
        prepareThumbnail();
        app.filter3.FilterAdapter adapter = new app.filter3.FilterAdapter(this.requireContext(),
                this.thumbnailBitmap, this, 0);
        this.artAdapter = adapter;
        // The adapter is handed the editor's previewView and previewContainer.
        adapter.previewView = this.activity.previewView;
        adapter.frameLayout = this.activity.previewContainer;
        if (filterCache != null) {
            filterCache.put(FilterType.Art, adapter);
        }
        // Reopening the tab of the active type highlights selectedIndex again in the new adapter.
        if (currentFilter == FilterType.Art) {
            this.artAdapter.selectedIndex = this.selectedIndex;
            this.artAdapter.notifyDataSetChanged();
        }

        this.filtersList.setAdapter(this.artAdapter);
    }

    /**
     * Applies a Halo overlay at the selected position to the puzzle bitmaps.
     */
    @Override
    public final void onHaloFilterSelected(BitmapDrawable filter, int position, String name) {
        // Halo version of onArtFilterSelected, with the same copy, alpha-90 overlay and flatten
        // steps; the overlay files are read from the halo folder.
        if (currentFilter == FilterType.Halo && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Halo) {
            currentFilter = FilterType.Halo;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);

        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }

        this.activity.bitmapCopies.clear();
        for (Bitmap bitmap : this.activity.originalBitmaps) {
            this.activity.bitmapCopies.add(Bitmap.createBitmap(bitmap.copy(bitmap.getConfig(), true)));
        }

        this.blendedBitmaps.clear();
        int do_temp = this.activity.getSelectedPosition();
        for (int i = 0; i < this.activity.bitmapCopies.size(); i += 1) {
            Bitmap mainbitmap = this.activity.bitmapCopies.get(i);
            String in = FilterAssets.getHaloFilterPath(this.requireActivity().getApplicationContext());
            String[] picturesList;
            String[] mPicturesList;
            // list of overlay files, with an empty entry at index 0 for the original image
            if (FilterAssets.isHaloFilterReady(this.requireActivity())
                    && (picturesList = new File(in).list()) != null && picturesList.length > 0) {
                // Sorting by name makes position n pick the n-th name in sorted order, as in the
                // art handler.
                Arrays.sort(picturesList);
                mPicturesList = new String[(picturesList.length + 1)];
                System.arraycopy(picturesList, 0, mPicturesList, 1, picturesList.length);
                mPicturesList[0] = "";
            } else {
                mPicturesList = null;
            }

            Drawable[] arrayDrawable = new Drawable[2];
            if (mainbitmap != null && !mainbitmap.isRecycled()) {
                arrayDrawable[0] = new BitmapDrawable(this.getResources(), mainbitmap);
            }
            if (position == 0) {
                if (mainbitmap != null && !mainbitmap.isRecycled()) {
                    arrayDrawable[1] = new BitmapDrawable(this.getResources(), mainbitmap);
                }
            } else {
                String overlayPath = FilterAssets.getHaloFilterPath(this.requireActivity().getApplicationContext()) + File.separator + mPicturesList[position];
                arrayDrawable[1] = new BitmapDrawable(this.getResources(), BitmapFactory.decodeFile(overlayPath));
            }
            // Same 90 of 255, about 35 percent, as the art overlay.
            arrayDrawable[1].setAlpha(90);
            LayerDrawable ld = new LayerDrawable(arrayDrawable);
            this.blendedBitmaps.add(drawableToBitmap(ld, this.activity.bitmapCopies.get(i).getWidth(), this.activity.bitmapCopies.get(i).getHeight()));
        }
        if (this.photoList.size() == 1) {
            if (do_temp != -1) {
                this.activity.updatePieceBitmap(do_temp, (Bitmap) this.blendedBitmaps.get(0));
                this.activity.currentBitmaps.set(do_temp, (Bitmap) this.blendedBitmaps.get(0));
            } else {
                this.activity.updatePieceBitmap(0, (Bitmap) this.blendedBitmaps.get(0));
                this.activity.updatePieceBitmap(1, (Bitmap) this.blendedBitmaps.get(0));
                this.activity.currentBitmaps.set(0, (Bitmap) this.blendedBitmaps.get(0));
            }
        } else if (do_temp != -1) {
            // Only the selected piece changes, although blendedBitmaps holds every photo.
            this.activity.updatePieceBitmap(do_temp, (Bitmap) this.blendedBitmaps.get(do_temp));
            this.activity.currentBitmaps.set(do_temp, (Bitmap) this.blendedBitmaps.get(do_temp));
        } else {
            for (int i = 0; i < this.photoList.size(); i += 1) {
                this.activity.updatePieceBitmap(i, (Bitmap) this.blendedBitmaps.get(i));
                this.activity.currentBitmaps.set(i, (Bitmap) this.blendedBitmaps.get(i));
            }
        }

        showCompareBar();
        scrollListTo(position);
        requireActivity().sendBroadcast(new Intent("update_filter_bitmap").setPackage(requireActivity().getPackageName()));
    }

    /**
     * Re-clicks the first tab whose selection flag is set and scrolls the tab bar to it.
     */
    public final void restoreSelectedTab() {
        // Checks the flags in a fixed order and acts only on the first one that is set. The flag
        // is cleared before performClick, because the fixed-tab branches of onClick return at once
        // while their flag is set. After the click the tab bar scrolls to the container's left
        // edge, so tabScroll must be non-null by then.
        if (vintageSelected) {
            vintageSelected = false;
            if (vintageContainer != null) {
                vintageContainer.performClick();
                tabScroll.scrollTo(vintageContainer.getLeft(), 0);
            }
        } else if (fruitSelected) {
            fruitSelected = false;
            if (fruitContainer != null) {
                fruitContainer.performClick();
                tabScroll.scrollTo(fruitContainer.getLeft(), 0);
            }
        } else if (artSelected) {
            artSelected = false;
            if (artContainer != null) {
                artContainer.performClick();
                tabScroll.scrollTo(artContainer.getLeft(), 0);
            }
        } else if (haloSelected) {
            haloSelected = false;
            if (haloContainer != null) {
                haloContainer.performClick();
                tabScroll.scrollTo(haloContainer.getLeft(), 0);
            }
        } else if (outsideRSelected) {
            outsideRSelected = false;
            if (outsideRContainer != null) {
                outsideRContainer.performClick();
                tabScroll.scrollTo(outsideRContainer.getLeft(), 0);
            }
        } else if (blackWhiteSelected) {
            blackWhiteSelected = false;
            if (blackWhiteContainer != null) {
                blackWhiteContainer.performClick();
                tabScroll.scrollTo(blackWhiteContainer.getLeft(), 0);
            }
        } else if (lifeSelected) {
            lifeSelected = false;
            if (lifeContainer != null) {
                lifeContainer.performClick();
                tabScroll.scrollTo(lifeContainer.getLeft(), 0);
            }
        } else if (portraitBSelected) {
            portraitBSelected = false;
            if (portraitBContainer != null) {
                portraitBContainer.performClick();
                tabScroll.scrollTo(portraitBContainer.getLeft(), 0);
            }
        } else if (portraitMSelected) {
            portraitMSelected = false;
            if (portraitMContainer != null) {
                portraitMContainer.performClick();
                tabScroll.scrollTo(portraitMContainer.getLeft(), 0);
            }
        } else if (seasideSelected) {
            seasideSelected = false;
            if (seasideContainer != null) {
                seasideContainer.performClick();
                tabScroll.scrollTo(seasideContainer.getLeft(), 0);
            }
        } else if (foodieSelected) {
            foodieSelected = false;
            if (foodieContainer != null) {
                foodieContainer.performClick();
                tabScroll.scrollTo(foodieContainer.getLeft(), 0);
            }
        } else if (stillLifeSelected) {
            stillLifeSelected = false;
            if (stillLifeContainer != null) {
                stillLifeContainer.performClick();
                tabScroll.scrollTo(stillLifeContainer.getLeft(), 0);
            }
        } else if (architectureSelected) {
            architectureSelected = false;
            if (architectureContainer != null) {
                architectureContainer.performClick();
                tabScroll.scrollTo(architectureContainer.getLeft(), 0);
            }
        } else if (outsideVSelected) {
            outsideVSelected = false;
            if (outsideVContainer != null) {
                outsideVContainer.performClick();
                tabScroll.scrollTo(outsideVContainer.getLeft(), 0);
            }
        } else if (seasonSelected) {
            seasonSelected = false;
            if (seasonContainer != null) {
                seasonContainer.performClick();
                tabScroll.scrollTo(seasonContainer.getLeft(), 0);
            }

        } else if (natureSelected) {
            natureSelected = false;
            if (natureContainer != null) {
                natureContainer.performClick();
                tabScroll.scrollTo(natureContainer.getLeft(), 0);
            }

        } else if (qualitySelected) {
            qualitySelected = false;
            if (qualityContainer != null) {
                qualityContainer.performClick();
                tabScroll.scrollTo(qualityContainer.getLeft(), 0);
            }

        } else if (polaroidSelected) {
            polaroidSelected = false;
            if (polaroidContainer != null) {
                polaroidContainer.performClick();
                tabScroll.scrollTo(polaroidContainer.getLeft(), 0);
            }

        } else if (blackWhite2Selected) {
            blackWhite2Selected = false;
            if (blackWhite2Container != null) {
                blackWhite2Container.performClick();
                tabScroll.scrollTo(blackWhite2Container.getLeft(), 0);
            }

        } else if (delicacySelected) {
            delicacySelected = false;
            if (delicacyContainer != null) {
                delicacyContainer.performClick();
                tabScroll.scrollTo(delicacyContainer.getLeft(), 0);
            }

        } else if (fantasticSelected) {
            fantasticSelected = false;
            if (fantasticContainer != null) {
                fantasticContainer.performClick();
                tabScroll.scrollTo(fantasticContainer.getLeft(), 0);
            }

        } else if (filmSelected) {
            filmSelected = false;
            if (filmContainer != null) {
                filmContainer.performClick();
                tabScroll.scrollTo(filmContainer.getLeft(), 0);
            }

        } else if (retro2Selected) {
            retro2Selected = false;
            if (retro2Container != null) {
                retro2Container.performClick();
                tabScroll.scrollTo(retro2Container.getLeft(), 0);
            }

        } else if (dreamySelected) {
            dreamySelected = false;
            if (dreamyContainer != null) {
                dreamyContainer.performClick();
                tabScroll.scrollTo(dreamyContainer.getLeft(), 0);
            }

        } else if (freshSelected) {
            freshSelected = false;
            if (freshContainer != null) {
                freshContainer.performClick();
                tabScroll.scrollTo(freshContainer.getLeft(), 0);
            }

        } else if (millennialsSelected) {
            millennialsSelected = false;
            if (millennialsContainer != null) {
                millennialsContainer.performClick();
                tabScroll.scrollTo(millennialsContainer.getLeft(), 0);
            }

        } else if (movieSelected) {
            movieSelected = false;
            if (movieContainer != null) {
                movieContainer.performClick();
                tabScroll.scrollTo(movieContainer.getLeft(), 0);
            }

        } else if (oilPaintingSelected) {
            oilPaintingSelected = false;
            if (oilPaintingContainer != null) {
                oilPaintingContainer.performClick();
                tabScroll.scrollTo(oilPaintingContainer.getLeft(), 0);
            }
        }
    }

    /**
     * Configures and displays the Halo filter adapter list in the RecyclerView.
     * Initializes the filter adapter with the thumbnail bitmap and sets it on the filter list.
     */
    public final void showHaloFilters() {
        // Halo counterpart of showArtFilters; the last FilterAdapter argument is 1 here and 0
        // for art.
        prepareThumbnail();
        // Uses the same steps as the art list: thumbnail, then adapter, optional cache entry,
        // selection restore, and finally setAdapter.
        app.filter3.FilterAdapter adapter = new app.filter3.FilterAdapter(this.requireContext(),
                this.thumbnailBitmap, this, 1);
        this.haloAdapter = adapter;
        adapter.previewView = this.activity.previewView;
        adapter.frameLayout = this.activity.previewContainer;
        if (filterCache != null) {
            filterCache.put(FilterType.Halo, adapter);
        }
        if (currentFilter == FilterType.Halo) {
            this.haloAdapter.selectedIndex = this.selectedIndex;
            this.haloAdapter.notifyDataSetChanged();
        }

        // Replaces whatever adapter the shared list held before.
        this.filtersList.setAdapter(this.haloAdapter);
    }

    /**
     * Resets the activity's menu pager to its first page and default height.
     */
    public final void resetPuzzleLayout() {
        // Any failure here is dropped, for example layout params that are not
        // LinearLayout.LayoutParams, which would make the cast throw.
        if (this.activity != null) {
            try {
                this.activity.menuPageIndex = 0;
                this.activity.menuPager.setCurrentItem(0);
                this.activity.previewView.setVisibility(View.GONE);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) this.activity.menuPager.getLayoutParams();
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT.
                linearParams.width = -1;
                linearParams.height = DensityUtils.dpToPx(50F);
                this.activity.menuPager.setLayoutParams(linearParams);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Scrolls the filter list to bring the specified position into view.
     */
    public final void scrollListTo(int index) {
        // Passes filtersList, which is null after onDestroyView, to RecyclerScroller.
        RecyclerScroller.scrollTo(filtersList, index);
    }

    /**
     * Puts the original, unfiltered bitmaps back into the puzzle and hides the compare bar.
     */
    public final void applyPuzzleBitmaps() {
        // Item 0 of every group lands here. The piece rules match the zero-opacity branch of
        // applyBlendOpacity, and the compare bar is hidden because nothing filtered is shown.
        try {
            int p0 = this.activity.getSelectedPosition();
            if (this.photoList.size() == 1) {
                if (p0 != -1) {
                    this.activity.updatePieceBitmap(p0, this.activity.originalBitmaps.get(0));
                    this.activity.currentBitmaps.set(p0, this.activity.originalBitmaps.get(0));
                } else {
                    this.activity.updatePieceBitmap(0, this.activity.originalBitmaps.get(0));
                    this.activity.updatePieceBitmap(1, this.activity.originalBitmaps.get(0));
                    this.activity.currentBitmaps.set(0, this.activity.originalBitmaps.get(0));
                }
            } else if (p0 != -1) {
                this.activity.updatePieceBitmap(p0, this.activity.originalBitmaps.get(p0));
                this.activity.currentBitmaps.set(p0, this.activity.originalBitmaps.get(p0));
            } else {
                for (int i = 0; i < this.photoList.size(); i++) {
                    this.activity.updatePieceBitmap(i, this.activity.originalBitmaps.get(i));
                    this.activity.currentBitmaps.set(i, this.activity.originalBitmaps.get(i));
                }
            }
            if (compareBar != null) {
                this.compareBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Safely recycles the given bitmap to free up memory.
     */
    public final void recycleBitmap(Bitmap bitmap) {
        // Null and already recycled bitmaps are skipped, so calling this twice on one field does
        // no harm; the field itself is not nulled.
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Releases and nullifies all filter adapters and the adapter cache.
     */
    public final void releaseAdapters() {
        // Each adapter is released and its field nulled, so the next tab click builds a new one.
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

        if (vintageEffect != null) {
            vintageEffect.release();
            vintageEffect = null;
        }

        if (haloEffect != null) {
            haloEffect.release();
            haloEffect = null;
        }


        if (fruitEffect != null) {
            fruitEffect.release();
            fruitEffect = null;
        }

        if (artEffect != null) {
            artEffect.release();
            artEffect = null;
        }

        if (outsideREffect != null) {
            outsideREffect.release();
            outsideREffect = null;
        }

        if (blackWhiteEffect != null) {
            blackWhiteEffect.release();
            blackWhiteEffect = null;
        }

        if (lifeEffect != null) {
            lifeEffect.release();
            lifeEffect = null;
        }

        if (portraitBEffect != null) {
            portraitBEffect.release();
            portraitBEffect = null;
        }

        // Once filterCache is nulled here, the later show code skips its put until the field is
        // set again.
        if (filterCache != null) {
            filterCache.clear();
            filterCache = null;
        }

        if (stillLifeEffect != null) {
            stillLifeEffect.release();
            stillLifeEffect = null;
        }
        if (architectureEffect != null) {
            architectureEffect.release();
            architectureEffect = null;
        }
        if (outsideVEffect != null) {
            outsideVEffect.release();
            outsideVEffect = null;
        }
        if (seasonEffect != null) {
            seasonEffect.release();
            seasonEffect = null;
        }
        if (natureEffect != null) {
            natureEffect.release();
            natureEffect = null;
        }

        if (qualityEffect != null) {
            qualityEffect.release();
            qualityEffect = null;
        }

        if (polaroidEffect != null) {
            polaroidEffect.release();
            polaroidEffect = null;
        }

        if (blackWhite2Effect != null) {
            blackWhite2Effect.release();
            blackWhite2Effect = null;
        }

        if (delicacyEffect != null) {
            delicacyEffect.release();
            delicacyEffect = null;
        }

        if (fantasticEffect != null) {
            fantasticEffect.release();
            fantasticEffect = null;
        }


        if (filmEffect != null) {
            filmEffect.release();
            filmEffect = null;
        }

        if (retro2Effect != null) {
            retro2Effect.release();
            retro2Effect = null;
        }

        if (dreamyEffect != null) {
            dreamyEffect.release();
            dreamyEffect = null;
        }
    }

    /**
     * Resets the intensity SeekBar to the default intensity.
     */
    public final void resetIntensityProgress() {
        // defaultIntensity is 100. SeekBar clamps progress to its maximum, so a smaller maximum
        // ends up at that maximum.
        if (intensitySeekBar != null) {
            intensitySeekBar.setProgress(defaultIntensity);
        }
    }

    /**
     * Clears tab selection highlighting and resets all tab selection states.
     * Sets every tab background to the default unselected drawable and marks
     * all filter categories as unselected.
     */
    public final void clearTabSelection() {
        // Unselect all category tabs
        if (vintageText != null) {
            // Each label goes back to the unselected background; a null label is skipped.
            vintageText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (fruitText != null) {
            fruitText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (artText != null) {
            artText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (haloText != null) {
            haloText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (outsideRText != null) {
            outsideRText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (blackWhiteText != null) {
            blackWhiteText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (lifeText != null) {
            lifeText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (portraitBText != null) {
            portraitBText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (portraitMText != null) {
            portraitMText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (seasideText != null) {
            seasideText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (foodieText != null) {
            foodieText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (stillLifeText != null) {
            stillLifeText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (architectureText != null) {
            architectureText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (outsideVText != null) {
            outsideVText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (seasonText != null) {
            seasonText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (natureText != null) {
            natureText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (qualityText != null) {
            qualityText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (polaroidText != null) {
            polaroidText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (blackWhite2Text != null) {
            blackWhite2Text.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (delicacyText != null) {
            delicacyText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (fantasticText != null) {
            fantasticText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (filmText != null) {
            filmText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (retro2Text != null) {
            retro2Text.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (dreamyText != null) {
            dreamyText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (freshText != null) {
            freshText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (millennialsText != null) {
            millennialsText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (movieText != null) {
            movieText.setBackgroundResource(R.drawable.item_tab_bg);
        }
        if (oilPaintingText != null) {
            oilPaintingText.setBackgroundResource(R.drawable.item_tab_bg);
        }

        // Reset all selection states
        vintageSelected = false;
        // Every flag ends false, vintageSelected included, so a click on any fixed tab is allowed
        // afterwards.
        fruitSelected = false;
        artSelected = false;
        haloSelected = false;
        outsideRSelected = false;
        blackWhiteSelected = false;
        lifeSelected = false;
        portraitBSelected = false;
        portraitMSelected = false;
        seasideSelected = false;
        foodieSelected = false;
        stillLifeSelected = false;
        architectureSelected = false;
        outsideVSelected = false;
        seasonSelected = false;
        natureSelected = false;
        qualitySelected = false;
        polaroidSelected = false;
        blackWhite2Selected = false;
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
     * Broadcasts an "edit error" intent to this app's receivers.
     */
    public final void broadcastEditError() {
        // The action is one of those onCreate registers filterReceiver for. requireActivity throws
        // IllegalStateException when the fragment is detached, and nothing here catches it.
        Intent errorIntent = new Intent("edit error");
        errorIntent.setPackage(requireActivity().getPackageName());
        requireActivity().sendBroadcast(errorIntent);
    }

    /**
     * Shows the compare bar.
     */
    public final void showCompareBar() {
        // Only shows the bar; applyPuzzleBitmaps and the resets hide it.
        if (compareBar != null) {
            compareBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used for repeat taps. A visible bar is hidden, and any other state, GONE or INVISIBLE,
     * becomes VISIBLE; a null bar does nothing.
     */
    public final void toggleCompareBar() {
        if (compareBar != null) {
            if (compareBar.getVisibility() == View.VISIBLE) {
                if (compareBar != null) {
                    compareBar.setVisibility(View.GONE);
                }
            } else {
                showCompareBar();
            }
        }
    }

    /**
     * Applies the Season filter at the selected position.
     *
     * <p>If already selected, toggles compare; otherwise sets up the
     * Season filter and applies it on a background task.</p>
     */
    @Override
    public final void onSeasonFilterSelected(BitmapFilter filter, int position, String name) {
        // Season group: key season, TabClickListener code 2.
        if (currentFilter == FilterType.Season && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Season) {
            currentFilter = FilterType.Season;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * Applies the Portrait_m filter at the selected position.
     *
     * <p>If already selected, toggles compare; otherwise sets up the
     * Portrait_m filter and applies it on a background task.</p>
     */
    @Override
    public final void onPortraitMFilterSelected(BitmapFilter filter, int position, String name) {
        // Portrait-m group: key portrait_m, TabClickListener code 21.
        if (currentFilter == FilterType.Portrait_m && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Portrait_m) {
            currentFilter = FilterType.Portrait_m;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * Applies the Quality filter at the selected position.
     *
     * <p>If already selected, toggles compare; otherwise sets up the
     * Quality filter and applies it on a background task.</p>
     */
    @Override
    public final void onQualityFilterSelected(BitmapFilter filter, int position, String name) {
        // Quality group: key quality, TabClickListener code 4.
        if (currentFilter == FilterType.Quality && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Quality) {
            currentFilter = FilterType.Quality;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * Wires the views once the host activity exists: initFilterViews first, then the tab bar and
     * labels. One try covers all of it, so an exception stops the remaining lookups and leaves
     * those fields null.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            initFilterViews();

            this.tabScroll = rootView.findViewById(R.id.filter_tab_layout);
            this.vintageText = rootView.findViewById(R.id.filters_vintage_text);

            this.fruitText = rootView.findViewById(R.id.filters_fruit_text);
            this.artText = rootView.findViewById(R.id.filters_art_text);
            this.haloText = rootView.findViewById(R.id.filters_halo_text);

            this.outsideRText = rootView.findViewById(R.id.filters_outside_r_text);
            this.blackWhiteText = rootView.findViewById(R.id.filters_blackwhite_text);
            this.lifeText = rootView.findViewById(R.id.filters_life_text);
            this.portraitBText = rootView.findViewById(R.id.filters_portrait_b_text);
            this.portraitMText = rootView.findViewById(R.id.filters_portrait_m_text);
            this.seasideText = rootView.findViewById(R.id.filters_seaside_a_text);
            this.foodieText = rootView.findViewById(R.id.filters_foodie_a_text);
            this.stillLifeText = rootView.findViewById(R.id.filters_stilllife_c_text);
            this.architectureText = rootView.findViewById(R.id.filters_architecture_m_text);
            this.outsideVText = rootView.findViewById(R.id.filters_outside_v_text);
            this.seasonText = rootView.findViewById(R.id.filters_season_text);
            this.natureText = rootView.findViewById(R.id.filters_nature_text);
            this.qualityText = rootView.findViewById(R.id.filters_quality_text);
            this.polaroidText = rootView.findViewById(R.id.filters_polaroid_text);
            this.blackWhite2Text = rootView.findViewById(R.id.filters_blackwhite_2_text);
            this.delicacyText = rootView.findViewById(R.id.filters_delicacy_text);
            this.fantasticText = rootView.findViewById(R.id.filters_fantastic_text);
            this.filmText = rootView.findViewById(R.id.filters_film_text);
            this.retro2Text = rootView.findViewById(R.id.filters_retro_2_text);
            this.dreamyText = rootView.findViewById(R.id.filters_dreamy_text);
            this.freshText = rootView.findViewById(R.id.filters_fresh_text);
            this.millennialsText = rootView.findViewById(R.id.filters_millennials_text);
            this.movieText = rootView.findViewById(R.id.filters_movie_text);
            this.oilPaintingText = rootView.findViewById(R.id.filters_oil_painting_text);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one the filter-shop click passes to startActivityForResult. Only
        // result code 1 with a non-null intent is handled.
        if (resultCode == 1 && 1 == requestCode && data != null) {
            // apply_filter holds a group key from the same set selectFilterByName matches. A
            // missing or unknown key leaves target null, and nothing happens.
            String filterKey = data.getStringExtra("apply_filter");

            View target;
            if ("outside_r".equals(filterKey)) {
                target = outsideRContainer;
            } else if ("blackwhite".equals(filterKey)) {
                target = blackWhiteContainer;
            } else if ("life_1".equals(filterKey)) {
                target = lifeContainer;
            } else if ("portrait_b".equals(filterKey)) {
                target = portraitBContainer;
            } else if ("portrait_m".equals(filterKey)) {
                target = portraitMContainer;
            } else if ("seaside_a_1".equals(filterKey)) {
                target = seasideContainer;
            } else if ("foodie_a".equals(filterKey)) {
                target = foodieContainer;
            } else if ("stilllife_c".equals(filterKey)) {
                target = stillLifeContainer;
            } else if ("architecture_m".equals(filterKey)) {
                target = architectureContainer;
            } else if ("outside_v".equals(filterKey)) {
                target = outsideVContainer;
            } else if ("season".equals(filterKey)) {
                target = seasonContainer;
            } else if ("nature".equals(filterKey)) {
                target = natureContainer;
            } else if ("quality".equals(filterKey)) {
                target = qualityContainer;
            } else if ("polaroid".equals(filterKey)) {
                target = polaroidContainer;
            } else if ("blackwhite_2".equals(filterKey)) {
                target = blackWhite2Container;
            } else if ("delicacy".equals(filterKey)) {
                target = delicacyContainer;
            } else if ("fantastic".equals(filterKey)) {
                target = fantasticContainer;
            } else if ("film".equals(filterKey)) {
                target = filmContainer;
            } else if ("retro_2".equals(filterKey)) {
                target = retro2Container;
            } else if ("dreamy".equals(filterKey)) {
                target = dreamyContainer;
            } else if ("fresh".equals(filterKey)) {
                target = freshContainer;
            } else if ("millennials".equals(filterKey)) {
                target = millennialsContainer;
            } else if ("movie".equals(filterKey)) {
                target = movieContainer;
            } else if ("oil_painting".equals(filterKey)) {
                target = oilPaintingContainer;
            } else {
                target = null;
            }

            if (target != null) {
                // performClick runs the container's listener at once, and then the tab bar scrolls
                // to it if the bar exists.
                target.performClick();

                if (tabScroll != null) {
                    tabScroll.scrollTo(target.getLeft(), 0);
                }
            }
        }
    }

    /**
     * Registration happens before any view exists, so the three actions reach the fragment until
     * onDestroy unregisters it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("all_download_successful");
        intentFilter.addAction("edit error");
        intentFilter.addAction("filter_apply");
        BroadcastUtils.registerReceiver(requireActivity(), this.filterReceiver, intentFilter);
    }

    /**
     * Applies the Millennials filter at the selected position.
     *
     * <p>If already selected, toggles compare; otherwise sets up the
     * Millennials filter and applies it on a background task.</p>
     */
    @Override
    public final void onMillennialsFilterSelected(BitmapFilter filter, int position, String name) {
        // Millennials group: key millennials, TabClickListener code 13.
        if (currentFilter == FilterType.Millennials && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Millennials) {
            currentFilter = FilterType.Millennials;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * Creates the view on the first call only; later calls return the same rootView until
     * onDestroyView clears it. The loading dialog is also created just once. Any Exception or
     * OutOfMemoryError makes the method return null instead of a view.
     */
    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container) {
        try {
            if (this.rootView == null) {
                this.rootView = inflater.inflate(R.layout.fragment_edit_image_fliter, container, false);
            }
            if (this.progressDialog == null) {
                this.progressDialog = new LoadingDialog(this.requireActivity());
            }
            return this.rootView;
        } catch (Exception | OutOfMemoryError unused) {
            return null;
        }
    }

    /**
     * Applies the Nature filter at the selected position.
     *
     * <p>If already selected, toggles compare; otherwise sets up the
     * Nature filter and applies it on a background task.</p>
     */
    @Override
    public final void onNatureFilterSelected(BitmapFilter filter, int position, String name) {
        // Nature group: key nature, TabClickListener code 3.
        if (currentFilter == FilterType.Nature && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Nature) {
            currentFilter = FilterType.Nature;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * Unregisters filterReceiver through the activity, matching the registration in onCreate, and
     * then recycles the thumbnail and the last blend bitmap.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        requireActivity().unregisterReceiver(this.filterReceiver);
        recycleBitmap(this.thumbnailBitmap);
        recycleBitmap(this.blendBitmap);
    }

    /**
     * Drops references into the destroyed view hierarchy. With rootView null, the next h0 inflates
     * again.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.rootView != null) {
            this.rootView = null;
        }
        if (this.filterShopContainer != null) {
            this.filterShopContainer = null;
        }
        if (this.tabScroll != null) {
            this.tabScroll = null;
        }
        if (this.filtersLayout != null) {
            this.filtersLayout = null;
        }
        if (this.backToTypeButton != null) {
            this.backToTypeButton = null;
        }
        if (this.filtersList != null) {
            this.filtersList = null;
        }
        if (this.vintageContainer != null) {
            this.vintageContainer = null;
        }
        if (this.artContainer != null) {
            this.artContainer = null;
        }
        if (this.fruitContainer != null) {
            this.fruitContainer = null;
        }
        if (this.haloContainer != null) {
            this.haloContainer = null;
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
        if (this.blackWhiteText != null) {
            this.blackWhiteText = null;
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
        if (this.portraitBContainer != null) {
            this.portraitBContainer = null;
        }
        if (this.portraitMContainer != null) {
            this.portraitMContainer = null;
        }
        if (this.foodieContainer != null) {
            this.foodieContainer = null;
        }
        if (this.seasideContainer != null) {
            this.seasideContainer = null;
        }
        if (this.stillLifeContainer != null) {
            this.stillLifeContainer = null;
        }
        if (this.architectureContainer != null) {
            this.architectureContainer = null;
        }
        if (this.outsideVContainer != null) {
            this.outsideVContainer = null;
        }
        if (this.seasonContainer != null) {
            this.seasonContainer = null;
        }
        if (this.outsideRContainer != null) {
            this.outsideRContainer = null;
        }
        if (this.blackWhiteContainer != null) {
            this.blackWhiteContainer = null;
        }
        if (this.lifeContainer != null) {
            this.lifeContainer = null;
        }
        if (this.artDownload != null) {
            this.artDownload = null;
        }
        if (this.haloDownload != null) {
            this.haloDownload = null;
        }
        if (this.selectedFilterView != null) {
            this.selectedFilterView = null;
        }
        if (this.natureContainer != null) {
            this.natureContainer = null;
        }
        if (this.qualityContainer != null) {
            this.qualityContainer = null;
        }
        if (this.polaroidContainer != null) {
            this.polaroidContainer = null;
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
        if (this.blackWhite2Container != null) {
            this.blackWhite2Container = null;
        }
        if (this.delicacyContainer != null) {
            this.delicacyContainer = null;
        }
        if (this.fantasticContainer != null) {
            this.fantasticContainer = null;
        }
        if (this.filmContainer != null) {
            this.filmContainer = null;
        }
        if (this.retro2Container != null) {
            this.retro2Container = null;
        }
        if (this.blackWhite2Text != null) {
            this.blackWhite2Text = null;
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
        if (this.dreamyContainer != null) {
            this.dreamyContainer = null;
        }
        if (this.freshContainer != null) {
            this.freshContainer = null;
        }
        if (this.millennialsContainer != null) {
            this.millennialsContainer = null;
        }
        if (this.movieContainer != null) {
            this.movieContainer = null;
        }
        if (this.oilPaintingContainer != null) {
            this.oilPaintingContainer = null;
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

    /**
     * Applies the Portrait_b filter at the selected position.
     *
     * <p>If already selected, toggles compare; otherwise sets up the
     * Portrait_b filter and applies it on a background task.</p>
     */
    @Override
    public final void onPortraitBFilterSelected(BitmapFilter filter, int position, String name) {
        // Portrait-b group: key portrait_b, TabClickListener code 20.
        if (currentFilter == FilterType.Portrait_b && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Portrait_b) {
            currentFilter = FilterType.Portrait_b;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * Applies the Life_1 filter at the selected position.
     *
     * <p>If already selected, toggles compare; otherwise sets up the
     * Life_1 filter and applies it on a background task.</p>
     */
    @Override
    public final void onLifeFilterSelected(BitmapFilter filter, int position, String name) {
        // Life group: key life_1, TabClickListener code 18.
        if (currentFilter == FilterType.Life_1 && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Life_1) {
            currentFilter = FilterType.Life_1;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * Applies the BlackWhite filter at the selected position.
     *
     * <p>If already selected, toggles compare; otherwise sets up the
     * BlackWhite filter and applies it on a background task.</p>
     */
    @Override
    public final void onBlackWhiteFilterSelected(BitmapFilter filter, int position, String name) {
        // Black-and-white group: key blackwhite, TabClickListener code 17.
        if (currentFilter == FilterType.BlackWhite && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.BlackWhite) {
            currentFilter = FilterType.BlackWhite;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * Fruit items run through a BackgroundImageTask built with code 6 and the tapped
     * BitmapProcessor, executed with the position and kept in fruitTask. Repeat taps, the
     * intensity reset and item 0 behave as in the other handlers.
     */
    @Override
    public final void onFruitFilterSelected(BitmapProcessor bitmapProcessor, int position, String str) {
        if (currentFilter == FilterType.Fruit && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Fruit) {
            currentFilter = FilterType.Fruit;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(str);

        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }

        try {
            fruitTask = new BackgroundImageTask(this, 6, bitmapProcessor);
            fruitTask.execute(position);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * Handles clicks on the filter group tabs, the filter shop and the back button.
     */
    @Override
    public final void onClick(View v) {

        // Views are matched by identity, and each branch below handles one of them.
        if (v == fruitContainer) {
            // When PhotoProcessing.a is false, a short unsupport_so_file toast is shown and the
            // tab stays closed.
            if (!PhotoProcessing.a) {
                if (requireActivity() != null) {
                    try {
                        ToastUtils.makeText(requireActivity(), R.string.unsupport_so_file, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignore) {
                    }
                }
                return;
            }
            // Tapping the tab that is already open does nothing.
            if (fruitSelected)
                return;

            if (backToTypeButton != null) {
                // Runs the back branch synchronously: it hides the list, clears selections, prunes
                // filterCache and recycles the thumbnail. That is why prepareThumbnail below
                // builds a new thumbnail.
                backToTypeButton.performClick();
            }

            // 原始标签重置
            clearTabSelection();
            if (fruitText != null) {
                fruitText.setBackgroundResource(R.drawable.item_tab_select_bg);
            }

            fruitSelected = true;
            // Dereferenced without a check, so initFilterViews must have wired the views.
            filtersLayout.setVisibility(View.VISIBLE);

            prepareThumbnail();
            FruitFilterAdapter adapter = new FruitFilterAdapter(requireContext(),
                    thumbnailBitmap, this);
            fruitAdapter = adapter;
            adapter.previewView = activity.previewView;
            adapter.container = activity.previewContainer;

            if (filterCache != null) filterCache.put(FilterType.Fruit, adapter);
            // Reopening the active type restores its highlight.
            if (currentFilter == FilterType.Fruit) {
                fruitAdapter.selectedIndex = selectedIndex;
                fruitAdapter.notifyDataSetChanged();
            }

            filtersList.setAdapter(fruitAdapter);

            requireContext();
            String configName = ConfigUtils.configName;

        } else if (v == artContainer) {
            // Art filters are shown once downloaded, otherwise downloaded first
            if (FilterAssets.isArtFilterReady(requireContext().getApplicationContext())) {
                // The open art tab is a no-op, as for fruit.
                if (artSelected)
                    return;

                if (backToTypeButton != null) {
                    backToTypeButton.performClick();
                }

                // 原始标签重置
                clearTabSelection();
                if (artText != null) {
                    artText.setBackgroundResource(R.drawable.item_tab_select_bg);
                }

                artSelected = true;
                filtersLayout.setVisibility(View.VISIBLE);
                showArtFilters();
            } else if (ConfigUtils.isNetworkAvailable(requireContext().getApplicationContext())) {
                // Not yet downloaded but online: the dialog gets entry 0 of FILTER_URLS and
                // FILTER_NAMES, the art folder as target, the zip name and an ObjectWrapper built
                // with code 7. The tab itself is not opened here.
                DownloadDialogs.showThemeDownloadDialog(requireContext().getApplicationContext(), FilterAssets.FILTER_URLS[0],
                        FilterAssets.getArtFilterPath(requireContext().getApplicationContext()), "ArtFilters.zip", FilterAssets.FILTER_NAMES[0],
                        new ObjectWrapper(7, this), requireActivity());
            } else {
                // Offline: only a no_network_tip toast appears.
                if (requireActivity() != null) {
                    try {
                        ToastUtils.makeText(requireActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignore) {
                    }
                }
            }
            requireContext();
            String configName = ConfigUtils.configName;

        } else if (v == vintageContainer) {
            // Inside this branch v is vintageContainer, so unless that is the same view as
            // fruitContainer, the test reads NativeImageProcessor.loaded. When that is false a
            // toast appears and the tab stays closed.
            if (fruitContainer == v ? !PhotoProcessing.a : !NativeImageProcessor.loaded) {
                if (requireActivity() != null) {
                    try {
                        ToastUtils.makeText(requireActivity(), R.string.unsupport_so_file, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignore) {
                    }
                }
                return;
            }
            // Also true on a fresh fragment, because vintageSelected starts true.
            if (vintageSelected)
                return;

            if (backToTypeButton != null) {
                backToTypeButton.performClick();
            }

            // 原始标签重置
            clearTabSelection();
            if (vintageText != null) {
                vintageText.setBackgroundResource(R.drawable.item_tab_select_bg);
            }

            vintageSelected = true;
            filtersLayout.setVisibility(View.VISIBLE);

            prepareThumbnail();
            VintageFilterAdapter adapter = new VintageFilterAdapter(requireContext(),
                    thumbnailBitmap, this);
            vintageAdapter = adapter;
            adapter.previewView = activity.previewView;
            adapter.container = activity.previewContainer;

            // Cache entry for the vintage type, skipped when filterCache is null.
            if (filterCache != null) filterCache.put(FilterType.Vintage, adapter);
            if (currentFilter == FilterType.Vintage) {
                vintageAdapter.selectedIndex = selectedIndex;
                vintageAdapter.notifyDataSetChanged();
            }

            filtersList.setAdapter(vintageAdapter);

            requireContext();
            String configName = ConfigUtils.configName;

        } else if (v == haloContainer) {
            // Halo filters are shown once downloaded, otherwise downloaded first
            if (FilterAssets.isHaloFilterReady(requireContext().getApplicationContext())) {
                // The open halo tab is a no-op, as for art.
                if (haloSelected)
                    return;

                if (backToTypeButton != null) {
                    backToTypeButton.performClick();
                }

                // 原始标签重置
                clearTabSelection();
                if (haloText != null) {
                    haloText.setBackgroundResource(R.drawable.item_tab_select_bg);
                }

                haloSelected = true;
                filtersLayout.setVisibility(View.VISIBLE);

                showHaloFilters();

            } else if (ConfigUtils.isNetworkAvailable(requireContext().getApplicationContext())) {
                // The halo download uses entry 1 of FILTER_URLS and FILTER_NAMES, the halo folder
                // and a MultiCallback built with code 6.
                DownloadDialogs.showThemeDownloadDialog(requireContext().getApplicationContext(), FilterAssets.FILTER_URLS[1],
                        FilterAssets.getHaloFilterPath(requireContext().getApplicationContext()),
                        "HaloFilters.zip", FilterAssets.FILTER_NAMES[1],
                        new MultiCallback(6, this), requireActivity());
            } else {
                if (requireActivity() != null) {
                    try {
                        ToastUtils.makeText(requireActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                    } catch (Exception ignore) {
                    }
                }
            }

            requireContext();
            String configName = ConfigUtils.configName;

        } else if (v == filterShopContainer) {
            // The activity starts the shop with request code 1, the value onActivityResult checks
            // for.
            Intent intent = new Intent(requireActivity(), FilterShopActivity.class);
            requireActivity().startActivityForResult(intent, 1);
            requireActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);

            // Stores editor_to_filter_store as true in the default shared preferences; apply
            // writes it asynchronously.
            PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putBoolean("editor_to_filter_store", true).apply();

            requireContext();
            String configName = ConfigUtils.configName;

        } else if (v == backToTypeButton) {
            // Back: the list is hidden and the highlights cleared first.
            if (filtersLayout != null) {
                filtersLayout.setVisibility(View.GONE);
            }

            cancelAllEffects();

            // Pruning runs only when the cache holds more than one entry.
            if (filterCache != null && filterCache.size > 1) {
                ArrayList<FilterItem> filterList = new ArrayList<>();
                Iterator it = filterCache.entrySet().iterator();

                // release the cached adapters of the current filter type
                while (((EntryIterator) it).hasNext()) {
                    ((EntryIterator) it).next();
                    // The iterator object is read as the entry itself: after next(), its getKey
                    // and getValue give the current pair.
                    Map.Entry pair = (Map.Entry) it;
                    FilterType filterType = (FilterType) pair.getKey();

                    // Entries of the active type are collected and released; entries of other
                    // types stay cached.
                    if (currentFilter.equals(filterType)) {
                        FilterItem adapter = (FilterItem) pair.getValue();
                        filterList.add(adapter);
                        adapter.release();
                    }
                }
                if (filterCache != null) {
                    // The collected items are passed to removeAllKeys, and the temporary list is
                    // emptied.
                    filterCache.removeAllKeys(filterList);
                    filterList.clear();
                }
            }

            // Recycled here so that the next tab's prepareThumbnail makes a new thumbnail.
            recycleBitmap(thumbnailBitmap);
        }
    }

    /**
     * Applies the Outside_v filter at the selected position.
     *
     * <p>If already selected, toggles compare; otherwise sets up the
     * Outside_v filter and applies it on a background task.</p>
     */
    @Override
    public final void onOutsideVFilterSelected(BitmapFilter filter, int position, String name) {
        // Outside-v group: key outside_v, TabClickListener code 1.
        if (currentFilter == FilterType.Outside_v && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Outside_v) {
            currentFilter = FilterType.Outside_v;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * Applies the OilPainting filter at the selected position.
     *
     * <p>If already selected, toggles compare; otherwise sets up the
     * OilPainting filter and applies it on a background task.</p>
     */
    @Override
    public final void onOilPaintingFilterSelected(BitmapFilter filter, int position, String name) {
        // Oil-painting group: key oil_painting, TabClickListener code 15, and the last
        // pendingDownloads entry in initFilterViews.
        if (currentFilter == FilterType.OilPainting && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.OilPainting) {
            currentFilter = FilterType.OilPainting;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * Applies the Delicacy filter at the selected position.
     *
     * <p>If already selected, toggles compare; otherwise sets up the
     * Delicacy filter and applies it on a background task.</p>
     */
    @Override
    public final void onDelicacyFilterSelected(BitmapFilter filter, int position, String name) {
        // Delicacy group: key delicacy, TabClickListener code 7.
        if (currentFilter == FilterType.Delicacy && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Delicacy) {
            currentFilter = FilterType.Delicacy;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * Applies the Vintage filter at the selected position on a background task.
     *
     * @param position  the index of the selected item
     * @param name      the name of the selected item
     */
    @Override
    public final void onVintageFilterSelected(int position, String name) {
        // Vintage repeat taps and item 0 follow the shared rules.
        if (currentFilter == FilterType.Vintage && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Vintage) {
            currentFilter = FilterType.Vintage;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            // This FilterTask, built with code 1, takes the position instead of a filter. It is
            // kept in filterTask, apart from currentTask.
            filterTask = new FilterTask(this, 1);
            filterTask.execute(position);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    @Override
    public final void onBlackWhite2FilterSelected(BitmapFilter filter, int position, String name) {
        // Second black-and-white group: key blackwhite_2, TabClickListener code 6.
        if (currentFilter == FilterType.Blackwhite2 && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Blackwhite2) {
            currentFilter = FilterType.Blackwhite2;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * 将指定位置的电影滤镜应用到bitmap上。
     *
     * <p>如果已经选中，则切换对比；否则设置电影滤镜并在后台任务中应用。
     */
    @Override
    public final void onMovieFilterSelected(BitmapFilter filter, int position, String name) {
        // Movie group: key movie, TabClickListener code 14.
        if (currentFilter == FilterType.Movie && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Movie) {
            currentFilter = FilterType.Movie;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * 将指定位置的宝丽来滤镜应用于bitmap。
     *
     * <p>如果已经选中，则切换对比；否则设置宝丽来滤镜并在后台任务中应用。
     */
    @Override
    public final void onPolaroidFilterSelected(BitmapFilter filter, int position, String name) {
        // Polaroid group: key polaroid, TabClickListener code 5.
        if (currentFilter == FilterType.Polaroid && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Polaroid) {
            currentFilter = FilterType.Polaroid;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * 将指定位置的建筑滤镜应用到bitmap上。
     *
     * <p>如果已经选中，则切换对比；否则设置建筑滤镜并在后台任务中应用。
     */
    @Override
    public final void onArchitectureFilterSelected(BitmapFilter filter, int position, String name) {
        // Architecture group: key architecture_m, TabClickListener code 0.
        if (currentFilter == FilterType.Architecture_m && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Architecture_m) {
            currentFilter = FilterType.Architecture_m;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }

    /**
     * 将指定位置的美食滤镜应用于bitmap。
     *
     * <p>如果已经选中，则切换对比；否则设置美食滤镜并在后台任务中应用。
     */
    @Override
    public final void onFoodieFilterSelected(BitmapFilter filter, int position, String name) {
        // Foodie group: key foodie_a, TabClickListener code 19, although its container is set up
        // before seaside's.
        if (currentFilter == FilterType.Foodie_a && selectedIndex == position && position != 0) {
            toggleCompareBar();
            return;
        }
        if (currentFilter != FilterType.Foodie_a) {
            currentFilter = FilterType.Foodie_a;
        }
        selectedIndex = position;
        resetIntensityProgress();
        trackFilterSelection(name);
        if (position == 0) {
            applyPuzzleBitmaps();
            return;
        }
        try {
            FilterTask task = new FilterTask(this, 0);
            currentTask = task;
            task.execute(filter);
        } catch (OutOfMemoryError e) {
        }
        scrollListTo(position);
    }
}
