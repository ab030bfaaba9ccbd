/*
 * Shows the sample face images of one style, chosen by the swapface_position extra, and runs
 * SwapFaceUploadTask with a face photo the user picks. onCreate copies that style's six sample
 * image URLs into faceUrls and loads the first one through MultiImageLoader while the spinner
 * turns. It then posts SwapFaceUploadTask with argument 0 to the main thread after 500 ms. A
 * selector pick arrives in onActivityResult and is parked under ai_swapface_path in the default
 * SharedPreferences. onResume moves it into selectedPath, clears the key and starts
 * SwapFaceUploadTask with argument 1 on a new thread. The public fields, such as selectedPath,
 * faceUrls and handler, are the state this activity shares with its task and listener classes.
 */
package com.ss.camera.ai;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.DensityUtils;
import app.core.ToastHelper;

import app.decor.SpaceItemDecoration;

import app.ai.enhance.SwapFaceClickListener;
import app.ai.enhance.SwapFaceImageCallback;
import app.ai.enhance.SwapFaceUploadTask;

import imageui.ImageGridAdapter;

import touch.TouchDispatcher;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.MultiImageLoader;
import com.camera.x.R;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import com.progress.loading.rotate.RotateLoading;

import androidx.appcompat.app.AppCompatActivity;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.ArrayList;
import java.util.UUID;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import uitasks.ActivityTaskWrapper;

import com.bumptech.glide.request.RequestOptions;

public class AISwapFaceActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;

    public FrameLayout backButton;

    public ImageView reportButton;

    public CardView workLayout;

    public ImageViewTouch imageView;

    public RotateLoading loadingView;

    public FrameLayout compareButton;

    public ImageView compareIcon;

    public RecyclerView faceList;

    public TextView generateButton;

    public ImageView primeIcon;

    public String selectedPath;

    public Bitmap sourceBitmap;

    public Bitmap resultBitmap;

    public String taskId;

    public String uploadUrl;

    public String resultUrl;

    public String deviceId;

    public String faceUrl;

    /**
     * Bound to the main looper, so work posted from the background upload thread can update views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Glide request options, set up in onCreate before the face list adapter is created.
     */
    public final RequestOptions requestOptions = new RequestOptions();

    /**
     * Every style array holds six sample images, exactly the length of faceUrls, and onCreate
     * copies one whole array.
     */
    public final String[] flowerUrls = {"https://cdn.imagehost.example/ai/cam_x/ic_face_flower_2.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_flower_1.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_flower_3.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_flower_4.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_flower_5.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_flower_6.jpg"};

    public final String[] idUrls = {"https://cdn.imagehost.example/ai/cam_x/ic_face_id_2.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_id_1.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_id_3.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_id_4.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_id_5.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_id_6.jpg"};

    public final String[] professionUrls = {"https://cdn.imagehost.example/ai/cam_x/ic_face_profession_2.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_profession_1.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_profession_3.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_profession_4.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_profession_5.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_profession_6.jpg"};

    public final String[] snowUrls = {"https://cdn.imagehost.example/ai/cam_x/ic_face_snow_2.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_snow_1.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_snow_3.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_snow_4.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_snow_5.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_snow_6.jpg"};

    /**
     * This is the style for position 0. onCreate checks the positions in the order
     * black-and-white, relax, sunset, flower, id, profession, snow, which is not the order of
     * these declarations.
     */
    public final String[] blackWhiteUrls = {"https://cdn.imagehost.example/ai/cam_x/ic_face_blackwhite_2.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_blackwhite_1.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_blackwhite_3.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_blackwhite_4.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_blackwhite_5.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_blackwhite_6.jpg"};

    public final String[] relaxUrls = {"https://cdn.imagehost.example/ai/cam_x/ic_face_relax_2.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_relax_1.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_relax_3.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_relax_4.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_relax_5.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_relax_6.jpg"};

    public final String[] sunsetUrls = {"https://cdn.imagehost.example/ai/cam_x/ic_face_sunset_2.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_sunset_1.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_sunset_3.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_sunset_4.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_sunset_5.jpg", "https://cdn.imagehost.example/ai/cam_x/ic_face_sunset_6.jpg"};

    /**
     * Filled in onCreate from one style array. It stays all null when swapface_position is not
     * between 0 and 6, and faceUrls[0] is the image loaded first.
     */
    public final String[] faceUrls = new String[6];

    public int selectedPosition = 0;

    /**
     * Uses the same scheme, preference file and key as AIEnhanceImageActivity.getDeviceId, so both
     * return one id once it exists: a random UUID made on the first call and read back afterwards.
     */
    public static String getDeviceId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("device_id_prefs", Context.MODE_PRIVATE);
        String string = sharedPreferences.getString("device_unique_id", null);
        if (string == null) {
            string = UUID.randomUUID().toString();
            sharedPreferences.edit().putString("device_unique_id", string).apply();
        }
        return string;
    }

    /**
     * Restores the idle look: the picked photo goes back in the image view, compare and report are
     * hidden, and the button text is reset. Exceptions are swallowed, so a call made before the
     * views are bound stops at the first null view instead of crashing.
     */
    public final void resetViews() {
        try {
            this.imageView.setImageBitmap(this.sourceBitmap);
            this.compareButton.setVisibility(View.GONE);
            this.generateButton.setText("Select Photo & Generate");
            this.reportButton.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs ActivityTaskWrapper for this activity on the UI thread. It runs at once when the caller
     * is already there and is posted otherwise.
     */
    public final void runTaskOnUiThread() {
        runOnUiThread(new ActivityTaskWrapper(this, 12));
    }

    /**
     * The face photo picked in the app's selector (request 516) is uploaded from onResume.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, android.content.Intent intent) {
        // Only the first selected path is kept. A cancelled pick or a result without select_result
        // leaves the stored key untouched.
        if (requestCode == 516 && resultCode == RESULT_OK && intent != null && intent.getStringArrayListExtra("select_result") != null) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("ai_swapface_path", intent.getStringArrayListExtra("select_result").get(0)).apply();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ai_swapface);
        // Turns off both memory and disk caching, so Glide fetches again for each request made
        // with these options. It also center-crops, disables the crossfade and shows the
        // placeholder drawable while loading.
        this.requestOptions.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().dontAnimate().placeholder(R.drawable.ai_item_placeholder_image);
        this.backButton = findViewById(R.id.btn_back);
        this.reportButton = findViewById(R.id.report_btn);
        TextView textView = findViewById(R.id.title_text);
        this.workLayout = findViewById(R.id.work_layout);
        this.imageView = findViewById(R.id.image_view);
        this.loadingView = findViewById(R.id.loading_image);
        this.compareButton = findViewById(R.id.compare_btn);
        this.compareIcon = findViewById(R.id.compare_icon);
        this.generateButton = findViewById(R.id.btn_generate);
        this.primeIcon = findViewById(R.id.prime_icon);
        this.imageView.setScaleEnabled(false);
        this.imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        // Selects the style and falls back to 0, the black-and-white set, when the extra is
        // missing. Example: position 2 copies the six sunset images, so faceUrls[0] becomes the
        // first sunset sample.
        int intExtra = getIntent().getIntExtra("swapface_position", 0);
        // Copy the sample images of the chosen style
        if (intExtra == 0) {
            // Each copy loop runs to the source array's length, and since every source has six
            // entries all slots of faceUrls are filled.
            int i = 0;
            while (true) {
                if (i >= this.blackWhiteUrls.length) {
                    break;
                }
                this.faceUrls[i] = this.blackWhiteUrls[i];
                i++;
            }
        } else if (intExtra == 1) {
            int i = 0;
            while (true) {
                if (i >= this.relaxUrls.length) {
                    break;
                }
                this.faceUrls[i] = this.relaxUrls[i];
                i++;
            }
        } else if (intExtra == 2) {
            int i = 0;
            while (true) {
                if (i >= this.sunsetUrls.length) {
                    break;
                }
                this.faceUrls[i] = this.sunsetUrls[i];
                i++;
            }
        } else if (intExtra == 3) {
            int i = 0;
            while (true) {
                if (i >= this.flowerUrls.length) {
                    break;
                }
                this.faceUrls[i] = this.flowerUrls[i];
                i++;
            }
        } else if (intExtra == 4) {
            int i = 0;
            while (true) {
                if (i >= this.idUrls.length) {
                    break;
                }
                this.faceUrls[i] = this.idUrls[i];
                i++;
            }
        } else if (intExtra == 5) {
            int i = 0;
            while (true) {
                if (i >= this.professionUrls.length) {
                    break;
                }
                this.faceUrls[i] = this.professionUrls[i];
                i++;
            }
        } else if (intExtra == 6) {
            int i = 0;
            while (true) {
                if (i >= this.snowUrls.length) {
                    break;
                }
                this.faceUrls[i] = this.snowUrls[i];
                i++;
            }
        }
        // The face list scrolls horizontally in a single row, with 15 dp between items.
        this.faceList = findViewById(R.id.face_list);
        this.faceList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.faceList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(15.0F), 0));
        ImageGridAdapter adapter = new ImageGridAdapter(this, 2);
        this.faceList.setAdapter(adapter);
        // The image view stays hidden while the spinner turns. Only faceUrls[0] is requested here,
        // and the result goes to SwapFaceImageCallback.
        this.imageView.setVisibility(View.INVISIBLE);
        View view = this.loadingView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            this.loadingView.start();
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.faceUrls[0]);
        MultiImageLoader.load(this, arrayList, new SwapFaceImageCallback(this));
        // Posting on the decor view runs the task on the main thread about 500 ms later. onResume
        // starts the same task class with argument 1 on a background thread instead.
        getWindow().getDecorView().postDelayed(new SwapFaceUploadTask(this, 0), 500L);

        // One listener class handles back, report and generate, and the integer passed in tells
        // the instances apart.
        this.backButton.setOnClickListener(new SwapFaceClickListener(this, 0));
        this.reportButton.setOnClickListener(new SwapFaceClickListener(this, 1));
        this.compareButton.setOnTouchListener(new TouchDispatcher(26, this));
        this.generateButton.setOnClickListener(new SwapFaceClickListener(this, 2));
        getWindow().setBackgroundDrawable(null);
        ConfigUtils.applyImmersiveMode(this);
        // FLAG_SECURE
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears whatever ToastHelper is showing once the screen is destroyed.
        ToastHelper.dismiss();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        // Back finishes with activity_out and no enter animation, and returning true consumes the
        // key.
        finish();
          overridePendingTransition(0, R.anim.activity_out);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        String string = PreferenceManager.getDefaultSharedPreferences(this).getString("ai_swapface_path", null);
        if (string != null) {
            // selectedPath is assigned before the thread starts, and Thread.start makes that write
            // visible to the new thread. The task itself receives only the activity and an
            // integer. Unlike the enhance screen, the decoded bitmap here goes only to ToastHelper
            // and is not kept in sourceBitmap.
            this.selectedPath = string;
            ToastHelper.show(this, ConfigUtils.decodeBitmap(this, string));
            new Thread(new SwapFaceUploadTask(this, 1)).start();
            // Putting null removes the key, so the same pick is not processed again on the next
            // resume.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("ai_swapface_path", null).apply();
        }
        // Subscribers do not see the premium badge
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_ai_prime_week", false)
                || PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_ai_prime_month", false)) {
            // The badge is hidden while either subscription flag is true and shown otherwise.
            // INVISIBLE keeps its layout space.
            ImageView imageView = this.primeIcon;
            if (imageView != null) {
                imageView.setVisibility(View.INVISIBLE);
            }
        } else {
            ImageView imageView2 = this.primeIcon;
            if (imageView2 != null) {
                imageView2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applies the ConfigUtils window setup again on every focus change, not only in onCreate.
        ConfigUtils.applyImmersiveMode(this);
    }
}
