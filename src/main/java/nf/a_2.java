package nf;

/**
 * How the banner's page indicator looks: slide mode c, the colours of the other dots (e) and of
 * the current one (f), the gap between dots g and the widths of the other (i) and current (j)
 * dots, in pixels.
 */
public class a_2 {
    public int c;
    public int e;
    public int f;
    public int g;
    public float i;
    public float j;
}
