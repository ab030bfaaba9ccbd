/*
 * Shows a window shrunk to a single pixel in the top-left corner, and closes it when a matching
 * broadcast arrives. onCreate resizes the window first and then registers the receiver. onDestroy
 * unregisters that same receiver before calling super, so the one registration made in onCreate is
 * undone once.
 */
package com.ss.camera.live;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.broadcast.BroadcastUtils;
import app.photo.ActionReceiver;

/**
 * A one-pixel window that keeps the app in the foreground while the screen is off; the
 * "finish_onepixel_activity" broadcast closes it.
 */
public class OpActivity extends AppCompatActivity {
    /**
     * Held so onDestroy can unregister the same instance that onCreate registered.
     */
    public ActionReceiver finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // With START|TOP gravity, the x and y below count from the top-left corner, so 0,0 puts
        // the window in that corner.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        // Width and height of 1 in the layout params give a 1×1 pixel window.
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        finishReceiver = new ActionReceiver(4, this);
        // Listens for the single action that closes this window.
        BroadcastUtils.registerReceiver(this, finishReceiver, new IntentFilter("finish_onepixel_activity"));
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, while the activity is still fully set up.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
