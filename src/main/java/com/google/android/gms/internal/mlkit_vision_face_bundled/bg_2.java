package com.google.android.gms.internal.mlkit_vision_face_bundled;

/**
 * Work handed to another thread with the objects it needs. Kind 0 writes a face detection event
 * (n the logger, l the event, m its type, o the library version): this build has no event log
 * transport, so nothing is sent.
 */
public final class bg_2 implements Runnable {
    public final Object n;
    public final Object l;
    public final Object m;
    public final Object o;
    public final int kind;

    public bg_2(Object n, Object l, Object m, Object o, int kind) {
        this.n = n;
        this.l = l;
        this.m = m;
        this.o = o;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
