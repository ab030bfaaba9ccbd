// Stands in for the download client's entry point under another name (the OkGo-style client the app was built with); see com.lzy.okgo.
package net.jalvovia.client;

import common.request.api.DownloadManager;

/**
 * The client's entry point as the editor's sticker download handlers name it; the work is
 * DownloadManager's.
 */
public class HttpClient {

    /** The one instance. */
    public static final class Holder {
        public static final HttpClient instance = new HttpClient();
    }

    /** Cancels every queued or running request carrying tag. */
    public void cancelTag(Object tag) {
        DownloadManager.Holder.INSTANCE.cancel(tag);
    }
}
