/*
 * Runs the crop step of the image editor. It fills a strip of eleven ratio buttons, and each tap
 * sends a fixed aspect value to the activity's crop panel, then repaints the strip so only the
 * tapped button shows its pressed icon and green label. setupCropView enters crop mode: it fits
 * the main bitmap to the screen, sizes the crop panel to the shown bitmap and insets both views by
 * 20 dp. resetCrop undoes this and recycles the held bitmaps. Most state lives on the shared
 * EditImageActivity, so editActivity must be assigned and setupCropView must run before any ratio
 * tap reaches cropView.
 */
package app.crop;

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

import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.CropImageView;

import app.asynctask.ImageTask;
import app.core.DensityUtils;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType;
import touch.TouchDispatcher;

/**
 * Acts as the click listener for its own ratio buttons. onClick compares the clicked view by
 * reference against the bound layout fields, so a view that matches none of them is ignored.
 */
public class CropFragment extends LifecycleFragment implements View.OnClickListener {

	/**
	 * Host activity whose mode, mainImage, cropPanel, applyButton, titleBar and other fields this
	 * fragment reads and writes. It is never assigned in this class, so it has to be set from
	 * outside before setupCropView or resetCrop run.
	 */
	public EditImageActivity editActivity;
	public View rootView;
	/**
	 * Scrolling strip that holds the ratio buttons. Besides the click listeners on each button, it
	 * also gets a TouchDispatcher, built in onActivityCreated.
	 */
	public HorizontalScrollView cropButtonLayout;
	/**
	 * Tappable containers, one per ratio. onClick picks its branch by comparing the clicked view
	 * against each of these by reference.
	 */
	public LinearLayout cropCustomLayout;
	public LinearLayout crop1x1Layout;
	public LinearLayout crop4x5Layout;
	public LinearLayout crop4x3Layout;
	public LinearLayout crop2x1Layout;
	public LinearLayout crop2x3Layout;
	public LinearLayout cropCoverLayout;
	public LinearLayout crop16x9Layout;
	public LinearLayout crop9x16Layout;
	public LinearLayout crop3x4Layout;
	public LinearLayout crop3x2Layout;
	/**
	 * Rectangle of the bitmap as mainImage shows it, captured in setupCropView after the image is
	 * fitted to the screen. It may be null, in which case the crop panel is not given a rect.
	 */
	public RectF bitmapRect;
	/**
	 * Icons of the ratio buttons. onClick swaps each one between its plain drawable and its
	 * _pressed drawable.
	 */
	public ImageView cropCustomImage;
	public ImageView crop1x1Image;
	public ImageView crop4x5Image;
	public ImageView crop4x3Image;
	public ImageView crop2x1Image;
	public ImageView crop2x3Image;
	public ImageView cropCoverImage;
	public ImageView crop16x9Image;
	/**
	 * Icon of the 3x2 button. It pairs with crop3x2Layout and crop3x2Text in onClick.
	 */
	public ImageView cropAspect3x2Image;
	public ImageView crop9x16Image;
	public ImageView crop3x4Image;
	/**
	 * Labels of the ratio buttons. The selected one is drawn in opaque 0xFF21CD9A and every other
	 * one in opaque white 0xFFFFFFFF.
	 */
	public TextView cropCustomText;
	public TextView crop1x1Text;
	public TextView crop4x5Text;
	public TextView crop4x3Text;
	public TextView crop2x1Text;
	public TextView crop2x3Text;
	public TextView cropCoverText;
	public TextView crop16x9Text;
	public TextView crop9x16Text;
	public TextView crop3x4Text;
	public TextView crop3x2Text;
	/**
	 * Crop overlay. It is assigned only in setupCropView, from editActivity.cropPanel, so onClick
	 * and resetCrop can reach it only after crop mode has been entered once.
	 */
	public CropImageView cropView;
	/**
	 * Bitmaps that this fragment releases in resetCrop; nothing in this class fills them. Each is
	 * nulled right after recycling, so a second reset skips it.
	 */
	public Bitmap sourceBitmap;
	public Bitmap resultBitmap;
	/**
	 * Background task that onDestroy cancels when it is non-null.
	 */
	public ImageTask cropTask;

	/**
	 * Leaves crop mode. It sets the activity back to mode 0, hides the crop panel, re-enables
	 * zooming, shows menu page 0, hides and clears the title, and strips the 20 dp insets that
	 * setupCropView added. All of this sits in one try block, so the first exception silently
	 * skips every later step. For instance, a null cropView throws at the first use, and only the
	 * mode change takes effect.
	 */
	public final void resetCrop() {
		try {
			editActivity.mode = 0;
			cropView.setVisibility(View.GONE);
			editActivity.mainImage.setScaleEnabled(true);
			editActivity.menuPager.setCurrentItem(0);
			// Passes the same -1 value that the custom button sends. The ratio icons and labels
			// are not repainted here, so they keep whatever onClick last set.
			cropView.setAspectRatio(editActivity.mainImage.getBitmapRect(), -1);
			editActivity.titleBar.setVisibility(View.GONE);
			editActivity.titleText.setText("");

			// isRecycled is checked so that a bitmap already released elsewhere is not recycled
			// twice. Such a bitmap keeps its reference, because nulling happens only inside the
			// branch.
			if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
				sourceBitmap.recycle();
				sourceBitmap = null;
			}

			if (resultBitmap != null && !resultBitmap.isRecycled()) {
				resultBitmap.recycle();
				resultBitmap = null;
			}

			// The casts assume both views sit in a FrameLayout. Any other parent throws
			// ClassCastException, which the catch swallows. All four margins of both views return
			// to 0, undoing the 20 dp that setupCropView set.
			FrameLayout.LayoutParams cropViewLayoutParams = (FrameLayout.LayoutParams) cropView.getLayoutParams();
			cropViewLayoutParams.leftMargin = 0;
			cropViewLayoutParams.topMargin = 0;
			cropViewLayoutParams.rightMargin = 0;
			cropViewLayoutParams.bottomMargin = 0;
			cropView.setLayoutParams(cropViewLayoutParams);

			FrameLayout.LayoutParams mainImageLayoutParams = (FrameLayout.LayoutParams) editActivity.mainImage.getLayoutParams();
			mainImageLayoutParams.leftMargin = 0;
			mainImageLayoutParams.topMargin = 0;
			mainImageLayoutParams.rightMargin = 0;
			mainImageLayoutParams.bottomMargin = 0;
			editActivity.mainImage.setLayoutParams(mainImageLayoutParams);
		} catch (Exception e) {
		}
	}

	/**
	 * Enters crop mode. It sets the activity's mode to 3, shows the main bitmap fitted to the
	 * screen, sizes the crop panel to the shown bitmap, makes the apply button visible, hides the
	 * secondary panel and marks the custom button as selected. As in resetCrop, any exception ends
	 * the method early without a trace.
	 */
	public final void setupCropView() {
		try {
			editActivity.mode = 3;
			editActivity.mainImage.setImageBitmap(editActivity.mainBitmap);
			editActivity.mainImage.setDisplayType(DisplayType.FIT_TO_SCREEN);

			// The rectangle is read only after the bitmap and the FIT_TO_SCREEN display type are
			// set, so it describes the image as now displayed. setCropRect is skipped when the
			// rectangle is null.
			bitmapRect = editActivity.mainImage.getBitmapRect();
			if (bitmapRect != null) {
				editActivity.cropPanel.setCropRect(bitmapRect);
				bitmapRect.width();
				bitmapRect.height();
			}

			editActivity.applyButton.setVisibility(View.VISIBLE);
			// cropView becomes the activity's cropPanel here, the same object setCropRect was just
			// called on. The click handlers and resetCrop rely on this assignment.
			cropView = editActivity.cropPanel;
			// Only the custom button's icon and label are set to their selected look here. The
			// other ten keep whatever onClick last gave them.
			cropCustomImage.setImageResource(R.drawable.ratio_original_pressed);
			cropCustomText.setTextColor(0xFF21CD9A);
			editActivity.secondaryPanel.setVisibility(View.GONE);

			FrameLayout.LayoutParams cropViewLayoutParams = (FrameLayout.LayoutParams) cropView.getLayoutParams();
			// The same DensityUtils.dpToPx(20f) value goes on all four sides of both the crop
			// panel and the main image, so their frames stay identical. resetCrop sets these eight
			// margins back to 0.
			cropViewLayoutParams.leftMargin = DensityUtils.dpToPx(20f);
			cropViewLayoutParams.topMargin = DensityUtils.dpToPx(20f);
			cropViewLayoutParams.rightMargin = DensityUtils.dpToPx(20f);
			cropViewLayoutParams.bottomMargin = DensityUtils.dpToPx(20f);
			cropView.setLayoutParams(cropViewLayoutParams);

			FrameLayout.LayoutParams mainImageLayoutParams = (FrameLayout.LayoutParams) editActivity.mainImage.getLayoutParams();
			mainImageLayoutParams.leftMargin = DensityUtils.dpToPx(20f);
			mainImageLayoutParams.topMargin = DensityUtils.dpToPx(20f);
			mainImageLayoutParams.rightMargin = DensityUtils.dpToPx(20f);
			mainImageLayoutParams.bottomMargin = DensityUtils.dpToPx(20f);
			editActivity.mainImage.setLayoutParams(mainImageLayoutParams);
		} catch (Exception e) {
		}
	}

	@Override
	public final View h0(LayoutInflater inflater, ViewGroup container) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_edit_image_crop, null);
		}

		return rootView;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		cropButtonLayout = rootView.findViewById(R.id.crop_btn_layout);
		cropCustomLayout = rootView.findViewById(R.id.crop_custom);
		crop1x1Layout = rootView.findViewById(R.id.crop_1_1);
		crop4x5Layout = rootView.findViewById(R.id.crop_4_5);
		crop4x3Layout = rootView.findViewById(R.id.crop_4_3);
		crop2x1Layout = rootView.findViewById(R.id.crop_2_1);
		crop2x3Layout = rootView.findViewById(R.id.crop_2_3);
		cropCoverLayout = rootView.findViewById(R.id.crop_cover);
		crop16x9Layout = rootView.findViewById(R.id.crop_16_9);
		crop9x16Layout = rootView.findViewById(R.id.crop_9_16);
		crop3x4Layout = rootView.findViewById(R.id.crop_3_4);
		crop3x2Layout = rootView.findViewById(R.id.crop_3_2);

		// All eleven containers share this fragment as their click listener, and onClick routes
		// each tap by view identity.
		cropCustomLayout.setOnClickListener(this);
		crop1x1Layout.setOnClickListener(this);
		crop4x5Layout.setOnClickListener(this);
		crop4x3Layout.setOnClickListener(this);
		crop2x1Layout.setOnClickListener(this);
		crop2x3Layout.setOnClickListener(this);
		cropCoverLayout.setOnClickListener(this);
		crop16x9Layout.setOnClickListener(this);
		crop9x16Layout.setOnClickListener(this);
		crop3x4Layout.setOnClickListener(this);
		crop3x2Layout.setOnClickListener(this);

		cropCustomImage = rootView.findViewById(R.id.crop_custom_image);
		crop1x1Image = rootView.findViewById(R.id.crop_1_1_image);
		crop4x5Image = rootView.findViewById(R.id.crop_4_5_image);
		crop4x3Image = rootView.findViewById(R.id.crop_4_3_image);
		crop2x1Image = rootView.findViewById(R.id.crop_2_1_image);
		crop2x3Image = rootView.findViewById(R.id.crop_2_3_image);
		cropCoverImage = rootView.findViewById(R.id.crop_cover_image);
		crop16x9Image = rootView.findViewById(R.id.crop_16_9_image);
		crop9x16Image = rootView.findViewById(R.id.crop_9_16_image);
		crop3x4Image = rootView.findViewById(R.id.crop_3_4_image);
		cropAspect3x2Image = rootView.findViewById(R.id.crop_3_2_image);

		cropCustomText = rootView.findViewById(R.id.crop_custom_text);
		crop1x1Text = rootView.findViewById(R.id.crop_1_1_text);
		crop4x5Text = rootView.findViewById(R.id.crop_4_5_text);
		crop4x3Text = rootView.findViewById(R.id.crop_4_3_text);
		crop2x1Text = rootView.findViewById(R.id.crop_2_1_text);
		crop2x3Text = rootView.findViewById(R.id.crop_2_3_text);
		cropCoverText = rootView.findViewById(R.id.crop_cover_text);
		crop16x9Text = rootView.findViewById(R.id.crop_16_9_text);
		crop9x16Text = rootView.findViewById(R.id.crop_9_16_text);
		crop3x4Text = rootView.findViewById(R.id.crop_3_4_text);
		crop3x2Text = rootView.findViewById(R.id.crop_3_2_text);
		// The strip also receives a TouchDispatcher built with 2 and this fragment.
		cropButtonLayout.setOnTouchListener(new TouchDispatcher(2, this));
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		if (rootView != null) {
			rootView = null;
		}

		if (cropButtonLayout != null) {
			cropButtonLayout = null;
		}

		if (cropCustomLayout != null) {
			cropCustomLayout = null;
		}

		if (crop1x1Layout != null) {
			crop1x1Layout = null;
		}

		if (crop4x5Layout != null) {
			crop4x5Layout = null;
		}

		if (crop4x3Layout != null) {
			crop4x3Layout = null;
		}

		if (crop2x1Layout != null) {
			crop2x1Layout = null;
		}

		if (crop2x3Layout != null) {
			crop2x3Layout = null;
		}

		if (cropCoverLayout != null) {
			cropCoverLayout = null;
		}

		if (crop16x9Layout != null) {
			crop16x9Layout = null;
		}

		if (crop9x16Layout != null) {
			crop9x16Layout = null;
		}

		if (crop3x4Layout != null) {
			crop3x4Layout = null;
		}

		if (crop3x2Layout != null) {
			crop3x2Layout = null;
		}

		if (cropCustomImage != null) {
			cropCustomImage = null;
		}

		if (crop1x1Image != null) {
			crop1x1Image = null;
		}

		if (crop4x5Image != null) {
			crop4x5Image = null;
		}

		if (crop4x3Image != null) {
			crop4x3Image = null;
		}

		if (crop2x1Image != null) {
			crop2x1Image = null;
		}

		if (crop2x3Image != null) {
			crop2x3Image = null;
		}

		if (cropCoverImage != null) {
			cropCoverImage = null;
		}

		if (crop16x9Image != null) {
			crop16x9Image = null;
		}

		if (crop9x16Image != null) {
			crop9x16Image = null;
		}

		if (crop3x4Image != null) {
			crop3x4Image = null;
		}

		if (cropAspect3x2Image != null) {
			cropAspect3x2Image = null;
		}

		if (cropCustomText != null) {
			cropCustomText = null;
		}

		if (crop1x1Text != null) {
			crop1x1Text = null;
		}

		if (crop4x5Text != null) {
			crop4x5Text = null;
		}

		if (crop4x3Text != null) {
			crop4x3Text = null;
		}

		if (crop2x1Text != null) {
			crop2x1Text = null;
		}

		if (crop2x3Text != null) {
			crop2x3Text = null;
		}

		if (cropCoverText != null) {
			cropCoverText = null;
		}

		if (crop16x9Text != null) {
			crop16x9Text = null;
		}

		if (crop9x16Text != null) {
			crop9x16Text = null;
		}

		if (crop3x4Text != null) {
			crop3x4Text = null;
		}

		if (crop3x2Text != null) {
			crop3x2Text = null;
		}
	}

	@Override
	public final void onClick(View v) {
		// The custom branch passes -1 instead of a ratio, the same value resetCrop uses.
		if (v == cropCustomLayout) {
			// Every branch needs both the activity and its bitmap rectangle. If either is missing,
			// the tap changes nothing, not even the highlight.
			if (editActivity != null && editActivity.mainImage.getBitmapRect() != null) {
				cropView.setAspectRatio(editActivity.mainImage.getBitmapRect(), -1);
				cropCustomImage.setImageResource(R.drawable.ratio_original_pressed);
				crop1x1Image.setImageResource(R.drawable.ratio_1_1);
				crop4x5Image.setImageResource(R.drawable.ratio_4_5);
				crop4x3Image.setImageResource(R.drawable.ratio_4_3);
				crop2x1Image.setImageResource(R.drawable.ratio_2_1);
				crop2x3Image.setImageResource(R.drawable.ratio_2_3);
				cropCoverImage.setImageResource(R.drawable.ratio_f);
				crop16x9Image.setImageResource(R.drawable.ratio_16_9);
				crop9x16Image.setImageResource(R.drawable.ratio_9_16);
				crop3x4Image.setImageResource(R.drawable.ratio_3_4);
				cropAspect3x2Image.setImageResource(R.drawable.ratio_3_2);
				cropCustomText.setTextColor(0xFF21CD9A);
				crop1x1Text.setTextColor(0xFFFFFFFF);
				crop4x5Text.setTextColor(0xFFFFFFFF);
				crop4x3Text.setTextColor(0xFFFFFFFF);
				crop2x1Text.setTextColor(0xFFFFFFFF);
				crop2x3Text.setTextColor(0xFFFFFFFF);
				cropCoverText.setTextColor(0xFFFFFFFF);
				crop16x9Text.setTextColor(0xFFFFFFFF);
				crop9x16Text.setTextColor(0xFFFFFFFF);
				crop3x4Text.setTextColor(0xFFFFFFFF);
				crop3x2Text.setTextColor(0xFFFFFFFF);
				// Every branch makes the apply button visible, so it is shown after any accepted
				// tap.
				editActivity.applyButton.setVisibility(View.VISIBLE);
			}
		} else if (v == crop1x1Layout) {
			if (editActivity != null && editActivity.mainImage.getBitmapRect() != null) {
				// 1/1 gives 1 for the square button.
				cropView.setAspectRatio(editActivity.mainImage.getBitmapRect(), 1);
				cropCustomImage.setImageResource(R.drawable.ratio_original);
				crop1x1Image.setImageResource(R.drawable.ratio_1_1_pressed);
				crop4x5Image.setImageResource(R.drawable.ratio_4_5);
				crop4x3Image.setImageResource(R.drawable.ratio_4_3);
				crop2x1Image.setImageResource(R.drawable.ratio_2_1);
				crop2x3Image.setImageResource(R.drawable.ratio_2_3);
				cropCoverImage.setImageResource(R.drawable.ratio_f);
				crop16x9Image.setImageResource(R.drawable.ratio_16_9);
				crop9x16Image.setImageResource(R.drawable.ratio_9_16);
				crop3x4Image.setImageResource(R.drawable.ratio_3_4);
				cropAspect3x2Image.setImageResource(R.drawable.ratio_3_2);
				cropCustomText.setTextColor(0xFFFFFFFF);
				crop1x1Text.setTextColor(0xFF21CD9A);
				crop4x5Text.setTextColor(0xFFFFFFFF);
				crop4x3Text.setTextColor(0xFFFFFFFF);
				crop2x1Text.setTextColor(0xFFFFFFFF);
				crop2x3Text.setTextColor(0xFFFFFFFF);
				cropCoverText.setTextColor(0xFFFFFFFF);
				crop16x9Text.setTextColor(0xFFFFFFFF);
				crop9x16Text.setTextColor(0xFFFFFFFF);
				crop3x4Text.setTextColor(0xFFFFFFFF);
				crop3x2Text.setTextColor(0xFFFFFFFF);
				editActivity.applyButton.setVisibility(View.VISIBLE);
			}
		} else if (v == crop4x5Layout) {
			if (editActivity != null && editActivity.mainImage.getBitmapRect() != null) {
				// 4/5 gives 0.8.
				cropView.setAspectRatio(editActivity.mainImage.getBitmapRect(), 0.8f);
				cropCustomImage.setImageResource(R.drawable.ratio_original);
				crop1x1Image.setImageResource(R.drawable.ratio_1_1);
				crop4x5Image.setImageResource(R.drawable.ratio_4_5_pressed);
				crop4x3Image.setImageResource(R.drawable.ratio_4_3);
				crop2x1Image.setImageResource(R.drawable.ratio_2_1);
				crop2x3Image.setImageResource(R.drawable.ratio_2_3);
				cropCoverImage.setImageResource(R.drawable.ratio_f);
				crop16x9Image.setImageResource(R.drawable.ratio_16_9);
				crop9x16Image.setImageResource(R.drawable.ratio_9_16);
				crop3x4Image.setImageResource(R.drawable.ratio_3_4);
				cropAspect3x2Image.setImageResource(R.drawable.ratio_3_2);
				cropCustomText.setTextColor(0xFFFFFFFF);
				crop1x1Text.setTextColor(0xFFFFFFFF);
				crop4x5Text.setTextColor(0xFF21CD9A);
				crop4x3Text.setTextColor(0xFFFFFFFF);
				crop2x1Text.setTextColor(0xFFFFFFFF);
				crop2x3Text.setTextColor(0xFFFFFFFF);
				cropCoverText.setTextColor(0xFFFFFFFF);
				crop16x9Text.setTextColor(0xFFFFFFFF);
				crop9x16Text.setTextColor(0xFFFFFFFF);
				crop3x4Text.setTextColor(0xFFFFFFFF);
				crop3x2Text.setTextColor(0xFFFFFFFF);
				editActivity.applyButton.setVisibility(View.VISIBLE);
			}
		} else if (v == crop4x3Layout) {
			if (editActivity != null && editActivity.mainImage.getBitmapRect() != null) {
				// 4/3 rounded to float gives 1.3333334.
				cropView.setAspectRatio(editActivity.mainImage.getBitmapRect(), 1.3333334f);
				cropCustomImage.setImageResource(R.drawable.ratio_original);
				crop1x1Image.setImageResource(R.drawable.ratio_1_1);
				crop4x5Image.setImageResource(R.drawable.ratio_4_5);
				crop4x3Image.setImageResource(R.drawable.ratio_4_3_pressed);
				crop2x1Image.setImageResource(R.drawable.ratio_2_1);
				crop2x3Image.setImageResource(R.drawable.ratio_2_3);
				cropCoverImage.setImageResource(R.drawable.ratio_f);
				crop16x9Image.setImageResource(R.drawable.ratio_16_9);
				crop9x16Image.setImageResource(R.drawable.ratio_9_16);
				crop3x4Image.setImageResource(R.drawable.ratio_3_4);
				cropAspect3x2Image.setImageResource(R.drawable.ratio_3_2);
				cropCustomText.setTextColor(0xFFFFFFFF);
				crop1x1Text.setTextColor(0xFFFFFFFF);
				crop4x5Text.setTextColor(0xFFFFFFFF);
				crop4x3Text.setTextColor(0xFF21CD9A);
				crop2x1Text.setTextColor(0xFFFFFFFF);
				crop2x3Text.setTextColor(0xFFFFFFFF);
				cropCoverText.setTextColor(0xFFFFFFFF);
				crop16x9Text.setTextColor(0xFFFFFFFF);
				crop9x16Text.setTextColor(0xFFFFFFFF);
				crop3x4Text.setTextColor(0xFFFFFFFF);
				crop3x2Text.setTextColor(0xFFFFFFFF);
				editActivity.applyButton.setVisibility(View.VISIBLE);
			}
		} else if (v == crop2x1Layout) {
			if (editActivity != null && editActivity.mainImage.getBitmapRect() != null) {
				// 2/1 gives 2.0.
				cropView.setAspectRatio(editActivity.mainImage.getBitmapRect(), 2.0f);
				cropCustomImage.setImageResource(R.drawable.ratio_original);
				crop1x1Image.setImageResource(R.drawable.ratio_1_1);
				crop4x5Image.setImageResource(R.drawable.ratio_4_5);
				crop4x3Image.setImageResource(R.drawable.ratio_4_3);
				crop2x1Image.setImageResource(R.drawable.ratio_2_1_pressed);
				crop2x3Image.setImageResource(R.drawable.ratio_2_3);
				cropCoverImage.setImageResource(R.drawable.ratio_f);
				crop16x9Image.setImageResource(R.drawable.ratio_16_9);
				crop9x16Image.setImageResource(R.drawable.ratio_9_16);
				crop3x4Image.setImageResource(R.drawable.ratio_3_4);
				cropAspect3x2Image.setImageResource(R.drawable.ratio_3_2);
				cropCustomText.setTextColor(0xFFFFFFFF);
				crop1x1Text.setTextColor(0xFFFFFFFF);
				crop4x5Text.setTextColor(0xFFFFFFFF);
				crop4x3Text.setTextColor(0xFFFFFFFF);
				crop2x1Text.setTextColor(0xFF21CD9A);
				crop2x3Text.setTextColor(0xFFFFFFFF);
				cropCoverText.setTextColor(0xFFFFFFFF);
				crop16x9Text.setTextColor(0xFFFFFFFF);
				crop9x16Text.setTextColor(0xFFFFFFFF);
				crop3x4Text.setTextColor(0xFFFFFFFF);
				crop3x2Text.setTextColor(0xFFFFFFFF);
				editActivity.applyButton.setVisibility(View.VISIBLE);
			}
		} else if (v == crop2x3Layout) {
			if (editActivity != null && editActivity.mainImage.getBitmapRect() != null) {
				// 2/3 rounded to float gives 0.6666667.
				cropView.setAspectRatio(editActivity.mainImage.getBitmapRect(), 0.6666667f);
				cropCustomImage.setImageResource(R.drawable.ratio_original);
				crop1x1Image.setImageResource(R.drawable.ratio_1_1);
				crop4x5Image.setImageResource(R.drawable.ratio_4_5);
				crop4x3Image.setImageResource(R.drawable.ratio_4_3);
				crop2x1Image.setImageResource(R.drawable.ratio_2_1);
				crop2x3Image.setImageResource(R.drawable.ratio_2_3_pressed);
				cropCoverImage.setImageResource(R.drawable.ratio_f);
				crop16x9Image.setImageResource(R.drawable.ratio_16_9);
				crop9x16Image.setImageResource(R.drawable.ratio_9_16);
				crop3x4Image.setImageResource(R.drawable.ratio_3_4);
				cropAspect3x2Image.setImageResource(R.drawable.ratio_3_2);
				cropCustomText.setTextColor(0xFFFFFFFF);
				crop1x1Text.setTextColor(0xFFFFFFFF);
				crop4x5Text.setTextColor(0xFFFFFFFF);
				crop4x3Text.setTextColor(0xFFFFFFFF);
				crop2x1Text.setTextColor(0xFFFFFFFF);
				crop2x3Text.setTextColor(0xFF21CD9A);
				cropCoverText.setTextColor(0xFFFFFFFF);
				crop16x9Text.setTextColor(0xFFFFFFFF);
				crop9x16Text.setTextColor(0xFFFFFFFF);
				crop3x4Text.setTextColor(0xFFFFFFFF);
				crop3x2Text.setTextColor(0xFFFFFFFF);
				editActivity.applyButton.setVisibility(View.VISIBLE);
			}
		} else if (v == cropCoverLayout) {
			if (editActivity != null && editActivity.mainImage.getBitmapRect() != null) {
				// The cover button sends 2.66, a value not formed from a number pair in its name
				// as the other buttons' values are.
				cropView.setAspectRatio(editActivity.mainImage.getBitmapRect(), 2.66F);
				cropCustomImage.setImageResource(R.drawable.ratio_original);
				crop1x1Image.setImageResource(R.drawable.ratio_1_1);
				crop4x5Image.setImageResource(R.drawable.ratio_4_5);
				crop4x3Image.setImageResource(R.drawable.ratio_4_3);
				crop2x1Image.setImageResource(R.drawable.ratio_2_1);
				crop2x3Image.setImageResource(R.drawable.ratio_2_3);
				cropCoverImage.setImageResource(R.drawable.ratio_f_pressed);
				crop16x9Image.setImageResource(R.drawable.ratio_16_9);
				crop9x16Image.setImageResource(R.drawable.ratio_9_16);
				crop3x4Image.setImageResource(R.drawable.ratio_3_4);
				cropAspect3x2Image.setImageResource(R.drawable.ratio_3_2);
				cropCustomText.setTextColor(0xFFFFFFFF);
				crop1x1Text.setTextColor(0xFFFFFFFF);
				crop4x5Text.setTextColor(0xFFFFFFFF);
				crop4x3Text.setTextColor(0xFFFFFFFF);
				crop2x1Text.setTextColor(0xFFFFFFFF);
				crop2x3Text.setTextColor(0xFFFFFFFF);
				cropCoverText.setTextColor(0xFF21CD9A);
				crop16x9Text.setTextColor(0xFFFFFFFF);
				crop9x16Text.setTextColor(0xFFFFFFFF);
				crop3x4Text.setTextColor(0xFFFFFFFF);
				crop3x2Text.setTextColor(0xFFFFFFFF);
				editActivity.applyButton.setVisibility(View.VISIBLE);
			}
		} else if (v == crop16x9Layout) {
			if (editActivity != null && editActivity.mainImage.getBitmapRect() != null) {
				// 16/9 as a float is 1.7777778.
				cropView.setAspectRatio(editActivity.mainImage.getBitmapRect(), 1.7777778f);
				cropCustomImage.setImageResource(R.drawable.ratio_original);
				crop1x1Image.setImageResource(R.drawable.ratio_1_1);
				crop4x5Image.setImageResource(R.drawable.ratio_4_5);
				crop4x3Image.setImageResource(R.drawable.ratio_4_3);
				crop2x1Image.setImageResource(R.drawable.ratio_2_1);
				crop2x3Image.setImageResource(R.drawable.ratio_2_3);
				cropCoverImage.setImageResource(R.drawable.ratio_f);
				crop16x9Image.setImageResource(R.drawable.ratio_16_9_pressed);
				crop9x16Image.setImageResource(R.drawable.ratio_9_16);
				crop3x4Image.setImageResource(R.drawable.ratio_3_4);
				cropAspect3x2Image.setImageResource(R.drawable.ratio_3_2);
				cropCustomText.setTextColor(0xFFFFFFFF);
				crop1x1Text.setTextColor(0xFFFFFFFF);
				crop4x5Text.setTextColor(0xFFFFFFFF);
				crop4x3Text.setTextColor(0xFFFFFFFF);
				crop2x1Text.setTextColor(0xFFFFFFFF);
				crop2x3Text.setTextColor(0xFFFFFFFF);
				cropCoverText.setTextColor(0xFFFFFFFF);
				crop16x9Text.setTextColor(0xFF21CD9A);
				crop9x16Text.setTextColor(0xFFFFFFFF);
				crop3x4Text.setTextColor(0xFFFFFFFF);
				crop3x2Text.setTextColor(0xFFFFFFFF);
				editActivity.applyButton.setVisibility(View.VISIBLE);
			}
		} else if (v == crop9x16Layout) {
			if (editActivity != null && editActivity.mainImage.getBitmapRect() != null) {
				// 9/16 gives 0.5625, the inverse of the 16x9 value.
				cropView.setAspectRatio(editActivity.mainImage.getBitmapRect(), 0.5625f);
				cropCustomImage.setImageResource(R.drawable.ratio_original);
				crop1x1Image.setImageResource(R.drawable.ratio_1_1);
				crop4x5Image.setImageResource(R.drawable.ratio_4_5);
				crop4x3Image.setImageResource(R.drawable.ratio_4_3);
				crop2x1Image.setImageResource(R.drawable.ratio_2_1);
				crop2x3Image.setImageResource(R.drawable.ratio_2_3);
				cropCoverImage.setImageResource(R.drawable.ratio_f);
				crop16x9Image.setImageResource(R.drawable.ratio_16_9);
				crop9x16Image.setImageResource(R.drawable.ratio_9_16_pressed);
				crop3x4Image.setImageResource(R.drawable.ratio_3_4);
				cropAspect3x2Image.setImageResource(R.drawable.ratio_3_2);
				cropCustomText.setTextColor(0xFFFFFFFF);
				crop1x1Text.setTextColor(0xFFFFFFFF);
				crop4x5Text.setTextColor(0xFFFFFFFF);
				crop4x3Text.setTextColor(0xFFFFFFFF);
				crop2x1Text.setTextColor(0xFFFFFFFF);
				crop2x3Text.setTextColor(0xFFFFFFFF);
				cropCoverText.setTextColor(0xFFFFFFFF);
				crop16x9Text.setTextColor(0xFFFFFFFF);
				crop9x16Text.setTextColor(0xFF21CD9A);
				crop3x4Text.setTextColor(0xFFFFFFFF);
				crop3x2Text.setTextColor(0xFFFFFFFF);
				editActivity.applyButton.setVisibility(View.VISIBLE);
			}
		} else if (v == crop3x4Layout) {
			if (editActivity != null && editActivity.mainImage.getBitmapRect() != null) {
				// 3/4 gives 0.75.
				cropView.setAspectRatio(editActivity.mainImage.getBitmapRect(), 0.75F);
				cropCustomImage.setImageResource(R.drawable.ratio_original);
				crop1x1Image.setImageResource(R.drawable.ratio_1_1);
				crop4x5Image.setImageResource(R.drawable.ratio_4_5);
				crop4x3Image.setImageResource(R.drawable.ratio_4_3);
				crop2x1Image.setImageResource(R.drawable.ratio_2_1);
				crop2x3Image.setImageResource(R.drawable.ratio_2_3);
				cropCoverImage.setImageResource(R.drawable.ratio_f);
				crop16x9Image.setImageResource(R.drawable.ratio_16_9);
				crop9x16Image.setImageResource(R.drawable.ratio_9_16);
				crop3x4Image.setImageResource(R.drawable.ratio_3_4_pressed);
				cropAspect3x2Image.setImageResource(R.drawable.ratio_3_2);
				cropCustomText.setTextColor(0xFFFFFFFF);
				crop1x1Text.setTextColor(0xFFFFFFFF);
				crop4x5Text.setTextColor(0xFFFFFFFF);
				crop4x3Text.setTextColor(0xFFFFFFFF);
				crop2x1Text.setTextColor(0xFFFFFFFF);
				crop2x3Text.setTextColor(0xFFFFFFFF);
				cropCoverText.setTextColor(0xFFFFFFFF);
				crop16x9Text.setTextColor(0xFFFFFFFF);
				crop9x16Text.setTextColor(0xFFFFFFFF);
				crop3x4Text.setTextColor(0xFF21CD9A);
				crop3x2Text.setTextColor(0xFFFFFFFF);
				editActivity.applyButton.setVisibility(View.VISIBLE);
			}
		} else if (v == crop3x2Layout) {
			if (editActivity != null && editActivity.mainImage.getBitmapRect() != null) {
				// 3/2 gives 1.5. This branch highlights cropAspect3x2Image together with
				// crop3x2Text.
				cropView.setAspectRatio(editActivity.mainImage.getBitmapRect(), 1.5F);
				cropCustomImage.setImageResource(R.drawable.ratio_original);
				crop1x1Image.setImageResource(R.drawable.ratio_1_1);
				crop4x5Image.setImageResource(R.drawable.ratio_4_5);
				crop4x3Image.setImageResource(R.drawable.ratio_4_3);
				crop2x1Image.setImageResource(R.drawable.ratio_2_1);
				crop2x3Image.setImageResource(R.drawable.ratio_2_3);
				cropCoverImage.setImageResource(R.drawable.ratio_f);
				crop16x9Image.setImageResource(R.drawable.ratio_16_9);
				crop9x16Image.setImageResource(R.drawable.ratio_9_16);
				crop3x4Image.setImageResource(R.drawable.ratio_3_4);
				cropAspect3x2Image.setImageResource(R.drawable.ratio_3_2_pressed);
				cropCustomText.setTextColor(0xFFFFFFFF);
				crop1x1Text.setTextColor(0xFFFFFFFF);
				crop4x5Text.setTextColor(0xFFFFFFFF);
				crop4x3Text.setTextColor(0xFFFFFFFF);
				crop2x1Text.setTextColor(0xFFFFFFFF);
				crop2x3Text.setTextColor(0xFFFFFFFF);
				cropCoverText.setTextColor(0xFFFFFFFF);
				crop16x9Text.setTextColor(0xFFFFFFFF);
				crop9x16Text.setTextColor(0xFFFFFFFF);
				crop3x4Text.setTextColor(0xFFFFFFFF);
				crop3x2Text.setTextColor(0xFF21CD9A);
				editActivity.applyButton.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		try {
			if (cropTask != null) {
				cropTask.cancel(true);
			}
		} catch (Exception e) {
		}
	}


}
