/*
 * Routes broadcast actions to a PuzzleActivity and changes its panels, selection state, source
 * bitmaps and backgrounds by writing the activity's fields directly. The kind fixed at
 * construction picks one of two action sets. Kind 0 handles menu, selection, photo-swap,
 * load-finished, error, filter, tag and rotation actions. Any other kind handles background
 * colour, fill image, save and restore. onReceive matches the intent's action against fixed string
 * literals, so senders must use exactly these strings, and an action matching none of them does
 * nothing. PuzzleTask sends one of these actions, receiver_load_bitmap_finished, once all photos
 * are loaded.
 */
package app.camera.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.core.DensityUtils;
import app.filter.DelayedTask;
import app.sticker4.CollageMenuFragment;
import app.window.ToastUtils;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import com.telvivo.photolib.collage.PuzzleActivity;

import java.lang.reflect.Method;

/**
 * The kind stays fixed for the receiver's lifetime, so one instance serves only one action group,
 * and handling both groups takes two instances with different kinds.
 */
public final class ActionReceiver extends BroadcastReceiver
{
    /**
     * Every handler reads and writes this activity's public views and state, and the receiver
     * holds a strong reference to it for as long as the receiver lives.
     */
    public final PuzzleActivity activity;

    public ActionReceiver(PuzzleActivity this$0, int kind)
    {
        this.kind = kind;
        activity = this$0;
    }

    /**
     * Only 0 selects the editing action group; every other value, negative ones included, reaches
     * the background group through default.
     */
    public final int kind;

    /**
     * Switches the screen to an editing header titled with status: the top bar is shown, the main
     * menu is removed from layout, and the replace and compose buttons become INVISIBLE, so they
     * keep their layout space. The receiver_back_to_main branch reverses this.
     */
    public void showStatus(String status)
    {
        activity.rlTop.setVisibility(View.VISIBLE);
        activity.rlMenu.setVisibility(View.GONE);
        activity.tvStatus.setText(status);
        activity.ivReplaceBitmap.setVisibility(View.INVISIBLE);
        activity.ivCompose.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Each group ends in return, so the kind 0 case never falls into default.
        switch (kind) {
            case 0: {
                    PuzzleActivity this$0 = activity;
                    // A null intent is ignored in both groups.
                    if (intent != null) {
                        String action = intent.getAction();
                        // The pressed button's name doubles as the header title, and comparing it
                        // with the localized filter label is how filter mode is switched on; any
                        // other name switches it off.
                        if (action.equals("receiver_btn_click_collage")) {
                            try {
                                // If btn_name is missing, the equals call below throws and the
                                // catch absorbs it, so filter mode keeps its previous value.
                                String btnName = intent.getStringExtra("btn_name");
                                showStatus(btnName);
                                this$0.tvDes.setVisibility(View.GONE);
                                if (btnName.equals(this$0.getResources().getString(R.string.fliter))) {
                                    this$0.isFilterModel = true;
                                } else {
                                    this$0.isFilterModel = false;
                                }
                            } catch (Exception ignored) {
                            }
                        } else if (action.equals("receiver_finish")) {
                            // overridePendingTransition must follow finish() to apply to this
                            // exit, and 0 means no enter animation for the screen underneath.
                            this$0.finish();
                            this$0.overridePendingTransition(0, R.anim.activity_out);
                        } else if (action.equals("receiver_puzzle_item_click")) {
                            // A puzzle item click clears every selection first: the placeholder is
                            // hidden, and touchView, itemPos and later
                            // finalAbstractImageAdapter.touchView all get -1, the value the other
                            // branches also use to clear a selection.
                            if (this$0.tvPlaceholder != null) {
                                this$0.tvPlaceholder.setVisibility(View.GONE);
                            }
                            if (this$0.mSingleImageAdapter != null) {
                                this$0.mSingleImageAdapter.touchView = -1;
                                this$0.mSingleImageAdapter.e();
                            }
                            this$0.itemPos = -1;
                            if (this$0.mRecyclerViewTextBkg != null) {
                                this$0.mRecyclerViewTextBkg.e();
                            }
                            // With Index 3 and mShowAds both set, only the final abstract adapter
                            // is reset and the path puzzle view is left as it is; in every other
                            // case resetFinalPathPuzzleView runs instead.
                            if (this$0.Index == 3 && this$0.mShowAds) {
                                if (this$0.finalAbstractImageAdapter != null)
                                    this$0.finalAbstractImageAdapter.touchView = -1;
                                if (this$0.finalAbstractImageAdapter != null)
                                    this$0.finalAbstractImageAdapter.e();
                            } else {
                                this$0.resetFinalPathPuzzleView();
                            }
                        } else if (action.equals("receiver_free_path_item_click")) {
                            // Clears selections the same way as the puzzle-item branch, except
                            // that the final abstract adapter is reset and
                            // resetFinalPathPuzzleView runs whatever Index and mShowAds are.
                            if (this$0.tvPlaceholder != null) {
                                this$0.tvPlaceholder.setVisibility(View.GONE);
                            }
                            if (this$0.finalAbstractImageAdapter != null) {
                                this$0.finalAbstractImageAdapter.touchView = -1;
                            }
                            if (this$0.finalAbstractImageAdapter != null) {
                                this$0.finalAbstractImageAdapter.e();
                            }
                            this$0.itemPos = -1;
                            if (this$0.mRecyclerViewTextBkg != null) {
                                this$0.mRecyclerViewTextBkg.e();
                            }
                            this$0.resetFinalPathPuzzleView();
                        } else {
                            // value is only assigned and read by the is_select_view branch.
                            boolean value;
                            if (action.equals("receiver_switch_bitmap")) {
                                // Swapping is skipped in filter mode and when Index is 1. Index is
                                // the photo count PuzzleTask waits for, so 1 leaves no second cell
                                // to swap with.
                                if (!this$0.isFilterModel && this$0.Index != 1)
                                    try {
                                        // Both extras default to 0, so a missing one swaps with
                                        // cell 0, and equal indices replace a cell with its own
                                        // image.
                                        int subIndex = intent.getIntExtra("switch_bitmap_replace", 0);
                                        int willSubIndex = intent.getIntExtra("switch_bitmap_will_replace", 0);
                                        // Both indices must be below the source list size, or
                                        // nothing changes.
                                        if (this$0.sourceArrayList.size() > 0 && this$0.sourceArrayList.size() > subIndex && this$0.sourceArrayList.size() > willSubIndex) {
                                            // isCanDrawImageButton is true only while the swap
                                            // runs, and the finally clears it even when a bitmap
                                            // call fails with OutOfMemoryError.
                                            ConfigUtils.isCanDrawImageButton = true;
                                            try {
                                                Bitmap subBitmap = this$0.sourceArrayList.get(subIndex);
                                                Bitmap willSubBitmap = this$0.sourceArrayList.get(willSubIndex);
                                                // The filter and circle bitmaps are made with
                                                // Bitmap.createBitmap from the two source images
                                                // before any list changes, crossed the same way as
                                                // the sources. The old filter and circle entries at
                                                // both positions are dropped, not exchanged.
                                                Bitmap subFilter = Bitmap.createBitmap(willSubBitmap);
                                                Bitmap willSubFilter = Bitmap.createBitmap(subBitmap);
                                                Bitmap subCircle = Bitmap.createBitmap(willSubBitmap);
                                                Bitmap willSubCircle = Bitmap.createBitmap(subBitmap);
                                                // The view is updated before the lists, so if either
                                                // replace call throws, none of the three lists is
                                                // changed.
                                                this$0.replacePhotoPuzzleViewPartOfBitmap(subIndex, willSubBitmap);
                                                this$0.replacePhotoPuzzleViewPartOfBitmap(willSubIndex, subBitmap);
                                                // For example, with subIndex 0 and willSubIndex 2, a
                                                // source list [A, B, C] becomes [C, B, A], and
                                                // positions 0 and 2 of the filter and circle lists
                                                // get bitmaps made from C and A.
                                                this$0.sourceArrayList.set(subIndex, willSubBitmap);
                                                this$0.sourceArrayList.set(willSubIndex, subBitmap);
                                                this$0.filterBitmapList.set(subIndex, subFilter);
                                                this$0.filterBitmapList.set(willSubIndex, willSubFilter);
                                                this$0.circleBtmList.set(subIndex, subCircle);
                                                this$0.circleBtmList.set(willSubIndex, willSubCircle);
                                            } finally {
                                                ConfigUtils.isCanDrawImageButton = false;
                                            }
                                        }
                                    } catch (Exception | OutOfMemoryError ignored) {
                                    }
                                // The mask is hidden after every switch request, including
                                // requests skipped in filter mode or with Index 1.
                                if (this$0.mMaskView != null) {
                                    this$0.mMaskView.setVisibility(View.GONE);
                                }
                            } else if (action.equals("finish_activity")) {
                                this$0.finish();
                            } else if (action.equals("receiver_load_bitmap_finished")) {
                                // The waterfall delay left is loadBitmapWaterfallDelay minus the
                                // time since loadBitmapBroadcastStart, with a floor of 0. For
                                // example, a delay of 800 ms with 300 ms elapsed posts the task
                                // 500 ms out, and 900 ms elapsed posts it at 0. The field is
                                // overwritten, so a second broadcast subtracts from the already
                                // reduced value.
                                this$0.dismissDialog();
                                long currentTimeMillis = System.currentTimeMillis();
                                int diff = (int) (currentTimeMillis - this$0.loadBitmapBroadcastStart);
                                if (diff > this$0.loadBitmapWaterfallDelay) {
                                    this$0.loadBitmapWaterfallDelay = 0;
                                } else {
                                    this$0.loadBitmapWaterfallDelay -= diff;
                                }
                                // new Handler() binds to the looper of the thread running
                                // onReceive, so the delayed task runs on that thread.
                                new Handler().postDelayed(new DelayedTask(18, this), this$0.loadBitmapWaterfallDelay);
                            } else if (action.equals("receiver_error")) {
                                // Shows the error toast, lets the activity handle the failed load,
                                // then hides the mask so it does not stay on screen.
                                ToastUtils.makeTextRes(this$0, R.string.error, Toast.LENGTH_SHORT).show();
                                this$0.onLoadError();
                                if (this$0.mMaskView != null)
                                    this$0.mMaskView.setVisibility(View.GONE);
                            } else if (action.equals("receiver_back_to_main")) {
                                // Reverses showStatus: model type 0 is selected in llType, the
                                // panel and top bar are hidden, the menu is shown and the title is
                                // cleared.
                                this$0.currentModelType = 0;
                                this$0.llType.setCurrentItem(0);
                                this$0.llPanel.setVisibility(View.GONE);
                                this$0.rlTop.setVisibility(View.GONE);
                                this$0.rlMenu.setVisibility(View.VISIBLE);
                                // The replace button becomes visible only when both the doodle and
                                // tag dialogs are gone; otherwise the compose button is shown in
                                // its place.
                                if (this$0.mDialogDoodle.getVisibility() == View.GONE && this$0.mDialogTagList.getVisibility() == View.GONE) {
                                    this$0.ivReplaceBitmap.setVisibility(View.VISIBLE);
                                    this$0.ivCompose.setVisibility(View.INVISIBLE);
                                } else {
                                    this$0.ivReplaceBitmap.setVisibility(View.INVISIBLE);
                                    this$0.ivCompose.setVisibility(View.VISIBLE);
                                }
                                this$0.tvStatus.setText("");
                            } else if (action.equals("receiver_show_addtagfragment")) {
                                // The tag panel opens only from the main model type and when the
                                // tag fragment's isVisible() is false.
                                if (!this$0.mAddTagFragment.isVisible() && this$0.currentModelType == 0) {
                                    // If the lookup or the call throws, the catch swallows it, and
                                    // the tag header is not shown because showStatus comes after
                                    // invoke.
                                    try {
                                        // The menu fragment's tag panel method is private, so it is called by reflection
                                        Method showADTAG = CollageMenuFragment.class.getDeclaredMethod("C0");
                                        showADTAG.setAccessible(true);
                                        showADTAG.invoke(this$0.mCollageMenuFragment);
                                        showStatus(this$0.getResources().getString(R.string.tag));
                                    } catch (Exception ignored) {
                                    }
                                }
                            } else if (action.equals("update_filter_thumbnail_status")) {
                                // Outside filter mode this action does nothing. In filter mode the
                                // choice is reset, thumbnails are rebuilt, and selectedPosition is
                                // then set to -1.
                                if (this$0.isFilterModel) {
                                    this$0.mAdapterCollageFilter.resetFilterSelection();
                                    this$0.mAdapterCollageFilter.updateThumbnails();
                                    this$0.mAdapterCollageFilter.selectedPosition = -1;
                                }
                            } else if (action.equals("show_change_photo_dialog")) {
                                // splice_item_index doubles as an on/off switch. Any non-zero
                                // index shows the mask and calls onTouchView, while 0, also the
                                // default when the extra is missing, hides the mask and calls
                                // offTouchView.
                                this$0.mSelectReplacePosition = intent.getIntExtra("splice_item_index", 0);
                                if (this$0.mSelectReplacePosition != 0) {
                                    int height = 0;
                                    // In filter mode no mask is sized; the filter adapter's
                                    // selection is cleared instead, and onTouchView still runs.
                                    if (!this$0.isFilterModel) {
                                        // The mask height depends on currentModelType: 148 dp for
                                        // 8, 149 dp for 4, 5 and 6, 239 dp for 2, and 128 dp for
                                        // 1, 7 and any other type. DensityUtils.dp2px converts it
                                        // to pixels.
                                        if (this$0.currentModelType == 8) {
                                            height = DensityUtils.dp2px(148f);
                                        } else {
                                            if (this$0.currentModelType == 4) {
                                                height = DensityUtils.dp2px(149f);
                                            } else if (this$0.currentModelType == 5) {
                                                height = DensityUtils.dp2px(149f);
                                            } else if (this$0.currentModelType == 6) {
                                                height = DensityUtils.dp2px(149f);
                                            } else if (this$0.currentModelType == 2) {
                                                height = DensityUtils.dp2px(239f);
                                            } else if (this$0.currentModelType == 7) {
                                                height = DensityUtils.dp2px(128f);
                                            } else if (this$0.currentModelType == 1) {
                                                height = DensityUtils.dp2px(128f);
                                            } else {
                                                height = DensityUtils.dp2px(128f);
                                            }
                                        }
                                        // Without a mask view, no layout changes are made here,
                                        // and only onTouchView runs.
                                        if (this$0.mMaskView != null) {
                                            // The cast requires the mask's parent to give it
                                            // FrameLayout params. The height is written into the
                                            // existing params, and setLayoutParams sets them back
                                            // so the view is laid out again at the new height.
                                            FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) (this$0.mMaskView.getLayoutParams());
                                            llp.height = height;
                                            this$0.mMaskView.setLayoutParams(llp);
                                            this$0.mMaskView.setVisibility(View.VISIBLE);
                                            // This action shows img_copy, while the subtitle
                                            // variant below hides it; both hide layAdjust.
                                            if (this$0.img_copy != null) {
                                                this$0.img_copy.setVisibility(View.VISIBLE);
                                            }
                                            if (this$0.layAdjust != null) {
                                                this$0.layAdjust.setVisibility(View.GONE);
                                            }
                                        }

                                    } else {
                                        this$0.mAdapterCollageFilter.resetFilterSelection();
                                        this$0.mAdapterCollageFilter.updateThumbnails();
                                        this$0.mAdapterCollageFilter.selectedPosition = -1;
                                    }
                                    this$0.onTouchView();
                                } else {
                                    if (this$0.mMaskView != null) {
                                        this$0.mMaskView.setVisibility(View.GONE);
                                    }
                                    this$0.offTouchView();
                                }
                            } else if (action.equals("subtitle_show_change_photo_dialog")) {
                                // Uses the same on/off rule and the same heights as
                                // show_change_photo_dialog, but stores the index in
                                // mSubtitleSelectReplacePosition and keeps img_copy hidden.
                                this$0.mSubtitleSelectReplacePosition = intent.getIntExtra("splice_item_index", 0);
                                if (this$0.mSubtitleSelectReplacePosition != 0) {
                                    int height = 0;
                                    if (!this$0.isFilterModel) {
                                        if (this$0.currentModelType == 8) {
                                            height = DensityUtils.dp2px(148f);
                                        } else {
                                            if (this$0.currentModelType == 4) {
                                                height = DensityUtils.dp2px(149f);
                                            } else if (this$0.currentModelType == 5) {
                                                height = DensityUtils.dp2px(149f);
                                            } else if (this$0.currentModelType == 6) {
                                                height = DensityUtils.dp2px(149f);
                                            } else if (this$0.currentModelType == 2) {
                                                height = DensityUtils.dp2px(239f);
                                            } else if (this$0.currentModelType == 7) {
                                                height = DensityUtils.dp2px(128f);
                                            } else if (this$0.currentModelType == 1) {
                                                height = DensityUtils.dp2px(128f);
                                            } else {
                                                height = DensityUtils.dp2px(128f);
                                            }
                                        }
                                        if (this$0.mMaskView != null) {
                                            FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) (this$0.mMaskView.getLayoutParams());
                                            llp.height = height;
                                            this$0.mMaskView.setLayoutParams(llp);
                                            this$0.mMaskView.setVisibility(View.VISIBLE);
                                            if (this$0.img_copy != null) {
                                                this$0.img_copy.setVisibility(View.GONE);
                                            }
                                            if (this$0.layAdjust != null) {
                                                this$0.layAdjust.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        this$0.mAdapterCollageFilter.resetFilterSelection();
                                        this$0.mAdapterCollageFilter.updateThumbnails();
                                        this$0.mAdapterCollageFilter.selectedPosition = -1;
                                    }
                                    this$0.onTouchView();
                                } else {
                                    if (this$0.mMaskView != null) {
                                        this$0.mMaskView.setVisibility(View.GONE);
                                    }
                                    this$0.offTouchView();
                                }
                            } else if (action.equals("update_filter_bitmap")) {
                                // The open dialog decides the refresh. With the doodle dialog
                                // visible, collageLL's visibility chooses between onTextTabFilter
                                // and onTextTabDoodle; otherwise, if the tag list is visible, the
                                // tag text is rebuilt. Any Exception or OutOfMemoryError is
                                // swallowed.
                                if (this$0.mDialogDoodle.getVisibility() == View.VISIBLE) {
                                    if (this$0.collageLL.getVisibility() == View.VISIBLE) {
                                        try {
                                            this$0.onTextTabFilter();
                                        } catch (OutOfMemoryError | Exception ignored) { }
                                    } else {
                                        try {
                                            this$0.onTextTabDoodle();
                                        } catch (OutOfMemoryError | Exception ignored) { }
                                    }
                                } else if (this$0.mDialogTagList.getVisibility() == View.VISIBLE) {
                                    try {
                                        // sb_tag_progress is set to -300 before setTextProgress
                                        // and setTagTextBtmList are called, and the mask seek bar
                                        // is moved to 300 after them.
                                        this$0.sb_tag_progress = -300;
                                        this$0.setTextProgress();
                                        PuzzleActivity.setTagTextBtmList(this$0, 0L);
                                        if (this$0.sb_tag_mask != null) {
                                            this$0.sb_tag_mask.setProgress(300);
                                        }
                                    } catch (OutOfMemoryError | Exception ignored) { }
                                }
                            } else if (action.equals("show_rotate_value")) {
                                // The angle is shown with a degree sign, so 45 is shown as "45°",
                                // and a missing value extra shows "0°".
                                int value1 = intent.getIntExtra("value", 0);
                                if (this$0.currentRotateValue != null) {
                                    this$0.currentRotateValue.setVisibility(View.VISIBLE);
                                    this$0.currentRotateValue.setText(value1 + "°");
                                }
                            } else if (action.equals("hide_rotate_value")) {
                                if (this$0.currentRotateValue != null) {
                                    this$0.currentRotateValue.setVisibility(View.GONE);
                                }
                            } else if (action.equals("is_select_view")) {
                                // A missing isSelected extra counts as false and calls
                                // offTouchView.
                                value = intent.getBooleanExtra("isSelected", false);
                                if (value) {
                                    this$0.onTouchView();
                                } else {
                                    this$0.offTouchView();
                                }
                            }
                        }
                    }
                    return;
            }
            default:
                if (intent != null) {
                    String action = intent.getAction();
                    // Position 0 always gives white, whatever bgColor holds; any other position
                    // uses bgColor, which is itself white when the extra is missing.
                    if ("receiver_background_set_color".equals(action)) {
                        try {
                            int position = intent.getIntExtra("position", 0);
                            int newBgColor = intent.getIntExtra("bgColor", Color.WHITE);
                            Drawable color;
                            if (position == 0) {
                                color = new ColorDrawable(Color.WHITE);
                            } else {
                                color = new ColorDrawable(newBgColor);
                            }

                            // One Drawable instance is set as the background of all four views.
                            activity.frThrow.setBackground(color);
                            activity.puzzleView.setBackground(color);
                            activity.puzzleCollageView.setBackground(color);
                            activity.topViewBg.setBackground(color);
                            // Choosing a colour clears the fill state (position 0, empty path),
                            // and the fill branch resets the colour state the same way, so only
                            // one background mode is recorded at a time.
                            activity.currentBg = position;
                            activity.currentSelectColor = newBgColor;
                            activity.currentFillPosition = 0;
                            activity.currentFilePath = "";
                            activity.llPanel.setVisibility(View.VISIBLE);
                        } catch (Exception | OutOfMemoryError ignored) {
                        }
                    } else if ("receiver_background_set_fill".equals(action)) {
                        try {
                            activity.currentFillPosition = intent.getIntExtra("position", 0);
                            activity.currentFilePath = intent.getStringExtra("filePath");
                            Drawable bg;
                            // Fill position 0 means a plain white background, and any other
                            // position loads the image at filePath.
                            if (activity.currentFillPosition == 0) {
                                bg = new ColorDrawable(Color.WHITE);
                            } else {
                                Bitmap bitmap = null;
                                BitmapFactory.Options opts = new BitmapFactory.Options();
                                // inSampleSize 1 decodes at full size, and RGB_565 stores 2 bytes
                                // per pixel instead of 4, with no alpha channel.
                                opts.inSampleSize = 1;
                                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                                try {
                                    // On Android 10 (Q) and later, only paths containing the
                                    // package name are decoded straight from the file and rotated
                                    // by their stored degree; other paths go through
                                    // SaveBitmapUtils.loadBitmapWithOptions. Before Q, every path
                                    // is decoded and rotated directly.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        if (activity.currentFilePath.contains(activity.getPackageName())) {
                                            bitmap = BitmapFactory.decodeFile(activity.currentFilePath, opts);
                                            bitmap = ConfigUtils.rotateBitmap(
                                                    ConfigUtils.getBitmapDegree(activity, activity.currentFilePath),
                                                    bitmap);
                                        } else {
                                            bitmap = SaveBitmapUtils.loadBitmapWithOptions(
                                                    activity, activity.currentFilePath, opts);
                                        }
                                    } else {
                                        bitmap = BitmapFactory.decodeFile(activity.currentFilePath, opts);
                                        bitmap = ConfigUtils.rotateBitmap(
                                                ConfigUtils.getBitmapDegree(activity, activity.currentFilePath),
                                                bitmap);
                                    }
                                    int imgWidth = bitmap.getWidth();
                                    int imgHeight = bitmap.getHeight();
                                    // If the layout has no size yet, both view sizes are 0, the
                                    // crop height comes out 0, createBitmap rejects it, and the
                                    // catch runs with the uncropped image still in bitmap.
                                    int viewWidth = activity.puzzleRatioLayout.getWidth();
                                    int viewHeight = activity.puzzleRatioLayout.getHeight();
                                    // An image relatively taller than the view matches the image
                                    // width and trims height; otherwise the height is matched and
                                    // width is trimmed.
                                    if ((long) viewWidth * imgHeight >= (long) viewHeight * imgWidth) {
                                        // For example, a 1000x2000 image in a 500x500 view passes
                                        // the test (500*2000 >= 500*1000), giving scale 2.0 and
                                        // scaledHeight 1000, so rows 500 to 1500 are kept at full
                                        // width. The long products in the test keep large sizes
                                        // from overflowing int.
                                        float scalePercentage = imgWidth * 1.0f / viewWidth;
                                        int scaledHeight = (int) (viewHeight * scalePercentage);
                                        bitmap = Bitmap.createBitmap(bitmap, 0,
                                                (imgHeight - scaledHeight) / 2, imgWidth, scaledHeight);
                                    } else {
                                        // For example, a 2000x1000 image in a 500x500 view gives
                                        // scale 2.0 and scaledWidth 1000, so columns 500 to 1500
                                        // are kept at full height.
                                        float scalePercentage = imgHeight * 1.0f / viewHeight;
                                        int scaledWidth = (int) (viewWidth * scalePercentage);
                                        bitmap = Bitmap.createBitmap(bitmap,
                                                (imgWidth - scaledWidth) / 2, 0, scaledWidth, imgHeight);
                                    }
                                } catch (Exception | OutOfMemoryError e) {
                                    // A failure after decoding, such as in the crop, leaves the
                                    // uncropped image in bitmap, and that image becomes the
                                    // background below.
                                    ToastUtils.makeText(activity, activity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                                }
                                // bitmap is null only when nothing was loaded, and then all four
                                // backgrounds are cleared.
                                if (bitmap != null) {
                                    bg = new BitmapDrawable(activity.getResources(), bitmap);
                                } else {
                                    bg = null;
                                }
                            }
                            activity.frThrow.setBackground(bg);
                            activity.puzzleView.setBackground(bg);
                            activity.puzzleCollageView.setBackground(bg);
                            activity.topViewBg.setBackground(bg);
                            // The colour state is reset to white at position 0, while the fill
                            // position and path just set are kept.
                            activity.currentBg = 0;
                            activity.currentSelectColor = Color.WHITE;
                            // The panel is shown again after either kind of background change.
                            activity.llPanel.setVisibility(View.VISIBLE);
                        } catch (Exception | OutOfMemoryError ignored) {
                        }
                    } else if ("receiver_background_save_bg".equals(action)) {
                        // Keeps a reference to the puzzle view's current Drawable object, not a
                        // snapshot of it; restore puts that same object back on all four views.
                        activity.saveBg = activity.puzzleView.getBackground();
                    } else if ("receiver_background_restore_bg".equals(action)) {
                        try {
                            activity.frThrow.setBackground(activity.saveBg);
                            activity.puzzleView.setBackground(activity.saveBg);
                            activity.puzzleCollageView.setBackground(activity.saveBg);
                            activity.topViewBg.setBackground(activity.saveBg);
                        } catch (Exception ignored) {
                        }
                    }
                }
                return;
        }
    }
}
