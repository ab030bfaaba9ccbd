package app.billing;

/**
 * The run of a guideline.
 */
public class h_2 extends m_2 {
    public h_2(v.d_2 widget) {
        super(widget);
    }
}
