package v;

/**
 * A guideline of the given orientation (h0).
 */
public class h_2 extends d_2 {
    public int h0;
}
