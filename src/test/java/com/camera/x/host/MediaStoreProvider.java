/*
 * Plays a device's media store in memory for the tests: onCreate makes one files table, and query,
 * update, delete, getType and openFile all narrow it through where(), which turns the URI's images
 * or video segment and trailing numeric id into a WHERE clause. insert fills in the path, dates
 * and bucket a device would add. delete removes each matched row's file before the row.
 */
package com.camera.x.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * The host's media store (authority "media"), as a device has it: one SQLite table of files, each
 * row an image or a video with its _data path, queried, inserted, updated and deleted by content URI.
 */
public class MediaStoreProvider extends ContentProvider {
    static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, media_type INTEGER, _data TEXT,"
            + " _display_name TEXT, title TEXT, mime_type TEXT, _size INTEGER, date_added INTEGER,"
            + " date_modified INTEGER, datetaken INTEGER, bucket_id TEXT, bucket_display_name TEXT,"
            + " relative_path TEXT, width INTEGER, height INTEGER, orientation INTEGER, duration INTEGER,"
            + " is_pending INTEGER DEFAULT 0";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each provider starts with an empty table.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (" + COLUMNS + ")");
        return true;
    }

    /** media_type of a content URI: 1 for images, 3 for video, 0 for any file. */
    static int mediaType(Uri uri) {
        // Segments match whole, so external/images/media/5 gives 1 and external/file gives 0.
        List<String> s = uri.getPathSegments();
        return s.contains("images") ? 1 : s.contains("video") ? 3 : 0;
    }

    static long idOf(Uri uri) {
        String last = uri.getLastPathSegment();
        // Only an all-digit last segment is an id: media/5 gives 5, while media or 5a gives -1,
        // which where() reads as no id.
        return last != null && last.matches("\\d+") ? Long.parseLong(last) : -1;
    }

    /**
     * For an images URI ending in 5 and selection _size>0 this gives media_type=1 AND _id=5 AND
     * (_size>0). With nothing to filter it returns null, meaning all rows.
     */
    private String where(Uri uri, String selection) {
        StringBuilder w = new StringBuilder();
        if (mediaType(uri) != 0) w.append("media_type=").append(mediaType(uri));
        if (idOf(uri) >= 0) w.append(w.length() > 0 ? " AND " : "").append("_id=").append(idOf(uri));
        if (selection != null && !selection.isEmpty()) w.append(w.length() > 0 ? " AND " : "").append('(').append(selection).append(')');
        return w.length() == 0 ? null : w.toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("files");
        String order = sortOrder;
        String limit = null;
        // SQLiteQueryBuilder takes the limit apart from the order, so date_added DESC LIMIT 1
        // splits into order date_added DESC and limit 1; the 7 is the length of " limit ".
        if (order != null && order.toLowerCase().contains(" limit ")) {
            int at = order.toLowerCase().lastIndexOf(" limit ");
            limit = order.substring(at + 7).trim();
            order = order.substring(0, at);
        }
        Cursor c = builder.query(db, projection, where(uri, selection), args, null, null, order, limit);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues v = new ContentValues(values);
        v.put("media_type", mediaType(uri));
        // Without a _data path one is built: under relative_path in external storage, else in the
        // public Pictures folder, named by _display_name or the current milliseconds plus .jpg.
        // The folder is made so openFile can write there.
        if (!v.containsKey("_data")) {
            String dir = v.getAsString("relative_path");
            File folder = dir != null ? new File(Environment.getExternalStorageDirectory(), dir)
                    : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            folder.mkdirs();
            String name = v.getAsString("_display_name");
            v.put("_data", new File(folder, name != null ? name : System.currentTimeMillis() + ".jpg").getPath());
        }
        long now = System.currentTimeMillis();
        // Dates the caller gave are kept. Missing ones are in seconds except datetaken, so at now
        // = 5000 ms they get 5, 5 and 5000.
        if (!v.containsKey("date_added")) v.put("date_added", now / 1000);
        if (!v.containsKey("date_modified")) v.put("date_modified", now / 1000);
        if (!v.containsKey("datetaken")) v.put("datetaken", now);
        File parent = new File(v.getAsString("_data")).getParentFile();
        // Files in one folder share bucket_id, the hash of that folder's lower-cased path.
        if (!v.containsKey("bucket_display_name") && parent != null) {
            v.put("bucket_display_name", parent.getName());
            v.put("bucket_id", String.valueOf(parent.getPath().toLowerCase().hashCode()));
        }
        long id = db.insert("files", null, v);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(idOf(uri) >= 0 ? uri : uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("files", values, where(uri, selection), args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // As Android's media store does, a deleted row takes its file with it.
        try (Cursor c = db.query("files", new String[]{"_data"}, where(uri, selection), args, null, null, null)) {
            while (c.moveToNext()) if (c.getString(0) != null) new File(c.getString(0)).delete();
        }
        // Runs after the query above, which needs the rows still present to find their files.
        int n = db.delete("files", where(uri, selection), args);
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor c = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Parent folders are made so a write mode can create the file at the path insert chose.
        try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
            File file = new File(c.getString(0));
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }
}
