/*
 * A Runnable that holds a callback, a tag view, an index and a mode, and when run passes the view
 * and the index plus one to the callback's attachSticker.
 */
package app.sticker3;

import app.ui2.MultiCallback;

public final class DeferredCallback implements Runnable {
    public final int mode;
    public final MultiCallback callback;
    public final DraggableTagView view;
    public final int position;

    public DeferredCallback(MultiCallback callback, DraggableTagView view, int positiontag, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.view = view;
        this.position = positiontag;
    }

    public final void run() {
        switch (this.mode) {
            case 0: {
                // Both branches do the same thing, so the mode changes nothing here; for a stored
                // position of 2 the callback receives 3.
                int next = this.position + 1;
                this.callback.attachSticker(this.view, next);
                return;
            }
            default: {
                int next = this.position + 1;
                this.callback.attachSticker(this.view, next);
                return;
            }
        }
    }
}
