/*
 * One seek-bar listener serves the three brush sliders of the splash editor. Each progress change
 * sets a brush property on ColorSplashView and on the brush preview, then redraws the preview.
 * Starting and stopping a drag have no effect.
 */
package app.splash;

import android.graphics.BlurMaskFilter;
import android.widget.SeekBar;

import com.color.splash.colorsplash.activity.SplashMainActivity;
import com.color.splash.colorsplash.view.BrushPreviewView;
import com.color.splash.colorsplash.view.ColorSplashView;

// kind 0 sets the brush blur, 1 the brush opacity, any other kind the brush size.
public final class SeekBarHandler implements SeekBar.OnSeekBarChangeListener {
    /**
     * 0 sets the blur edge, 1 the opacity and any other value the size.
     */
    public final int kind;

    public final SplashMainActivity activity;

    public SeekBarHandler(SplashMainActivity splashMainActivity, int i) {
        this.kind = i;
        this.activity = splashMainActivity;
    }

    private final void onTrackA(SeekBar seekBar) {
    }

    private final void onTrackB(SeekBar seekBar) {
    }

    private final void onTrackC(SeekBar seekBar) {
    }

    private final void onTrackD(SeekBar seekBar) {
    }

    private final void onTrackE(SeekBar seekBar) {
    }

    private final void onTrackF(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.kind) {
            case 1:
                SplashMainActivity splashMainActivity = this.activity;
                ColorSplashView colorSplashView = splashMainActivity.splashView;
                // Progress is offset by 50, so 0 gives alpha 50 and 100 gives 150.
                i += 50;
                colorSplashView.setPaintAlpha(i);
                splashMainActivity.brushPreview.setOpacity(i);
                BrushPreviewView brushPreviewView = splashMainActivity.brushPreview;
                // The preview paint is rebuilt from its stored alpha and blurRadius, so it shows
                // both settings after either one changes.
                brushPreviewView.paint.setAlpha(brushPreviewView.alpha);
                brushPreviewView.paint.setMaskFilter(new BlurMaskFilter((float) brushPreviewView.blurRadius, BlurMaskFilter.Blur.NORMAL));
                splashMainActivity.brushPreview.invalidate();
                return;
            case 0:
                SplashMainActivity splashMainActivity2 = this.activity;
                ColorSplashView colorSplashView2 = splashMainActivity2.splashView;
                // Progress is offset by 1, so 0 gives radius 1 and the blur radius stays above
                // zero.
                i++;
                colorSplashView2.setPaintBlurRadius(i);
                splashMainActivity2.brushPreview.setEdge(i);
                BrushPreviewView brushPreviewView2 = splashMainActivity2.brushPreview;
                brushPreviewView2.paint.setAlpha(brushPreviewView2.alpha);
                brushPreviewView2.paint.setMaskFilter(new BlurMaskFilter((float) brushPreviewView2.blurRadius, BlurMaskFilter.Blur.NORMAL));
                splashMainActivity2.brushPreview.invalidate();
                return;
            default:
                SplashMainActivity splashMainActivity3 = this.activity;
                // Size has a floor of 10. Progress 4 gives brushSize 10 and radius 5. Progress 31
                // gives brushSize 31 and radius 15, because integer division drops the remainder.
                if (i <= 10) {
                    ColorSplashView colorSplashView3 = splashMainActivity3.splashView;
                    colorSplashView3.brushSize = 10;
                    colorSplashView3.setRadius(5);
                    splashMainActivity3.splashView.invalidate();
                    splashMainActivity3.brushPreview.setSize(5);
                } else {
                    ColorSplashView colorSplashView4 = splashMainActivity3.splashView;
                    colorSplashView4.brushSize = i;
                    colorSplashView4.setRadius(i / 2);
                    splashMainActivity3.splashView.invalidate();
                    splashMainActivity3.brushPreview.setSize(i / 2);
                }
                // The main view is redrawn inside each branch, and the preview is redrawn once
                // after either branch.
                splashMainActivity3.brushPreview.invalidate();
                return;
        }
    }

    /**
     * Each kind routes to a method with an empty body, so drag start and stop change nothing.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                onTrackB(seekBar);
                return;
            case 1:
                onTrackD(seekBar);
                return;
            default:
                onTrackF(seekBar);
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                onTrackA(seekBar);
                return;
            case 1:
                onTrackC(seekBar);
                return;
            default:
                onTrackE(seekBar);
                return;
        }
    }
}
