/*
 * Handles two kinds of clicks, chosen by the constructor that built the listener. Mode 0 records
 * the position in AppPrefs.prefs, deletes a temp file named by the payload and dismisses a dialog.
 * Mode 1 handles a tap on a decor item. For non-prime users it may show a rate dialog and stop
 * there, and it sends a show_prime_view broadcast for positions above 2. Otherwise it applies a
 * free item from assets, applies an unlocked item from its downloaded file, or starts a download
 * dialog. State is shared through default SharedPreferences and the static
 * CameraDialogUtils.rateDialogCount.
 */
package app.edit.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import app.background.BeautyDecorAssets;
import app.decor2.DecorAdapter;
import app.decor2.DecorViewHolder;
import app.support.DownloadDialogs;
import app.window.ToastUtils;

import com.base.common.utils.CameraDialogUtils;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import files.FileUtils2;
import network.NetworkStateMonitor;
import prefs.AppPrefs;
import util.PathUtils;

public final class StickerActionListener implements View.OnClickListener {
    /**
     * Set to 0 by the dialog constructor and 1 by the adapter constructor; any value other than 0
     * takes the decor branch.
     */
    public final int mode;
    /**
     * A Dialog in mode 0 and a DecorAdapter in mode 1.
     */
    public final Object target;
    public final Context context;
    /**
     * Item index. In mode 1 it indexes overlayPaths and the per-type URL and file arrays, so it
     * must be in range for them.
     */
    public final int position;
    /**
     * A temp file name in mode 0, or the tapped item's DecorViewHolder in mode 1.
     */
    public final Object payload;

    public StickerActionListener(DecorAdapter adapter, int i, Context context, DecorViewHolder decorViewHolder) {
        this.mode = 1;
        this.target = adapter;
        this.position = i;
        this.context = context;
        this.payload = decorViewHolder;
    }

    public StickerActionListener(int i, Context context, String str, Dialog dialog) {
        this.mode = 0;
        this.position = i;
        this.context = context;
        this.payload = str;
        this.target = dialog;
    }

    @Override
    public final void onClick(View view) {
        Object payload = this.payload;
        String decorSource = null;
        Object target = this.target;
        Bitmap bitmap;
        switch (this.mode) {
            case 0:
                AppPrefs.prefs.select(this.position);
                String separator = File.separator;
                try {
                    // Deletes <external files dir>/temp/<payload>; for example, payload a.png
                    // gives .../temp/a.png. Any exception, including a null external files dir, is
                    // ignored so that the dialog still closes.
                    FileUtils2.deleteFile(this.context.getExternalFilesDir(null).getAbsolutePath() + separator + "temp" + separator + ((String) payload));
                } catch (Exception unused) {
                }
                // Failures to dismiss are swallowed, and mode 0 ends here either way.
                try {
                    ((Dialog) target).dismiss();
                    return;
                } catch (Exception unused2) {
                    return;
                }
            default:
                DecorAdapter decorAdapter = (DecorAdapter) target;
                boolean isFreeItem = false;
                // Prime status is read from the fragment's context, while the rate dialog logic
                // below uses the listener's own context.
                boolean isPrime = PreferenceManager.getDefaultSharedPreferences(decorAdapter.fragment.getContext()).getBoolean("is_prime_month", false);
                Context context = this.context;
                int i = this.position;
                // Rate dialog: shown on the first pick, later on every fifth pick if at least 10 minutes have passed
                if (!isPrime && i < 3 && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prime_is_need_to_show_rate_dialog", true)) {
                    // On the first qualifying pick, shows the rate dialog, sets the first-shown
                    // flag, stores the show time and returns without applying the item.
                    if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prime_first_show_mix_rate_dialog", false)) {
                        CameraDialogUtils.showRateDialog(context);
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("prime_first_show_mix_rate_dialog", true).apply();
                        PathUtils.saveTimestamp(PreferenceManager.getDefaultSharedPreferences(context).edit(), "show_prime_rate_dialog_time");
                        return;
                    }
                    // Static counter shared by all listeners and held only in memory, so it starts
                    // again when the process restarts.
                    CameraDialogUtils.rateDialogCount += 1;
                    if (CameraDialogUtils.rateDialogCount == 5) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long lastShowTime = PreferenceManager.getDefaultSharedPreferences(context).getLong("show_prime_rate_dialog_time", 0);
                        // The elapsed seconds since the last show must exceed 600. For example, a
                        // dialog shown 11 minutes ago gives 660 > 600, so the dialog shows, the
                        // pick is dropped and the timer restarts.
                        if ((currentTimeMillis - lastShowTime) / 1000 > 600) {
                            CameraDialogUtils.rateDialogCount = 0;
                            CameraDialogUtils.showRateDialog(context);
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("prime_other_show_mix_rate_dialog", true).apply();
                            PathUtils.saveTimestamp(PreferenceManager.getDefaultSharedPreferences(context).edit(), "show_prime_rate_dialog_time");
                            return;
                        }
                        // If it is too soon, the count still resets, so the next check waits for
                        // five more picks.
                        CameraDialogUtils.rateDialogCount = 0;
                    }
                }
                // Non-prime users get a broadcast instead of the item for positions 3 and up;
                // positions 0 to 2 fall through the same way prime picks do.
                if (!PreferenceManager.getDefaultSharedPreferences(decorAdapter.fragment.getContext()).getBoolean("is_prime_month", false) && i > 2) {
                    Intent intent = new Intent("show_prime_view");
                    // setPackage limits delivery to receivers in this app.
                    intent.setPackage(decorAdapter.fragment.getContext().getPackageName());
                    decorAdapter.fragment.getContext().sendBroadcast(intent);
                } else {
                    // The first 8 items are free for decorType 6 and the first 6 for other types;
                    // for example, position 6 is free for type 6 but not for type 4.
                    if (decorAdapter.decorType == 6) {
                        if (i < 8) {
                            isFreeItem = true;
                        }
                    } else if (i < 6) {
                        isFreeItem = true;
                    }
                    if (isFreeItem) {
                        // Marks the item selected and rebinds the list before the bitmap is
                        // applied.
                        decorAdapter.selectedIndex = i;
                        decorAdapter.notifyDataSetChanged();
                        String assetPath = (String) decorAdapter.overlayPaths.get(i);
                        try {
                            // Reads the bitmap from the asset named in overlayPaths; an
                            // IOException leaves it null, and applyDecor is still called with
                            // null.
                            InputStream stream = decorAdapter.fragment.getResources().getAssets().open(assetPath);
                            bitmap = BitmapFactory.decodeStream(stream);
                            stream.close();
                        } catch (IOException unused) {
                            bitmap = null;
                        }
                        DecorAdapter.applyDecor(decorAdapter, i, bitmap);
                    } else if (decorAdapter.isDecorUnlocked(context, i)) {
                        // Unlocked paid items come from files already downloaded, and the path
                        // depends on decorType; a type outside 4 to 8 leaves decorSource null.
                        decorAdapter.selectedIndex = i;
                        decorAdapter.notifyDataSetChanged();
                        switch (decorAdapter.decorType) {
                            case 4:
                                decorSource = BeautyDecorAssets.getEyeLashPath(context, i);
                                break;
                            case 5:
                                decorSource = BeautyDecorAssets.getEyeShadowPath(context, i);
                                break;
                            case 7:
                                decorSource = BeautyDecorAssets.getEyeBrowPath(context, i);
                                break;
                            case 8:
                                decorSource = BeautyDecorAssets.getBlushPath(context, i);
                                break;
                            case 6:
                                decorSource = BeautyDecorAssets.getContactsPath(context, i);
                                break;
                        }
                        DecorAdapter.applyDecor(decorAdapter, i, BitmapFactory.decodeFile(decorSource));
                    } else if (!ConfigUtils.isNetworkConnected(context)) {
                        // When offline, resets the holder to its download state (icon shown,
                        // loading stopped, background cleared) and shows the no-network toast.
                        DecorViewHolder decorViewHolder = (DecorViewHolder) payload;
                        decorViewHolder.downloadIcon.setVisibility(View.VISIBLE);
                        decorViewHolder.loadingView.stop();
                        try {
                            decorViewHolder.layout.setBackgroundResource(0);
                        } catch (Exception unused3) {
                        }
                        ToastUtils.makeText(context, R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                    } else {
                        String downloadUrl;
                        String dirPath;
                        DecorViewHolder decorViewHolder2;
                        String decorKey;
                        String fileName;
                        // For each supported type, picks the URL, file name and key by position.
                        // The folder is the files dir plus BASE_DIR, joined with the type's
                        // subfolder (such as EyeShadow for type 5), and decorSource takes the URL.
                        switch (decorAdapter.decorType) {
                            case 4:
                                downloadUrl = BeautyDecorAssets.EYE_LASH_URLS[i];
                                dirPath = PathUtils.joinPath(new StringBuilder().append(context.getFilesDir()).append(BeautyDecorAssets.BASE_DIR), File.separator, "EyeLash");
                                fileName = BeautyDecorAssets.EYE_LASH_FILES[i];
                                decorKey = BeautyDecorAssets.getDecorKey(i, "EyeLash");
                                decorViewHolder2 = (DecorViewHolder) payload;
                                decorSource = downloadUrl;
                                break;
                            case 5:
                                downloadUrl = BeautyDecorAssets.EYE_SHADOW_URLS[i];
                                dirPath = PathUtils.joinPath(new StringBuilder().append(context.getFilesDir()).append(BeautyDecorAssets.BASE_DIR), File.separator, "EyeShadow");
                                fileName = BeautyDecorAssets.EYE_SHADOW_FILES[i];
                                decorKey = BeautyDecorAssets.getDecorKey(i, "EyeShadow");
                                decorViewHolder2 = (DecorViewHolder) payload;
                                decorSource = downloadUrl;
                                break;
                            case 6:
                                downloadUrl = BeautyDecorAssets.CONTACTS_URLS[i];
                                dirPath = PathUtils.joinPath(new StringBuilder().append(context.getFilesDir()).append(BeautyDecorAssets.BASE_DIR), File.separator, "Contacts");
                                fileName = BeautyDecorAssets.CONTACTS_FILES[i];
                                decorKey = BeautyDecorAssets.getDecorKey(i, "Contacts");
                                decorViewHolder2 = (DecorViewHolder) payload;
                                decorSource = downloadUrl;
                                break;
                            case 7:
                                downloadUrl = BeautyDecorAssets.EYE_BROW_URLS[i];
                                dirPath = PathUtils.joinPath(new StringBuilder().append(context.getFilesDir()).append(BeautyDecorAssets.BASE_DIR), File.separator, "EyeBrow");
                                fileName = BeautyDecorAssets.EYE_BROW_FILES[i];
                                decorKey = BeautyDecorAssets.getDecorKey(i, "EyeBrow");
                                decorViewHolder2 = (DecorViewHolder) payload;
                                decorSource = downloadUrl;
                                break;
                            case 8:
                                downloadUrl = BeautyDecorAssets.BLUSH_URLS[i];
                                dirPath = PathUtils.joinPath(new StringBuilder().append(context.getFilesDir()).append(BeautyDecorAssets.BASE_DIR), File.separator, "Blush");
                                fileName = BeautyDecorAssets.BLUSH_FILES[i];
                                decorKey = BeautyDecorAssets.getDecorKey(i, "Blush");
                                decorViewHolder2 = (DecorViewHolder) payload;
                                decorSource = downloadUrl;
                                break;
                            default:
                                // Unknown types leave every value null, so the check below fails
                                // and the error path runs.
                                fileName = null;
                                decorViewHolder2 = (DecorViewHolder) payload;
                                dirPath = fileName;
                                decorKey = dirPath;
                                break;
                        }
                        if (decorSource != null && dirPath != null && fileName != null && decorKey != null) {
                            // Makes sure the target folder exists before the download dialog is
                            // shown.
                            File file = new File(dirPath);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            // A NetworkStateMonitor in mode 3, holding the adapter, holder and
                            // position, is passed to the dialog along with the URL, folder, file
                            // name and key.
                            DownloadDialogs.showDecorDownloadDialog(context, decorSource, dirPath, fileName, decorKey, new NetworkStateMonitor(decorAdapter, decorViewHolder2, i, context, 3), decorAdapter.fragment.requireActivity());
                        } else {
                            // Missing download data shows an error toast and resets the holder the
                            // same way as the offline case.
                            if (context != null) {
                                int duration = ToastUtils.duration;
                                ToastUtils.makeText(context, context.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                            }
                            decorViewHolder2.downloadIcon.setVisibility(View.VISIBLE);
                            decorViewHolder2.loadingView.stop();
                            try {
                                decorViewHolder2.layout.setBackgroundResource(0);
                            } catch (Exception unused4) {
                            }
                        }
                    }
                    switch (decorAdapter.decorType) {
                        case 4:
                        case 5:
                        case 7:
                        case 8:
                        case 6:
                            Context fragmentContext = decorAdapter.fragment.getContext();
                            String.valueOf(i + 1);
                            String configName = ConfigUtils.configName;
                            break;
                    }
                }
                // Mode 1 returns here on every path that did not return earlier.
                return;
        }
    }
}
