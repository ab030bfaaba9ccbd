/*
 * Builds a Bundle of saved state for registry a. d is built from an initializer that takes the
 * store owner and supplies the j0_2 whose map a() reads.
 */
package androidx.lifecycle;

import android.os.Bundle;

import com.google.android.gms.internal.play_billing.s2;

import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class i0_2 implements g1.c_2 {
    public final g1.d_2 a;
    public final bg.c_2 d;
    public boolean b;
    public Bundle c;

    public i0_2(g1.d_2 registry, ViewModelStoreOwner storeOwner) {
        Intrinsics.checkNotNullParameter(registry, "savedStateRegistry");
        Intrinsics.checkNotNullParameter(storeOwner, "viewModelStoreOwner");
        this.a = registry;
        androidx.activity.p_2 initializer = new androidx.activity.p_2(3, storeOwner);
        this.d = new bg.c_2(initializer);
    }

    /**
     * Starts from a copy of c, if c is set. Only an empty j0_2 map lets a() clear b and return;
     * any entry leads to throw null, which raises NullPointerException.
     */
    @Override
    public final Bundle a() {
        Bundle bundle = new Bundle();
        Bundle bundle2 = this.c;
        if (bundle2 != null) {
            bundle.putAll(bundle2);
        }
        Iterator it = ((j0_2) this.d.a()).c.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            s2.v(entry.getValue());
            throw null;
        }
        this.b = false;
        return bundle;
    }
}
