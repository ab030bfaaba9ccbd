package app.billing;

/**
 * The vertical run of a widget, with its baseline node (k) and baseline distance (l).
 */
public class l_2 extends m_2 {
    public final f_2 k = new f_2(this);
    public g l;

    public l_2(v.d_2 widget) {
        super(widget);
        f = 1;
    }
}
