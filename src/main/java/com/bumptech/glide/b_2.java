package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;

/**
 * {@link Glide}'s entry points under the short names the callers use: g() gives the request
 * manager for a context, c() the retriever whose b() and c() give it too. All loads share one
 * manager that lives as long as the application.
 */
public final class b_2 {
    private static l_2 manager;

    private b_2() {
    }

    /**
     * The request manager for {@code context}.
     */
    public static synchronized l_2 g(Context context) {
        if (manager == null) {
            Context app = context.getApplicationContext();
            Lifecycle lifecycle = new Lifecycle() {
                @Override
                public void addListener(@NonNull LifecycleListener listener) {
                    listener.onStart();
                }

                @Override
                public void removeListener(@NonNull LifecycleListener listener) {
                }
            };
            manager = new l_2(Glide.get(app), lifecycle, Collections::emptySet, app);
        }
        return manager;
    }

    /**
     * The retriever of request managers for {@code context}.
     */
    public static Retriever c(Context context) {
        return new Retriever();
    }

    /**
     * Gives request managers for contexts and activities.
     */
    public static final class Retriever {
        public l_2 b(Context context) {
            return g(context);
        }

        public l_2 c(Activity activity) {
            return g(activity);
        }
    }
}
