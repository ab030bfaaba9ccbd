/*
 * Declares state only, with no behaviour: subclasses fill these fields, and EditImageActivity
 * points several of them at the same views as its own fields in initViews.
 */
package com.brinelin.imageeditlibrary;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinelin.imageeditlibrary.editimage.view.CustomViewPager;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Base of the image editor screens: the main bitmap and the views that the filter panels use.
 */
public class BaseCommonActivity extends AppCompatActivity {
    /**
     * Replaced through EditImageActivity.changeMainBitmap whenever a loaded or returned picture is
     * shown.
     */
    public Bitmap mainBitmap;
    public ImageViewTouch mainImageView;
    public ImageViewTouch compareImageView;
    public ImageView compareButton;
    public View compareHint;
    public ImageView tipView;
    public int editMode;
    public CustomViewPager bottomPager;
    public View topBar;
    public TextView titleText;
    public FrameLayout workLayout;
    public LinearLayout strengthLayout;
    public FrameLayout strengthContainer;
    public SeekBar strengthSeekBar;
    public TextView strengthText;
}
