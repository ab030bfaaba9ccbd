package v;

/**
 * A widget of the layout solver.
 */
public class d_2 {
    /** Whether the widget is measured. */
    public boolean a;
    public app.billing.c_2 b;
    public app.billing.c_2 c;
    public final int[] c0 = new int[2];
    public final app.billing.j_2 d = new app.billing.j_2(this);
    public final app.billing.l_2 e = new app.billing.l_2(this);
    public final c_2 x = new c_2();
    public final c_2 y = new c_2();
    public final c_2 z = new c_2();
    public final c_2 A = new c_2();
    public final c_2[] F = {x, z, y, A};
    public int j;
    public int k;
    public float o = 1.0F;
    public float r = 1.0F;
    public float L;
    public int M;
    public int P;
    public float S = 0.5F;
    public float T = 0.5F;
    public int V;
    public boolean w;
    public int width;
    public int height;

    public int i() {
        return V == 8 ? 0 : height;
    }

    public int l() {
        return V == 8 ? 0 : width;
    }

    /** Whether the widget is in a horizontal chain. */
    public boolean q() {
        return (x.d != null && x.d.d == x) || (z.d != null && z.d.d == z);
    }

    /** Whether the widget is in a vertical chain. */
    public boolean r() {
        return (y.d != null && y.d.d == y) || (A.d != null && A.d.d == A);
    }

    public void v(int height) {
        this.height = height;
    }

    public void y(int width) {
        this.width = width;
    }
}
