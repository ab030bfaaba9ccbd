package b8;

/**
 * Parameters to replace an older subscription: its token (l_3), replacement mode (k) and external
 * transaction id (m).
 */
public class x_2 {
    public String l_3;
    public int k;
    public String m;

    public x_2(int a, byte b) {
    }
}
