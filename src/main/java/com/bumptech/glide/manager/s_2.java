package com.bumptech.glide.manager;

/**
 * Run on t_2.g when connectivity may have changed: checks again and tells the monitor's
 * listeners if the answer differs. kind tells which check the caller asks for.
 */
public final class s_2 implements Runnable {
    public final t_2 monitor;
    public final int kind;

    public s_2(t_2 monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void run() {
        boolean was = monitor.connected;
        monitor.connected = monitor.isConnected();
        if (was != monitor.connected) {
            monitor.notifyChange();
        }
    }
}
