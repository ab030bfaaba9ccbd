/*
 * Contract for image-load targets: start, ready, failure and clear notifications, a stored
 * request, and a size query answered through a callback that can be withdrawn.
 */
package app.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.h_2;

import com.bumptech.glide.request.Request;

public interface Target extends h_2
{
	void onLoadStarted(Drawable placeholder);
	void onResourceReady(Object resource);
	void onLoadFailed(Drawable errorDrawable);
	void onLoadCleared(Drawable placeholder);

	void setRequest(Request request);
	Request getRequest();

	void getSize(SizeCallback callback);
	void removeCallback(SizeCallback callback);
}
