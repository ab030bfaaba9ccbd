package com.base.common.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.camera.x.R;

/**
 * Sends the user to the app's store page: to rate it, or to update it when a newer version is
 * announced.
 */
public final class RateUtils {

    /** Opens the store page of packageName: the store app, or its web page without one. */
    public static void openAppStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(web);
        }
    }

    /** Asks to update to the version named title; Update opens this app's store page. */
    public static void showUpdateDialog(Context context, String title) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton(R.string.update_now, (dialog, which) -> openAppStore(context, context.getPackageName()))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
