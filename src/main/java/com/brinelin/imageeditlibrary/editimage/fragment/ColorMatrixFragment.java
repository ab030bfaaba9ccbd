/*
 * Lets the user adjust contrast, saturation, brightness and tone of the edited image by applying a
 * color matrix filter to the activity's color matrix view. Tapping one of four adjustment buttons
 * selects a mode, moves the shared slider to that mode's stored position and shows the confirm and
 * cancel controls. Dragging the slider converts its position into that mode's parameter and calls
 * updateColorFilter. That method rebuilds only the active mode's matrix and chains all four into
 * one filter, so earlier adjustments stay in effect while another is edited. resetView returns
 * every slider position and matrix to neutral and shows the activity's main image again.
 */
package com.brinelin.imageeditlibrary.editimage.fragment;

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

import touch.CropTouchListener;

import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.ColorMatrixImageView;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import listeners.ClickListener;
import tasks.HideIndicatorTask;

/**
 * Reads and writes many public fields of editActivity (mode, images, bitmaps, confirm and cancel
 * views, slider widgets), so editActivity must be assigned before onActivityCreated; if it is
 * null, no views or listeners are wired.
 */
public class ColorMatrixFragment extends BaseEditFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public EditImageActivity editActivity;

    public ColorMatrixImageView colorImageView;
    public View rootView;

    public LinearLayout contrastButton;
    public LinearLayout saturationButton;
    public LinearLayout brightnessButton;
    public LinearLayout toneButton;
    public ImageView contrastImage;
    public ImageView saturationImage;
    public ImageView brightnessImage;
    public ImageView toneImage;
    public TextView contrastText;
    public TextView saturationText;
    public TextView brightnessText;
    public TextView toneText;

    public LinearLayout seekBarContainer;
    public FrameLayout touchArea;
    public SeekBar seekBar;
    public TextView valueText;

    /**
     * Parameters fed into the matrices, derived from the matrching progress fields: contrast and
     * saturation are factors where 1.0 means unchanged, brightness and tone are channel offsets
     * where 0 means unchanged.
     */
    public float toneValue = 0.0F;
    public float brightnessValue = 0.0F;
    public float saturationValue = 0.0F;
    public float contrastValue = 0.0F;

    /**
     * After any onClick exactly one flag is true; all start false, in which case updateColorFilter
     * only rebuilds the result from the existing matrices.
     */
    public boolean isContrastMode;
    public boolean isSaturationMode;
    public boolean isBrightnessMode;
    public boolean isToneMode;

    /**
     * Each mode keeps its own progress value so that switching modes restores that mode's slider
     * position instead of reusing another mode's.
     */
    public float contrastProgress = 100.0F;
    public float saturationProgress = 100.0F;
    public float brightnessProgress = 0.0F;
    public float toneProgress = 0.0F;

    public Paint paint;
    public ColorMatrix toneMatrix;
    public ColorMatrix brightnessMatrix;
    public ColorMatrix saturationMatrix;
    public ColorMatrix contrastMatrix;
    public ColorMatrix resultMatrix;
    /**
     * One shared Runnable instance, so removeCallbacks in resetView and onProgressChanged can
     * cancel exactly the hide that onStopTrackingTouch posted.
     */
    public final HideIndicatorTask hideIndicatorTask = new HideIndicatorTask(this, 1);

    /**
     * Any exception here is swallowed. The matrices are recreated here, so the reset also works
     * when updateColorFilter has never run.
     */
    public final void resetView() {
        try {
            if (editActivity != null) {
                editActivity.mode = 0;
                editActivity.bottomPager.setCurrentItem(0);
                editActivity.mainImage.setVisibility(View.VISIBLE);
                colorImageView.setVisibility(View.GONE);
                colorImageView.setColorMatrixColorFilter(null);
                editActivity.titleBar.setVisibility(View.GONE);
                editActivity.titleText.setText("");
                seekBarContainer.setVisibility(View.GONE);
                contrastImage.setImageResource(R.drawable.adjust_contrast_icon);
                contrastText.setTextColor(Color.WHITE);
                saturationImage.setImageResource(R.drawable.adjust_saturation_icon);
                saturationText.setTextColor(Color.WHITE);
                brightnessImage.setImageResource(R.drawable.adjust_brightness_icon);
                brightnessText.setTextColor(Color.WHITE);
                toneImage.setImageResource(R.drawable.adjust_tone_icon);
                toneText.setTextColor(Color.WHITE);
                editActivity.confirmView.setVisibility(View.GONE);
                if (valueText != null) {
                    valueText.setVisibility(View.GONE);
                    valueText.removeCallbacks(hideIndicatorTask);
                }
                // These positions map to neutral parameters: contrast and saturation 100 give
                // factor 1.0, brightness and tone 0 give no offset. The value fields are left as
                // they are; onClick recomputes them from these progress fields before they are
                // used.
                contrastProgress = 100.0F;
                saturationProgress = 100.0F;
                brightnessProgress = 0.0F;
                toneProgress = 0.0F;

                // Fresh matrices are identity matrices, so the filter applied below leaves colors
                // unchanged.
                toneMatrix = new ColorMatrix();
                saturationMatrix = new ColorMatrix();
                brightnessMatrix = new ColorMatrix();
                contrastMatrix = new ColorMatrix();
                resultMatrix = new ColorMatrix();
                colorImageView.setColorMatrixColorFilter(new ColorMatrixColorFilter(resultMatrix));
                editActivity.previewImage.setVisibility(View.GONE);
                editActivity.cancelView.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {

        }
    }

    public final void updateColorFilter() {
        // Matrices stay null until resetView or this method creates them; identity defaults make
        // adjustments never touched no-ops in the chain below.
        if (resultMatrix == null) {
            resultMatrix = new ColorMatrix();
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

        // Only the active mode's matrix is rebuilt; the others keep the values from their last
        // edit, which is how adjustments stack across modes.
        if (isContrastMode) {
            // The offset keeps mid-grey fixed while scaling around it. For contrastValue 1.5 the
            // offset is -64, so 128 stays 128 (192 - 64) and 200 becomes 236 (300 - 64).
            float translate = (1.0F - contrastValue) * 128.0F;
            contrastMatrix.set(new float[]
                    {contrastValue, 0.0F, 0.0F, 0.0F, translate, 0.0F, contrastValue, 0.0F, 0.0F, translate, 0.0F, 0.0F, contrastValue, 0.0F, translate, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
        } else if (isSaturationMode) {
            // setSaturation(0) produces greyscale and 1 leaves colors unchanged; values above 1,
            // up to 2 from the slider, intensify them.
            saturationMatrix.reset();
            saturationMatrix.setSaturation(saturationValue);
        } else if (isBrightnessMode) {
            // The offset is added to red, green and blue in 0 to 255 units, so brightnessValue in
            // -50..50 shifts every channel by at most 50.
            brightnessMatrix.reset();
            brightnessMatrix.set(new float[]
                    {1.0F, 0.0F, 0.0F, 0.0F, brightnessValue, 0.0F, 1.0F, 0.0F, 0.0F, brightnessValue, 0.0F, 0.0F, 1.0F, 0.0F, brightnessValue, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
        } else if (isToneMode) {
            toneMatrix.reset();
            // A positive tone offsets the red channel, a negative one the green channel
            if (toneValue > 0.0F) {
                toneMatrix.set(new float[]{1.0F, 0.0F, 0.0F, 0.0F, toneValue, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
            } else {
                // The field is negated in place, so after this call toneValue holds the magnitude;
                // onClick and onProgressChanged reassign it from toneProgress before each call. A
                // tone of 0 lands here and adds 0 to green, leaving colors unchanged.
                toneValue = -toneValue;
                toneMatrix.set(new float[]{1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, toneValue, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
            }
        }
        // postConcat applies its argument after what is already in the result, so a color passes
        // through tone first, then saturation, brightness and contrast last; changing this order
        // changes the combined effect.
        resultMatrix.reset();
        resultMatrix.postConcat(toneMatrix);
        resultMatrix.postConcat(saturationMatrix);
        resultMatrix.postConcat(brightnessMatrix);
        resultMatrix.postConcat(contrastMatrix);

        colorImageView.setColorMatrixColorFilter(new ColorMatrixColorFilter(resultMatrix));
    }

    /**
     * Sets activity mode 9 and shows the unmodified mainBitmap fitted to the screen in both the
     * main and preview images, with preview scaling turned off and the preview hidden.
     */
    public final void restoreDisplay() {
        if (editActivity != null) {
            editActivity.mode = 9;
            editActivity.mainImage.setImageBitmap(editActivity.mainBitmap);
            editActivity.mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            editActivity.previewImage.setImageBitmap(editActivity.mainBitmap);
            editActivity.previewImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            editActivity.previewImage.setScaleEnabled(false);
            editActivity.previewImage.setVisibility(View.GONE);
            // The Handler is bound to the calling thread's looper, so the task runs on that thread
            // about 80 ms later.
            new Handler().postDelayed(new HideIndicatorTask(this, 0), 80L);
            editActivity.confirmView.setVisibility(View.GONE);
            editActivity.cancelView.setVisibility(View.GONE);
            // Unlike resetView, this call does not check valueText for null.
            valueText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView in the fragment lifecycle, so rootView is already inflated for
        // the findViewById lookups.
        super.onActivityCreated(savedInstanceState);
        if (editActivity != null) {
            colorImageView = editActivity.colorMatrixImage;
            valueText = editActivity.progressText;
            contrastButton = rootView.findViewById(R.id.adjust_contrast);
            saturationButton = rootView.findViewById(R.id.adjust_saturation);
            brightnessButton = rootView.findViewById(R.id.adjust_brightness);
            toneButton = rootView.findViewById(R.id.adjust_tone);
            contrastImage = rootView.findViewById(R.id.contrast_image);
            saturationImage = rootView.findViewById(R.id.saturation_image);
            brightnessImage = rootView.findViewById(R.id.brightness_image);
            toneImage = rootView.findViewById(R.id.tone_image);
            contrastText = rootView.findViewById(R.id.contrast_text);
            saturationText = rootView.findViewById(R.id.saturation_text);
            brightnessText = rootView.findViewById(R.id.brightness_text);
            toneText = rootView.findViewById(R.id.tone_text);
            contrastButton.setOnClickListener(this);
            saturationButton.setOnClickListener(this);
            brightnessButton.setOnClickListener(this);
            toneButton.setOnClickListener(this);
            // The slider, its container, touch area and reset view belong to the activity and are
            // shared; this fragment only attaches its listeners to them.
            seekBarContainer = editActivity.adjustSeekBarLayout;
            touchArea = editActivity.adjustTouchArea;
            View reset = editActivity.adjustResetView;
            seekBar = editActivity.adjustSeekBar;
            reset.setOnClickListener(new ClickListener(this, 16));
            touchArea.setOnTouchListener(new CropTouchListener(this, 11));
            seekBar.setOnSeekBarChangeListener(this);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
        }
    }

    /**
     * Each branch selects one mode, highlights its button with the select icon and the highlight
     * text color while resetting the other three to white, and recomputes the parameter before
     * refreshing the filter.
     */
    @Override
    public final void onClick(View v) {
        if (v == contrastButton) {
            isContrastMode = true;
            isSaturationMode = false;
            isBrightnessMode = false;
            isToneMode = false;
            seekBarContainer.setVisibility(View.VISIBLE);
            // Slider position is contrastProgress / 2, so the neutral 100 puts the slider at 50.
            // setProgress here is not from the user, so onProgressChanged ignores it and the
            // stored value is not overwritten.
            seekBar.setProgress(Math.round(contrastProgress * 1.0F / 200.0F * 100.0F));
            contrastImage.setImageResource(R.drawable.adjust_contrast_select_icon);
            contrastText.setTextColor(-14496614);
            saturationImage.setImageResource(R.drawable.adjust_saturation_icon);
            saturationText.setTextColor(Color.WHITE);
            brightnessImage.setImageResource(R.drawable.adjust_brightness_icon);
            brightnessText.setTextColor(Color.WHITE);
            toneImage.setImageResource(R.drawable.adjust_tone_icon);
            toneText.setTextColor(Color.WHITE);
            editActivity.confirmView.setVisibility(View.VISIBLE);
            editActivity.cancelView.setVisibility(View.VISIBLE);

            contrastValue = (float) (contrastProgress * 1.0F / 100.0);
            updateColorFilter();
        } else if (v == saturationButton) {
            isContrastMode = false;
            isSaturationMode = true;
            isBrightnessMode = false;
            isToneMode = false;

            seekBarContainer.setVisibility(View.VISIBLE);
            // Same halving as contrast: saturationProgress 100 gives slider position 50.
            seekBar.setProgress(Math.round(saturationProgress * 1.0F / 200.0F * 100.0F));
            contrastImage.setImageResource(R.drawable.adjust_contrast_icon);
            contrastText.setTextColor(Color.WHITE);
            saturationImage.setImageResource(R.drawable.adjust_saturation_select_icon);
            saturationText.setTextColor(-14496614);
            brightnessImage.setImageResource(R.drawable.adjust_brightness_icon);
            brightnessText.setTextColor(Color.WHITE);
            toneImage.setImageResource(R.drawable.adjust_tone_icon);
            toneText.setTextColor(Color.WHITE);
            editActivity.confirmView.setVisibility(View.VISIBLE);
            editActivity.cancelView.setVisibility(View.VISIBLE);

            saturationValue = saturationProgress * 1.0F / 100.0F;
            updateColorFilter();
        } else if (v == brightnessButton) {
            isContrastMode = false;
            isSaturationMode = false;
            isBrightnessMode = true;
            isToneMode = false;

            seekBarContainer.setVisibility(View.VISIBLE);
            // Brightness progress spans -50..50, so adding 50 maps it to 0..100; neutral 0 gives
            // slider position 50.
            seekBar.setProgress(Math.round((50.0F + brightnessProgress) * 1.0F / 100.0F * 100.0F));
            contrastImage.setImageResource(R.drawable.adjust_contrast_icon);
            contrastText.setTextColor(Color.WHITE);
            saturationImage.setImageResource(R.drawable.adjust_saturation_icon);
            saturationText.setTextColor(Color.WHITE);
            brightnessImage.setImageResource(R.drawable.adjust_brightness_select_icon);
            brightnessText.setTextColor(-14496614);
            toneImage.setImageResource(R.drawable.adjust_tone_icon);
            toneText.setTextColor(Color.WHITE);
            editActivity.confirmView.setVisibility(View.VISIBLE);
            editActivity.cancelView.setVisibility(View.VISIBLE);

            brightnessValue = brightnessProgress * 1.0F;
            updateColorFilter();
        } else if (v == toneButton) {
            isContrastMode = false;
            isSaturationMode = false;
            isBrightnessMode = false;
            isToneMode = true;

            seekBarContainer.setVisibility(View.VISIBLE);
            // Tone progress spans -20..20, so (20 + toneProgress) / 40 * 100 maps it to 0..100;
            // for example 0 gives 50 and 10 gives 75.
            seekBar.setProgress(Math.round((20.0F + toneProgress) * 1.0F / 40.0F * 100.0F));
            contrastImage.setImageResource(R.drawable.adjust_contrast_icon);
            contrastText.setTextColor(Color.WHITE);
            saturationImage.setImageResource(R.drawable.adjust_saturation_icon);
            saturationText.setTextColor(Color.WHITE);
            brightnessImage.setImageResource(R.drawable.adjust_brightness_icon);
            brightnessText.setTextColor(Color.WHITE);
            toneImage.setImageResource(R.drawable.adjust_tone_select_icon);
            toneText.setTextColor(-14496614);
            editActivity.confirmView.setVisibility(View.VISIBLE);
            editActivity.cancelView.setVisibility(View.VISIBLE);

            toneValue = toneProgress;
            updateColorFilter();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused while rootView is set; passing a null parent means
        // the layout root's own layout parameters are not applied from a container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_image_colormatrix, null);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the next onCreateView inflate a new layout; the slider,
        // its container and valueText are taken from the activity and are not cleared here.
        if (rootView != null) {
            rootView = null;
        }
        if (brightnessButton != null) {
            brightnessButton = null;
        }
        if (contrastButton != null) {
            contrastButton = null;
        }
        if (saturationButton != null) {
            saturationButton = null;
        }
        if (toneButton != null) {
            toneButton = null;
        }
        if (brightnessImage != null) {
            brightnessImage = null;
        }
        if (contrastImage != null) {
            contrastImage = null;
        }
        if (saturationImage != null) {
            saturationImage = null;
        }
        if (toneImage != null) {
            toneImage = null;
        }
        if (brightnessText != null) {
            brightnessText = null;
        }
        if (contrastText != null) {
            contrastText = null;
        }
        if (saturationText != null) {
            saturationText = null;
        }
        if (toneText != null) {
            toneText = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags change values; programmatic setProgress calls from onClick arrive with
        // fromUser false and are ignored.
        if (fromUser) {
            // Any pending hide is cancelled while the user drags.
            if (valueText != null) {
                valueText.removeCallbacks(hideIndicatorTask);
                if (valueText.getVisibility() == View.GONE) {
                    valueText.setVisibility(View.VISIBLE);
                }
            }
            // The indicator shows the raw slider position, not the derived parameter.
            valueText.setText(String.valueOf(progress));
            if (isContrastMode) {
                // Contrast is kept at 16 or more: slider 8 or less gives factor 0.16, while slider
                // 30 gives 60 and factor 0.6.
                if (progress <= 8) {
                    contrastProgress = 16.0F;
                } else {
                    contrastProgress = 2.0F * progress;
                }
                contrastValue = (float) (contrastProgress * 1.0F / 100.0);
            } else {
                if (isSaturationMode) {
                    // Slider 0..100 becomes saturation factor 0..2, with 50 giving 1.0.
                    saturationProgress = 2.0F * progress;
                    saturationValue = saturationProgress * 1.0F / 100.0F;
                } else if (isBrightnessMode) {
                    // Slider 0..100 becomes a brightness offset of -50..50.
                    brightnessProgress = progress - 50;
                    brightnessValue = brightnessProgress * 1.0F;
                } else if (isToneMode) {
                    // Slider 0..100 becomes a tone of -20..20; for example 25 gives -10, which
                    // updateColorFilter applies as +10 on green.
                    toneProgress = 0.4F * progress - 20.0F;
                    toneValue = toneProgress;
                }
            }
            updateColorFilter();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Hides the value indicator 500 ms after the drag ends; a new drag before then cancels the
        // hide in onProgressChanged.
        if (valueText != null) {
            valueText.postDelayed(hideIndicatorTask, 500L);
        }
    }
}
