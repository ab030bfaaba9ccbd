package app.action;

import android.view.View;

/**
 * An action performed on a view; returns whether it was handled.
 */
public interface ActionCallback {
    boolean perform(View view);
}
