package com.google.android.gms.internal.mlkit_vision_mediapipe;

/**
 * Stand-in for an ML Kit mediapipe internal type (on-device ML is a host); only named by
 * app.ui.SpecialEffectsUtils.checkNullCast.
 */
public class o3_2 {
}
