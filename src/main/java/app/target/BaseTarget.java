/*
 * Base Target that keeps its request in a field and gives empty bodies to the load callbacks and
 * the other overridden methods. Subclasses override only what they need, except k, which is final.
 */
package app.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;

public abstract class BaseTarget implements Target
{
	public Request request;

	@Override
	public Request getRequest() {
		return request;
	}

	@Override
	public void setRequest(Request request) {
		this.request = request;
	}

	@Override
	public final void k() {}

	@Override
	public void onLoadStarted(Drawable placeholder) {}

	@Override
	public void onLoadFailed(Drawable errorDrawable) {}

	@Override
	public void onLoadCleared(Drawable placeholder) {}
	@Override
	public void j() {}
	@Override
	public void d() {}
}
