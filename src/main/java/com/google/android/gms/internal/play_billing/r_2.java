package com.google.android.gms.internal.play_billing;

/**
 * The billing library's shared empty state (a marker; it holds nothing).
 */
public final class r_2 {
}
