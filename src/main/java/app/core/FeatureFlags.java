package app.core;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Build and device switches read by the camera screen. This build is the Camera X edition
 * (package com.camera.x), which has the full camera feature set; Prime is never assumed here.
 */
public final class FeatureFlags {
    /** True for the Camera X edition of the app. */
    private static final boolean CAMERA_X_EDITION = true;

    public static boolean isCameraXEdition() {
        return CAMERA_X_EDITION;
    }

    /** The edition's extended camera features (pro controls, camera2 settings, slide panels). */
    public static boolean isEnabled() {
        return CAMERA_X_EDITION;
    }

    public static boolean isCamera2() {
        return CAMERA_X_EDITION;
    }

    public static boolean isProModeAvailable() {
        return CAMERA_X_EDITION;
    }

    public static boolean shouldHidePausePreview() {
        return CAMERA_X_EDITION;
    }

    /** Prime is a purchase; it is never granted by a flag. */
    public static boolean isPrime() {
        return false;
    }

    /** True on a device whose smallest width is at least 600dp. */
    public static boolean isTabletLayout() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** True when the current locale lays out right to left. */
    public static boolean isMirroredLayout() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
