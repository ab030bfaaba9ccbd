package net.jalvovia.internal;

import ch.t_2;

import java.io.InterruptedIOException;
import java.net.ProtocolException;

import sg.b0_2;
import sg.c0_2;
import sg.d0_2;
import sg.y_2;

import yg.a0_2;

/**
 * One HTTP exchange: write the headers, optionally write the body, finish, then read the headers
 * and the body.
 */
public interface HttpCodec {
    t_2 createRequestBody(y_2 request, long contentLength);

    void writeRequestHeaders(y_2 request) throws yg.a_2;

    void flushRequest() throws a0_2;

    void finishRequest() throws a0_2;

    /**
     * With true, callers treat a null result as permission to send the body.
     */
    b0_2 readResponseHeaders(boolean expectContinue) throws InterruptedIOException, ProtocolException, a0_2;

    d0_2 openResponseBody(c0_2 response);

    void cancel();
}
