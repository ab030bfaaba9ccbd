/*
 * Shows the seven swap-face styles as a two-column grid of cover images, with a back button and
 * the same back-key exit animation as the other screens. The covers are in the same style order as
 * the position checks in AISwapFaceActivity.onCreate, and each cover is the first sample image of
 * that style. ThumbnailAdapter is given this activity, whose coverUrls and requestOptions fields
 * are public.
 */
package com.ss.camera.ai;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.decor.SpacingItemDecoration;

import app.core.DensityUtils;

import app.splash.ClickHandler;

import video.ThumbnailAdapter;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

public class AISwapFaceListActivity extends AppCompatActivity {
    public FrameLayout backButton;

    public RecyclerView swapFaceList;

    public final RequestOptions requestOptions = new RequestOptions();

    public final String[] coverUrls = {"https://cdn.imagehost.example/ai/cam_x/ic_face_blackwhite_2.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_relax_2.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_sunset_2.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_flower_2.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_id_2.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_profession_2.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_snow_2.jpg"};

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_swapface_list);
        this.backButton = findViewById(R.id.btn_back);
        this.swapFaceList = findViewById(R.id.swapface_list);
        // Nothing is cached in memory or on disk. Each cover is requested at 350 by 350 pixels,
        // with the smaller placeholder shown while it loads.
        this.requestOptions.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().dontAnimate().placeholder(R.drawable.ai_item_placeholder_image_20).override(350, 350);
        this.swapFaceList.setLayoutManager(new GridLayoutManager(this, 2));
        // The spacing decoration is told there are two columns, matching the grid's span count,
        // with 15 dp gaps.
        this.swapFaceList.addItemDecoration(new SpacingItemDecoration(2, DensityUtils.dp2px(15.0F), 0));
        ThumbnailAdapter adapter = new ThumbnailAdapter(this, this);
        this.swapFaceList.setAdapter(adapter);
        this.backButton.setOnClickListener(new ClickHandler(4, this));
        getWindow().setBackgroundDrawable(null);
        ConfigUtils.applyImmersiveMode(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        // Back closes the list with activity_out and no enter animation, and returning true
        // consumes the key.
        finish();
        overridePendingTransition(0,
                R.anim.activity_out);
        return true;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applies the ConfigUtils window setup again each time focus changes.
        ConfigUtils.applyImmersiveMode(this);
    }
}
