/*
 * Sends local broadcasts through PathUtils.sendBroadcast when a view is clicked or the zoomable
 * image is tapped. Each call passes the adapter's context twice. The tap callbacks reuse onClick.
 */
package app.camera.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.util.PathUtils;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Type 0 only sends dismiss_share_anima; any other type sends it and then play_video. A single or
 * double tap on the picture counts as a click.
 */
public final class ShareClickListener implements View.OnClickListener,
        ImageViewTouch.OnImageViewTouchSingleTapListener, ImageViewTouch.OnImageViewTouchDoubleTapListener
{
    public final int type;
    public final ModeListAdapter host;
    
    public ShareClickListener(final ModeListAdapter host, int type) {
        this.type = type;
        this.host = host;
    }
    
    @Override
    public void onClick(final View view) {
        // Example: a listener built with type 0 sends one broadcast per click, while type 1 sends
        // two.
        switch (this.type) {
            case 0: {
                final ModeListAdapter host = this.host;
                final Context context = host.context;
                final Intent intent = new Intent("dismiss_share_anima");
                PathUtils.sendBroadcast(this.host.context, intent, context);
                break;
            }
            default: {
                final ModeListAdapter host2 = this.host;
                final Context context2 = host2.context;
                final Intent intent2 = new Intent("dismiss_share_anima");
                PathUtils.sendBroadcast(this.host.context, intent2, context2);
                // play_video is sent only after dismiss_share_anima, in this order.
                final Context context3 = this.host.context;
                final Intent intent3 = new Intent("play_video");
                PathUtils.sendBroadcast(this.host.context, intent3, context3);
                break;
            }
        }
    }

    @Override
    public void onSingleTapConfirmed() {
        // Passing null works because onClick never reads its view; any change that reads it must
        // handle null here.
        onClick(null);
    }

    @Override
    public void onDoubleTap() {
        onClick(null);
    }
}
