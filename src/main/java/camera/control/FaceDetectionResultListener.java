/*
 * Receives one array of detected faces per camera face-detection callback.
 */
package camera.control;

import common.FaceInfo;

public interface FaceDetectionResultListener {
public void onFacesDetected(FaceInfo[] faces);
}
