package app.billing;

import java.util.ArrayList;

/**
 * A position or size in the layout dependency graph: the run it belongs to, the nodes that depend
 * on it (k), the nodes it depends on (l), its margin (f), its value (g) once resolved (j) and the
 * value measured by wrapping (m).
 */
public class f_2 implements d_2 {
    public final m_2 d;
    public int f;
    public int g;
    public boolean j;
    public int m;
    public final ArrayList k = new ArrayList();
    public final ArrayList l = new ArrayList();

    public f_2(m_2 run) {
        this.d = run;
    }

    /**
     * Resolves this node to the given value.
     */
    public void d(int value) {
        if (!j) {
            j = true;
            g = value;
        }
    }
}
