package app.camera.ui;

import android.content.Context;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import b8.f0_2;
import b8.g0_2;

import com.base.common.utils.LivePhotoUtils;

import files.FileUtils2;

import java.io.File;
import java.util.ArrayList;

import o8.t_2;

import player.a0_2;
import player.o_2;
import player.p_2;
import player.y0_2;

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
            final p_2 activeTask = (p_2)host.activeTask;
            // A player left by an earlier long press gets w() and is cleared, so the adapter holds
            // only one at a time.
            if (activeTask != null) {
                ((a0_2)activeTask).w();
                host.activeTask = null;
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
            final ModeListAdapter host2 = this.host;
            host2.activeTask = new o_2(host2.context).a();
            final y0_2 mediaItem = y0_2.a(Uri.parse(string));
            final ModeListAdapter host3 = this.host;
            final Context context = host3.context;
            final f0_2 mediaSourceFactory = new f0_2(new t_2(context, p8.a0_2.v(context, context.getPackageName())));
            final g0_2 mediaSource = mediaSourceFactory.a(mediaItem);
            ((a0_2)this.host.activeTask).v(mediaSource);
            ((a0_2)this.host.activeTask).E(holder.videoView);
            ((i7.d_2)this.host.activeTask).d(0L);
            ((a0_2)this.host.activeTask).A(true);
            final ModeListAdapter host4 = this.host;
            // Type 0 makes the listener switch between image and video in this holder as the
            // player state changes.
            final PlayerEventListener playerEventListener = new PlayerEventListener(0, this);
            final a0_2 mediaPlayer = (a0_2)host4.activeTask;
            mediaPlayer.l.a(playerEventListener);
            // true consumes the long press, so no click follows it.
            return true;
        }
        return false;
    }
}
