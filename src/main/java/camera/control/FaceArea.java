/*
 * Wraps a single rectangle as an area value, keeping the given reference.
 */
package camera.control;

import android.graphics.Rect;

public final class FaceArea {
public final Rect area;
public FaceArea(Rect r0){ area = r0; }
}
