package app.request;

import app.target.SizeCallback;

/**
 * Receives the size, in px, that a target wants its image loaded at.
 */
public interface SizeReadyCallback extends SizeCallback {
    void onSizeReady(int width, int height);
}
