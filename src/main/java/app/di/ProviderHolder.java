package app.di;

/**
 * Holds one provider, which ProviderRegistry reads when it builds its map.
 */
public final class ProviderHolder
{
    public final eb.a_2 provider;
    
    public ProviderHolder(eb.a_2 provider) {
        this.provider = provider;
    }
}
