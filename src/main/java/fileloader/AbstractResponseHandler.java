package fileloader;

import androidx.emoji2.text.w_2;

import app.shape.MultiProvider;
import app.support.ErrorLogger;

import download.FileResponseHandler;

import task.DownloadTask;

import java.io.File;
import java.io.IOException;

import http.HttpResponse;
import http.ResponseBody;

/**
 * Response handler with two modes: mode 0 streams the body into a file, and any other mode returns
 * the body as a string. Subclasses must implement onFailure.
 */
public abstract class AbstractResponseHandler implements download.ResponseHandler {
    // 0: the body is saved to a file, otherwise it is read as a string
    public final int mode;
    public final download.ResponseHandler delegate;

    /**
     * File mode. The FileResponseHandler reports back through this object, so onEvent and onError
     * receive its callbacks.
     */
    public AbstractResponseHandler(String saveDir, String fileName) {
        mode = 0;
        FileResponseHandler handler = new FileResponseHandler();
        handler.saveDir = saveDir;
        handler.saveFileName = fileName;
        delegate = handler;
        ((FileResponseHandler) delegate).listener = this;
    }

    public AbstractResponseHandler() {
        mode = 1;
        delegate = new MultiProvider(7);
    }

    @Override
    public final Object handle(HttpResponse response) throws IOException {
        switch (mode) {
            case 0: {
                // The cast is valid only because the file constructor set the delegate. The
                // response is closed after the file is written.
                File file = ((FileResponseHandler) delegate).handle(response);
                response.close();
                return file;
            }
            default: {
                ResponseBody responseBody = response.body;
                // A response without a body yields null, not an empty string.
                String s = responseBody == null ? null : responseBody.string();
                response.close();
                return s;
            }
        }
    }

    public void onEvent(DownloadTask task) {

    }

    public void onError(w_2 error) {
        ErrorLogger.log((Throwable) error.l);
    }

    public abstract void onFailure(w_2 error);
}
