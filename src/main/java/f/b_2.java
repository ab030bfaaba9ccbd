package f;

import android.content.Context;
import android.content.DialogInterface;

/**
 * What a {@link f_2} builder puts into its dialog, as its callers set it.
 */
public class b_2 {

    public final Context a;

    /**
     * The icon's drawable id, 0 for none.
     */
    public int c;

    /**
     * The title.
     */
    public CharSequence e;

    /**
     * The message.
     */
    public CharSequence g;

    /**
     * The positive button's text and listener.
     */
    public CharSequence h;
    public DialogInterface.OnClickListener i;

    /**
     * The negative button's text and listener.
     */
    public CharSequence j;
    public DialogInterface.OnClickListener k;

    /**
     * Told when the dialog is cancelled.
     */
    public DialogInterface.OnCancelListener m;

    public b_2(Context context) {
        this.a = context;
    }
}
