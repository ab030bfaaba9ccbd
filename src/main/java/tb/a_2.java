package tb;

/**
 * Parameters for pending purchases given to the billing client.
 */
public class a_2 {
    public final int a;

    public a_2(int a) {
        this.a = a;
    }
}
