package app.loader;

import app.async.MediaLoader;

/**
 * Stand-in for the component runtime's factory over a media loader (outside code).
 */
public final class MediaLoaderFactory {
    public final MediaLoader loader;

    public MediaLoaderFactory(MediaLoader loader) {
        this.loader = loader;
    }
}
