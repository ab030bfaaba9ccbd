package app.billing;

/**
 * The horizontal or vertical run of one widget in the layout dependency graph: its widget (b), the
 * group it belongs to (c), its dimension behaviour (d) and match-constraint type (a), its start (h),
 * end (i) and dimension (e) nodes, and its orientation (f).
 */
public abstract class m_2 implements d_2 {
    public int a;
    public final v.d_2 b;
    public k_2 c;
    public int d;
    public final g e = new g(this);
    public int f;
    public final f_2 h = new f_2(this);
    public final f_2 i = new f_2(this);

    public m_2(v.d_2 widget) {
        this.b = widget;
    }

    /**
     * Builds the links of this run.
     */
    public void d() {
    }

    /**
     * Clears the resolved state of this run.
     */
    public void f() {
        h.j = false;
        i.j = false;
        e.j = false;
        c = null;
    }

    /**
     * The size this run needs: its dimension plus both margins.
     */
    public long j() {
        return (e.j ? e.g : e.m) + (long) h.f - i.f;
    }
}
