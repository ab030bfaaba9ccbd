/*
 * Listens for the audio-becoming-noisy broadcast and passes the work to a handler, where run()
 * updates the controller's player only when the manager's b flag is set.
 */
package player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.bumptech.glide.manager.u_2;

public final class AudioNoisyReceiver extends BroadcastReceiver implements Runnable {
    public final Handler handler;
    public final StyleFragment controller;
    public final u_2 manager;

    public AudioNoisyReceiver(u_2 manager, Handler handler, StyleFragment styleFragment) {
        this.manager = manager;
        this.handler = handler;
        this.controller = styleFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            // Posting moves run() onto the handler's thread, so the work does not happen inside
            // onReceive.
            this.handler.post(this);
        }
    }

    @Override
    public void run() {
        if (this.manager.b) {
            this.controller.player.updatePlayWhenReady(-1, 3, false);
        }
    }
}
