package app.billing;

/**
 * The dimension (or baseline) node of a run.
 */
public class g extends f_2 {
    public g(m_2 run) {
        super(run);
    }
}
