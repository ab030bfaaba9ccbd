package v;

import java.util.ArrayList;

/**
 * A layout widget that holds the others (d0).
 */
public class e_2 extends d_2 {
    public final ArrayList d0 = new ArrayList();
}
