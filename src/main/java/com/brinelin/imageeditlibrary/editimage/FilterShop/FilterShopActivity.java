package com.brinelin.imageeditlibrary.editimage.FilterShop;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.x.R;

import app.broadcast.BroadcastUtils;
import app.core.ResourceRepository;
import app.data.FilterGroupData;
import app.filter.shop.FilterShopAdapter;
import app.photo.ActionReceiver;
import app.ui2.MultiCallback;

/**
 * The filter store: one row per downloadable filter group of ResourceRepository. A row's badge
 * or picture starts the group's download (FilterClickListener, MultiCallback), a downloaded
 * group's apply icon hands its folder name back to the screen that opened the store (result
 * "apply_filter", or selectedFilterName and the "filter_apply" broadcast when the editor opened
 * it).
 */
public class FilterShopActivity extends AppCompatActivity {
    /** The group picked last, read by the editor on "filter_apply". */
    public static String selectedFilterName;

    public FilterShopAdapter filterAdapter;
    public FilterShopAdapter adapter;
    /** The one "no network" toast, reused by the network receiver. */
    public Toast toast;
    public ActionReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_shop);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());

        RecyclerView list = findViewById(R.id.filter_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        filterAdapter = adapter = new FilterShopAdapter(this, new FilterGroupData(ResourceRepository.getInstance(this).filterGroups));
        filterAdapter.helper = new MultiCallback(25, this);
        list.setAdapter(filterAdapter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("show_filter_rewarded_video_ad");
        filter.addAction("finish_filtershop_activity");
        receiver = new ActionReceiver(28, this);
        BroadcastUtils.registerReceiver(this, receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
