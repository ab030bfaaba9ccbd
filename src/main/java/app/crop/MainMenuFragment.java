/*
 * Main menu of the image editor. Each button click either moves the host activity's view pager to
 * a tool page and tells that page's fragment to prepare, or hands the main bitmap to a separate
 * activity. d0 binds the buttons inside the view that h0 inflated, so h0 must run first. Tool
 * openings broadcast "receiver_btn_click" with the button's label, or "receiver_btn_click_fail"
 * when no host is attached. i0 and j0 drop view references, and o0 schedules a delayed task.
 */
package app.crop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.CustomViewPager;
import com.example.doodle.MappingActivity;
import com.bramerel.blur.BlurActivity;

import app.asynctask.UiActionTask;
import app.editor.EditImageHost;
import app.window.ToastUtils;
import app.ui.SpecialEffectsUtils;

public class MainMenuFragment extends LifecycleFragment implements View.OnClickListener {

	/**
	 * Host activity that every tool opener goes through. When it is null, the openers send only
	 * the failure broadcast and the beauty branch does nothing.
	 */
	public EditImageActivity activity;
	/**
	 * View cached across h0 calls. h0 inflates only while this is null, and i0 resets it, so the
	 * next h0 after i0 builds a fresh view that d0 has to bind again.
	 */
	public View rootView;

	/**
	 * Looked up in d0 and released in j0; nothing else here reads it.
	 */
	public LinearLayout itemLayout;
	/** 插图 */
	public LinearLayout stickersButton;
	/** 滤镜 */
	public LinearLayout filterButton;
	/** 裁剪 */
	public LinearLayout cropButton;
	/** 旋转 */
	public LinearLayout rotateButton;
	/** 文字 */
	public LinearLayout textButton;

	/**
	 * Tag button; it routes to openTagEditor, which uses pager page 7.
	 */
	public LinearLayout tagButton;
	/** 框架 */
	public LinearLayout shapeButton;
	/** 涂鸦 */
	public LinearLayout paintButton;
	/** 颜色 */
	public LinearLayout colorMatrixButton;
	/** 镜头 */
	public LinearLayout tiltShiftButton;
	/** 暗角 */
	public LinearLayout vignetteButton;
	/** 背景 */
	public LinearLayout backgroundButton;
	/**
	 * Border button; it opens pager page 13 and starts border editing.
	 */
	public LinearLayout borderButton;
	/**
	 * Beauty button; instead of opening a page, it broadcasts "edit_to_beauty" and finishes the
	 * host activity.
	 */
	public LinearLayout beautyButton;

	/**
	 * Delay in milliseconds before o0's posted task runs. It is 1500 while the animation
	 * preference is false and 200 once it is true.
	 */
	public long animDelay;

	/**
	 * Finds the item layout and fourteen buttons in rootView, then registers this fragment as each
	 * button's click listener. Everything sits in one try with an empty catch. If rootView is
	 * null, or an id is absent so findViewById returns null, binding stops at that point and every
	 * later button stays without a listener.
	 */
	@Override
	public final void d0(Bundle savedInstanceState) {
		this.M = true;
		try {
			this.itemLayout = this.rootView.findViewById(R.id.item_layout);
			this.stickersButton = this.rootView.findViewById(R.id.btn_stickers);
			this.filterButton = this.rootView.findViewById(R.id.btn_fliter);
			this.cropButton = this.rootView.findViewById(R.id.btn_crop);
			this.rotateButton = this.rootView.findViewById(R.id.btn_rotate);
			this.textButton = this.rootView.findViewById(R.id.btn_text);
			this.tagButton = this.rootView.findViewById(R.id.btn_tag);
			this.shapeButton = this.rootView.findViewById(R.id.btn_shape);
			this.paintButton = this.rootView.findViewById(R.id.btn_paint);
			this.colorMatrixButton = this.rootView.findViewById(R.id.btn_colormatrix);
			this.tiltShiftButton = this.rootView.findViewById(R.id.btn_tiltshift);
			this.vignetteButton = this.rootView.findViewById(R.id.btn_vignette);
			this.backgroundButton = this.rootView.findViewById(R.id.btn_background);
			this.borderButton = this.rootView.findViewById(R.id.btn_border);
			this.beautyButton = this.rootView.findViewById(R.id.goto_beauty);
			this.stickersButton.setOnClickListener(this);
			this.filterButton.setOnClickListener(this);
			this.cropButton.setOnClickListener(this);
			this.rotateButton.setOnClickListener(this);
			this.textButton.setOnClickListener(this);
			this.tagButton.setOnClickListener(this);
			this.shapeButton.setOnClickListener(this);
			this.paintButton.setOnClickListener(this);
			this.colorMatrixButton.setOnClickListener(this);
			this.tiltShiftButton.setOnClickListener(this);
			this.vignetteButton.setOnClickListener(this);
			this.backgroundButton.setOnClickListener(this);
			this.borderButton.setOnClickListener(this);
			this.beautyButton.setOnClickListener(this);

			String tag = ConfigUtils.TAG;
		} catch (Exception e) {
		}
	}

	/**
	 * Hides the hint views on every click, then matches the view by reference against the button
	 * fields in turn. A view that matches none of them gets only the hints hidden. Most branches
	 * wrap their steps in try blocks with empty catches, so a failing step silently skips the rest
	 * of that branch.
	 */
	@Override
	public final void onClick(View view) {
		hideEditOptions();
		if (view == this.stickersButton) {
			openStickerEditor();
			EditImageActivity editActivity = this.activity;
			if (editActivity != null && PreferenceManager.getDefaultSharedPreferences(editActivity).getBoolean("new_user_statistics", true)) {
				String tag = ConfigUtils.TAG;
			}
		} else if (view == this.filterButton) {
			openFilterEditor();
			EditImageActivity editActivity = this.activity;
			if (editActivity != null && PreferenceManager.getDefaultSharedPreferences(editActivity).getBoolean("new_user_statistics", true)) {
				String tag = ConfigUtils.TAG;
			}
		} else if (view == this.cropButton) {
			// Crop differs from the other page tools. The crop panel is made visible and the click
			// broadcast is sent before the try, so both happen even if switching to page 3 or
			// calling setupCropView then fails.
			EditImageHost host = this.activity;
			if (host != null) {
				host.cropPanel.setVisibility(View.VISIBLE);
				Intent intent = new Intent("receiver_btn_click");
				// btn_name carries the localized label from resources, so receivers get translated
				// text rather than a fixed key.
				intent.putExtra("btn_name", getResources().getString(R.string.crop));
				// setPackage limits delivery to receivers in this app's package; every broadcast
				// in this file is scoped the same way.
				intent.setPackage(this.activity.getPackageName());
				this.activity.sendBroadcast(intent);
				getContext();
				String tag = ConfigUtils.TAG;
				try {
					EditImageHost currentHost = this.activity;
					if (currentHost != null) {
						CustomViewPager pager = currentHost.viewPager;
						if (pager != null) {
							// Pager positions opened by this menu are 1 stickers, 2 filter, 3
							// crop, 4 rotate, 5 text, 7 tag, 8 frame, 9 adjust, 11 vignette, 12
							// background and 13 border. Positions 6 and 10 are never selected
							// here.
							pager.setCurrentItem(3);
						}
						CropFragment cropFragment = this.activity.cropFragment;
						if (cropFragment != null) {
							cropFragment.setupCropView();
						}
					} else {
						// Failure broadcast for the case where no host is available. It goes
						// through getContext() because activity is null on this path.
						getContext().sendBroadcast(new Intent("receiver_btn_click_fail").setPackage(getContext().getPackageName()));
					}
				} catch (Exception e) {
				}
				if (PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("new_user_statistics", true)) {
					String statisticsTag = ConfigUtils.TAG;
				}
			}
		} else if (view == this.rotateButton) {
			// From here on, the page tools keep the whole sequence inside the try: page switch,
			// fragment call, then broadcast. An exception in the fragment call therefore also
			// suppresses the click broadcast.
			try {
				EditImageHost host = this.activity;
				if (host != null) {
					CustomViewPager pager = host.viewPager;
					if (pager != null) {
						pager.setCurrentItem(4);
					}
					RotateFragment rotateFragment = this.activity.rotateFragment;
					if (rotateFragment != null) {
						rotateFragment.enterRotateMode();
					}
					Intent intent = new Intent("receiver_btn_click");
					intent.putExtra("btn_name", getResources().getString(R.string.rotate));
					intent.setPackage(this.activity.getPackageName());
					this.activity.sendBroadcast(intent);
					getContext();
					String tag = ConfigUtils.TAG;
				} else {
					getContext().sendBroadcast(new Intent("receiver_btn_click_fail").setPackage(getContext().getPackageName()));
				}
			} catch (Exception e) {
			}
			EditImageActivity editActivity = this.activity;
			if (editActivity != null && PreferenceManager.getDefaultSharedPreferences(editActivity).getBoolean("new_user_statistics", true)) {
				String tag = ConfigUtils.TAG;
			}
		} else if (view == this.textButton) {
			try {
				EditImageHost host = this.activity;
				if (host != null) {
					CustomViewPager pager = host.viewPager;
					if (pager != null) {
						pager.setCurrentItem(5);
					}
					StickerTextFragment stickerTextFragment = this.activity.stickerTextFragment;
					if (stickerTextFragment != null) {
						stickerTextFragment.showStickerPanel();
					}
					Intent intent = new Intent("receiver_btn_click");
					intent.putExtra("btn_name", getResources().getString(R.string.text));
					intent.setPackage(this.activity.getPackageName());
					this.activity.sendBroadcast(intent);
					getContext();
					String tag = ConfigUtils.TAG;
				} else {
					getContext().sendBroadcast(new Intent("receiver_btn_click_fail").setPackage(getContext().getPackageName()));
				}
			} catch (Exception e) {
			}
			EditImageActivity editActivity = this.activity;
			if (editActivity != null && PreferenceManager.getDefaultSharedPreferences(editActivity).getBoolean("new_user_statistics", true)) {
				String tag = ConfigUtils.TAG;
			}
		} else if (view == this.tagButton) {
			openTagEditor();
			EditImageActivity editActivity = this.activity;
			if (editActivity != null && PreferenceManager.getDefaultSharedPreferences(editActivity).getBoolean("new_user_statistics", true)) {
				String tag = ConfigUtils.TAG;
			}
		} else if (view == this.shapeButton) {
			try {
				EditImageHost host = this.activity;
				if (host != null) {
					CustomViewPager pager = host.viewPager;
					if (pager != null) {
						pager.setCurrentItem(8);
					}
					ShapeFrameFragment shapeFrameFragment = this.activity.shapeFrameFragment;
					if (shapeFrameFragment != null) {
						shapeFrameFragment.changeEditMode();
					}
					Intent intent = new Intent("receiver_btn_click");
					intent.putExtra("btn_name", getResources().getString(R.string.frame));
					intent.setPackage(this.activity.getPackageName());
					this.activity.sendBroadcast(intent);
					getContext();
					String tag = ConfigUtils.TAG;
				} else {
					getContext().sendBroadcast(new Intent("receiver_btn_click_fail").setPackage(getContext().getPackageName()));
				}
			} catch (Exception e) {
			}
			EditImageActivity editActivity = this.activity;
			if (editActivity != null && PreferenceManager.getDefaultSharedPreferences(editActivity).getBoolean("new_user_statistics", true)) {
				String tag = ConfigUtils.TAG;
			}
		} else if (view == this.paintButton) {
			// Paint leaves the pager alone. It passes mainBitmap to MappingActivity through the
			// static sourceBitmap field rather than the intent, then starts that activity with
			// is_from_collage set to false.
			try {
				EditImageActivity editActivity = this.activity;
				Bitmap bitmap = editActivity.mainBitmap;
				if (bitmap != null) {
					MappingActivity.sourceBitmap = bitmap;
					Intent intent = new Intent(this.activity, MappingActivity.class);
					intent.putExtra("is_from_collage", false);
					startActivity(intent);
					// The blur_in animation is used for entering, and 0 means no exit animation
					// for this screen.
					this.activity.overridePendingTransition(R.anim.blur_in, 0);
					getContext();
					String tag = ConfigUtils.TAG;
				} else {
					int duration = ToastUtils.duration;
					// Without a main bitmap, a short error toast is shown and nothing is launched.
					ToastUtils.makeText(editActivity, editActivity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
			}
			EditImageActivity editActivity = this.activity;
			if (editActivity != null && PreferenceManager.getDefaultSharedPreferences(editActivity).getBoolean("new_user_statistics", true)) {
				String tag = ConfigUtils.TAG;
			}
		} else if (view == this.colorMatrixButton) {
			try {
				EditImageHost host = this.activity;
				if (host != null) {
					CustomViewPager pager = host.viewPager;
					if (pager != null) {
						pager.setCurrentItem(9);
					}
					AdjustFragment adjustFragment = this.activity.adjustFragment;
					if (adjustFragment != null) {
						adjustFragment.showOriginalImage();
					}
					Intent intent = new Intent("receiver_btn_click");
					intent.putExtra("btn_name", getResources().getString(R.string.adjust));
					intent.setPackage(this.activity.getPackageName());
					this.activity.sendBroadcast(intent);
					getContext();
					String tag = ConfigUtils.TAG;
				} else {
					getContext().sendBroadcast(new Intent("receiver_btn_click_fail").setPackage(getContext().getPackageName()));
				}
			} catch (Exception e) {
			}
			EditImageActivity editActivity = this.activity;
			if (editActivity != null && PreferenceManager.getDefaultSharedPreferences(editActivity).getBoolean("new_user_statistics", true)) {
				String tag = ConfigUtils.TAG;
			}
		} else if (view == this.tiltShiftButton) {
			// Same static-field hand-off as paint, but to BlurActivity and with no extras.
			// OutOfMemoryError is caught as well, so a launch that runs out of memory is swallowed
			// like any other exception.
			try {
				EditImageActivity editActivity = this.activity;
				Bitmap bitmap = editActivity.mainBitmap;
				if (bitmap != null) {
					BlurActivity.sourceBitmap = bitmap;
					startActivity(new Intent(this.activity, BlurActivity.class));
					this.activity.overridePendingTransition(R.anim.blur_in, 0);
					getContext();
					String tag = ConfigUtils.TAG;
				} else {
					int duration = ToastUtils.duration;
					ToastUtils.makeText(editActivity, editActivity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
			} catch (OutOfMemoryError e) {
			}
			EditImageActivity editActivity = this.activity;
			if (editActivity != null && PreferenceManager.getDefaultSharedPreferences(editActivity).getBoolean("new_user_statistics", true)) {
				String tag = ConfigUtils.TAG;
			}
		} else if (view == this.vignetteButton) {
			try {
				EditImageHost host = this.activity;
				if (host != null) {
					CustomViewPager pager = host.viewPager;
					if (pager != null) {
						pager.setCurrentItem(11);
					}
					VignetteFragment vignetteFragment = this.activity.vignetteFragment;
					if (vignetteFragment != null) {
						vignetteFragment.showVignetteEditor();
					}
					Intent intent = new Intent("receiver_btn_click");
					intent.putExtra("btn_name", getResources().getString(R.string.vignette));
					intent.setPackage(this.activity.getPackageName());
					this.activity.sendBroadcast(intent);
					getContext();
					String tag = ConfigUtils.TAG;
				} else {
					getContext().sendBroadcast(new Intent("receiver_btn_click_fail").setPackage(getContext().getPackageName()));
				}
			} catch (Exception e) {
			}
			EditImageActivity editActivity = this.activity;
			if (editActivity != null && PreferenceManager.getDefaultSharedPreferences(editActivity).getBoolean("new_user_statistics", true)) {
				String tag = ConfigUtils.TAG;
			}
		} else if (view == this.backgroundButton) {
			try {
				EditImageHost host = this.activity;
				if (host != null) {
					CustomViewPager pager = host.viewPager;
					if (pager != null) {
						pager.setCurrentItem(12);
					}
					BackgroundFragment backgroundFragment = this.activity.backgroundFragment;
					if (backgroundFragment != null) {
						backgroundFragment.showPreview();
					}
					Intent intent = new Intent("receiver_btn_click");
					intent.putExtra("btn_name", getResources().getString(R.string.edit_background));
					intent.setPackage(this.activity.getPackageName());
					this.activity.sendBroadcast(intent);
					getContext();
					String tag = ConfigUtils.TAG;
				} else {
					getContext().sendBroadcast(new Intent("receiver_btn_click_fail").setPackage(getContext().getPackageName()));
				}
			} catch (Exception e) {
			}
			EditImageActivity editActivity = this.activity;
			if (editActivity != null && PreferenceManager.getDefaultSharedPreferences(editActivity).getBoolean("new_user_statistics", true)) {
				String tag = ConfigUtils.TAG;
			}
		} else if (view == this.borderButton) {
			try {
				EditImageHost host = this.activity;
				if (host != null) {
					CustomViewPager pager = host.viewPager;
					if (pager != null) {
						pager.setCurrentItem(13);
					}
					BorderFragment borderFragment = this.activity.borderFragment;
					if (borderFragment != null) {
						borderFragment.startBorderEdit();
					}
					Intent intent = new Intent("receiver_btn_click");
					intent.putExtra("btn_name", getResources().getString(R.string.border));
					intent.setPackage(this.activity.getPackageName());
					this.activity.sendBroadcast(intent);
					getContext();
					String tag = ConfigUtils.TAG;
				} else {
					getContext().sendBroadcast(new Intent("receiver_btn_click_fail").setPackage(getContext().getPackageName()));
				}
			} catch (Exception e) {
			}
			EditImageActivity editActivity = this.activity;
			if (editActivity != null && PreferenceManager.getDefaultSharedPreferences(editActivity).getBoolean("new_user_statistics", true)) {
				String tag = ConfigUtils.TAG;
			}
		} else if (view == this.beautyButton) {
			// The only branch that ends the activity. It broadcasts "edit_to_beauty" within this
			// package, then finishes the host; with no host, nothing happens.
			Context context = this.activity;
			if (context != null) {
				context.sendBroadcast(new Intent("edit_to_beauty").setPackage(this.activity.getPackageName()));
				this.activity.finish();
			}
		}
	}

	/**
	 * Moves the pager to page 7 and calls hideTagPanel on the tag fragment, then broadcasts the
	 * tag label.
	 */
	private void openTagEditor() {
		try {
			EditImageHost host = this.activity;
			if (host != null) {
				CustomViewPager pager = host.viewPager;
				if (pager != null) {
					pager.setCurrentItem(7);
				}
				TagStickerFragment tagStickerFragment = this.activity.tagStickerFragment;
				if (tagStickerFragment != null) {
					tagStickerFragment.hideTagPanel();
				}
				Intent intent = new Intent("receiver_btn_click");
				intent.putExtra("btn_name", getResources().getString(R.string.tag));
				intent.setPackage(this.activity.getPackageName());
				this.activity.sendBroadcast(intent);
				getContext();
				String tag = ConfigUtils.TAG;
			} else {
				getContext().sendBroadcast(new Intent("receiver_btn_click_fail").setPackage(getContext().getPackageName()));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Called at the start of every click, so any menu tap hides the host's three hint views. With
	 * no host it does nothing.
	 */
	public final void hideEditOptions() {
		EditImageHost host = this.activity;
		if (host != null) {
			host.hintView.setVisibility(View.GONE);
			this.activity.hintLayout.setVisibility(View.GONE);
			this.activity.hintOverlay.setVisibility(View.GONE);
		}
	}

	/**
	 * Typical opener sequence: move the pager to the tool's page (2 here), let the tool fragment
	 * prepare, then broadcast the button label. A null pager or fragment only skips that one step.
	 * With no host, only the failure broadcast goes out, and any exception, such as a missing
	 * string resource, is swallowed.
	 */
	public final void openFilterEditor() {
		try {
			EditImageHost host = this.activity;
			if (host != null) {
				CustomViewPager pager = host.viewPager;
				if (pager != null) {
					pager.setCurrentItem(2);
				}
				FilterFragment filterFragment = this.activity.filterFragment;
				if (filterFragment != null) {
					filterFragment.startEditing();
				}
				Intent intent = new Intent("receiver_btn_click");
				intent.putExtra("btn_name", getResources().getString(R.string.fliter));
				intent.setPackage(this.activity.getPackageName());
				this.activity.sendBroadcast(intent);
				getContext();
				String tag = ConfigUtils.TAG;
			} else {
				getContext().sendBroadcast(new Intent("receiver_btn_click_fail").setPackage(getContext().getPackageName()));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Same sequence for stickers, using page 1 and setupViews.
	 */
	public final void openStickerEditor() {
		try {
			EditImageHost host = this.activity;
			if (host != null) {
				CustomViewPager pager = host.viewPager;
				if (pager != null) {
					pager.setCurrentItem(1);
				}
				StickerFragment stickerFragment = this.activity.stickerFragment;
				if (stickerFragment != null) {
					stickerFragment.setupViews();
				}
				Intent intent = new Intent("receiver_btn_click");
				intent.putExtra("btn_name", getResources().getString(R.string.stickers));
				intent.setPackage(this.activity.getPackageName());
				this.activity.sendBroadcast(intent);
				getContext();
				String tag = ConfigUtils.TAG;
			} else {
				getContext().sendBroadcast(new Intent("receiver_btn_click_fail").setPackage(getContext().getPackageName()));
			}
		} catch (Exception e) {
		}
	}


	/**
	 * Inflates the menu once and returns the cached rootView afterwards. The
	 * "is_enter_from_external_app" preference (default false) picks the external layout, but only
	 * at first inflation. Inflating with a null parent means the root element's layout params are
	 * not resolved against container. Any exception makes this return null.
	 */
	@Override
	public final View h0(LayoutInflater inflater, ViewGroup container) {
		try {
			if (this.rootView == null) {
				if (PreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean("is_enter_from_external_app", false)) {
					this.rootView = inflater.inflate(R.layout.fragment_edit_image_main_menu_external, null);
				} else {
					this.rootView = inflater.inflate(R.layout.fragment_edit_image_main_menu, null);
				}
			}
			return this.rootView;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Only rootView is cleared here. The button fields keep pointing at the old views until d0
	 * binds a new view.
	 */
	@Override
	public final void i0() {
		this.M = true;
		if (this.rootView != null) {
			this.rootView = null;
		}
	}

	/**
	 * Releases five references: the item layout and the crop, filter, background and beauty
	 * buttons. The other button fields keep their views.
	 */
	@Override
	public final void j0() {
		this.M = true;
		if (this.itemLayout != null) {
			this.itemLayout = null;
		}
		if (this.cropButton != null) {
			this.cropButton = null;
		}
		if (this.filterButton != null) {
			this.filterButton = null;
		}
		if (this.backgroundButton != null) {
			this.backgroundButton = null;
		}
		if (this.beautyButton != null) {
			this.beautyButton = null;
		}
	}

	/**
	 * Posts UiActionTask with code 23 after animDelay, on a Handler for the current thread's
	 * looper. When "is_edit_anim_three_times" is absent or false, the delay is 1500 ms; once the
	 * preference is true, it drops to 200 ms.
	 */
	@Override
	public final void o0() {
		this.M = true;
		if (!SpecialEffectsUtils.readPrefBoolean(this, "is_edit_anim_three_times", false)) {
			this.animDelay = 1500L;
		} else {
			this.animDelay = 200L;
		}
		new Handler().postDelayed(new UiActionTask(23, this), this.animDelay);
	}
}
