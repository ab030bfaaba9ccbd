package app.shape;

import android.app.Activity;

import java.io.IOException;

import activity.ActivityHook;
import app.core.ScreenUtils;
import download.ResponseHandler;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One object for several small roles, chosen by kind: 2 styles the permission request screen,
 * 7 reads a response body as text, 24 takes the answer of an upload whose result is not used.
 */
public final class MultiProvider implements ActivityHook, ResponseHandler, Callback {
    public final int kind;

    public MultiProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public void handleActivity(Activity activity) {
        ScreenUtils.apply(activity);
    }

    @Override
    public Object handle(Response response) throws IOException {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        response.close();
    }
}
