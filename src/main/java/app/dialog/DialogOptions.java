package app.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Buttons of an alert dialog and the messages their clicks send (ClickDispatcher type 12); the
 * handler then gets message 1 with argument.
 */
public final class DialogOptions {
    public View positiveButton, negativeButton, neutralButton;
    public Message positiveMessage, negativeMessage, neutralMessage;
    public Handler handler;
    public Object argument;
}
