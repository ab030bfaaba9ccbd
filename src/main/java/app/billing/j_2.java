package app.billing;

/**
 * The horizontal run of a widget.
 */
public class j_2 extends m_2 {
    public j_2(v.d_2 widget) {
        super(widget);
        f = 0;
    }
}
