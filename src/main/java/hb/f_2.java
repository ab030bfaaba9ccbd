package hb;

/**
 * Parameters to acknowledge a purchase: its token (j).
 */
public class f_2 {
    public String j;
}
