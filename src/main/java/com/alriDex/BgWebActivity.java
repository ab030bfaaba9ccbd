/*
 * Lets the user search an online image service for backgrounds and lays out a four-column grid for
 * the results. onCreate wires the views, the shared thumbnail load options and a receiver for the
 * "close_activity" broadcast. If the launching intent carries a "search_name" extra, onCreate also
 * runs search() at once. search() checks the spinner, the network and the query, builds the
 * request URL, replaces any running ImageTask with a new one and opens a transparent loading
 * dialog. onDestroy cancels the task and unregisters the receiver, and the back key hides the
 * keyboard before it closes the screen.
 */
package com.alriDex;

import android.preference.PreferenceManager;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.asynctask.ImageTask;
import app.backdrop.BgWebAdapter;
import app.backdrop.BgWebClickListener;
import app.core.DensityUtils;
import app.core.ViewAnimUtils;
import app.decor.SpacingItemDecoration;
import app.edit.listeners.EditorActionHandler;
import app.feedback.ui.InputWatcher;
import app.photo.ActionReceiver;
import app.splash.DispatchRunnable;
import app.ui.SpecialEffectsUtils;
import app.window.ToastUtils;

import app.compat.BroadcastUtils;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.progress.loading.rotate.RotateLoading;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import cache.CacheMode;

import imageload.ImageRequestOptions;

import prefs.AppPrefs;

public class BgWebActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAGS = 0;
    public final ArrayList images = new ArrayList<>();
    public RotateLoading loadingView;
    public ImageView closeButton;
    public EditText searchEditText;
    public TextView searchButton;
    public RecyclerView imageList;
    public ImageTask searchTask;
    public TextView categoryButton;
    public ImageView clearButton;
    public TextView popularButton;

    /**
     * Entries line up by index with categoryIcons, 16 each; keep both arrays in the same order
     * and length.
     */
    public final String[] categoryKeys =
            {"architecture", "cars",  "celebrities", "cities",
            "firework","girls","luxury","mountains","movies",
            "nature","oceans","romantic","style",

            "animals", "travel", "space"
            };
    public final int[] categoryIcons =
            {R.drawable.ic_web_architecture, R.drawable.ic_web_cars,  R.drawable.ic_web_celebrities,
            R.drawable.ic_web_cities, R.drawable.ic_web_firework, R.drawable.ic_web_girls,
            R.drawable.ic_web_luxury, R.drawable.ic_web_mountains, R.drawable.ic_web_movies,
            R.drawable.ic_web_nature,R.drawable.ic_web_oceans,  R.drawable.ic_web_romantic,
                    R.drawable.ic_web_style,
             R.drawable.ic_web_animals, R.drawable.ic_web_travel, R.drawable.ic_web_space};
    /**
     * Twenty-four ready-made search terms, kept apart from the category keys and icons above.
     */
    public final String[] popularTags =
            {"Dubai", "Hotel", "Joker", "India", "Black", "New York",
                    "Airport", "Car", "Mirror","Bedroom", "Sunset", "Love", "Paris",
                    "Thailand",
                    "Miami", "Unicorn", "Singapore","Disco","City", "Restaurant","Studio","Girls","Galaxy","Liverpool"};
    public volatile boolean loadFinished = false;
    /**
     * Shared load options for grid thumbnails, configured once in onCreate before the adapter is
     * set.
     */
    public final ImageRequestOptions imageLoader = new ImageRequestOptions();
    /**
     * Registered in onCreate for the "close_activity" action and unregistered in onDestroy.
     */
    public final ActionReceiver closeReceiver = new ActionReceiver(29, this);

    /**
     * Runs one search for the text in the edit box. It does nothing while the loading spinner is
     * running. It shows a toast instead of searching when the network is down or the text is
     * empty.
     */
    public final void search() {
        RotateLoading progress = loadingView;
        if (progress != null && progress.isStart()) return;
        boolean isNetOk = ConfigUtils.isNetworkAvailable(this);
        if (!isNetOk) {
            int length = ToastUtils.defaultDuration;
            CharSequence tip = getResources().getText(R.string.no_network_tip);
            ToastUtils.makeText(this, tip, Toast.LENGTH_SHORT).show();
            return;
        }

        if (ViewAnimUtils.isKeyboardShown(this)) {
            ViewAnimUtils.hideKeyboard(this);
        }

        EditText edittext = searchEditText;
        if (edittext == null) return;
        // Trimmed, so input of only spaces counts as empty. The text is later passed through
        // Uri.encode, so "New York" goes out as New%20York.
        String content = edittext.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.makeText(this, "Please enter search content", Toast.LENGTH_SHORT).show();
            return;
        }

        // URL is prefix + query + suffix; for "cat" it ends up as q=cat followed by the
        // photo-only, 200-per-page options. The "web_bg_search_url" setting replaces the prefix.
        String result = SpecialEffectsUtils.concatThree(PreferenceManager.getDefaultSharedPreferences(this).getString("web_bg_search_url", "https://pixabay.com/api/?key=YOUR_PIXABAY_API_KEY&q="), Uri.encode(content), "&image_type=photo&per_page=200");

        // A cancelled AsyncTask does not deliver onPostExecute, so an older, slower request cannot
        // land after the new one.
        AsyncTask task = searchTask;
        if (task != null) {
            task.cancel(true);
            searchTask = null;
        }

        // A fresh ImageTask each time, since an AsyncTask can execute only once; the built URL is
        // its single argument.
        searchTask = new ImageTask(15, this);
        searchTask.execute(new String[]{result});

        // The dialog opens only after the task has started, and showLoadingDialog catches its own
        // failures, so the request goes ahead either way.
        showLoadingDialog();

    }

    /**
     * Shows a transparent loading dialog 305 dp wide, centred vertically. Every exception inside
     * is caught and dropped, so a failure here just means no indicator is shown.
     */
    public final void showLoadingDialog() {
        try {
            View loadingView = View.inflate(this, R.layout.dialog_alpha, null);
            Dialog dialog = new Dialog(this);
            Window window = dialog.getWindow();
            dialog.setContentView(loadingView);
            window.setBackgroundDrawableResource(android.R.color.transparent);// 设置背景透明
            // The title divider is a framework id looked up by name. getIdentifier gives 0 when it
            // does not exist, findViewById then returns null, and the check skips it.
            int idRes = getResources().getIdentifier("android:id/titleDivider", null, null);
            View titleDiver = dialog.findViewById(idRes);
            if (titleDiver != null) {
                titleDiver.setBackgroundColor(Color.TRANSPARENT);
            }

            dialog.show();

            // Size and gravity are written to the window attributes after show(), once the dialog
            // window is in place.
            WindowManager.LayoutParams params = window.getAttributes();
            int w = DensityUtils.dp2px(305f);
            params.width = w;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER_VERTICAL;
            // Back can cancel the dialog, but a tap outside it cannot.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            window.setAttributes(params);

            ConfigUtils.applyFullScreenWindow(window);

            Window decorWin = getWindow();
            View decorView = decorWin.getDecorView();
            // Hands the dialog to a runnable posted on the activity's decor view to run 200 ms
            // later.
            decorView.postDelayed(new DispatchRunnable(3, dialog), 200L);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_web);
        IntentFilter filter = new IntentFilter();
        filter.addAction("close_activity");
        BroadcastUtils.registerReceiver(this, closeReceiver, filter);

        // Thumbnails are cropped to fill and cached on disk in every form. They load into 200 x
        // 200 targets with no fade and no extra transform, and show a placeholder until ready.
        imageLoader.centerCrop()
                .diskCacheStrategy(CacheMode.ALL)
                .dontAnimate()
                .dontTransform()
                .placeholder(R.drawable.bgweb_placeholder_image)
                .override(200, 200);

        loadingView = findViewById(R.id.loading_image);
        closeButton = findViewById(R.id.btn_close);
        searchEditText = findViewById(R.id.btn_edittext);
        clearButton = findViewById(R.id.btn_clear);
        searchButton = findViewById(R.id.btn_search);
        categoryButton = findViewById(R.id.btn_category);
        popularButton = findViewById(R.id.btn_popular);

        imageList = findViewById(R.id.bg_image_list);
        // Four columns; the spacing decoration is also given 4, with 15 dp gaps.
        imageList.setLayoutManager(new BgWebStaggeredGridLayoutManager( 4));
        imageList.addItemDecoration(new SpacingItemDecoration(4, DensityUtils.dp2px(15f), 1));
        imageList.setAdapter(new BgWebAdapter(this, 0));

        // Every button gets the same listener type, told apart by index 0 to 4 in the order close,
        // clear, search, category, popular.
        closeButton.setOnClickListener(new BgWebClickListener(this, 0));
        searchEditText.addTextChangedListener(new InputWatcher(this, 2));
        searchEditText.setOnEditorActionListener(new EditorActionHandler(2, this));
        clearButton.setOnClickListener(new BgWebClickListener(this, 1));
        searchButton.setOnClickListener(new BgWebClickListener(this, 2));
        categoryButton.setOnClickListener(new BgWebClickListener(this, 3));
        popularButton.setOnClickListener(new BgWebClickListener(this, 4));



        // A non-empty "search_name" extra fills the box, puts the cursor at its end and searches
        // straight away.
        Intent intent = getIntent();
        if (intent != null) {
            String query = intent.getStringExtra("search_name");
            if (!TextUtils.isEmpty(query)) {
                searchEditText.setText(query);
                searchEditText.setSelection(query.length());
                search();
            }
        }

        // The window draws no background of its own behind the layout.
        getWindow().setBackgroundDrawable(null);
        ConfigUtils.applyFullScreen(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleanup runs inside one try, so a failure at any step skips the steps after it but still
        // lets onActivityDestroy run. One such failure is unregisterReceiver throwing for a
        // receiver that is not registered.
        try {
            if (searchTask != null) {
                searchTask.cancel(true);
                searchTask = null;
            }
            AppPrefs.INSTANCE.release();
            if (closeReceiver != null) {
                unregisterReceiver(closeReceiver);
            }
            searchEditText.setFocusable(false);
            searchEditText.clearFocus();
            searchEditText.clearComposingText();
        } catch (Exception e) {
        }
        ConfigUtils.onActivityDestroy(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. With the keyboard open it only hides the keyboard; otherwise it
        // finishes with no enter animation and the activity_out exit animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ViewAnimUtils.isKeyboardShown(this)) {
                ViewAnimUtils.hideKeyboard(this);
            } else {
                finish();
                overridePendingTransition(DEFAULT_FLAGS, R.anim.activity_out);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        String tag = ConfigUtils.TAG;
    }

    @Override
    public final void onResume() {
        super.onResume();
        String tag = ConfigUtils.TAG;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Full-screen mode is applied again on every focus change, for instance when the loading
        // dialog closes.
        ConfigUtils.applyFullScreen(this);
    }
}
