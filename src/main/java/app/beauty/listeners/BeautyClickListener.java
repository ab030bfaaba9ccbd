/*
 * Routes click events for a photo beauty editor to actions on the shared BeautyActivity. The
 * constructor fixes an integer mode, and onClick switches on it: modes 0 and 1 close the
 * face-point panel (1 also stores the edited points), 2 duplicates the selected sticker, 3 enters
 * sticker erasing, 4 and 5 leave it discarding or keeping the erase, 6 passes the clicked view to
 * handleClick, and any other value opens the color dropper. handleClick matches the view against
 * the activity's buttons and, for apply, commits the active tool's bitmap chosen by editMode
 * before returning to the main menu. All state it changes lives on the activity, its tool views
 * and fragments, or the static ConfigUtils flags isEditing, isSaving and isDecorErasing, which
 * other parts of the editor also read.
 */
package app.beauty.listeners;

import app.action.ClickActionListener;
import app.core.BitmapCropper;
import app.core.DensityUtils;
import app.decor3.ScaleRotateView;
import face.FacePoint;
import image.beauty.stroke.HairAndLipColorStroke;
import app.support.BitmapUtils;
import app.ai.tasks.BrightSkinFragment;
import app.ai.tasks.DecorEditFragment;
import app.ai.tasks.SkinToneFragment;
import app.ai.tasks.SmootherFragment;
import app.ui.DismissDialogListener;
import app.ui.SpecialEffectsUtils;
import app.colorpicker.ColorPanelAdapter;
import app.window.ToastUtils;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.google.android.gms.internal.play_billing.s2;

import image.beauty.com.imagebeauty.BeautyActivity;
import image.beauty.com.imagebeauty.view.BrushView;
import image.beauty.com.imagebeauty.view.ConcealView;
import image.beauty.com.imagebeauty.view.FacePointView;
import image.beauty.com.imagebeauty.view.GlitterView;
import image.beauty.com.imagebeauty.view.MakeupView;

import java.io.File;
import java.util.ArrayList;

/**
 * Holds no state beyond the mode and the activity, so each click reads and writes the activity's
 * public fields directly; the listener must be attached to views of the same activity it was built
 * with for the equals checks in handleClick to match anything.
 */
public final class BeautyClickListener implements View.OnClickListener
{

    /**
     * Chooses the action onClick runs: 0 to 5 ignore the clicked view, 6 dispatches on it through
     * handleClick, and every other value, negative included, falls to the dropper capture.
     */
    public final int            mode;
    public final BeautyActivity activity;

    public BeautyClickListener(BeautyActivity beautyActivity, int i)
    {
        mode = i;
        activity = beautyActivity;
    }

    /**
     * Compares the clicked view with equals against the activity's buttons in a fixed order
     * (cancel, apply, back, reset, save, edit, eraser, undo, redo) and runs the first match only;
     * a view matching none of them does nothing. Only listeners built with mode 6 reach this
     * method.
     */
    private final void handleClick(View view)
    {
        BeautyActivity beautyActivity;
        // Every branch of the apply switch assigns this; false sends the screen back to the main
        // menu after the switch, and true, which only editMode 9 can produce, leaves the edit UI
        // in place.
        boolean bBypassSave;
        // Used only by editMode 12; it stays null unless the sticker container is visible and both
        // capture and crop succeed, and null selects the error branch there.
        Bitmap decorResult = null;
        beautyActivity = activity;
        if (view.equals(beautyActivity.cancelButton))
        {
            beautyActivity.cancelEdit();
            return;
        }
        // Apply runs when the is_prime_month preference is true or is_prime_beauty_item is false;
        // both default to false, so with neither key stored the apply goes ahead. Only
        // is_prime_beauty_item true with is_prime_month false sends the show_prime_view broadcast
        // instead.
        if (view.equals(beautyActivity.applyButton))
        {
            if ((PreferenceManager.getDefaultSharedPreferences(beautyActivity).getBoolean("is_prime_month", false)
                            || !PreferenceManager.getDefaultSharedPreferences(beautyActivity)
                            .getBoolean("is_prime_beauty_item", false)))
            {
                // Each listed case commits the active tool's output through updateBitmap and hides
                // that tool; values not listed, including 0, commit nothing and leave isEditing as
                // it was, yet still reach the main-menu reset below.
                switch (beautyActivity.editMode)
                {
                    case 1:
                        // The activity's sourceBitmap is recycled and set to null before
                        // getSaveBitmap runs, so when saving fails, handleBitmapError is reached
                        // with sourceBitmap already null and no copy of the old image kept here.
                        if (beautyActivity.sourceBitmap != null)
                        {
                            beautyActivity.sourceBitmap.recycle();
                            beautyActivity.sourceBitmap = null;
                        }
                        try
                        {
                            // Exception and OutOfMemoryError from rendering or installing the
                            // result are both caught, so a failed commit still falls through to
                            // hiding the tool, resetting the view and clearing isEditing.
                            Bitmap result = beautyActivity.hairAndLipColorView.getSaveBitmap();
                            beautyActivity.updateBitmap(result);
                        } catch (Exception | OutOfMemoryError ignored)
                        {
                            beautyActivity.handleBitmapError();
                        }
                        beautyActivity.colorPanel.setVisibility(View.GONE);
                        // The zoom layout's controller is called before the layout is hidden, and
                        // the hair and lip view is reset only after its bitmap has been handed to
                        // updateBitmap, so reset cannot wipe the result first.
                        beautyActivity.colorZoomLayout.getController().k();
                        beautyActivity.colorZoomLayout.setVisibility(View.GONE);
                        beautyActivity.hairAndLipColorView.reset();
                        beautyActivity.hairAndLipColorView.setVisibility(View.GONE);
                        // Cleared in every listed case once the commit is done, successful or not.
                        ConfigUtils.isEditing = false;
                        bBypassSave = false;
                        break;
                    // Same commit path as mode 1, also reading hairAndLipColorView for the result.
                    case 2:
                        if (beautyActivity.sourceBitmap != null)
                        {
                            beautyActivity.sourceBitmap.recycle();
                            beautyActivity.sourceBitmap = null;
                        }
                        try
                        {
                            Bitmap result = beautyActivity.hairAndLipColorView.getSaveBitmap();
                            beautyActivity.updateBitmap(result);
                        } catch (Exception | OutOfMemoryError ignored)
                        {
                            beautyActivity.handleBitmapError();
                        }
                        beautyActivity.colorPanel.setVisibility(View.GONE);
                        beautyActivity.colorZoomLayout.getController().k();
                        beautyActivity.colorZoomLayout.setVisibility(View.GONE);
                        beautyActivity.hairAndLipColorView.reset();
                        beautyActivity.hairAndLipColorView.setVisibility(View.GONE);
                        ConfigUtils.isEditing = false;
                        bBypassSave = false;
                        break;
                    // Differs from modes 1 and 2 only by making menuPager visible before the
                    // bitmap is saved.
                    case 3:
                        if (beautyActivity.sourceBitmap != null)
                        {
                            beautyActivity.sourceBitmap.recycle();
                            beautyActivity.sourceBitmap = null;
                        }
                        beautyActivity.menuPager.setVisibility(View.VISIBLE);
                        try
                        {
                            Bitmap result = beautyActivity.hairAndLipColorView.getSaveBitmap();
                            beautyActivity.updateBitmap(result);
                        } catch (Exception | OutOfMemoryError ignored)
                        {
                            beautyActivity.handleBitmapError();
                        }
                        beautyActivity.colorPanel.setVisibility(View.GONE);
                        beautyActivity.colorZoomLayout.getController().k();
                        beautyActivity.colorZoomLayout.setVisibility(View.GONE);
                        beautyActivity.hairAndLipColorView.reset();
                        beautyActivity.hairAndLipColorView.setVisibility(View.GONE);
                        ConfigUtils.isEditing = false;
                        bBypassSave = false;
                        break;
                    case 4:
                        // Fragment-based tools keep their own working bitmap; a null or already
                        // recycled one shows an error toast, commits nothing and leaves the
                        // current image as it was.
                        BrightSkinFragment brightSkinFragment = beautyActivity.brightSkinFragment;
                        if (brightSkinFragment.bitmap == null || brightSkinFragment.bitmap.isRecycled())
                        {
                            ToastUtils.makeTextRes(brightSkinFragment.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                        } else
                        {
                            try
                            {
                                // A mutable copy goes to updateBitmap before the fragment's bitmap
                                // is recycled, so the activity never receives the instance being
                                // recycled; if copy throws OutOfMemoryError, the toast shows and
                                // the fragment's bitmap is not recycled.
                                brightSkinFragment.activity.updateBitmap(brightSkinFragment.bitmap.copy(brightSkinFragment.bitmap.getConfig(), true));
                                BitmapUtils.recycle(brightSkinFragment.bitmap);
                            } catch (Exception | OutOfMemoryError ignored)
                            {
                                ToastUtils.makeTextRes(brightSkinFragment.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                            }
                        }
                        ConfigUtils.isEditing = false;
                        bBypassSave = false;
                        break;
                    case 5:
                        // Same guard and copy-then-recycle order as mode 4, using the skin-tone
                        // fragment's bitmap.
                        SkinToneFragment skinToneFragment = beautyActivity.skinToneFragment;
                        if (skinToneFragment.bitmap == null || skinToneFragment.bitmap.isRecycled())
                        {
                            ToastUtils.makeTextRes(skinToneFragment.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                        } else
                        {
                            try
                            {
                                skinToneFragment.activity.updateBitmap(skinToneFragment.bitmap.copy(skinToneFragment.bitmap.getConfig(), true));
                                BitmapUtils.recycle(skinToneFragment.bitmap);
                            } catch (Exception | OutOfMemoryError ignored)
                            {
                                ToastUtils.makeTextRes(skinToneFragment.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                            }
                        }
                        ConfigUtils.isEditing = false;
                        bBypassSave = false;
                        break;
                    // Commits bigEyesView's output; the view is cleared and hidden only after
                    // getSaveBitmap, and unlike the color tools no color panel or pager is
                    // touched.
                    case 6:
                        if (beautyActivity.sourceBitmap != null)
                        {
                            beautyActivity.sourceBitmap.recycle();
                            beautyActivity.sourceBitmap = null;
                        }
                        try
                        {
                            Bitmap result = beautyActivity.bigEyesView.getSaveBitmap();
                            beautyActivity.updateBitmap(result);
                        } catch (Exception | OutOfMemoryError ignored)
                        {
                            beautyActivity.handleBitmapError();
                        }
                        beautyActivity.bigEyesView.clear();
                        beautyActivity.bigEyesView.setVisibility(View.GONE);
                        beautyActivity.bigEyesZoomLayout.getController().k();
                        beautyActivity.bigEyesZoomLayout.setVisibility(View.GONE);
                        ConfigUtils.isEditing = false;
                        bBypassSave = false;
                        break;
                    case 7:
                        // Same guard and copy-then-recycle order as mode 4, reading the smoother
                        // fragment's sourceBitmap field instead of a bitmap field.
                        SmootherFragment smootherFragment = beautyActivity.smootherFragment;
                        if (smootherFragment.sourceBitmap == null || smootherFragment.sourceBitmap.isRecycled())
                        {
                            ToastUtils.makeTextRes(smootherFragment.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                        } else
                        {
                            try
                            {
                                smootherFragment.activity.updateBitmap(smootherFragment.sourceBitmap.copy(smootherFragment.sourceBitmap.getConfig(), true));
                                BitmapUtils.recycle(smootherFragment.sourceBitmap);
                            } catch (Exception | OutOfMemoryError ignored)
                            {
                                ToastUtils.makeTextRes(smootherFragment.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                            }
                        }
                        ConfigUtils.isEditing = false;
                        bBypassSave = false;
                        break;
                    case 8:
                        // Commits nothing; only isEditing is cleared before the main-menu reset.
                        ConfigUtils.isEditing = false;
                        bBypassSave = false;
                        break;
                    case 9:
                        // Only this mode lets the editor decide the outcome. When checkPrimeAndApply
                        // returns true, the main-menu reset below is skipped and the edit UI stays
                        // as it is. isEditing is cleared in both cases.
                        bBypassSave = beautyActivity.filterFragment.checkPrimeAndApply();
                        ConfigUtils.isEditing = false;
                        break;
                    case 10:
                        // After the result is saved, the auto-edit view is cleared and
                        // setIsAuto(true) is called before it is hidden along with its zoom
                        // layout.
                        if (beautyActivity.sourceBitmap != null)
                        {
                            beautyActivity.sourceBitmap.recycle();
                            beautyActivity.sourceBitmap = null;
                        }
                        try
                        {
                            Bitmap result = beautyActivity.autoEditView.getSaveBitmap();
                            beautyActivity.updateBitmap(result);
                        } catch (Exception | OutOfMemoryError ignored)
                        {
                            beautyActivity.handleBitmapError();
                        }
                        beautyActivity.autoEditView.clear();
                        beautyActivity.autoEditView.setIsAuto(true);
                        beautyActivity.autoEditView.setVisibility(View.GONE);
                        beautyActivity.autoEditZoomLayout.getController().k();
                        beautyActivity.autoEditZoomLayout.setVisibility(View.GONE);
                        ConfigUtils.isEditing = false;
                        bBypassSave = false;
                        break;
                    case 11:
                        // retouchView has no zoom layout handled here; it is only cleared and
                        // hidden after its bitmap is saved.
                        if (beautyActivity.sourceBitmap != null)
                        {
                            beautyActivity.sourceBitmap.recycle();
                            beautyActivity.sourceBitmap = null;
                        }
                        try
                        {
                            Bitmap result = beautyActivity.retouchView.getSaveBitmap();
                            beautyActivity.updateBitmap(result);
                        } catch (Exception | OutOfMemoryError ignored)
                        {
                            beautyActivity.handleBitmapError();
                        }
                        beautyActivity.retouchView.clear();
                        beautyActivity.retouchView.setVisibility(View.GONE);
                        ConfigUtils.isEditing = false;
                        bBypassSave = false;
                        break;
                    case 12:
                        // The sticker result is a capture of decorContainer rather than a tool's
                        // bitmap; when the container is not visible nothing is captured,
                        // decorResult stays null and the error branch below runs.
                        DecorEditFragment decorEditFragment = beautyActivity.decorEditFragment;
                        if (decorEditFragment.activity.decorContainer.getVisibility() == View.VISIBLE)
                        {
                            // hide the sticker controls before capturing the container
                            for (int i = 1; i < decorEditFragment.activity.decorContainer.getChildCount(); i++)
                            {
                                // Index 0 is skipped; only children from index 1 up are checked,
                                // and each ScaleRotateView among them has its controls turned off
                                // and is redrawn so the handles do not appear in the capture.
                                View childAt = decorEditFragment.activity.decorContainer.getChildAt(i);
                                if (childAt instanceof ScaleRotateView)
                                {
                                    ScaleRotateView scaleRotateView = (ScaleRotateView) childAt;
                                    scaleRotateView.controlsVisible = false;
                                    scaleRotateView.invalidate();
                                }
                            }
                            try
                            {
                                // The whole container is captured and then cropped to the
                                // displayed image rectangle, with the float edges truncated by the
                                // int casts. For example, a rect of (12.7, 40.2, 1092.3, 1480.9)
                                // crops at x = 12, y = 40 with a width of 1079 and a height of
                                // 1440. Any failure is swallowed and leaves decorResult null.
                                decorResult = BitmapCropper.captureView(decorEditFragment.activity.decorContainer);
                                RectF bitmapRect = decorEditFragment.activity.decorImageView.getBitmapRect();
                                decorResult = BitmapCropper.cropBitmap(decorResult, (int) bitmapRect.left, (int) bitmapRect.top, (int) bitmapRect.width(), (int) bitmapRect.height(), false);
                            } catch (Exception | OutOfMemoryError ignored)
                            {
                                decorResult = null;
                            }
                        }
                        // On failure the activity's unchanged sourceBitmap is passed back to
                        // updateBitmap and an error toast shows; the editor is reset on both paths
                        // so the stickers do not remain after apply.
                        if (decorResult == null)
                        {
                            decorEditFragment.activity.updateBitmap(decorEditFragment.activity.sourceBitmap);
                            decorEditFragment.resetEditor();
                            ToastUtils.makeTextRes(decorEditFragment.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                        } else
                        {
                            decorEditFragment.activity.updateBitmap(decorResult);
                            decorEditFragment.resetEditor();
                        }
                        ConfigUtils.isEditing = false;
                        bBypassSave = false;
                        break;
                    case 13:
                        // Concealer commit; besides the common steps it hides colorPanel and makes
                        // menuPager visible again.
                        if (beautyActivity.sourceBitmap != null)
                        {
                            beautyActivity.sourceBitmap.recycle();
                            beautyActivity.sourceBitmap = null;
                        }
                        try
                        {
                            Bitmap result = beautyActivity.concealView.getSaveBitmap();
                            beautyActivity.updateBitmap(result);
                        } catch (Exception | OutOfMemoryError ignored)
                        {
                            beautyActivity.handleBitmapError();
                        }
                        beautyActivity.colorPanel.setVisibility(View.GONE);
                        beautyActivity.concealZoomLayout.getController().k();
                        beautyActivity.concealZoomLayout.setVisibility(View.GONE);
                        beautyActivity.concealView.reset();
                        beautyActivity.concealView.setVisibility(View.GONE);
                        beautyActivity.menuPager.setVisibility(View.VISIBLE);
                        ConfigUtils.isEditing = false;
                        bBypassSave = false;
                        break;
                    case 14:
                        // After its bitmap is saved, brushView.recycle is called, where the other
                        // paint tools call reset; the pager is then shown again.
                        if (beautyActivity.sourceBitmap != null)
                        {
                            beautyActivity.sourceBitmap.recycle();
                            beautyActivity.sourceBitmap = null;
                        }
                        try
                        {
                            Bitmap result = beautyActivity.brushView.getSaveBitmap();
                            beautyActivity.updateBitmap(result);
                        } catch (Exception | OutOfMemoryError ignored)
                        {
                            beautyActivity.handleBitmapError();
                        }
                        beautyActivity.colorPanel.setVisibility(View.GONE);
                        beautyActivity.brushZoomLayout.getController().k();
                        beautyActivity.brushZoomLayout.setVisibility(View.GONE);
                        beautyActivity.brushView.recycle();
                        beautyActivity.brushView.setVisibility(View.GONE);
                        beautyActivity.menuPager.setVisibility(View.VISIBLE);
                        ConfigUtils.isEditing = false;
                        bBypassSave = false;
                        break;
                    case 15:
                        // Glitter commit, following the same order as the concealer: recycle
                        // source, save, hide panel and zoom layout, reset and hide the view, show
                        // the pager.
                        if (beautyActivity.sourceBitmap != null)
                        {
                            beautyActivity.sourceBitmap.recycle();
                            beautyActivity.sourceBitmap = null;
                        }
                        try
                        {
                            Bitmap result = beautyActivity.glitterView.getSaveBitmap();
                            beautyActivity.updateBitmap(result);
                        } catch (Exception | OutOfMemoryError ignored)
                        {
                            beautyActivity.handleBitmapError();
                        }
                        beautyActivity.colorPanel.setVisibility(View.GONE);
                        beautyActivity.glitterZoomLayout.getController().k();
                        beautyActivity.glitterZoomLayout.setVisibility(View.GONE);
                        beautyActivity.glitterView.reset();
                        beautyActivity.glitterView.setVisibility(View.GONE);
                        beautyActivity.menuPager.setVisibility(View.VISIBLE);
                        ConfigUtils.isEditing = false;
                        bBypassSave = false;
                        break;
                    case 16:
                        // Makeup commit, with the same step order as the concealer and glitter
                        // cases.
                        if (beautyActivity.sourceBitmap != null)
                        {
                            beautyActivity.sourceBitmap.recycle();
                            beautyActivity.sourceBitmap = null;
                        }
                        try
                        {
                            Bitmap result = beautyActivity.makeupView.getSaveBitmap();
                            beautyActivity.updateBitmap(result);
                        } catch (Exception | OutOfMemoryError ignored)
                        {
                            beautyActivity.handleBitmapError();
                        }
                        beautyActivity.colorPanel.setVisibility(View.GONE);
                        beautyActivity.makeupZoomLayout.getController().k();
                        beautyActivity.makeupZoomLayout.setVisibility(View.GONE);
                        beautyActivity.makeupView.reset();
                        beautyActivity.makeupView.setVisibility(View.GONE);
                        beautyActivity.menuPager.setVisibility(View.VISIBLE);
                        ConfigUtils.isEditing = false;
                        bBypassSave = false;
                        break;
                    default:
                        // Unlisted modes commit nothing and keep isEditing unchanged, but with
                        // bBypassSave false they still return the screen to the main menu.
                        bBypassSave = false;
                        break;
                }
                if (!bBypassSave)
                {
                    // Restores the main menu: edit toolbars, header, apply, undo and redo are
                    // hidden, undo and redo are disabled with their unselected icons, and preview
                    // zoom is re-enabled before the preview is shown.
                    beautyActivity.bottomToolbar.setVisibility(View.GONE);
                    beautyActivity.compareButton.setVisibility(View.GONE);
                    beautyActivity.topToolbar.setVisibility(View.GONE);
                    beautyActivity.mainMenuLayout.setVisibility(View.VISIBLE);
                    beautyActivity.redoButton.setVisibility(View.GONE);
                    beautyActivity.redoButton.setImageResource(R.drawable.ic_redo_select_beauty);
                    beautyActivity.redoButton.setEnabled(false);
                    beautyActivity.undoButton.setVisibility(View.GONE);
                    beautyActivity.undoButton.setImageResource(R.drawable.ic_undo_select_beauty);
                    beautyActivity.undoButton.setEnabled(false);
                    beautyActivity.editHeader.setVisibility(View.GONE);
                    beautyActivity.applyButton.setVisibility(View.GONE);
                    beautyActivity.previewImage.setScaleEnabled(true);
                    beautyActivity.previewImage.setVisibility(View.VISIBLE);
                    // The pager goes back to its first page and editMode becomes 0, which matches
                    // no apply case, so a later apply before a tool sets editMode commits nothing.
                    beautyActivity.menuPager.setCurrentItem(0);
                    beautyActivity.editMode = 0;
                    // BeautyDelayedRunnable with mode 1 is posted on the window's decor view with
                    // a 200 ms delay, so it runs after this click has finished and the main menu
                    // is visible.
                    beautyActivity.getWindow().getDecorView().postDelayed(new BeautyDelayedRunnable(beautyActivity, 1), 200L);
                    return;
                }
                return;
            }
            // Apply was refused by the preference check; a broadcast limited to this app's package
            // asks for the prime screen, and editMode, the tool UI and the image are left
            // untouched.
            Intent intent = new Intent("show_prime_view");
            intent.setPackage(beautyActivity.getPackageName());
            beautyActivity.sendBroadcast(intent);
            return;
        }
        if (view.equals(beautyActivity.backButton))
        {
            // Back delegates entirely to the activity's onBackPressed, so whatever the activity
            // does for the system back key also happens here.
            beautyActivity.onBackPressed();
            return;
        }
        if (view.equals(beautyActivity.resetButton))
        {
            // Builds a custom reset confirmation dialog: the no button dismisses it through
            // DismissDialogListener, and the yes button runs ClickActionListener with this
            // listener, action 10 and the dialog.
            View dialogReset = View.inflate(beautyActivity, R.layout.dialog_reset, null);
            TextView tvResetTitle = dialogReset.findViewById(R.id.reset_msg);
            TextView btnReject = dialogReset.findViewById(R.id.no);
            TextView btnAcept = dialogReset.findViewById(R.id.yes);
            tvResetTitle.setText("Reset image to original state?");
            final Dialog dialog = new Dialog(beautyActivity);
            dialog.setContentView(dialogReset);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The platform title divider is looked up by resource name at runtime; the null check
            // covers a lookup that finds no such view, in which case the recolor is skipped.
            View dialogDivider = dialog.findViewById(beautyActivity.getResources().getIdentifier("android:id/titleDivider", null, null));
            if (dialogDivider != null)
            {
                dialogDivider.setBackgroundColor(0);
            }
            btnReject.setOnClickListener(new DismissDialogListener(dialog, 19));
            btnAcept.setOnClickListener(new ClickActionListener(BeautyClickListener.this, 10, dialog));
            try
            {
                // show must run before the window attributes are read and changed; width is 305 dp
                // converted to pixels and rounded, height wraps the content, and any Exception
                // from showing or styling is ignored, leaving the dialog as far as it got.
                dialog.show();
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.width = Math.round(DensityUtils.dpToPx(305.0f));
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                // Back dismisses the dialog, but touches outside it do not.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setAttributes(layoutParams);
                ConfigUtils.setupDialogWindow(dialog.getWindow());
            } catch (Exception ignored)
            {
            }
            return;
        }
        if (view.equals(beautyActivity.saveButton))
        {
            // When ConfigUtils.isSaving is set the click is ignored, so a second save cannot start
            // on top of the first.
            if (!ConfigUtils.isSaving)
            {
                // Both branches build a path under the public DCIM folder with an IMG_ prefix, a
                // timestamp from the activity's dateFormat and a .jpg extension; useCameraFolder
                // only chooses between the Camera and Camera X subfolders.
                if (ConfigUtils.useCameraFolder())
                {
                    StringBuilder builder = new StringBuilder();
                    builder.append(Environment.DIRECTORY_DCIM);
                    String separator = File.separator;
                    beautyActivity.savePath = SpecialEffectsUtils.buildPublicDirPath(beautyActivity.dateFormat, SpecialEffectsUtils.appendAndNow(builder, separator, "Camera", separator, "IMG_"), builder, ".jpg");
                } else
                {
                    StringBuilder builder = new StringBuilder();
                    builder.append(Environment.DIRECTORY_DCIM);
                    String separator = File.separator;
                    beautyActivity.savePath = SpecialEffectsUtils.buildPublicDirPath(beautyActivity.dateFormat, SpecialEffectsUtils.appendAndNow(builder, separator, "Camera X", separator, "IMG_"), builder, ".jpg");
                }
                // The preference defaults to true when unset, so the first save shows the save
                // dialog; once it is false, saveImage runs straight away.
                boolean z2 = PreferenceManager.getDefaultSharedPreferences(beautyActivity.getApplicationContext()).getBoolean("beauty_save_dialog_need_show", true);
                // Both Exception and OutOfMemoryError from saving are caught and shown as an error toast.
                try
                {
                    try
                    {
                        if (!z2)
                        {
                            beautyActivity.saveImage();
                        } else
                        {
                            beautyActivity.showSaveDialog();
                        }
                    } catch (Exception ignored)
                    {
                        ToastUtils.makeTextRes(beautyActivity, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                } catch (OutOfMemoryError ignored)
                {
                    ToastUtils.makeTextRes(beautyActivity, R.string.error, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            return;
        }
        if (view.equals(beautyActivity.editButton))
        {
            // Switches every paint tool back to drawing mode 1 whichever tool is active, restoring
            // each paint's own alpha and color; the icons and labels swap so edit is highlighted
            // and eraser is not.
            beautyActivity.editIcon.setImageResource(R.drawable.ic_edit_seclect);
            beautyActivity.eraserIcon.setImageResource(R.drawable.ic_eraser_beauty);
            beautyActivity.editLabel.setTextColor(beautyActivity.getResources().getColor(R.color.accent_color));
            beautyActivity.eraserLabel.setTextColor(beautyActivity.getResources().getColor(R.color.white_text_color));
            beautyActivity.hairAndLipColorView.setDrawMode();
            beautyActivity.hairAndLipColorView.paintMode = 1;
            ConcealView concealView3 = beautyActivity.concealView;
            concealView3.previewPaint.setAlpha(concealView3.paintAlpha);
            concealView3.previewPaint.setColor(concealView3.brushColor);
            beautyActivity.concealView.paintMode = 1;
            BrushView brushView = beautyActivity.brushView;
            brushView.pathNewPaint.setAlpha(brushView.paintAlpha);
            brushView.pathNewPaint.setColor(brushView.paintColor);
            brushView.mode = 1;
            // Brush, glitter and makeup also set their paints and paintColor to the default or
            // initial color, so a color chosen before erasing is replaced rather than restored;
            // the concealer keeps its brushColor.
            brushView.setColorPaintColor(brushView.defaultColor);
            brushView.setTempPaintColor(brushView.defaultColor);
            brushView.paintColor = brushView.defaultColor;
            GlitterView glitterView2 = beautyActivity.glitterView;
            glitterView2.glitterPaint.setAlpha(glitterView2.paintAlpha);
            glitterView2.glitterPaint.setColor(glitterView2.paintColor);
            glitterView2.paintMode = 1;
            glitterView2.setColorPaintColor(glitterView2.initialColor);
            glitterView2.setTempPaintColor(glitterView2.initialColor);
            glitterView2.paintColor = glitterView2.initialColor;
            MakeupView makeupView2 = beautyActivity.makeupView;
            makeupView2.makeupPaint.setAlpha(makeupView2.paintAlpha);
            makeupView2.makeupPaint.setColor(makeupView2.paintColor);
            makeupView2.paintMode = 1;
            makeupView2.setColorPaintColor(makeupView2.initialColor);
            makeupView2.setTempPaintColor(makeupView2.initialColor);
            makeupView2.paintColor = makeupView2.initialColor;
            return;
        }
        if (view.equals(beautyActivity.eraserButton))
        {
            // Only editMode 2 with an eraser-toggleable hair and lip view makes this button a
            // toggle keyed on getMode; every other case falls through to switching all tools to
            // erasing unconditionally.
            if (2 == beautyActivity.editMode)
            {
                if (beautyActivity.hairAndLipColorView.eraserToggleable)
                {
                    // the eraser button toggles the eraser on and off here
                    if (2 == beautyActivity.hairAndLipColorView.getMode())
                    {
                        beautyActivity.eraserIcon.setImageResource(R.drawable.ic_eraser_beauty);
                        beautyActivity.eraserLabel.setTextColor(beautyActivity.getResources().getColor(R.color.white_text_color));
                        if (beautyActivity.hairAndLipColorView.eraserToggleable)
                        {
                            // Turning the eraser off sets paintMode 0 and disables path drawing
                            // rather than returning to draw mode 1, so nothing is painted until
                            // the edit button sets mode 1 again.
                            beautyActivity.hairAndLipColorView.paintMode = 0;
                            beautyActivity.hairAndLipColorView.canDrawPath = false;
                            return;
                        }
                        return;
                    }
                    beautyActivity.eraserIcon.setImageResource(R.drawable.ic_eraser_select);
                    beautyActivity.editIcon.setImageResource(R.drawable.ic_edit);
                    beautyActivity.editLabel.setTextColor(beautyActivity.getResources().getColor(R.color.white_text_color));
                    beautyActivity.eraserLabel.setTextColor(beautyActivity.getResources().getColor(R.color.accent_color));
                    // Turning the eraser on for the toggleable view sets erase mode, paintMode 2
                    // and path drawing, without touching the other tools' paints.
                    beautyActivity.hairAndLipColorView.setEraseMode();
                    beautyActivity.hairAndLipColorView.paintMode = 2;
                    beautyActivity.hairAndLipColorView.setCanDrawPath(true);
                    return;
                }
            }
            // Puts every tool into erase mode at once: each paint gets full alpha 255 and mode 2,
            // and the concealer, brush, glitter and makeup views get fixed color constants in
            // place of the user's color, which the edit button later replaces with defaults.
            beautyActivity.eraserIcon.setImageResource(R.drawable.ic_eraser_select);
            beautyActivity.editIcon.setImageResource(R.drawable.ic_edit);
            beautyActivity.editLabel.setTextColor(beautyActivity.getResources().getColor(R.color.white_text_color));
            beautyActivity.eraserLabel.setTextColor(beautyActivity.getResources().getColor(R.color.accent_color));
            beautyActivity.hairAndLipColorView.setEraseMode();
            beautyActivity.hairAndLipColorView.paintMode = 2;
            beautyActivity.concealView.previewPaint.setAlpha(255);
            ConcealView concealView2 = beautyActivity.concealView;
            concealView2.paintMode = 2;
            // The concealer uses -1 while brush, glitter and makeup share -14561894; each value is
            // written to the color paint, the temp paint and the paintColor or brushColor field
            // together so all three stay in step.
            concealView2.setColorPaintColor(-1);
            concealView2.setTempPaintColor(-1);
            concealView2.brushColor = -1;
            beautyActivity.brushView.pathNewPaint.setAlpha(255);
            BrushView brushView2 = beautyActivity.brushView;
            brushView2.mode = 2;
            brushView2.setColorPaintColor(-14561894);
            brushView2.setTempPaintColor(-14561894);
            brushView2.paintColor = -14561894;
            beautyActivity.glitterView.glitterPaint.setAlpha(255);
            GlitterView glitterView3 = beautyActivity.glitterView;
            glitterView3.paintMode = 2;
            glitterView3.setColorPaintColor(-14561894);
            glitterView3.setTempPaintColor(-14561894);
            glitterView3.paintColor = -14561894;
            beautyActivity.makeupView.makeupPaint.setAlpha(255);
            MakeupView makeupView3 = beautyActivity.makeupView;
            makeupView3.paintMode = 2;
            makeupView3.setColorPaintColor(-14561894);
            makeupView3.setTempPaintColor(-14561894);
            makeupView3.paintColor = -14561894;
            return;
        }
        if (view.equals(beautyActivity.undoButton))
        {
            // While a sticker is being erased, undo ignores editMode and acts only on the topmost
            // child of decorContainer, and only when that child is a ScaleRotateView; any other
            // child makes the click do nothing.
            if (ConfigUtils.isDecorErasing)
            {
                ViewGroup viewGroup = beautyActivity.decorContainer;
                View childLast = viewGroup.getChildAt(viewGroup.getChildCount() - 1);
                if (childLast instanceof ScaleRotateView)
                {
                    ScaleRotateView scaleRotateView = (ScaleRotateView) childLast;
                    // An empty history returns at once, with no bitmap change and no broadcast.
                    if (scaleRotateView.bitmapHistory.size() <= 0)
                    {
                        return;
                    }
                    // With exactly one history entry, undo rebuilds decorBitmap from
                    // originalBitmap, reapplying bitmapHardness when it is non-zero, instead of
                    // reading the history. That history entry is then moved to undoBitmaps.
                    if (scaleRotateView.bitmapHistory.size() == 1)
                    {
                        scaleRotateView.decorBitmap = scaleRotateView.originalBitmap.copy(scaleRotateView.originalBitmap.getConfig(), true);
                        if (scaleRotateView.bitmapHardness != 0)
                        {
                            scaleRotateView.decorBitmap = ConfigUtils.applyHardness(scaleRotateView.decorBitmap, scaleRotateView.bitmapHardness);
                        }
                        scaleRotateView.undoBitmaps.add((Bitmap) s2.h(1, scaleRotateView.bitmapHistory));
                        scaleRotateView.bitmapHistory.remove(scaleRotateView.bitmapHistory.size() - 1);
                        // After the single entry is removed the list is empty, so undo is
                        // announced as unavailable through a broadcast limited to this app's
                        // package.
                        if (scaleRotateView.bitmapHistory.isEmpty())
                        {
                            Intent intent2 = new Intent("decor_undo_state");
                            intent2.putExtra("undo_value", "false");
                            intent2.setPackage(scaleRotateView.getContext().getPackageName());
                            scaleRotateView.getContext().sendBroadcast(intent2);
                        }
                        // Undo has just put an entry into undoBitmaps, so redo is announced as
                        // available. Both broadcasts are limited to this app's package.
                        Intent intent3 = new Intent("decor_redo_state");
                        intent3.putExtra("redo_value", "true");
                        intent3.setPackage(scaleRotateView.getContext().getPackageName());
                        scaleRotateView.getContext().sendBroadcast(intent3);
                        scaleRotateView.invalidate();
                        return;
                    }
                    // With two or more entries, the sticker is rebuilt through Bitmap.createBitmap
                    // from a history entry, and the current top entry moves to undoBitmaps before
                    // it is removed.
                    scaleRotateView.decorBitmap = Bitmap.createBitmap((Bitmap) s2.h(2, scaleRotateView.bitmapHistory));
                    // The last entry is moved to undoBitmaps and removed by index, so a history of
                    // three entries ends with two, and redo is announced as available.
                    scaleRotateView.undoBitmaps.add((Bitmap) s2.h(1, scaleRotateView.bitmapHistory));
                    scaleRotateView.bitmapHistory.remove(scaleRotateView.bitmapHistory.size() - 1);
                    if (scaleRotateView.bitmapHistory.isEmpty())
                    {
                        Intent intent4 = new Intent("decor_undo_state");
                        intent4.putExtra("undo_value", "false");
                        intent4.setPackage(scaleRotateView.getContext().getPackageName());
                        scaleRotateView.getContext().sendBroadcast(intent4);
                    }
                    Intent intent5 = new Intent("decor_redo_state");
                    intent5.putExtra("redo_value", "true");
                    intent5.setPackage(scaleRotateView.getContext().getPackageName());
                    scaleRotateView.getContext().sendBroadcast(intent5);
                    scaleRotateView.invalidate();
                    return;
                }
                return;
            }
            // Modes 1 to 3 share hairAndLipColorView's stroke lists; the non-short-circuit | only
            // combines plain comparisons, so it gives the same result as ||.
            boolean currentMode = ((beautyActivity.editMode == 1) | (beautyActivity.editMode == 2) | (beautyActivity.editMode == 3));
            if (currentMode)
            {
                // Any in-progress path is dropped before strokes are undone, and this happens even
                // when there are no committed strokes to undo.
                if (beautyActivity.hairAndLipColorView.currentPath != null)
                {
                    beautyActivity.hairAndLipColorView.currentPath = null;
                }
                if (beautyActivity.hairAndLipColorView.strokes.size() > 0)
                {
                    // redoStrokes is created lazily here on the first undo, so it can be null
                    // before any undo has happened.
                    if (beautyActivity.hairAndLipColorView.redoStrokes == null)
                    {
                        beautyActivity.hairAndLipColorView.redoStrokes = new ArrayList<>();
                    }
                    // undoCount caps undos at 100: at undoCount 99 one more undo moves the last
                    // stroke to redoStrokes, the count becomes 100, and the check below disables
                    // the undo button; redo is enabled each time a stroke is moved.
                    if (beautyActivity.hairAndLipColorView.undoCount < 100)
                    {
                        beautyActivity.hairAndLipColorView.undoCount++;
                        beautyActivity.hairAndLipColorView.redoStrokes.add((HairAndLipColorStroke) s2.h(1, beautyActivity.hairAndLipColorView.strokes));
                        beautyActivity.hairAndLipColorView.strokes.remove(beautyActivity.hairAndLipColorView.strokes.get(beautyActivity.hairAndLipColorView.strokes.size() - 1));
                        beautyActivity.hairAndLipColorView.redrawStrokes();
                        beautyActivity.hairAndLipColorView.activity.redoButton.setImageResource(R.drawable.ic_redo_beauty);
                        beautyActivity.hairAndLipColorView.activity.redoButton.setEnabled(true);
                        beautyActivity.hairAndLipColorView.invalidate();
                    }
                    if (beautyActivity.hairAndLipColorView.undoCount >= 100)
                    {
                        beautyActivity.hairAndLipColorView.activity.undoButton.setImageResource(R.drawable.ic_undo_select_beauty);
                        beautyActivity.hairAndLipColorView.activity.undoButton.setEnabled(false);
                        return;
                    }
                    return;
                }
                return;
            }
            if (beautyActivity.editMode == 6)
            {
                // Big-eyes undo sets currentBitmap from bitmapHistory and drops the last entry; a
                // null or empty history leaves the bitmap unchanged, and once the history is empty
                // the undo button is disabled, while redo is never touched here.
                if (beautyActivity.bigEyesView.bitmapHistory != null && beautyActivity.bigEyesView.bitmapHistory.size() != 0)
                {
                    beautyActivity.bigEyesView.currentBitmap = (Bitmap) s2.h(1, beautyActivity.bigEyesView.bitmapHistory);
                    beautyActivity.bigEyesView.bitmapHistory.remove(beautyActivity.bigEyesView.bitmapHistory.size() - 1);
                }
                if (beautyActivity.bigEyesView.bitmapHistory != null && beautyActivity.bigEyesView.bitmapHistory.size() == 0)
                {
                    beautyActivity.bigEyesView.activity.undoButton.setImageResource(R.drawable.ic_undo_select_beauty);
                    beautyActivity.bigEyesView.activity.undoButton.setEnabled(false);
                }
                beautyActivity.bigEyesView.invalidate();
                return;
            }
            if (beautyActivity.editMode == 10)
            {
                beautyActivity.autoEditView.undo();
                return;
            }
            // Mode 11 has no undo action; the click returns without changing anything.
            if (beautyActivity.editMode == 11)
            {
                return;
            }
            if (beautyActivity.editMode == 13)
            {
                beautyActivity.concealView.undo();
                return;
            }
            if (beautyActivity.editMode == 14)
            {
                beautyActivity.brushView.undo();
                return;
            }
            if (beautyActivity.editMode == 15)
            {
                beautyActivity.glitterView.undo();
                return;
            }
            if (beautyActivity.editMode == 16)
            {
                beautyActivity.makeupView.undo();
            }
            return;
        }
        if (view.equals(beautyActivity.redoButton))
        {
            // As in undo, decor erasing takes priority over editMode and acts only on the topmost
            // container child when it is a ScaleRotateView.
            if (ConfigUtils.isDecorErasing)
            {
                ViewGroup focused = beautyActivity.decorContainer;
                View child = focused.getChildAt(focused.getChildCount() - 1);
                if (child instanceof ScaleRotateView)
                {
                    ((ScaleRotateView) child).undo();
                    return;
                }
                return;
            }
            if (beautyActivity.editMode == 13)
            {
                beautyActivity.concealView.redo();
                return;
            }
            if (beautyActivity.editMode == 14)
            {
                beautyActivity.brushView.redo();
                return;
            }
            if (beautyActivity.editMode == 15)
            {
                beautyActivity.glitterView.redo();
                return;
            }
            if (beautyActivity.editMode == 16)
            {
                beautyActivity.makeupView.redo();
                return;
            }
            // Every editMode not listed above, including 6, 10 and 11, falls through to
            // hairAndLipColorView.redo.
            beautyActivity.hairAndLipColorView.redo();
        }
    }

    @Override
    public final void onClick(View view)
    {
        // Dispatches on the fixed mode; only mode 6 looks at which view was clicked, and the
        // others act on the activity alone.
        switch (mode)
        {
            case 0:
                // Closes the face-point editor without keeping the points: panels hidden, compare
                // shown, zoom controller called, drawn paths cleared; any Exception is swallowed,
                // leaving whatever steps ran before it.
                try
                {
                    activity.facePointLayout.setVisibility(View.GONE);
                    activity.facePointToolbar.setVisibility(View.GONE);
                    activity.compareButton.setVisibility(View.VISIBLE);
                    activity.facePointZoomLayout.getController().k();
                    FacePointView facePointView = activity.facePointView;
                    facePointView.pointPath.reset();
                    facePointView.linePath.reset();
                    facePointView.invalidate();
                } catch (Exception ignored)
                {
                }
                return;
            case 1:
                try
                {
                    activity.facePointLayout.setVisibility(View.GONE);
                    activity.facePointToolbar.setVisibility(View.GONE);
                    activity.compareButton.setVisibility(View.VISIBLE);
                    activity.facePointZoomLayout.getController().k();
                    // The activity's facePoints list is cleared and refilled in order from the
                    // view's points, keeping the same list instance instead of assigning a new
                    // one.
                    ArrayList<FacePoint> facePointspointPoints = activity.facePointView.getPoints();
                    activity.facePoints.clear();
                    for (FacePoint facePoint : facePointspointPoints)
                    {
                        activity.facePoints.add(facePoint);
                    }
                    // Only editMode 10, 6 and 12 recompute from the new points; any other mode
                    // just stores them and clears the drawn paths.
                    if (activity.editMode == 10)
                    {
                        activity.slimFaceFragment.updateFacePoints();
                    } else if (activity.editMode == 6)
                    {
                        activity.bigEyesFragment.updateFacePoints();
                    } else if (activity.editMode == 12)
                    {
                        activity.decorEditFragment.loadDecorItems();
                    }
                    FacePointView facePointView2 = activity.facePointView;
                    facePointView2.pointPath.reset();
                    facePointView2.linePath.reset();
                    facePointView2.invalidate();
                } catch (Exception ignored)
                {
                }
                return;
            case 2:
                // Duplicates the topmost sticker only when its controls are visible, otherwise a
                // toast asks the user to select one; a null fragment or a non-sticker top child
                // makes the click do nothing.
                DecorEditFragment decorEditFragment = activity.decorEditFragment;
                if (decorEditFragment == null)
                {
                    return;
                }
                try
                {
                    ViewGroup viewGroup = decorEditFragment.activity.decorContainer;
                    View view2 = viewGroup.getChildAt(viewGroup.getChildCount() - 1);
                    if (view2 instanceof ScaleRotateView)
                    {
                        if (((ScaleRotateView) view2).controlsVisible)
                        {
                            // duplicate the selected sticker, shifted slightly
                            Bitmap bitmapDeep = ((ScaleRotateView) view2).getDecorBitmap();
                            float degree = ((ScaleRotateView) view2).getDegree();
                            RectF rectBack = ((ScaleRotateView) view2).getRect();
                            ((ScaleRotateView) view2).controlsVisible = false;
                            ((ScaleRotateView) view2).invalidate();
                            final Bitmap decorBitmap = Bitmap.createBitmap(bitmapDeep);
                            final ScaleRotateView scaleRotateView = new ScaleRotateView(decorEditFragment.getContext());
                            scaleRotateView.setDecorBitmap(decorBitmap);
                            scaleRotateView.controlsVisible = true;
                            // Added last, the copy becomes the topmost child, which erase, undo,
                            // redo and duplicate all read as the selected sticker.
                            decorEditFragment.activity.decorContainer.addView(scaleRotateView);
                            // The copy keeps the rotation and is offset by the same margin on
                            // every edge; for example, if 20 dp converts to 60 px, a rect of (100,
                            // 200, 300, 400) becomes (160, 260, 360, 460).
                            float margin = DensityUtils.dpToPx(20.0f);
                            scaleRotateView.setRect(rectBack.left + margin, rectBack.top + margin, rectBack.right + margin, rectBack.bottom + margin);
                            scaleRotateView.setDegree(degree);
                            // The fragment's current seek bar position is converted by
                            // progressToAlpha and applied through setDecorAlpha2, so the new
                            // sticker matches the slider.
                            decorEditFragment.setDecorAlpha2(decorEditFragment.progressToAlpha(decorEditFragment.seekBar.getProgress()));
                        } else
                        {
                            ToastUtils.makeText(decorEditFragment.requireActivity(), "Please select a sticker first", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception ignored)
                {
                }
                return;
            case 3:
                // Enters sticker erasing: the static isDecorErasing flag is set first, which makes
                // undo and redo act on the sticker, then the sticker and adjust panels hide and
                // the erase panel opens with size 50 and alpha 100.
                ConfigUtils.isDecorErasing = true;
                BeautyActivity beautyActivity3 = activity;
                if (beautyActivity3.stickerPanel.getVisibility() == View.VISIBLE)
                {
                    beautyActivity3.stickerPanel.setVisibility(View.GONE);
                }
                if (beautyActivity3.adjustPanel.getVisibility() == View.VISIBLE)
                {
                    beautyActivity3.adjustPanel.setVisibility(View.GONE);
                }
                beautyActivity3.compareButton.setVisibility(View.GONE);
                beautyActivity3.erasePanel.setVisibility(View.VISIBLE);
                beautyActivity3.eraseSizeBar.setProgress(50);
                beautyActivity3.eraseAlphaBar.setProgress(100);
                DecorEditFragment decorEditFragment2 = beautyActivity3.decorEditFragment;
                if (decorEditFragment2 != null)
                {
                    ViewGroup viewGroup2 = decorEditFragment2.activity.decorContainer;
                    View childAt = viewGroup2.getChildAt(viewGroup2.getChildCount() - 1);
                    if (childAt instanceof ScaleRotateView)
                    {
                        ScaleRotateView scaleRotateView = (ScaleRotateView) childAt;
                        float[] values = new float[9];
                        // The angle is read from matrix entries 1 and 4; for a sticker rotated 30
                        // degrees, values[1] is about -0.5 and values[4] about 0.866, atan2 gives
                        // -30, negated to 30, which is non-zero, so the sticker is reset. Angles
                        // under half a degree round to 0 and are left alone.
                        scaleRotateView.matrix.getValues(values);
                        // straighten the sticker if it is rotated
                        if (Math.round((float) Math.toDegrees(Math.atan2(values[1], values[4]))) * -1 != 0)
                        {
                            scaleRotateView.degree = 0.0f;
                            scaleRotateView.resetMatrix();
                        }
                        // The sticker is drawn fully opaque while erasing, and the fragment's seek
                        // bar is moved to 100 to match.
                        scaleRotateView.setDecorAlpha(255);
                        scaleRotateView.invalidate();
                    }
                    ProgressBar progressBar = decorEditFragment2.seekBar;
                    if (progressBar != null)
                    {
                        progressBar.setProgress(100);
                    }
                    // Children from index 1 up to but not including the last are hidden, so only
                    // the sticker being erased stays visible; with two children the loop runs zero
                    // times.
                    if (decorEditFragment2.activity.decorContainer.getChildCount() > 1)
                    {
                        for (int i = 1; i < decorEditFragment2.activity.decorContainer.getChildCount() - 1; i++)
                        {
                            View childAt2 = decorEditFragment2.activity.decorContainer.getChildAt(i);
                            if (childAt2 instanceof ScaleRotateView)
                            {
                                ScaleRotateView scaleRotateView2 = (ScaleRotateView) childAt2;
                                scaleRotateView2.invalidate();
                                scaleRotateView2.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                ToastUtils.makeText(beautyActivity3, "Erase within the red border", Toast.LENGTH_LONG).show();
                return;
            case 4:
                // Cancels erasing: the flag is cleared, the erase panel hides and compare returns,
                // with null checks on both views.
                ConfigUtils.isDecorErasing = false;
                BeautyActivity beautyActivity2 = activity;
                View view4 = beautyActivity2.erasePanel;
                if (view4 != null)
                {
                    view4.setVisibility(View.GONE);
                }
                ImageView imageView = beautyActivity2.compareButton;
                if (imageView != null)
                {
                    imageView.setVisibility(View.VISIBLE);
                }
                ViewGroup viewGroup3 = beautyActivity2.decorContainer;
                View childAt3 = viewGroup3.getChildAt(viewGroup3.getChildCount() - 1);
                if (childAt3 instanceof ScaleRotateView)
                {
                    ScaleRotateView scaleRotateView3 = (ScaleRotateView) childAt3;
                    try
                    {
                        // decorBitmap is rebuilt from originalBitmap, with hardness reapplied when
                        // non-zero, so every erased pixel is dropped; on failure the controls are
                        // still hidden and the view redrawn.
                        scaleRotateView3.decorBitmap = scaleRotateView3.originalBitmap.copy(scaleRotateView3.originalBitmap.getConfig(), true);
                        scaleRotateView3.controlsVisible = false;
                        if (scaleRotateView3.bitmapHardness != 0)
                        {
                            scaleRotateView3.decorBitmap = ConfigUtils.applyHardness(scaleRotateView3.decorBitmap, scaleRotateView3.bitmapHardness);
                        }
                        scaleRotateView3.invalidate();
                    } catch (Exception | OutOfMemoryError ignored)
                    {
                        scaleRotateView3.controlsVisible = false;
                        scaleRotateView3.invalidate();
                    }
                    // recycleBitmaps runs after the restore on both the success and the failure
                    // path.
                    scaleRotateView3.recycleBitmaps();
                }
                DecorEditFragment decorEditFragment3 = beautyActivity2.decorEditFragment;
                if (decorEditFragment3 != null)
                {
                    // refreshDecorViews is called whenever the fragment exists; undo and redo are
                    // then hidden, as in mode 5.
                    decorEditFragment3.refreshDecorViews();
                }
                beautyActivity2.undoButton.setVisibility(View.GONE);
                beautyActivity2.redoButton.setVisibility(View.GONE);
                return;
            case 5:
                // Keeps the erase: the flag is cleared and the erase panel hidden, as in mode 4.
                ConfigUtils.isDecorErasing = false;
                BeautyActivity beautyActivity4 = activity;
                View view6 = beautyActivity4.erasePanel;
                if (view6 != null)
                {
                    view6.setVisibility(View.GONE);
                }
                ImageView imageView2 = beautyActivity4.compareButton;
                if (imageView2 != null)
                {
                    imageView2.setVisibility(View.VISIBLE);
                }
                ViewGroup viewGroup4 = beautyActivity4.decorContainer;
                View view8 = viewGroup4.getChildAt(viewGroup4.getChildCount() - 1);
                if (view8 instanceof ScaleRotateView)
                {
                    ScaleRotateView scaleRotateView4 = (ScaleRotateView) view8;
                    // keep the erased bitmap as the new original
                    try
                    {
                        // originalBitmap becomes a copy of the erased decorBitmap, so a later
                        // cancel or single-entry undo rebuilds from the erased version; if the
                        // copy fails, the previous original is kept.
                        scaleRotateView4.originalBitmap = scaleRotateView4.decorBitmap.copy(scaleRotateView4.decorBitmap.getConfig(), true);
                    } catch (Exception | OutOfMemoryError ignored)
                    {
                    }
                    scaleRotateView4.recycleBitmaps();
                    scaleRotateView4.invalidate();
                }
                DecorEditFragment decorEditFragment4 = beautyActivity4.decorEditFragment;
                if (decorEditFragment4 != null)
                {
                    decorEditFragment4.refreshDecorViews();
                }
                beautyActivity4.undoButton.setVisibility(View.GONE);
                beautyActivity4.redoButton.setVisibility(View.GONE);
                return;
            case 6:
                handleClick(view);
                return;
            default:
                // Any other mode opens the color dropper: editContainer is captured into a bitmap
                // the dropper samples, and the color panel's selection is set to -1 before the
                // adapter's e() call.
                Bitmap result = BitmapCropper.captureView(activity.editContainer);
                activity.dropperView.setAbsorbBitmap(result);
                activity.dropperView.setVisibility(View.VISIBLE);
                ColorPanelAdapter colorPanelAdapter = activity.colorPanelAdapter;
                colorPanelAdapter.selectedIndex = -1;
                colorPanelAdapter.e();
        }
    }

}
