package app.ui2;

import com.google.android.gms.internal.mlkit_vision_face_bundled.lg_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.nb_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ob_2;

/**
 * Logs a face detection event with the detector options it ran with.
 */
public interface FaceEventLogger {
    void runFaceDetection(lg_2 detectorOptions, ob_2 event, nb_2 details);
}
