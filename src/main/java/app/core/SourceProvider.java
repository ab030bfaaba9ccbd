/*
 * Declares one method, getSource, which hands callers a ThumbnailSaver.
 */
package app.core;

import app.media.ThumbnailSaver;

public interface SourceProvider {
    ThumbnailSaver getSource();
}
