/*
 * Builds two AiTaskCallback rectangles, both created with 8, from fixed indexes of a FacePoint
 * list.
 */
package app.core;

import android.graphics.RectF;

import java.util.ArrayList;

import face.FacePoint;
import app.ai.tasks.AiTaskCallback;

public abstract class BoundsBuilder {
    public static AiTaskCallback[] buildBounds(ArrayList arrayList) {
        // Edges come from points 28, 68 and 91, and the next rectangle reads index 95, so the list
        // needs at least 96 entries or get throws.
        RectF rectF = new RectF((float) ((FacePoint) arrayList.get(28)).x, (float) ((FacePoint) arrayList.get(68)).y, (float) ((FacePoint) arrayList.get(91)).x, (float) ((FacePoint) arrayList.get(91)).y);
        return new AiTaskCallback[]{new AiTaskCallback(8, rectF), new AiTaskCallback(8, new RectF((float) ((FacePoint) arrayList.get(95)).x, (float) ((FacePoint) arrayList.get(84)).y, (float) ((FacePoint) arrayList.get(8)).x, (float) ((FacePoint) arrayList.get(95)).y))};
    }
}
