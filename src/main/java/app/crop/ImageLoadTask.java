/*
 * Runs background loads for a StickerFragment, with kind choosing the job. The default job
 * refreshes the sticker catalogue. It fetches the catalogue again when the local config file is
 * missing or stale. Otherwise it parses the JSON into the fragment's title, resource and type
 * lists and starts the download chain. Kind 1 decodes a bitmap and its rotation from path, kind 0
 * decodes the sticker source bitmap, and both post the result to the main looper.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.base.common.utils.ConfigUtils;
import com.google.android.gms.internal.play_billing.w0_2;

import java.util.ArrayList;

import app.core.ConfigFileReader;
import app.loader.ImageLoader;
import files.FileUtils2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ImageLoadTask implements Runnable
{
    /**
     * Selects the job: 0 decodes the sticker bitmap, 1 decodes a bitmap plus rotation, and any
     * other value runs the catalogue refresh.
     */
    public final int kind;
    public final StickerFragment host;
    /**
     * Config file path for the catalogue job; for the other jobs, the image or asset path to
     * decode.
     */
    public final String path;

    public ImageLoadTask(final StickerFragment host, final String path, final int kind) {
        this.kind = kind;
        this.host = host;
        this.path = path;
    }

    @Override
    public void run() {
        switch (this.kind) {
            default: {
                // the cached config is reused for at most 15 days
                if (!FileUtils2.fileExists(this.path) || (System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(this.host.requireActivity()).getLong("read_config_time", 0L)) / 1000L >= 1296000L) {
                    // Age is measured from read_config_time in the default shared preferences, and
                    // a missing key reads as 0, so a first run always fetches. The fetch result
                    // goes to StickerCallback with this task, and nothing is parsed here.
                    ImageLoader.request(this.host.remoteResUrl).execute(new StickerCallback(0, this));
                    return;
                }
                final String json = ConfigFileReader.readText(this.path);
                // A null read skips parsing and leaves the three lists untouched.
                if (json != null) {
                    try {
                        // All three lists are cleared first, so a repeated run refills them
                        // instead of appending duplicates.
                        this.host.mTitleList.clear();
                        this.host.mResList.clear();
                        this.host.mTypeList.clear();
                        final JSONObject jsonObject = new JSONObject(json);
                        final JSONArray jsonArray = jsonObject.getJSONArray("sticker");
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            // Each array element is an object keyed by its 1-based position:
                            // element 0 is read at key "1", element 1 at "2".
                            final String string = jsonArray.getJSONObject(i).getString(String.valueOf(i + 1));
                            // The title is the text between the last slash and the last dot, e.g.
                            // a/b/flowers.zip gives flowers. A string with no dot after its last
                            // slash makes substring throw, and the catch drops the rest of the
                            // parse.
                            final String substring = string.substring(string.lastIndexOf("/") + 1, string.lastIndexOf("."));
                            this.host.mTitleList.add(substring);
                            this.host.mResList.add(string);
                        }
                        final JSONArray jsonArray2 = jsonObject.getJSONArray("sticker_free");
                        for (int j = 0; j < jsonArray2.length(); ++j) {
                            final String string2 = jsonArray2.getJSONObject(j).getString(String.valueOf(j + 1));
                            this.host.mTypeList.add(string2);
                        }
                        // After the free entries, mTypeList gets four directory paths in a fixed
                        // order: the app files dir, DCIM, Pictures and Downloads.
                        final ArrayList<String> tabTitles = this.host.mTypeList;
                        tabTitles.add(this.host.getContext().getFilesDir().getAbsolutePath());
                        this.host.mTypeList.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
                        this.host.mTypeList.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
                        this.host.mTypeList.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
                        // The download chain starts at selectedTabIndex, and DownloadCallback
                        // advances it after each archive.
                        this.host.downloadTab(this.host.selectedTabIndex);
                    }
                    catch (Exception ex) {}
                    // A parse error is swallowed: lists already cleared or partly filled stay that
                    // way, and no download starts.
                    return;
                }
                return;
            }
            case 1: {
                try {
                    // Decode exceptions and OutOfMemoryError are both swallowed, so a failed load
                    // posts nothing to the main looper.
                    final Bitmap bitmap = ConfigUtils.loadBitmap(this.host.requireActivity(), this.path);
                    final int rotation = ConfigUtils.readRotation(this.host.requireActivity(), this.path);
                    new Handler(Looper.getMainLooper()).post(new androidx.activity.g(this, bitmap, rotation, 2));
                }
                catch (Exception ex2) {}
                catch (OutOfMemoryError outOfMemoryError) {}
                return;
            }
            case 0: {
                ArrayList<String> stickerPathCache = StickerFragment.downloaded_res;
                try {
                    // When the adapter is editable and not in editing mode, path names an asset;
                    // otherwise it is loaded as an image path through ConfigUtils.
                    if (this.host.stickerAdapter.editable && !this.host.stickerAdapter.editing) {
                        this.host.in = this.host.getResources().getAssets().open(this.path);
                        try {
                            this.host.mSrcBitmap = BitmapFactory.decodeStream(this.host.in, null, this.host.option);
                        }
                        finally {
                            // The finally block closes the asset stream even when decoding throws.
                            this.host.in.close();
                        }
                    }
                    else {
                        this.host.mSrcBitmap = ConfigUtils.loadBitmap(this.host.requireActivity(), this.path);
                    }
                }
                catch (Exception ex3) { return; }
                catch (OutOfMemoryError outOfMemoryError2) { return; }
                // This is posted only when loading did not fail, so an earlier bitmap is not
                // posted as the new preview.
                final Bitmap bitmap = this.host.mSrcBitmap;
                new Handler(Looper.getMainLooper()).post(new w0_2(this, bitmap, 10, false));
            }
        }
    }
}
