/*
 * Runs the shape and texture frame panel of EditImageActivity, working on the activity's own
 * views, FrameView and mode field. changeEditMode puts the activity in mode 8, hides the main
 * image, and draws the main bitmap centred in a view-sized canvas through fitImageFrame2View. The
 * cropped result goes to FrameView, and further work is posted 800 ms later. Two thumbnail
 * adapters take turns on one RecyclerView and layout manager; each tab stores the other tab's
 * selection before it swaps the adapter, spacing decoration and FrameView category. setPrevious
 * undoes mode 8 and resets both selections. The shape tab opens only when the shape resources are
 * on the device; otherwise it shows a download dialog or a no-network toast.
 */
package app.crop;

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

import com.base.common.helper.SpeedLinearLayoutManager;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.FrameView;
import com.progress.loading.rotate.RotateLoading;

import app.action.BackgroundImageTask;
import app.adapter.ThumbAdapter;
import app.asynctask.UiActionTask;
import app.background.ShapeResources;
import app.core.BitmapCropper;
import app.core.DensityUtils;
import app.core.RecyclerScroller;
import app.decor.SpaceItemDecoration;
import app.download.DownloadCallback;
import app.frame.FrameCategory;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType;
import app.support.DownloadDialogs;
import app.window.ToastUtils;
import touch.TouchDispatcher;

public class ShapeFrameFragment extends LifecycleFragment implements View.OnClickListener {
    /**
     * The rectangle, in view pixels, that fitImageFrame2View last drew the main bitmap into; the
     * same rounded bounds are used to crop that drawing back out.
     */
    public RectF rectF;
    public View rootView;
    public RecyclerView rv;
    public FrameLayout frameLayColor;
    public FrameLayout frameLaySimple;
    public SpeedLinearLayoutManager manager;
    public RotateLoading loading;
    public ImageView ivDownload;
    public FrameView frameView;

    public EditImageActivity activity;

    public ThumbAdapter shapeAdapter;
    public ThumbAdapter textureAdapter;

    public BackgroundImageTask downloadTask;

    public TextView frameColorText;
    public TextView frameSimpleText;

    /**
     * True after the texture tab was shown through onClick, false after changeShapeFrame;
     * setPrevious does not reset it.
     */
    public boolean isTextureSelected = false;
    /**
     * Each tab's remembered position. It is saved from the adapter when leaving that tab and
     * passed to go2Frame when returning, so switching tabs keeps both selections.
     */
    public int textureSelectedIndex;
    public int shapeSelectedIndex;
    public LinearLayout layoutFrameBottom;
    public FrameLayout layoutTouchShapeFrame;
    public TextView tvTipsFrame;
    public SeekBar seekBarFrame;

    /**
     * Leaves frame editing: it puts the activity back in mode 0, hides the frame panel and
     * controls, shows the main image again and resets both tab selections to the first thumbnail.
     * It dereferences frameView first, so frameView must already be set.
     */
    public final void setPrevious() {
        //恢复形状底部view显示
        frameView.currentFrame = 0;
        activity.mode = 0;
        activity.bottomGallery.setCurrentItem(0);
        frameView.setVisibility(View.GONE);
        activity.operationBar.setVisibility(View.GONE);
        activity.titleText.setText("");//标题

        // changeEditMode hides the main image, so it is refilled and shown only in that case; a
        // recycled mainBitmap is skipped because drawing it would throw.
        if (activity.mainImage.getVisibility() == View.GONE) {
            Bitmap bitmap = activity.mainBitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                activity.mainImage.setImageBitmap(activity.mainBitmap);
            }
            activity.mainImage.setVisibility(View.VISIBLE);
        }

        if (layoutFrameBottom != null) {
            layoutFrameBottom.setVisibility(View.GONE);
        }
        if (tvTipsFrame != null) {
            tvTipsFrame.setVisibility(View.GONE);
        }

        // Both the adapters' highlighted positions and the remembered indexes go back to 0, so the
        // next entry into frame editing starts at the first thumbnail of each tab.
        if (shapeAdapter != null) {
            shapeAdapter.selectedIndex = 0;
        }
        if (textureAdapter != null) {
            textureAdapter.selectedIndex = 0;
        }
        shapeSelectedIndex = 0;
        textureSelectedIndex = 0;

        // Gives the gallery back its 70 dp height after changeEditMode grew it to 104 dp. The cast
        // requires the gallery to sit in a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.bottomGallery.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dp2px(70f);
        activity.bottomGallery.setLayoutParams(params);
    }

    /**
     * 根据屏幕宽高,适配图片
     */
    public final void fitImageFrame2View() {
        Bitmap image = activity.mainBitmap;
        // The target area is the main image's current width by the screen height minus 200 dp; for
        // example, a 1080-pixel-wide image view on a 2000-pixel screen with density 3 gives 1080
        // by 1400.
        int viewWidth = activity.mainImage.getWidth();
        // "window" is the value of Context.WINDOW_SERVICE.
        Display display = ((WindowManager) getContext().getApplicationContext().getSystemService("window"))
                .getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int viewHeight = metrics.heightPixels - DensityUtils.dp2px(200f);

        // With no main bitmap, FrameView receives null through the shared setBitmap call at the
        // end.
        if (image != null) {
            // Bitmap.createBitmap throws if either size is zero or less, for example before the
            // image view has been laid out; changeEditMode catches this along with
            // OutOfMemoryError.
            Bitmap newBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            float width = image.getWidth();
            float height = image.getHeight();
            Canvas canvas = new Canvas(newBitmap);

            Paint paint = new Paint();
            paint.setFilterBitmap(true);

            int newHeight, newWidth;
            // Portrait: it first tries to fill the full height. newWidth equals viewHeight divided
            // by the height-to-width ratio; a 1000x2000 image in 1080x1800 gives 900, so the rect
            // is (90, 0, 990, 1800).
            if (height > width) {
                newWidth = Math.round(viewHeight * 1f / (height * 1f / width * 1f));
                if (newWidth > viewWidth) {
                    // The height-filled width would overflow, so it fits the width instead and
                    // centres vertically. A 1000x1200 image in 1080x1800 gives a scale of 1.08 and
                    // a height of 1296, so the rect is (0, 252, 1080, 1548).
                    float scale = viewWidth * 1f / width * 1f;
                    if (viewHeight > height) {
                        float scaledHeight = height * scale;
                        rectF = new RectF(0, (viewHeight - scaledHeight) / 2f, viewWidth, scaledHeight + (viewHeight - scaledHeight) / 2f);
                    } else {
                        float scaledHeight = height * scale;
                        rectF = new RectF(0, (viewHeight - scaledHeight) / 2f, viewWidth, scaledHeight + (viewHeight - scaledHeight) / 2f);
                    }
                } else {
                    // The left offset is an int division before widening, so an odd leftover width
                    // drops half a pixel on the left.
                    rectF = new RectF((viewWidth - newWidth) / 2, 0, (viewWidth - newWidth) / 2 + newWidth, viewHeight);
                }
                canvas.drawBitmap(image, null, rectF, paint);
            } else if (height < width) {
                newWidth = viewWidth;
                newHeight = Math.round(newWidth * 1f / (width * 1f / height * 1f));
                rectF = new RectF(0, (viewHeight - newHeight) / 2, newWidth, (viewHeight - newHeight) / 2 + newHeight);
                canvas.drawBitmap(image, null, rectF, paint);
            } else {
                // Square image: the side is the smaller of the view width and height, centred both
                // ways.
                newHeight = Math.min(viewWidth, viewHeight);
                newWidth = newHeight;
                rectF = new RectF((viewWidth - newWidth) / 2, (viewHeight - newHeight) / 2, (viewWidth - newWidth) / 2 + newWidth, (viewHeight - newHeight) / 2 + newHeight);
                canvas.drawBitmap(image, null, rectF, paint);
            }

            // Cuts the drawn area back out of the view-sized canvas, so FrameView gets just the
            // scaled image without the empty margins around it; rectF keeps its position for other
            // code.
            image = BitmapCropper.crop(newBitmap,
                    Math.round(rectF.left),
                    Math.round(rectF.top),
                    Math.round(rectF.width()),
                    Math.round(rectF.height()),
                    false);
        }

        // frameView must already be set; changeEditMode assigns it from the activity before
        // calling here.
        frameView.setBitmap(image);
    }

    /**
     * Enters frame editing. Any failure, including running out of memory for the view-sized
     * bitmap, drops the remaining steps and leaves frame editing again.
     */
    public final void changeEditMode() {
        try {
            // Taken from the activity first, because fitImageFrame2View and the catch block's
            // setPrevious both dereference it.
            frameView = activity.frameView;
            activity.mode = 8;
            activity.mainImage.setImageBitmap(activity.mainBitmap);
            activity.mainImage.setDisplayType(DisplayType.FIT_TO_SCREEN);
            // Hidden here and shown again by setPrevious; the bitmap and FIT_TO_SCREEN display
            // type set just before are what the image shows when it comes back.
            activity.mainImage.setVisibility(View.GONE);
            activity.framePanel.setVisibility(View.VISIBLE);

            fitImageFrame2View();

            activity.frameListLayout.setVisibility(View.GONE);
            activity.bannerLayout.setVisibility(View.GONE);

            // Touch stays off until a frame is chosen; go2Frame turns it back on.
            frameView.setIsCanTouchAble(false);

            if (seekBarFrame != null) {
                seekBarFrame.setProgress(100);
            }

            if (layoutFrameBottom != null) {
                layoutFrameBottom.setVisibility(View.GONE);
            }
            if (tvTipsFrame != null) {
                tvTipsFrame.setVisibility(View.GONE);
            }

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.bottomGallery.getLayoutParams();
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            // The gallery grows to 104 dp while frame editing is active; setPrevious shrinks it
            // back to 70 dp.
            params.height = DensityUtils.dp2px(104f);
            activity.bottomGallery.setLayoutParams(params);

            if (activity.loadingView != null) {
                activity.loadingView.setVisibility(View.VISIBLE);
                activity.loadingView.start();
            }

            // The remaining work is handed to UiActionTask with code 22 and this fragment. It runs
            // 800 ms later on the decor view's queue, after the loading view has been started.
            activity.getWindow().getDecorView().postDelayed(new UiActionTask(22, this), 800);
        } catch (Exception | OutOfMemoryError localException) {
            // Rollback happens only if frameView was obtained, since setPrevious writes to it on
            // its first line.
            if (frameView != null) {
                setPrevious();
            }
        }
    }

    /**
     * Scrolls the list to pos, applies frame pos in FrameView and enables touch on it; with no
     * frameView only the scroll happens.
     */
    public final void go2Frame(int pos) {
        RecyclerScroller.scrollTo(rv, pos);
        if (frameView != null) {
            frameView.setOptimizationFrame(pos);
            frameView.setIsCanTouchAble(true);
        }
    }

    /**
     * 切换形状
     */
    public final void changeShapeFrame() {
        try {
            if (textureAdapter != null) {
                textureSelectedIndex = textureAdapter.selectedIndex;
            }

            if (shapeAdapter == null) {
                shapeAdapter = new ThumbAdapter(this, 0);
                shapeAdapter.thumbIds = new int[]{
                        R.drawable.shape_frame_01_thumb,
                        R.drawable.shape_frame_02_thumb,
                        R.drawable.shape_frame_03_thumb,
                        R.drawable.shape_frame_04_thumb,
                        R.drawable.shape_frame_05_thumb,
                        R.drawable.shape_frame_06_thumb,
                        R.drawable.shape_frame_07_thumb,
                        R.drawable.shape_frame_08_thumb,
                        R.drawable.shape_frame_09_thumb,
                        R.drawable.shape_frame_10_thumb,
                        R.drawable.shape_frame_11_thumb,
                        R.drawable.shape_frame_12_thumb,
                        R.drawable.shape_frame_13_thumb,
                        R.drawable.shape_frame_14_thumb,
                        R.drawable.shape_frame_15_thumb,
                        R.drawable.shape_frame_16_thumb
                };
            }
            rv.setLayoutManager(manager);

            // Every decoration is removed before one is added, because RecyclerView stacks
            // decorations and each tab switch would otherwise add more spacing.
            while (rv.getItemDecorationCount() > 0) {
                rv.removeItemDecorationAt(0);
            }
            rv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(15f), 0));
            rv.setAdapter(shapeAdapter);
            //设置边框
            frameView.setCategory(FrameCategory.SHAPE);
            //跳转到形状
            go2Frame(shapeSelectedIndex);

            activity.frameListLayout.setVisibility(View.VISIBLE);
            if (layoutFrameBottom != null) {
                layoutFrameBottom.setVisibility(View.GONE);
            }

            // The background swap marks the shape tab as selected; onClick does the opposite for
            // the texture tab.
            frameColorText.setBackgroundResource(R.drawable.item_tab_bg);
            frameSimpleText.setBackgroundResource(R.drawable.item_tab_select_bg);

            // Scrolls to the same stored position a second time, after the list was made visible.
            rv.scrollToPosition(shapeSelectedIndex);
            isTextureSelected = false;
        } catch (Exception localException) {
        }
    }

    @Override
    public final void d0(Bundle savedInstanceState) {
        M = true;
        try {
            layoutFrameBottom = activity.frameBottomLayout;
            layoutTouchShapeFrame = activity.touchShapeFrameLayout;
            tvTipsFrame = activity.frameTipsText;
            seekBarFrame = activity.frameSeekBar;

            frameColorText = rootView.findViewById(R.id.frame_color_text);
            frameSimpleText = rootView.findViewById(R.id.frame_simple_text);
            frameLayColor = rootView.findViewById(R.id.frame_color);
            frameLaySimple = rootView.findViewById(R.id.frame_simple);
            loading = rootView.findViewById(R.id.loading_simple);
            ivDownload = rootView.findViewById(R.id.download_simple);

            frameLayColor.setOnClickListener(this);
            frameLaySimple.setOnClickListener(this);

            rv = rootView.findViewById(R.id.frame_list);
            manager = new SpeedLinearLayoutManager(getContext(), SpeedLinearLayoutManager.HORIZONTAL);
            // This initial spacing decoration is removed and replaced each time a tab is switched.
            rv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(15f), 0));

            // The download icon is hidden once the shape resources are already on the device.
            if (ShapeResources.isFrameReady(getContext().getApplicationContext())) {
                ivDownload.setVisibility(View.GONE);
            }

            // Progress changes go to SeekBarListener with code 0; changeEditMode sets the bar to
            // 100 on each entry.
            seekBarFrame.setOnSeekBarChangeListener(new SeekBarListener(0, this));
            //TouchDispatcher图片区域触摸事件分发器
            layoutTouchShapeFrame.setOnTouchListener(new TouchDispatcher(4, this));
        } catch (Exception localException) {

        }
    }

    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated only once and the same view is returned afterwards; i0 and j0
        // clear rootView, so the next call inflates a new one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_image_shape, container, false);
        }
        return rootView;
    }

    @Override
    public final void i0() {
        // Releases frame resources. It recycles FrameView's three bitmaps and the six bitmaps of
        // its frame category, then clears its drawing objects. It detaches the adapters' callbacks
        // and cancels any running download. FrameView belongs to the activity, so changeEditMode
        // reads it again from there on the next entry.
        M = true;
        if (frameView != null) {
            Bitmap localBitmap = frameView.sourceBitmap;
            if (localBitmap != null) {
                try {
                    // Each recycle has its own guard and try block, so one failure does not stop
                    // the remaining bitmaps from being released.
                    if (!localBitmap.isRecycled()) {
                        localBitmap.recycle();
                    }
                } catch (Exception localException) {
                }
            }
            localBitmap = frameView.maskBitmap;
            if (localBitmap != null) {
                try {
                    if (!localBitmap.isRecycled()) {
                        localBitmap.recycle();
                    }
                } catch (Exception localException) {
                }
            }
            localBitmap = frameView.resultBitmap;
            if (localBitmap != null) {
                try {
                    if (!localBitmap.isRecycled()) {
                        localBitmap.recycle();
                    }
                } catch (Exception localException) {
                }
            }
            if (frameView.frameCategory != null) {
                FrameCategory.recycleBitmap(frameView.frameCategory.maskBitmap);
                FrameCategory.recycleBitmap(frameView.frameCategory.shapeBitmap);
                FrameCategory.recycleBitmap(frameView.frameCategory.textureBitmap);
                FrameCategory.recycleBitmap(frameView.frameCategory.frameBitmap);
                FrameCategory.recycleBitmap(frameView.frameCategory.scaledBitmap);
                FrameCategory.recycleBitmap(frameView.frameCategory.sourceBitmap);
                frameView.frameCategory = null;
            }
            frameView.framePaint = null;
            if (frameView.canvas != null) {
                // The canvas is detached from its bitmap before being dropped, since that bitmap
                // may already have been recycled above.
                frameView.canvas.setBitmap(null);
                frameView.canvas = null;
            }

            frameView.matrix = null;
            frameView.srcRect = null;
            frameView.dstRect = null;
            frameView.clipRect = null;
            frameView.shapePath = null;
            frameView.maskPaint = null;
            frameView.bitmapPaint = null;
            frameView.shader = null;
            frameView.touchPoint = null;
            frameView = null;
        }

        if (shapeAdapter != null) {
            shapeAdapter.callback = null;
            shapeAdapter = null;
        }

        if (textureAdapter != null) {
            textureAdapter.callback = null;
            textureAdapter = null;
        }

        if (downloadTask != null) {
            downloadTask.cancel(true);
            downloadTask = null;
        }
        rootView = null;
    }

    @Override
    public final void j0() {
        M = true;
        if (rootView != null) {
            rootView = null;
        }
        if (rv != null) {
            rv = null;
        }
        if (frameLayColor != null) {
            frameLayColor = null;
        }
        if (frameLaySimple != null) {
            frameLaySimple = null;
        }

        if (manager != null) {
            manager = null;
        }
        if (ivDownload != null) {
            ivDownload = null;
        }
        if (loading != null) {
            loading = null;
        }
        if (frameColorText != null) {
            frameColorText = null;
        }
        if (frameSimpleText != null) {
            frameSimpleText = null;
        }
        if (shapeAdapter != null) {
            shapeAdapter = null;
        }
        if (textureAdapter != null) {
            textureAdapter = null;
        }
    }

    @Override
    public final void o0() {
        // Redraws FrameView, if one is attached.
        M = true;
        if (frameView != null) {
            frameView.invalidate();
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.frame_color) {
            try {
                // Stores the shape selection before the list is handed to the texture adapter, so
                // changeShapeFrame can restore it later.
                if (shapeAdapter != null) {
                    shapeSelectedIndex = shapeAdapter.selectedIndex;
                }

                if (textureAdapter == null) {
                    // The texture adapter is type 1 and holds 26 thumbnails in the listed order;
                    // positions passed to go2Frame index into this order.
                    textureAdapter = new ThumbAdapter(this, 1);
                    textureAdapter.thumbIds = new int[]{R.drawable.shape_texture_07_thumb, R.drawable.shape_texture_08_thumb, R.drawable.shape_texture_09_thumb, R.drawable.shape_texture_10_thumb, R.drawable.shape_texture_11_thumb, R.drawable.shape_texture_12_thumb, R.drawable.shape_texture_13_thumb, R.drawable.shape_texture_14_thumb, R.drawable.shape_texture_15_thumb, R.drawable.shape_texture_16_thumb, R.drawable.shape_texture_17_thumb, R.drawable.shape_texture_18_thumb, R.drawable.shape_texture_19_thumb, R.drawable.shape_texture_20_thumb, R.drawable.shape_texture_21_thumb, R.drawable.shape_texture_22_thumb, R.drawable.shape_texture_23_thumb, R.drawable.shape_texture_24_thumb, R.drawable.shape_texture_25_thumb, R.drawable.shape_texture_26_thumb, R.drawable.shape_texture_01_thumb, R.drawable.shape_texture_02_thumb, R.drawable.shape_texture_03_thumb, R.drawable.shape_texture_04_thumb, R.drawable.shape_texture_05_thumb, R.drawable.shape_texture_06_thumb};
                }
                rv.setLayoutManager(manager);

                while (rv.getItemDecorationCount() > 0) {
                    rv.removeItemDecorationAt(0);
                }
                rv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(15f), 0));
                rv.setAdapter(textureAdapter);
                frameView.setCategory(FrameCategory.TEXTURE);
                go2Frame(textureSelectedIndex);

                activity.frameListLayout.setVisibility(View.VISIBLE);
                if (layoutFrameBottom != null) {
                    layoutFrameBottom.setVisibility(View.GONE);
                }

                frameColorText.setBackgroundResource(R.drawable.item_tab_select_bg);
                frameSimpleText.setBackgroundResource(R.drawable.item_tab_bg);

                rv.scrollToPosition(textureSelectedIndex);
                isTextureSelected = true;
            } catch (Exception localException) {
            }
        } else if (view.getId() == R.id.frame_simple) {

            if (ShapeResources.isFrameReady(getContext().getApplicationContext())) {
                changeShapeFrame();
            } else {
                if (!ConfigUtils.isNetworkAvailable(getContext().getApplicationContext())) {
                    // requireActivity throws IllegalStateException instead of returning null when
                    // the fragment is detached.
                    if (requireActivity() == null) {
                        return;
                    }

                    try {
                        ToastUtils.makeText(requireActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                    } catch (Exception localException) {
                    }
                } else if (!loading.isStart()) {
                    // A two-slot array handed to DownloadCallback together with this fragment; the
                    // dialog saves ShapeFrame.zip into the path from ShapeResources.getFramePath.
                    final long[] lastTime = new long[2];

                    DownloadDialogs.showThemeDownloadDialog(getContext().getApplicationContext(),
                            ShapeResources.urls[0],
                            ShapeResources.getFramePath(getContext().getApplicationContext()),
                            "ShapeFrame.zip",
                            ShapeResources.fileNames[0],
                            new DownloadCallback(this, lastTime, 7, false),
                            requireActivity());
                }
            }
        }
    }

}
