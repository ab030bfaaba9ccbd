package click;

import android.app.Dialog;
import android.view.View;

import app.download.dialog.DownloadListener;
import files.FileUtils2;
import prefs.AppPrefs;

import java.io.File;

/**
 * Close button of the filter group download dialog: stops the download tagged with flag, removes
 * the part of unzipDir/flag.zip received so far, tells the listener the download failed and
 * closes the dialog.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final String flag;
    public final String unzipDir;
    public final DownloadListener listener;
    public final Dialog dialog;

    public CloseClickListener(String flag, String unzipDir, DownloadListener listener, Dialog dialog) {
        this.flag = flag;
        this.unzipDir = unzipDir;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppPrefs.INSTANCE.remove(flag);
        try {
            FileUtils2.deleteFile(unzipDir + File.separator + flag + ".zip");
        } catch (Exception ignored) {
        }
        if (listener != null) {
            listener.onFailure();
        }
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
