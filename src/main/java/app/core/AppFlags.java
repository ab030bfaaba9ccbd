package app.core;

/**
 * App-wide state shared between screens: one-shot navigation flags, the camera layout positions
 * published once the camera screen has been laid out, and the state of the camera screen shared
 * between the activity, its receivers and the GL view.
 */
public final class AppFlags {
    /** The picker was opened from the home page. */
    public static boolean fromHome;
    /** A result asked for the camera page; cleared when the next result arrives. */
    public static boolean openCamera;
    public static boolean cameraFromResult;
    /** When set, the next result returns the pager to the home page. */
    public static boolean backToHome;
    public static boolean selectorFlag;
    /** Settings were reset and the app restarted from its launch screen. */
    public static boolean pendingReset;
    /** Set while switching to the camera page, so that page counts as active during the switch. */
    public static boolean forceCameraActive;
    public static boolean cameraResetPending;
    /** When set, closing the production screen leaves the pager where it is. */
    public static boolean keepProductionPage;
    /** The camera's settings panel was closed, and whether a touch closed it. */
    public static boolean panelClosed;
    public static boolean panelClosedByTouch;

    /** The last chosen sticker of the camera: its index and folder path. */
    public static int stickerIndex;
    public static String stickerPath;
    /** The last chosen background of the camera list: its index and path. */
    public static int selectedIndex;
    public static String selectedPath;

    /** Camera layout, in pixels: top of the pro-mode panel and of the bottom bar, and heights. */
    public static int proModeTop;
    public static int bottomBarTop;
    public static int bottomHeight;
    public static int filterBarHeight;
    public static int secondButtonLeftMargin;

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
