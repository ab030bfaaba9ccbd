package app.dispatch;

/**
 * A product to ask the store about: its id (a) and type (b, "inapp" or "subs").
 */
public class p_2 {
    public String a;
    public String b;

    /** Checks that id and type are set and returns the product. */
    public p_2 a() {
        if (a == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (b == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        return this;
    }
}
