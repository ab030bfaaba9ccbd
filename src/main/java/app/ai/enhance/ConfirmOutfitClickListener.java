/*
 * Handles the confirm button of the outfit-change dialog that OutfitClickListener builds. It
 * dismisses the dialog and resets the AISwapFaceActivity to its pre-generation state by
 * relabelling the generate button and hiding the compare button. It then selects the chosen outfit
 * and loads that outfit's image while the spinner shows. NestedOutfitImageCallback applies the
 * loaded bitmap.
 */
package app.ai.enhance;

import android.app.Dialog;
import android.view.View;

import com.base.common.utils.MultiImageLoader;
import com.progress.loading.rotate.RotateLoading;
import com.ss.camera.ai.AISwapFaceActivity;

import java.util.ArrayList;

public final class ConfirmOutfitClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public final OutfitClickListener outer;

    public ConfirmOutfitClickListener(OutfitClickListener outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view){
        this.dialog.dismiss();
        ((AISwapFaceActivity) outer.host.host).generateButton.setText("Generate");
        ((AISwapFaceActivity) outer.host.host).compareButton.setVisibility(View.GONE);
        // The selection is stored before refresh so the adapter redraws with the new outfit
        // marked. outfitIndex must lie within faceUrls.
        int index = ((AISwapFaceActivity) outer.host.host).selectedPosition = outer.outfitIndex;
        outer.host.notifyDataSetChanged();
        RotateLoading loadingView = ((AISwapFaceActivity) outer.host.host).loadingView;
        if (loadingView != null) {
            // loadingView may be null, so the spinner is shown only when it exists.
            loadingView.setVisibility(View.VISIBLE);
            ((AISwapFaceActivity) outer.host.host).loadingView.start();
        }
        // The list holds one element, so the callback reads its bitmap at index 0.
        ArrayList urls = new ArrayList<>();
        urls.add(((AISwapFaceActivity) outer.host.host).faceUrls[index]);
        MultiImageLoader.loadImages((AISwapFaceActivity) outer.host.host, urls, new NestedOutfitImageCallback(this));
    }

}
