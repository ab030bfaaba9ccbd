/*
 * When its dialog closes, treats a missing preference entry under key as a failed download: it
 * drops key from AppPrefs.imageLoader and calls callback.onError, and does nothing if a value is
 * saved.
 */
package app.background;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import prefs.AppPrefs;

public final class ResourceDismissListener implements DialogInterface.OnDismissListener {
    public final Context context;
    public final String key;
    public final ResourceCallback callback;
    /**
     * Chooses a switch branch in onDismiss; both branches do the same, so the value does not
     * change the outcome.
     */
    public final int mode;

    public ResourceDismissListener(Context context, String key, ResourceCallback callback, int mode) {
        this.mode = mode;
        this.context = context;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                // A dialog closed before any handler saved a path, or after the entry was cleared,
                // takes this branch.
                if ((PreferenceManager.getDefaultSharedPreferences(this.context)
                        .getString(this.key, (String) null)) == null) {
                    AppPrefs.imageLoader.remove(this.key);
                    if (this.callback != null) {
                        this.callback.onError();
                    }
                }
                break;
            default:
                if ((PreferenceManager.getDefaultSharedPreferences(this.context)
                        .getString(this.key, (String) null)) == null) {
                    AppPrefs.imageLoader.remove(this.key);
                    if (this.callback != null) {
                        this.callback.onError();
                    }
                }
        }

    }
}
