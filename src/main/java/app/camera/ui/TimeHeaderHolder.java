/*
 * Holder for date header rows; MediaAdapter assigns timeHeader after construction.
 */
package app.camera.ui;

import android.view.View;
import android.widget.TextView;

public final class TimeHeaderHolder extends MediaHolder {
    public TextView timeHeader;

    public TimeHeaderHolder(View view) {
        super(view);
    }
}
