package app.billing;

/**
 * One measure request and its answer: horizontal and vertical behaviours (a, b), the sizes asked
 * (c, d), the measured width and height (e, f), the baseline (g) and whether the current sizes are
 * kept (h).
 */
public class b_2 {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public boolean h;
}
