package app.di;

/**
 * The key under which ProviderRegistry keeps its providers.
 */
public final class ImageActivityBase {
    private ImageActivityBase() {
    }
}
