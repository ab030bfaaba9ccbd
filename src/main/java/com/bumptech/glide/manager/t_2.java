package com.bumptech.glide.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Whether the device is online (connected), checked again on the executor g each time the
 * connectivity broadcast arrives; listeners are told on the main thread when it changes.
 */
public final class t_2 {
    public static final Executor g = Executors.newSingleThreadExecutor();
    public final Context context;
    public final ArrayList<Runnable> listeners = new ArrayList<>();
    public volatile boolean connected;

    public t_2(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Whether the device has a connected network now.
     */
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (RuntimeException e) {
            // Without the network-state permission the device is taken as online.
            return true;
        }
    }

    /**
     * Tells the listeners on the main thread.
     */
    public void notifyChange() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Runnable listener : new ArrayList<>(listeners)) {
                    listener.run();
                }
            }
        });
    }
}
