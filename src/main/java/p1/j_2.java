package p1;

/**
 * An offer of a subscription: its offer token (a).
 */
public final class j_2 {
    public final String a;

    public j_2(String offerToken) {
        this.a = offerToken;
    }
}
