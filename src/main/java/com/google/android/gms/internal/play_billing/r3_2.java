package com.google.android.gms.internal.play_billing;

/**
 * Broadcast action of a logged billing call.
 */
public enum r3_2 {
    BROADCAST_ACTION_UNSPECIFIED
}
