package app.camera.listeners;

import android.view.View;

import com.telvivo.photolib.collage.PuzzleActivity;

/**
 * Clears the X translation of the activity's offset view, moves it to the given
 * Y offset and triggers a layout pass.
 */
public final class ViewOffsetRunnable implements Runnable {
	public final int mode;
	public final PuzzleActivity activity;
	public final float offset;

	public ViewOffsetRunnable(PuzzleActivity puzzleActivity, float offset, int mode) {
		this.mode = mode;
		this.activity = puzzleActivity;
		this.offset = offset;
	}

	@Override
	public void run() {
		// Both modes perform the same steps on the same view.
		switch (mode) {
			case 0:
				View entryView = activity.offsetView;
				entryView.setTranslationX(0.0f);
				entryView.setTranslationY(offset);
				// requestLayout and then invalidate, so the moved view is laid out again and
				// redrawn.
				entryView.requestLayout();
				entryView.invalidate();
				break;
			default:
				View synthView = activity.offsetView;
				synthView.setTranslationX(0.0f);
				synthView.setTranslationY(offset);
				synthView.requestLayout();
				synthView.invalidate();
		}
	}
}
