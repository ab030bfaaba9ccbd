/*
 * Resolves services through providers that subclasses supply. getService yields null when no
 * provider is found, while getServices needs a non-null set provider whose value is a Set.
 */
package app.core;

import java.util.Set;

import providers.Provider;

public abstract class ServiceLocator {
    public abstract Provider findProvider(Class cls);

    public abstract Provider findSetProvider(Class cls);

    public Object getService(Class cls) {
        Provider findProvider = findProvider(cls);
        if (findProvider == null) {
            return null;
        }
        return findProvider.get();
    }

    public Set getServices(Class cls) {
        return (Set) findSetProvider(cls).get();
    }
}
