/*
 * Drives decoration editing on top of a BeautyActivity photo. enterEditMode hides the main image,
 * shows a bitmap copy in the activity's decor container, and binds the activity's panels and seek
 * bar. loadDecorItems then computes target bounds for the current mode from
 * BeautyActivity.facePoints and clicks the selected list item. showDecorBitmap and addDecorBitmap
 * stack ScaleRotateView layers above child 0 of the container, which the layer loops treat as the
 * base image view. setDecorAlpha2 and applyColorFilter change every layer. resetEditor tears this
 * down and rebuilds the container with only the decor image view.
 */
package app.ai.tasks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.decor2.DecorAdapter;

import app.ui2.MultiCallback;

import app.splash.ClickHandler;

import com.base.common.helper.SpeedLinearLayoutManager;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;



import image.beauty.com.imagebeauty.BeautyActivity;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType;

import java.util.ArrayList;
import java.util.HashSet;

import app.crop.SeekListener;

import app.decor.SpaceItemDecoration;

import app.core.BoundsBuilder;
import app.core.ButtonBoundsBuilder;
import app.core.DensityUtils;
import utils.FrameDecorLoader;
import app.core.RecyclerScroller;
import utils.StickerDecorLoader;

import app.decor3.ScaleRotateView;
import com.bumptech.glide.request.RequestOptions;

public class DecorEditFragment extends BaseDecorFragment {
    public TextView valueLabel;
    public SeekBar seekBar;
    /**
     * Decor type: loadDecorItems handles 4 through 8, and mode 8 reads bounds from decorSlots.
     * Modes 7 and 8 show the bottom panel, and modes 6 and 8 start the seek bar at half.
     */
    public int mode;
    public LinearLayout topPanel;
    public LinearLayout bottomPanel;
    /**
     * When true, addDecorBitmap places a new layer on the first computed target bounds; when
     * false, it centers or shifts the layer by zoom state.
     */
    public boolean editing;
    public DecorAdapter adapter;
    /**
     * Host activity; showDecorBitmap, addDecorBitmap and refreshDecorViews dereference it without
     * a check, so it must be assigned before they run.
     */
    public BeautyActivity activity;
    public View rootView;
    public RecyclerView decorList;
    /**
     * Seek bar maximum, also shown in the label and used as the full-strength starting progress.
     */
    public final int maxProgress;
    /**
     * Mode-1 task that fades and hides valueLabel when run.
     */
    public final DecorActionTask updateTask;
    /**
     * Target bounds for mode 8; each entry's target is cast to RectF, index 0 for the first layer
     * and index 1 for the second.
     */
    public AiTaskCallback[] decorSlots;
    /**
     * Target bounds for the other modes, indexed the same way and filled by loadDecorItems.
     */
    public ActionHandler[] decorItems;

    public DecorEditFragment() {
        mode = 0;
        editing = false;
        maxProgress = 100;
        updateTask = new DecorActionTask(this, 1);
    }

    /**
     * Maps progress on the seek bar's scale to alpha, 0..255 for progress in 0..max. With max 100,
     * progress 50 gives 2.55 × 50 = 127.5, truncated to 127. Returns 0 when no seek bar is bound.
     */
    public final int progressToAlpha(int progress) {
        if (seekBar == null) {
            return 0;
        }
        return (int) ((255.0f / seekBar.getMax()) * progress);
    }

    /**
     * Adds a layer for a paired decor, based on how many children the container already holds.
     * With one child it adds a horizontally mirrored copy on target bounds 0; with two it adds the
     * bitmap unmirrored on bounds 1. Any other count adds no layer but still updates the panels
     * and slider.
     */
    public final void showDecorBitmap(int position, Bitmap bitmap) {
        RecyclerScroller.scrollToItem(decorList, position);
        // The list still scrolls to the item when there is no bitmap.
        if (bitmap == null) {
            return;
        }
        // The flag stays raised for the whole layer setup and is cleared at the end.
        ConfigUtils.addingDecor = true;
        ConfigUtils.decorRect.set(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
        if (activity.decorContainer.getChildCount() == 1) {
            Matrix matrix = new Matrix();
            // A -1 x-scale flips the bitmap left to right, so the first layer mirrors the second.
            matrix.preScale(-1.0f, 1.0f);
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            ScaleRotateView scaleRotateView = new ScaleRotateView(getContext());
            scaleRotateView.setDecorBitmap(createBitmap);
            // Layers from this path start with their controls hidden.
            scaleRotateView.controlsVisible = false;
            activity.decorContainer.addView(scaleRotateView);
            if (mode == 8) {
                RectF rectF = (RectF) decorSlots[0].target;
                scaleRotateView.setRect(rectF.left - 0.0f, rectF.top - 0.0f, rectF.right - 0.0f, rectF.bottom - 0.0f);
            } else if (mode == 7) {
                // In mode 7, items at position 18 and above sit 9 dp higher: dpToPx(9) is
                // subtracted from both top and bottom, so the box keeps its height.
                if (position < 18) {
                    RectF rectF2 = (RectF) decorItems[0].target;
                    scaleRotateView.setRect(rectF2.left - 0.0f, rectF2.top - 0.0f, rectF2.right - 0.0f, rectF2.bottom - 0.0f);
                } else {
                    RectF rectF3 = (RectF) decorItems[0].target;
                    scaleRotateView.setRect(rectF3.left - 0.0f, rectF3.top - 0.0f - DensityUtils.dpToPx(9.0f), rectF3.right - 0.0f, rectF3.bottom - 0.0f - DensityUtils.dpToPx(9.0f));
                }
            } else {
                RectF rectF4 = (RectF) decorItems[0].target;
                scaleRotateView.setRect(rectF4.left - 0.0f, rectF4.top - 0.0f, rectF4.right - 0.0f, rectF4.bottom - 0.0f);
            }
        } else if (activity.decorContainer.getChildCount() == 2) {
            ScaleRotateView scaleRotateView2 = new ScaleRotateView(getContext());
            scaleRotateView2.setDecorBitmap(bitmap);
            scaleRotateView2.controlsVisible = false;
            activity.decorContainer.addView(scaleRotateView2);
            if (mode == 8) {
                RectF rectF5 = (RectF) decorSlots[1].target;
                scaleRotateView2.setRect(rectF5.left - 0.0f, rectF5.top - 0.0f, rectF5.right - 0.0f, rectF5.bottom - 0.0f);
            } else if (mode == 7) {
                if (position < 18) {
                    RectF rectF6 = (RectF) decorItems[1].target;
                    scaleRotateView2.setRect(rectF6.left - 0.0f, rectF6.top - 0.0f, rectF6.right - 0.0f, rectF6.bottom - 0.0f);
                } else {
                    RectF rectF7 = (RectF) decorItems[1].target;
                    scaleRotateView2.setRect(rectF7.left - 0.0f, rectF7.top - 0.0f - DensityUtils.dpToPx(9.0f), rectF7.right - 0.0f, rectF7.bottom - 0.0f - DensityUtils.dpToPx(9.0f));
                }
            } else {
                RectF rectF8 = (RectF) decorItems[1].target;
                scaleRotateView2.setRect(rectF8.left - 0.0f, rectF8.top - 0.0f, rectF8.right - 0.0f, rectF8.bottom - 0.0f);
            }
        }
        // setPackage limits delivery of the broadcast to this app's own package.
        Intent intent = new Intent("hide_rotate_value");
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);
        View view = topPanel;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        // Resets the slider for the mode; in modes 6 and 8 this also sets every layer's alpha.
        syncSeekBarProgress();
        // Only modes 7 and 8 show the bottom option panel.
        if (mode == 8 || mode == 7) {
            View view3 = bottomPanel;
            if (view3 != null) {
                view3.setVisibility(View.VISIBLE);
            }
        } else {
            View view4 = bottomPanel;
            if (view4 != null) {
                view4.setVisibility(View.GONE);
            }
        }
        ImageView imageView = activity.decorIcon;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        ConfigUtils.addingDecor = false;
    }

    /**
     * Leaves edit mode by restoring the main image view and hiding the gesture view and decor
     * container. Then it releases the view references that enterEditMode bound and puts the
     * floating button back at a 5 dp bottom margin, down from 120 dp.
     */
    public final void resetEditor() {
        BeautyActivity editImageHost = activity;
        if (editImageHost != null) {
            ImageViewTouch imageViewTouch = editImageHost.mainImageView;
            if (imageViewTouch != null) {
                imageViewTouch.setScaleEnabled(true);
            }
            View view = activity.mainImageView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            activity.gestureView.getController().k();
            activity.gestureView.setVisibility(View.GONE);
            activity.decorContainer.setVisibility(View.GONE);
            // Removing all views drops every ScaleRotateView layer. Re-adding the emptied
            // decorImageView leaves it as the only child, so the next showDecorBitmap sees a count
            // of one and the layer loops skip it at index 0.
            activity.decorContainer.removeAllViews();
            activity.decorImageView.setImageBitmap(null);
            BeautyActivity beautyActivity = activity;
            beautyActivity.decorContainer.addView(beautyActivity.decorImageView);
        }
        View view2 = topPanel;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        // adapter is rebuilt only in d0, so until then the selection step in loadDecorItems throws
        // into its catch.
        adapter = null;
        rootView = null;
        topPanel = null;
        View view3 = valueLabel;
        if (view3 != null) {
            view3.setVisibility(View.GONE);
            valueLabel = null;
        }
        seekBar = null;
        bottomPanel = null;
        editing = false;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.floatButton.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dpToPx(5.0f);
        activity.floatButton.setLayoutParams(layoutParams);
    }

    /**
     * Builds target bounds for the current mode from BeautyActivity.facePoints, then selects
     * adapter.selectedIndex. Modes outside 4..8 leave both arrays untouched. A loader exception is
     * caught and the previous array stays in place.
     */
    public final void loadDecorItems() {
        Exception e2;
        switch (mode) {
            case 4:
                try {
                    BeautyActivity beautyActivity = activity;
                    ArrayList arrayList = BeautyActivity.facePoints;
                    // requireActivity() throws when the fragment is not attached; the catch then
                    // skips the loader and the old array stays.
                    requireActivity().getPackageName();
                    decorItems = FrameDecorLoader.load(beautyActivity, arrayList);
                    break;
                } catch (Exception e3) {
                    e2 = e3;
                    break;
                }
            case 5:
                try {
                    BeautyActivity beautyActivity2 = activity;
                    ArrayList arrayList2 = BeautyActivity.facePoints;
                    requireActivity().getPackageName();
                    decorItems = StickerDecorLoader.loadSecondary(beautyActivity2, arrayList2);
                    break;
                } catch (Exception e4) {
                    e2 = e4;
                    break;
                }
            case 6:
                try {
                    BeautyActivity beautyActivity3 = activity;
                    ArrayList arrayList3 = BeautyActivity.facePoints;
                    requireActivity().getPackageName();
                    decorItems = ButtonBoundsBuilder.buildButtonBounds(beautyActivity3, arrayList3);
                    break;
                } catch (Exception e5) {
                    e2 = e5;
                    break;
                }
            case 7:
                try {
                    BeautyActivity beautyActivity4 = activity;
                    ArrayList arrayList4 = BeautyActivity.facePoints;
                    requireActivity().getPackageName();
                    decorItems = StickerDecorLoader.loadPrimary(beautyActivity4, arrayList4);
                    break;
                } catch (Exception e6) {
                    e2 = e6;
                    break;
                }
            case 8:
                try {
                    ArrayList arrayList5 = BeautyActivity.facePoints;
                    requireActivity().getPackageName();
                    // Mode 8 fills decorSlots instead of decorItems, and its builder takes only
                    // the points.
                    decorSlots = BoundsBuilder.buildBounds(arrayList5);
                    break;
                } catch (Exception e7) {
                    e2 = e7;
                    break;
                }
        }
        // Select the current item, scrolling to it first when it is not laid out yet
        try {
            // A null adapter or list, such as after resetEditor or j0, throws here and is
            // swallowed, so nothing is selected.
            int index = adapter.selectedIndex;
            RecyclerView.ViewHolder holder = decorList.findViewHolderForAdapterPosition(index);
            if (holder != null) {
                holder.itemView.performClick();
                return;
            }
            decorList.smoothScrollToPosition(index);
            // The listener clicks the item once scrolling stops and then removes itself.
            decorList.addOnScrollListener(new ScrollClickListener(index));
        } catch (Exception ignored) {
        }
    }

    /**
     * Redraws and shows layers from index 1 up to, but not including, the last child. With four
     * children it touches 1 and 2; with two the loop body never runs.
     */
    public final void refreshDecorViews() {
        if (activity.decorContainer.getChildCount() > 1) {
            for (int i = 1; i < activity.decorContainer.getChildCount() - 1; i++) {
                View childAt = activity.decorContainer.getChildAt(i);
                if (childAt instanceof ScaleRotateView) {
                    ScaleRotateView scaleRotateView = (ScaleRotateView) childAt;
                    scaleRotateView.invalidate();
                    scaleRotateView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Writes maxProgress to the label and sets it as the seek bar maximum, then attaches
     * SeekListener(2, this). The label is set even when no seek bar is bound.
     */
    public final void initSeekBar() {
        TextView textView = valueLabel;
        int max = maxProgress;
        if (textView != null) {
            textView.setText(String.valueOf(max));
        }
        ProgressBar progressBar = seekBar;
        if (progressBar != null) {
            progressBar.setMax(max);
            this.seekBar.setOnSeekBarChangeListener(new SeekListener(2, this));
        }
    }

    /**
     * Switches the activity into decor editing. The panel references must be bound before
     * initSeekBar, and adapter must already exist from d0. Any Exception or OutOfMemoryError is
     * swallowed, so a failure partway leaves earlier steps applied and later ones skipped.
     */
    public final void enterEditMode() {
        try {
            BeautyActivity editImageHost = activity;
            editImageHost.editMode = 12;
            View view = editImageHost.mainImageView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            // Bitmap.copy allocates a new mutable ARGB_8888 bitmap for the decor view, leaving
            // mainBitmap as it is; an OutOfMemoryError here is caught below.
            Bitmap copy = activity.mainBitmap.copy(Bitmap.Config.ARGB_8888, true);
            activity.gestureView.setVisibility(View.VISIBLE);
            gesture.GestureSettings settings = activity.gestureView.getController().settings;
            // The gesture view is shown, but pan, zoom and rotation are all turned off.
            settings.panEnabled = false;
            settings.zoomEnabled = false;
            settings.rotationEnabled = false;
            activity.decorContainer.setVisibility(View.VISIBLE);
            activity.decorImageView.setImageBitmap(copy);
            activity.decorImageView.setDisplayType(DisplayType.FIT_TO_SCREEN);
            // Turning off scale on decorImageView is posted to its queue, so it runs after the
            // current UI-thread work instead of immediately.
            activity.decorImageView.post(new DecorActionTask(this, 0));
            activity.setCallback(new MultiCallback(26, this));
            ImageViewTouch imageViewTouch = activity.mainImageView;
            if (imageViewTouch != null) {
                imageViewTouch.setScaleEnabled(false);
            }
            BeautyActivity beautyActivity = activity;
            // initSeekBar and syncSeekBarProgress reach the activity's panel, label and seek bar
            // only through these references.
            topPanel = beautyActivity.decorPanel;
            valueLabel = beautyActivity.decorValueText;
            seekBar = beautyActivity.decorSeekBar;
            bottomPanel = beautyActivity.decorOptionPanel;
            initSeekBar();
            adapter.setDecorType(mode);
            activity.mainMenu.setVisibility(View.GONE);
            activity.subMenu.setVisibility(View.GONE);
            activity.toolMenu.setVisibility(View.GONE);
            activity.decorIcon.setVisibility(View.VISIBLE);
            activity.actionBarView.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.floatButton.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dpToPx(120.0f);
            activity.floatButton.setLayoutParams(layoutParams);
            activity.floatButton.setOnClickListener(new ClickHandler(1, this));
        } catch (Exception | OutOfMemoryError ignored) {
        }
    }

    /**
     * With max 100, modes 6 and 8 get progress 50, and every layer receives progressToAlpha(50) =
     * 127, which mode 8 scales to 89 in setDecorAlpha2. Other modes get progress 100 and no alpha
     * call.
     */
    public final void syncSeekBarProgress() {
        if (seekBar != null) {
            int currentMode = mode;
            // Modes 6 and 8 start at half strength, the others at full
            int progress = 50;
            if (currentMode != 6) {
                if (currentMode != 8) {
                    progress = maxProgress;
                } else {
                    setDecorAlpha2(progressToAlpha(50));
                }
            } else {
                setDecorAlpha2(progressToAlpha(50));
            }
            ProgressBar progressBar = seekBar;
            seekBar.setProgress(progressBar != null ? progress : 0);
        }
    }

    /**
     * Adds a new, selectable layer. Existing layers from index 1 on have their controls hidden and
     * the new one shows them, so only the newest layer has visible controls.
     */
    public final void addDecorBitmap(int position, Bitmap bitmap) {
        RecyclerScroller.scrollToItem(decorList, position);
        if (bitmap == null) {
            return;
        }
        ConfigUtils.addingDecor = true;
        ConfigUtils.decorRect.set(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
        if (activity.decorContainer.getChildCount() > 1) {
            for (int i = 1; i < activity.decorContainer.getChildCount(); i++) {
                View childAt = activity.decorContainer.getChildAt(i);
                if (childAt instanceof ScaleRotateView) {
                    ScaleRotateView scaleRotateView = (ScaleRotateView) childAt;
                    scaleRotateView.controlsVisible = false;
                    scaleRotateView.invalidate();
                }
            }
        }
        ScaleRotateView scaleRotateView2 = new ScaleRotateView(getContext());
        scaleRotateView2.setDecorBitmap(bitmap);
        scaleRotateView2.controlsVisible = true;
        activity.decorContainer.addView(scaleRotateView2);
        if (editing) {
            // With editing set, the layer goes on the first target bounds, following the same mode
            // rules as showDecorBitmap.
            if (mode == 8) {
                RectF rectF = (RectF) decorSlots[0].target;
                scaleRotateView2.setRect(rectF.left - 0.0f, rectF.top - 0.0f, rectF.right - 0.0f, rectF.bottom - 0.0f);
            } else if (mode == 7) {
                if (position < 18) {
                    RectF rectF2 = (RectF) decorItems[0].target;
                    scaleRotateView2.setRect(rectF2.left - 0.0f, rectF2.top - 0.0f, rectF2.right - 0.0f, rectF2.bottom - 0.0f);
                } else {
                    RectF rectF3 = (RectF) decorItems[0].target;
                    scaleRotateView2.setRect(rectF3.left - 0.0f, rectF3.top - 0.0f - DensityUtils.dpToPx(9.0f), rectF3.right - 0.0f, rectF3.bottom - 0.0f - DensityUtils.dpToPx(9.0f));
                }
            } else {
                RectF rectF4 = (RectF) decorItems[0].target;
                scaleRotateView2.setRect(rectF4.left - 0.0f, rectF4.top - 0.0f, rectF4.right - 0.0f, rectF4.bottom - 0.0f);
            }
        } else {
            float f2 = activity.gestureView.getController().state.zoom;
            RectF bitmapRect = activity.decorImageView.getBitmapRect();
            // At zoom 1, the layer is a 200 × 200 px box centered on half the bitmap rect's width
            // and height: an 800 × 600 rect gives (300, 200, 500, 400). At other zoom levels, the
            // layer's existing rect moves up by 95 dp and its matrix is reset.
            if (f2 == 1.0f) {
                scaleRotateView2.setRect((bitmapRect.width() / 2.0f) - 100.0f, (bitmapRect.height() / 2.0f) - 100.0f, (bitmapRect.width() / 2.0f) + 100.0f, (bitmapRect.height() / 2.0f) + 100.0f);
            } else {
                scaleRotateView2.rect.offset(0.0f, 0.0f - DensityUtils.dpToPx(95.0f));
                scaleRotateView2.resetMatrix();
                scaleRotateView2.invalidate();
            }
        }
        Intent intent = new Intent("hide_rotate_value");
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);
        View view = topPanel;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        syncSeekBarProgress();
        if (mode == 8 || mode == 7) {
            View view3 = bottomPanel;
            if (view3 != null) {
                view3.setVisibility(View.VISIBLE);
            }
        } else {
            View view4 = bottomPanel;
            if (view4 != null) {
                view4.setVisibility(View.GONE);
            }
        }
        ImageView imageView = activity.decorIcon;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        ConfigUtils.addingDecor = false;
    }

    /**
     * Sets the alpha on every ScaleRotateView child from index 1, skipping the base view at 0.
     * Mode 8 applies 70%, so 127 becomes Math.round(88.9) = 89. Exceptions, such as from a null
     * activity, are swallowed and stop the loop.
     */
    public final void setDecorAlpha2(int alpha) {
        try {
            int i = 1;
            while (true) {
                if (i < activity.decorContainer.getChildCount()) {
                    View childAt = activity.decorContainer.getChildAt(i);
                    if (childAt instanceof ScaleRotateView) {
                        if (mode == 8) {
                            ((ScaleRotateView) childAt).setDecorAlpha(Math.round(alpha * 0.7f));
                        } else {
                            ((ScaleRotateView) childAt).setDecorAlpha(alpha);
                        }
                        ((ScaleRotateView) childAt).invalidate();
                    }
                    i++;
                } else {
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Replaces each layer's bitmap with ConfigUtils.tintBitmap(color, currentBitmap), reading the
     * layer's alpha first and writing it back after the swap. The input is the layer's current
     * bitmap, so repeated calls tint an already tinted result.
     */
    public final void applyColorFilter(int color) {
        try {
            int i = 1;
            while (true) {
                if (i < activity.decorContainer.getChildCount()) {
                    View childAt = activity.decorContainer.getChildAt(i);
                    if (childAt instanceof ScaleRotateView) {
                        Bitmap decorBitmap = ((ScaleRotateView) childAt).getDecorBitmap();
                        int decorAlpha = ((ScaleRotateView) childAt).getDecorAlpha();
                        Bitmap tinted = ConfigUtils.tintBitmap(color, decorBitmap);
                        ((ScaleRotateView) childAt).setDecorBitmap(tinted);
                        ((ScaleRotateView) childAt).setDecorAlpha(decorAlpha);
                        ((ScaleRotateView) childAt).invalidate();
                    }
                    i++;
                } else {
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Needs rootView from h0, since the list is looked up inside it. Builds a horizontal list with
     * 15 dp item spacing and a fresh DecorAdapter wired back to this fragment.
     */
    @Override
    public final void d0(Bundle bundle) {
        M=true;
        decorList = rootView.findViewById(R.id.rv_beauty_decor);
        LinearLayoutManager manager = new SpeedLinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        decorList.setLayoutManager(manager);
        decorList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(15.0f), 0));
        DecorAdapter decorAdapter = new DecorAdapter();
        // -1 matches no adapter position, so no holder is found for it.
        decorAdapter.selectedIndex = -1;
        decorAdapter.decorType = 0;
        decorAdapter.folderPath = DecorAdapter.DECOR_PATHS[0];
        decorAdapter.itemCount = 0;
        decorAdapter.assetFolder = DecorAdapter.DECOR_ASSET_PATHS[3];
        decorAdapter.itemPaths = new ArrayList<>();
        decorAdapter.overlayPaths = new ArrayList<>();
        decorAdapter.loadedPositions = new HashSet<>();
        decorAdapter.imageOptions = new RequestOptions();
        decorAdapter.fragment = this;
        // Glide options for thumbnails: no disk cache, center crop, no animation, a placeholder,
        // and a fixed 200 × 200 px decode size.
        decorAdapter.imageOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).centerCrop().dontAnimate().placeholder(R.drawable.sticker_place_holder_icon).override(200, 200);
        adapter = decorAdapter;
        decorList.setAdapter(decorAdapter);
    }

    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_beauty_decor, null);
        }
        return rootView;
    }

    @Override
    public final void i0() {
        M=true;
        adapter = null;
        activity = null;
        rootView = null;
        topPanel = null;
        valueLabel = null;
        seekBar = null;
        bottomPanel = null;
    }

    @Override
    public final void j0() {
        // Clearing rootView and decorList makes the next h0 inflate a new layout and d0 look the
        // list up again.
        M=true;
        if (rootView != null) {
            rootView = null;
        }
        if (decorList != null) {
            decorList = null;
        }
    }
}
