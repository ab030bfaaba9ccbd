package app.billing;

/**
 * The run of a whole chain of widgets in one orientation.
 */
public class c_2 extends m_2 {
    public c_2(v.d_2 widget, int orientation) {
        super(widget);
        f = orientation;
    }
}
