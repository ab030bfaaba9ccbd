/*
 * Performs the final exchange of a call through the chain's HttpCodec. It writes the request
 * headers, optionally waits for a 100-continue reply before streaming the body, and then reads the
 * response headers. The response is stamped with the request and timings, and its body is
 * attached. The codec's methods are called strictly in this order. Interim 100 responses are read
 * past once, a 101 on a WebSocket interceptor gets tg.b_2.c as its body, and 204 or 205 responses
 * that declare content are rejected.
 */
package net.jalvovia.internal;

import ch.n_2;
import ch.o_2;

import java.net.ProtocolException;
import java.util.logging.Logger;

import app.core.b8_2;
import app.core.m1_2;

import sg.b0_2;
import sg.c0_2;
import sg.e0_2;
import sg.p_2;
import sg.y_2;

import vg.g;

import net.jalvovia.internal.f_2;

public final class CallServerInterceptor implements p_2 {
    /**
     * Decides whether a 101 reply gets tg.b_2.c as its body instead of one opened by the codec.
     */
    public final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public final c0_2 a(f_2 chain) {
        try {
            HttpCodec httpCodec = chain.c;
            g streamAllocation = chain.b;
            y_2 request = chain.f;
            // Taken before any bytes are written; it goes into k, while l gets the time after the
            // response headers are read.
            long currentTimeMillis = System.currentTimeMillis();

            httpCodec.writeRequestHeaders(request);
            b0_2 responseBuilder = null;

            if (b8_2.a(request.b) && request.d != null) {
                // Flushing the headers lets the server answer before the body is sent; a null
                // builder back from readResponseHeaders(true) means the body is still written
                // below.
                if ("100-continue".equalsIgnoreCase(request.c.a("Expect"))) {
                    httpCodec.flushRequest();
                    responseBuilder = httpCodec.readResponseHeaders(true);
                }

                // The body is written by d into o_2 wrapped around a ForwardingSink over the
                // codec's body sink, then closed. When an early response arrived instead, the body
                // is never sent.
                if (responseBuilder == null) {
                    m1_2 body = request.d;
                    long contentLength = body.a();
                    ForwardingSink forwardingSink = new ForwardingSink(httpCodec.createRequestBody(request, contentLength));
                    Logger logger = n_2.a;
                    o_2 bufferedSink = new o_2(forwardingSink);
                    body.d(bufferedSink);
                    bufferedSink.close();
                } else if (chain.d.h == null) {
                    streamAllocation.e();
                }
            }

            httpCodec.finishRequest();

            if (responseBuilder == null) {
                responseBuilder = httpCodec.readResponseHeaders(false);
            }

            responseBuilder.a = request;
            responseBuilder.e = streamAllocation.a().f;
            responseBuilder.k = currentTimeMillis;
            responseBuilder.l = System.currentTimeMillis();
            c0_2 response = responseBuilder.a();
            int code = response.l;

            // A 100 here is interim, so the headers are read once more and the new response
            // replaces it before any code check below.
            if (code == 100) {
                b0_2 retryBuilder = httpCodec.readResponseHeaders(false);
                retryBuilder.a = request;
                retryBuilder.e = streamAllocation.a().f;
                retryBuilder.k = currentTimeMillis;
                retryBuilder.l = System.currentTimeMillis();
                response = retryBuilder.a();
                code = response.l;
            }

            b0_2 builder;
            c0_2 result;

            if (this.forWebSocket && code == 101) {
                builder = response.n();
                builder.g = tg.b_2.c;
                result = builder.a();
            } else {
                builder = response.n();
                builder.g = httpCodec.openResponseBody(response);
                result = builder.a();
            }

            if ("close".equalsIgnoreCase(result.j.c.a("Connection"))
                    || "close".equalsIgnoreCase(result.a("Connection"))) {
                streamAllocation.e();
            }

            // A 204 or 205 must carry no content: for example, a 204 whose body reports 12 throws
            // "HTTP 204 had non-zero Content-Length: 12", while 0 or less passes.
            if (code != 204 && code != 205) {
                return result;
            } else {
                e0_2 body = result.p;
                if (body.a() > 0L) {
                    throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: " + body.a());
                } else {
                    return result;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, including a checked IOException, leave a()
     * unwrapped; the RuntimeException return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
