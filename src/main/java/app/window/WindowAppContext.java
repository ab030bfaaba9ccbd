/*
 * Context wrapper whose getApplicationContext returns a new WindowContextWrapper on every call,
 * routing window-service lookups through WindowManagerWrapper.
 */
package app.window;

import android.content.Context;
import android.content.ContextWrapper;

public final class WindowAppContext extends ContextWrapper
{
	public static final int DEFAULT_VALUE;
	public WindowAppContext(Context context)
	{
		super(context);
	}

	@Override
	public Context getApplicationContext() {
		return new WindowContextWrapper(this, getBaseContext().getApplicationContext());
	}

	static
	{
		DEFAULT_VALUE = 0;
	}
}
