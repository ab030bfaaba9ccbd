// Stands in for the download client's entry point (the OkGo-style client the app was built with); see com.lzy.okgo.
package common.request.api;

import com.lzy.okgo.request.base.Request;

/**
 * The client's entry point as the download handlers use it: cancelling requests by tag.
 */
public class DownloadManager {

    /** The one instance. */
    public static final class Holder {
        public static final DownloadManager INSTANCE = new DownloadManager();
    }

    /** Cancels every queued or running request carrying tag. */
    public void cancel(Object tag) {
        Request.cancelTag(tag);
    }
}
