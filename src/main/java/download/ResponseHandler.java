/*
 * Contract for turning an OkHttp response into a result object, such as a downloaded file.
 */
package download;

import java.io.IOException;

import okhttp3.Response;

public interface ResponseHandler {

    public Object handle(Response sgResponse) throws IOException;

}
