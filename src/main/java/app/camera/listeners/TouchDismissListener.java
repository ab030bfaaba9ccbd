package app.camera.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.telvivo.photolib.collage.PuzzleActivity;

/**
 * Hides the activity's overlay panel when a touch arrives.
 * Mode 0 consumes the touch only if the panel was visible; other modes always consume it.
 */
public final class TouchDismissListener implements View.OnTouchListener {
	public final int mode;
	public final PuzzleActivity activity;

	public TouchDismissListener(PuzzleActivity puzzleActivity, int mode) {
		this.mode = mode;
		this.activity = puzzleActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (mode) {
			case 0:
				PuzzleActivity activity = this.activity;
				boolean z = false;
				try {
					// Any exception is swallowed, and the
					// result still reports whether the panel was seen visible.
					if (activity.overlayPanel.getVisibility() == View.VISIBLE) {
						z = true;
					}
					if (z) {
						View panel = activity.overlayPanel;
						if (panel != null) {
							panel.setVisibility(View.GONE);
						}
						activity.onPanelDismissed();
					}
				} catch (Exception e) {
				}
				// Returning false when the panel was hidden lets the touch reach other handlers.
				return z;
			default:
				PuzzleActivity owner = this.activity;
				View panel = owner.overlayPanel;
				if (panel != null) {
					panel.setVisibility(View.GONE);
				}
				owner.onPanelDismissed();
				// Non-zero modes hide the panel unconditionally and always consume the touch.
				return true;
		}
	}
}
