/*
 * Handles clicks in the blur editor, picking behavior by mode. Mode 0 serves the save and back
 * buttons. Save sends a "show_prime_view" broadcast when the "is_prime_month" preference is off.
 * Otherwise it sets the activity's savePath and then saves directly or shows the save dialog,
 * depending on a stored preference. Every other mode opens a ColorPickerDialog seeded with the
 * blur view's current shader color and wires it to the activity's color listener.
 */
package app.save;

import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.core.DensityUtils;
import app.ui.SpecialEffectsUtils;
import app.window.ToastUtils;

import com.base.common.utils.ConfigUtils;

import dialog.ColorPickerDialog;

import image.beauty.com.colordemo.BlurPhotoActivity;

import java.io.File;
import java.text.SimpleDateFormat;

public final class BlurPhotoClickListener implements View.OnClickListener {

    /**
     * Chooses the handler: 0 for the save and back buttons, any other value for the color picker.
     */
    public final int mode;
    public final BlurPhotoActivity activity;

    public BlurPhotoClickListener(BlurPhotoActivity activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                BlurPhotoActivity blurPhotoActivity = activity;
                // One listener instance is shared by several views, so the clicked view is
                // compared with the activity's buttons. Other views do nothing in mode 0.
                if (view.equals(blurPhotoActivity.saveButton)) {
                    // The "is_prime_month" preference defaults to false, so saving is blocked
                    // until it is set.
                    if (!PreferenceManager.getDefaultSharedPreferences(blurPhotoActivity).getBoolean("is_prime_month", false)) {
                        Intent intent = new Intent("show_prime_view");
                        // setPackage limits delivery of the broadcast to receivers in this app.
                        intent.setPackage(blurPhotoActivity.getPackageName());
                        blurPhotoActivity.sendBroadcast(intent);
                    } else {
                        // Both branches build a DCIM path ending in "IMG_", the current time from
                        // dateFormat and ".jpg". They differ only in the subfolder, "Camera" or
                        // "Camera X". Before Android Q the save task writes to this path, swapping
                        // ".jpg" for ".png" when PNG is chosen.
                        boolean useCameraFolder = ConfigUtils.useCameraFolder();
                        SimpleDateFormat format = blurPhotoActivity.dateFormat;
                        if (useCameraFolder) {
                            StringBuilder builder = new StringBuilder();
                            builder.append(Environment.DIRECTORY_DCIM);
                            String separator = File.separator;
                            blurPhotoActivity.savePath = SpecialEffectsUtils.buildPublicDirPath(format,
                                    SpecialEffectsUtils.appendAndNow(builder, separator, "Camera", separator, "IMG_"),
                                    builder, ".jpg");
                        } else {
                            StringBuilder builder = new StringBuilder();
                            builder.append(Environment.DIRECTORY_DCIM);
                            String separator = File.separator;
                            blurPhotoActivity.savePath = SpecialEffectsUtils.buildPublicDirPath(format,
                                    SpecialEffectsUtils.appendAndNow(builder, separator, "Camera X", separator, "IMG_"),
                                    builder, ".jpg");
                        }
                        // Defaults to true, so the first save shows the dialog. The save callbacks
                        // set it to false when the user declines to see the dialog again.
                        boolean needShowDialog = PreferenceManager.getDefaultSharedPreferences(blurPhotoActivity.getApplicationContext())
                                .getBoolean("blur_mask_save_dialog_need_show", true);
                        // Any exception or OutOfMemoryError here ends the click with a short
                        // toast.
                        try {
                            if (!needShowDialog) {
                                blurPhotoActivity.saveDirectly();
                            } else {
                                blurPhotoActivity.showSaveDialog();
                            }
                        } catch (Exception | OutOfMemoryError e) {
                            ToastUtils.makeText(blurPhotoActivity, "Save failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (view.equals(blurPhotoActivity.backButton)) {
                    blurPhotoActivity.onBackPressed();
                }
                break;
            }
            // Any failure while building or showing the dialog is caught below, and the click then
            // has no effect.
            default: {
                BlurPhotoActivity blurPhotoActivity = activity;
                try {
                    blurPhotoActivity.colorDialog = new ColorPickerDialog(blurPhotoActivity, blurPhotoActivity.blurView.getShaderColor());
                    blurPhotoActivity.colorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // getIdentifier returns 0 when the platform has no such id, so findViewById
                    // may yield null. Hence the null check before clearing the divider color.
                    int res3 = blurPhotoActivity.getResources().getIdentifier("android:id/titleDivider", null, null);
                    View v2 = blurPhotoActivity.colorDialog.findViewById(res3);
                    if (v2 != null) {
                        v2.setBackgroundColor(0);
                    }
                    ColorPickerDialog pickerDialog = blurPhotoActivity.colorDialog;
                    // The listener and prepare() are applied before show(), so the dialog is
                    // configured before it is displayed.
                    pickerDialog.listener = blurPhotoActivity.colorListener;
                    pickerDialog.prepare();
                    blurPhotoActivity.colorDialog.show();
                    // The window attributes are changed after show() and written back with
                    // setAttributes. The width is 305 dp converted to pixels, the height -2 is
                    // WRAP_CONTENT, and gravity 16 is Gravity.CENTER_VERTICAL.
                    WindowManager.LayoutParams lp = blurPhotoActivity.colorDialog.getWindow().getAttributes();
                    lp.width = Math.round(DensityUtils.dpToPx(305.0f));
                    lp.height = -2;
                    lp.gravity = 16;
                    blurPhotoActivity.colorDialog.setCancelable(true);
                    // Back can cancel the dialog, but a touch outside it cannot.
                    blurPhotoActivity.colorDialog.setCanceledOnTouchOutside(false);
                    blurPhotoActivity.colorDialog.getWindow().setAttributes(lp);
                    ConfigUtils.setupDialogWindow(blurPhotoActivity.colorDialog.getWindow());
                } catch (Exception e2) {
                }
                break;
            }
        }

    }

}
