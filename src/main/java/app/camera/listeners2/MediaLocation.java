/*
 * Holds the location of a media item as either a file path with a derived file Uri, or a bare Uri
 * with no path, plus a flag for content storage.
 */
package app.camera.listeners2;

import android.net.Uri;

public final class MediaLocation {
    public final String path;
    public final Uri uri;
    public final boolean isContent;

    public MediaLocation(String path, boolean isContent) {
        this.path = path;
        this.uri = Uri.parse("file://" + path);
        this.isContent = isContent;
    }

    public MediaLocation(Uri uri, boolean isContent) {
        // Callers must use uri, not path, for this form, since path is null.
        this.path = null;
        this.uri = uri;
        this.isContent = isContent;
    }
}
