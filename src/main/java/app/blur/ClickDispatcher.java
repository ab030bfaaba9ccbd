/*
 * Routes click events from many screens through one View.OnClickListener: the blur and
 * color-splash editors, tag and text sticker panels, settings screens, photo preview and dialogs.
 * Each instance pairs an integer type with a target object. onClick switches on the type, casts
 * the target to the class that type expects, and then either runs the action inline or calls a
 * private helper. Actions read and write the target's own fields, so a dispatcher must be built
 * with a target whose runtime class matches its type. Recurring patterns include a premium check
 * before saving, save-path assembly, undo/redo stacks capped at ten steps, and dialogs sized after
 * show().
 */
package app.blur;

import app.photo.DispatchHelper;

import app.ui.CallbackAnimatorListener;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.crop.InputStateProvider;
import app.crop.RotateFragment;
import app.crop.TagStickerFragment;
import app.crop.BorderFragment;
import app.crop.AdjustFragment;
import app.crop.StickerFragment;

import app.sticker4.TextFragment;

import app.background.TagResources;

import app.ui.DismissDialogListener;
import app.ui.SpecialEffectsUtils;
import app.ui.listeners.DialogResetListener;
import app.ui.listeners.PopupDismissListener;

import app.save.BlurPhotoCallback;
import app.save.SplashSaveCallback;

import app.settings.AboutPreferenceFragment;
import app.settings.CameraPreferenceFragment;
import app.settings.DataPreferenceFragment;
import app.settings.GuiPreferenceFragment;
import app.settings.SaveSettingsFragment;
import app.settings.SettingsFragment;
import app.settings.VideoSettingsFragment;

import app.ui2.MultiCallback;
import app.ui2.ObjectWrapper;
import app.filter.DelayedTask;
import app.support.DownloadDialogs;
import app.asynctask.UiActionTask;
import app.picker.adapter.PickerAdapter;
import gallery.ImageItem;
import app.camera.listeners.PuzzleActivityListener;
import app.camera.listeners.PuzzleAdapter;
import app.camera.listeners.PuzzleController;
import app.tags.TagItemHolder;
import app.tags.TagAdapter;
import app.sticker3.DragListener;
import app.sticker3.DraggableTagView;
import sticker.TextStickerListener;
import sticker.StickerView2;
import app.drawing.PathPaint;
import app.core.ActivityNavigator;
import app.core.DensityUtils;
import app.core.RecyclerScroller;
import app.window.ToastUtils;
import app.util.PathUtils;
import app.download.NetworkStateMonitor;
import dialog.ColorPickerDialog;
import app.task.TaskRunner;

import com.base.common.utils.ConfigUtils;
import com.blur.blurphoto.activity.BlurMainActivity;
import com.blur.blurphoto.activity.BlurStartActivity;
import com.blur.blurphoto.view.PaintBlurView;
import com.camera.x.R;
import com.telvivo.photolib.collage.PuzzleActivity;
import com.telvivo.photolib.collage.view.TextStickerView;
import com.color.splash.colorsplash.activity.SplashMainActivity;
import com.color.splash.colorsplash.view.ColorSplashView;
import com.brinelin.imageeditlibrary.editimage.StickerStoreActivity;
import com.brinelin.imageeditlibrary.editimage.view.tag.TagStickerView;
import com.lanbetec.imageselector.PreviewActivity;
import com.google.android.material.datepicker.l_2;
import com.ss.camera.MainActivity;

import androidx.appcompat.app.AlertDialog;
import app.dialog.DialogOptions;

import image.beauty.com.colordemo.SplashActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.blur.menu.MoreMenuHolder;
import app.blur.model.BlurMode;
import app.blur.model.BlurEffect;
import app.blur.model.BlurPath;
import app.blur.model.BlurStroke;

import view.BlurView;
import view.SplashView;

/**
 * Holds no state beyond its two final fields, so one instance can serve several views; the
 * more-menu checkboxes share a single type-11 dispatcher this way.
 */
public final class ClickDispatcher implements View.OnClickListener {

    // Selects which click action onClick performs on the target.
    public final int type;

    /**
     * Each case casts this object to its own class. A target that does not match the type fails
     * with ClassCastException on click, not at construction, because the constructor accepts any
     * Object. Types without an explicit case reach the default branch, which casts the target to
     * SplashMainActivity.
     */
    public final Object target;

    /**
     * The caller picks the type code, and onClick reads both fields on every click; neither field
     * changes after this point.
     */
    public ClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Builds a type 9 dispatcher bound to the picker adapter; onClick reaches the preview screen
     * through the adapter's helper field and toggles its bars.
     */
    public ClickDispatcher(PickerAdapter pickerAdapter, int i8, final ImageItem imageInfo) {
        this.type = 9;
        this.target = pickerAdapter;
    }

    /**
     * Type 16: collapses any expanded action view on the target toolbar.
     */
    private void collapseToolbarAction(View view) {
        ((Toolbar) this.target).collapseActionView();
    }

    /**
     * Type 21 handles only the save and back buttons of SplashActivity; clicks on any other view
     * do nothing. Saving is gated on the "is_prime_month" preference, which defaults to false.
     * Without it, a "show_prime_view" broadcast limited to the app's own package is sent instead
     * of saving.
     */
    private void handleSplashClick(View view) {
        SplashActivity splashActivity = (SplashActivity) this.target;
        if (view.equals(splashActivity.saveButton)) {
            if (!PreferenceManager.getDefaultSharedPreferences(splashActivity).getBoolean("is_prime_month", false)) {
                Intent intent = new Intent("show_prime_view");
                intent.setPackage(splashActivity.getPackageName());
                splashActivity.sendBroadcast(intent);
            } else {
                // The save path goes under the public DCIM directory, in a "Camera" subfolder when
                // ConfigUtils.useCameraFolder() is true and in "Camera X" otherwise. The
                // SpecialEffectsUtils helpers assemble it with an "IMG_" prefix, the activity's
                // dateFormat and a ".jpg" suffix. savePath is assigned before saveImage or
                // showSaveDialog is called.
                boolean useCameraFolder = ConfigUtils.useCameraFolder();
                SimpleDateFormat simpleDateFormat = splashActivity.dateFormat;
                if (useCameraFolder) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(Environment.DIRECTORY_DCIM);
                    String str = File.separator;
                    splashActivity.savePath = SpecialEffectsUtils.buildPublicDirPath(simpleDateFormat,
                            SpecialEffectsUtils.appendAndNow(sb, str, "Camera", str, "IMG_"), sb, ".jpg");
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(Environment.DIRECTORY_DCIM);
                    String str = File.separator;
                    splashActivity.savePath = SpecialEffectsUtils.buildPublicDirPath(simpleDateFormat,
                            SpecialEffectsUtils.appendAndNow(sb, str, "Camera X", str, "IMG_"), sb, ".jpg");
                }
                // Defaults to true, so the save dialog appears until this preference is stored as
                // false; after that the image is saved directly.
                boolean z = PreferenceManager.getDefaultSharedPreferences(splashActivity.getApplicationContext()).getBoolean("splash_mask_save_dialog_need_show", true);
                // Exceptions and OutOfMemoryError from saving or showing the dialog end the click
                // with a short toast.
                try {
                    if (!z) {
                        splashActivity.saveImage();
                    } else {
                        splashActivity.showSaveDialog();
                    }
                } catch (Exception | OutOfMemoryError unused) {
                    Toast.makeText(splashActivity, "Save failed", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (view.equals(splashActivity.backButton)) {
            // Back is handed to the activity's own back handling, with no save prompt from this
            // listener.
            splashActivity.onBackPressed();
        }
    }

    /**
     * Type 25: forwards the click to the target activity's back handling; a null target turns the
     * click into a no-op.
     */
    private void onMainBackClick(View view) {
        Activity mainActivity = (Activity) this.target;
        if (mainActivity != null) {
            mainActivity.onBackPressed();
        }
    }

    /**
     * Type 18: opens StickerStoreActivity from the collage sticker panel with "is_from_collage"
     * set to true (type 8 passes false). It then replaces the default transition with the
     * stay-alpha animations, which must come right after startActivity to apply to it.
     */
    private void openStickerStore(View view) {
        app.sticker4.StickerFragment stickerFragment = (app.sticker4.StickerFragment) this.target;
        Intent intent = new Intent(stickerFragment.requireActivity(), StickerStoreActivity.class);
        intent.putExtra("is_from_collage", true);
        stickerFragment.requireActivity().startActivity(intent);
        stickerFragment.requireActivity().overridePendingTransition(R.anim.activity_stay_alpha_in, R.anim.activity_stay_alpha_out);
    }

    /**
     * Type 22: returns from the about screen to the settings screen registered under the tag
     * PREFERENCE_FRAGMENT.
     */
    private void closeAboutPreferences(View view) {
        try {
            FragmentManager fragmentManager = ((AboutPreferenceFragment) this.target).getActivity().getFragmentManager();
            // popBackStack is asynchronous, so setupTitleBar runs while the preference screen is
            // still on the stack. Any failure is swallowed: a missing activity or no fragment
            // tagged PREFERENCE_FRAGMENT.
            fragmentManager.popBackStack();
            ((SettingsFragment) fragmentManager.findFragmentByTag("PREFERENCE_FRAGMENT")).setupTitleBar();
        } catch (Exception unused) {
        }
    }

    /**
     * Type 23: the same back-stack pop and title-bar restore, for the camera preferences screen,
     * with failures swallowed the same way.
     */
    private void closeCameraPreferences(View view) {
        try {
            FragmentManager fragmentManager = ((CameraPreferenceFragment) this.target).getActivity().getFragmentManager();
            fragmentManager.popBackStack();
            ((SettingsFragment) fragmentManager.findFragmentByTag("PREFERENCE_FRAGMENT")).setupTitleBar();
        } catch (Exception unused) {
        }
    }

    /**
     * Type 24: the same pop-and-restore sequence for the GUI preferences screen.
     */
    private void closeGuiPreferences(View view) {
        try {
            FragmentManager fragmentManager = ((GuiPreferenceFragment) this.target).getActivity().getFragmentManager();
            fragmentManager.popBackStack();
            ((SettingsFragment) fragmentManager.findFragmentByTag("PREFERENCE_FRAGMENT")).setupTitleBar();
        } catch (Exception unused) {
        }
    }

    /**
     * Type 26: the same pop-and-restore sequence for the data preferences screen.
     */
    private void closeDataPreferences(View view) {
        try {
            FragmentManager fragmentManager = ((DataPreferenceFragment) this.target).getActivity().getFragmentManager();
            fragmentManager.popBackStack();
            ((SettingsFragment) fragmentManager.findFragmentByTag("PREFERENCE_FRAGMENT")).setupTitleBar();
        } catch (Exception unused) {
        }
    }

    /**
     * Type 27: the same pop-and-restore sequence for the save settings screen.
     */
    private void closeSaveSettings(View view) {
        try {
            FragmentManager fragmentManager = ((SaveSettingsFragment) this.target).getActivity().getFragmentManager();
            fragmentManager.popBackStack();
            ((SettingsFragment) fragmentManager.findFragmentByTag("PREFERENCE_FRAGMENT")).setupTitleBar();
        } catch (Exception unused) {
        }
    }

    /**
     * Type 28: the same pop-and-restore sequence for the video settings screen.
     */
    private void closeVideoSettings(View view) {
        try {
            FragmentManager fragmentManager = ((VideoSettingsFragment) this.target).getActivity().getFragmentManager();
            fragmentManager.popBackStack();
            ((SettingsFragment) fragmentManager.findFragmentByTag("PREFERENCE_FRAGMENT")).setupTitleBar();
        } catch (Exception unused) {
        }
    }

    /**
     * Type 14: posts DelayedTask 17 with the puzzle controller to the activity's decor view, to
     * run after 200 ms. Nothing happens when the adapter has no controller. Here the adapter's
     * controller field is cast to PuzzleController, while type 13 casts the same field to
     * PuzzleActivityListener.
     */
    private void postDelayedUpdate(View view) {
        PuzzleController puzzleController = (PuzzleController) ((PuzzleAdapter) this.target).controller;
        if (puzzleController != null) {
            puzzleController.activity.getWindow().getDecorView().postDelayed(new DelayedTask(17, puzzleController), 200L);
        }
    }

    /**
     * Type 17: removes a tag sticker from its parent layout and updates the owning TagStickerView.
     * A view that is already detached has no parent, so a second click does nothing.
     */
    private void removeTagSticker(View view) {
        DraggableTagView tagItemView = (DraggableTagView) this.target;
        if (tagItemView.getParent() != null) {
            ((ViewGroup) tagItemView.getParent()).removeView(tagItemView);
            DragListener removeListener = tagItemView.tagTouchListener;
            if (removeListener != null) {
                // The drag listener is cast to MultiCallback, and its target to TagStickerView;
                // with no listener, only the view removal happens.
                TagStickerView stickerView = (TagStickerView) ((MultiCallback) removeListener).target;
                // Pre-decrement: with one tag left, tagCount goes from 1 to 0 and the sticker view
                // is hidden. With three tags it becomes 2 and the view stays visible.
                if (--stickerView.tagCount == 0) {
                    stickerView.setVisibility(View.GONE);
                }
                // refresh is called only while the sticker view is marked dirty.
                if (stickerView.dirty) {
                    stickerView.refresh();
                }
            }
        }
    }

    /**
     * Type 19: removes a text sticker from its parent and then updates the owning TextStickerView,
     * its text panel and the puzzle activity's sticker state. It is skipped when the view has no
     * parent.
     */
    private void removeTextSticker(View view) {
        StickerView2 textItemView = (StickerView2) this.target;
        if (textItemView.getParent() != null) {
            ((ViewGroup) textItemView.getParent()).removeView(textItemView);
            TextStickerListener removeListener = textItemView.textTouchListener;
            // The listener must be an ObjectWrapper whose target is the TextStickerView; with no
            // listener, only the view removal happens.
            if (removeListener != null) {
                TextStickerView stickerView = (TextStickerView) ((ObjectWrapper) removeListener).target;
                try {
                    // textCount drops before the refresh so the layout sees the new count. Any
                    // failure while updating the panel or PuzzleActivity.instance is swallowed.
                    stickerView.textCount--;
                    if (stickerView.dirty) {
                        stickerView.refreshLayout();
                    }
                    // The selection is cleared before the panel and activity updates run, so both
                    // see no selected piece.
                    stickerView.selectedPiece = null;
                    TextFragment textPanel = stickerView.textPanel;
                    if (textPanel != null) {
                        textPanel.updateTextState();
                    }
                    // Static instance: if it is null, the exception is caught below, after the
                    // count, layout and selection have already been updated.
                    PuzzleActivity.instance.updateStickerState();
                } catch (Exception unused) {
                }
            }
        }
    }

    /**
     * Dispatches on type to one action; every branch returns after its work, so no case falls
     * through. Any type outside 0 to 28 reaches the default branch.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Read once, so every case casts the same reference.
        Object obj = this.target;
        switch (this.type) {
            // Type 0 switches the blur preview between original and blurred, then flips the
            // adapter's blurEnabled flag and redraws its rows. Without a photo callback, the click
            // changes nothing.
            case 0: {
                BlurAdapter safClickListener = (BlurAdapter) obj;
                BlurPhotoCallback listener = (BlurPhotoCallback) safClickListener.photoCallback;
                if (listener != null) {
                    BlurView blur = listener.activity.blurView;
                    // Flips showOriginal from false to true or from true to false. renderBlur runs
                    // with the new value before invalidate requests a redraw.
                    if (!blur.showOriginal) {
                        blur.showOriginal = true;
                    } else {
                        blur.showOriginal = false;
                    }
                    blur.renderBlur();
                    blur.invalidate();
                    safClickListener.blurEnabled = !safClickListener.blurEnabled;
                    safClickListener.notifyDataSetChanged();
                }
                return;
            }
            // Type 1: the color-splash counterpart of type 0, working on the activity's
            // SplashView. notifyDataSetChanged runs whenever a callback exists, even when the view
            // is null.
            case 1: {
                BlurAdapter safClickListener2 = (BlurAdapter) obj;
                SplashSaveCallback splashSaveListener = (SplashSaveCallback) safClickListener2.photoCallback;
                if (splashSaveListener != null) {
                    SplashView pic = splashSaveListener.activity.splashView;
                    if (pic != null) {
                        // The mask flag changes only when both sourceImage and maskImage are
                        // present. The view is still refreshed, and the checkbox state flips
                        // only when the mask changed.
                        if (pic.sourceBitmap != null && pic.maskBitmap != null) {
                            if (!pic.showOriginal) {
                                pic.showOriginal = true;
                            } else {
                                pic.showOriginal = false;
                            }
                            safClickListener2.blurEnabled = !safClickListener2.blurEnabled;
                        }
                        pic.renderFrame();
                        pic.invalidate();
                    }
                    safClickListener2.notifyDataSetChanged();
                }
                return;
            }
            // Type 2: a tap on a tag thumbnail. The holder comes from the clicked view's tag, so
            // each item view must carry its TagItemHolder. There are three outcomes: a premium
            // prompt, applying a tag that is already available, or downloading it first.
            case 2: {
                TagItemHolder tagbaseholder = (TagItemHolder) view.getTag();
                int adapterPosition = tagbaseholder.getPosition();
                TagAdapter tagAdapter = (TagAdapter) obj;
                // Positions 0 to 2 are always open. From position 3 on, the prime broadcast is
                // sent unless "is_remove_ad" or "is_prime_month" is true or isPrimeLocked is set.
                // For example, position 5 with both preferences false and isPrimeLocked false
                // shows the prompt.
                if (!PreferenceManager.getDefaultSharedPreferences(tagAdapter.context).getBoolean("is_remove_ad", false)
                        && !PreferenceManager.getDefaultSharedPreferences(tagAdapter.context).getBoolean("is_prime_month", false)
                        && adapterPosition > 2 && !tagAdapter.isPrimeLocked) {
                    Context context = tagAdapter.context;
                    Intent intent = new Intent("show_prime_view");
                    PathUtils.sendBroadcast(tagAdapter.context, intent, context);
                } else if (TagResources.isTagReady(tagAdapter.context.getApplicationContext(), adapterPosition)) {
                    tagAdapter.selectedIndex = adapterPosition;
                    tagAdapter.notifyDataSetChanged();
                    InputStateProvider p122 = tagAdapter.tagSource;
                    if (p122 != null) {
                        TagStickerFragment tagStickerFragment2 = (TagStickerFragment) p122;
                        RecyclerScroller.scrollTo(tagStickerFragment2.stickersList, adapterPosition);
                        try {
                            // Positions below 11 go through the fragment's addTag by index. From
                            // 11 up, the tag's file path from TagResources is added to the tag
                            // view, and the sticker and action views are shown before loadConfig
                            // runs. Any failure here is swallowed.
                            if (adapterPosition < 11) {
                                tagStickerFragment2.addTag(adapterPosition);
                            } else {
                                String tagPath = TagResources.getTagPath(tagStickerFragment2.getContext().getApplicationContext(), adapterPosition);
                                TagStickerView tagStickerView = tagStickerFragment2.tagView;
                                if (tagStickerView != null) {
                                    tagStickerView.addTag(tagPath);
                                }
                                tagStickerFragment2.editHost.tagStickerView.setVisibility(View.VISIBLE);
                                View view2 = tagStickerFragment2.editHost.tagActionView;
                                if (view2 != null) {
                                    view2.setVisibility(View.VISIBLE);
                                }
                                tagStickerFragment2.loadConfig();
                            }
                        } catch (Exception unused2) {
                        }
                    }
                } else {
                    // Not ready: with no network, a short no-network toast is shown. Otherwise a
                    // download dialog fetches urls[position] into the files directory plus tagDir,
                    // passing fileNames[position] for both name arguments. It also gets a
                    // NetworkStateMonitor that holds the fragment, holder, position and
                    // application context.
                    InputStateProvider p12 = tagAdapter.tagSource;
                    if (p12 != null) {
                        TagStickerFragment tagStickerFragment = (TagStickerFragment) p12;
                        RecyclerScroller.scrollTo(tagStickerFragment.stickersList, adapterPosition);
                        Context applicationContext2 = tagStickerFragment.getContext().getApplicationContext();
                        if (!ConfigUtils.isNetworkAvailable(applicationContext2)) {
                            if (tagStickerFragment.requireActivity() != null) {
                                try {
                                    ToastUtils.makeText(tagStickerFragment.requireActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                                } catch (Exception unused) {
                                }
                            }
                        } else {
                            String str = TagResources.urls[adapterPosition];
                            String str2 = applicationContext2.getFilesDir() + TagResources.tagDir;
                            String str3 = TagResources.fileNames[adapterPosition];
                            DownloadDialogs.showDecorDownloadDialog(applicationContext2, str, str2, str3, str3,
                                    new NetworkStateMonitor(tagStickerFragment, tagbaseholder, adapterPosition, applicationContext2, 1),
                                    tagStickerFragment.requireActivity());
                        }
                    }
                }
                return;
            }
            // Type 3 covers every control of the blur editor. Each branch compares the clicked
            // view with one activity field using equals and then returns, so only the first match
            // acts and an unmatched view does nothing.
            case 3: {
                BlurMainActivity blurmainActivity = (BlurMainActivity) obj;
                if (view.equals(blurmainActivity.backButton)) {
                    blurmainActivity.onBackPressed();
                    return;
                }
                // Reset asks for confirmation in a custom dialog inflated from dialog_reset, with
                // its message set to the reset-blur string.
                if (view.equals(blurmainActivity.resetButton)) {
                    View inflate = View.inflate(blurmainActivity, R.layout.dialog_reset, null);
                    TextView textView = inflate.findViewById(R.id.reset_msg);
                    TextView textView2 = inflate.findViewById(R.id.no);
                    TextView textView3 = inflate.findViewById(R.id.yes);
                    textView.setText(R.string.reset_blur);
                    Dialog dialog = new Dialog(blurmainActivity);
                    dialog.setContentView(inflate);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // Looks up the platform title divider by name; when the divider exists, its
                    // background color is set to 0.
                    View findViewById = dialog.findViewById(blurmainActivity.getResources().getIdentifier("android:id/titleDivider", null, null));
                    if (findViewById != null) {
                        findViewById.setBackgroundColor(0);
                    }
                    // "No" gets a DismissDialogListener with code 5 and "yes" a
                    // DialogResetListener with code 1; both receive the dialog.
                    textView2.setOnClickListener(new DismissDialogListener(dialog, 5));
                    textView3.setOnClickListener(new DialogResetListener(blurmainActivity, dialog, 1));
                    // Window attributes are read after show() and written back with setAttributes.
                    // The width is 305 dp converted to pixels and rounded. Any exception while
                    // showing or sizing is swallowed, and the dialog is left as it stands.
                    try {
                        dialog.show();
                        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                        attributes.width = Math.round(DensityUtils.dpToPx(305.0f));
                        attributes.height = -2;
                        attributes.gravity = 16;
                        // The back key cancels the dialog, but a touch outside it does not.
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setAttributes(attributes);
                        ConfigUtils.hideNavigationBar(dialog.getWindow());
                    } catch (Exception unused3) {
                    }
                    return;
                }
                // The same premium gate and save-path rules as SplashActivity apply, with the
                // "blur_paint_save_dialog_need_show" preference choosing between the dialog and a
                // direct save.
                if (view.equals(blurmainActivity.saveButton)) {
                    if (!PreferenceManager.getDefaultSharedPreferences(blurmainActivity).getBoolean("is_prime_month", false)) {
                        Intent intent = new Intent("show_prime_view");
                        intent.setPackage(blurmainActivity.getPackageName());
                        blurmainActivity.sendBroadcast(intent);
                        return;
                    }
                    boolean useCameraFolder = ConfigUtils.useCameraFolder();
                    SimpleDateFormat simpleDateFormat = blurmainActivity.dateFormat;
                    if (useCameraFolder) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(Environment.DIRECTORY_DCIM);
                        String str4 = File.separator;
                        blurmainActivity.savePath = SpecialEffectsUtils.buildPublicDirPath(simpleDateFormat,
                                SpecialEffectsUtils.appendAndNow(sb, str4, "Camera", str4, "IMG_"), sb, ".jpg");
                    } else {
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append(Environment.DIRECTORY_DCIM);
                        String str5 = File.separator;
                        blurmainActivity.savePath = SpecialEffectsUtils.buildPublicDirPath(simpleDateFormat,
                                SpecialEffectsUtils.appendAndNow(sb4, str5, "Camera X", str5, "IMG_"), sb4, ".jpg");
                    }
                    boolean z9 = PreferenceManager.getDefaultSharedPreferences(blurmainActivity.getApplicationContext()).getBoolean("blur_paint_save_dialog_need_show", true);
                    // The inner try catches exceptions and the outer one catches OutOfMemoryError;
                    // both end in the same "Save failed" toast.
                    try {
                        try {
                            if (!z9) {
                                blurmainActivity.saveImage();
                            } else {
                                blurmainActivity.showSaveDialog();
                            }
                        } catch (Exception unused5) {
                            Toast.makeText(blurmainActivity, "Save failed", Toast.LENGTH_SHORT).show();
                        }
                    } catch (OutOfMemoryError unused6) {
                        Toast.makeText(blurmainActivity, "Save failed", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // The "more" menu is built once and kept in moreMenu; later clicks reuse its
                // content view, checkboxes and popup.
                if (view.equals(blurmainActivity.moreLayout)) {
                    if (blurmainActivity.moreMenu == null) {
                        // One type-11 dispatcher serves all four checkboxes and tells them apart
                        // by comparing the clicked view with each stored box.
                        MoreMenuHolder moremenuholder = new MoreMenuHolder(0);
                        ClickDispatcher clickdispatcher = new ClickDispatcher(11, moremenuholder);
                        moremenuholder.context = blurmainActivity;
                        View inflate2 = LayoutInflater.from(blurmainActivity).inflate(R.layout.more_layout, (ViewGroup) null);
                        moremenuholder.contentView = inflate2;
                        moremenuholder.aeroGlassBox = (CheckBox) inflate2.findViewById(R.id.cb_aero_glass);
                        ((CheckBox) moremenuholder.aeroGlassBox).setOnClickListener(clickdispatcher);
                        moremenuholder.mosaicBox = (CheckBox) ((View) moremenuholder.contentView).findViewById(R.id.cb_mosaic);
                        ((CheckBox) moremenuholder.mosaicBox).setOnClickListener(clickdispatcher);
                        moremenuholder.fingerBox = (CheckBox) ((View) moremenuholder.contentView).findViewById(R.id.cb_finger);
                        ((CheckBox) moremenuholder.fingerBox).setOnClickListener(clickdispatcher);
                        moremenuholder.squareBox = (CheckBox) ((View) moremenuholder.contentView).findViewById(R.id.cb_square);
                        ((CheckBox) moremenuholder.squareBox).setOnClickListener(clickdispatcher);
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        ((WindowManager) blurmainActivity.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
                        // The screen width in pixels is cached so the popup can be half as wide
                        // and placed from it.
                        moremenuholder.widthPixels = ((WindowManager) blurmainActivity.getSystemService("window")).getDefaultDisplay().getWidth();
                        blurmainActivity.moreMenu = moremenuholder;
                    }
                    MoreMenuHolder moremenuholder2 = blurmainActivity.moreMenu;
                    View view4 = blurmainActivity.moreIcon;
                    // popup stays null until the menu is first shown.
                    PopupWindow popupWindow = (PopupWindow) moremenuholder2.popup;
                    // A click while the popup is already showing does not show it again. The
                    // dismiss listener and tab highlighting below still run on every click, and
                    // the listener set each time replaces the previous one.
                    if (popupWindow == null || !popupWindow.isShowing()) {
                        // iArr receives the icon's window position. With screen width 1080, icon
                        // top at 1800, icon height 100 and content height 600, y = 1800 − 600 − 50
                        // = 1150 and x = 540 minus 15 dp in pixels.
                        int[] iArr = new int[2];
                        view4.getLocationInWindow(iArr);
                        PopupWindow existingPopup = (PopupWindow) moremenuholder2.popup;
                        if (existingPopup == null) {
                            // Created on first show at half the screen width and 270 dp tall,
                            // focusable and dismissable by an outside touch. measure(0, 0) gives
                            // the content a measured height, which the y position subtracts.
                            moremenuholder2.popup = new PopupWindow((View) moremenuholder2.contentView, moremenuholder2.widthPixels / 2, DensityUtils.dpToPx(270.0f), true);
                            ((View) moremenuholder2.contentView).measure(0, 0);
                            ((PopupWindow) moremenuholder2.popup).setTouchable(true);
                            ((PopupWindow) moremenuholder2.popup).setFocusable(true);
                            ((PopupWindow) moremenuholder2.popup).setOutsideTouchable(true);
                            Drawable drawable = ((Context) moremenuholder2.context).getResources().getDrawable(R.drawable.more_dialog_background_big_black);
                            ((PopupWindow) moremenuholder2.popup).setBackgroundDrawable(drawable);
                            ((PopupWindow) moremenuholder2.popup).showAtLocation(view4, 0, (moremenuholder2.widthPixels / 2) - DensityUtils.dpToPx(15.0f), (iArr[1] - ((View) moremenuholder2.contentView).getMeasuredHeight()) - (view4.getHeight() / 2));
                        } else {
                            // Later shows reuse the popup and rely on the content height measured
                            // when the popup was created.
                            existingPopup.showAtLocation(view4, 0, (moremenuholder2.widthPixels / 2) - DensityUtils.dpToPx(15.0f), (iArr[1] - ((View) moremenuholder2.contentView).getMeasuredHeight()) - (view4.getHeight() / 2));
                        }
                    }
                    ((PopupWindow) blurmainActivity.moreMenu.popup).setOnDismissListener(new PopupDismissListener(0, this));
                    // Highlights the "more" tab and returns the eraser and blur tabs to their
                    // normal icons and white text.
                    blurmainActivity.moreIcon.setImageResource(R.drawable.ic_more_select);
                    blurmainActivity.eraserIcon.setImageResource(R.drawable.ic_eraser);
                    blurmainActivity.blurIcon.setImageResource(R.drawable.ic_blur);
                    SpecialEffectsUtils.setBlurTextColor(blurmainActivity, R.color.accent_color, blurmainActivity.moreText);
                    SpecialEffectsUtils.setBlurTextColor(blurmainActivity, R.color.white_text_color, blurmainActivity.eraserText);
                    SpecialEffectsUtils.setBlurTextColor(blurmainActivity, R.color.white_text_color, blurmainActivity.blurText);
                    return;
                }
                // Toggles the magnifier using PaintBlurView.magnifying. Turning it off sets the
                // plain icon and white text; turning it on sets the selected icon and accent text.
                if (view.equals(blurmainActivity.magnifierLayout)) {
                    PaintBlurView paintBlurView = blurmainActivity.paintBlurView;
                    if (paintBlurView.magnifying) {
                        paintBlurView.setStartMagnifier(false);
                        blurmainActivity.magnifierIcon.setImageResource(R.drawable.ic_magnify);
                        SpecialEffectsUtils.setBlurTextColor(blurmainActivity, R.color.white_text_color, blurmainActivity.magnifierText);
                        return;
                    }
                    paintBlurView.setStartMagnifier(true);
                    blurmainActivity.magnifierIcon.setImageResource(R.drawable.ic_magnify_select);
                    SpecialEffectsUtils.setBlurTextColor(blurmainActivity, R.color.accent_color, blurmainActivity.magnifierText);
                    return;
                }
                // Eraser tab: passes false to setErase and gives the brush alpha 127 of 255, about
                // half opacity. It shows the brush panel and eraser size bar, hides the hint and
                // undo button, and highlights only the eraser tab.
                if (view.equals(blurmainActivity.eraserLayout)) {
                    blurmainActivity.paintBlurView.setErase(false);
                    PaintBlurView paintBlurView1 = blurmainActivity.paintBlurView;
                    paintBlurView1.paint.setColor(-16711936);
                    paintBlurView1.paint.setAlpha(127);
                    blurmainActivity.brushPanel.setVisibility(View.VISIBLE);
                    blurmainActivity.hintView.setVisibility(View.INVISIBLE);
                    blurmainActivity.undoButton.setVisibility(View.INVISIBLE);
                    blurmainActivity.eraserSizeBar.setVisibility(View.VISIBLE);
                    blurmainActivity.blurSizeBar.setVisibility(View.GONE);
                    blurmainActivity.eraserIcon.setImageResource(R.drawable.ic_eraser_select_blur);
                    blurmainActivity.moreIcon.setImageResource(R.drawable.ic_more);
                    blurmainActivity.blurIcon.setImageResource(R.drawable.ic_blur);
                    SpecialEffectsUtils.setBlurTextColor(blurmainActivity, R.color.accent_color, blurmainActivity.eraserText);
                    SpecialEffectsUtils.setBlurTextColor(blurmainActivity, R.color.white_text_color, blurmainActivity.moreText);
                    SpecialEffectsUtils.setBlurTextColor(blurmainActivity, R.color.white_text_color, blurmainActivity.blurText);
                    return;
                }
                // Blur tab: mirrors the eraser tab, with setErase(true), the blur size bar and a
                // different brush color at the same alpha.
                if (view.equals(blurmainActivity.blurLayout)) {
                    blurmainActivity.paintBlurView.setErase(true);
                    PaintBlurView paintBlurView2 = blurmainActivity.paintBlurView;
                    paintBlurView2.paint.setColor(2267378);
                    paintBlurView2.paint.setAlpha(127);
                    blurmainActivity.brushPanel.setVisibility(View.VISIBLE);
                    blurmainActivity.hintView.setVisibility(View.INVISIBLE);
                    blurmainActivity.undoButton.setVisibility(View.INVISIBLE);
                    blurmainActivity.blurSizeBar.setVisibility(View.VISIBLE);
                    blurmainActivity.eraserSizeBar.setVisibility(View.GONE);
                    blurmainActivity.eraserIcon.setImageResource(R.drawable.ic_eraser);
                    blurmainActivity.blurIcon.setImageResource(R.drawable.ic_blur_select);
                    blurmainActivity.moreIcon.setImageResource(R.drawable.ic_more);
                    SpecialEffectsUtils.setBlurTextColor(blurmainActivity, R.color.accent_color, blurmainActivity.blurText);
                    SpecialEffectsUtils.setBlurTextColor(blurmainActivity, R.color.white_text_color, blurmainActivity.eraserText);
                    SpecialEffectsUtils.setBlurTextColor(blurmainActivity, R.color.white_text_color, blurmainActivity.moreText);
                    return;
                }
                // Undo works on the list for the current mode: paths for PATH, shapes for GRID.
                // Any other mode does nothing. An empty list, or an undo counter already at 10,
                // leaves everything unchanged.
                if (view.equals(blurmainActivity.undoButton)) {
                    PaintBlurView paintBlurView3 = blurmainActivity.paintBlurView;
                    BlurMode mode = paintBlurView3.mode;
                    if (mode == BlurMode.PATH) {
                        if (paintBlurView3.paths.size() > 0) {
                            // The undo list is created lazily on the first undo, which is why redo
                            // checks it for null.
                            if (paintBlurView3.undoPaths == null) {
                                paintBlurView3.undoPaths = new ArrayList<>();
                            }
                            // The counter caps consecutive undos. After ten undos it stands at 10
                            // and an eleventh is ignored. Each redo lowers it by one, so one redo
                            // allows one more undo.
                            int undoPathCount = paintBlurView3.undoPathCount;
                            if (undoPathCount < 10) {
                                paintBlurView3.undoPathCount = undoPathCount + 1;
                                paintBlurView3.undoPaths.add((BlurPath) com.google.android.gms.internal.play_billing.s2.h(1, paintBlurView3.paths));
                                ArrayList<BlurPath> paths2 = paintBlurView3.paths;
                                // rebuildPaths runs after the removal, so it works on the
                                // shortened list before invalidate requests a redraw.
                                paths2.remove(paths2.get(paths2.size() - 1));
                                paintBlurView3.rebuildPaths();
                                paintBlurView3.invalidate();
                            }
                        }
                        return;
                    }
                    // GRID mode follows the same rules using shapes, undoShapes, undoShapeCount
                    // and rebuildShapes.
                    if (mode == BlurMode.GRID && paintBlurView3.shapes.size() > 0) {
                        if (paintBlurView3.undoShapes == null) {
                            paintBlurView3.undoShapes = new ArrayList<>();
                        }
                        int undoShapeCount = paintBlurView3.undoShapeCount;
                        if (undoShapeCount < 10) {
                            paintBlurView3.undoShapeCount = undoShapeCount + 1;
                            paintBlurView3.undoShapes.add((BlurStroke) com.google.android.gms.internal.play_billing.s2.h(1, paintBlurView3.shapes));
                            ArrayList<BlurStroke> shapes2 = paintBlurView3.shapes;
                            shapes2.remove(shapes2.get(shapes2.size() - 1));
                            paintBlurView3.rebuildShapes();
                            paintBlurView3.invalidate();
                        }
                    }
                    return;
                }
                // Redo reverses one undo for the current mode when the matching undo list is
                // non-empty. The counter drops by one, an entry returns to the live list, and the
                // last undo entry is removed by index. For example, a counter of 3 with three undo
                // entries becomes 2 with two entries.
                if (view.equals(blurmainActivity.redoButton)) {
                    PaintBlurView paintBlurView4 = blurmainActivity.paintBlurView;
                    BlurMode mode = paintBlurView4.mode;
                    if (mode == BlurMode.PATH) {
                        ArrayList<BlurPath> undoPaths = paintBlurView4.undoPaths;
                        // A null or empty undo list means there is nothing to restore, as happens
                        // before any undo.
                        if (undoPaths != null && undoPaths.size() > 0) {
                            paintBlurView4.undoPathCount--;
                            paintBlurView4.paths.add((BlurPath) com.google.android.gms.internal.play_billing.s2.h(1, paintBlurView4.undoPaths));
                            ArrayList<BlurPath> arrayList5 = paintBlurView4.undoPaths;
                            arrayList5.remove(arrayList5.size() - 1);
                            paintBlurView4.rebuildPaths();
                            paintBlurView4.invalidate();
                        }
                    } else if (mode == BlurMode.GRID) {
                        ArrayList<BlurStroke> undoShapes = paintBlurView4.undoShapes;
                        if (undoShapes != null && undoShapes.size() > 0) {
                            paintBlurView4.undoShapeCount--;
                            paintBlurView4.shapes.add((BlurStroke) com.google.android.gms.internal.play_billing.s2.h(1, paintBlurView4.undoShapes));
                            ArrayList<BlurStroke> arrayList6 = paintBlurView4.undoShapes;
                            arrayList6.remove(arrayList6.size() - 1);
                            paintBlurView4.rebuildShapes();
                            paintBlurView4.invalidate();
                        }
                    }
                }
                return;
            }
            case 4: {
                // Type 4: the start screen's two buttons set ActivityNavigator.navigationMode (1
                // for paint blur, 0 for mask blur) and only then send the matching selection
                // broadcast to the app's own package, so the mode is set before the broadcast goes
                // out.
                BlurStartActivity blurstartactivity = (BlurStartActivity) obj;
                if (view.equals(blurstartactivity.paintBlurButton)) {
                    ActivityNavigator.navigationMode = 1;
                    Intent intent2 = new Intent("select_paint_blur_photo");
                    intent2.setPackage(blurstartactivity.getPackageName());
                    blurstartactivity.sendBroadcast(intent2);
                } else if (view.equals(blurstartactivity.maskBlurButton)) {
                    ActivityNavigator.navigationMode = 0;
                    Intent intent3 = new Intent("select_mask_blur_photo");
                    intent3.setPackage(blurstartactivity.getPackageName());
                    blurstartactivity.sendBroadcast(intent3);
                }
                return;
            }
            // Type 5: switches the border tool panel between VISIBLE and GONE; an INVISIBLE panel
            // or a null panel is left as it is.
            case 5: {
                BorderFragment borderFragment = (BorderFragment) obj;
                View view5 = borderFragment.toolLayout;
                if (view5 != null) {
                    if (view5.getVisibility() == View.VISIBLE) {
                        borderFragment.toolLayout.setVisibility(View.GONE);
                    } else if (borderFragment.toolLayout.getVisibility() == View.GONE) {
                        borderFragment.toolLayout.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            // Type 6 hides the hint view through the adjust fragment's activity; type 7 does the
            // same through the rotate fragment.
            case 6:
                ((AdjustFragment) obj).activity.hintView.setVisibility(View.GONE);
                return;
            case 7:
                ((RotateFragment) obj).activity.hintView.setVisibility(View.GONE);
                return;
            // Type 8: opens the sticker store from the editor's sticker panel with
            // "is_from_collage" false and is otherwise the same as type 18.
            case 8: {
                StickerFragment stickerFragment = (StickerFragment) obj;
                Intent intent4 = new Intent(stickerFragment.requireActivity(), StickerStoreActivity.class);
                intent4.putExtra("is_from_collage", false);
                stickerFragment.requireActivity().startActivity(intent4);
                stickerFragment.requireActivity().overridePendingTransition(R.anim.activity_stay_alpha_in, R.anim.activity_stay_alpha_out);
                return;
            }
            // Type 9: toggles the preview screen's top and bottom bars. barsVisible is flipped
            // first, so the next click always takes the other branch, even while an animation is
            // still running.
            case 9: {
                DispatchHelper helper = ((PickerAdapter) obj).helper;
                if (helper != null) {
                    PreviewActivity previewActivity = (PreviewActivity) helper.target;
                    if (previewActivity.barsVisible) {
                        previewActivity.barsVisible = false;
                        View view6 = previewActivity.topBar;
                        // Hiding slides each bar off by its own height over 300 ms. For example, a
                        // 150 px top bar animates translationY from 0 to −150 with a
                        // CallbackAnimatorListener attached, and the bottom bar moves down by its
                        // height.
                        ObjectAnimator startTopAnimator = ObjectAnimator.ofFloat(view6, "translationY", 0.0f, -view6.getHeight()).setDuration(300L);
                        startTopAnimator.addListener(new CallbackAnimatorListener(3, previewActivity));
                        startTopAnimator.start();
                        View view7 = previewActivity.bottomBar;
                        ObjectAnimator.ofFloat(view7, "translationY", 0.0f, view7.getHeight()).setDuration(300L).start();
                    } else {
                        previewActivity.barsVisible = true;
                        // Showing calls toggleBars(true) and then posts UiActionTask 14 to the top
                        // bar, to run after 100 ms.
                        previewActivity.toggleBars(true);
                        previewActivity.topBar.postDelayed(new UiActionTask(14, previewActivity), 100L);
                    }
                }
                return;
            }
            // Type 10: reads h0 and calls D0 with the other value of the pair 1 and 2; any other
            // value of h0 does nothing.
            case 10: {
                l_2 calendar = (l_2) obj;
                int selector = calendar.h0;
                if (selector == 2) {
                    calendar.D0(1);
                } else if (selector == 1) {
                    calendar.D0(2);
                }
                return;
            }
            // Type 11: the more-menu checkboxes work as two exclusive pairs. Aero glass and mosaic
            // pick the effect (BLUR or GRID); finger and square pick the mode (PATH or GRID). The
            // clicked box is checked, its partner unchecked, and the choice is passed to the
            // activity's PaintBlurView. The holder's context must be the BlurMainActivity, which
            // is how type 3 builds it.
            case 11: {
                MoreMenuHolder moremenuholder2 = (MoreMenuHolder) obj;
                if (view.equals((CheckBox) moremenuholder2.aeroGlassBox)) {
                    ((CheckBox) moremenuholder2.aeroGlassBox).setChecked(true);
                    ((CheckBox) moremenuholder2.mosaicBox).setChecked(false);
                    ((BlurMainActivity) (Context) moremenuholder2.context).paintBlurView.setEffect(BlurEffect.BLUR);
                } else if (view.equals((CheckBox) moremenuholder2.mosaicBox)) {
                    ((CheckBox) moremenuholder2.aeroGlassBox).setChecked(false);
                    ((CheckBox) moremenuholder2.mosaicBox).setChecked(true);
                    ((BlurMainActivity) (Context) moremenuholder2.context).paintBlurView.setEffect(BlurEffect.GRID);
                } else if (view.equals((CheckBox) moremenuholder2.fingerBox)) {
                    ((CheckBox) moremenuholder2.fingerBox).setChecked(true);
                    ((CheckBox) moremenuholder2.squareBox).setChecked(false);
                    ((BlurMainActivity) (Context) moremenuholder2.context).paintBlurView.setMode(BlurMode.PATH);
                } else if (view.equals((CheckBox) moremenuholder2.squareBox)) {
                    ((CheckBox) moremenuholder2.fingerBox).setChecked(false);
                    ((CheckBox) moremenuholder2.squareBox).setChecked(true);
                    ((BlurMainActivity) (Context) moremenuholder2.context).paintBlurView.setMode(BlurMode.GRID);
                }
                return;
            }
            // Type 12: sends a copy of the positive, negative or neutral button's Message when one
            // is set. Message.obtain(Message) makes that copy, so the stored message stays
            // available for a later click. After that, message 1 carrying the argument goes to the
            // handler on every click.
            case 12: {
                DialogOptions dialogoptions = (DialogOptions) obj;
                Message message;
                Message positiveMessage;
                Message negativeMessage;
                Message neutralMessage;
                // Buttons are matched by reference. A view that is none of them, or a button with
                // no message, gives null, and then only message 1 is sent.
                if (view == dialogoptions.positiveButton && (positiveMessage = dialogoptions.positiveMessage) != null) {
                    message = Message.obtain(positiveMessage);
                } else if (view == dialogoptions.negativeButton && (negativeMessage = dialogoptions.negativeMessage) != null) {
                    message = Message.obtain(negativeMessage);
                } else if (view == dialogoptions.neutralButton && (neutralMessage = dialogoptions.neutralMessage) != null) {
                    message = Message.obtain(neutralMessage);
                } else {
                    message = null;
                }
                if (message != null) {
                    message.sendToTarget();
                }
                dialogoptions.handler.obtainMessage(1, dialogoptions.argument).sendToTarget();
                return;
            }
            // Type 13: like type 14, but it casts the controller to PuzzleActivityListener and
            // posts DelayedTask 16 to run after 200 ms.
            case 13: {
                PuzzleActivityListener puzzleActivityListener = (PuzzleActivityListener) ((PuzzleAdapter) obj).controller;
                if (puzzleActivityListener != null) {
                    puzzleActivityListener.activity.getWindow().getDecorView().postDelayed(new DelayedTask(16, puzzleActivityListener), 200L);
                }
                return;
            }
            case 14:
                postDelayedUpdate(view);
                return;
            // Type 15: starts the target TaskRunner.
            case 15:
                ((TaskRunner) obj).start();
                return;
            case 16:
                collapseToolbarAction(view);
                return;
            case 17:
                removeTagSticker(view);
                return;
            case 18:
                openStickerStore(view);
                return;
            case 19:
                removeTextSticker(view);
                return;
            // Type 20: forwards the click to the target ImageView, which runs that view's own
            // click listener.
            case 20:
                ((ImageView) obj).performClick();
                return;
            case 21:
                handleSplashClick(view);
                return;
            case 22:
                closeAboutPreferences(view);
                return;
            case 23:
                closeCameraPreferences(view);
                return;
            case 24:
                closeGuiPreferences(view);
                return;
            case 25:
                onMainBackClick(view);
                return;
            case 26:
                closeDataPreferences(view);
                return;
            case 27:
                closeSaveSettings(view);
                return;
            case 28:
                closeVideoSettings(view);
                return;
            // Default: handles every type not listed above as the controls of SplashMainActivity.
            // Each branch tests the clicked view against one control and returns after the first
            // match.
            default: {
                SplashMainActivity splashMainActivity = (SplashMainActivity) obj;
                if (view.equals(splashMainActivity.backButton)) {
                    splashMainActivity.onBackPressed();
                    return;
                }
                // The same premium gate and save-path rules as the blur editor apply, with
                // "splash_paint_save_dialog_need_show" choosing between the dialog and a direct
                // save.
                if (view.equals(splashMainActivity.saveButton)) {
                    if (!PreferenceManager.getDefaultSharedPreferences(splashMainActivity).getBoolean("is_prime_month", false)) {
                        Intent intent5 = new Intent("show_prime_view");
                        intent5.setPackage(splashMainActivity.getPackageName());
                        splashMainActivity.sendBroadcast(intent5);
                        return;
                    }
                    boolean useCameraFolder = ConfigUtils.useCameraFolder();
                    SimpleDateFormat simpleDateFormat3 = splashMainActivity.dateFormat;
                    if (useCameraFolder) {
                        StringBuilder sb7 = new StringBuilder();
                        sb7.append(Environment.DIRECTORY_DCIM);
                        String str6 = File.separator;
                        splashMainActivity.savePath = SpecialEffectsUtils.buildPublicDirPath(simpleDateFormat3,
                                SpecialEffectsUtils.appendAndNow(sb7, str6, "Camera", str6, "IMG_"), sb7, ".jpg");
                    } else {
                        StringBuilder sb10 = new StringBuilder();
                        sb10.append(Environment.DIRECTORY_DCIM);
                        String str7 = File.separator;
                        splashMainActivity.savePath = SpecialEffectsUtils.buildPublicDirPath(simpleDateFormat3,
                                SpecialEffectsUtils.appendAndNow(sb10, str7, "Camera X", str7, "IMG_"), sb10, ".jpg");
                    }
                    boolean z8 = PreferenceManager.getDefaultSharedPreferences(splashMainActivity.getApplicationContext()).getBoolean("splash_paint_save_dialog_need_show", true);
                    try {
                        try {
                            if (!z8) {
                                splashMainActivity.saveImage();
                            } else {
                                splashMainActivity.showSaveDialog();
                            }
                        } catch (Exception unused8) {
                            Toast.makeText(splashMainActivity, "Save failed", Toast.LENGTH_SHORT).show();
                        }
                    } catch (OutOfMemoryError unused9) {
                        Toast.makeText(splashMainActivity, "Save failed", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Gray tool: turns off color, zoom and erase on the ColorSplashView and shows only
                // the gray icon as selected.
                if (view.equals(splashMainActivity.grayButton)) {
                    splashMainActivity.colorSplashView.setIsColor(false);
                    splashMainActivity.colorSplashView.setIsZoom(false);
                    splashMainActivity.colorSplashView.setErase(false);
                    splashMainActivity.zoomButton.setImageResource(R.drawable.ic_zoom_splash);
                    splashMainActivity.eraseButton.setImageResource(R.drawable.ic_color);
                    splashMainActivity.grayButton.setImageResource(R.drawable.ic_gray_b);
                    splashMainActivity.colorButton.setImageResource(R.drawable.ic_color_a);
                    return;
                }
                // Undo moves the newest stroke into undoStrokes under the same ten-step cap as the
                // blur editor, between showing and hiding loadingView. The loading view is hidden
                // even when nothing was undone.
                if (view.equals(splashMainActivity.undoButton)) {
                    View view10 = splashMainActivity.loadingView;
                    if (view10 != null) {
                        view10.setVisibility(View.VISIBLE);
                    }
                    ColorSplashView splashview = splashMainActivity.colorSplashView;
                    if (splashview.strokes.size() > 0) {
                        // Created on the first undo, as in the blur editor.
                        if (splashview.undoStrokes == null) {
                            splashview.undoStrokes = new ArrayList<>();
                        }
                        int undoCount = splashview.undoCount;
                        if (undoCount < 10) {
                            splashview.undoCount = undoCount + 1;
                            splashview.undoStrokes.add((PathPaint) com.google.android.gms.internal.play_billing.s2.h(1, splashview.strokes));
                            ArrayList<PathPaint> arrayList10 = splashview.strokes;
                            arrayList10.remove(arrayList10.get(arrayList10.size() - 1));
                            splashview.rebuild();
                            splashview.invalidate();
                        }
                    }
                    View view11 = splashMainActivity.loadingView;
                    if (view11 != null) {
                        view11.setVisibility(View.GONE);
                    }
                    return;
                }
                // Redo restores one stroke from undoStrokes and lowers undoCount, inside the same
                // loading-view bracket; a null or empty undo list leaves the strokes as they are.
                if (view.equals(splashMainActivity.redoButton)) {
                    View view12 = splashMainActivity.loadingView;
                    if (view12 != null) {
                        view12.setVisibility(View.VISIBLE);
                    }
                    ColorSplashView splashview2 = splashMainActivity.colorSplashView;
                    ArrayList<PathPaint> undoStrokes = splashview2.undoStrokes;
                    if (undoStrokes != null && undoStrokes.size() > 0) {
                        splashview2.undoCount--;
                        splashview2.strokes.add((PathPaint) com.google.android.gms.internal.play_billing.s2.h(1, splashview2.undoStrokes));
                        ArrayList<PathPaint> arrayList13 = splashview2.undoStrokes;
                        arrayList13.remove(arrayList13.size() - 1);
                        splashview2.rebuild();
                        splashview2.invalidate();
                    }
                    View view13 = splashMainActivity.loadingView;
                    if (view13 != null) {
                        view13.setVisibility(View.GONE);
                    }
                    return;
                }
                // Erase tool: turns color and zoom off and erase on, and shows only the erase icon
                // as selected.
                if (view.equals(splashMainActivity.eraseButton)) {
                    splashMainActivity.colorSplashView.setIsColor(false);
                    splashMainActivity.colorSplashView.setIsZoom(false);
                    splashMainActivity.colorSplashView.setErase(true);
                    splashMainActivity.zoomButton.setImageResource(R.drawable.ic_zoom_splash);
                    splashMainActivity.eraseButton.setImageResource(R.drawable.ic_color_b);
                    splashMainActivity.grayButton.setImageResource(R.drawable.ic_gray);
                    splashMainActivity.colorButton.setImageResource(R.drawable.ic_color_a);
                    return;
                }
                // Color tool: turns on erase and color, turns off zoom, then opens a
                // ColorPickerDialog preset to the view's current color.
                if (view.equals(splashMainActivity.colorButton)) {
                    splashMainActivity.colorSplashView.setErase(true);
                    splashMainActivity.colorSplashView.setIsColor(true);
                    splashMainActivity.colorSplashView.setIsZoom(false);
                    splashMainActivity.colorButton.setImageResource(R.drawable.ic_color_aph);
                    splashMainActivity.zoomButton.setImageResource(R.drawable.ic_zoom_splash);
                    splashMainActivity.grayButton.setImageResource(R.drawable.ic_gray);
                    splashMainActivity.eraseButton.setImageResource(R.drawable.ic_color);
                    // The color is turned into hex text for parseColor; for example, 0xFFFF0000
                    // becomes "ffff0000" and then "#ffff0000".
                    String colorString = "#" + Integer.toHexString(splashMainActivity.colorSplashView.getColor());
                    (splashMainActivity.colorDialog = new ColorPickerDialog(splashMainActivity, Color.parseColor(colorString))).getWindow()
                            .setBackgroundDrawableResource(android.R.color.transparent);
                    int identifier = splashMainActivity.getResources().getIdentifier("android:id/titleDivider", null, null);
                    View findViewById3 = splashMainActivity.colorDialog.findViewById(identifier);
                    if (findViewById3 != null) {
                        findViewById3.setBackgroundColor(0);
                    }
                    // The activity's dialogMessage becomes the picker's listener before prepare()
                    // runs.
                    ColorPickerDialog pickerDialog = splashMainActivity.colorDialog;
                    pickerDialog.listener = splashMainActivity.dialogMessage;
                    pickerDialog.prepare();
                    // As with the reset dialog, the 305 dp width and the cancel rules are applied
                    // after show, and any failure is swallowed.
                    try {
                        splashMainActivity.colorDialog.show();
                        WindowManager.LayoutParams attributes8 = splashMainActivity.colorDialog.getWindow().getAttributes();
                        attributes8.width = Math.round(DensityUtils.dpToPx(305.0f));
                        attributes8.height = -2;
                        attributes8.gravity = 16;
                        splashMainActivity.colorDialog.setCancelable(true);
                        splashMainActivity.colorDialog.setCanceledOnTouchOutside(false);
                        splashMainActivity.colorDialog.getWindow().setAttributes(attributes8);
                        ConfigUtils.hideNavigationBar(splashMainActivity.colorDialog.getWindow());
                    } catch (Exception unused11) {
                    }
                    return;
                }
                // Zoom turns zoom on without touching the color or erase flags and resets the
                // other tool icons.
                if (view.equals(splashMainActivity.zoomButton)) {
                    splashMainActivity.colorSplashView.setIsZoom(true);
                    splashMainActivity.zoomButton.setImageResource(R.drawable.ic_zoom_b);
                    splashMainActivity.eraseButton.setImageResource(R.drawable.ic_color);
                    splashMainActivity.grayButton.setImageResource(R.drawable.ic_gray);
                    splashMainActivity.colorButton.setImageResource(R.drawable.ic_color_a);
                    return;
                }
                // Brush settings: the builder and the dialog are created together on first use,
                // with brushSettingsView as the content; later clicks reuse brushDialog.
                if (view.equals(splashMainActivity.brushButton)) {
                    splashMainActivity.brushButton.setImageResource(R.drawable.ic_brush_b);
                    if (splashMainActivity.dialogBuilder == null) {
                        AlertDialog create3 = splashMainActivity.brushDialog = (splashMainActivity.dialogBuilder = new AlertDialog.Builder(splashMainActivity)).create();
                        create3.setView(splashMainActivity.brushSettingsView);
                    }
                    Dialog dialog4 = splashMainActivity.brushDialog;
                    if (dialog4 != null) {
                        // The window styling is reapplied on every click: a transparent
                        // background, flag 2 cleared, alpha 0.85, gravity 49, and a y offset equal
                        // to the top toolbar's height.
                        Window window3 = dialog4.getWindow();
                        window3.setBackgroundDrawable(new ColorDrawable(0));
                        WindowManager.LayoutParams attributes6 = window3.getAttributes();
                        window3.clearFlags(2);
                        window3.setGravity(49);
                        attributes6.alpha = 0.85f;
                        attributes6.y = splashMainActivity.topToolbar.getHeight();
                        window3.setAttributes(attributes6);
                    }
                    // A new dismiss listener that wraps this dispatcher is set on every click.
                    splashMainActivity.brushDialog.setOnDismissListener(new androidx.fragment.app.l_2(2, this));
                    // After show, the width is set to 330 dp and gravity to 48. Back cancels the
                    // dialog but outside touches do not, and any failure is swallowed.
                    try {
                        splashMainActivity.brushDialog.show();
                        WindowManager.LayoutParams attributes7 = splashMainActivity.brushDialog.getWindow().getAttributes();
                        attributes7.width = DensityUtils.dpToPx(330.0f);
                        attributes7.height = -2;
                        attributes7.gravity = 48;
                        splashMainActivity.brushDialog.setCancelable(true);
                        splashMainActivity.brushDialog.setCanceledOnTouchOutside(false);
                        splashMainActivity.brushDialog.getWindow().setAttributes(attributes7);
                        ConfigUtils.hideNavigationBar(splashMainActivity.brushDialog.getWindow());
                    } catch (Exception unused10) {
                    }
                    return;
                }
                // Toggles the magnifier using ColorSplashView.magnifying and swaps the button icon
                // to match.
                if (view.equals(splashMainActivity.magnifierButton)) {
                    ColorSplashView colorSplashView = splashMainActivity.colorSplashView;
                    if (colorSplashView.magnifying) {
                        colorSplashView.setStartMagnifier(false);
                        splashMainActivity.magnifierButton.setImageResource(R.drawable.ic_magnify_);
                    } else {
                        colorSplashView.setStartMagnifier(true);
                        splashMainActivity.magnifierButton.setImageResource(R.drawable.ic_magnify_b);
                    }
                    return;
                }
                // Help shows the overlay and all tip views and hides the title and bottom layouts.
                // helpShown records this so the next click takes the hideHelp path.
                if (view.equals(splashMainActivity.helpButton)) {
                    if (!splashMainActivity.helpShown) {
                        splashMainActivity.helpOverlay.setVisibility(View.VISIBLE);
                        splashMainActivity.helpBackTip.setVisibility(View.VISIBLE);
                        splashMainActivity.helpSaveTip.setVisibility(View.VISIBLE);
                        splashMainActivity.titleLayout.setVisibility(View.GONE);
                        splashMainActivity.bottomLayout.setVisibility(View.GONE);
                        splashMainActivity.helpZoomTip.setVisibility(View.VISIBLE);
                        splashMainActivity.helpColorTip.setVisibility(View.VISIBLE);
                        splashMainActivity.helpGrayTip.setVisibility(View.VISIBLE);
                        splashMainActivity.helpUndoTip.setVisibility(View.VISIBLE);
                        splashMainActivity.helpBrushTip.setVisibility(View.VISIBLE);
                        splashMainActivity.helpShown = true;
                        splashMainActivity.helpButton.setImageResource(R.drawable.ic_help_b);
                    } else {
                        // hideHelp runs the hide path, and the help button returns to its plain
                        // icon here.
                        splashMainActivity.hideHelp();
                        splashMainActivity.helpButton.setImageResource(R.drawable.ic_help);
                    }
                }
                return;
            }
        }
    }
}
