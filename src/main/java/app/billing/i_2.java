package app.billing;

/**
 * The run of a helper widget (barrier).
 */
public class i_2 extends m_2 {
    public i_2(v.d_2 widget) {
        super(widget);
    }
}
