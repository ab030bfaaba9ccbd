/*
 * Runs the border tool of the image editor. startBorderEdit copies the main bitmap into
 * savedBitmap, shows it on the main and overlay images, builds the colour list and resets both
 * seek bars. resetBorder ends the session, restores the copy unless hasSavedBitmap is set, and
 * returns the bottom pager to its smaller height. onProgressChanged passes the seek bar values
 * straight to BorderView. d0 must bind colorList and the seek bars before startBorderEdit runs,
 * because startBorderEdit uses them. h0 inflates the layout once, and j0 drops the references that
 * were found inside it.
 */
package app.crop;

import app.photo.DispatchHelper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DensityUtils;
import app.blur.ClickDispatcher;
import app.asynctask.UiActionTask;
import app.window.ToastUtils;
import app.colorpicker.ColorPanelAdapter;
import app.decor.SpaceItemDecoration;

import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.BorderView;

/**
 * The seek bar fields are public because SeekBarTouchForwarder reads sizeSeekBar and cornerSeekBar
 * directly from this fragment.
 */
public class BorderFragment extends LifecycleFragment implements SeekBar.OnSeekBarChangeListener {
    public View rootView;
    public EditImageActivity activity;
    public ColorPanelAdapter colorAdapter;
    public LinearLayoutManager colorLayoutManager;
    /**
     * A mutable copy of the main bitmap, taken when a session starts. It stays null when the main
     * bitmap is missing or the copy fails.
     */
    public Bitmap savedBitmap;
    /**
     * Cleared at the end of every resetBorder. While it is true, a reset keeps the current main
     * bitmap instead of restoring savedBitmap.
     */
    public boolean hasSavedBitmap;
    
    public LinearLayout backgroundLayout;
    public FrameLayout borderTouchLayout;
    public FrameLayout cornerTouchLayout;
    public SeekBar cornerSeekBar;
    public SeekBar sizeSeekBar;
    public BorderView borderView;
    public RecyclerView colorList;
    public LinearLayout toolLayout;

    /**
     * Ends the session and sets the editor back to mode 0 on the first pager page. startBorderEdit
     * also calls it on its failure paths, before most views are set up, so each optional view is
     * null-checked first.
     */
    public final void resetBorder() {
        this.activity.mode = 0;
        this.activity.bottomPager.setCurrentItem(0);
        // When hasSavedBitmap is false and a copy was taken in startBorderEdit, the main bitmap is
        // replaced with savedBitmap. Otherwise the current main bitmap is kept.
        if (this.hasSavedBitmap) {
            this.activity.mainImage.setVisibility(View.VISIBLE);
        } else {
            if (this.savedBitmap != null) {
                this.activity.changeMainBitmap(this.savedBitmap);
            }
            this.activity.mainImage.setVisibility(View.VISIBLE);
        }
        View view = this.toolLayout;
        if (view != null && view.getVisibility() == View.VISIBLE) {
            this.toolLayout.setVisibility(View.GONE);
        }
        BorderView borderView = this.borderView;
        if (borderView != null) {
            // Release the border bitmap before hiding the view
            try {
                Bitmap borderBitmap = borderView.borderBitmap;
                if (borderBitmap != null && !borderBitmap.isRecycled()) {
                    borderView.borderBitmap.recycle();
                    // Clearing the field makes the null check fail on a second reset, so a bitmap
                    // that was already recycled is not recycled again.
                    borderView.borderBitmap = null;
                }
            } catch (Exception e) { }
            this.borderView.setVisibility(View.GONE);
        }
        this.activity.titleLayout.setVisibility(View.GONE);
        this.activity.titleText.setText("");
        this.activity.applyButton.setVisibility(View.GONE);
        // The adapter is reset to index 0 and refreshed before it is dropped, so the next session
        // always builds a new adapter.
        if (this.colorAdapter != null) {
            this.colorAdapter.selectedIndex = 0;
            this.colorAdapter.e();
            this.colorAdapter = null;
        }
        this.hasSavedBitmap = false;
        this.activity.overlayImage.setVisibility(View.GONE);
        this.activity.compareButton.setVisibility(View.GONE);
        // A width of -1 is MATCH_PARENT. The height returns to 70 dp, undoing the 100 dp set by
        // startBorderEdit.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.activity.bottomPager.getLayoutParams();
        params.width = -1;
        params.height = DensityUtils.dpToPx(70.0f);
        this.activity.bottomPager.setLayoutParams(params);
    }

    /**
     * Starts a border session in mode 13. When the main bitmap is missing or recycled, or the copy
     * throws, it shows an error toast and falls back to resetBorder.
     */
    public final void startBorderEdit() {
        this.activity.mode = 13;
        this.savedBitmap = null;
        Bitmap bitmap = this.activity.mainBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                // The copy is mutable and uses the source's config. OutOfMemoryError is caught
                // together with Exception, so a large image aborts the session instead of crashing
                // it.
                this.savedBitmap = this.activity.mainBitmap.copy(this.activity.mainBitmap.getConfig(), true);
            } catch (Exception | OutOfMemoryError e) {
                // requireActivity() can be null, and then no toast is shown. Toast failures are ignored so the
                // reset still happens.
                if (requireActivity() != null) {
                    try {
                        ToastUtils.makeText(requireActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) { }
                }
                // savedBitmap is still null at this point, so resetBorder keeps the current main
                // bitmap.
                resetBorder();
                return;
            }
            this.activity.mainImage.setImageBitmap(this.activity.mainBitmap);
            this.activity.mainImage.setDisplayType(it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            this.activity.overlayImage.setImageBitmap(this.activity.mainBitmap);
            this.activity.overlayImage.setDisplayType(it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            // The overlay shows the same bitmap, fitted to the screen the same way, with zoom
            // turned off so it cannot drift from the main image.
            this.activity.overlayImage.setScaleEnabled(false);
            
            this.borderView = this.activity.borderView;
            getContext();

            // Built as vertical and then switched to horizontal, so the colour list scrolls
            // sideways.
            this.colorLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            this.colorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            // Fifty colour strings, with index 0 preselected. This matches the index that
            // resetBorder restores.
            ColorPanelAdapter adapter = new ColorPanelAdapter();
            adapter.selectedIndex = 0;
            adapter.colors = new String[]{
                "ffffff", "000000", "7f7f7f", "cccccc", "a91718", "fceff9", "ffe1f1", "ff58a3", "ff9899", "ff6766", "c12534", "fe653c", "fe9900", "fdcd0b","fdd45f", "fedfa6", "fceec9", "ffff01", "fbffc2", "c2d1b4",
                "aaff03", "c6c569", "9bab52", "24c752", "55cfb6", "689902", "688d6c", "9bc4ca", "b4d1d7", "84d6fe","cde9ff", "e4f0ff", "dcd7eb", "b6bbd8", "adaad9", "85a0cb", "7f97d7", "414dce", "8e71ff", "c969f7","8b2d9d", "3f0068", "473f34", "56361f", "69311a", "3b1e32", "461519", "223931", "18231d", "172a30"};
            // Giving the adapter the BorderView lets a colour pick reach the border without going
            // through this fragment.
            adapter.borderView = this.borderView;
            this.colorAdapter = adapter;

            RecyclerView colorListView = this.colorList;
            colorListView.setLayoutManager(this.colorLayoutManager);
            
            // Remove any item decorations left from a previous session
            while (colorListView.getItemDecorationCount() > 0) {
                colorListView.removeItemDecorationAt(0);
            }
            // A 15 dp gap between items. Because of the removal loop above, the list holds exactly
            // one spacing decoration after each call.
            int space = DensityUtils.dpToPx(15.0f);
            colorListView.addItemDecoration(new SpaceItemDecoration(space, 0));
            colorListView.setAdapter(this.colorAdapter);
            this.colorAdapter.listener = new DispatchHelper(9, this);

            // setProgress calls onProgressChanged when the value changes, and borderView is
            // already set. So moving the size bar from 35 back to 20 calls setSize(20), and moving
            // the corner bar to 0 calls setRadius(0).
            if (this.sizeSeekBar != null) {
                this.sizeSeekBar.setProgress(20);
            }
            if (this.cornerSeekBar != null) {
                this.cornerSeekBar.setProgress(0);
            }
            // INVISIBLE hides the border but keeps its layout space while the loading view runs.
            this.borderView.setVisibility(View.INVISIBLE);

            EditImageActivity activity = this.activity;
            View view = activity.loadingView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                activity.loadingView.start();
            }

            // The rest of the setup runs 800 ms later through UiActionTask, posted on the window's
            // decor view.
            this.activity.getWindow().getDecorView().postDelayed(new UiActionTask(20, this), 800L);
            this.activity.applyButton.setVisibility(View.VISIBLE);
            this.activity.compareButton.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.activity.bottomPager.getLayoutParams();
            params.width = -1;
            // The bottom pager is taller during the session and goes back to 70 dp in resetBorder.
            params.height = DensityUtils.dpToPx(100.0f);
            this.activity.bottomPager.setLayoutParams(params);
        } else {
            if (requireActivity() != null) {
                try {
                    ToastUtils.makeText(requireActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                } catch (Exception e2) { }
            }
            resetBorder();
        }
    }

    @Override 
    public final void d0(Bundle bundle) {
        this.M = true;
        if (this.activity != null) {
            this.toolLayout = this.activity.borderToolLayout;
            this.colorList = this.activity.borderColorList;
            
            // These larger touch areas forward their touches to the seek bars.
            // SeekBarTouchForwarder mode 0 drives the size bar and mode 1 drives the corner bar.
            this.borderTouchLayout = this.rootView.findViewById(R.id.seekbar_border_touch_layout);
            this.cornerTouchLayout = this.rootView.findViewById(R.id.seekbar_corner_touch_layout);
            this.sizeSeekBar = this.rootView.findViewById(R.id.seekbar_border);
            // The initial values 20 and 0 are the same ones startBorderEdit restores each session.
            this.sizeSeekBar.setProgress(20);
            this.cornerSeekBar = this.rootView.findViewById(R.id.seekbar_corner);
            this.cornerSeekBar.setProgress(0);
            this.backgroundLayout = this.rootView.findViewById(R.id.border_background);

            this.backgroundLayout.setOnClickListener(new ClickDispatcher(5, this));
            this.borderTouchLayout.setOnTouchListener(new SeekBarTouchForwarder(this, 0));
            this.cornerTouchLayout.setOnTouchListener(new SeekBarTouchForwarder(this, 1));
            this.sizeSeekBar.setOnSeekBarChangeListener(this);
            this.cornerSeekBar.setOnSeekBarChangeListener(this);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
    }

    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_edit_image_border, null);
        }
        return this.rootView;
    }

    @Override 
    public final void j0() {
        this.M = true;
        if (this.rootView != null) {
            this.rootView = null;
        }
        if (this.backgroundLayout != null) {
            this.backgroundLayout = null;
        }
        if (this.cornerTouchLayout != null) {
            this.cornerTouchLayout = null;
        }
        if (this.borderTouchLayout != null) {
            this.borderTouchLayout = null;
        }
        if (this.cornerSeekBar != null) {
            this.cornerSeekBar = null;
        }
        if (this.sizeSeekBar != null) {
            this.sizeSeekBar = null;
        }
    }

    @Override 
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == this.sizeSeekBar) {
            BorderView borderView = this.borderView;
            if (borderView != null) {
                borderView.setSize(progress);
            }
        } else if (seekBar == this.cornerSeekBar) {
            BorderView borderView2 = this.borderView;
            if (borderView2 != null) {
                borderView2.setRadius(progress * 4);
            }
        }
    }

    @Override 
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override 
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (this.sizeSeekBar.getProgress() == 0 && this.cornerSeekBar.getProgress() == 0) {
            this.activity.applyButton.setVisibility(View.GONE);
            this.activity.compareButton.setVisibility(View.GONE);
        } else {
            this.activity.applyButton.setVisibility(View.VISIBLE);
            this.activity.compareButton.setVisibility(View.VISIBLE);
        }
    }
}
