package app.compat;

/**
 * Common base of FrameView2 and OverlayView, which add nothing of their own and are only told
 * apart by their type.
 */
public abstract class ViewAccessibilityTag {
}
