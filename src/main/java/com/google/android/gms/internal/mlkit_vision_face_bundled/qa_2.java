package com.google.android.gms.internal.mlkit_vision_face_bundled;

import events.DownloadCallback;

/**
 * A face detection log event built from its details.
 */
public final class qa_2 {
    public final DownloadCallback details;

    public qa_2(DownloadCallback details) {
        this.details = details;
    }
}
