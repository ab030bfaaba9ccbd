/*
 * Keeps at most one waiting dialog at a time in a static field. show first closes any earlier one,
 * builds a new dialog in code with a 48 dp spinner above the text, shows it, starts the spinner
 * and sets isShowing. dismiss closes the stored dialog when isShowing is set and then drops the
 * reference.
 */
package com.base.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.progress.loading.rotate.RotateLoading;

import dialog.LoadingDismissListener;

/**
 * One shared waiting dialog: a turning spinner above a short text ("Saving...", "Deleting...").
 * isShowing is true from show until the dialog is dismissed.
 */
public final class ProgressLoadingDialogUtils {
    public static boolean isShowing;
    private static Dialog dialog;

    public static void show(Context context, String text) {
        // Closing the previous dialog first means a second show replaces the first one instead of
        // stacking over it.
        dismiss();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        RotateLoading rotateLoading = new RotateLoading(context);
        // Converts 48 dp to pixels: at density 2.0 this gives a 96 by 96 px spinner.
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        content.addView(rotateLoading, new ViewGroup.LayoutParams(size, size));
        TextView label = new TextView(context);
        label.setText(text);
        content.addView(label);
        dialog = new Dialog(context);
        dialog.setContentView(content);
        // Back press and outside touches can't close it, so it stays up until dismiss or other
        // code closes it.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new LoadingDismissListener(rotateLoading));
        dialog.show();
        rotateLoading.start();
        isShowing = true;
    }

    public static void dismiss() {
        // The reference is cleared below whether or not the dialog was closed here.
        if (dialog != null && isShowing) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
