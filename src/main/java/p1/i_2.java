package p1;

/**
 * The offer of a one-time product: its offer token (b).
 */
public final class i_2 {
    public final String b;

    public i_2(String offerToken) {
        this.b = offerToken;
    }
}
