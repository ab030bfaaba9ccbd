/*
 * Measures a view for an image load, holding the pending size callbacks and the pre-draw listener
 * that PreDrawListener uses and clears once a size is found.
 */
package app.target;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.util.Preconditions;

import java.util.ArrayList;

public final class ViewTargetSizer
{
	public PreDrawListener preDrawListener;
	public final View view;
	public final ArrayList callbacks = new ArrayList();
	/**
	 * Static, so the largest screen dimension is read from the default display once and shared by
	 * every instance.
	 */
	public static Integer screenSize;

	public ViewTargetSizer(View view) {
		this.view = view;
	}

	/**
	 * Tries the layout parameter minus padding, then the measured size minus padding. For example,
	 * width param 300 with padding 20 gives 280. With WRAP_CONTENT, -2 minus 20 is negative and a
	 * measured 0 gives -20, so if no layout is pending the cached screen size is returned.
	 * Otherwise 0 signals "not known yet".
	 */
	public int getTargetDimension(int viewSize, int param2, int padding)
	{
		int adjustedParam2Padding = param2 - padding;
		if (adjustedParam2Padding > 0)
			return adjustedParam2Padding;

		int adjustedViewSizePadding = viewSize - padding;
		if (adjustedViewSizePadding > 0)
			return adjustedViewSizePadding;

		View v = this.view;
		if (!v.isLayoutRequested() && param2 == ViewGroup.LayoutParams.WRAP_CONTENT)
		{
			Log.isLoggable("ViewTarget", 4);

			Context context = v.getContext();
			if (screenSize == null) {
				WindowManager windowManager = (WindowManager)context.getSystemService("window");
				Preconditions.checkNotNull("Argument must not be null", windowManager);
				Display display = windowManager.getDefaultDisplay();
				Point point = new Point();
				display.getSize(point);
				screenSize = Math.max(point.x, point.y);
			}
			return screenSize;
		}
		return 0;
	}
}
