/*
 * Declares nothing new; it only inherits from ViewAccessibilityTag, like FrameView2.
 */
package app.view;

import app.compat.ViewAccessibilityTag;

public final class OverlayView extends ViewAccessibilityTag {
}
