/*
 * Click handler for four paint-style buttons; the mode fixed at construction chooses the style
 * number given to the paint view. Mode 0 gives curve, 1 line, 2 circle, and any other value 3
 * rect, going by the button each branch uses. Every branch first sets the colour filter of all
 * four buttons to -1, which as an ARGB int is opaque white. It then calls s2.t with the accent
 * colour resource and the button of the chosen style.
 */
package app.doodle.ui;

import android.view.View;

import com.camera.x.R;
import com.example.doodle.MappingActivity;
import com.google.android.gms.internal.play_billing.s2;

public final class PaintStyleClickListener implements View.OnClickListener {
    public final int mode;
    public final MappingActivity activity;

    public PaintStyleClickListener(MappingActivity mappingActivity, int i) {
        this.mode = i;
        this.activity = mappingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MappingActivity mappingActivity = activity;
                // Resetting all four buttons first clears whatever an earlier click left on the
                // others, so the order reset-then-s2.t must be kept.
                mappingActivity.paintView.setPaintStyleMode(0);
                mappingActivity.curveButton.setColorFilter(-1);
                mappingActivity.lineButton.setColorFilter(-1);
                mappingActivity.circleStyleButton.setColorFilter(-1);
                mappingActivity.rectButton.setColorFilter(-1);
                s2.t(mappingActivity, R.color.accent_color, mappingActivity.curveButton);
                return;
            case 1:
                MappingActivity mappingActivity2 = activity;
                mappingActivity2.paintView.setPaintStyleMode(1);
                mappingActivity2.curveButton.setColorFilter(-1);
                mappingActivity2.lineButton.setColorFilter(-1);
                mappingActivity2.circleStyleButton.setColorFilter(-1);
                mappingActivity2.rectButton.setColorFilter(-1);
                s2.t(mappingActivity2, R.color.accent_color, mappingActivity2.lineButton);
                return;
            case 2:
                MappingActivity mappingActivity3 = activity;
                mappingActivity3.paintView.setPaintStyleMode(2);
                mappingActivity3.curveButton.setColorFilter(-1);
                mappingActivity3.lineButton.setColorFilter(-1);
                mappingActivity3.circleStyleButton.setColorFilter(-1);
                mappingActivity3.rectButton.setColorFilter(-1);
                s2.t(mappingActivity3, R.color.accent_color, mappingActivity3.circleStyleButton);
                return;
            default:
                MappingActivity mappingActivity4 = activity;
                // The default branch always passes 3, so any mode other than 0, 1 or 2 selects
                // this style.
                mappingActivity4.paintView.setPaintStyleMode(3);
                mappingActivity4.curveButton.setColorFilter(-1);
                mappingActivity4.lineButton.setColorFilter(-1);
                mappingActivity4.circleStyleButton.setColorFilter(-1);
                mappingActivity4.rectButton.setColorFilter(-1);
                s2.t(mappingActivity4, R.color.accent_color, mappingActivity4.rectButton);
                return;
        }
    }
}
