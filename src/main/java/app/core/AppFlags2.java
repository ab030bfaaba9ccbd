package app.core;

/**
 * State of the camera screen shared between the activity, its receivers and the GL view.
 */
public final class AppFlags2 {
    /**
     * 2 while a camera switch waits for its first frame, 4 once the new camera draws.
     */
    public static int cameraState;

    /**
     * A switch whose "switch_camera_finished" broadcast is still to be sent.
     */
    public static boolean switchPending;

    /**
     * After a resume: whether the view waits for frames, whether the first one was drawn, and
     * whether it focuses once the second one is.
     */
    public static boolean resumeCheckPending, firstFrameDrawn, focusOnResume;

    /**
     * The camera screen's layout is to be refreshed once.
     */
    public static boolean needsRefresh;

    /**
     * After a switch, refresh the controls in place rather than reopen the camera.
     */
    public static boolean refreshInPlace;
}
