package com.ss.camera;

import android.content.IntentFilter;
import android.os.Bundle;

import app.broadcast.BroadcastUtils;
import app.base.ActivityRef;
import app.camera.listeners2.PrimeFunctionClickListener;
import app.photo.ActionReceiver;

import com.camera.x.R;

/**
 * Lists the Prime functions; each button is handled by {@link PrimeFunctionClickListener} with its
 * action type (0 close, 1 square, 2 collage, 3 blur, 4 colour splash, 5 PIP, 6 filters, 7 Prime).
 * The type 18 {@link ActionReceiver} closes the screen when a store item is applied.
 */
public class ShowPrimeFunctionActivity extends ActivityRef {
    public ActionReceiver storeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_prime_function);
        int[] ids = {R.id.prime_function_close, R.id.prime_instagram_layout, R.id.prime_collage_layout, R.id.prime_blur_layout,
                R.id.prime_splash_layout, R.id.prime_pip_layout, R.id.prime_filter_layout, R.id.go_prime};
        for (int i = 0; i < ids.length; i++) {
            findViewById(ids[i]).setOnClickListener(new PrimeFunctionClickListener(this, i));
        }
        storeReceiver = new ActionReceiver(18, this);
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"apply_store_emoji", "apply_store_face", "apply_store_glass", "apply_store_love",
                "apply_store_flicker", "apply_store_star", "apply_download_filter"}) {
            filter.addAction(action);
        }
        BroadcastUtils.registerReceiver(this, storeReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(storeReceiver);
    }
}
