/*
 * Runs the frame and texture editing mode of the image editor. enterEditMode puts the activity
 * into mode 8 and fits the main bitmap into the preview area with fitBitmapToView. It hands the
 * cropped result to FrameView, then clicks the texture tab so that tab opens first. onClick and
 * showFrameTab swap one RecyclerView between a texture adapter and a frame adapter, and each tab's
 * last position is kept in textureSelection or frameSelection so switching back restores it. The
 * frame tab opens only once its shapes are downloaded, and resetState, onDestroyView and onDestroy
 * undo the mode and release views and bitmaps.
 */
package com.brinelin.imageeditlibrary.editimage.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import touch.CropTouchListener;

import com.base.common.helper.SpeedLinearLayoutManager;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.jalrevik.ShapeLoadTask;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.adapter.shape.FrameAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.shape.TextureAdapter;
import com.brinelin.imageeditlibrary.editimage.view.FrameView;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import com.image.singleselector.videoclip.SeekBarListener;
import com.progress.loading.rotate.RotateLoading;

import decor.DecorLoader;

import app.core.DensityUtils;

import download.ShapeDownloadHelper;

import shape.ShapeBitmaps;

import app.window.ToastUtils;

public class FrameFragment extends BaseEditFragment implements View.OnClickListener {
    /**
     * True after the texture tab was shown by onClick, false after showFrameTab ran.
     */
    public boolean isTextureTab = false;
    /**
     * Must be set before onActivityCreated, which reads the shared panels, seek bar and touch area
     * from it.
     */
    public EditImageActivity activity;
    public RecyclerView frameList;
    public SpeedLinearLayoutManager layoutManager;
    public RotateLoading simpleLoading;
    public ImageView simpleDownloadIcon;
    public FrameLayout frameColorButton;
    public FrameLayout frameSimpleButton;
    public TextView frameColorText;
    public TextView frameSimpleText;
    public FrameAdapter frameAdapter;
    public TextureAdapter textureAdapter;
    public FrameView frameView;
    /**
     * Rectangle in preview-canvas pixels where fitBitmapToView drew the image; the same bounds are
     * then used to crop that canvas.
     */
    public RectF drawRect;
    /**
     * Cancelled with interruption in onDestroy if still set.
     */
    public ShapeLoadTask asyncTask;
    /**
     * Last texture position, saved when leaving the texture tab and restored when returning; reset
     * to 0 by resetState.
     */
    public int textureSelection;
    /**
     * Last frame position, saved when leaving the frame tab and restored by showFrameTab; reset to
     * 0 by resetState.
     */
    public int frameSelection;
    public LinearLayout optionsPanel;
    public TextView panelHint;
    public FrameLayout frameTouchArea;
    public SeekBar seekBar;
    /**
     * Inflated once and reused by later onCreateView calls until onDestroyView clears it.
     */
    public View rootView;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All setup shares one try block, so an exception at any step skips every later step,
        // including the listener registration below.
        try {
            optionsPanel = activity.frameOptionsPanel;
            frameTouchArea = activity.frameTouchArea;
            panelHint = activity.frameHintText;
            seekBar = activity.frameSeekBar;
            frameColorButton = rootView.findViewById(R.id.frame_color);
            frameSimpleButton = rootView.findViewById(R.id.frame_simple);
            frameColorText = rootView.findViewById(R.id.frame_color_text);
            frameSimpleText = rootView.findViewById(R.id.frame_simple_text);
            simpleLoading = rootView.findViewById(R.id.loading_simple);
            simpleDownloadIcon = rootView.findViewById(R.id.download_simple);
            frameColorButton.setOnClickListener(this);
            frameSimpleButton.setOnClickListener(this);
            frameList = rootView.findViewById(R.id.frame_list);
            // One horizontal layout manager is shared by both tabs and reattached on every tab
            // switch.
            layoutManager = new SpeedLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL);
            // The download icon on the frame tab is hidden once the shapes are already stored on
            // the device.
            if (ShapeDownloadHelper.isDownloaded(getContext().getApplicationContext())) {
                simpleDownloadIcon.setVisibility(View.GONE);
            }

            seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 11));
            frameTouchArea.setOnTouchListener(new CropTouchListener(this, 14));
        } catch (Exception e) {

        }
    }


    @Override
    public void onClick(View v) {

        // Texture tab branch; it is also reached from enterEditMode through performClick.
        if (v.getId() == R.id.frame_color) {
            try {
                // The frame tab's current position is saved before its adapter is replaced, so
                // showFrameTab can restore it later.
                if (frameAdapter != null) {
                    frameSelection = frameAdapter.selectedPosition;
                }

                // The adapter and its thumbnail list are built only on first use. Positions follow
                // this array's order, so position 0 is texture 07 and position 20 is texture 01.
                if (textureAdapter == null) {
                    textureAdapter = new TextureAdapter(this);
                    int[] resIds = new int[]{
                            R.drawable.shape_texture_07_thumb, R.drawable.shape_texture_08_thumb,
                            R.drawable.shape_texture_09_thumb, R.drawable.shape_texture_10_thumb,
                            R.drawable.shape_texture_11_thumb, R.drawable.shape_texture_12_thumb,
                            R.drawable.shape_texture_13_thumb, R.drawable.shape_texture_14_thumb,
                            R.drawable.shape_texture_15_thumb, R.drawable.shape_texture_16_thumb,
                            R.drawable.shape_texture_17_thumb, R.drawable.shape_texture_18_thumb,
                            R.drawable.shape_texture_19_thumb, R.drawable.shape_texture_20_thumb,
                            R.drawable.shape_texture_21_thumb, R.drawable.shape_texture_22_thumb,
                            R.drawable.shape_texture_23_thumb, R.drawable.shape_texture_24_thumb,
                            R.drawable.shape_texture_25_thumb, R.drawable.shape_texture_26_thumb,
                            R.drawable.shape_texture_01_thumb, R.drawable.shape_texture_02_thumb,
                            R.drawable.shape_texture_03_thumb, R.drawable.shape_texture_04_thumb,
                            R.drawable.shape_texture_05_thumb, R.drawable.shape_texture_06_thumb
                    };
                    textureAdapter.resIds = resIds;
                }
                frameList.setLayoutManager(layoutManager);
                frameList.setAdapter(textureAdapter);
                // The view's category is switched to textures before the saved texture position is
                // applied to it.
                frameView.setCategory(ShapeBitmaps.textureCategory);
                selectFrame(textureSelection);
                // enterEditMode hides the apply button, and showing a tab makes it visible again.
                activity.applyButton.setVisibility(View.VISIBLE);
                if (optionsPanel != null) {
                    optionsPanel.setVisibility(View.GONE);
                }
                frameColorText.setBackgroundResource(R.drawable.item_tab_select_bg);
                frameSimpleText.setBackgroundResource(R.drawable.item_tab_bg);
                // Brings the restored selection into view after the adapter swap.
                frameList.scrollToPosition(textureSelection);
                isTextureTab = true;
            } catch (Exception e) {

            }
        } else if (v.getId() == R.id.frame_simple) {
            // Frame tab branch with three outcomes: show the tab if the shapes are downloaded,
            // show a no-network toast if offline, otherwise start the download.
            if (ShapeDownloadHelper.isDownloaded(getContext().getApplicationContext())) {
                showFrameTab();
            } else if (!ConfigUtils.isNetWorkEnable(getContext().getApplicationContext())) {
                // The toast needs an attached activity, so nothing is shown once the fragment is
                // detached.
                if (getActivity() != null) {
                    try {
                        ToastUtils.makeText(getActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
            } else if (!simpleLoading.isStart()) {
                // The simple frames are downloaded as a zip before they can be shown
                long[] sizeHolder = new long[2];
                com.bumptech.glide.c.a(
                        getContext().getApplicationContext(),
                        ShapeDownloadHelper.urls[0],
                        ShapeDownloadHelper.getSavePath(getContext().getApplicationContext()),
                        "ShapeFrame.zip",
                        ShapeDownloadHelper.checksums[0],
                        new callback.DownloadCallback(this , 21 , sizeHolder , false),
                        getActivity()
                );
            }
        }
    }

    /**
     * Mirror of the texture branch in onClick, reached from there once the frame shapes are
     * downloaded.
     */
    public final void showFrameTab() {
        try {
            // The texture tab's position is saved before its adapter is replaced.
            if (textureAdapter != null) {
                textureSelection = textureAdapter.selectedPosition;
            }
            // Sixteen frame thumbnails in numeric order, built once; position n maps to frame n+1.
            if (frameAdapter == null) {
                frameAdapter = new FrameAdapter(this);
                int[] resIds = new int[]{
                        R.drawable.shape_frame_01_thumb, R.drawable.shape_frame_02_thumb,
                        R.drawable.shape_frame_03_thumb, R.drawable.shape_frame_04_thumb,
                        R.drawable.shape_frame_05_thumb, R.drawable.shape_frame_06_thumb,
                        R.drawable.shape_frame_07_thumb, R.drawable.shape_frame_08_thumb,
                        R.drawable.shape_frame_09_thumb, R.drawable.shape_frame_10_thumb,
                        R.drawable.shape_frame_11_thumb, R.drawable.shape_frame_12_thumb,
                        R.drawable.shape_frame_13_thumb, R.drawable.shape_frame_14_thumb,
                        R.drawable.shape_frame_15_thumb, R.drawable.shape_frame_16_thumb
                };
                frameAdapter.resIds = resIds;
            }
            frameList.setLayoutManager(layoutManager);
            frameList.setAdapter(frameAdapter);
            // The view's category is switched to frames before the saved frame position is
            // applied.
            frameView.setCategory(ShapeBitmaps.frameCategory);
            selectFrame(frameSelection);
            activity.applyButton.setVisibility(View.VISIBLE);
            if (optionsPanel != null) {
                optionsPanel.setVisibility(View.GONE);
            }
            frameColorText.setBackgroundResource(R.drawable.item_tab_bg);
            frameSimpleText.setBackgroundResource(R.drawable.item_tab_select_bg);
            // Scrolls so the restored frame selection is visible.
            frameList.scrollToPosition(frameSelection);
            isTextureTab = false;
        } catch (Exception e) {

        }
    }

    /**
     * Scrolls the list to the chosen position. When a FrameView is attached, it applies that
     * position and turns touch back on, which enterEditMode turned off.
     */
    public final void selectFrame(int position) {
        scroll.ListScroller.scrollTo(frameList, position);
        if (frameView != null) {
            frameView.setOptimizationFrame(position);
            frameView.setIsCanTouchAble(true);
        }
    }

    /**
     * Entering frame mode: frameView is taken from the activity first, because fitBitmapToView and
     * selectFrame both use it. Any exception or OutOfMemoryError leaves frame mode again.
     */
    public final void enterEditMode() {
        try {
            frameView = activity.frameView;
            // The activity's mode is set to 8 here and returned to 0 by resetState.
            activity.mode = 8;
            // The main image is reset to the full main bitmap fitted to the screen and then
            // hidden, and the shape layout takes its place.
            activity.mainImage.setImageBitmap(activity.mainBitmap);
            activity.mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            activity.mainImage.setVisibility(View.GONE);
            activity.shapeLayout.setVisibility(View.VISIBLE);
            // Reads the main image's width and the screen height, so it runs after frameView is
            // taken, since it ends by calling frameView.setBitmap.
            fitBitmapToView();
            activity.applyButton.setVisibility(View.GONE);
            activity.toolView.setVisibility(View.GONE);
            // Touch stays off until selectFrame runs for the first tab.
            frameView.setIsCanTouchAble(false);
            if (seekBar != null) {
                // The seek bar starts at full progress each time the mode is entered.
                seekBar.setProgress(100);
            }
            if (optionsPanel != null) {
                optionsPanel.setVisibility(View.GONE);
            }
            if (panelHint != null) {
                panelHint.setVisibility(View.GONE);
            }
            // The bottom pager grows to match parent width and 100dp height for this mode;
            // resetState shrinks it back to 70dp.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.bottomPager.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = DensityUtils.dp2px(100.0F);
            activity.bottomPager.setLayoutParams(layoutParams);
            // Goes through the texture branch of onClick, which sets up the adapter, category,
            // selection and tab highlight.
            frameColorButton.performClick();
        } catch (Exception | OutOfMemoryError e2) {
            // resetState uses frameView on its first line, so it runs only if frameView was
            // obtained before the failure.
            if (frameView != null) {
                resetState();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The already-inflated root is returned unchanged on later calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_image_shape, container, false);
        }
        return rootView;
    }

    /**
     * Requires frameView and activity to be set. It returns the editor to mode 0 and pager page 0,
     * hides the frame views, and restores the main image.
     */
    public final void resetState() {
        frameView.selectedFrame = 0;
        activity.mode = 0;
        activity.bottomPager.setCurrentItem(0);
        frameView.setVisibility(View.GONE);
        activity.secondaryView.setVisibility(View.GONE);
        activity.titleText.setText("");
        // The main image is restored only if it is hidden. Its bitmap is reassigned only when it
        // still exists and is not recycled.
        if (activity.mainImage.getVisibility() == View.GONE) {
            if (!(activity.mainBitmap == null || activity.mainBitmap.isRecycled())) {
                activity.mainImage.setImageBitmap(activity.mainBitmap);
            }
            activity.mainImage.setVisibility(View.VISIBLE);
        }
        if (optionsPanel != null) {
            optionsPanel.setVisibility(View.GONE);
        }
        if (panelHint != null) {
            panelHint.setVisibility(View.GONE);
        }
        // Both tabs start at position 0 next time.
        if (frameAdapter != null) {
            // Clearing the adapters' own selection as well keeps them in step with the zeroed
            // fields below.
            frameAdapter.selectedPosition = 0;
        }
        if (textureAdapter != null) {
            textureAdapter.selectedPosition = 0;
        }
        frameSelection = 0;
        textureSelection = 0;
        // The bottom pager goes back to its 70dp height from before enterEditMode.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.bottomPager.getLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = DensityUtils.dp2px(70.0F);
        activity.bottomPager.setLayoutParams(layoutParams);
    }

    // Draws the image centred into a canvas the size of the preview area, then crops it to the drawn bounds
    public final void fitBitmapToView() {
        Bitmap b = activity.mainBitmap;
        // The target area is the main image view's width by the screen height minus 200dp.
        int w = activity.mainImage.getWidth();
        Display display = ((WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int h = metrics.heightPixels - DensityUtils.dp2px(200.0F);
        // When there is no main bitmap, frameView receives null.
        if (b != null) {
            // A w by h ARGB_8888 canvas; a zero or negative size makes createBitmap throw, and a
            // large one can throw OutOfMemoryError, both caught by enterEditMode.
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            float scale;
            int sz;
            float bw = (float) b.getWidth();
            float bh = (float) b.getHeight();
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            // For a portrait source, sz is the width the image would have at full height h, that
            // is round(h * bw / bh).
            if (bh > bw) {
                // If that width does not fit in w, the image is fitted to the width instead and
                // centred vertically. For example, bw=1000, bh=1500, w=1080, h=1720 gives sz=1147,
                // which is more than 1080, so scale=1.08, drawn height 1620, top 50 and bottom
                // 1670.
                if (Math.round((((float) h) * 1.0f) / ((bh * 1.0f) / (1.0f * bw))) > w) {
                    scale = ((((float) w) * 1.0f) / bw) * 1.0f;
                    if (((float) h) > bh) {
                        drawRect = new RectF(0.0f, ((((float) h) - (bh * scale)) / 2.0f), (float) w, (bh * scale) + ((((float) h) - (scale * bh)) / 2.0f));
                    } else {
                        drawRect = new RectF(0.0f, (((float) h) - (scale * bh)) / 2.0f, (float) w, (bh * scale) + ((((float) h) - (bh * scale)) / 2.0f));
                    }
                } else {
                    // Fits at full height and centres horizontally; bw=1000, bh=2000, w=1080,
                    // h=1720 gives sz=860, left (1080-860)/2=110 and right 970.
                    sz = Math.round((((float) h) * 1.0f) / ((bh * 1.0f) / (1.0f * bw)));
                    drawRect = new RectF((float) ((w - sz) / 2), 0.0f, (float) (((w - sz) / 2) + sz), (float) h);
                }
                canvas.drawBitmap(b, null, drawRect, paint);
            } else if (bh < bw) {
                // For a landscape source, the image is fitted to width w with height round(w * bh
                // / bw) and centred vertically; bw=4000, bh=3000, w=1080, h=1720 gives sz=810 and
                // top (1720-810)/2=455.
                sz = Math.round((((float) w) * 1.0f) / ((bw * 1.0f) / (1.0f * bh)));
                drawRect = new RectF(0.0f, (float) ((h - sz) / 2), (float) w, (float) (((h - sz) / 2) + sz));
                canvas.drawBitmap(b, null, drawRect, paint);
            } else {
                // For a square source, the side is the smaller of w and h and the image is centred
                // both ways, e.g. w=1080, h=1720 gives side 1080 and top margin (1720-1080)/2=320.
                sz = Math.min(w, h);
                drawRect = new RectF((float) ((w - sz) / 2), (float) ((h - sz) / 2), (float) (((w - sz) / 2) + sz), (float) (((h - sz) / 2) + sz));
                canvas.drawBitmap(b, null, drawRect, paint);
            }
            // Margins are cut away by cropping the canvas to drawRect, with its edges rounded to
            // whole pixels, so frameView receives only the drawn image area.
            b = DecorLoader.crop(bitmap, Math.round(drawRect.left), Math.round(drawRect.top), Math.round(drawRect.width()), Math.round(drawRect.height()), false);
        }
        frameView.setBitmap(b);
    }

    @Override
    public void onDestroyView() {
        // Drops every view reference, including both adapters, so the next onCreateView inflates a
        // new root and onClick rebuilds the adapters. The saved selection integers are kept.
        super.onDestroyView();

        if (rootView != null) {
            rootView = null;
        }
        if (frameList != null) {
            frameList = null;
        }
        if (frameColorButton != null) {
            frameColorButton = null;
        }
        if (frameSimpleButton != null) {
            frameSimpleButton = null;
        }
        if (layoutManager != null) {
            layoutManager = null;
        }
        if (simpleDownloadIcon != null) {
            simpleDownloadIcon = null;
        }
        if (simpleLoading != null) {
            simpleLoading = null;
        }
        if (frameColorText != null) {
            frameColorText = null;
        }
        if (frameSimpleText != null) {
            frameSimpleText = null;
        }
        if (frameAdapter != null) {
            frameAdapter = null;
        }
        if (textureAdapter != null) {
            textureAdapter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the frame view when the fragment comes back to the foreground.
        if (frameView != null) {
            frameView.invalidate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each of the view's three bitmaps is recycled only if not already recycled. Each is
        // inside its own try, so a failure on one does not stop the others.
        if (frameView != null) {
            if (frameView.overlayBitmap != null) {
                try {
                    if (!frameView.overlayBitmap.isRecycled()) {
                        frameView.overlayBitmap.recycle();
                    }
                } catch (Exception e) {

                }
            }
            if (frameView.sourceBitmap != null) {
                try {
                    if (!frameView.sourceBitmap.isRecycled()) {
                        frameView.sourceBitmap.recycle();
                    }
                } catch (Exception e) {

                }
            }
            if (frameView.cacheBitmap != null) {
                try {
                    if (!frameView.cacheBitmap.isRecycled()) {
                        frameView.cacheBitmap.recycle();
                    }
                } catch (Exception e) {

                }
            }
            // The six shape parts are recycled through ShapeBitmaps before the holder is dropped.
            if (frameView.shapeBitmaps != null) {
                ShapeBitmaps.recycle(frameView.shapeBitmaps.topPart);
                ShapeBitmaps.recycle(frameView.shapeBitmaps.bottomPart);
                ShapeBitmaps.recycle(frameView.shapeBitmaps.leftPart);
                ShapeBitmaps.recycle(frameView.shapeBitmaps.rightPart);
                ShapeBitmaps.recycle(frameView.shapeBitmaps.centerPart);
                ShapeBitmaps.recycle(frameView.shapeBitmaps.texturePart);
                frameView.shapeBitmaps = null;
            }
            frameView.listener = null;
            // The canvas is detached from its bitmap before its reference is cleared.
            if (frameView.canvas != null) {
                frameView.canvas.setBitmap(null);
                frameView.canvas = null;
            }
            frameView.framePaint = null;
            frameView.bitmapPaint = null;
            frameView.frameRect = null;
            frameView.bitmapRect = null;
            frameView.frameMatrix = null;
            frameView.touchMatrix = null;
            frameView.savedMatrix = null;
            frameView.startPoint = null;
            frameView.midPoint = null;
            frameView = null;
        }
        // Each adapter's reference back to this fragment is cleared before the adapter itself is
        // dropped.
        if (frameAdapter != null) {
            frameAdapter.fragment = null;
            frameAdapter = null;
        }
        if (textureAdapter != null) {
            textureAdapter.fragment = null;
            textureAdapter = null;
        }
        if (asyncTask != null) {
            // cancel(true) also interrupts the task if it is already running.
            asyncTask.cancel(true);
            asyncTask = null;
        }
        rootView = null;
    }
}
