package content;

import app.ui2.ObjectWrapper;

/**
 * Content received by a view (clip, source, flags), held in the wrapper that reads it.
 */
public final class ContentInfoPayload {
    public final ObjectWrapper compat;

    public ContentInfoPayload(ObjectWrapper compat) {
        this.compat = compat;
    }
}
