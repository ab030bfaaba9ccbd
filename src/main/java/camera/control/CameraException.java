/*
 * A checked exception with no message or cause, declared by CameraController2's setPreviewTexture,
 * reconnect and startPreview.
 */
package camera.control;

public final class CameraException extends Exception {

    public CameraException() {

    }

}
