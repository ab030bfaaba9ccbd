/*
 * One click handler for VignetteFragment, with behaviour chosen by mode. Modes 0 and 1 show the
 * top panel, load the stored intensity or feather into the single shared seek bar, and swap which
 * icon and label are highlighted. Mode 2 hides the panel. Any other mode starts colour picking
 * from a snapshot of the main image.
 */
package app.crop;

import android.graphics.Bitmap;
import android.view.View;

import com.camera.x.R;

import app.core.BitmapCropper;
import app.colorpicker.ColorPanelAdapter;

public final class VignetteClickListener implements View.OnClickListener {
    public final int mode;
    public final VignetteFragment owner;

    public VignetteClickListener(VignetteFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                // Records which of the two values the shared seek bar now shows.
                this.owner.intensityMode = true;
                this.owner.topPanel.setVisibility(View.VISIBLE);
                // The bar starts at the stored value, so an intensity of 40 gives progress 40.
                // Switching to feather reloads the bar from the feather value instead.
                this.owner.intensitySeekBar.setProgress(this.owner.intensity);
                this.owner.intensityImage.setImageResource(R.drawable.vignette_intensity_select_icon);
                this.owner.intensityText.setTextColor(-14496614);
                this.owner.featherImage.setImageResource(R.drawable.vignette_feather_icon);
                this.owner.featherText.setTextColor(-1);
                this.owner.activity.applyButton.setVisibility(View.VISIBLE);
                return;
            }
            case 1: {
                this.owner.intensityMode = false;
                this.owner.topPanel.setVisibility(View.VISIBLE);
                this.owner.intensitySeekBar.setProgress(this.owner.feather);
                this.owner.featherImage.setImageResource(R.drawable.vignette_feather_select_icon);
                this.owner.featherText.setTextColor(-14496614);
                this.owner.intensityImage.setImageResource(R.drawable.vignette_intensity_icon);
                this.owner.intensityText.setTextColor(-1);
                this.owner.activity.applyButton.setVisibility(View.VISIBLE);
                return;
            }
            case 2: {
                this.owner.topPanel.setVisibility(View.GONE);
                return;
            }
            default: {
                // The snapshot is taken from the main image view as it is displayed, not from the
                // main bitmap. The colour absorb view samples from this snapshot.
                Bitmap bitmap = BitmapCropper.viewToBitmap(this.owner.activity.mainImage);
                this.owner.activity.colorAbsorbView.setAbsorbBitmap(bitmap);
                this.owner.activity.colorAbsorbView.setVisibility(View.VISIBLE);
                ColorPanelAdapter colorPanelAdapter = this.owner.colorAdapter;
                // The selection moves to -1, outside the list's index range, and e() is then
                // called on the adapter.
                colorPanelAdapter.selectedIndex = -1;
                colorPanelAdapter.e();
                return;
            }
        }
    }
}
