package media;

import java.io.IOException;

/**
 * Told of the loads of a media source's periods; index is the window index.
 */
public interface SeekBarListener {
    void onLoadStarted(int index, MediaPeriodId period, LoadInfo loadInfo, FaceDetectTask data);

    void onLoadCompleted(int index, MediaPeriodId period, LoadInfo loadInfo, FaceDetectTask data);

    void onLoadCanceled(int index, MediaPeriodId period, LoadInfo loadInfo, FaceDetectTask data);

    void onLoadError(int index, MediaPeriodId period, LoadInfo loadInfo, FaceDetectTask data, IOException error, boolean canceled);

    void onMediaDataChanged(int index, MediaPeriodId period, FaceDetectTask data);
}
