/*
 * Pre-draw listener with two owners, chosen by constructor. Type 0 holds a ViewTargetSizer weakly
 * and measures its view on each pre-draw. Once both dimensions are usable, it reports them to
 * every pending callback, unregisters itself and empties the list. Type 1 forwards each pre-draw
 * to the CoordinatorLayout's p(0).
 */
package app.target;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import app.request.SizeReadyCallback;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
	public final Object owner;
	public final int type; //0;1

	public PreDrawListener(ViewTargetSizer owner)
	{
		type = 0;
		// A weak reference keeps this listener, registered on the view tree, from holding the
		// sizer alive.
		this.owner = new WeakReference<>(owner);
	}

	public PreDrawListener(CoordinatorLayout owner)
	{
		type = 1;
		this.owner = owner;
	}

	@Override
	public boolean onPreDraw()
	{
		switch(type)
		{
			case 0:
				if(Log.isLoggable("ViewTarget", 2))
					Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);

				ViewTargetSizer sizer = ((WeakReference<ViewTargetSizer>)owner).get();
				if(sizer != null)
				{
					ArrayList callbackList = sizer.callbacks;
					if(!callbackList.isEmpty())
					{
						View view = sizer.view;
						int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
						ViewGroup.LayoutParams params = view.getLayoutParams();
						int layoutWidth = params != null ? params.width : 0;
						int targetWidth = sizer.getTargetDimension(view.getWidth(), layoutWidth, horizontalPadding);

						int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
						params = view.getLayoutParams();
						int layoutHeight = params != null ? params.height : 0;
						int targetHeight = sizer.getTargetDimension(view.getHeight(), layoutHeight, verticalPadding);

						// A dimension is usable when positive or Integer.MIN_VALUE. A 0 from
						// getTargetDimension means the size is not known yet, so nothing happens
						// until the next pre-draw.
						if((targetWidth > 0 || targetWidth == Integer.MIN_VALUE) && (targetHeight > 0 || targetHeight == Integer.MIN_VALUE))
						{
							// Looping over a copy keeps the iteration valid even if a callback
							// modifies the sizer's list.
							ArrayList copyList = new ArrayList(callbackList);
							for(Iterator i = copyList.iterator(); i.hasNext();)
							{
								SizeCallback callback = (SizeCallback)i.next();
								((SizeReadyCallback)callback).onSizeReady(targetWidth, targetHeight);
							}

							// Removal is attempted only on a live observer. The field and list are
							// then cleared so each callback hears the size once.
							ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
							if(viewTreeObserver.isAlive())
								viewTreeObserver.removeOnPreDrawListener(sizer.preDrawListener);

							sizer.preDrawListener = null;
							callbackList.clear();
						}
					}
				}
				// Returning true in both branches lets the pending draw proceed.
				return true;

			default:
				((CoordinatorLayout)owner).p(0);
				return true;
		}
	}
}
