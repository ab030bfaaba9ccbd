/*
 * Applies four live colour adjustments (contrast, saturation, brightness and tone) to the
 * activity's ColorMatrixImageView, all driven by one shared seek bar. Tapping one of the four
 * buttons selects that adjustment, moves the seek bar to its stored position and recomputes its
 * value. Dragging maps the 0–100 position into that adjustment's range and rebuilds its matrix.
 * applyColorMatrix keeps one ColorMatrix per adjustment and multiplies all four into
 * combinedMatrix, so a change made earlier survives switching to another adjustment. resetAll
 * returns every adjustment to identity and hides the adjust UI, and showOriginalImage sets
 * activity.mode to 9 and redisplays mainBitmap.
 */
package app.crop;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.blur.ClickDispatcher;
import app.core.DensityUtils;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.ColorMatrixImageView;
import touch.TouchDispatcher;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType;

/**
 * The seek bar, progress label, panel, touch layer and image view are owned by activity and
 * fetched in d0, while the four buttons with their icons and labels come from rootView. activity
 * must be assigned before d0 runs, or none of them is wired.
 */
public class AdjustFragment extends LifecycleFragment implements
        SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    public EditImageActivity activity;

    public View rootView;
    public ColorMatrixImageView imageView;

    /**
     * Each adjustment keeps its own matrix, created lazily by applyColorMatrix and rebuilt only
     * while that adjustment is selected, so earlier values persist until resetAll resets them.
     */
    public ColorMatrix contrastMatrix;
    public ColorMatrix saturationMatrix;
    public ColorMatrix toneMatrix;
    public ColorMatrix brightnessMatrix;

    /**
     * Product of the four matrices. It is reset to identity and rebuilt on every applyColorMatrix
     * call, then handed to imageView as a filter.
     */
    public ColorMatrix combinedMatrix;

    /**
     * Set up in d0 with anti-aliasing, dithering and bitmap filtering.
     */
    public Paint paint;

    // Progress 16 - 200
    public float contrastProgress = 100;
    // Progress 0 - 200
    public float saturationProgress = 100;
    // Progress -50 - 50
    public float brightnessProgress = 0;
    // Progress -20 - 20
    public float toneProgress = 0;

    // 亮度数值
    public float brightnessValue = 0;
    // 对比度数值
    public float contrastValue = 0;
    // 饱和度数值
    public float saturationValue = 0;
    // 色阶数值
    public float toneValue = 0;


    public LinearLayout contrastButton, saturationButton,
            brightnessButton, toneButton;
    public ImageView contrastImage, saturationImage, brightnessImage, toneImage;
    public TextView contrastText, saturationText, brightnessText, toneText;

    public LinearLayout adjustPanel;
    public FrameLayout touchArea;
    public TextView progressText;
    public SeekBar seekBar;

    /**
     * 取消调整
     */
    public final void resetAll() {
        // The whole reset runs inside a catch-all, so an exception from any step ends it silently
        // at that step and leaves the later steps undone.
        try {
            if (activity == null) {
                return;
            }
            activity.mode = 0;
            activity.bottomPager.setCurrentItem(0);
            activity.mainImage.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            imageView.setColorMatrixColorFilter(null);
            activity.actionLayout.setVisibility(View.GONE);
            activity.titleText.setText("");
            adjustPanel.setVisibility(View.GONE);
            contrastImage.setImageResource(R.drawable.adjust_contrast_icon);
            contrastText.setTextColor(Color.WHITE);
            saturationImage.setImageResource(R.drawable.adjust_saturation_icon);
            saturationText.setTextColor(Color.WHITE);
            brightnessImage
                    .setImageResource(R.drawable.adjust_brightness_icon);
            brightnessText.setTextColor(Color.WHITE);
            toneImage.setImageResource(R.drawable.adjust_tone_icon);
            toneText.setTextColor(Color.WHITE);
            // 关闭底部栏
            activity.bottomBar.setVisibility(View.GONE);
            if (progressText != null) {
                progressText.setVisibility(View.GONE);
                // Drops any hide still pending from onStopTrackingTouch, because the label is
                // hidden here already.
                progressText.removeCallbacks(runnable);
            }
            // These values map both to identity matrices and to the seek bar midpoint used by
            // onClick, e.g. contrast 100 / 200 * 100 = 50 and tone (0 + 20) / 40 * 100 = 50.
            contrastProgress = 100;
            saturationProgress = 100;
            brightnessProgress = 0;
            toneProgress = 0;

            if (toneMatrix != null) toneMatrix.reset();
            if (saturationMatrix != null) saturationMatrix.reset();
            if (brightnessMatrix != null) brightnessMatrix.reset();
            if (contrastMatrix != null) contrastMatrix.reset();
            // combinedMatrix is null only before the first applyColorMatrix call. Once reset, it
            // is the identity, so the installed filter leaves the image unchanged.
            if (combinedMatrix != null) {
                combinedMatrix.reset();
                imageView.setColorMatrixColorFilter(new ColorMatrixColorFilter(
                        combinedMatrix));
            }

            activity.overlayImage.setVisibility(View.GONE);
            activity.optionBar.setVisibility(View.GONE);
        } catch (Exception e) {

        }

    }


    /**
     * 设置颜色矩阵
     */
    public final void applyColorMatrix() {
        // A new ColorMatrix starts as identity, so an adjustment that was never selected
        // contributes nothing to the product.
        if (combinedMatrix == null) {
            combinedMatrix = new ColorMatrix();
        }
        if (toneMatrix == null) {
            toneMatrix = new ColorMatrix();
        }
        if (brightnessMatrix == null) {
            brightnessMatrix = new ColorMatrix();
        }
        if (saturationMatrix == null) {
            saturationMatrix = new ColorMatrix();
        }
        if (contrastMatrix == null) {
            contrastMatrix = new ColorMatrix();
        }

        // Scales R, G and B by c and adds 128 * (1 - c), which keeps mid-grey 128 fixed. With c =
        // 2, lum = -128, so 128 stays 128 and 200 becomes 272, clamped to 255. With c = 1, lum = 0
        // and the matrix is identity.
        if (contrastSelected) {
            float lum = 128 * (1 - contrastValue);
            contrastMatrix.set(new float[]{
                    contrastValue, 0, 0, 0,
                    lum,
                    0, contrastValue, 0, 0,
                    lum,
                    0, 0, contrastValue, 0,
                    lum,
                    0, 0, 0, 1, 0,
            });
        } else if (saturationSelected) {
            saturationMatrix.reset();
            // setSaturation(1) is identity and setSaturation(0) gives greyscale. For example, seek
            // bar 25 gives progress 50 and value 0.5, which halves saturation.
            saturationMatrix.setSaturation(saturationValue);
        } else if (brightnessSelected) {
            brightnessMatrix.reset();
            // Adds brightnessValue to each colour channel on the 0–255 scale. For example, seek
            // bar 80 gives progress 30, adding 30 to R, G and B.
            brightnessMatrix.set(new float[]{
                    1, 0, 0, 0,
                    brightnessValue,
                    0, 1, 0, 0,
                    brightnessValue,
                    0, 0, 1, 0,
                    brightnessValue,
                    0, 0, 0, 1, 0,
            });
        } else if (toneSelected) {
            toneMatrix.reset();
            // A positive tone adds toneValue to red only, and a negative tone adds its magnitude
            // to green only. Zero takes the else branch and gives identity. For example, seek bar
            // 100 gives tone 20 (red +20), and seek bar 0 gives tone -20 (green +20).
            if (toneValue > 0) {

                toneMatrix.set(new float[]{
                        1, 0, 0, 0,
                        toneValue,
                        0, 1, 0, 0,
                        0,
                        0, 0, 1, 0,
                        0,
                        0, 0, 0, 1, 0,
                });
            } else {
                // Flips the field itself, so toneValue holds the magnitude after this call.
                // onClick and onProgressChanged copy toneProgress back into it before each later
                // rebuild, so the sign they pass is the one used.
                toneValue = -toneValue;
                toneMatrix.set(new float[]{
                        1, 0, 0, 0,
                        0,
                        0, 1, 0, 0,
                        toneValue,
                        0, 0, 1, 0,
                        0,
                        0, 0, 0, 1, 0,
                });
            }

        }

        // The reset comes first so the product is rebuilt from identity instead of accumulating
        // across calls. postConcat applies its argument after the current matrix, so pixels pass
        // through tone, then saturation, then brightness, then contrast. The order matters:
        // contrast, applied last, also scales any brightness offset added before it.
        combinedMatrix.reset();
        combinedMatrix.postConcat(toneMatrix);
        combinedMatrix.postConcat(saturationMatrix);
        combinedMatrix.postConcat(brightnessMatrix);
        combinedMatrix.postConcat(contrastMatrix);
        // 设置颜色矩阵滤镜
        imageView.setColorMatrixColorFilter(new ColorMatrixColorFilter(
                combinedMatrix));
    }

    /**
     * 亮度
     */
    public boolean brightnessSelected = false;
    /**
     * 饱和度
     */
    public boolean saturationSelected = false;
    /**
     * 对比度
     */
    public boolean contrastSelected = false;

    /**
     * 色调
     */
    public boolean toneSelected = false;

    @Override
    public final void d0(Bundle arg0) {
        // marks the lifecycle call as handled
        M = true;
        // Does nothing unless activity was assigned first. rootView must already be inflated by
        // h0, because every button lookup dereferences it.
        if (activity != null) {
            imageView = activity.colorMatrixImage;
            progressText = activity.progressText;
            contrastButton = rootView
                    .findViewById(R.id.adjust_contrast);
            saturationButton = rootView
                    .findViewById(R.id.adjust_saturation);
            brightnessButton = rootView
                    .findViewById(R.id.adjust_brightness);
            toneButton = rootView
                    .findViewById(R.id.adjust_tone);
            contrastImage = rootView
                    .findViewById(R.id.contrast_image);
            saturationImage = rootView
                    .findViewById(R.id.saturation_image);
            brightnessImage = rootView
                    .findViewById(R.id.brightness_image);
            toneImage = rootView.findViewById(R.id.tone_image);
            contrastText = rootView
                    .findViewById(R.id.contrast_text);
            saturationText = rootView
                    .findViewById(R.id.saturation_text);
            brightnessText = rootView
                    .findViewById(R.id.brightness_text);
            toneText = rootView.findViewById(R.id.tone_text);
            contrastButton.setOnClickListener(this);
            saturationButton.setOnClickListener(this);
            brightnessButton.setOnClickListener(this);
            toneButton.setOnClickListener(this);

            // These views belong to the activity, so the listeners set here replace any listeners
            // set on them earlier.
            adjustPanel = activity.adjustPanel;
            touchArea = activity.adjustTouchLayer;
            View panelButton = activity.adjustPanelButton;
            seekBar = activity.adjustSeekBar;
            panelButton.setOnClickListener(new ClickDispatcher(6, this));
            touchArea.setOnTouchListener(new TouchDispatcher(1, this));
            seekBar.setOnSeekBarChangeListener(this);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
        }
    }




    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container) {
        // Inflates only once and returns the cached view until j0 clears it. With a null parent,
        // the layout root gets no parent-generated layout params.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_image_colormatrix,
                    null);
        }
        return rootView;
    }

    @Override
    public final void j0() {
        // marks the lifecycle call as handled
        M = true;
        // Only views looked up in rootView are cleared; the activity-owned views stored in d0 stay
        // referenced. Once rootView is null, the next h0 call inflates a fresh layout.
        if (rootView != null)
            rootView = null;
        if (brightnessButton != null)
            brightnessButton = null;
        if (contrastButton != null)
            contrastButton = null;
        if (saturationButton != null)
            saturationButton = null;
        if (toneButton != null)
            toneButton = null;
        if (brightnessImage != null)
            brightnessImage = null;
        if (contrastImage != null)
            contrastImage = null;
        if (saturationImage != null)
            saturationImage = null;
        if (toneImage != null)
            toneImage = null;
        if (brightnessText != null)
            brightnessText = null;
        if (contrastText != null)
            contrastText = null;
        if (saturationText != null)
            saturationText = null;
        if (toneText != null)
            toneText = null;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // setProgress calls made from onClick arrive with fromUser false and skip this branch.
        // That is why onClick recomputes the value and calls applyColorMatrix itself.
        if (fromUser) {
            if (progressText != null) {
                // Cancels a hide left pending from an earlier drag, so the label stays up during a
                // new drag.
                progressText.removeCallbacks(runnable);
                progressText.setVisibility(View.VISIBLE);
            }
            progressText.setText(String.valueOf(progress));
            if (contrastSelected) {
                // Positions 0–8 clamp to 16, so contrast never drops below 0.16. From 9 up the
                // position is doubled: 9 gives 18 (0.18), 50 gives 100 (1.0, identity) and 100
                // gives 200 (2.0).
                if (progress <= 8) {
                    contrastProgress = 16;
                } else {
                    contrastProgress = 2f * progress;

                }

                contrastValue = (float) (contrastProgress * 1.0f / 100.0);
            } else if (saturationSelected) {
                // Doubles 0–100 to 0–200, so the midpoint 50 gives 1.0 and saturation is
                // unchanged.
                saturationProgress = 2f * progress;
                saturationValue = saturationProgress * 1.0f / 100;
            } else if (brightnessSelected) {
                // Centred on 50: position 0 gives -50, 50 gives 0 and 100 gives +50.
                brightnessProgress = progress - 50;
                brightnessValue = brightnessProgress * 1.0f;
            } else if (toneSelected) {
                // At the midpoint, 0.4 * 50 - 20 = 0; the ends give -20 and +20.
                toneProgress = 0.4f * progress - 20;
                toneValue = toneProgress;
            }
            applyColorMatrix();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (progressText != null) {
            // Hides the label 500 ms after the drag ends. A new drag cancels this in
            // onProgressChanged.
            progressText.postDelayed(runnable, 500);
        }
    }


    @Override
    public final void onClick(View v) {

        // Each branch sets exactly one selection flag and clears the other three. It then
        // positions the seek bar, highlights that button's icon and label while restoring the
        // others, and reapplies the matrix.
        if (v == contrastButton) {
            contrastSelected = true;
            saturationSelected = false;
            brightnessSelected = false;
            toneSelected = false;

            adjustPanel.setVisibility(View.VISIBLE);
            // Inverse of the drag mapping: contrast 100 gives 50, and the clamped minimum 16 gives
            // 8, which drags back to 16.
            seekBar.setProgress(Math.round(contrastProgress * 1.0f / 200
                    * 100));

            contrastImage
                    .setImageResource(R.drawable.adjust_contrast_select_icon);
            contrastText.setTextColor(0xFF22CC9A);
            saturationImage.setImageResource(R.drawable.adjust_saturation_icon);
            saturationText.setTextColor(Color.WHITE);
            brightnessImage
                    .setImageResource(R.drawable.adjust_brightness_icon);
            brightnessText.setTextColor(Color.WHITE);
            toneImage.setImageResource(R.drawable.adjust_tone_icon);
            toneText.setTextColor(Color.WHITE);

            //开启底部栏
            activity.bottomBar.setVisibility(View.VISIBLE);
            activity.optionBar.setVisibility(View.VISIBLE);
            // Recomputed here because the setProgress call above does not reach the user branch of
            // onProgressChanged.
            contrastValue = (float) (contrastProgress * 1.0f / 100.0);
            applyColorMatrix();
        } else if (v == saturationButton) {
            contrastSelected = false;
            saturationSelected = true;
            brightnessSelected = false;
            toneSelected = false;

            adjustPanel.setVisibility(View.VISIBLE);
            // Saturation 0–200 maps to positions 0–100, so the default 100 sits at 50.
            seekBar.setProgress(Math.round(saturationProgress * 1.0f / 200
                    * 100));

            contrastImage.setImageResource(R.drawable.adjust_contrast_icon);
            contrastText.setTextColor(Color.WHITE);
            saturationImage
                    .setImageResource(R.drawable.adjust_saturation_select_icon);
            saturationText.setTextColor(0xFF22CC9A);
            brightnessImage
                    .setImageResource(R.drawable.adjust_brightness_icon);
            brightnessText.setTextColor(Color.WHITE);
            toneImage.setImageResource(R.drawable.adjust_tone_icon);
            toneText.setTextColor(Color.WHITE);

            //开启底部栏
            activity.bottomBar.setVisibility(View.VISIBLE);
            activity.optionBar.setVisibility(View.VISIBLE);
            saturationValue = saturationProgress * 1.0f / 100;
            applyColorMatrix();
        } else if (v == brightnessButton) {
            contrastSelected = false;
            saturationSelected = false;
            brightnessSelected = true;
            toneSelected = false;

            adjustPanel.setVisibility(View.VISIBLE);
            // Brightness -50..50 shifts to 0..100, so 0 gives 50 and 30 gives 80.
            seekBar.setProgress(Math
                    .round((brightnessProgress + 50) * 1.0f / 100 * 100));

            contrastImage.setImageResource(R.drawable.adjust_contrast_icon);
            contrastText.setTextColor(Color.WHITE);
            saturationImage.setImageResource(R.drawable.adjust_saturation_icon);
            saturationText.setTextColor(Color.WHITE);
            brightnessImage
                    .setImageResource(R.drawable.adjust_brightness_select_icon);
            brightnessText.setTextColor(0xFF22CC9A);
            toneImage.setImageResource(R.drawable.adjust_tone_icon);
            toneText.setTextColor(Color.WHITE);
            //开启底部栏
            activity.bottomBar.setVisibility(View.VISIBLE);
            activity.optionBar.setVisibility(View.VISIBLE);
            brightnessValue = brightnessProgress * 1f;
            applyColorMatrix();
        } else if (v == toneButton) {
            contrastSelected = false;
            saturationSelected = false;
            brightnessSelected = false;
            toneSelected = true;

            adjustPanel.setVisibility(View.VISIBLE);
            // Tone -20..20 spans 40 steps scaled to 0–100, so tone 10 gives (10 + 20) / 40 * 100 =
            // 75.
            seekBar.setProgress(Math
                    .round((toneProgress + 20) * 1.0f / 40 * 100));

            contrastImage.setImageResource(R.drawable.adjust_contrast_icon);
            contrastText.setTextColor(Color.WHITE);
            saturationImage.setImageResource(R.drawable.adjust_saturation_icon);
            saturationText.setTextColor(Color.WHITE);
            brightnessImage
                    .setImageResource(R.drawable.adjust_brightness_icon);
            brightnessText.setTextColor(Color.WHITE);
            toneImage.setImageResource(R.drawable.adjust_tone_select_icon);
            toneText.setTextColor(0xFF22CC9A);

            //开启底部栏
            activity.bottomBar.setVisibility(View.VISIBLE);
            activity.optionBar.setVisibility(View.VISIBLE);
            toneValue = toneProgress;
            applyColorMatrix();
        }

    }

    /**
     * 显示原图
     */
    public final void showOriginalImage() {
        // Without an activity nothing happens. Otherwise both mainImage and the hidden
        // overlayImage receive mainBitmap fitted to the screen, with scaling disabled on the
        // overlay.
        if (activity == null) return;
        activity.mode = 9;
        activity.mainImage.setImageBitmap(activity.mainBitmap);

        activity.mainImage.setDisplayType(DisplayType.FIT_TO_SCREEN);

        activity.overlayImage.setImageBitmap(activity.mainBitmap);
        activity.overlayImage.setDisplayType(DisplayType.FIT_TO_SCREEN);
        activity.overlayImage.setScaleEnabled(false);
        activity.overlayImage.setVisibility(View.GONE);

        // The bottom pager is set to full width (-1 is MATCH_PARENT) and 70dp after 80 ms, via a
        // Handler on the calling thread's looper. The bars and label below are hidden immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.bottomPager.getLayoutParams();
                layoutParams.width = -1;
                layoutParams.height = DensityUtils.dpToPx(70);
                activity.bottomPager.setLayoutParams(layoutParams);
            }
        }, 80);
        //关闭底部栏
        activity.bottomBar.setVisibility(View.GONE);
        activity.optionBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);


    }

    /**
     * Shared hide action. onStopTrackingTouch posts it, and onProgressChanged and resetAll remove
     * it; removeCallbacks finds it only because the same instance is used each time.
     */
    public final Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (progressText != null) {

                progressText.setVisibility(View.GONE);
            }
        }
    };
}
