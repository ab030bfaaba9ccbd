package download;

import android.preference.PreferenceManager;

import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterShopActivity;

import app.download.dialog.DownloadListener;
import app.filter.shop.FilterShopAdapter;

/**
 * Hears the download of one filter group started from the filter shop. Once the group is unpacked
 * its flag (the group's folder name) is stored as downloaded, the key the shop reads when it
 * opens, and its row turns to "apply"; a failed download takes the rows out of their
 * downloading state.
 */
public final class FilterDownloadCallback implements DownloadListener {
    public FilterShopActivity activity;

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(String groupName, String flag) {
        final FilterShopActivity shop = activity;
        PreferenceManager.getDefaultSharedPreferences(shop).edit().putInt(flag, 1).apply();
        shop.runOnUiThread(() -> {
            FilterShopAdapter adapter = shop.filterAdapter;
            if (adapter != null) {
                adapter.unlockFilter(flag);
            }
        });
    }

    @Override
    public void onFailure() {
        final FilterShopActivity shop = activity;
        shop.runOnUiThread(() -> {
            FilterShopAdapter adapter = shop.filterAdapter;
            if (adapter != null) {
                adapter.resetSelection();
            }
        });
    }
}
