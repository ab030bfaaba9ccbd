/*
 * Implements each SeekBar callback as an empty method, so a bar using this listener reacts to
 * nothing.
 */
package app.ai.tasks;

import android.widget.SeekBar;

public final class NoOpSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

	}
}
