/*
 * Seek bar listener whose mode, fixed at construction, picks what the bar controls. In mode 1
 * progress is the brush width: it sets the paint view's stroke width, dash effect and cursor
 * radius, and mirrors the radius on the preview circle view. It also writes the number into a
 * label shown only while the bar is dragged. Mode 2, and any mode but 0 or 1, treats progress as
 * alpha for the paint view, the preview circle and the activity. Modes 1 and 2 post message 1 to
 * the activity's handler a second after release, and mode 0 ignores every callback.
 */
package app.doodle.ui;

import android.graphics.Paint;
import android.view.View;
import android.widget.SeekBar;

import com.example.doodle.CircleView;
import com.example.doodle.MappingActivity;
import com.example.doodle.MyView;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final MappingActivity activity;

    public SeekBarListener(MappingActivity mappingActivity, int i) {
        this.mode = i;
        this.activity = mappingActivity;
    }

    private final void updateBarMode(SeekBar seekBar) {
    }

    private final void resetBar(SeekBar seekBar) {
    }

    private final void clearBar(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        switch (mode) {
            case 0:
                return;
            case 1:
                MappingActivity mappingActivity = activity;
                try {
                    // Sizes below 6 are clamped to 6
                    if (i < 6) {
                        // Width 6 with radii 3 matches the half-width rule used below, so the
                        // cursor and preview never get smaller than a width 6 brush.
                        mappingActivity.paintView.setStrokeWidth(6);
                        mappingActivity.paintView.refreshDashEffect();
                        MyView myView = mappingActivity.paintView;
                        myView.defaultCursorRadius = 3;
                        myView.cursorRadius = 3;
                        myView.syncBrushFromController();
                        CircleView circleView = mappingActivity.circleView;
                        // The preview copies the activity's brush scale on every size change
                        // before taking the new radius.
                        circleView.brushScale = mappingActivity.brushScale;
                        circleView.defaultRadius = 3;
                        circleView.radius = 3;
                        circleView.needsRedraw = true;
                        circleView.invalidate();
                        mappingActivity.sizeText.setText("6");
                        return;
                    }
                    mappingActivity.paintView.setStrokeWidth(i);
                    mappingActivity.paintView.refreshDashEffect();
                    MyView myView2 = mappingActivity.paintView;
                    // Integer division rounds down: progress 15 gives radius 7, and progress 20
                    // gives 10.
                    int halfSize = i / 2;
                    myView2.cursorRadius = halfSize;
                    myView2.defaultCursorRadius = halfSize;
                    myView2.syncBrushFromController();
                    CircleView circleView2 = mappingActivity.circleView;
                    circleView2.brushScale = mappingActivity.brushScale;
                    circleView2.radius = halfSize;
                    circleView2.defaultRadius = halfSize;
                    circleView2.needsRedraw = true;
                    circleView2.invalidate();
                    mappingActivity.sizeText.setText("" + i);
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                MappingActivity mappingActivity2 = activity;
                try {
                    mappingActivity2.paintView.applyAlpha(i);
                    MyView myView3 = mappingActivity2.paintView;
                    // Only alpha changes here. Both cursor and preview radii are set back to their
                    // default radii, which the size bar updates.
                    myView3.cursorRadius = myView3.defaultCursorRadius;
                    mappingActivity2.paintAlpha = i;
                    CircleView circleView3 = mappingActivity2.circleView;
                    circleView3.alpha = i;
                    Paint paint = circleView3.paint;
                    // With no preview paint only the stored alpha field changes, and the preview
                    // is still redrawn.
                    if (paint != null) {
                        paint.setAlpha(i);
                    }
                    CircleView circleView4 = mappingActivity2.circleView;
                    circleView4.radius = circleView4.defaultRadius;
                    circleView4.needsRedraw = true;
                    circleView4.invalidate();
                    mappingActivity2.paintAlpha = i;
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 1:
                MappingActivity mappingActivity = activity;
                View view = mappingActivity.sizeText;
                if (view != null) {
                    // The label appears only while the size bar is
                    // dragged.
                    view.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 2:
                return;
            default:
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                return;
            case 1:
                MappingActivity mappingActivity = activity;
                View view = mappingActivity.sizeText;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                // The label is hidden on release, and message 1 reaches the activity's handler one
                // second later.
                mappingActivity.handler.sendEmptyMessageDelayed(1, 1000L);
                return;
            default:
                // Reached by mode 2 and any mode other than 0 and 1. It posts the same delayed
                // message without touching the label.
                activity.handler.sendEmptyMessageDelayed(1, 1000L);
                return;
        }
    }
}
