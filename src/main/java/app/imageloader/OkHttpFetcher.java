/*
 * Fetches the model's URL with an sg client and hands the response body to a callback as an
 * InputStream. d builds the request from the URL and its header map, keeps the callback, creates
 * the call and passes this to call.b. The response then arrives in j, and a failure in l. a closes
 * the stream and body and clears the callback, while cancel forwards to the stored call.
 */
package app.imageloader;

import android.util.Log;

import com.bumptech.glide.load.data.d_2;
import com.bumptech.glide.load.data.e_2;

import com.google.android.gms.internal.mlkit_vision_face_bundled.eh_2;

import d3.g;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import o2.h_2;

import app.dispatch.i_2;

import sg.c0_2;
import sg.e0_2;
import sg.f_2;
import sg.u_2;
import sg.x_2;
import sg.y_2;

public final class OkHttpFetcher implements e_2, f_2 {
    public final sg.e_2 clientFactory;
    public volatile x_2 call;
    public d_2 callback;
    public final h_2 glideUrl;
    public d3.d_2 streamData;
    public e0_2 responseBody;

    public OkHttpFetcher(sg.e_2 call_, h_2 url) {
        this.clientFactory = call_;
        this.glideUrl = url;
    }

    @Override
    public final void a() {
        try {
            d3.d_2 is2 = this.streamData;
            if (is2 != null) {
                is2.close();
            }
        } catch (IOException e) {
        }
        if (this.responseBody != null) {
            this.responseBody.close();
        }
        this.callback = null;
    }

    @Override
    public final Class b() {
        return InputStream.class;
    }

    @Override
    public final int c() {
        return 2;
    }

    @Override
    public final void cancel() {
        // call is volatile, so it is read once into a local and the null check and the call use
        // the same value.
        x_2 call = this.call;
        if (call != null) {
            call.a();
        }
    }

    @Override
    public final void d(com.bumptech.glide.f_2 priority, d_2 callback) {
        gf.a_2 builder = new gf.a_2(9);
        builder.h(this.glideUrl.d());
        for (Map.Entry entry : (Set<Map.Entry>) glideUrl.b.a().entrySet()) {
            String str = (String) entry.getKey();
            String b = (String) entry.getValue();
            i_2 builder2 = (i_2) builder.l;
            builder2.a(str, b);
        }
        y_2 b2 = builder.b();
        this.callback = callback;
        u_2 client = (u_2) this.clientFactory;
        x_2 call = x_2.d(client, b2);
        this.call = call;
        call.b(this);
    }

    @Override
    public final void j(x_2 call, c0_2 response) {
        this.responseBody = response.p;
        // A response that fails response.c() reaches callback.i with its code and message instead
        // of a stream. The body is stored beforehand, so a still closes it.
        if (!response.c()) {
            d_2 callback_ = this.callback;
            String message_ = response.m;
            int code_ = response.l;
            callback_.i(new eh_2(code_, null, message_));
            return;
        }
        e0_2 body_ = this.responseBody;
        g.c("Argument must not be null", body_);
        long contentLength = body_.a();
        InputStream stream = this.responseBody.n().C();
        // The body stream is wrapped with the reported content length before it goes to
        // callback.m.
        this.streamData = new d3.d_2(stream, contentLength);
        this.callback.m(streamData);
    }

    @Override
    public final void l(x_2 call, IOException ex) {
        Log.isLoggable("OkHttpFetcher", 3);
        this.callback.i(ex);
    }
}
