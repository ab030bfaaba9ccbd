/*
 * Runs one of three background jobs, chosen by kind, for a sticker fragment, and posts results
 * back through the host's shared lists and adapter or through main-thread handlers. Kind 0 either
 * starts a fresh config download or parses the cached config file into the host's folder names and
 * image paths, then loads the folder at the host's current index. Kind 1 decodes a single sticker
 * bitmap and posts it to the main looper. Any other kind loads a bitmap together with a count for
 * the path and posts both.
 */
package app.sticker4;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.crop.StickerCallback;

import app.core.ConfigFileReader;

import com.base.common.utils.ConfigUtils;
import com.google.android.gms.internal.play_billing.w0_2;

import java.io.InputStream;
import java.util.ArrayList;

import app.sticker2.StickerAdapter;

import files.FileUtils2;

import app.loader.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StickerLoadTask implements Runnable {
    public final int kind;

    public final StickerFragment host;
    public final String path;

    /**
     * The kind value 0 means config, 1 means single sticker, and any other value takes the default
     * branch; path is the file or asset path each branch reads.
     */
    public StickerLoadTask(StickerFragment fragment, String path, int kind) {
        this.kind = kind;
        this.host = fragment;
        this.path = path;
    }

    @Override
    public final void run() {
        StickerFragment host = this.host;
        String path = this.path;

        switch (kind) {
            case 0 -> {
                // The cached config is used only while it is younger than 15 days; otherwise it is fetched again.
                if (!FileUtils2.exists(path) ||
                        ((System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(host.requireActivity()).getLong("read_config_time", 0L)) / 1000 >= 1296000L)) {

                    // A missing or stale config is not parsed here; the download callback is
                    // handed this task, and break leaves the switch.
                    ImageLoader.from(host.configUrl).
                            start(new StickerCallback(1, this));
                    break;

                }

                String folderLists = ConfigFileReader.readText(path);

                if (folderLists == null) {
                    return;
                }

                try {
                    // Both lists are cleared before parsing, so a parse failure leaves them partly
                    // filled and skips the folder load below.
                    host.folderNames.clear();
                    host.imagePaths.clear();

                    JSONArray stickers = new JSONObject(folderLists).getJSONArray("sticker");
                    JSONObject sticker;
                    String imgPath;
                    String folderName;
                    for (int i = 0; i < stickers.length(); i++) {
                        sticker = stickers.getJSONObject(i);
                        // The i-th entry is keyed by its one-based position, and the folder name
                        // is the file name without its extension: "x/y/cats.png" gives "cats".
                        imgPath = sticker.getString(String.valueOf(i + 1));
                        folderName = imgPath.substring(imgPath.lastIndexOf("/") + 1, imgPath.lastIndexOf("."));
                        host.folderNames.add(folderName);
                        host.imagePaths.add(imgPath);
                    }
                    host.loadStickerFolder(host.currentIndex);
                } catch (Exception ignored) {
                }
            }
            case 1 -> {
                ArrayList stickerPathList = StickerFragment.stickerPathList;
                Bitmap bitmap = null;
                AssetManager assets = host.getResources().getAssets();
                try {
                    StickerAdapter adapter = host.stickerAdapter;
                    // The asset is read only when the adapter is editable and not currently
                    // editing; otherwise the path goes to ConfigUtils.
                    if (!adapter.editable || adapter.editing) {
                        bitmap = ConfigUtils.loadBitmap(host.requireActivity(), path);
                    }
                    else {
                        try (InputStream stream = assets.open(path)) {
                            bitmap = BitmapFactory.decodeStream(stream);
                        }
                    }
                } catch (Exception ignored) {
                } catch (OutOfMemoryError ignored) {
                }
                // This is posted even when decoding failed, so the bitmap may be null.
                new Handler(Looper.getMainLooper()).post(new w0_2(this, bitmap, 24, false));
            }
            default -> {
                // If loading throws, nothing is posted.
                try {
                    Bitmap bitmap = ConfigUtils.loadBitmap(host.requireActivity(), path);
                    int count = ConfigUtils.getCount(host.requireActivity(), path);
                    new Handler(Looper.getMainLooper()).post(new androidx.activity.g(this, bitmap, count, 4));
                } catch (Exception ignored) {
                } catch (OutOfMemoryError ignored) {
                }
            }
        }
    }
}
