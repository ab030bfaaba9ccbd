/*
 * Turns an OkHttp response into either a saved File or the body text, and passes the outcome of an
 * OkGo request on to the subclass. The constructor fixes the mode once. The two-argument form
 * wires up a FileResponseHandler that reports progress back to this object, and the no-argument
 * form reads text. OkGo calls convertResponse, which runs handle, and then onResult, which passes
 * on either the result or the exception.
 */
package fileloader;

import androidx.emoji2.text.w_2;

import app.shape.MultiProvider;
import app.support.ErrorLogger;

import download.FileResponseHandler;

import task.DownloadTask;

import java.io.File;
import java.io.IOException;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class AbstractResponseHandler implements download.ResponseHandler, ProgressListener, Callback<Object> {
    // 0: the body is saved to a file, otherwise it is read as a string
    public final int mode;
    public final download.ResponseHandler delegate;

    /**
     * The handler gets this object as its progress listener, so progress while the file is written
     * is reported here.
     */
    public AbstractResponseHandler(String saveDir, String fileName) {
        mode = 0;
        FileResponseHandler handler = new FileResponseHandler();
        handler.saveDir = saveDir;
        handler.fileName = fileName;
        delegate = handler;
        ((FileResponseHandler) delegate).progressListener = this;
    }

    public AbstractResponseHandler() {
        mode = 1;
        delegate = new MultiProvider(7);
    }

    @Override
    public final Object handle(Response response) throws IOException {
        switch (mode) {
            case 0: {
                // The response is closed after the file handler returns, so the delegate must
                // finish reading the body inside its own handle call.
                File file = ((FileResponseHandler) delegate).handle(response);
                response.close();
                return file;
            }
            default: {
                ResponseBody responseBody = response.body();
                // A response without a body yields null rather than an empty string. string()
                // reads the whole body into memory.
                String s = responseBody == null ? null : responseBody.string();
                response.close();
                return s;
            }
        }
    }

    @Override
    public void onEvent(DownloadTask task) {

    }

    public void onError(w_2 error) {
        ErrorLogger.log(error.l);
    }

    public abstract void onFailure(w_2 error);

    @Override
    public final Object convertResponse(Response response) throws Throwable {
        return handle(response);
    }

    /** File mode reports its progress through onEvent; nothing more is sent here. */
    @Override
    public final void downloadProgress(Progress progress) {
    }

    /** A result goes to onFailure (which receives the body), a failure to onError. */
    @Override
    public final void onResult(Object body, Response raw, Throwable exception) {
        if (exception == null) {
            onFailure(w_2.O(body, null, raw));
        } else {
            onError(w_2.j(null, raw, exception));
        }
    }
}
