// Stands in for OkGo (com.lzy.okgo), the download client the app was built with; the work is done by OkHttp.
package com.lzy.okgo.model;

/**
 * How far a download has come: bytes received so far and the total (-1 when the server sends
 * no length).
 */
public class Progress {

    public long currentSize;
    public long totalSize = -1;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}
