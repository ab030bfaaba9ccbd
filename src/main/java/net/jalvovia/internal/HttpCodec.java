/*
 * Contract for the wire format of one HTTP exchange. CallServerInterceptor calls
 * writeRequestHeaders first, then optionally flushRequest and readResponseHeaders(true), then
 * createRequestBody, finishRequest, readResponseHeaders(false) and openResponseBody.
 */
package net.jalvovia.internal;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Sink;

public interface HttpCodec {
    Sink createRequestBody(Request request, long contentLength);

    void writeRequestHeaders(Request request) throws IOException;

    void flushRequest() throws IOException;

    void finishRequest() throws IOException;

    Response.Builder readResponseHeaders(boolean expectContinue) throws InterruptedIOException, ProtocolException, IOException;

    ResponseBody openResponseBody(Response response);

    void cancel();
}
