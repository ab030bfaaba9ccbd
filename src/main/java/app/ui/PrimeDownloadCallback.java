/*
 * Handles a prime filter pack or camera sticker download, with mode3 fixed by the constructor: 0
 * for a HomeFragment owner, 1 for a StickerAdapter2. Progress events update the bar and status
 * text the same way in both modes. onError logs, cancels the loader task at index, deletes the
 * partial zip and rolls the item back. When res.D() is true, onFailure unzips into url and records
 * the item as downloaded. In mode 0 that means a broadcast plus preference flags; in mode 1 it
 * means adapter state, AppFlags and the camera controller.
 */
package app.ui;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.emoji2.text.w_2;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.camera.x.R;
import com.ss.camera.MainActivity;

import java.io.File;
import java.util.HashSet;

import app.support.AnalyticsLogger;
import app.support.ErrorLogger;
import app.core.AppFlags;
import app.core.ZipUtils;
import app.camera.adapter.ImageViewHolder;
import app.camera.adapter.StickerAdapter2;
import app.camera.ui2.CameraUiController;
import task.DownloadTask;
import fileloader.AbstractResponseHandler;
import prefs.AppPrefs;

public final class PrimeDownloadCallback extends AbstractResponseHandler
{
    public final int mode3;
    public final Object owner;
    public final String url;
    /**
     * In mode 0 this group name is sent as urlGroupName. In mode 1 it is both the preference key
     * for the zip path and the folder name joined to url.
     */
    public final String key;
    public final int index;
    /**
     * Holds the String flag in mode 0, written as int 1 on success, or the tapped item's
     * ImageViewHolder in mode 1.
     */
    public final Object extra;
    public final MarqueeTextView statusText;
    public final NumberProgressBar progressBar;

    public PrimeDownloadCallback(HomeFragment activity, String title, String content,
                          String url, String groupName, String flag, int index,
                          MarqueeTextView statusText, NumberProgressBar progressBar)
    {
        super(title, content);
        this.mode3 = 0;
        this.owner = activity;
        this.url = url;
        this.key = groupName;
        this.extra = flag;
        this.index = index;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    public PrimeDownloadCallback(StickerAdapter2 adapter, String prefsKey, String targetDir,
                          String zipUrl, String groupName, int tabIndex,
                          ImageViewHolder holder, MarqueeTextView statusText,
                          NumberProgressBar progressBar)
    {
        // In this mode, prefsKey and targetDir fill the superclass's two String slots.
        super(prefsKey, targetDir);
        this.mode3 = 1;
        this.owner = adapter;
        this.url = zipUrl;
        this.key = groupName;
        this.index = tabIndex;
        this.extra = holder;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    @Override
    public final void onEvent(DownloadTask task)
    {
        switch (mode3)
        {
            case 0:
                // The percentage is computed in float: 300 of 1200 gives 0.25 × 100 = 25. Only
                // exact equality of the two counts sets Downloaded.
                int percent = Math.round(1.0f * task.currentSize / task.totalSize * 1.0f * 100f);
                progressBar.setProgress(percent);
                if (task.currentSize == task.totalSize)
                    statusText.setText("Downloaded");
                break;

            default:
                int pct = Math.round(1.0f * task.currentSize / task.totalSize * 1.0f * 100f);
                progressBar.setProgress(pct);
                if (task.currentSize == task.totalSize)
                    statusText.setText("Downloaded");
                break;
        }
    }

    @Override
    public final void onError(w_2 res)
    {
        switch (mode3)
        {
            case 0:
                ErrorLogger.log(res.l);
                statusText.setText("The server is busy, please try later");
                AppPrefs.loader.cancel(index);

                // Cleanup partial zip
                File zipFile = (File) res.k;
                if (zipFile != null && zipFile.exists()) zipFile.delete();

                // Reset button image
                HomeFragment fragment = (HomeFragment) owner;
                switch (index)
                {
                    case 1:
                        // Mellow is the only pack whose reset icon depends on these flags. If
                        // is_prime_month or is_remove_ad is true it gets the free icon, otherwise
                        // the prime icon.
                        boolean isPrime = fragment.prefs.getBoolean("is_prime_month", false)
                                || fragment.prefs.getBoolean("is_remove_ad", false);
                        fragment.downloadMellow.setImageResource(isPrime
                                ? R.drawable.filter_store_free
                                : R.drawable.filter_store_prime);
                        fragment.prefsEditor.putBoolean("download_mellow", false).apply();
                        break;
                    case 2:
                        fragment.downloadBlonde.setImageResource(R.drawable.filter_store_free);
                        fragment.prefsEditor.putBoolean("download_blonde", false).apply();
                        break;
                    case 3:
                        fragment.downloadVibrant.setImageResource(R.drawable.filter_store_free);
                        fragment.prefsEditor.putBoolean("download_vibrant", false).apply();
                        break;
                }
                break;

            default:
                ErrorLogger.log(res.l);
                StickerAdapter2 adp = (StickerAdapter2) owner;
                // enabled goes false on error. onFailure sets it back to true only when a later
                // download reaches its unzip step.
                adp.enabled = false;
                statusText.setText("The server is busy, please try later");
                AppPrefs.loader.cancel(index);

                File errZip = (File) res.k;
                if (errZip != null && errZip.exists()) errZip.delete();

                // resetDownloadState receives the holder, index and group name of the item being
                // rolled back.
                StickerAdapter2.resetDownloadState(adp, (ImageViewHolder) extra, index, key);
                break;
        }
    }

    @Override
    public final void onFailure(w_2 res)
    {
        switch (mode3)
        {
            case 0:
            {
                String flag = (String) extra;
                HomeFragment fragment = (HomeFragment) owner;
                if (res.D())
                {
                    try
                    {
                        fragment.progressDialog.dismiss();
                        ZipUtils.unzip(((File) res.k).getAbsolutePath(), url);

                        File done = (File) res.k;
                        if (done != null && done.exists()) done.delete();

                        // The all_download_successful broadcast goes only to this package and
                        // carries key as urlGroupName plus flag. It is sent before the index
                        // switch writes the preferences.
                        Intent intent = new Intent("all_download_successful");
                        intent.putExtra("urlGroupName", key);
                        intent.putExtra("flag", flag);
                        intent.setPackage(fragment.requireActivity().getPackageName());
                        fragment.requireActivity().sendBroadcast(intent);

                        // Each index from 1 to 3 gets the apply icon, sets its download_* flag and
                        // writes flag as int 1. For example, index 2 sets download_blonde true and
                        // flag to 1.
                        switch (index)
                        {
                            case 1:
                                fragment.downloadMellow.setImageResource(R.drawable.camera2_ic_apply);
                                fragment.prefsEditor.putBoolean("download_mellow", true).apply();
                                fragment.prefsEditor.putInt(flag, 1).apply();
                                break;
                            case 2:
                                fragment.downloadBlonde.setImageResource(R.drawable.camera2_ic_apply);
                                fragment.prefsEditor.putBoolean("download_blonde", true).apply();
                                fragment.prefsEditor.putInt(flag, 1).apply();
                                break;
                            case 3:
                                fragment.downloadVibrant.setImageResource(R.drawable.camera2_ic_apply);
                                fragment.prefsEditor.putBoolean("download_vibrant", true).apply();
                                fragment.prefsEditor.putInt(flag, 1).apply();
                                break;
                        }
                    }
                    catch (Exception e)
                    {
                        ErrorLogger.log(e);
                        Toast.makeText(statusText.getContext(), "Download failed, please try again", Toast.LENGTH_SHORT).show();

                        // The zip is deleted here as well, because an exception before the
                        // success-path delete leaves it on disk.
                        File zipFile = (File) res.k;
                        if (zipFile != null && zipFile.exists()) zipFile.delete();
                    }
                }
                break;
            }

            default:
            {
                StickerAdapter2 adp = (StickerAdapter2) owner;
                if (res.D())
                {
                    try
                    {
                        // The dialog is closed in its own try, so an error there does not stop the
                        // unzip below.
                        adp.downloadDialog.dismiss();
                    }
                    catch (Exception e)
                    {
                    }
                    try
                    {
                        adp.enabled = true;
                        ZipUtils.unzip(((File) res.k).getAbsolutePath(), url);
                        // The zip's absolute path is stored under key in the default preferences
                        // before the zip itself is deleted.
                        PreferenceManager.getDefaultSharedPreferences(adp.context).edit()
                                .putString(key, ((File) res.k).getAbsolutePath()).apply();

                        File done = (File) res.k;
                        if (done != null && done.exists()) done.delete();

                        // downloadedIndices is created on first use. As a HashSet it holds each
                        // index only once, even when a pack is downloaded again.
                        if (adp.downloadedIndices == null) adp.downloadedIndices = new HashSet<>();
                        adp.downloadedIndices.add(index);

                        // Joins url and key: url /x/stickers with key cat gives /x/stickers/cat.
                        // The result becomes the adapter's default and the AppFlags sticker
                        // selection.
                        String stickerPath = url + File.separator + key;
                        adp.defaultIndex = index;
                        AppFlags.stickerIndex = index;
                        AppFlags.stickerPath = stickerPath;
                        adp.loadThumbnail((ImageViewHolder) extra, index);

                        // The adapter's listener target must be a CameraUiController. Its
                        // stickerTypes[index] supplies the analytics event name.
                        CameraUiController controller = (CameraUiController) adp.listener.target;
                        MainActivity main = controller.activity;
                        AnalyticsLogger.logEvent(controller.stickerTypes[index]);
                        // Failures in loadStickerFiles are dropped, so adp.e() still runs.
                        try { controller.loadStickerFiles(stickerPath); } catch (Exception e) { }
                        adp.e();
                    }
                    catch (Exception e)
                    {
                        // Any other exception, including a failed cast or an index outside
                        // stickerTypes, rolls the item back through resetDownloadState.
                        StickerAdapter2.resetDownloadState(adp, (ImageViewHolder) extra, index, key);
                    }
                }
                break;
            }
        }
    }
}
