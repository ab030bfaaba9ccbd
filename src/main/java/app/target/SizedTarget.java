/*
 * Target of fixed size: both dimensions are Integer.MIN_VALUE, checked once by
 * Util.isValidDimensions in the constructor, which throws IllegalArgumentException if rejected.
 * getSize answers synchronously, so no callback is ever queued and removeCallback has nothing to
 * undo. Subclasses must supply onResourceReady and onLoadCleared and may override only
 * onLoadFailed.
 */
package app.target;

import android.graphics.drawable.Drawable;

import app.util.Util;

import com.bumptech.glide.request.Request;
import app.request.SizeReadyCallback;

public abstract class SizedTarget implements Target
{
	public Request request;
	public final int overrideWidth;
	public final int overrideHeight;

	public SizedTarget()
	{
		if(!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE))
			throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL," +
					                                   " but given width: " + Integer.MIN_VALUE +
					                                   " and height: " + Integer.MIN_VALUE);

		overrideWidth = Integer.MIN_VALUE;
		overrideHeight = Integer.MIN_VALUE;
	}

	/**
	 * The callback is cast to SizeReadyCallback, so any other SizeCallback fails with
	 * ClassCastException here.
	 */
	@Override
	public final void getSize(SizeCallback callback)
	{
		((SizeReadyCallback)callback).onSizeReady(overrideWidth, overrideHeight);
	}

	@Override
	public final void removeCallback(SizeCallback callback) {}
	@Override
	public final Request getRequest() {
		return request;
	}

	@Override
	public final void setRequest(Request request) {
		this.request = request;
	}

	@Override
	public final void k() {}

	@Override
	public final void onLoadStarted(Drawable placeholder) {}
	@Override
	public final void j() {}
	@Override
	public final void d() {}
	@Override
	public void onLoadFailed(Drawable errorDrawable) {}
}
