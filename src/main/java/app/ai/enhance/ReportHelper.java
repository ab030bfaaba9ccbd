package app.ai.enhance;

import android.net.Uri;

import hub.TaskRef;

/**
 * Remembers the last AI hub task, so that its content can be reported: the request that created
 * it, its task and request ids, and the address of its result.
 */
public final class ReportHelper {

    /**
     * The media type of the hub's JSON requests.
     */
    public static final okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");

    /**
     * Guards {@link #current}.
     */
    public static final Object lock = new Object();

    /**
     * The ids of the last task asked about; null until one is.
     */
    public static TaskRef current;

    /**
     * The logical type and the parameters of the last task created.
     */
    public static String logicalType;
    public static String payload;

    /**
     * The address of the last task result.
     */
    public static String resultUrl;

    private ReportHelper() {
    }

    /**
     * The value of the query parameter {@code name} in {@code url}, or null when it has none.
     */
    public static String extractParam(String url, String name) {
        try {
            return Uri.parse(url).getQueryParameter(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Remembers the task request of {@code type} with its JSON {@code params}.
     */
    public static void recordRequest(String type, String params) {
        synchronized (lock) {
            logicalType = type;
            payload = params;
        }
    }

    public static void setResultUrl(String url) {
        synchronized (lock) {
            resultUrl = url;
        }
    }
}
