package app.helper;

import android.widget.TextView;

/**
 * Holds the text view a helper works on.
 */
public final class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
