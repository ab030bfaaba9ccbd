/*
 * Runs a full-screen pager over the picker's images. It reads the image list, current pick, count
 * limit and single-pick flag from the intent. Each page change refreshes the pick mark and the
 * count shown on the confirm text. The back, confirm and pick controls share PreviewClickListener,
 * told apart by index. Every call to finish() sends the current pick back with the confirm flag,
 * whichever control triggers it.
 */
package com.lanbetec.imageselector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.photo.DispatchHelper;
import app.picker.adapter.PickerAdapter;

import com.camera.x.R;

import gallery.ImageItem;

import imageui.PreviewClickListener;

import java.util.ArrayList;

/**
 * Pages through images full screen and lets the user pick or unpick each one. The images come
 * in the "images" extra, the current pick in "selected"; the pick goes back in "selected" with
 * "is_confirm" telling whether the user confirmed it.
 */
public class PreviewActivity extends AppCompatActivity {
    public View contentView;
    public ViewPager viewPager;
    public View previewLayout;
    public View topBar;
    public View bottomBar;
    public TextView selectText;
    public TextView confirmText;
    public ArrayList images;
    public ArrayList selectedImages;
    public boolean singleSelect;
    public int maxCount;
    public boolean barsVisible = true;
    public boolean selectionConfirmed;
    public boolean animating;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_preview);
        Intent intent = getIntent();
        images = intent.getParcelableArrayListExtra("images");
        selectedImages = intent.getParcelableArrayListExtra("selected");
        // Missing extras become empty lists, so contains(), size() and get() below never see null.
        if (images == null) {
            images = new ArrayList();
        }
        if (selectedImages == null) {
            selectedImages = new ArrayList();
        }
        maxCount = intent.getIntExtra("max_select_count", 0);
        singleSelect = intent.getBooleanExtra("is_single", false);
        contentView = findViewById(R.id.preview);
        previewLayout = findViewById(R.id.preview_layout);
        topBar = findViewById(R.id.top_bar);
        bottomBar = findViewById(R.id.bottom_bar);
        selectText = findViewById(R.id.tv_select);
        confirmText = findViewById(R.id.text_confirm);
        viewPager = findViewById(R.id.vp_image);
        PickerAdapter adapter = new PickerAdapter(this, images);
        adapter.helper = new DispatchHelper(0, this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page change refreshes the mark for the image now shown.
                updateSelectState((ImageItem) images.get(position));
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new PreviewClickListener(this, 0));
        confirmText.setOnClickListener(new PreviewClickListener(this, 1));
        selectText.setOnClickListener(new PreviewClickListener(this, 2));
        int position = intent.getIntExtra("position", 0);
        // An out-of-range start position leaves the pager on its first page and skips the initial
        // state update.
        if (position < images.size()) {
            viewPager.setCurrentItem(position);
            updateSelectState((ImageItem) images.get(position));
        }
    }

    /**
     * Shows whether the image is picked and how many are picked.
     */
    public void updateSelectState(ImageItem image) {
        // Matching goes through ImageItem's equals, since List.contains is used.
        selectText.setCompoundDrawablesWithIntrinsicBounds(selectedImages.contains(image) ? R.drawable.icon_image_select : R.drawable.icon_image_un_select, 0, 0, 0);
        // With two images picked, the text reads the done label followed by "(2)".
        confirmText.setText(getString(R.string.gallery_done) + "(" + selectedImages.size() + ")");
    }

    /**
     * Shows or hides the status bar together with the bars.
     */
    public void toggleBars(boolean show) {
        // Only the window's fullscreen flag changes here; the bar views themselves are not
        // touched.
        if (show) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
        // While the bars are hidden, fullscreen is applied again on each call.
        if (!barsVisible) {
            toggleBars(false);
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // RESULT_OK is set on every exit, so the caller tells a confirmed pick from a cancelled
        // one by "is_confirm".
        intent.putParcelableArrayListExtra("selected", selectedImages);
        intent.putExtra("is_confirm", selectionConfirmed);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
