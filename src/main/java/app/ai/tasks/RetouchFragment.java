/*
 * Runs the retouch tool of the beauty screen. h0 inflates and caches its layout, and d0 then wires
 * a touch area and a seek bar found in that layout. Touches go to a TouchDispatcher, and the seek
 * bar gets a listener that ignores every change.
 */
package app.ai.tasks;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.camera.x.R;

import image.beauty.com.imagebeauty.BeautyActivity;

import app.support.BitmapUtils;
import touch.TouchDispatcher;

public class RetouchFragment extends BaseDecorFragment  {
	public BeautyActivity activity;
	public Bitmap bitmap;
	public View view;

	public FrameLayout touchLayout;
	public SeekBar seekBar;

	@Override
	public void d0(Bundle savedInstanceState) {
		this.M = true;

		this.touchLayout = this.view.findViewById(R.id.retouch_seekbar_touch_layout);
		this.seekBar = this.view.findViewById(R.id.retouch_seekbar);
		// Touches on the wrapper layout go to a TouchDispatcher built with code 17 and this
		// fragment.
		this.touchLayout.setOnTouchListener(new TouchDispatcher(17, this));
		// Progress changes on the bar itself trigger nothing.
		this.seekBar.setOnSeekBarChangeListener(new NoOpSeekBarListener());
	}

	@Override
	public View h0(LayoutInflater inflater, ViewGroup container) {
		if (this.view == null) {
			// Passing container with false lets the layout root's parameters resolve against the
			// parent without attaching it there.
			this.view = inflater.inflate(R.layout.fragment_beauty_retouch, container, false);
		}
		return this.view;
	}

	@Override
	public void i0() {
		// Recycles the bitmap and requests garbage collection. activity and the views are kept.
		this.M = true;
		BitmapUtils.recycle(bitmap);
		System.gc();
	}

	@Override
	public void j0() {
		this.M = true;

		if (this.view != null) {
			this.view = null;
		}
		if (this.touchLayout != null) {
			this.touchLayout = null;
		}
		if (this.seekBar != null) {
			this.seekBar = null;
		}
	}
}
