/*
 * Switches a media item between its still image and its video as the player reports numbered
 * states. Only states 1, 3 and 4 change anything, and both branches act alike. They differ only in
 * how the MediaViewHolder is found from the target.
 */
package app.camera.ui;

import android.view.View;

import app.camera.listeners.ItemClickListener;

import player.EventListener;

/**
 * Player event callback: z is told each playback state. type decides how target is cast: 0 for
 * LivePhotoLongClickListener, any other value for ItemClickListener.
 */
public final class PlayerEventListener implements EventListener
{
    public final int type;
    public final Object target;
    
    public PlayerEventListener(int type, Object o) {
        this.type = type;
        this.target = o;
    }
    
    // Shows the video view while playback is ready and the image otherwise
    @Override
    public final void z(int n, boolean b) {
        // An unknown type falls to default, so any value but 0 needs an ItemClickListener target
        // or the cast throws ClassCastException.
        switch (type) {
            default: {
                final ItemClickListener itemClickListener = (ItemClickListener)target;
                // States 1 and 4 both bring back the image; GONE also drops the texture view from
                // layout.
                if (n == 1) {
                    ((MediaViewHolder)itemClickListener.data).imageView.setVisibility(View.VISIBLE);
                    ((MediaViewHolder)itemClickListener.data).videoView.setVisibility(View.GONE);
                    return;
                }
                // Only state 3 gets past this test to show the video; any other state, such as 2,
                // returns with both views as they were.
                if (n != 3) {
                    if (n == 4) {
                        ((MediaViewHolder)itemClickListener.data).imageView.setVisibility(View.VISIBLE);
                        ((MediaViewHolder)itemClickListener.data).videoView.setVisibility(View.GONE);
                    }
                    return;
                }
                ((MediaViewHolder)itemClickListener.data).imageView.setVisibility(View.GONE);
                ((MediaViewHolder)itemClickListener.data).videoView.setVisibility(View.VISIBLE);
                return;
            }
            // The holder here is the one captured when the long press made the player.
            case 0: {
                final LivePhotoLongClickListener livePhotoLongClickListener = (LivePhotoLongClickListener)target;
                if (n == 1) {
                    livePhotoLongClickListener.holder.imageView.setVisibility(View.VISIBLE);
                    livePhotoLongClickListener.holder.videoView.setVisibility(View.GONE);
                    return;
                }
                if (n != 3) {
                    if (n == 4) {
                        livePhotoLongClickListener.holder.imageView.setVisibility(View.VISIBLE);
                        livePhotoLongClickListener.holder.videoView.setVisibility(View.GONE);
                    }
                    return;
                }
                // The boolean b is never read; the state number alone decides which view shows.
                livePhotoLongClickListener.holder.imageView.setVisibility(View.GONE);
                livePhotoLongClickListener.holder.videoView.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
