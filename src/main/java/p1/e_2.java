package p1;

import java.util.List;

/**
 * Parameters of a purchase flow: whether the product names a package (a), the account ids (b, c),
 * the subscription to replace (d), the products to buy (e, of d_2), and (f, g) unused extras.
 */
public final class e_2 {
    public boolean a;
    public String b;
    public String c;
    public b8.x_2 d;
    public List e;
    public List f;
    public boolean g;
}
