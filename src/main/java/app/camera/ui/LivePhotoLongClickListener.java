package app.camera.ui;

import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import com.base.common.utils.LivePhotoUtils;

import files.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import player.MediaPlayer;


/**
 * Long-press handler for one adapter position; it plays that item's motion video in the holder's
 * video view.
 */
public final class LivePhotoLongClickListener implements View.OnLongClickListener
{
    public final ModeListAdapter host;
    public final MediaViewHolder holder;
    public final int position;
    
    public LivePhotoLongClickListener(final ModeListAdapter host, final MediaViewHolder holder, final int position) {
        this.host = host;
        this.holder = holder;
        this.position = position;
    }
    
    // Extracts the motion video of a live photo and plays it over the image
    @Override
    public boolean onLongClick(final View view) {
        final MediaViewHolder holder = this.holder;
        // Acts only while the container is visible; otherwise it returns false, so the long press
        // is not consumed.
        if (holder.container.getVisibility() == View.VISIBLE) {
            final ModeListAdapter host = this.host;
            final MediaPlayer activeTask = (MediaPlayer)host.extra;
            // A player left by an earlier long press is released and cleared, so the adapter holds
            // only one at a time.
            if (activeTask != null) {
                activeTask.release();
                host.extra = null;
            }
            final String imagePath = (String)((ArrayList)host.data).get(this.position);
            final StringBuilder sb = new StringBuilder();
            // Every item uses this same motion_photo.mp4 path in the app's external files
            // directory.
            sb.append(this.host.context.getExternalFilesDir((String)null).getAbsolutePath());
            sb.append(File.separator);
            sb.append("motion_photo.mp4");
            final String string = sb.toString();
            if (!FileUtils2.exists(string)) {
                FileUtils2.create(string);
            }
            LivePhotoUtils.extractVideo(imagePath, string);
            // The video view is sized to the image's displayed bitmap rectangle. Sizes are
            // truncated to int, so 1079.6 becomes 1079.
            final RectF bitmapRect = holder.imageView.getBitmapRect();
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)holder.videoView.getLayoutParams();
            layoutParams.width = (int)bitmapRect.width();
            layoutParams.height = (int)bitmapRect.height();
            holder.videoView.setLayoutParams(layoutParams);
            final MediaPlayer mediaPlayer;
            try {
                mediaPlayer = new MediaPlayer(string);
            } catch (IOException e) {
                return true;
            }
            this.host.extra = mediaPlayer;
            mediaPlayer.setVideoTextureView(holder.videoView);
            mediaPlayer.d(0L);
            // Type 0 makes the listener switch between image and video in this holder as the
            // player state changes; it is added before playback starts so it hears the start.
            mediaPlayer.listeners.add(new PlayerEventListener(0, this));
            mediaPlayer.A(true);
            // true consumes the long press, so no click follows it.
            return true;
        }
        return false;
    }
}
