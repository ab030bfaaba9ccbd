package player;

import android.graphics.SurfaceTexture;
import android.media.PlaybackParams;
import android.view.Surface;
import android.view.TextureView;

/**
 * Stand-in for the device's video player (a host): plays one file through the platform
 * {@link android.media.MediaPlayer}. B, d and A are the player's short names for setting the
 * speed, seeking and play-when-ready.
 */
public class MediaPlayer {
    /**
     * Frame length assumed when stepping by frames (30 frames a second).
     */
    private static final long FRAME_MS = 33L;

    private final android.media.MediaPlayer player = new android.media.MediaPlayer();
    /**
     * Index of the frame at the position of the last {@link #syncFrame()}.
     */
    public int frameIndex;

    /**
     * Told when playback starts (state 3) and when it reaches the end (state 4).
     */
    public final java.util.List<EventListener> listeners = new java.util.ArrayList<>();

    /**
     * Analytics of the playback: none in this stand-in.
     */
    public analytics.EventCollector analytics;

    public MediaPlayer(String path) throws java.io.IOException {
        player.setDataSource(path);
        player.prepare();
        player.setOnCompletionListener(mp -> notifyState(4, false));
    }

    private void notifyState(int state, boolean playWhenReady) {
        for (EventListener listener : new java.util.ArrayList<>(listeners)) {
            listener.z(state, playWhenReady);
        }
    }

    /**
     * Shows the video in {@code view} once its surface exists.
     */
    public void setVideoTextureView(TextureView view) {
        if (view.getSurfaceTexture() != null) {
            player.setSurface(new Surface(view.getSurfaceTexture()));
        }
        view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                player.setSurface(new Surface(texture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    public void setOnCompletionListener(android.media.MediaPlayer.OnCompletionListener listener) {
        player.setOnCompletionListener(mp -> {
            listener.onCompletion(mp);
            notifyState(4, false);
        });
    }

    public void setPlaying(boolean playing) {
        if (playing) {
            player.start();
            notifyState(3, true);
        } else if (player.isPlaying()) {
            player.pause();
        }
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void seekTo(long positionMs) {
        player.seekTo((int) positionMs);
    }

    /**
     * Sets {@link #frameIndex} to the frame at the current position.
     */
    public void syncFrame() {
        frameIndex = (int) (getCurrentPosition() / FRAME_MS);
    }

    /**
     * The position in ms of frame {@code index}.
     */
    public long frameAt(int index) {
        return index * FRAME_MS;
    }

    /**
     * Sets the playback speed.
     */
    public void B(PlaybackParameters parameters) {
        player.setPlaybackParams(new PlaybackParams().setSpeed(parameters.speed));
    }

    /**
     * Seeks to {@code positionMs}.
     */
    public void d(long positionMs) {
        seekTo(positionMs);
    }

    /**
     * Plays when {@code playWhenReady} is true, else pauses.
     */
    public void A(boolean playWhenReady) {
        setPlaying(playWhenReady);
    }

    public void release() {
        player.release();
    }

    /**
     * The timeline of periods: this stand-in plays a single file and keeps none.
     */
    public Object getTimeline() {
        return null;
    }
}
