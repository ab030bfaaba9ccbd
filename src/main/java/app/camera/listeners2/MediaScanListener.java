/*
 * Connects to the system media scanner on construction, scans one file once connected, and on
 * completion disconnects and passes the resulting Uri with the video and save flags to host.a. If
 * the host activity was started by ACTION_VIDEO_CAPTURE, that Uri is returned as an OK result and
 * the activity finishes. Exceptions in both callbacks are caught and ignored.
 */
package app.camera.listeners2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.Objects;

public final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {

    public final MediaScannerConnection scanner;

    public final com.bumptech.glide.manager.StorageUtils host;

    public final String filePath;

    public final boolean isVideo;
    public final boolean saveFlag;
    public final boolean logEnabled;



    public MediaScanListener(com.bumptech.glide.manager.StorageUtils host, Context context, String filePath, boolean isVideo, boolean saveFlag, boolean logEnabled) {
        this.host = host;
        this.filePath = filePath;
        this.isVideo = isVideo;
        this.saveFlag = saveFlag;
        this.logEnabled = logEnabled;

        // connect is asynchronous, and scanning starts in onMediaScannerConnected. The fields are
        // set before connect so the callback sees the path, and constructing the object is enough
        // to start the whole sequence.
        this.scanner = new MediaScannerConnection(context, this);
        this.scanner.connect();
    }

    @Override
    public final void onMediaScannerConnected() {
        try {
            // A null MIME type lets the scanner infer the type from the file extension.
            this.scanner.scanFile(this.filePath, null);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {

        final com.bumptech.glide.manager.StorageUtils host = this.host;

        try {
            // Disconnects before the later steps, so the scanner binding is released even if one
            // of those steps throws.
            this.scanner.disconnect();

            Objects.toString(uri);
            if (logEnabled) {
                Objects.toString(uri);
            }
            host.a(uri, isVideo, saveFlag);

            Activity act = (Activity)host.a;
            String action = act.getIntent().getAction();
            // Only an external video-capture request receives the Uri and closes the activity. For
            // other launches the activity stays open.
            if (android.provider.MediaStore.ACTION_VIDEO_CAPTURE.equals(action)) {
                Intent intent = new Intent();
                intent.setData(uri);
                act.setResult(Activity.RESULT_OK, intent);
                act.finish();
                return;
            }

        } catch (Exception e) {
        }
    }
}
