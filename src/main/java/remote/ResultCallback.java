package remote;

import android.os.Binder;
import android.os.Parcel;

import app.task.TaskCompletionSource;

/**
 * The binder a remote service answers through: the answer's status code completes source, 0 with
 * success, any other code with an exception. kind tells which call it answers.
 */
public class ResultCallback extends Binder {
    public final TaskCompletionSource source;
    public final int kind;

    public ResultCallback(TaskCompletionSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        int status = data.readInt();
        if (status == 0) {
            source.task.setResult(null);
        } else {
            source.setException(new IllegalStateException("Remote call " + kind + " failed with status " + status));
        }
        return true;
    }
}
