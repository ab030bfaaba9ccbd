package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;

/**
 * Glide's {@link RequestBuilder} under the short names the callers use; made by {@link l_2}.
 */
public class k_2<TranscodeType> extends RequestBuilder<TranscodeType> {

    protected k_2(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Loads into {@code view}.
     */
    public ViewTarget<ImageView, TranscodeType> G(ImageView view) {
        return into(view);
    }
}
