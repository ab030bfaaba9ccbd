/*
 * Runs the crop screen of the image editor. showCropView switches the shared EditImageActivity
 * into crop mode, fits mainBitmap to the screen, seeds the crop panel with the bitmap's on-screen
 * rectangle and insets both views. backToMain undoes those steps and releases the two held
 * bitmaps. In between, onClick reshapes the crop rectangle to the tapped ratio and moves the
 * highlight to that button. The fragment reads and writes many activity fields (mode, mainImage,
 * cropPanel, applyButton, panels), and cropImageView is assigned only in showCropView, so that
 * call must come before onClick or backToMain; onDestroyView drops the view references and onStop
 * cancels any stored crop task.
 */
package com.brinelin.imageeditlibrary.editimage.fragment;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import crop.CropTask;
import crop.CropTouchListener;

import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.CropImageView;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import app.core.DensityUtils;

/**
 * 剪切界面
 */
public class CropFragment extends BaseEditFragment implements View.OnClickListener{
    /**
     * One row per ratio button: the clickable layouts here, with the icons and labels on the next
     * two lines, change together in onClick, which matches the tapped view against these fields by
     * reference.
     */
    public LinearLayout customLayout, ratio11Layout, ratio45Layout, ratio43Layout, ratio21Layout, ratio23Layout, coverLayout, ratio169Layout, ratio916Layout, ratio34Layout, ratio32Layout;
    /**
     * Each onClick branch sets the tapped row's icon to its _pressed drawable and gives the other
     * ten rows their normal drawable.
     */
    public ImageView customImage, ratio11Image, ratio45Image, ratio43Image, ratio21Image, ratio23Image, coverImage, ratio169Image, ratio916Image, ratio34Image, ratio32Image;
    /**
     * Labels take the selection colour 0xFF21CD9A when their row is chosen and 0xFFFFFFFF
     * otherwise.
     */
    public TextView customText, ratio11Text, ratio45Text, ratio43Text, ratio21Text, ratio23Text, coverText, ratio169Text, ratio916Text, ratio34Text, ratio32Text;
    /**
     * Rectangle of the fitted bitmap, read from mainImage in showCropView; when getBitmapRect
     * returns null the crop panel is not seeded from it.
     */
    public RectF bitmapRect;
    public HorizontalScrollView cropButtonLayout;
    /**
     * Inflated once by onCreateView and reused until onDestroyView clears it; every findViewById
     * in onActivityCreated goes through it, so it must be non-null by then.
     */
    public View rootView;
    /**
     * Host activity whose shared fields this fragment reads and writes; no code here assigns it,
     * and onClick checks it for null before acting.
     */
    public EditImageActivity editImageActivity;
    /**
     * Same object as editImageActivity.cropPanel, assigned only in showCropView and null until
     * then, so onClick and backToMain rely on that call having run.
     */
    public CropImageView cropImageView;
    /**
     * This class only releases these two bitmaps: backToMain recycles each one that is non-null
     * and not yet recycled, then nulls the field.
     */
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    /**
     * Read only in onStop, which cancels it when non-null.
     */
    public CropTask asyncTask;

    /**
     * Leaves crop mode and restores the editor's normal layout. The whole body sits in one try
     * block whose catch ignores everything, so the first step that throws silently skips all later
     * ones; for example, if showCropView never ran, cropImageView is null, the setVisibility call
     * throws after mode is already 0, and the bitmaps stay unreleased and the margins unchanged.
     */
    public final void backToMain() {
        try {
            // mode is written first, so the activity reports mode 0 even if a later step throws.
            editImageActivity.mode = 0;
            cropImageView.setVisibility(View.GONE);
            editImageActivity.mainImage.setScaleEnabled(true);
            editImageActivity.bottomGallery.setCurrentItem(0);
            // -1 is the same value onClick passes for the custom row, so the panel is left in the
            // free-ratio state rather than the last fixed ratio.
            cropImageView.setRatioCropRect(editImageActivity.mainImage.getBitmapRect(), -1);
            editImageActivity.topPanel.setVisibility(View.GONE);
            editImageActivity.titleText.setText("");
            // The isRecycled check plus nulling the field lets repeated calls skip bitmaps that
            // are already released.
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                sourceBitmap.recycle();
                sourceBitmap = null;
            }
            if (resultBitmap != null && !resultBitmap.isRecycled()) {
                resultBitmap.recycle();
                resultBitmap = null;
            }
            // Zeroing all four margins undoes the inset showCropView applies; the casts need the
            // views' params to be FrameLayout.LayoutParams, and a ClassCastException here would be
            // swallowed by the catch.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cropImageView.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.bottomMargin = 0;
            cropImageView.setLayoutParams(layoutParams);
            // mainImage gets the same reset as the overlay so the two views stay inset by the same
            // amount.
            FrameLayout.LayoutParams imageLayoutParams = (FrameLayout.LayoutParams) editImageActivity.mainImage.getLayoutParams();
            imageLayoutParams.leftMargin = 0;
            imageLayoutParams.topMargin = 0;
            imageLayoutParams.rightMargin = 0;
            imageLayoutParams.bottomMargin = 0;
            editImageActivity.mainImage.setLayoutParams(imageLayoutParams);
        } catch (Exception ignored) {
        }
    }

    /**
     * Enters crop mode. Like backToMain, exceptions are swallowed, so a throw part-way leaves the
     * screen half switched, with mode already 3 and whichever steps ran before it applied.
     */
    public final void showCropView() {
        try {
            editImageActivity.mode = 3;
            // The full mainBitmap is set and fitted before the rectangle is read, so the rectangle
            // comes from this bitmap at its fit-to-screen display.
            editImageActivity.mainImage.setImageBitmap(editImageActivity.mainBitmap);
            editImageActivity.mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            // Kept in bitmapRect; when it is null the panel keeps whatever crop rect it already
            // had.
            bitmapRect = editImageActivity.mainImage.getBitmapRect();
            if (null != bitmapRect) {
                editImageActivity.cropPanel.setCropRect(bitmapRect);
                bitmapRect.width();
                bitmapRect.height();
            }
            editImageActivity.applyButton.setVisibility(View.VISIBLE);
            // The only assignment of cropImageView; the panel was used under its activity name
            // just above, and both names refer to the same view from here on.
            cropImageView = editImageActivity.cropPanel;
            // Only the custom row is updated here; the other ten rows keep whatever drawable and
            // colour they last had.
            customImage.setImageResource(R.drawable.ratio_original_pressed);
            customText.setTextColor(0xFF21CD9A);
            editImageActivity.defaultBar.setVisibility(View.GONE);
            // The overlay and mainImage get the same DensityUtils.dp2px(20) margin on every side;
            // backToMain sets all eight margins back to 0.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cropImageView.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dp2px(20);
            layoutParams.topMargin = DensityUtils.dp2px(20);
            layoutParams.rightMargin = DensityUtils.dp2px(20);
            layoutParams.bottomMargin = DensityUtils.dp2px(20);
            cropImageView.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams imageLayoutParams = (FrameLayout.LayoutParams) editImageActivity.mainImage.getLayoutParams();
            imageLayoutParams.leftMargin = DensityUtils.dp2px(20);
            imageLayoutParams.topMargin = DensityUtils.dp2px(20);
            imageLayoutParams.rightMargin = DensityUtils.dp2px(20);
            imageLayoutParams.bottomMargin = DensityUtils.dp2px(20);
            editImageActivity.mainImage.setLayoutParams(imageLayoutParams);
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs after onCreateView in the fragment lifecycle, so rootView is already inflated when the
     * lookups below use it.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scroll row that holds the ratio buttons; it receives the touch listener at the end of
        // this method.
        cropButtonLayout = rootView.findViewById(R.id.crop_btn_layout);
        customLayout = rootView.findViewById(R.id.crop_custom);
        ratio11Layout = rootView.findViewById(R.id.crop_1_1);
        ratio45Layout = rootView.findViewById(R.id.crop_4_5);
        ratio43Layout = rootView.findViewById(R.id.crop_4_3);
        ratio21Layout = rootView.findViewById(R.id.crop_2_1);
        ratio23Layout = rootView.findViewById(R.id.crop_2_3);
        coverLayout = rootView.findViewById(R.id.crop_cover);
        ratio169Layout = rootView.findViewById(R.id.crop_16_9);
        ratio916Layout = rootView.findViewById(R.id.crop_9_16);
        ratio34Layout = rootView.findViewById(R.id.crop_3_4);
        ratio32Layout = rootView.findViewById(R.id.crop_3_2);
        // All eleven layouts share this one listener, and onClick tells them apart by comparing
        // the view reference.
        customLayout.setOnClickListener(this);
        ratio11Layout.setOnClickListener(this);
        ratio45Layout.setOnClickListener(this);
        ratio43Layout.setOnClickListener(this);
        ratio21Layout.setOnClickListener(this);
        ratio23Layout.setOnClickListener(this);
        coverLayout.setOnClickListener(this);
        ratio169Layout.setOnClickListener(this);
        ratio916Layout.setOnClickListener(this);
        ratio34Layout.setOnClickListener(this);
        ratio32Layout.setOnClickListener(this);

        // onClick writes to every icon and label in each branch, so all eleven lookups here must
        // succeed for clicks to work.
        customImage = rootView.findViewById(R.id.crop_custom_image);
        ratio11Image = rootView.findViewById(R.id.crop_1_1_image);
        ratio45Image = rootView.findViewById(R.id.crop_4_5_image);
        ratio43Image = rootView.findViewById(R.id.crop_4_3_image);
        ratio21Image = rootView.findViewById(R.id.crop_2_1_image);
        ratio23Image = rootView.findViewById(R.id.crop_2_3_image);
        coverImage = rootView.findViewById(R.id.crop_cover_image);
        ratio169Image = rootView.findViewById(R.id.crop_16_9_image);
        ratio916Image = rootView.findViewById(R.id.crop_9_16_image);
        ratio34Image = rootView.findViewById(R.id.crop_3_4_image);
        ratio32Image = rootView.findViewById(R.id.crop_3_2_image);

        customText = rootView.findViewById(R.id.crop_custom_text);
        ratio11Text = rootView.findViewById(R.id.crop_1_1_text);
        ratio45Text = rootView.findViewById(R.id.crop_4_5_text);
        ratio43Text = rootView.findViewById(R.id.crop_4_3_text);
        ratio21Text = rootView.findViewById(R.id.crop_2_1_text);
        ratio23Text = rootView.findViewById(R.id.crop_2_3_text);
        coverText = rootView.findViewById(R.id.crop_cover_text);
        ratio169Text = rootView.findViewById(R.id.crop_16_9_text);
        ratio916Text = rootView.findViewById(R.id.crop_9_16_text);
        ratio34Text = rootView.findViewById(R.id.crop_3_4_text);
        ratio32Text = rootView.findViewById(R.id.crop_3_2_text);

        // CropTouchListener is handed this fragment, so it can reach any of the public fields
        // above.
        cropButtonLayout.setOnTouchListener(new CropTouchListener(this, 12));
    }

    /**
     * Every branch follows the same steps: reshape the crop rect from mainImage's current bitmap
     * rectangle, move the pressed icon and selection colour to the tapped row while resetting the
     * other ten, and show applyButton. The value passed is the label's first number over its
     * second, e.g. 16:9 gives 16 / 9 = 1.7777778f and 9:16 gives 9 / 16 = 0.5625f; the custom row
     * passes -1 and the cover row 2.66f. A view that is none of the eleven falls through and
     * nothing changes.
     */
    @Override
    public final void onClick(View v) {
        // The guard skips the whole branch, colours included, when editImageActivity is null or
        // mainImage reports no bitmap rectangle; cropImageView is not checked, so showCropView
        // must already have set it.
        if (v == customLayout) {//自定义
            if (null != editImageActivity && null != editImageActivity.mainImage.getBitmapRect()) {
                // getBitmapRect is called again instead of reusing the guard's result, so the rect
                // passed is whatever mainImage reports at click time.
                cropImageView.setRatioCropRect(editImageActivity.mainImage.getBitmapRect(), -1);
                customImage.setImageResource(R.drawable.ratio_original_pressed);
                ratio11Image.setImageResource(R.drawable.ratio_1_1);
                ratio45Image.setImageResource(R.drawable.ratio_4_5);
                ratio43Image.setImageResource(R.drawable.ratio_4_3);
                ratio21Image.setImageResource(R.drawable.ratio_2_1);
                ratio23Image.setImageResource(R.drawable.ratio_2_3);
                coverImage.setImageResource(R.drawable.ratio_f);
                ratio169Image.setImageResource(R.drawable.ratio_16_9);
                ratio916Image.setImageResource(R.drawable.ratio_9_16);
                ratio34Image.setImageResource(R.drawable.ratio_3_4);
                ratio32Image.setImageResource(R.drawable.ratio_3_2);

                // Adding or removing a ratio row means editing every branch, since each one resets
                // all icons and labels by name.
                customText.setTextColor(0xFF21CD9A);
                ratio11Text.setTextColor(0xFFFFFFFF);
                ratio45Text.setTextColor(0xFFFFFFFF);
                ratio43Text.setTextColor(0xFFFFFFFF);
                ratio21Text.setTextColor(0xFFFFFFFF);
                ratio23Text.setTextColor(0xFFFFFFFF);
                coverText.setTextColor(0xFFFFFFFF);
                ratio169Text.setTextColor(0xFFFFFFFF);
                ratio916Text.setTextColor(0xFFFFFFFF);
                ratio34Text.setTextColor(0xFFFFFFFF);
                ratio32Text.setTextColor(0xFFFFFFFF);

                // applyButton becomes visible after any ratio change, even if something hid it
                // since showCropView.
                editImageActivity.applyButton.setVisibility(View.VISIBLE);
            }
        } else if (v == ratio11Layout) {//1:1
            if (null != editImageActivity && null != editImageActivity.mainImage.getBitmapRect()) {
                // 1 gives equal sides, the 1:1 case.
                cropImageView.setRatioCropRect(editImageActivity.mainImage.getBitmapRect(), 1);
                customImage.setImageResource(R.drawable.ratio_original);
                ratio11Image.setImageResource(R.drawable.ratio_1_1_pressed);
                ratio45Image.setImageResource(R.drawable.ratio_4_5);
                ratio43Image.setImageResource(R.drawable.ratio_4_3);
                ratio21Image.setImageResource(R.drawable.ratio_2_1);
                ratio23Image.setImageResource(R.drawable.ratio_2_3);
                coverImage.setImageResource(R.drawable.ratio_f);
                ratio169Image.setImageResource(R.drawable.ratio_16_9);
                ratio916Image.setImageResource(R.drawable.ratio_9_16);
                ratio34Image.setImageResource(R.drawable.ratio_3_4);
                ratio32Image.setImageResource(R.drawable.ratio_3_2);

                customText.setTextColor(0xFFFFFFFF);
                ratio11Text.setTextColor(0xFF21CD9A);
                ratio45Text.setTextColor(0xFFFFFFFF);
                ratio43Text.setTextColor(0xFFFFFFFF);
                ratio21Text.setTextColor(0xFFFFFFFF);
                ratio23Text.setTextColor(0xFFFFFFFF);
                coverText.setTextColor(0xFFFFFFFF);
                ratio169Text.setTextColor(0xFFFFFFFF);
                ratio916Text.setTextColor(0xFFFFFFFF);
                ratio34Text.setTextColor(0xFFFFFFFF);
                ratio32Text.setTextColor(0xFFFFFFFF);

                editImageActivity.applyButton.setVisibility(View.VISIBLE);
            }
        } else if (v == ratio45Layout) {//4:5
            if (null != editImageActivity && null != editImageActivity.mainImage.getBitmapRect()) {
                // 0.8f is 4 / 5.
                cropImageView.setRatioCropRect(editImageActivity.mainImage.getBitmapRect(), 0.8f);
                customImage.setImageResource(R.drawable.ratio_original);
                ratio11Image.setImageResource(R.drawable.ratio_1_1);
                ratio45Image.setImageResource(R.drawable.ratio_4_5_pressed);
                ratio43Image.setImageResource(R.drawable.ratio_4_3);
                ratio21Image.setImageResource(R.drawable.ratio_2_1);
                ratio23Image.setImageResource(R.drawable.ratio_2_3);
                coverImage.setImageResource(R.drawable.ratio_f);
                ratio169Image.setImageResource(R.drawable.ratio_16_9);
                ratio916Image.setImageResource(R.drawable.ratio_9_16);
                ratio34Image.setImageResource(R.drawable.ratio_3_4);
                ratio32Image.setImageResource(R.drawable.ratio_3_2);

                customText.setTextColor(0xFFFFFFFF);
                ratio11Text.setTextColor(0xFFFFFFFF);
                ratio45Text.setTextColor(0xFF21CD9A);
                ratio43Text.setTextColor(0xFFFFFFFF);
                ratio21Text.setTextColor(0xFFFFFFFF);
                ratio23Text.setTextColor(0xFFFFFFFF);
                coverText.setTextColor(0xFFFFFFFF);
                ratio169Text.setTextColor(0xFFFFFFFF);
                ratio916Text.setTextColor(0xFFFFFFFF);
                ratio34Text.setTextColor(0xFFFFFFFF);
                ratio32Text.setTextColor(0xFFFFFFFF);

                editImageActivity.applyButton.setVisibility(View.VISIBLE);
            }
        } else if (v == ratio43Layout) {//4:3
            if (null != editImageActivity && null != editImageActivity.mainImage.getBitmapRect()) {
                // 1.3333334f is 4 / 3 rounded to float precision.
                cropImageView.setRatioCropRect(editImageActivity.mainImage.getBitmapRect(), 1.3333334f);
                customImage.setImageResource(R.drawable.ratio_original);
                ratio11Image.setImageResource(R.drawable.ratio_1_1);
                ratio45Image.setImageResource(R.drawable.ratio_4_5);
                ratio43Image.setImageResource(R.drawable.ratio_4_3_pressed);
                ratio21Image.setImageResource(R.drawable.ratio_2_1);
                ratio23Image.setImageResource(R.drawable.ratio_2_3);
                coverImage.setImageResource(R.drawable.ratio_f);
                ratio169Image.setImageResource(R.drawable.ratio_16_9);
                ratio916Image.setImageResource(R.drawable.ratio_9_16);
                ratio34Image.setImageResource(R.drawable.ratio_3_4);
                ratio32Image.setImageResource(R.drawable.ratio_3_2);

                customText.setTextColor(0xFFFFFFFF);
                ratio11Text.setTextColor(0xFFFFFFFF);
                ratio45Text.setTextColor(0xFFFFFFFF);
                ratio43Text.setTextColor(0xFF21CD9A);
                ratio21Text.setTextColor(0xFFFFFFFF);
                ratio23Text.setTextColor(0xFFFFFFFF);
                coverText.setTextColor(0xFFFFFFFF);
                ratio169Text.setTextColor(0xFFFFFFFF);
                ratio916Text.setTextColor(0xFFFFFFFF);
                ratio34Text.setTextColor(0xFFFFFFFF);
                ratio32Text.setTextColor(0xFFFFFFFF);

                editImageActivity.applyButton.setVisibility(View.VISIBLE);
            }
        } else if (v == ratio21Layout) {//2:1
            if (null != editImageActivity && null != editImageActivity.mainImage.getBitmapRect()) {
                // The int 2 is widened to the method's floating-point parameter, giving 2 / 1.
                cropImageView.setRatioCropRect(editImageActivity.mainImage.getBitmapRect(), 2);
                customImage.setImageResource(R.drawable.ratio_original);
                ratio11Image.setImageResource(R.drawable.ratio_1_1);
                ratio45Image.setImageResource(R.drawable.ratio_4_5);
                ratio43Image.setImageResource(R.drawable.ratio_4_3);
                ratio21Image.setImageResource(R.drawable.ratio_2_1_pressed);
                ratio23Image.setImageResource(R.drawable.ratio_2_3);
                coverImage.setImageResource(R.drawable.ratio_f);
                ratio169Image.setImageResource(R.drawable.ratio_16_9);
                ratio916Image.setImageResource(R.drawable.ratio_9_16);
                ratio34Image.setImageResource(R.drawable.ratio_3_4);
                ratio32Image.setImageResource(R.drawable.ratio_3_2);

                customText.setTextColor(0xFFFFFFFF);
                ratio11Text.setTextColor(0xFFFFFFFF);
                ratio45Text.setTextColor(0xFFFFFFFF);
                ratio43Text.setTextColor(0xFFFFFFFF);
                ratio21Text.setTextColor(0xFF21CD9A);
                ratio23Text.setTextColor(0xFFFFFFFF);
                coverText.setTextColor(0xFFFFFFFF);
                ratio169Text.setTextColor(0xFFFFFFFF);
                ratio916Text.setTextColor(0xFFFFFFFF);
                ratio34Text.setTextColor(0xFFFFFFFF);
                ratio32Text.setTextColor(0xFFFFFFFF);

                editImageActivity.applyButton.setVisibility(View.VISIBLE);
            }
        } else if (v == ratio23Layout) {//2:3
            if (null != editImageActivity && null != editImageActivity.mainImage.getBitmapRect()) {
                // 0.6666667f is 2 / 3 rounded to float precision.
                cropImageView.setRatioCropRect(editImageActivity.mainImage.getBitmapRect(), 0.6666667f);
                customImage.setImageResource(R.drawable.ratio_original);
                ratio11Image.setImageResource(R.drawable.ratio_1_1);
                ratio45Image.setImageResource(R.drawable.ratio_4_5);
                ratio43Image.setImageResource(R.drawable.ratio_4_3);
                ratio21Image.setImageResource(R.drawable.ratio_2_1);
                ratio23Image.setImageResource(R.drawable.ratio_2_3_pressed);
                coverImage.setImageResource(R.drawable.ratio_f);
                ratio169Image.setImageResource(R.drawable.ratio_16_9);
                ratio916Image.setImageResource(R.drawable.ratio_9_16);
                ratio34Image.setImageResource(R.drawable.ratio_3_4);
                ratio32Image.setImageResource(R.drawable.ratio_3_2);

                customText.setTextColor(0xFFFFFFFF);
                ratio11Text.setTextColor(0xFFFFFFFF);
                ratio45Text.setTextColor(0xFFFFFFFF);
                ratio43Text.setTextColor(0xFFFFFFFF);
                ratio21Text.setTextColor(0xFFFFFFFF);
                ratio23Text.setTextColor(0xFF21CD9A);
                coverText.setTextColor(0xFFFFFFFF);
                ratio169Text.setTextColor(0xFFFFFFFF);
                ratio916Text.setTextColor(0xFFFFFFFF);
                ratio34Text.setTextColor(0xFFFFFFFF);
                ratio32Text.setTextColor(0xFFFFFFFF);

                editImageActivity.applyButton.setVisibility(View.VISIBLE);
            }
        } else if (v == coverLayout) {//封面
            if (null != editImageActivity && null != editImageActivity.mainImage.getBitmapRect()) {
                cropImageView.setRatioCropRect(editImageActivity.mainImage.getBitmapRect(), 2.66f);
                customImage.setImageResource(R.drawable.ratio_original);
                ratio11Image.setImageResource(R.drawable.ratio_1_1);
                ratio45Image.setImageResource(R.drawable.ratio_4_5);
                ratio43Image.setImageResource(R.drawable.ratio_4_3);
                ratio21Image.setImageResource(R.drawable.ratio_2_1);
                ratio23Image.setImageResource(R.drawable.ratio_2_3);
                coverImage.setImageResource(R.drawable.ratio_f_pressed);
                ratio169Image.setImageResource(R.drawable.ratio_16_9);
                ratio916Image.setImageResource(R.drawable.ratio_9_16);
                ratio34Image.setImageResource(R.drawable.ratio_3_4);
                ratio32Image.setImageResource(R.drawable.ratio_3_2);

                customText.setTextColor(0xFFFFFFFF);
                ratio11Text.setTextColor(0xFFFFFFFF);
                ratio45Text.setTextColor(0xFFFFFFFF);
                ratio43Text.setTextColor(0xFFFFFFFF);
                ratio21Text.setTextColor(0xFFFFFFFF);
                ratio23Text.setTextColor(0xFFFFFFFF);
                coverText.setTextColor(0xFF21CD9A);
                ratio169Text.setTextColor(0xFFFFFFFF);
                ratio916Text.setTextColor(0xFFFFFFFF);
                ratio34Text.setTextColor(0xFFFFFFFF);
                ratio32Text.setTextColor(0xFFFFFFFF);

                editImageActivity.applyButton.setVisibility(View.VISIBLE);
            }
        } else if (v == ratio169Layout) {//16:9
            if (null != editImageActivity && null != editImageActivity.mainImage.getBitmapRect()) {
                // 1.7777778f is 16 / 9 rounded to float precision.
                cropImageView.setRatioCropRect(editImageActivity.mainImage.getBitmapRect(), 1.7777778f);
                customImage.setImageResource(R.drawable.ratio_original);
                ratio11Image.setImageResource(R.drawable.ratio_1_1);
                ratio45Image.setImageResource(R.drawable.ratio_4_5);
                ratio43Image.setImageResource(R.drawable.ratio_4_3);
                ratio21Image.setImageResource(R.drawable.ratio_2_1);
                ratio23Image.setImageResource(R.drawable.ratio_2_3);
                coverImage.setImageResource(R.drawable.ratio_f);
                ratio169Image.setImageResource(R.drawable.ratio_16_9_pressed);
                ratio916Image.setImageResource(R.drawable.ratio_9_16);
                ratio34Image.setImageResource(R.drawable.ratio_3_4);
                ratio32Image.setImageResource(R.drawable.ratio_3_2);

                customText.setTextColor(0xFFFFFFFF);
                ratio11Text.setTextColor(0xFFFFFFFF);
                ratio45Text.setTextColor(0xFFFFFFFF);
                ratio43Text.setTextColor(0xFFFFFFFF);
                ratio21Text.setTextColor(0xFFFFFFFF);
                ratio23Text.setTextColor(0xFFFFFFFF);
                coverText.setTextColor(0xFFFFFFFF);
                ratio169Text.setTextColor(0xFF21CD9A);
                ratio916Text.setTextColor(0xFFFFFFFF);
                ratio34Text.setTextColor(0xFFFFFFFF);
                ratio32Text.setTextColor(0xFFFFFFFF);

                editImageActivity.applyButton.setVisibility(View.VISIBLE);
            }
        } else if (v == ratio916Layout) {//9:16
            if (null != editImageActivity && null != editImageActivity.mainImage.getBitmapRect()) {
                // 0.5625f is 9 / 16 exactly.
                cropImageView.setRatioCropRect(editImageActivity.mainImage.getBitmapRect(), 0.5625f);
                customImage.setImageResource(R.drawable.ratio_original);
                ratio11Image.setImageResource(R.drawable.ratio_1_1);
                ratio45Image.setImageResource(R.drawable.ratio_4_5);
                ratio43Image.setImageResource(R.drawable.ratio_4_3);
                ratio21Image.setImageResource(R.drawable.ratio_2_1);
                ratio23Image.setImageResource(R.drawable.ratio_2_3);
                coverImage.setImageResource(R.drawable.ratio_f);
                ratio169Image.setImageResource(R.drawable.ratio_16_9);
                ratio916Image.setImageResource(R.drawable.ratio_9_16_pressed);
                ratio34Image.setImageResource(R.drawable.ratio_3_4);
                ratio32Image.setImageResource(R.drawable.ratio_3_2);

                customText.setTextColor(0xFFFFFFFF);
                ratio11Text.setTextColor(0xFFFFFFFF);
                ratio45Text.setTextColor(0xFFFFFFFF);
                ratio43Text.setTextColor(0xFFFFFFFF);
                ratio21Text.setTextColor(0xFFFFFFFF);
                ratio23Text.setTextColor(0xFFFFFFFF);
                coverText.setTextColor(0xFFFFFFFF);
                ratio169Text.setTextColor(0xFFFFFFFF);
                ratio916Text.setTextColor(0xFF21CD9A);
                ratio34Text.setTextColor(0xFFFFFFFF);
                ratio32Text.setTextColor(0xFFFFFFFF);

                editImageActivity.applyButton.setVisibility(View.VISIBLE);
            }
        } else if (v == ratio34Layout) {//3:4
            if (null != editImageActivity && null != editImageActivity.mainImage.getBitmapRect()) {
                // 0.75f is 3 / 4.
                cropImageView.setRatioCropRect(editImageActivity.mainImage.getBitmapRect(), 0.75f);
                customImage.setImageResource(R.drawable.ratio_original);
                ratio11Image.setImageResource(R.drawable.ratio_1_1);
                ratio45Image.setImageResource(R.drawable.ratio_4_5);
                ratio43Image.setImageResource(R.drawable.ratio_4_3);
                ratio21Image.setImageResource(R.drawable.ratio_2_1);
                ratio23Image.setImageResource(R.drawable.ratio_2_3);
                coverImage.setImageResource(R.drawable.ratio_f);
                ratio169Image.setImageResource(R.drawable.ratio_16_9);
                ratio916Image.setImageResource(R.drawable.ratio_9_16);
                ratio34Image.setImageResource(R.drawable.ratio_3_4_pressed);
                ratio32Image.setImageResource(R.drawable.ratio_3_2);

                customText.setTextColor(0xFFFFFFFF);
                ratio11Text.setTextColor(0xFFFFFFFF);
                ratio45Text.setTextColor(0xFFFFFFFF);
                ratio43Text.setTextColor(0xFFFFFFFF);
                ratio21Text.setTextColor(0xFFFFFFFF);
                ratio23Text.setTextColor(0xFFFFFFFF);
                coverText.setTextColor(0xFFFFFFFF);
                ratio169Text.setTextColor(0xFFFFFFFF);
                ratio916Text.setTextColor(0xFFFFFFFF);
                ratio34Text.setTextColor(0xFF21CD9A);
                ratio32Text.setTextColor(0xFFFFFFFF);

                editImageActivity.applyButton.setVisibility(View.VISIBLE);
            }
        } else if (v == ratio32Layout) {//3:2
            if (null != editImageActivity && null != editImageActivity.mainImage.getBitmapRect()) {
                // 1.5f is 3 / 2.
                cropImageView.setRatioCropRect(editImageActivity.mainImage.getBitmapRect(), 1.5f);
                customImage.setImageResource(R.drawable.ratio_original);
                ratio11Image.setImageResource(R.drawable.ratio_1_1);
                ratio45Image.setImageResource(R.drawable.ratio_4_5);
                ratio43Image.setImageResource(R.drawable.ratio_4_3);
                ratio21Image.setImageResource(R.drawable.ratio_2_1);
                ratio23Image.setImageResource(R.drawable.ratio_2_3);
                coverImage.setImageResource(R.drawable.ratio_f);
                ratio169Image.setImageResource(R.drawable.ratio_16_9);
                ratio916Image.setImageResource(R.drawable.ratio_9_16);
                ratio34Image.setImageResource(R.drawable.ratio_3_4);
                ratio32Image.setImageResource(R.drawable.ratio_3_2_pressed);

                customText.setTextColor(0xFFFFFFFF);
                ratio11Text.setTextColor(0xFFFFFFFF);
                ratio45Text.setTextColor(0xFFFFFFFF);
                ratio43Text.setTextColor(0xFFFFFFFF);
                ratio21Text.setTextColor(0xFFFFFFFF);
                ratio23Text.setTextColor(0xFFFFFFFF);
                coverText.setTextColor(0xFFFFFFFF);
                ratio169Text.setTextColor(0xFFFFFFFF);
                ratio916Text.setTextColor(0xFFFFFFFF);
                ratio34Text.setTextColor(0xFFFFFFFF);
                ratio32Text.setTextColor(0xFF21CD9A);

                editImageActivity.applyButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Inflates only when rootView is null, so a repeat call before onDestroyView returns the same
     * tree. Passing null as the parent means the layout root's own layout params are not resolved
     * against container; the fragment manager attaches the returned view itself.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_image_crop, null);
        }
        return rootView;
    }

    /**
     * Drops rootView and every view reference found in onActivityCreated, so the next onCreateView
     * inflates a fresh tree and onActivityCreated looks everything up again. cropImageView,
     * bitmapRect, the two bitmaps and editImageActivity keep their values.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            rootView = null;
        }
        if (cropButtonLayout != null) {
            cropButtonLayout = null;
        }
        if (customLayout != null) {
            customLayout = null;
        }
        if (ratio11Layout != null) {
            ratio11Layout = null;
        }
        if (ratio45Layout != null) {
            ratio45Layout = null;
        }
        if (ratio43Layout != null) {
            ratio43Layout = null;
        }
        if (ratio21Layout != null) {
            ratio21Layout = null;
        }
        if (ratio23Layout != null) {
            ratio23Layout = null;
        }
        if (coverLayout != null) {
            coverLayout = null;
        }
        if (ratio169Layout != null) {
            ratio169Layout = null;
        }
        if (ratio916Layout != null) {
            ratio916Layout = null;
        }
        if (ratio34Layout != null) {
            ratio34Layout = null;
        }
        if (ratio32Layout != null) {
            ratio32Layout = null;
        }
        // Icons and labels are cleared along with the layouts, matching the three groups filled in
        // onActivityCreated.
        if (customImage != null) {
            customImage = null;
        }
        if (ratio11Image != null) {
            ratio11Image = null;
        }
        if (ratio45Image != null) {
            ratio45Image = null;
        }
        if (ratio43Image != null) {
            ratio43Image = null;
        }
        if (ratio21Image != null) {
            ratio21Image = null;
        }
        if (ratio23Image != null) {
            ratio23Image = null;
        }
        if (coverImage != null) {
            coverImage = null;
        }
        if (ratio169Image != null) {
            ratio169Image = null;
        }
        if (ratio916Image != null) {
            ratio916Image = null;
        }
        if (ratio34Image != null) {
            ratio34Image = null;
        }
        if (ratio32Image != null) {
            ratio32Image = null;
        }
        if (customText != null) {
            customText = null;
        }
        if (ratio11Text != null) {
            ratio11Text = null;
        }
        if (ratio45Text != null) {
            ratio45Text = null;
        }
        if (ratio43Text != null) {
            ratio43Text = null;
        }
        if (ratio21Text != null) {
            ratio21Text = null;
        }
        if (ratio23Text != null) {
            ratio23Text = null;
        }
        if (coverText != null) {
            coverText = null;
        }
        if (ratio169Text != null) {
            ratio169Text = null;
        }
        if (ratio916Text != null) {
            ratio916Text = null;
        }
        if (ratio34Text != null) {
            ratio34Text = null;
        }
        if (ratio32Text != null) {
            ratio32Text = null;
        }
    }

    /**
     * Cancels the stored crop task when the fragment stops, passing true to cancel; any exception
     * from cancel is ignored, and asyncTask still holds the task afterwards.
     */
    @Override
    public final void onStop() {
        // super.onStop runs before the task is cancelled.
        super.onStop();
        try {
            if (null != asyncTask) {
                asyncTask.cancel(true);
            }
        } catch (Exception ignored) {
        }
    }
}
