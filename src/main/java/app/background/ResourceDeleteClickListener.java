/*
 * On a click, discards a downloaded resource. It drops key from AppPrefs.imageLoader, removes the
 * preference entry under key, deletes the file dir/fileName, reports callback.onError and closes
 * the dialog.
 */
package app.background;

import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import files.FileUtils2;
import prefs.AppPrefs;

import java.io.File;

public final class ResourceDeleteClickListener implements View.OnClickListener {
    public final ResourceCallback callback;
    public final String key;
    public final Context context;
    public final String dir;
    public final String fileName;
    public final Dialog dialog;
    /**
     * Picks a switch branch in onClick, but both branches run identical steps, so its value does
     * not change the result.
     */
    public final int mode;

    public ResourceDeleteClickListener(String key, Context context, String dir, String fileName, ResourceCallback callback, Dialog dialog, int mode) {
        this.mode = mode;
        this.key = key;
        this.context = context;
        this.dir = dir;
        this.fileName = fileName;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AppPrefs.imageLoader.remove(this.key);
                // Putting null removes the entry, so any check that treats a null value under key
                // as absent now sees the resource as missing.
                PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString(this.key, (String) null).apply();

                // A failed delete is ignored so that the callback and dismiss below still run.
                try {
                    FileUtils2.deleteFile(this.dir + File.separator + this.fileName);
                } catch (Exception ignored) {
                }

                // The caller is told through onError, the same call the download handlers make
                // when a download fails.
                if (this.callback != null) {
                    this.callback.onError();
                }

                this.dialog.dismiss();
                break;
            default:
                AppPrefs.imageLoader.remove(this.key);
                PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString(this.key, (String) null).apply();

                try {
                    FileUtils2.deleteFile(this.dir + File.separator + this.fileName);
                } catch (Exception ignored) {
                }

                if (this.callback != null) {
                    this.callback.onError();
                }

                this.dialog.dismiss();
        }

    }
}
