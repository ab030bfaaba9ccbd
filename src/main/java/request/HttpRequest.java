package request;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A request that can be sent again: createCall makes a new call for each try, retryCount is how
 * many times a timed-out call is tried again, converter turns the response into the result
 * (fallbackConverter when none is set).
 */
public abstract class HttpRequest {
    public Converter converter;
    public Converter fallbackConverter;
    public int retryCount;

    public abstract Call createCall();

    /**
     * Turns a response into the request's result.
     */
    public interface Converter {
        Object convertResponse(Response response) throws Throwable;
    }
}
