package f;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/**
 * {@link AlertDialog} whose content view and positive button its callers reach through
 * {@link #o}.
 */
public class g extends AlertDialog {

    /**
     * The custom content set before the dialog is created, and its positive button after.
     */
    public final e_2 o = new e_2();

    public g(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (o.h != null) {
            setView(o.h);
        }
        super.onCreate(savedInstanceState);
        o.k = getButton(BUTTON_POSITIVE);
    }
}
