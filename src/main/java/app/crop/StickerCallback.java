/*
 * Handles the results of several remote loads, with kind choosing both the branch and the type
 * that target is cast to. Kinds 0 and 1 save a sticker config file and rebuild a sticker
 * fragment's lists from it. Kind 2 stores an update package name and may show an update dialog.
 * Kind 3 reorders the sticker store's thumbnails and rewrites its config. The default branch,
 * which kind 4 also reaches, fills BgWebActivity.images from an image search result. Parse errors
 * are caught in every kind, but only the default branch logs them; the others drop them, which can
 * leave lists filled only up to the failing entry.
 */
package app.crop;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import androidx.emoji2.text.w_2;

import app.asynctask.ImageTask;
import app.backdrop.BgWebItem;
import app.core.ConfigFileReader;
import app.edit.listeners.StickerStoreRunnable;
import app.sticker4.StickerLoadTask;
import app.support.ErrorLogger;
import app.utils.PathUtils;
import com.base.common.utils.RateUtils;
import com.brinelin.imageeditlibrary.editimage.StickerStoreActivity;
import com.alriDex.BgWebActivity;
import fileloader.AbstractResponseHandler;
import java.util.ArrayList;
import java.util.Collections;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StickerCallback
extends AbstractResponseHandler {
    /**
     * Chooses the branch in onError and onFailure and fixes the runtime type of target. A kind
     * paired with the wrong target type fails with ClassCastException at the cast.
     */
    public final int kind;
    public final Object target;

    public StickerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onError(w_2 response) {
        switch (this.kind) {
            case 4: {
                // Logs the response's l value, then leaves BgWebActivity with an empty image list
                // and loadFinished set. This is the same end state as a failed parse in
                // onFailure's default branch.
                ErrorLogger.log(response.l);
                ImageTask task = (ImageTask) this.target;
                ((BgWebActivity) task.target).images.clear();
                ((BgWebActivity) task.target).loadFinished = true;
                return;
            }
            default:
                // Every kind except 4 gets the base handler's behaviour.
                super.onError(response);
                return;
        }
    }

    @Override
    public final void onFailure(w_2 response) {
        switch (this.kind) {
            case 0: {
                ImageLoadTask task = (ImageLoadTask) this.target;
                try {
                    // The timestamp is stored before k is checked, so it changes even when k is
                    // null. Any exception from the preferences or from requireActivity() is
                    // ignored.
                    PreferenceManager.getDefaultSharedPreferences(task.host.requireActivity()).edit()
                            .putLong("read_config_time", System.currentTimeMillis()).apply();
                } catch (Exception exception) {
                }
                if (response.k != null) {
                    try {
                        String path = task.path;
                        StickerFragment host = task.host;
                        // The raw k text is written to the task's path before parsing, so the file
                        // holds it even if parsing fails afterwards.
                        ConfigFileReader.writeText(path, (String) response.k);
                        // All three lists are emptied before refilling, so a repeated response
                        // replaces the entries rather than appending to them. A failure below
                        // leaves only the entries read so far.
                        host.mTitleList.clear();
                        host.mResList.clear();
                        host.mTypeList.clear();
                        JSONObject config = new JSONObject((String) response.k);
                        JSONArray stickers = config.getJSONArray("sticker");
                        // Entries are keyed by their 1-based position
                        for (int i = 0; i < stickers.length(); i++) {
                            String url = stickers.getJSONObject(i).getString(String.valueOf(i + 1));
                            // The display name is the text between the last slash and the last
                            // dot, so "a/b/cat.png" gives "cat". A URL with no dot makes substring
                            // throw, which ends the whole rebuild in the catch.
                            String name = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
                            host.mTitleList.add(name);
                            host.mResList.add(url);
                        }
                        JSONArray freeStickers = config.getJSONArray("sticker_free");
                        for (int i = 0; i < freeStickers.length(); i++) {
                            host.mTypeList.add(freeStickers.getJSONObject(i).getString(String.valueOf(i + 1)));
                        }
                        // After the free sticker entries, four local directories are appended in a
                        // fixed order: the app's files directory, then DCIM, Pictures and
                        // Downloads. mTypeList therefore always ends with these four paths.
                        host.mTypeList.add(host.getContext().getFilesDir().getAbsolutePath());
                        host.mTypeList.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                .getAbsolutePath());
                        host.mTypeList.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                .getAbsolutePath());
                        host.mTypeList.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                .getAbsolutePath());
                        // Loading starts only after every list has been rebuilt, using the tab
                        // index the fragment already holds.
                        host.downloadTab(host.selectedTabIndex);
                    } catch (Exception exception) {
                    }
                }
                return;
            }
            case 1: {
                StickerLoadTask task = (StickerLoadTask) this.target;
                try {
                    PreferenceManager.getDefaultSharedPreferences(task.host.requireActivity()).edit()
                            .putLong("read_config_time", System.currentTimeMillis()).apply();
                } catch (Exception exception) {
                }
                if (response.k != null) {
                    try {
                        String path = task.path;
                        app.sticker4.StickerFragment host = task.host;
                        ConfigFileReader.writeText(path, (String) response.k);
                        // This is the same rebuild as kind 0, for the sticker4 fragment, but it
                        // reads only the "sticker" array and adds no free or local entries.
                        host.folderNames.clear();
                        host.imagePaths.clear();
                        JSONArray stickers = new JSONObject((String) response.k).getJSONArray("sticker");
                        for (int i = 0; i < stickers.length(); i++) {
                            String url = stickers.getJSONObject(i).getString(String.valueOf(i + 1));
                            String name = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
                            host.folderNames.add(name);
                            host.imagePaths.add(url);
                        }
                        host.loadStickerFolder(host.currentIndex);
                    } catch (Exception exception) {
                    }
                }
                return;
            }
            case 2: {
                Context context = (Context) this.target;
                String body = (String) response.k;
                if (body != null) {
                    try {
                        JSONObject object = new JSONObject(body);
                        String updateName = object.getString("update_name");
                        String title = object.getString("t_name");
                        // The update name is saved whatever its value. The dialog with t_name
                        // appears only when that name equals this app's own package name.
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("s_p_k_n", updateName).apply();
                        if (updateName.equals(context.getPackageName())) {
                            RateUtils.showUpdateDialog(context, title);
                        }
                    } catch (JSONException exception) {
                    }
                }
                return;
            }
            case 3: {
                StickerStoreRunnable runnable = (StickerStoreRunnable) this.target;
                StickerStoreActivity stickerStoreActivity = runnable.activity;
                // Uses the key "read_sticker_config_time", which is separate from the
                // "read_config_time" key used by kinds 0 and 1.
                PathUtils.putCurrentTime(PreferenceManager.getDefaultSharedPreferences(stickerStoreActivity).edit(), "read_sticker_config_time");
                if (response.k != null) {
                    try {
                        ConfigFileReader.writeText(stickerStoreActivity.configPath, (String) response.k);
                        // The file is read back and parsed instead of using k directly, so the
                        // reordering works on exactly what was written.
                        String config = ConfigFileReader.readText(stickerStoreActivity.configPath);
                        if (config != null) {
                            ArrayList<String> arrayList = new ArrayList<>();
                            JSONObject jSONObject = new JSONObject(config);
                            JSONArray jSONArray = jSONObject.getJSONArray("sticker_thumb");
                            for (int i = 0; i < jSONArray.length(); i++) {
                                arrayList.add(jSONArray.getJSONObject(i).getString(String.valueOf(i + 1)));
                            }
                            jSONObject.remove("sticker_thumb");
                            // Shuffling before the split keeps the shuffled order inside each
                            // group. Themed and other thumbnails each come out in a fresh random
                            // order on every response.
                            Collections.shuffle(arrayList);
                            // Themed thumbnails go first, the rest after them
                            ArrayList<String> themed = new ArrayList<>();
                            ArrayList<String> others = new ArrayList<>();
                            String[] keywords = new String[]{"arrow.png", "glass.png", "frame.png", "tag.png", "thanksgiving.png", "wave.png", "face.png", "festival.png", "chocolate.png", "stars.png", "christmas.png", "emojis.png"};
                            outer:
                            for (String str : arrayList) {
                                for (int i = 0; i < 12; i++) {
                                    // Only the URL is lowercased, and every keyword is already
                                    // lowercase, so "x/Stars.PNG" matches "stars.png". continue
                                    // outer adds a URL once even if it matches several keywords.
                                    // For example, a shuffled [x/face.png, y/dog.png, z/wave.png]
                                    // ends as [x/face.png, z/wave.png, y/dog.png].
                                    if (str.toLowerCase().contains(keywords[i])) {
                                        themed.add(str);
                                        continue outer;
                                    }
                                }
                                others.add(str);
                            }
                            arrayList.clear();
                            arrayList.addAll(themed);
                            arrayList.addAll(others);
                            JSONArray array = new JSONArray();
                            // The array is rebuilt with fresh 1-based keys, so the first reordered
                            // URL is stored as {"1": url} whatever key it had before.
                            for (int i = 0; i < arrayList.size(); i++) {
                                JSONObject item = new JSONObject();
                                item.put(String.valueOf(i + 1), arrayList.get(i));
                                array.put(i, item);
                            }
                            jSONObject.put("sticker_thumb", array);
                            // The reordered config overwrites the file, and only then does the
                            // activity reload its stickers from it.
                            ConfigFileReader.writeText(stickerStoreActivity.configPath, jSONObject.toString());
                            StickerStoreActivity.reloadStickers(stickerStoreActivity);
                        }
                    } catch (Exception exception) {
                    }
                }
                return;
            }
            default: {
                ImageTask task = (ImageTask) this.target;
                String body = (String) response.k;
                // A null k changes nothing here: images and loadFinished keep their previous
                // values.
                if (body != null) {
                    try {
                        ((BgWebActivity) task.target).images.clear();
                        // images is cleared before parsing. A hit missing any of the four keys
                        // empties images and sets loadFinished, as onError does.
                        JSONArray hits = new JSONObject(body).getJSONArray("hits");
                        for (int i = 0; i < hits.length(); i++) {
                            BgWebActivity activity = (BgWebActivity) task.target;
                            JSONObject hit = hits.getJSONObject(i);
                            String id = hit.getString("id").toString();
                            String previewUrl = hit.getString("previewURL").toString();
                            String webformatUrl = hit.getString("webformatURL").toString();
                            String largeImageUrl = hit.getString("largeImageURL").toString();
                            // The field names differ from the JSON keys: previewURL goes into
                            // author, webformatURL into imageUrl and largeImageURL into thumbUrl.
                            BgWebItem item = new BgWebItem();
                            item.name = id;
                            item.author = previewUrl;
                            item.imageUrl = webformatUrl;
                            item.thumbUrl = largeImageUrl;
                            activity.images.add(item);
                        }
                        ((BgWebActivity) task.target).loadFinished = true;
                    } catch (Exception exception) {
                        // Unlike the other kinds, this branch logs the failure before resetting
                        // images.
                        ErrorLogger.log(exception);
                        ((BgWebActivity) task.target).images.clear();
                        ((BgWebActivity) task.target).loadFinished = true;
                    }
                }
                return;
            }
        }
    }
}
