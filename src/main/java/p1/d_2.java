package p1;

/**
 * A product to buy in a purchase flow: its details (a) and the offer token chosen (b).
 */
public final class d_2 {
    public final k_2 a;
    public final String b;

    public d_2(l2.d_2 builder) {
        this.a = (k_2) builder.k;
        this.b = (String) builder.l;
    }
}
