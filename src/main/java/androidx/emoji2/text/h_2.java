package androidx.emoji2.text;

/**
 * An emoji configuration: b is its metadata loader (an l_2).
 */
public final class h_2 {
    public final Object b;

    public h_2(l_2 loader) {
        this.b = loader;
    }
}
