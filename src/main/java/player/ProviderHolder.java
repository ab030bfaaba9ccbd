/*
 * Wraps a single Provider reference in a final public field.
 */
package player;

public final class ProviderHolder {
    public final Provider provider;

    public ProviderHolder(Provider provider) {
        this.provider = provider;
    }
}
