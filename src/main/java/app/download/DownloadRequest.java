package app.download;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.GetRequest;

/**
 * A GET download whose answer goes to a response handler. It is tagged with key, or else with
 * position, so a dialog's close button can cancel it by the same value.
 */
public class DownloadRequest extends GetRequest<Object> {
    /** The tag this download is cancelled by; usually the target path. */
    public Object key;
    /** The list position the download is for, -1 when none; the tag when no key is set. */
    public int position = -1;
    /** Kept with the request; OkHttp runs requests in the order they are started. */
    public int priority;

    public DownloadRequest(String url) {
        super(url);
    }

    @Override
    public void execute(Callback<Object> callback) {
        if (key != null) {
            tag(key);
        } else if (position >= 0) {
            tag(Integer.valueOf(position));
        }
        super.execute(callback);
    }

    public void start(Callback<Object> callback) {
        execute(callback);
    }

    public void enqueue(Callback<Object> callback) {
        execute(callback);
    }
}
