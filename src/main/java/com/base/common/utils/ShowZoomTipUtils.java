/*
 * Decides whether the zoom tip is due and builds its dialog in code. The dialog holds the tip
 * text, a check box and an OK button. show reads the default SharedPreferences, and the OK
 * button's listener gets the check box, those preferences and the dialog.
 */
package com.base.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.camera.x.R;

import dialog.ZoomTipClickListener;

/**
 * Shows the "pinch to zoom" tip when a manual beauty tool opens, until the user ticks "don't ask
 * again" (stored as show_zoom_tip = 1 by ZoomTipClickListener).
 */
public final class ShowZoomTipUtils {
    private ShowZoomTipUtils() {
    }

    public static void show(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // With the default of 0 the tip shows on every call until the value is 1. A finishing
        // activity is skipped so no dialog is opened on a window that is going away.
        if (prefs.getInt("show_zoom_tip", 0) == 1 || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView tip = new TextView(activity);
        tip.setText(R.string.zoom_tip);
        content.addView(tip);
        CheckBox checkBox = new CheckBox(activity);
        checkBox.setText(R.string.dont_ask_again);
        content.addView(checkBox);
        Button ok = new Button(activity);
        ok.setText(R.string.ok);
        // The dialog is created before its content, so the listener can be handed the same
        // instance that is shown below.
        ok.setOnClickListener(new ZoomTipClickListener(checkBox, prefs, dialog));
        content.addView(ok);
        dialog.setContentView(content);
        dialog.show();
    }
}
