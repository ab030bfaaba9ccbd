package g8;

import java.util.List;

/**
 * The store's answer to a product details query: the details found (k).
 */
public class c_2 {
    public final List k;

    public c_2(List details) {
        this.k = details;
    }
}
