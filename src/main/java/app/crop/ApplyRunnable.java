/*
 * Deferred step for VignetteFragment, chosen by mode. Mode 0 is posted by showVignetteEditor after
 * 800 ms: it clicks the feather and intensity buttons, selects the palette entry matching the
 * vignette's current colour, shows the vignette view and stops the loading spinner. Any other mode
 * writes a bitmap back into the activity through updateMainBitmap, then calls resetVignette.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import app.colorpicker.ColorPanelAdapter;
import app.window.ToastUtils;

import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.VignetteImageView;
import com.progress.loading.rotate.RotateLoading;

public final class ApplyRunnable implements Runnable {

    public final int mode;
    public final VignetteFragment owner;

public ApplyRunnable(VignetteFragment fragment, int mode) {
    super();
    this.mode = mode;
    owner = fragment;
}

@Override
public final void run() {

        switch (mode) {
            case 0: {
                // Feather is clicked before intensity, so the intensity button's listener runs
                // last.
                View featherButton = owner.featherButton;
                if (featherButton != null) {
                    featherButton.performClick();
                }
                View intensityButton = owner.intensityButton;
                if (intensityButton != null) {
                    intensityButton.performClick();
                }
                VignetteFragment fragment = owner;
                fragment.activity.optionBar.setVisibility(View.VISIBLE);
                VignetteImageView vignetteImage = fragment.vignetteImage;
                if (vignetteImage != null) {
                    int i = vignetteImage.getColor();
                    ColorPanelAdapter colorAdapter = owner.colorAdapter;
                    // Starts at -1, so a colour missing from the palette leaves nothing selected.
                    // Palette entries are stored without the leading '#', which is added before
                    // parsing, and the first match wins.
                    colorAdapter.selectedIndex = -1;
                    for (int j = 0; j < colorAdapter.colors.length; j++) {
                        if (i == Color.parseColor("#" + colorAdapter.colors[j])) {
                            colorAdapter.selectedIndex = j;
                            break;
                        }
                    }
                    colorAdapter.e();
                    fragment.vignetteImage.setVisibility(View.VISIBLE);
                }
                EditImageActivity editActivity = owner.activity;
                RotateLoading loading = editActivity.loadingView;
                if (loading != null) {
                    loading.stop();
                    editActivity.loadingView.setVisibility(View.GONE);
                }

                break;
            }
            // Every mode other than 0 lands here.
            default:
        {
            VignetteFragment fragment = owner;
            Bitmap mpBitmap = fragment.vignetteImage.getOriginBitmap();

            // Without an origin bitmap the main bitmap stays as it was. The error toast is shown
            // only when requireActivity() is non-null.
            if (mpBitmap == null) {
                fragment.activity.updateMainBitmap(fragment.activity.mainBitmap);
                fragment.resetVignette();
                // 判断R() 是否可用
                if (fragment.requireActivity() != null) {
                    try {
                        ToastUtils.makeText(fragment.requireActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
            } else {
                // Both branches end with resetVignette, which sets activity.mode back to 0 and
                // hides the editor.
                fragment.activity.updateMainBitmap(mpBitmap);
                fragment.resetVignette();
            }
            break;
        }
    }
}
}
