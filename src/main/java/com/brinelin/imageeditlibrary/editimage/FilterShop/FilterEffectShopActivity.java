/*
 * Shows a two-page shop in a ViewPager. onCreate builds one RecyclerView per page, filter groups
 * first and sticker packs second, and adds them to pageViews in that order. The tabs and the page
 * selection rely on that order through the indices 0 and 1 given to FilterTabClickListener. The
 * start page is chosen by calling a tab listener directly, so it follows the same path as a tap. A
 * broadcast receiver for connectivity and two app actions is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.brinelin.imageeditlibrary.editimage.FilterShop;

import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.camera.x.R;

import java.io.File;
import java.util.ArrayList;

import app.broadcast.BroadcastUtils;
import app.core.ResourceRepository;
import app.crop.MultiPagerAdapter;
import app.data.FilterGroupData;
import app.filter.shop.FilterEffectShopAdapter;
import app.filter.shop.FilterShopAdapter;
import app.filter2.FilterTabClickListener;
import app.photo.ActionReceiver;
import app.ui2.MultiCallback;
import constants.EffectAssets;

/**
 * The store opened from the home screen: a filter page (the filter groups, as in
 * FilterShopActivity) and an effect page (the six sticker packs), chosen by two tabs. The home
 * screen's "is_show_filter_item" picks the page shown first.
 */
public class FilterEffectShopActivity extends AppCompatActivity {
    public static int mode;
    public static int selectedFilterId;

    /** When set, the download callbacks note the time a download starts and ends. */
    public boolean timingEnabled;
    /**
     * These three fields all hold the same adapter instance, assigned together in onCreate, so
     * replacing the adapter means updating all three.
     */
    public FilterShopAdapter filterAdapter;
    public FilterShopAdapter adapter;
    public FilterShopAdapter filterShopAdapter;
    public Toast toast;
    public ViewPager viewPager;
    public View firstTab;
    public View secondTab;
    public TextView firstTabText;
    public TextView secondTabText;
    /** The pages' views, in page order, and the pages' titles. */
    public final ArrayList pageViews = new ArrayList();
    public String[] pageItems;
    public ActionReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_effect_shop);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        viewPager = findViewById(R.id.view_pager);
        firstTab = findViewById(R.id.tab_filter);
        secondTab = findViewById(R.id.tab_sticker);
        firstTabText = findViewById(R.id.tab_filter_text);
        secondTabText = findViewById(R.id.tab_sticker_text);
        // Titles come from the tab labels in tab order, so pageItems[0] is the filter page and
        // pageItems[1] the effect page, matching the order of pageViews.
        pageItems = new String[]{firstTabText.getText().toString(), secondTabText.getText().toString()};

        RecyclerView filterList = new RecyclerView(this);
        filterList.setLayoutManager(new LinearLayoutManager(this));
        // A chained assignment that gives the three adapter fields one shared instance.
        filterAdapter = adapter = filterShopAdapter = new FilterShopAdapter(this, new FilterGroupData(ResourceRepository.getInstance(this).filterGroups));
        filterAdapter.helper = new MultiCallback(24, this);
        filterList.setAdapter(filterAdapter);
        // Added first, so the filter list is page 0.
        pageViews.add(filterList);

        RecyclerView effectList = new RecyclerView(this);
        effectList.setLayoutManager(new LinearLayoutManager(this));
        FilterEffectShopAdapter effectAdapter = new FilterEffectShopAdapter();
        effectAdapter.context = this;
        effectAdapter.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        effectAdapter.prefsEditor = effectAdapter.prefs.edit();
        effectAdapter.typeface = Typeface.createFromAsset(getAssets(), "google_font/Roboto-Regular.ttf");
        // The pack folder names below are appended straight after this prefix and its trailing
        // separator.
        String stickerDir = getExternalFilesDir(null) + EffectAssets.folderName + File.separator;
        effectAdapter.emojiFile = new File(stickerDir + "emojis");
        effectAdapter.faceFile = new File(stickerDir + "face");
        effectAdapter.glassFile = new File(stickerDir + "glass");
        effectAdapter.loveFile = new File(stickerDir + "heart");
        effectAdapter.flickerFile = new File(stickerDir + "shines");
        effectAdapter.starFile = new File(stickerDir + "stars");
        // iconIds is 0-based in the same pack order as the six File fields. For example,
        // iconIds[3] is the love icon, while the same pack's logoIds and names entries sit at
        // index 4.
        effectAdapter.iconIds = new int[]{R.drawable.camera2_emoji, R.drawable.camera2_face, R.drawable.camera2_glass,
                R.drawable.camera2_love, R.drawable.camera2_flicker, R.drawable.camera2_star};
        // Like EffectAssets.fileNames, these go by the 1-based download index; slot 0 is unused.
        effectAdapter.logoIds = new int[]{R.drawable.camera2_emoji, R.drawable.camera2_emoji, R.drawable.camera2_face,
                R.drawable.camera2_glass, R.drawable.camera2_love, R.drawable.camera2_flicker, R.drawable.camera2_star};
        // Like logoIds, this is 1-based with a placeholder at 0. Entries 1..6 match the folder
        // names used for the File fields, so index 4 gives "heart", the folder of loveFile.
        effectAdapter.names = new String[]{"null", "emojis", "face", "glass", "heart", "shines", "stars"};
        effectList.setAdapter(effectAdapter);
        // Added second, so the effect list is page 1, the index that secondTab's listener uses.
        pageViews.add(effectList);

        viewPager.setAdapter(new MultiPagerAdapter(3, this));
        firstTab.setOnClickListener(new FilterTabClickListener(this, 0));
        secondTab.setOnClickListener(new FilterTabClickListener(this, 1));
        boolean showFilters = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_show_filter_item", true);
        // A missing preference defaults to true, so the filter tab is selected. false selects tab
        // 1 and passes secondTab as the clicked view.
        new FilterTabClickListener(this, showFilters ? 0 : 1).onClick(showFilters ? firstTab : secondTab);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("show_filter_rewarded_video_ad");
        filter.addAction("finish_filter_effect_shop_activity");
        receiver = new ActionReceiver(27, this);
        // Must stay paired with the unregisterReceiver call in onDestroy; onCreate registers the
        // receiver once per instance.
        BroadcastUtils.registerReceiver(this, receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
