/*
 * Receives the downloaded web image for BgWebDetailActivity as an image-loading target. getSize
 * asks for the original size straight away. onResourceReady stops the progress view, stores a
 * doubled copy in loadedBitmap, shows it and reveals the confirm and cancel buttons.
 */
package app.backdrop;

import android.graphics.Bitmap;
import android.view.View;

import app.request.SizeReadyCallback;
import app.target.BaseTarget;
import app.target.SizeCallback;
import app.util.Util;
import com.alriDex.BgWebDetailActivity;

public final class WebBgImageTarget extends BaseTarget {
    public final BgWebDetailActivity activity;

    public WebBgImageTarget(BgWebDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getSize(SizeCallback callback) {
        // Integer.MIN_VALUE requests the image at its original size
        if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            // The message spells out Integer.MIN_VALUE as -2147483648, the same value passed
            // below.
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648, either provide dimensions in the constructor or call override()");
        }
        ((SizeReadyCallback) callback).onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public void removeCallback(SizeCallback callback) {
    }

    @Override
    public void onResourceReady(Object bitmap) {
        // The doubled copy replaces loadedBitmap, so later
        // saves use it. For example, 640x480 becomes 1280x960.
        Bitmap b = (Bitmap) bitmap;
        BgWebDetailActivity act = this.activity;
        act.progressView.stop();
        act.progressView.setVisibility(View.GONE);
        act.loadedBitmap = b;
        // Show the downloaded image at twice its size
        act.loadedBitmap = Bitmap.createScaledBitmap(b, b.getWidth() * 2, act.loadedBitmap.getHeight() * 2, true);
        act.imageView.setImageBitmap(act.loadedBitmap);
        // Confirm and cancel are shown only once loadedBitmap has been set.
        act.confirmButton.setVisibility(View.VISIBLE);
        act.cancelButton.setVisibility(View.VISIBLE);
    }
}
