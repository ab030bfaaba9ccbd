/*
 * View model owning an ObjectArray of keyed objects, which its override a() handles when called
 * and then resets to size zero.
 */
package app.viewmodel;

import androidx.lifecycle.k0_2;

import com.google.android.gms.internal.play_billing.s2;

import app.collections.ObjectArray;

public final class ClearableViewModel extends k0_2
{
	public final ObjectArray keyedObjects = new ObjectArray();

	@Override
	public final void a()
	{
		ObjectArray keyedObjects = this.keyedObjects;
		if(keyedObjects.size > 0)
		{
			s2.v(keyedObjects.values[0]);
			throw null;
		}

		Object[] array = keyedObjects.values;
		for(int i = 0, len = keyedObjects.size; i < len; ++i)
			array[i] = null;

		keyedObjects.size = 0;
	}
}
