package f;

import android.view.View;
import android.widget.Button;

/**
 * The parts of a {@link g} dialog that its callers set and read.
 */
public class e_2 {

    /**
     * The custom content view.
     */
    public View h;

    /**
     * The layout id of the custom content, 0 when {@link #h} is used.
     */
    public int i;

    /**
     * Whether the custom content was given its own spacing.
     */
    public boolean j;

    /**
     * The positive button, once the dialog is created.
     */
    public Button k;
}
