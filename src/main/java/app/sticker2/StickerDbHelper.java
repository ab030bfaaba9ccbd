/*
 * Opens a single process-wide SQLite database, edit_sticker.db at version 1, holding one table of
 * sticker path names. getInstance creates the helper lazily, using double-checked locking over a
 * volatile field. It builds the helper from the application context, so the helper does not keep
 * the activity passed in alive.
 */
package app.sticker2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.fragment.app.FragmentActivity;

public final class StickerDbHelper extends SQLiteOpenHelper {
    public static volatile StickerDbHelper instance;

    public static StickerDbHelper getInstance(FragmentActivity activityRef) {
        if (instance == null) {
            synchronized (StickerDbHelper.class) {
                if (instance == null) {
                    instance = new StickerDbHelper(activityRef.getApplicationContext(), "edit_sticker.db", null, 1);
                }
            }
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        // The path is the primary key, so inserting the same path twice fails; SQLite does not
        // enforce the varchar(20) length.
        sQLiteDatabase.execSQL("CREATE TABLE sticker_table (sticker_path_name varchar(20) primary key );");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        // Any version change drops the table and its rows before recreating it empty.
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS sticker_table");
        sQLiteDatabase.execSQL("CREATE TABLE sticker_table (sticker_path_name varchar(20) primary key );");
    }

    public StickerDbHelper(Context context, String str, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, str, factory, version);
    }
}
