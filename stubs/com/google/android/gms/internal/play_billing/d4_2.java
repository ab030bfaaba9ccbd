package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for a Play Billing library internal holder (the store is a host): b() gives the value
 * it holds.
 */
public final class d4_2 {
    public final Object value;

    public d4_2(Object value) {
        this.value = value;
    }

    public Object b() {
        return value;
    }
}
