/*
 * Handles clicks on the saved-image viewer, chosen by mode. Mode 0 closes the viewer and mode 1
 * shares the image file through a chooser. Mode 2 shows a delete-confirmation dialog whose delete
 * button goes to ClickActionListener. Mode 3 opens the editor, and any other mode opens the beauty
 * screen. Both of those pass the image path and a source tag, then finish the viewer.
 */
package pip.ui;

import app.action.ClickActionListener;
import app.core.DensityUtils;
import app.ui.DismissDialogListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.pip.opencvglestest.ShowImageActivity;

import image.beauty.com.imagebeauty.BeautyActivity;

import java.io.File;

public final class ShowImageClickListener implements View.OnClickListener {
    public final int mode;
    public final ShowImageActivity activity;

    public ShowImageClickListener(ShowImageActivity activity, int m) {
        this.mode = m;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity x;
        switch (this.mode) {
            case 0:
                x = this.activity;
                x.finish();
                x.overridePendingTransition(0, R.anim.activity_out);
                return;
            case 1:
                ShowImageActivity shareHost = this.activity;
                try {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    File imageFile = new File(shareHost.imagePath);
                    // The image is attached only if the path names an existing regular file;
                    // otherwise the chooser opens with just the subject and empty text.
                    if (imageFile.exists() && imageFile.isFile()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            shareIntent.setType("image/*");
                            shareIntent.putExtra("android.intent.extra.STREAM", SaveBitmapUtils.getImageContentUri(shareHost, imageFile.getAbsolutePath()));
                        } else {
                            shareIntent.setType("image/*");
                            shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(imageFile));
                        }
                    }
                    shareIntent.putExtra("android.intent.extra.SUBJECT", "Share");
                    shareIntent.putExtra("android.intent.extra.TEXT", "");
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareHost.startActivity(Intent.createChooser(shareIntent, "Share"));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 2:
                Activity dialogHost = this.activity;
                View dialogView = View.inflate(dialogHost, R.layout.dialog_pip_delete, null);
                TextView msg = dialogView.findViewById(R.id.delete_msg);
                TextView cancel = dialogView.findViewById(R.id.cancel);
                TextView delete = dialogView.findViewById(R.id.delete);
                msg.setText(R.string.delete_tips);
                Dialog dialog = new Dialog(dialogHost);
                dialog.setContentView(dialogView);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Looks up the platform title divider by name and makes it transparent when
                // present. Colour 0 is fully transparent.
                View dialogTitleDivider = dialog.findViewById(dialogHost.getResources().getIdentifier("android:id/titleDivider", null, null));
                if (dialogTitleDivider != null) {
                    dialogTitleDivider.setBackgroundColor(0);
                }
                cancel.setOnClickListener(new DismissDialogListener(dialog, 7));
                delete.setOnClickListener(new ClickActionListener(this, 2, dialog));
                try {
                    dialog.show();
                    // Window attributes are changed after show(). The width is 305 dp converted to
                    // pixels, height -2 is WRAP_CONTENT and gravity 16 is CENTER_VERTICAL.
                    WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
                    p.width = Math.round(DensityUtils.dpToPx(305.0f));
                    p.height = -2;
                    p.gravity = 16;
                    dialog.setCancelable(true);
                    // Back can dismiss the dialog, but a touch outside it does not.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setAttributes(p);
                    ConfigUtils.setupWindow(dialog.getWindow());
                    return;
                } catch (Exception e2) {
                    return;
                }
            case 3:
                ShowImageActivity editHost = this.activity;
                // Remaps the source tag: "camera" becomes "camera_to_edit", "pip" becomes
                // "pip_to_edit" and any other source passes through unchanged.
                if (editHost.source.equals("camera")) {
                    EditImageActivity.start(editHost, editHost.imagePath, "camera_to_edit");
                } else if (editHost.source.equals("pip")) {
                    EditImageActivity.start(editHost, editHost.imagePath, "pip_to_edit");
                } else {
                    EditImageActivity.start(editHost, editHost.imagePath, editHost.source);
                }
                // Finishing after the start keeps the viewer off the back stack.
                editHost.finish();
                editHost.overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);
                return;
            default:
                ShowImageActivity beautyHost = this.activity;
                // "camera" maps to "camera_to_edit" here too, while "pip" gets "pip_to_beauty".
                if (beautyHost.source.equals("camera")) {
                    BeautyActivity.start(beautyHost, beautyHost.imagePath, "camera_to_edit");
                } else if (beautyHost.source.equals("pip")) {
                    BeautyActivity.start(beautyHost, beautyHost.imagePath, "pip_to_beauty");
                } else {
                    BeautyActivity.start(beautyHost, beautyHost.imagePath, beautyHost.source);
                }
                beautyHost.finish();
                beautyHost.overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);
                return;
        }
    }
}
