/*
 * Places face-anchored decoration bitmaps over a copy of the photo and tunes their transparency
 * and color. enterDecorMode swaps the main image for activity.decorImageView inside
 * activity.decorContainer, borrows the activity's top and bottom layouts and seek bar, and passes
 * mode to the adapter; loadDecorItems fills decorItems or decorPositions from activity.facePoints
 * according to mode. addDecor and addNewDecor append ScaleRotateView children placed from those
 * rectangles minus offsetX and offsetY. setDecorAlpha2 and replaceDecorColor then walk the
 * children after index 0, which holds the base image view that reset puts back. reset undoes the
 * layout changes and drops the borrowed references.
 */
package image.beauty.com.imagebeauty.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import action.ClickListener;

import task.FragmentTask;

import cache.PlaceholderImages;

import com.base.common.helper.SpeedLinearLayoutManager;
import com.base.common.shapeview.ScaleRotateView;
import com.base.common.utils.ConfigUtils;
import com.bumptech.glide.d_2;
import com.camera.x.R;

import seekbar.SeekBarListener;

import callback.FragmentCallback;

import decor.DecorItem;
import decor.DecorPosition;

import image.beauty.com.imagebeauty.BeautyActivity;
import image.beauty.com.imagebeauty.adapter.BeautyDecorAdapter;

import java.util.ArrayList;
import java.util.HashSet;

import app.core.DensityUtils;

import gesture.ZoomState;

import request.RequestBuilderOptions;

import loader.DecorLoader;

import scroll.ScrollHelper;

public class BeautyDecorFragment extends BaseFragment {
    public RecyclerView recyclerView;
    /**
     * Created in onActivityCreated; reset and onDestroy null it, and enterDecorMode fetches it
     * again from recyclerView when it is null.
     */
    public BeautyDecorAdapter adapter;
    public View rootView;
    /**
     * Never assigned in this class; it must be set before enterDecorMode, reset or either add
     * method runs, since all of them dereference it.
     */
    public BeautyActivity activity;

    /**
     * Filled by loadDecorItems for modes 4 to 7. addDecor reads entry 0 for the first view and
     * entry 1 for the second, so a second view needs at least two entries.
     */
    public DecorItem[] decorItems;
    /**
     * Filled only for mode 8, where the add methods read it instead of decorItems.
     */
    public DecorPosition[] decorPositions;
    /**
     * Subtracted from every loaded rectangle edge before setRect; nothing in this class assigns
     * them.
     */
    public float offsetX, offsetY;

    /**
     * These three views and bottomLayout are borrowed from the activity in enterDecorMode and
     * dropped by reset and onDestroy, so every use checks them for null.
     */
    public LinearLayout topLayout;
    public SeekBar seekBar;
    public TextView valueText;

    /**
     * Chooses the decor kind; loadDecorItems, setupSeekBar2, setDecorAlpha2 and both add methods
     * branch on values 4 to 8, and the default 0 matches no loader branch. It must be set before
     * enterDecorMode, which passes it to the adapter.
     */
    public int mode = 0;

    /**
     * Maps progress linearly onto alpha 0 to 255 against the bar's current max: with max 100,
     * progress 50 gives 255 / 100 * 50 = 127.5, truncated to 127. Without a seek bar it returns 0.
     */
    public final int progressToAlpha(int progress) {
        if (seekBar == null) {
            return 0;
        }
        return (int) (255f / seekBar.getMax() * progress);
    }

    /**
     * Adds at most two decor views across calls: with only the base view present it adds a
     * horizontally mirrored copy at the slot 0 rectangle, and with two children it adds the bitmap
     * unchanged at the slot 1 rectangle, so the two views are mirror images. With three or more
     * children no view is added, but the broadcast and UI updates at the end still run.
     */
    public final void addDecor(final int currentIndex, final Bitmap bitmap) {

        // The scroll happens before the null check, so even a call with no bitmap brings the
        // picked item into view.
        ScrollHelper.scrollToPosition(recyclerView, currentIndex);

        if (bitmap == null) {
            return;
        }
        // The static flag stays raised while the views are created and added and is lowered on the
        // last line; sCloneBitmapRectF gets the bitmap's full bounds, e.g. (0, 0, 300, 200) for a
        // 300 × 200 bitmap.
        ConfigUtils.sIsAddCloneBitmap = true;
        ConfigUtils.sCloneBitmapRectF.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Child 0 is decorImageView, which reset adds back as the only child, so a count of 1
        // means no decor view exists yet.
        if (activity.decorContainer.getChildCount() == 1) {
            // 水平翻转
            Matrix matrix = new Matrix();
            // A scale of (-1, 1) mirrors along x only; createBitmap builds a new bitmap from it,
            // so the second call can still use the bitmap it receives unflipped.
            matrix.preScale(-1, 1);
            Bitmap newbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            ScaleRotateView addTextView = new ScaleRotateView(getContext());
            addTextView.setDecorBitmap(newbitmap);
            // Added without its control handles, unlike the view addNewDecor creates.
            addTextView.showControl = false;
            activity.decorContainer.addView(addTextView);
            // 设置位置
            if (mode == 8) {
                // Mode 8 reads decorPositions instead of decorItems; each edge is shifted by
                // offsetX or offsetY, e.g. left 400 with offsetX 40 gives 360.
                float dw = decorPositions[0].rect.left - offsetX;
                float dh = decorPositions[0].rect.top - offsetY;

                float right = decorPositions[0].rect.right - offsetX;
                float bottom = decorPositions[0].rect.bottom - offsetY;

                addTextView.setRect(dw, dh, right, bottom);
            } else if (mode == 7) {
                // In mode 7, items from index 18 on sit higher: both top and bottom lose dpToPx(9)
                // more, so if that returns 27, a top of 300 with offsetY 50 becomes 300 - 50 - 27
                // = 223 while the height is unchanged.
                if (currentIndex < 18) {
                    float dw = decorItems[0].rect.left - offsetX;
                    float dh = decorItems[0].rect.top - offsetY;

                    float right = decorItems[0].rect.right - offsetX;
                    float bottom = decorItems[0].rect.bottom - offsetY;

                    addTextView.setRect(dw, dh, right, bottom);
                } else {
                    float dw = decorItems[0].rect.left - offsetX;
                    float dh = decorItems[0].rect.top - offsetY - DensityUtils.dpToPx(9);

                    float right = decorItems[0].rect.right - offsetX;
                    float bottom = decorItems[0].rect.bottom - offsetY - DensityUtils.dpToPx(9);

                    addTextView.setRect(dw, dh, right, bottom);
                }
            } else {
                float dw = decorItems[0].rect.left - offsetX;
                float dh = decorItems[0].rect.top - offsetY;

                float right = decorItems[0].rect.right - offsetX;
                float bottom = decorItems[0].rect.bottom - offsetY;

                addTextView.setRect(dw, dh, right, bottom);
            }
        } else if (activity.decorContainer.getChildCount() == 2) {
            ScaleRotateView addTextView = new ScaleRotateView(getContext());
            addTextView.setDecorBitmap(bitmap);
            addTextView.showControl = false;

            activity.decorContainer.addView(addTextView);
            // 设置位置
            if (mode == 8) {
                float dw = decorPositions[1].rect.left - offsetX;
                float dh = decorPositions[1].rect.top - offsetY;

                float right = decorPositions[1].rect.right - offsetX;
                float bottom = decorPositions[1].rect.bottom - offsetY;

                addTextView.setRect(dw, dh, right, bottom);
            } else if (mode == 7) {
                if (currentIndex < 18) {
                    float dw = decorItems[1].rect.left - offsetX;
                    float dh = decorItems[1].rect.top - offsetY;

                    float right = decorItems[1].rect.right - offsetX;
                    float bottom = decorItems[1].rect.bottom - offsetY;

                    addTextView.setRect(dw, dh, right, bottom);
                } else {
                    float dw = decorItems[1].rect.left - offsetX;
                    float dh = decorItems[1].rect.top - offsetY - DensityUtils.dpToPx(9);

                    float right = decorItems[1].rect.right - offsetX;
                    float bottom = decorItems[1].rect.bottom - offsetY - DensityUtils.dpToPx(9);

                    addTextView.setRect(dw, dh, right, bottom);
                }
            } else {
                float dw = decorItems[1].rect.left - offsetX;
                float dh = decorItems[1].rect.top - offsetY;

                float right = decorItems[1].rect.right - offsetX;
                float bottom = decorItems[1].rect.bottom - offsetY;

                addTextView.setRect(dw, dh, right, bottom);
            }
        }

        // setPackage limits this broadcast to receivers inside this app's own package.
        Intent intent = new Intent("hide_rotate_value");
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);

        if (topLayout != null) {
            topLayout.setVisibility(View.VISIBLE);
        }
        // The seek bar is reset after the new view is in the container, so the mode 6 and 8 alpha
        // set there also reaches it.
        setupSeekBar2();
        // The bottom layout is shown only in modes 7 and 8 and hidden in every other mode.
        if (mode == 8 || mode == 7) {
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.GONE);
            }
        }
        if (activity.compareButton != null) {
            activity.compareButton.setVisibility(View.VISIBLE);
        }
        ConfigUtils.sIsAddCloneBitmap = false;
    }

    public LinearLayout bottomLayout;
    /**
     * Used as the seek bar's max and its initial text; progressToAlpha divides by the bar's max,
     * which setupSeekBar sets to this value.
     */
    public final int maxProgress = 100;
    public final FragmentCallback decorCallback = new FragmentCallback(this, 1);

    /**
     * Restores the editor after decor mode or after a failure in enterDecorMode. The main image
     * becomes visible and zoomable again, the gesture layout is reset and hidden, and the decor
     * container is emptied and refilled with decorImageView alone, holding no bitmap, so child 0
     * is again the base view next time.
     */
    public final void reset() {
        if (activity != null) {
            if (activity.mainImageView != null) {
                activity.mainImageView.setScaleEnabled(true);
            }

            if (activity.mainImageView != null) {
                activity.mainImageView.setVisibility(View.VISIBLE);
            }

            // Clearing the controller state drops this session's zoom; addNewDecor reads that zoom
            // to choose where a new view goes.
            activity.gestureLayout.getController().resetState();
            activity.gestureLayout.setVisibility(View.GONE);
            activity.decorContainer.setVisibility(View.GONE);
            // removeAllViews also takes out decorImageView, so it is added back next as the only
            // child; the loops starting at index 1 rely on that.
            activity.decorContainer.removeAllViews();
            activity.decorImageView.setImageBitmap(null);
            activity.decorContainer.addView(activity.decorImageView);
        }

        if (topLayout != null) {
            topLayout.setVisibility(View.GONE);
        }
        // With the adapter dropped, enterDecorMode recovers it from recyclerView.
        adapter = null;

        rootView = null;

        topLayout = null;
        if (valueText != null) {
            // Hidden before the reference is dropped, because the view belongs to the activity and
            // would otherwise stay on screen.
            valueText.setVisibility(View.GONE);
            valueText = null;
        }
        seekBar = null;
        bottomLayout = null;

        // Nothing in this class sets it to true; it is only cleared here.
        isPreviewing = false;
        // Moves the float button back from the 120 dp margin enterDecorMode gave it to 5 dp.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.floatButton.getLayoutParams();
        lp.bottomMargin = DensityUtils.dpToPx(5);
        activity.floatButton.setLayoutParams(lp);
    }

    /**
     * Modes 4 to 7 fill decorItems and mode 8 fills decorPositions, all from activity.facePoints;
     * any other mode, or any exception from a loader, leaves both arrays as they were.
     */
    public final void loadDecorItems() {
        try {
            switch (mode) {
                case 4:
                    // The package name is discarded, but the call throws when the fragment has no
                    // activity, and the catch turns that into a silent no-op.
                    getActivity().getPackageName();
                    decorItems = d_2.t(activity, activity.facePoints);
                    break;
                case 5:
                    getActivity().getPackageName();
                    decorItems = DecorLoader.loadMaskDecor(activity, activity.facePoints);
                    break;
                case 6:
                    getActivity().getPackageName();
                    decorItems = com.bumptech.glide.c.l(activity, activity.facePoints);
                    break;
                case 7:
                    getActivity().getPackageName();
                    decorItems = DecorLoader.loadHairDecor(activity, activity.facePoints);
                    break;
                case 8:
                    getActivity().getPackageName();
                    decorPositions = DecorLoader.loadEyelashDecor(activity.facePoints);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Redraws and shows the decor views from index 1 up to the second-to-last child; with the
     * bound at count - 1, the base view at index 0 and the last child are left as they are, and a
     * two-child container changes nothing.
     */
    public final void refreshDecorViews() {
        if (activity.decorContainer.getChildCount() > 1) {
            for (int i = 1; i < activity.decorContainer.getChildCount() - 1; i++) {
                View child = activity.decorContainer.getChildAt(i);
                if (child instanceof ScaleRotateView) {
                    ScaleRotateView stickerView = (ScaleRotateView) child;
                    stickerView.invalidate();
                    stickerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Called from enterDecorMode right after the shared views are borrowed: it sets the bar's max
     * to 100, shows 100 as text and attaches a SeekBarListener bound to this fragment. Progress
     * itself is set later by setupSeekBar2 when a decor view is added.
     */
    public final void setupSeekBar() {
        if (valueText != null) {
            valueText.setText(String.valueOf(maxProgress));
        }
        if (seekBar != null) {
            seekBar.setMax(maxProgress);
            seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        }
    }

    /**
     * Enters decor mode. It works on a mutable ARGB_8888 copy so that edits never touch
     * activity.mainBitmap. The catch also takes OutOfMemoryError from that copy, and puts the UI
     * back through reset.
     */
    public final void enterDecorMode() {
        try {
            activity.editMode = 12;

            if (activity.mainImageView != null) {
                activity.mainImageView.setVisibility(View.GONE);
            }

            Bitmap bitmap = activity.mainBitmap.copy(Bitmap.Config.ARGB_8888, true);
            activity.gestureLayout.setVisibility(View.VISIBLE);
            // Pan, zoom and rotation are switched off on the gesture settings, so the gesture
            // layout does not move the photo in decor mode.
            ZoomState state = activity.gestureLayout.getController().settings;
            state.panEnabled = false;
            state.zoomEnabled = false;
            state.rotationEnabled = false;

            activity.decorContainer.setVisibility(View.VISIBLE);
            activity.decorImageView.setImageBitmap(bitmap);
            activity.decorImageView.setScaleEnabled(false);
            activity.doAfterLayout(new FragmentTask(this, 17));
            if (activity.mainImageView != null) {
                activity.mainImageView.setScaleEnabled(false);
            }

            // The borrowed controls must be in place before setupSeekBar, which configures them.
            topLayout = activity.decorTopLayout;
            valueText = activity.decorValueText;
            seekBar = activity.decorSeekBar;
            bottomLayout = activity.decorBottomLayout;
            setupSeekBar();

            // After reset has nulled adapter, it is recovered here; if recyclerView is also null,
            // the next line throws and the catch runs reset.
            if (adapter == null && recyclerView != null) {
                adapter = (BeautyDecorAdapter) recyclerView.getAdapter();
            }
            adapter.setMode(mode);

            activity.bottomMenu.setVisibility(View.GONE);
            activity.topBar.setVisibility(View.GONE);
            activity.subMenu.setVisibility(View.GONE);

            activity.compareButton.setVisibility(View.VISIBLE);
            activity.applyButton.setVisibility(View.VISIBLE);

            activity.getWindow().getDecorView().postDelayed(new FragmentCallback(this, 0), 300);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.floatButton.getLayoutParams();
            // The float button is lifted to a 120 dp margin in decor mode; reset puts it back to 5
            // dp.
            layoutParams.bottomMargin = DensityUtils.dpToPx(120);
            activity.floatButton.setLayoutParams(layoutParams);
            activity.floatButton.setOnClickListener(new ClickListener(this, 6));
        } catch (Exception | OutOfMemoryError e) {
            if (activity != null) {
                reset();
            }
        }
    }

    /**
     * The bar defaults to 100. Modes 6 and 8 start at 50 and push the matching alpha to every
     * decor view at once: progress 50 with max 100 gives alpha 127, and mode 8 then applies
     * round(127 × 0.7) = 89. Other modes only set the progress.
     */
    public final void setupSeekBar2() {
        if (seekBar != null) {
            int progress = maxProgress;
            if (mode == 6) {
                progress = 50;
                int alpha = progressToAlpha(progress);
                setDecorAlpha2(alpha);
            } else if (mode == 8) {
                progress = 50;
                int alpha = progressToAlpha(progress);
                setDecorAlpha2(alpha);
            }
            seekBar.setProgress(seekBar == null ? 0 : progress);
        }
    }

    /**
     * Selects placement in addNewDecor: true uses slot 0 of the loaded rectangles, false places
     * the view from decorImageView's bitmap rect and the current zoom.
     */
    public boolean isPreviewing = false;

    /**
     * Adds one more decor view with its controls shown, after turning off the controls of every
     * existing decor view, so only the newest one shows handles. Unlike addDecor, it does not
     * mirror the bitmap or cap the number of views.
     */
    public final void addNewDecor(final int currentIndex, final Bitmap bitmap) {

        ScrollHelper.scrollToPosition(recyclerView, currentIndex);

        if (bitmap == null) {
            return;
        }

        ConfigUtils.sIsAddCloneBitmap = true;

        ConfigUtils.sCloneBitmapRectF.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (activity.decorContainer.getChildCount() > 1) {
            // Starts at 1 to skip decorImageView; here the bound is the full child count, so the
            // last decor view loses its controls too.
            for (int i = 1; i < activity.decorContainer.getChildCount(); i++) {
                View child = activity.decorContainer.getChildAt(i);
                if (child instanceof ScaleRotateView) {
                    ScaleRotateView stickerView = (ScaleRotateView) child;
                    stickerView.showControl = false;
                    stickerView.invalidate();
                }
            }
        }

        ScaleRotateView addTextView = new ScaleRotateView(getContext());
        addTextView.setDecorBitmap(bitmap);
        addTextView.showControl = true;
        activity.decorContainer.addView(addTextView);

        // The previewing branch follows addDecor's slot 0 rules, including the dpToPx(9) lift for
        // mode 7 items from index 18.
        if (isPreviewing) {
            // 设置位置
            if (mode == 8) {
                float dw = decorPositions[0].rect.left - offsetX;
                float dh = decorPositions[0].rect.top - offsetY;

                float right = decorPositions[0].rect.right - offsetX;
                float bottom = decorPositions[0].rect.bottom - offsetY;

                addTextView.setRect(dw, dh, right, bottom);
            } else if (mode == 7) {
                if (currentIndex < 18) {
                    float dw = decorItems[0].rect.left - offsetX;
                    float dh = decorItems[0].rect.top - offsetY;

                    float right = decorItems[0].rect.right - offsetX;
                    float bottom = decorItems[0].rect.bottom - offsetY;

                    addTextView.setRect(dw, dh, right, bottom);
                } else {
                    float dw = decorItems[0].rect.left - offsetX;
                    float dh = decorItems[0].rect.top - offsetY - DensityUtils.dpToPx(9);

                    float right = decorItems[0].rect.right - offsetX;
                    float bottom = decorItems[0].rect.bottom - offsetY - DensityUtils.dpToPx(9);

                    addTextView.setRect(dw, dh, right, bottom);
                }
            } else {
                float dw = decorItems[0].rect.left - offsetX;
                float dh = decorItems[0].rect.top - offsetY;

                float right = decorItems[0].rect.right - offsetX;
                float bottom = decorItems[0].rect.bottom - offsetY;

                addTextView.setRect(dw, dh, right, bottom);
            }
        } else {
            // At zoom 1 the view gets a 200 × 200 px box at the center of the bitmap rect: a 1080
            // × 1440 rect gives (440, 620, 640, 820). The comparison is exact, so any other zoom
            // value takes the else branch.
            float scale = activity.gestureLayout.getController().state.zoom;
            RectF rect = activity.decorImageView.getBitmapRect();
            if (scale == 1) {
                addTextView.setRect(rect.width() / 2 - 100, rect.height() / 2 - 100, rect.width() / 2 + 100, rect.height() / 2 + 100);
            } else {
                // At other zooms setRect is not called; the view's existing rect is moved up by
                // dpToPx(95), then updateMatrix and invalidate run so the shift is drawn.
                float dy = DensityUtils.dpToPx(95);
                addTextView.rect.offset(-0, -dy);
                addTextView.updateMatrix();
                addTextView.invalidate();
            }
        }
        // The rest matches addDecor: the in-package broadcast, the seek bar reset, the bottom
        // layout only in modes 7 and 8, and lowering the clone flag.
        Intent intent = new Intent("hide_rotate_value");
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);

        if (topLayout != null) {
            topLayout.setVisibility(View.VISIBLE);
        }
        setupSeekBar2();
        if (mode == 8 || mode == 7) {
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.GONE);
            }
        }
        if (activity.compareButton != null) {
            activity.compareButton.setVisibility(View.VISIBLE);
        }
        ConfigUtils.sIsAddCloneBitmap = false;
    }

    /**
     * Applies one alpha to every ScaleRotateView from index 1 on; mode 8 uses 70 percent rounded,
     * e.g. 200 becomes 140. An exception ends the loop silently, leaving earlier views changed and
     * later ones untouched.
     */
    public final void setDecorAlpha2(int alpha) {
        try {
            for (int i = 1; i < activity.decorContainer.getChildCount(); i++) {
                View view = activity.decorContainer.getChildAt(i);
                if (view instanceof ScaleRotateView) {
                    if (mode == 8) {
                        ((ScaleRotateView) view).setDecorAlpha(Math.round(alpha * 0.7f));
                    } else {
                        ((ScaleRotateView) view).setDecorAlpha(alpha);
                    }
                    ((ScaleRotateView) view).invalidate();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Recolors each decor view's bitmap through ConfigUtils.replaceColor. The alpha is read before
     * the bitmap is swapped and set again after it, so each view ends with the alpha it had,
     * whatever setDecorBitmap does to it. As in setDecorAlpha2, an exception ends the loop
     * silently.
     */
    public final void replaceDecorColor(int newColor) {
        try {
            for (int i = 1; i < activity.decorContainer.getChildCount(); i++) {
                View view = activity.decorContainer.getChildAt(i);
                if (view instanceof ScaleRotateView) {
                    Bitmap bitmap = ((ScaleRotateView) view).getDecorBitmap();
                    int alpha = ((ScaleRotateView) view).getDecorAlpha();
                    bitmap = ConfigUtils.replaceColor(bitmap, newColor);
                    ((ScaleRotateView) view).setDecorBitmap(bitmap);
                    ((ScaleRotateView) view).setDecorAlpha(alpha);
                    ((ScaleRotateView) view).invalidate();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Needs rootView from onCreateView. It builds the horizontal list and its adapter with
     * selectedIndex -1, the first entry of colors, the fourth entry of sizes and alpha 0 as
     * defaults, and empty item, position and selection collections. The image request options
     * center-crop to 200 × 200 behind a placeholder without animation.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView = rootView.findViewById(R.id.rv_beauty_decor);

        LinearLayoutManager linearLayoutManager = new SpeedLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        BeautyDecorAdapter beautyDecorAdapter = new BeautyDecorAdapter();

        beautyDecorAdapter.selectedIndex = -1;
        beautyDecorAdapter.selectedTab = 0;

        beautyDecorAdapter.defaultColor = BeautyDecorAdapter.colors[0];
        beautyDecorAdapter.defaultAlpha = 0;
        beautyDecorAdapter.defaultSize = BeautyDecorAdapter.sizes[3];

        beautyDecorAdapter.items = new ArrayList<>();
        beautyDecorAdapter.positions = new ArrayList<>();
        beautyDecorAdapter.selectedSet = new HashSet<>();

        beautyDecorAdapter.options = new RequestBuilderOptions();

        beautyDecorAdapter.fragment = this;

        beautyDecorAdapter.options
                .cacheStrategy(PlaceholderImages.DEFAULT)
                .dontAnimate().centerCrop()
                .placeholder(R.drawable.sticker_place_holder_icon)
                .resize(200, 200);

        adapter = beautyDecorAdapter;
        // The same instance is kept in the adapter field, which enterDecorMode uses directly
        // unless reset has cleared it.
        recyclerView.setAdapter(beautyDecorAdapter);
    }

    /**
     * Inflates once and returns the cached view until onDestroyView clears rootView.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_beauty_decor, null);
        }
        return rootView;
    }

    /**
     * Drops the activity and every borrowed reference, so reset and the decor methods must not run
     * after this point.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        adapter = null;
        activity = null;

        rootView = null;

        topLayout = null;
        valueText = null;
        seekBar = null;
        bottomLayout = null;
    }

    /**
     * Clearing rootView makes the next onCreateView inflate afresh, and onActivityCreated looks up
     * recyclerView again.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            rootView = null;
        }
        if (recyclerView != null) {
            recyclerView = null;
        }
    }
}
