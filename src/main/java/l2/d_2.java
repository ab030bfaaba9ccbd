package l2;

/**
 * Builder of the product to buy in a purchase flow: its details (k, a p1.k_2) and offer token (l).
 */
public final class d_2 {
    public Object k;
    public Object l;

    public d_2(char c, int kind) {
    }
}
