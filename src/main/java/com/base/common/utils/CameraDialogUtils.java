package com.base.common.utils;

import android.content.Context;

import app.core.RateStarDialogHelper;

/**
 * The rate dialog, and the tap counters that decide when the feature entries show it again.
 */
public class CameraDialogUtils extends RateStarDialogHelper {
    /** Taps counted by the filter shop, the camera's filter list and the home menu. */
    public static int clickCount;
    public static int rateClickCount;
    public static int rateDialogCount;

    public static void showRateDialog(Context context) {
        showRateStarDialog(context);
    }
}
