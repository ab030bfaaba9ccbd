package app.shape;

import java.io.IOException;

/**
 * A callback whose kind says its role. Kind 24 answers a file upload whose outcome nobody waits
 * for: the response is closed and a failure is left alone.
 */
public final class MultiProvider implements okhttp3.Callback {
    public final int kind;

    public MultiProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        response.close();
    }
}
