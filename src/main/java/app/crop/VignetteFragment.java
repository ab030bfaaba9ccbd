/*
 * Drives the vignette editor. showVignetteEditor sets activity.mode to 11, places the
 * VignetteImageView over the main image's bitmap bounds, and leaves the rest of the setup to
 * ApplyRunnable mode 0. One seek bar serves both intensity and feather, with intensityMode
 * choosing which one a drag updates, and d0 wires listeners to the buttons, the colour list and
 * the absorb button. resetVignette restores intensity 75 and feather 30 and hides the editor;
 * ApplyRunnable calls it after writing a bitmap back.
 */
package app.crop;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.colorpicker.ColorPanelAdapter;
import app.core.DensityUtils;
import app.decor.SpaceItemDecoration;
import app.photo.DispatchHelper;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.VignetteImageView;
import com.progress.loading.rotate.RotateLoading;
import imageui.ViewTouchListener;
import touch.TouchDispatcher;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType;

public class VignetteFragment extends LifecycleFragment implements SeekBar.OnSeekBarChangeListener {
	public EditImageActivity activity;
	public View rootView;
	public VignetteImageView vignetteImage;
	public RecyclerView colorList;
	public FrameLayout touchOverlay;
	public ImageView absorbColorButton, intensityImage, featherImage;
	public LinearLayout topPanel;
	public SeekBar intensitySeekBar;
	public LinearLayout intensityButton, featherButton;
	public TextView intensityText, featherText;
	public ColorPanelAdapter colorAdapter;

	/**
	 * These hold seek bar positions from 0 to 100. The view gets derived values instead: intensity
	 * 2i - 100 and feather 1 - i / 100, so the defaults 75 and 30 become 50 and 0.7.
	 */
	public int intensity = 75;
	public int feather = 30;
	/**
	 * When true, the shared seek bar updates intensity; when false, it updates feather.
	 */
	public boolean intensityMode = false;

	/**
	 * 初始化或者取消
	 */
	public final void resetVignette() {
		// Requires d0 to have run, since vignetteImage and topPanel are dereferenced without
		// checks.
		activity.mode = 0;
		activity.bottomPager.setCurrentItem(0);
		activity.mainImage.setVisibility(View.VISIBLE);
		vignetteImage.setVisibility(View.GONE);
		activity.actionLayout.setVisibility(View.GONE);
		activity.titleText.setText("");
		topPanel.setVisibility(View.GONE);
		intensity = 75;
		feather = 30;
		// 75 * 2 - 100 = 50, the same mapping onProgressChanged uses for the default intensity.
		vignetteImage.setVignetteIntensity(75 * 2 - 100);
		vignetteImage.setVignetteFeather(1f - feather / 100.0f);
		activity.bottomBar.setVisibility(View.GONE);
		activity.overlayImage.setVisibility(View.GONE);
		activity.optionBar.setVisibility(View.GONE);
		// Shrinks the bottom pager back to 70dp from the 120dp set by showVignetteEditor; -1 is
		// MATCH_PARENT.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.bottomPager.getLayoutParams();
		layoutParams.width = -1;
		layoutParams.height = DensityUtils.dpToPx(70);
		activity.bottomPager.setLayoutParams(layoutParams);

	}

	/**
	 * 编辑晕影
	 */
	public final void showVignetteEditor() {
		activity.mode = 11;
		activity.mainImage.setImageBitmap(activity.mainBitmap);
		activity.mainImage.setDisplayType(DisplayType.FIT_TO_SCREEN);
		activity.overlayImage.setImageBitmap(activity.mainBitmap);
		activity.overlayImage.setDisplayType(DisplayType.FIT_TO_SCREEN);
		activity.overlayImage.setScaleEnabled(false);
		activity.overlayImage.setVisibility(View.GONE);

		// The bounds are read before mainImage is hidden and handed to the vignette view, so the
		// vignette uses the displayed image's rectangle.
		RectF rect = activity.mainImage.getBitmapRect();
		activity.mainImage.setVisibility(View.GONE);

		activity.vignetteImage.setBitmapRectF(rect);
		activity.vignetteImage.setImageBitmap(activity.mainBitmap);
		activity.vignetteImage.setDisplayType(DisplayType.FIT_TO_SCREEN);
		// INVISIBLE keeps the view in layout but undrawn until ApplyRunnable mode 0 makes it
		// VISIBLE.
		activity.vignetteImage.setVisibility(View.INVISIBLE);

		activity.bottomBar.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.bottomPager.getLayoutParams();
		layoutParams.width = -1;
		layoutParams.height = DensityUtils.dpToPx(120);
		activity.bottomPager.setLayoutParams(layoutParams);
		// The spinner shows during the 800 ms delay, and ApplyRunnable stops and hides it.
		RotateLoading loading = activity.loadingView;
		if (loading != null) {
			loading.setVisibility(View.VISIBLE);
			loading.start();
		}
		activity.getWindow().getDecorView().postDelayed(new ApplyRunnable(this, 0), 800);


	}

	@Override
	public final void d0(Bundle arg0) {
		// marks the lifecycle call as handled
		M = true;

		// Nothing is wired unless activity was assigned. rootView must already be inflated by h0,
		// because every lookup dereferences it.
		if (activity != null) {
			vignetteImage = activity.vignetteImage;
			intensityButton = rootView.findViewById(R.id.vignette_intensity);
			featherButton = rootView.findViewById(R.id.vignette_feather);
			intensityImage = rootView.findViewById(R.id.intensity_image);
			intensityText = rootView.findViewById(R.id.intensity_text);
			featherImage = rootView.findViewById(R.id.feather_image);
			featherText = rootView.findViewById(R.id.feather_text);
			intensityButton.setOnClickListener(new VignetteClickListener(this, 0));
			featherButton.setOnClickListener(new VignetteClickListener(this, 1));

			topPanel = activity.vignettePanel;
			touchOverlay = activity.vignetteTouchLayer;
			View relativeLayout2 = activity.vignettePanelButton;
			intensitySeekBar = activity.vignetteSeekBar;
			relativeLayout2.setOnClickListener(new VignetteClickListener(this, 2));
			touchOverlay.setOnTouchListener(new TouchDispatcher(7, this));
			intensitySeekBar.setOnSeekBarChangeListener(this);

			topPanel.setOnTouchListener(new ViewTouchListener(6));

			absorbColorButton = rootView.findViewById(R.id.absorb_color_btn);
			colorList = rootView.findViewById(R.id.color_list);
			colorAdapter = new ColorPanelAdapter(getContext());
			getContext();
			// horizontal list
			colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
			colorList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(12), 0));
			// ApplyRunnable later reads this same adapter instance to set selectedIndex.
			colorList.setAdapter(colorAdapter);
			absorbColorButton.setOnClickListener(new VignetteClickListener(this, 3));
			colorAdapter.listener = new DispatchHelper(11, this);
		}
	}

	@Override
	public final View h0(LayoutInflater layoutInflater, ViewGroup viewGroup) {
		// Inflates once and returns the cached view until j0 clears it.
		if (rootView == null) {
			rootView = layoutInflater.inflate(R.layout.fragment_edit_image_vignette, null);
		}
		return rootView;
	}

	@Override
	public final void j0() {
		// marks the lifecycle call as handled
		M = true;
		// Only views looked up in rootView are cleared. The activity-owned views, colorList and
		// colorAdapter keep their references.
		if (rootView != null) {
			rootView = null;
		}
		if (featherButton != null) {
			featherButton = null;
		}
		if (intensityButton != null) {
			intensityButton = null;
		}
		if (featherImage != null) {
			featherImage = null;
		}
		if (intensityImage != null) {
			intensityImage = null;
		}
		if (featherText != null) {
			featherText = null;
		}
		if (intensityText != null) {
			intensityText = null;
		}



	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
		// fromUser is not checked, so programmatic setProgress calls also update the vignette. For
		// example, i = 20 gives intensity 2 * 20 - 100 = -60, or feather 1 - 0.2 = 0.8.
		if (intensityMode) {
			intensity = i;
			vignetteImage.setVignetteIntensity(i * 2 - 100);
		} else {
			feather = i;
			vignetteImage.setVignetteFeather(1.0f - (i / 100.0f));
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {

	}




	/**
	 * 设置晕影颜色
	 */
	public final void setVignetteColor(int i) {
		// Any exception, such as a null view before d0 has run, is swallowed, and the remaining
		// steps are skipped.
		try {
			vignetteImage.setColor(i);
			intensityButton.performClick();
			intensity = 75;
			// 50 is intensity 75 in the view's scale (75 * 2 - 100).
			vignetteImage.setVignetteIntensity(50);
		} catch (Exception e) {
		}
	}

}
