package app.billing;

import java.util.ArrayList;

/**
 * A group of connected runs, starting at run a.
 */
public class k_2 {
    public m_2 a;
    public ArrayList b;

    /**
     * The smallest offset reached from node going through its dependents, starting at offset.
     */
    public static long a(f_2 node, long offset) {
        long min = offset;
        for (Object dependent : node.k) {
            if (dependent instanceof f_2 && ((f_2) dependent).d != node.d) {
                min = Math.min(min, a((f_2) dependent, offset + ((f_2) dependent).f));
            }
        }
        return min;
    }

    /**
     * The largest offset reached from node going through its dependents, starting at offset.
     */
    public static long b(f_2 node, long offset) {
        long max = offset;
        for (Object dependent : node.k) {
            if (dependent instanceof f_2 && ((f_2) dependent).d != node.d) {
                max = Math.max(max, b((f_2) dependent, offset + ((f_2) dependent).f));
            }
        }
        return max;
    }
}
