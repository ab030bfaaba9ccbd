package v;

/**
 * An anchor of a layout widget: the anchor it connects to (d) and its margin (e).
 */
public class c_2 {
    public c_2 d;
    public int e;
}
