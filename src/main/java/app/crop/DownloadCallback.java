/*
 * Reacts to the outcome of a sticker archive download for one list position. The kind picks the
 * fragment: 0 drives StickerFragment in this package, and any other value drives
 * app.sticker4.StickerFragment. onError and the catch blocks share one failure path: log, mark the
 * position failed in AppPrefs and delete the file held in result.k. onFailure unzips that file
 * into the fragment's directory and deletes it. It then records each extracted file path in the
 * fragment's static list, posts a UI task and starts the download for the next index, so archives
 * are fetched one after another.
 */
package app.crop;

import androidx.emoji2.text.w_2;
import androidx.fragment.app.s_2;

import java.io.File;

import app.support.ErrorLogger;
import app.core.ZipUtils;
import app.ui.colors.FileComparator;
import app.asynctask.UiActionTask;
import app.sticker4.UiTaskRunnable;
import files.FileUtils2;
import prefs.AppPrefs;
import task.DownloadTask;
import fileloader.AbstractResponseHandler;

public final class DownloadCallback extends AbstractResponseHandler
{
    /**
     * 0 selects the app.crop StickerFragment branch in each method; every other value selects the
     * app.sticker4 one.
     */
    public final int kind;
    /**
     * Cast to one of the two fragment classes according to kind; a host of the other class throws
     * ClassCastException.
     */
    public final s_2 host;
    /**
     * Index into the fragment's folder or title list, and also the slot passed to
     * AppPrefs.markFailed.
     */
    public final int position;

    public DownloadCallback(final s_2 host, final String s, final String s2, final int position, final int kind) {
        super(s, s2);
        this.kind = kind;
        this.host = host;
        this.position = position;
    }

    /**
     * No kind has a case here, so progress events are ignored.
     */
    @Override
    public void onEvent(final DownloadTask downloadTask) {
        switch (this.kind) {}
    }

    @Override
    public void onError(final w_2 result) {
        switch (this.kind) {
            default: {
                // result.l is what gets logged, and result.k is cast to the downloaded File.
                ErrorLogger.log(result.l);
                AppPrefs.INSTANCE.markFailed(this.position);
                final File file = (File)result.k;
                // The null and exists checks let a failure that never wrote a file skip the
                // delete.
                if (file != null && file.exists()) {
                    file.delete();
                    return;
                }
                break;
            }
            case 0: {
                ErrorLogger.log(result.l);
                AppPrefs.INSTANCE.markFailed(this.position);
                final File file2 = (File)result.k;
                if (file2 != null && file2.exists()) {
                    file2.delete();
                }
            }
        }
    }

    @Override
    public void onFailure(final w_2 result) {
        switch (this.kind) {
            default: {
                final s_2 fragment = this.host;
                // Extracted stickers are listed from stickerDir/<folder name at position>, so the
                // archive must unpack into a folder named like that entry.
                final String s = ((app.sticker4.StickerFragment)fragment).stickerDir + File.separator + ((app.sticker4.StickerFragment)fragment).folderNames.get(this.position);
                try {
                    // The archive is deleted only after unzip returns; if unzip throws, the catch
                    // below deletes it instead.
                    ZipUtils.unzip(((File)result.k).getAbsolutePath(), ((app.sticker4.StickerFragment)fragment).stickerDir);
                    final File file = (File)result.k;
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    // FileComparator(13) sets the order in which extracted files are appended to
                    // the static downloadedPaths.
                    for (final File sticker : FileUtils2.listSortedFiles(s, new FileComparator(13))) {
                        app.sticker4.StickerFragment.downloadedPaths.add(sticker.getAbsolutePath());
                    }
                    ((app.sticker4.StickerFragment)fragment).requireActivity().runOnUiThread(new UiTaskRunnable(0, this));
                    // Chaining example: with four imagePaths and currentIndex 1, the index becomes
                    // 2 and folder 2 loads; at index 3 the chain stops.
                    if (((app.sticker4.StickerFragment)fragment).currentIndex < ((app.sticker4.StickerFragment)fragment).imagePaths.size() - 1) {
                        ((app.sticker4.StickerFragment)fragment).loadStickerFolder(++((app.sticker4.StickerFragment)fragment).currentIndex);
                    }
                }
                catch (Exception ex) {
                    // Any exception from unzip, the listing or the UI post lands here and takes
                    // the same failure path as onError.
                    ErrorLogger.log(ex);
                    AppPrefs.INSTANCE.markFailed(this.position);
                    final File failed = (File)result.k;
                    if (failed != null && failed.exists()) {
                        failed.delete();
                    }
                }
                break;
            }
            case 0: {
                final s_2 fragment2 = this.host;
                // Here the folder is rootPath/<mTitleList entry at position>, and the archive
                // unpacks into rootPath itself.
                final String s2 = ((StickerFragment)fragment2).rootPath + File.separator + ((StickerFragment)fragment2).mTitleList.get(this.position);
                try {
                    ZipUtils.unzip(((File)result.k).getAbsolutePath(), ((StickerFragment)fragment2).rootPath);
                    final File file2 = (File)result.k;
                    if (file2 != null && file2.exists()) {
                        file2.delete();
                    }
                    // Case 0 sorts with FileComparator(3) and appends to the static
                    // downloaded_res.
                    for (final File sticker2 : FileUtils2.listSortedFiles(s2, new FileComparator(3))) {
                        StickerFragment.downloaded_res.add(sticker2.getAbsolutePath());
                    }
                    ((StickerFragment)fragment2).requireActivity().runOnUiThread(new UiActionTask(24, this));
                    // This chains over mResList the same way, advancing selectedTabIndex.
                    if (((StickerFragment)fragment2).selectedTabIndex < ((StickerFragment)fragment2).mResList.size() - 1) {
                        ((StickerFragment)fragment2).downloadTab(++((StickerFragment)fragment2).selectedTabIndex);
                    }
                }
                catch (Exception ex2) {
                    ErrorLogger.log(ex2);
                    AppPrefs.INSTANCE.markFailed(this.position);
                    final File failed2 = (File)result.k;
                    if (failed2 != null && failed2.exists()) {
                        failed2.delete();
                    }
                }
            }
        }
    }
}
