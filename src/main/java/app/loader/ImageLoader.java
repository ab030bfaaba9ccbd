package app.loader;

import android.content.Context;

import app.download.DownloadRequest;

import com.lzy.okgo.callback.Callback;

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

    public static DownloadRequest load(String url) {
        return request(url);
    }

    public static DownloadRequest get(String url) {
        return request(url);
    }

    /** The resource config that lists the sticker packs (the same file the sticker tab reads). */
    public static final String STICKER_CONFIG_URL = "https://resources.example/camerax_res_cfg.txt";

    public static ImageLoader getInstance(Context context) {
        return new ImageLoader();
    }

    /** Fetches the sticker config; callback receives its text. */
    public void load(Callback<Object> callback) {
        request(STICKER_CONFIG_URL).start(callback);
    }
}
