/*
 * Builds a map from a class key to a Provider, taken from a set of holders.
 */
package app.di;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class ProviderRegistry
{
    public final HashMap providers;
    
    public ProviderRegistry() {
        this.providers = new HashMap();
    }
    
    public ProviderRegistry(final Set<ProviderHolder> set) {
        this.providers = new HashMap();
        final Iterator<ProviderHolder> iterator = set.iterator();
        while (iterator.hasNext()) {
            final ProviderHolder providerHolder = iterator.next();
            // Every holder goes under the same key, so several holders leave one entry; an empty
            // set leaves the map empty.
            this.providers.put(ImageActivityBase.class, providerHolder.provider);
        }
    }
}
