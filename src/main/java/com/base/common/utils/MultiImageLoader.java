package com.base.common.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads several images as bitmaps through Glide and hands them over together, in the order of
 * their addresses, on the main thread once every one has loaded. If one fails, nothing is handed
 * over.
 */
public final class MultiImageLoader {

    /** Receives the loaded bitmaps. */
    public interface MultiImageCallback {
        void onImagesLoaded(List bitmaps);
    }

    public static void load(Activity activity, List urls, MultiImageCallback callback) {
        final int count = urls.size();
        final Bitmap[] bitmaps = new Bitmap[count];
        final int[] pending = {count};
        final MultiImageCallback receiver = callback;
        for (int i = 0; i < count; i++) {
            final int index = i;
            Glide.with(activity).asBitmap().load(urls.get(i)).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    bitmaps[index] = resource;
                    pending[0]--;
                    if (pending[0] == 0) {
                        List list = new ArrayList();
                        for (Bitmap bitmap : bitmaps) {
                            list.add(bitmap);
                        }
                        receiver.onImagesLoaded(list);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }
    }

    public static void loadImages(Activity activity, List urls, MultiImageCallback callback) {
        load(activity, urls, callback);
    }
}
