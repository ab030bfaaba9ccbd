/*
 * Provides one process-wide SQLiteOpenHelper for the favorites database at version 1. It defines a
 * single table keyed by favorite_path, with integer time and duration columns.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FavoriteDbHelper extends SQLiteOpenHelper {
    public static volatile FavoriteDbHelper instance;

    /**
     * Double-checked locking on the volatile field creates the helper once. It holds the
     * application context, so no Activity is retained, and later calls ignore their context
     * argument.
     */
    public static FavoriteDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (FavoriteDbHelper.class) {
                if (instance == null) {
                    instance = new FavoriteDbHelper(context.getApplicationContext(), "gallery_favorite.db", null, 1);
                }
            }
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // favorite_path is the primary key, so a second insert with the same path conflicts.
        database.execSQL("CREATE TABLE favorite_table (favorite_path varchar(20) primary key, favorite_time integer, favorite_duration integer);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any version change drops the table, so every stored favorite is lost before the empty
        // table is recreated.
        database.execSQL("DROP TABLE IF EXISTS favorite_table");
        database.execSQL("CREATE TABLE favorite_table (favorite_path varchar(20) primary key, favorite_time integer, favorite_duration integer);");
    }

    public FavoriteDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
