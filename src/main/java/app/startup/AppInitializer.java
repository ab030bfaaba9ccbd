/*
 * Runs startup initializers named in a metadata Bundle. discoverComponents keeps keys whose value
 * equals the androidx_startup string and whose class implements Initializer, then
 * initializeComponent creates each one after its dependencies, depth first. Results are cached per
 * class in mInitialized, so create runs once per class, and the in-progress set passed down the
 * recursion detects cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.fragment.app.r_2;

import androidx.core.os.TraceCompat;

import com.camera.x.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    public static final Object LOCK = new Object();
    public static volatile AppInitializer sInstance = null;
    public final Context mContext;
    public final HashSet mDiscovered;
    public final HashMap mInitialized;

    public AppInitializer(Context context) {
        this.mDiscovered = new HashSet();
        this.mInitialized = new HashMap();
        this.mContext = context.getApplicationContext();
    }

    public static AppInitializer getInstance(Context context) {
        // Double-checked locking: the volatile field makes the unlocked first read see a fully
        // built instance, and only the first caller's context is kept.
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    public final Object initializeComponent(Class cls, HashSet hashSet) {
        boolean tracing = TraceCompat.isEnabled();
        try {
            if (tracing) {
                TraceCompat.beginSection(cls.getSimpleName());
            }
            // A class still in the in-progress set means the chain has looped back, for example A
            // needs B and B needs A.
            if (hashSet.contains(cls)) {
                throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            }
            HashMap obj = this.mInitialized;
            if (!obj.containsKey(cls)) {
                hashSet.add(cls);
                try {
                    // The class needs a no-argument constructor. Any failure in construction, in
                    // dependencies or in create, including a cycle found deeper down, is rethrown
                    // wrapped in r_2.
                    Initializer initializer_ = (Initializer) cls.getDeclaredConstructor(null).newInstance(null);
                    List dependencies_ = initializer_.dependencies();
                    if (!dependencies_.isEmpty()) {
                        Iterator it_ = dependencies_.iterator();

                        while (it_.hasNext()) {
                            Class dependency_ = (Class) it_.next();
                            if (!obj.containsKey(dependency_)) {
                                initializeComponent(dependency_, hashSet);
                            }
                        }
                    }
                    Object result_ = initializer_.create(this.mContext);
                    // The class leaves the in-progress set only on success, so a later component
                    // that depends on it is served from mInitialized and not reported as a cycle.
                    hashSet.remove(cls);
                    obj.put(cls, result_);
                    return result_;
                } catch (Throwable th) {
                    Throwable th_ = th;
                    throw new r_2(th_, 4);
                }

            }
            return obj.get(cls);
        } finally {
            // The section is closed on every path, whether or not tracing was on.
            Trace.endSection();
        }
    }

    public final void discoverComponents(Bundle bundle_) {
        String setting_ = this.mContext.getString(R.string.androidx_startup);
        if (bundle_ != null) {
            try {
                HashSet set_ = new HashSet();
                Iterator<String> it_ = bundle_.keySet().iterator();
                while (true) {
                    if (!it_.hasNext()) {
                        break;
                    }
                    String key_ = it_.next();
                    String value_ = bundle_.getString(key_, null);
                    if (setting_.equals(value_)) {
                        Class clazz_ = Class.forName(key_);
                        if (Initializer.class.isAssignableFrom(clazz_)) {
                            this.mDiscovered.add(clazz_);
                        }
                    }
                }
                Iterator it2_ = this.mDiscovered.iterator();
                while (it2_.hasNext()) {
                    Class componentClass_ = (Class) it2_.next();
                    // One in-progress set is shared across all discovered components, and any
                    // class already built as a dependency comes from the cache.
                    initializeComponent(componentClass_, set_);
                }
            } catch (ClassNotFoundException ex_) {
                throw new r_2(ex_, 4);
            }
        }
    }
}
