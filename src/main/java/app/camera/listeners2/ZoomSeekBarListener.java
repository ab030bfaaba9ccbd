/*
 * Applies zoom slider moves to the preview. Progress is used directly as the zoom index, the
 * change time is recorded, and the title shows the ratio to one decimal. fromUser is ignored, so
 * programmatic changes zoom too; touch start and stop do nothing.
 */
package app.camera.listeners2;

import android.widget.SeekBar;

import com.ss.camera.MainActivity;
import com.ss.camera.UI.MySeekBar;

/** Listens for a change in the zoom slider.
 */
public final class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final MainActivity activity;

    public final SeekBar seekBar;

    public ZoomSeekBarListener(MainActivity activity, SeekBar seekBar){
        this.activity = activity;
        this.seekBar = seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        activity.preview.zoomTo(progress);
        activity.preview.lastZoomChangeTime = System.currentTimeMillis();
        String string = String.format("%.1f", activity.preview.getZoomRatio());
        ((MySeekBar) this.seekBar).setTitleText("x "+string);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
