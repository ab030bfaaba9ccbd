package provider;

import android.database.Cursor;
import android.net.Uri;

/**
 * Queries one content provider until closed.
 */
public interface QueryWrapper {

    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
