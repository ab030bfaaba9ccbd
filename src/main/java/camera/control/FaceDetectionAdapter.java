/*
 * Converts each batch of camera-detected faces into FaceInfo objects holding score and rectangle,
 * in the same order, and passes the new array to the listener.
 */
package camera.control;

import android.hardware.Camera;

import common.FaceInfo;

public final class FaceDetectionAdapter implements Camera.FaceDetectionListener {
public final FaceDetectionResultListener listener;
public FaceDetectionAdapter(FaceDetectionResultListener listener2){ listener = listener2; }

public final void onFaceDetection(Camera.Face[] faces, Camera camera){
FaceInfo faces_new[] = new FaceInfo[faces.length];
for (int i = 0; i < faces_new.length; i++)  faces_new[i] = new FaceInfo(faces[i].score, faces[i].rect);
listener.onFacesDetected(faces_new);}
}
