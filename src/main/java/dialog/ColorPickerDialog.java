/*
 * A dialog whose content is built by prepare: a coloured preview strip above a seek bar that spans
 * hue degrees 0 to 360. Moving the bar replaces color with a fully saturated, full-brightness
 * colour of that hue, repaints the preview and reports the new colour.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Colour picker dialog: a hue bar and a preview of the colour. Each change is handed to listener,
 * which is set before prepare() builds the content.
 */
public final class ColorPickerDialog extends Dialog {
    public SaveDialogListener listener;
    /**
     * Holds the starting colour, then the last colour picked on the bar.
     */
    public int color;

    public ColorPickerDialog(Context context, int color) {
        super(context);
        this.color = color;
    }

    /** Builds the picker for the current colour. */
    public void prepare() {
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        View preview = new View(context);
        preview.setBackgroundColor(color);
        content.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        SeekBar hueBar = new SeekBar(context);
        hueBar.setMax(360);
        // Only the hue of the starting colour positions the bar; its saturation, brightness and
        // alpha are dropped at the first move, e.g. a dark red start jumps to opaque pure red
        // 0xFFFF0000.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hueBar.setProgress((int) hsv[0]);
        hueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                color = Color.HSVToColor(new float[] {progress, 1f, 1f});
                preview.setBackgroundColor(color);
                if (listener != null) {
                    listener.onColorChanged(color);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        content.addView(hueBar);
        // Calling prepare again replaces the content with a new tree built from the current color.
        setContentView(content);
    }
}
