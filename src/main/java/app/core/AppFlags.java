package app.core;

/**
 * App-wide state shared between screens: one-shot navigation flags and the camera layout
 * positions published once the camera screen has been laid out.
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
}
