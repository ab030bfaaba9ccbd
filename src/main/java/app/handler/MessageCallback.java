package app.handler;

import android.os.Handler;
import android.os.Message;

/**
 * Message callback of a handler for its owner (target); messages it does not handle go on to the
 * handler.
 */
public final class MessageCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public MessageCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
