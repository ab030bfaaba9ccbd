/*
 * Wraps one Provider so a set can build a registry.
 */
package app.di;

import app.provider.Provider;

public final class ProviderHolder
{
    public final Provider provider;
    
    public ProviderHolder(Provider provider) {
        this.provider = provider;
    }
}
