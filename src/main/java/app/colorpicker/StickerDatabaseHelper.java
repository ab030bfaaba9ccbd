/*
 * Keeps one process-wide SQLite helper for the edit_sticker.db database, schema version 1, with a
 * single table keyed by sticker_path_name. getInstance creates the helper lazily with
 * double-checked locking on the volatile field. It uses the activity only to reach the application
 * context, and later calls return the same instance. onCreate makes the table, and onUpgrade drops
 * and recreates it, which discards every stored row.
 */
package app.colorpicker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import android.app.Activity;

public final class StickerDatabaseHelper extends SQLiteOpenHelper {

    public static volatile StickerDatabaseHelper instance;

    public static StickerDatabaseHelper getInstance(Activity activityRef) {
        if (instance == null) {
            synchronized (StickerDatabaseHelper.class) {
                if (instance == null) {
                    instance = new StickerDatabaseHelper(activityRef.getApplicationContext(), "edit_sticker.db", null, 1);
                }
            }
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("CREATE TABLE sticker_table (sticker_path_name varchar(20) primary key );");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS sticker_table");
        sQLiteDatabase.execSQL("CREATE TABLE sticker_table (sticker_path_name varchar(20) primary key );");
    }

    public StickerDatabaseHelper(Context context, String str, SQLiteDatabase.CursorFactory cursorFactory, int i) {
        super(context, str, cursorFactory, i);
    }
}
