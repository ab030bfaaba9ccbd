package app.photo;

import android.view.Display;

/**
 * Receives the display to work with.
 */
public interface DisplayTarget {
    void setDisplay(Display display);
}
