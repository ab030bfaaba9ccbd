package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's {@link RequestManager} under the short names the callers use; its builders are
 * {@link k_2}s.
 */
public class l_2 extends RequestManager {

    /**
     * The lifecycle this manager follows.
     */
    public final Host l;

    public l_2(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
        this.l = new Host(lifecycle);
    }

    /**
     * Applies {@code options} on top of the current default options.
     */
    public l_2 u(BaseRequestOptions<?> options) {
        applyDefaultRequestOptions(new RequestOptions().apply(options));
        return this;
    }

    /**
     * Starts a drawable load of {@code path} (a file path or URL).
     */
    public k_2 r(String path) {
        return (k_2) load(path);
    }

    @Override
    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new k_2<>(glide, this, resourceClass, context);
    }

    /**
     * Holds the lifecycle that listeners are added to.
     */
    public static final class Host {
        public final Lifecycle lifecycle;

        Host(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        /**
         * Adds {@code listener} to the lifecycle.
         */
        public void m(LifecycleListener listener) {
            lifecycle.addListener(listener);
        }
    }
}
