/*
 * Reports a zip download's progress in a bar and a status text, with the owner type chosen by
 * mode2: 0 a HomeFragment, 1 a StickerStoreActivity, any other value a FilterEffectShopAdapter.
 * The first constructor always sets mode 1 with a Dialog in extra. The second takes mode2 and a
 * String extra naming the preference that receives the zip path. onError logs, cancels the loader
 * task at index and deletes the partial file; for HomeFragment and adapter owners it also clears
 * the item's download_* flag. When t.D() is true, onFailure unzips into url and records the item
 * as downloaded in the owner's own way.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import androidx.emoji2.text.w_2;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.StickerStoreActivity;

import java.io.File;

import app.support.ErrorLogger;
import app.core.ConfigFileReader;
import app.core.ZipUtils;
import app.filter.shop.FilterEffectShopAdapter;
import task.DownloadTask;
import filter2.DelayedRefreshTask;
import fileloader.AbstractResponseHandler;
import prefs.AppPrefs;

public final class DownloadCallback extends AbstractResponseHandler {

    /**
     * Must match the runtime type of owner, or the casts in onError and onFailure throw
     * ClassCastException.
     */
    public final int mode2;
    public final Object owner;
    public final String url;
    /**
     * Its meaning depends on mode2. Values 3 to 8 pick a HomeFragment button, 1 to 6 pick an
     * adapter flag, and in mode 1 it indexes stickerItems. It is also the id passed to
     * AppPrefs.loader.cancel on error.
     */
    public final int index;
    /**
     * Holds a Dialog in mode 1. In the other modes it holds the preference key under which
     * onFailure stores the zip path.
     */
    public final Object extra;
    public final MarqueeTextView statusText;
    public final NumberProgressBar progressBar;

    public DownloadCallback(StickerStoreActivity activity, String title, String content,
            String url, int index, Dialog dialog,
            MarqueeTextView statusText, NumberProgressBar progressBar) {
        super(title, content);
        this.mode2 = 1;
        this.owner = activity;
        this.url = url;
        this.index = index;
        this.extra = dialog;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    public DownloadCallback(Object owner, String title, String content,
            String url, String extra, int index,
            MarqueeTextView statusText, NumberProgressBar progressBar, int mode2) {
        super(title, content);
        this.mode2 = mode2;
        this.owner = owner;
        this.url = url;
        this.extra = extra;
        this.index = index;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    @Override
    public final void onEvent(DownloadTask task) {
        switch (mode2) {
            case 0: {
                // The percentage is computed in float: currentSize 512 of totalSize 2048 gives
                // 0.25 × 100 = 25. A totalSize of 0 yields NaN or infinity, which Math.round turns
                // into 0 or Integer.MAX_VALUE.
                int progress = Math.round(task.currentSize * 1.0f / task.totalSize * 1.0f * 100);
                progressBar.setProgress(progress);
                // The comparison is exact, so Downloaded appears only on the event where the two
                // counts are equal. Mode 0 leaves the text unchanged before that.
                if (task.currentSize == task.totalSize) {
                    statusText.setText("Downloaded");
                }
                break;
            }
            case 1: {
                int progress = Math.round(task.currentSize * 1.0f / task.totalSize * 1.0f * 100);
                progressBar.setProgress(progress);
                if (task.currentSize == task.totalSize) {
                    statusText.setText("Downloaded");
                } else {
                    // Only mode 1 sets the text back to Downloading on each partial event.
                    statusText.setText("Downloading");
                }
                break;
            }
            default: {
                int progress = Math.round(task.currentSize * 1.0f / task.totalSize * 1.0f * 100);
                progressBar.setProgress(progress);
                if (task.currentSize == task.totalSize) {
                    statusText.setText("Downloaded");
                }
                break;
            }
        }
    }

    @Override
    public final void onError(w_2 t) {
        switch (mode2) {
            case 0: {
                ErrorLogger.log(t.l);
                statusText.setText("The server is busy, please try later");
                // The loader task at index is cancelled before the partial file is removed.
                AppPrefs.loader.cancel(index);
                // The partial file is whatever t.k holds, cast to File. A null or missing file is
                // skipped.
                File file = (File) t.k;
                if (file != null && file.exists()) {
                    file.delete();
                }

                HomeFragment fragment = (HomeFragment) owner;
                // HomeFragment indices 3 to 8 map to emoji, face, glass, love, flicker and star.
                // For example, index 5 resets downloadGlass to the free icon and writes
                // download_glass false. Emoji alone gets the prime icon. Any other index changes
                // no button or flag.
                switch (index) {
                    case 3:
                        fragment.downloadEmoji.setImageResource(R.drawable.filter_store_prime);
                        fragment.prefsEditor.putBoolean("download_emoji", false).apply();
                        break;
                    case 4:
                        fragment.downloadFace.setImageResource(R.drawable.filter_store_free);
                        fragment.prefsEditor.putBoolean("download_face", false).apply();
                        break;
                    case 5:
                        fragment.downloadGlass.setImageResource(R.drawable.filter_store_free);
                        fragment.prefsEditor.putBoolean("download_glass", false).apply();
                        break;
                    case 6:
                        fragment.downloadLove.setImageResource(R.drawable.filter_store_free);
                        fragment.prefsEditor.putBoolean("download_love", false).apply();
                        break;
                    case 7:
                        fragment.downloadFlicker.setImageResource(R.drawable.filter_store_free);
                        fragment.prefsEditor.putBoolean("download_flicker", false).apply();
                        break;
                    case 8:
                        fragment.downloadStar.setImageResource(R.drawable.filter_store_free);
                        fragment.prefsEditor.putBoolean("download_star", false).apply();
                        break;
                }
                break;
            }
            case 1: {
                // Mode 1 touches no preference or sticker state. It only logs, shows the message,
                // cancels the task and deletes the partial file.
                ErrorLogger.log(t.l);
                statusText.setText("The server is busy, please try later");
                AppPrefs.loader.cancel(index);
                File file = (File) t.k;
                if (file != null && file.exists()) {
                    file.delete();
                }
                break;
            }
            default: {
                ErrorLogger.log(t.l);
                statusText.setText("The server is busy, please try later");
                AppPrefs.loader.cancel(index);
                File file = (File) t.k;
                if (file != null && file.exists()) {
                    file.delete();
                }

                FilterEffectShopAdapter adapter = (FilterEffectShopAdapter) owner;
                // The adapter uses indices 1 to 6 for the same six keys, so adapter index 3 and
                // HomeFragment index 5 both clear download_glass.
                switch (index) {
                    case 1:
                        adapter.prefsEditor.putBoolean("download_emoji", false).apply();
                        break;
                    case 2:
                        adapter.prefsEditor.putBoolean("download_face", false).apply();
                        break;
                    case 3:
                        adapter.prefsEditor.putBoolean("download_glass", false).apply();
                        break;
                    case 4:
                        adapter.prefsEditor.putBoolean("download_love", false).apply();
                        break;
                    case 5:
                        adapter.prefsEditor.putBoolean("download_flicker", false).apply();
                        break;
                    case 6:
                        adapter.prefsEditor.putBoolean("download_star", false).apply();
                        break;
                }
                // adapter.e() runs for every index, including indices that match no case.
                adapter.e();
                break;
            }
        }
    }

    @Override
    public final void onFailure(w_2 t) {
        switch (mode2) {
            case 0: {
                HomeFragment fragment = (HomeFragment) owner;
                // Nothing runs unless t.D() is true. Exceptions are logged and shown, so a failed unzip
                // leaves the download_* flag unchanged.
                if (t.D()) {
                    try {
                        // The progress dialog is dismissed before unzipping, so it closes even
                        // when the unzip throws.
                        fragment.progressDialog.dismiss();
                        ZipUtils.unzip(((File) t.k).getAbsolutePath(), url);
                        // The value stored is the zip's own absolute path, read before the file is
                        // deleted on the next lines. The key is the String held in extra.
                        fragment.prefsEditor.putString((String) extra, ((File) t.k).getAbsolutePath()).apply();
                        File file = (File) t.k;
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                        // Uses the same index mapping as onError, but each button gets the apply
                        // icon and its flag becomes true. For example, index 7 updates
                        // downloadFlicker and sets download_flicker true.
                        switch (index) {
                            case 3:
                                fragment.downloadEmoji.setImageResource(R.drawable.camera2_ic_apply);
                                fragment.prefsEditor.putBoolean("download_emoji", true).apply();
                                break;
                            case 4:
                                fragment.downloadFace.setImageResource(R.drawable.camera2_ic_apply);
                                fragment.prefsEditor.putBoolean("download_face", true).apply();
                                break;
                            case 5:
                                fragment.downloadGlass.setImageResource(R.drawable.camera2_ic_apply);
                                fragment.prefsEditor.putBoolean("download_glass", true).apply();
                                break;
                            case 6:
                                fragment.downloadLove.setImageResource(R.drawable.camera2_ic_apply);
                                fragment.prefsEditor.putBoolean("download_love", true).apply();
                                break;
                            case 7:
                                fragment.downloadFlicker.setImageResource(R.drawable.camera2_ic_apply);
                                fragment.prefsEditor.putBoolean("download_flicker", true).apply();
                                break;
                            case 8:
                                fragment.downloadStar.setImageResource(R.drawable.camera2_ic_apply);
                                fragment.prefsEditor.putBoolean("download_star", true).apply();
                                break;
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                        // The toast takes its context from statusText, so it needs no cast of
                        // owner.
                        Toast.makeText(statusText.getContext(), "Download failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 1: {
                StickerStoreActivity activity = (StickerStoreActivity) owner;
                if (t.D()) {
                    try {
                        // Unlike the other modes, no path goes into preferences; success is
                        // recorded on stickerItems instead.
                        ZipUtils.unzip(((File) t.k).getAbsolutePath(), url);
                        File file = (File) t.k;
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                        // downloadState 1 marks this item done. The adapter is refreshed before
                        // the list is scanned.
                        activity.stickerItems.get(index).downloadState = 1;
                        activity.stickerAdapter.notifyDataSetChanged();
                        // Builds a comma list of every item in state 1, with a trailing comma. If
                        // items a and c are done, the result is "a,c,", saved under
                        // activity.prefKey.
                        StringBuilder downloadedNames = new StringBuilder();
                        for (int i = 0; i < activity.stickerItems.size(); i++) {
                            if (activity.stickerItems.get(i).downloadState == 1) {
                                downloadedNames.append(activity.stickerItems.get(i).name);
                                downloadedNames.append(",");
                            }
                        }
                        ConfigFileReader.save(activity.prefKey, downloadedNames.toString());
                        Intent intent = new Intent("update_sticker_tab");
                        // setPackage restricts the update_sticker_tab broadcast to this app's own
                        // receivers.
                        intent.setPackage(activity.getPackageName());
                        activity.sendBroadcast(intent);
                        activity.runOnUiThread(new DelayedRefreshTask(22, this));
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                        Toast.makeText(statusText.getContext(), "Download failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                    // The Dialog in extra is dismissed whether or not the unzip succeeded, but
                    // only when t.D() is true. Errors from dismiss are dropped.
                    try {
                        ((Dialog) extra).dismiss();
                    } catch (Exception e) {
                    }
                }
                break;
            }
            default: {
                FilterEffectShopAdapter adapter = (FilterEffectShopAdapter) owner;
                if (t.D()) {
                    try {
                        // The adapter's download dialog is closed before unzipping, as in mode 0,
                        // so it closes even if the unzip fails.
                        adapter.downloadDialog.dismiss();
                        ZipUtils.unzip(((File) t.k).getAbsolutePath(), url);
                        adapter.prefsEditor.putString((String) extra, ((File) t.k).getAbsolutePath()).apply();
                        File file = (File) t.k;
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                        // Adapter indices 1 to 6 set the matching download_* flag true, and
                        // adapter.e() runs once the flag is written.
                        switch (index) {
                            case 1:
                                adapter.prefsEditor.putBoolean("download_emoji", true).apply();
                                break;
                            case 2:
                                adapter.prefsEditor.putBoolean("download_face", true).apply();
                                break;
                            case 3:
                                adapter.prefsEditor.putBoolean("download_glass", true).apply();
                                break;
                            case 4:
                                adapter.prefsEditor.putBoolean("download_love", true).apply();
                                break;
                            case 5:
                                adapter.prefsEditor.putBoolean("download_flicker", true).apply();
                                break;
                            case 6:
                                adapter.prefsEditor.putBoolean("download_star", true).apply();
                                break;
                        }
                        adapter.e();
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                        Toast.makeText(statusText.getContext(), "Download failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }
}
