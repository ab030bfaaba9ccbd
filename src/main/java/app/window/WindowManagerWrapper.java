/*
 * WindowManager that forwards each method it implements to the wrapped manager. addView is the
 * exception: a BadTokenException is swallowed without logging, and any other Throwable is logged
 * under "WindowManagerWrapper". Callers of addView therefore never see a failure and must not
 * assume the view was attached.
 */
package app.window;

import android.graphics.Region;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class WindowManagerWrapper implements WindowManager
{
	public final WindowAppContext owner;
	public final WindowManager windowManager;

	public WindowManagerWrapper(WindowAppContext owner, WindowManager windowManager)
	{
		this.owner = owner;
		this.windowManager = windowManager;
	}

	@Override
	public void addView(View view, ViewGroup.LayoutParams params)
	{
		// If the add fails, the view stays detached and execution continues normally after the
		// catch.
		try
		{
			windowManager.addView(view, params);
		}
		catch(WindowManager.BadTokenException e)
		{
			e.getMessage();
			int defaultValue = WindowAppContext.DEFAULT_VALUE;
		}
		catch(Throwable e)
		{
			Log.e("WindowManagerWrapper", "[addView]", e);
		}
	}

	@Override
	public Display getDefaultDisplay() {
		return windowManager.getDefaultDisplay();
	}

	/**
	 * Unlike addView, this and the remaining methods pass exceptions straight through to the
	 * caller.
	 */
	@Override
	public void removeView(View view)
	{
		windowManager.removeView(view);
	}

	@Override
	public void removeViewImmediate(View view)
	{
		windowManager.removeViewImmediate(view);
	}

	@Override
	public void updateViewLayout(View view, ViewGroup.LayoutParams params)
	{
		windowManager.updateViewLayout(view, params);
	}

	@Override
	public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId)
	{
		windowManager.requestAppKeyboardShortcuts(receiver, deviceId);
	}

	@Override
	public Region getCurrentImeTouchRegion()
	{
		return windowManager.getCurrentImeTouchRegion();
	}
}
