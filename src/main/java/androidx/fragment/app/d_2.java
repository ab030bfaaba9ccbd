package androidx.fragment.app;

import android.preference.PreferenceManager;

import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterEffectShopActivity;

import app.filter.shop.FilterShopAdapter;
import app.ui2.ObjectWrapper;

/**
 * Work posted to the UI thread; kind says which. Kind 8: a filter group of the effect shop
 * (owner: the shop's ObjectWrapper) finished downloading, so it is stored as downloaded under its
 * flag and its row unlocks.
 */
public final class d_2 implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public d_2(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            FilterEffectShopActivity shop = (FilterEffectShopActivity) ((ObjectWrapper) owner).target;
            String flag = (String) second;
            PreferenceManager.getDefaultSharedPreferences(shop).edit().putInt(flag, 1).apply();
            FilterShopAdapter adapter = shop.filterAdapter;
            if (adapter != null) {
                adapter.unlockFilter(flag);
            }
        }
    }
}
