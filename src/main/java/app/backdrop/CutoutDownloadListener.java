package app.backdrop;

import android.app.Dialog;

import androidx.emoji2.text.w_2;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.camera.x.R;

import app.core.ZipUtils;
import fileloader.AbstractResponseHandler;
import task.DownloadTask;

import java.io.File;

/**
 * Downloads one cut-out background into the cutout folder behind a progress dialog: mode 0 an
 * archive that is extracted there, mode 1 a single image. Once it is stored, the adapter opens the
 * item again, which now finds it cached and applies it.
 */
public final class CutoutDownloadListener extends AbstractResponseHandler {
    public final BgCutoutAdapter adapter;
    public final String dir;
    public final int category;
    public final int position;
    public final Dialog dialog;
    public final MarqueeTextView statusText;
    public final NumberProgressBar progressBar;
    public final int mode;

    /**
     * Mode 0 takes the category before the position, mode 1 the position before the category.
     */
    public CutoutDownloadListener(BgCutoutAdapter adapter, String dir, String fileName, int first, int second, Dialog dialog, MarqueeTextView statusText, NumberProgressBar progressBar, int mode) {
        super(dir, fileName);
        this.adapter = adapter;
        this.dir = dir;
        this.category = mode == 0 ? first : second;
        this.position = mode == 0 ? second : first;
        this.dialog = dialog;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.mode = mode;
    }

    @Override
    public final void onEvent(DownloadTask downloadTask) {
        progressBar.setProgress(Math.round(downloadTask.currentSize * 1.0F / downloadTask.totalSize * 100.0F));
        statusText.setText(downloadTask.currentSize == downloadTask.totalSize ? R.string.downloaded : R.string.downloading);
    }

    @Override
    public final void onError(w_2 response) {
        statusText.setText(R.string.server_busy);
        File file = (File) response.k;
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    @Override
    public final void onFailure(w_2 response) {
        if (!response.D()) {
            return;
        }
        File file = (File) response.k;
        try {
            if (mode == 0) {
                ZipUtils.unzip(file.getAbsolutePath(), dir);
                file.delete();
                file = new File(dir, adapter.fileName);
            }
            // Opened again only once stored, so a missing entry never starts a second download.
            if (!file.exists()) {
                statusText.setText(R.string.server_busy);
                return;
            }
            BgCutoutAdapter.openCutout(adapter, category, position);
        } catch (Exception e) {
            statusText.setText(R.string.server_busy);
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
