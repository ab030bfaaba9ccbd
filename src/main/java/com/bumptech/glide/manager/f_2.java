package com.bumptech.glide.manager;

import android.app.Activity;

/**
 * Waits for the first frame of an activity.
 */
public interface f_2 {

    void a(Activity activity);
}
