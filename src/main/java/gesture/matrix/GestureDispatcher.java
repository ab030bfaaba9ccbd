/*
 * Routes gesture transform updates by kind: kind 0 ignores them, and any other kind treats target
 * as a GestureFrameLayout, writes the transform into its viewMatrix, recomputes inverseViewMatrix
 * from it and invalidates the layout. applyTransform and resetTransform do the same work.
 */
package gesture.matrix;

import android.graphics.Matrix;

import com.jalrevik.gesture.views.GestureFrameLayout;

import transform.Transform;

public final class GestureDispatcher {
	public final int kind;
	public final Object target;

	public GestureDispatcher(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	public void applyTransform(Transform transform) {
		switch (kind) {
			case 0:
				// The compare listener needs no matrix update.
				return;
			default:
				GestureFrameLayout container = (GestureFrameLayout)target;
				Matrix matrix = container.viewMatrix;
				transform.applyTo(matrix);
				// The inverse is recomputed right after the forward matrix changes, so both
				// describe the same transform.
				matrix.invert(container.inverseViewMatrix);
				container.invalidate();
		}
	}

	public void resetTransform(Transform transform) {
		switch (kind) {
			case 0:
				// The compare listener needs no matrix update.
				return;
			default:
				GestureFrameLayout container = (GestureFrameLayout)target;
				Matrix matrix = container.viewMatrix;
				transform.applyTo(matrix);
				matrix.invert(container.inverseViewMatrix);
				container.invalidate();
				return;
		}
	}
}
