package app.loader;

import app.download.DownloadRequest;

/**
 * Makes the download requests for files, configs and images by url.
 */
public final class ImageLoader {

    public static DownloadRequest request(String url) {
        return new DownloadRequest(url);
    }

    public static DownloadRequest from(String url) {
        return request(url);
    }

    public static DownloadRequest newRequest(String url) {
        return request(url);
    }

    public static DownloadRequest createRequest(String url) {
        return request(url);
    }

    public static DownloadRequest download(String url) {
        return request(url);
    }
}
