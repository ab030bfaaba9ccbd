/*
 * Application-context wrapper that intercepts window-service lookups and hands back a
 * WindowManagerWrapper bound to the owning WindowAppContext.
 */
package app.window;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

public final class WindowContextWrapper extends ContextWrapper
{
	public final WindowAppContext owner;

	public WindowContextWrapper(WindowAppContext owner, Context context)
	{
		super(context);
		this.owner = owner;
	}

	@Override
	public Object getSystemService(String name)
	{
		// Only the "window" name is intercepted; every other service comes from the wrapped
		// context unchanged.
		if("window".equals(name))
		{
			WindowManager windowManager = (WindowManager)getBaseContext().getSystemService(name);
			return new WindowManagerWrapper(owner, windowManager);
		}
		return super.getSystemService(name);
	}
}
