/*
 * Handles a click on one outfit cell of an ImageGridAdapter whose host is an AISwapFaceActivity.
 * When a generated result is on screen, it asks for confirmation in a dialog: the confirm button
 * is a ConfirmOutfitClickListener and the cancel button only dismisses. Otherwise it marks
 * outfitIndex as selected at once, refreshes the grid, shows the spinner and loads that outfit's
 * image, which OutfitImageCallback then displays. Both paths end in the same selection and load
 * steps.
 */
package app.ai.enhance;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.MultiImageLoader;
import com.camera.x.R;
import com.ss.camera.ai.AISwapFaceActivity;

import java.util.ArrayList;

import imageui.ImageGridAdapter;
import app.ui.DismissDialogListener;
import app.core.DensityUtils;

public final class OutfitClickListener implements View.OnClickListener {
    public final ImageGridAdapter host;
    /**
     * Position of this cell, used both as the selected position and as the index into faceUrls.
     */
    public final int outfitIndex;

    public OutfitClickListener(ImageGridAdapter host, int outfitIndex) {
        this.host = host;
        this.outfitIndex = outfitIndex;
    }

    @Override
    public void onClick(View view){
        int visibility = ((AISwapFaceActivity) host.host).compareButton.getVisibility();
        AISwapFaceActivity activity = (AISwapFaceActivity) host.host;
        // A visible compare button means a generated result is showing.
        if (visibility == View.VISIBLE) {
            View dialogView = View.inflate(activity, R.layout.dialog_delete_x, null);
            TextView contentView = dialogView.findViewById(R.id.delete_msg);
            TextView cancel = dialogView.findViewById(R.id.cancel);
            TextView delete = dialogView.findViewById(R.id.delete);
            String msg = "Switching to a different outfit will cause the current image to be lost. Do you wish to change to a different outfit?";
            String step = "Cancel";
            String loss = "I got it";
            contentView.setText(msg);
            cancel.setText(step);
            delete.setText(loss);
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(dialogView);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Looks up the platform title divider by name and makes it transparent when the
            // dialog's theme has one; otherwise the lookup yields null and nothing changes.
            View divider = dialog.findViewById(activity.getResources().getIdentifier("android:id/titleDivider", (String) null, (String) null));
            if (divider != null) {
                divider.setBackgroundColor(0);
            }
            cancel.setOnClickListener(new DismissDialogListener(dialog, 1));
            delete.setOnClickListener(new ConfirmOutfitClickListener(this, dialog));
            try {
                // show() runs before the window attributes are changed. The width is 305 dp
                // converted to pixels, height -2 is WRAP_CONTENT, and gravity 16 is
                // CENTER_VERTICAL.
                dialog.show();
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.width = Math.round(DensityUtils.dpToPx(305.0f));
                layoutParams.height = -2;
                layoutParams.gravity = 16;
                // The back button closes the dialog, but touches outside it do not.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setAttributes(layoutParams);
                ConfigUtils.setupDialogWindow(dialog.getWindow());
            } catch (Exception e) {
            }
        } else {
            // outfitIndex must be a valid index into faceUrls, or the lookup below throws.
            activity.selectedPosition = this.outfitIndex;
            host.notifyDataSetChanged();
            View loadingView = activity.loadingView;
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
                activity.loadingView.start();
            }
            ArrayList urls = new ArrayList<>();
            urls.add(activity.faceUrls[this.outfitIndex]);
            MultiImageLoader.loadImages(activity, urls, new OutfitImageCallback(this));
        }
    }

}
