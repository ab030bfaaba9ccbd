package app.compat;

import app.photo.DisplayTarget;

/**
 * Hands a display to a DisplayTarget while registered.
 */
public interface DisplayListener {
    void register(DisplayTarget displayTarget);

    void unregister();
}
