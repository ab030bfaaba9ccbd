package f;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds a {@link g} dialog, like {@link androidx.appcompat.app.AlertDialog.Builder}.
 */
public class f_2 {

    /**
     * The dialog's parts, set by the calls below or directly by the callers.
     */
    public final b_2 l;

    public f_2(Context context) {
        this.l = new b_2(context);
    }

    /**
     * Sets the message.
     */
    public f_2 k(int messageId) {
        l.g = l.a.getText(messageId);
        return this;
    }

    /**
     * Sets the positive button.
     */
    public f_2 l(int textId, DialogInterface.OnClickListener listener) {
        l.h = l.a.getText(textId);
        l.i = listener;
        return this;
    }

    /**
     * Creates the dialog from the parts set.
     */
    public g c() {
        g dialog = new g(l.a, 0);
        if (l.c != 0) {
            dialog.setIcon(l.c);
        }
        dialog.setTitle(l.e);
        if (l.g != null) {
            dialog.setMessage(l.g);
        }
        if (l.h != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, l.h, l.i);
        }
        if (l.j != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, l.j, l.k);
        }
        dialog.setOnCancelListener(l.m);
        return dialog;
    }
}
