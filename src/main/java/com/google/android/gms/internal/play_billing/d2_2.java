package com.google.android.gms.internal.play_billing;

/**
 * Builder of a billing log message: k is the message being built, c() readies it for a change and
 * a() returns it.
 */
public class d2_2 {
    public Object k;

    public d2_2(Object message) {
        this.k = message;
    }

    public void c() {
    }

    public Object a() {
        return k;
    }
}
