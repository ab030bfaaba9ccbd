/*
 * Runs a home screen fragment that lays out feature tiles, a rotating banner, sticker and filter
 * shortcut rows and store download buttons, then turns taps into editor launches after checking
 * storage or camera permission. The lifecycle overrides feed each other: f0 caches the host
 * MainActivity and the screen aspect ratio, h0 uses that ratio to inflate a tall or a standard
 * layout, d0 binds every view once through setupViews, and o0 re-syncs download badges through
 * refreshDownloadStatus. Taps reach onFeatureSelected or onClick, either directly or through
 * listener objects that carry an index, and lastClickTime debounces most launches. Picked images
 * come back to e0, which maps each request code to the editor that should open the first chosen
 * path. Shared state lives in the default SharedPreferences, read through prefs and written
 * through the single prefsEditor that g0 creates when it registers storageReceiver.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.base.common.utils.ConfigUtils;
import com.base.common.utils.FileUtils;
import com.blur.blurphoto.activity.BlurMainActivity;
import com.blur.blurphoto.activity.BlurStartActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.telvivo.photolib.collage.PuzzleActivity;
import com.color.splash.colorsplash.activity.SplashMainActivity;
import com.color.splash.colorsplash.activity.SplashStartActivity;
import com.jalrevik.CutOutActivity;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterEffectShopActivity;
import com.lanbetec.imageselector.ImageSelectorActivity;
import com.picture.squarephoto.SquarePhotoActivity;
import com.pip.opencvglestest.PIPActivity;
import com.ss.camera.MainActivity;
import com.ss.camera.ai.AIClothImageActivity;
import com.ss.camera.ai.ImageExpandActivity;
import com.ss.camera.ai.PureAutoCompareSliderView;
import com.zhpan.bannerview.BannerViewPager;

import app.broadcast.BroadcastUtils;
import app.photo.ActionReceiver;
import app.photo.ViewPostTask;
import app.window.ToastUtils;
import app.support.NetworkUtils;
import app.core.ActivityNavigator;
import app.core.ActivityLauncher;
import app.core.AppFlags;
import app.core.DensityUtils;
import app.core.NavBarUtils;
import app.core.ScreenUtils;
import app.sticker6.StickerPaths;
import app.camera.adapter.HomeButtonAdapter;
import app.decor.SpaceItemDecoration;
import app.mediaholder.ImageSelectorLauncher;
import app.common.OptionalModuleUtils;
import app.profileinstaller.ProfileInstallerAdapter;
import app.shape.MultiProvider;
import app.permission.PermissionChecker;
import util.PathUtils;
import files.FileUtils2;

import image.beauty.com.colordemo.BlurPhotoActivity;
import image.beauty.com.colordemo.SplashActivity;
import image.beauty.com.imagebeauty.BeautyActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Every listener object built in setupViews holds a reference to this fragment and an integer
 * selector, so the fragment is the hub that all home screen taps return to. The lifecycle
 * overrides below are declared final and are the only entry points that set up or tear down its
 * views, receiver and animations.
 */
public class HomeFragment extends androidx.fragment.app.s_2 implements View.OnClickListener {

    /**
     * Time in milliseconds of the last accepted launch. onFeatureSelected and onClick drop any tap
     * that arrives less than 1000 ms after it, so taps at 5000 and 5600 open only one screen. It
     * starts at 0, which lets the very first tap through.
     */
    public long lastClickTime;
    /**
     * Drawable ids for the banner pager. setupViews clears the list before adding its six entries,
     * so refilling it cannot duplicate slides, and then hands the list to a ViewPostTask posted on
     * the pager.
     */
    public final ArrayList<Integer> bannerImages = new ArrayList<>();
    public final RequestOptions requestOptions = new RequestOptions();
    /**
     * Each of the three icon arrays here holds five drawable ids with suffixes 1 to 5. Any reader
     * must index them from 0 to 4, because a larger index throws ArrayIndexOutOfBoundsException.
     */
    public final int[] filterIcons = new int[]{
            com.camera.x.R.drawable.home_filter_1,
            com.camera.x.R.drawable.home_filter_2,
            com.camera.x.R.drawable.home_filter_3,
            com.camera.x.R.drawable.home_filter_4,
            com.camera.x.R.drawable.home_filter_5
    };
    public final int[] blurIcons = new int[]{
            com.camera.x.R.drawable.home_blur_1,
            com.camera.x.R.drawable.home_blur_2,
            com.camera.x.R.drawable.home_blur_3,
            com.camera.x.R.drawable.home_blur_4,
            com.camera.x.R.drawable.home_blur_5
    };
    public final int[] pipIcons = new int[]{
            com.camera.x.R.drawable.home_pip_1,
            com.camera.x.R.drawable.home_pip_2,
            com.camera.x.R.drawable.home_pip_3,
            com.camera.x.R.drawable.home_pip_4,
            com.camera.x.R.drawable.home_pip_5
    };
    /**
     * Built with selector 1 and this fragment, so whatever it handles can call back into the
     * fragment. g0 registers it for the action list there and i0 unregisters it, so those two
     * calls have to stay paired across the fragment's life.
     */
    public final ActionReceiver storageReceiver = new ActionReceiver(1, this);
    public View rootView;
    /**
     * The frame animations for the prime icon and the go-prime button. i0 and
     * refreshDownloadStatus stop these when they are set; when a field is null they cast the
     * matching ImageView's drawable to AnimationDrawable instead, and that cast throws if the
     * drawable is some other type.
     */
    public AnimationDrawable primeAnimation;
    public AnimationDrawable bannerAnimation;
    /**
     * The host, taken in f0 by casting the attach context, so attaching to any other activity type
     * throws ClassCastException. k0 sets it back to null, and onFeatureSelected and e0 return at
     * once while it is null.
     */
    public MainActivity activity;
    public BannerViewPager bannerPager;
    public ImageView goPrime;
    public ImageView primeIcon;
    public FrameLayout lipstickLayout, hairColorLayout, shadowLayout, eyelashLayout, eyebrowLayout, blushLayout;
    /**
     * Each pack has two views. The plain one gets a MainMenuClickListener and
     * refreshDownloadStatus swaps its badge icon. The one ending in Img is routed to this
     * fragment's onClick, which opens the filter shop. All of them stay null until setupViews
     * runs, which is why refreshDownloadStatus null-checks each one.
     */
    public ImageView downloadMellow, downloadBlonde, downloadVibrant, downloadEmoji, downloadFace, downloadGlass,
            downloadLove, downloadFlicker, downloadStar, downloadMellowImg, downloadBlondeImg, downloadVibrantImg,
            downloadEmojiImg, downloadFaceImg, downloadGlassImg, downloadLoveImg, downloadFlickerImg, downloadStarImg;
    public RecyclerView filterRecycler, blurRecycler, pipRecycler;
    /**
     * One StyleListAdapter per horizontal row. Each is created with this fragment, the host
     * activity and a mode number: 1 for the filter row, 0 for the blur row and 2 for the
     * picture-in-picture row.
     */
    public StyleListAdapter filterAdapter, blurAdapter, pipAdapter;
    public FrameLayout primeCollageLayout, primeInstagramLayout, primeBlurLayout,
            primeSplashLayout, primePipLayout, primeFilterLayout;
    public ImageView primeFilter;
    public HomeButtonAdapter homeButtonAdapter;
    /**
     * Both are created together in g0 from the default SharedPreferences. Every write in the
     * fragment goes through the same editor and calls apply right away. Until g0 runs both are
     * null, so an earlier refreshDownloadStatus call fails inside its try block and leaves the
     * badges untouched.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Gates setupViews so that views are looked up and listeners attached only once per fragment
     * instance, even if d0 runs again. h0 keeps rootView across calls as well, so the views bound
     * the first time remain the ones on screen.
     */
    public boolean firstLoad = true;
    /**
     * Only q0 touches this field, and it only clears it when it is set.
     */
    public boolean needsReload;
    /**
     * Guards refreshDownloadStatus against re-entry. The method resets it after its try/catch, so
     * an exception part way through still frees the guard for the next call.
     */
    public boolean isRefreshing;
    /**
     * The last index passed to onFeatureSelected. It is stored before the permission checks, so it
     * still names the requested feature when a permission prompt stops the launch.
     */
    public int selectedIndex;
    /**
     * Height divided by width, computed in f0. h0 picks the tall layout above 1.9, so 1080x2400
     * gives 2.22 and the tall layout, while 1080x1920 gives 1.78 and the standard one. setupViews
     * also passes it to HomeButtonAdapter.
     */
    public float screenRatio;
    /**
     * Nine names with the same indexing as emojiIcons and StickerPaths.stickerPackFiles in
     * showEmojiDownloadDialog, so all three must stay in the same order. Entries 3 to 8 match the
     * sticker folder names that refreshDownloadStatus checks under PhotoEditor/Sticker.
     */
    public final String[] emojiNames = new String[]{
            "stamp",
            "plant",
            "article",
            "emojis",
            "face",
            "glass",
            "heart",
            "shines",
            "stars"
    };
    /**
     * Logos for the download dialog, indexed by the same type as emojiNames. Indexes 0 and 3 both
     * show camera2_emoji.
     */
    public final int[] emojiIcons = new int[]{
            com.camera.x.R.drawable.camera2_emoji,
            com.camera.x.R.drawable.camera2_plant,
            com.camera.x.R.drawable.camera2_article,
            com.camera.x.R.drawable.camera2_emoji,
            com.camera.x.R.drawable.camera2_face,
            com.camera.x.R.drawable.camera2_glass,
            com.camera.x.R.drawable.camera2_love,
            com.camera.x.R.drawable.camera2_flicker,
            com.camera.x.R.drawable.camera2_star
    };
    /**
     * The dialog currently showing download progress. Each show call replaces it with a new
     * Dialog, so only the most recent one can be reached through this field.
     */
    public Dialog progressDialog;

    /**
     * Shows a progress dialog and starts downloading a filter pack from url, but only while a
     * network connection is up; otherwise it shows a toast and does nothing else. type picks the
     * logo and tags the request, and sharedPrefKey, fileName and fileTitle go to
     * PrimeDownloadCallback, which receives the progress bar and the text view so it can report
     * progress.
     */
    public static void showFilterDownloadDialog(HomeFragment fragment, String url, int type, String sharedPrefKey, String fileName, String fileTitle) {
        if (NetworkUtils.isConnected(fragment.requireActivity())) {
            fragment.progressDialog = new Dialog(fragment.requireActivity());
            fragment.progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // getIdentifier returns 0 when the platform has no title divider. The dialog lookup
            // then finds no view and the null check skips the recolor. Colour 0 makes the divider
            // fully transparent so no line shows above the custom layout.
            int dividerId = fragment.getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = fragment.progressDialog.findViewById(dividerId);
            if (divider != null) {
                divider.setBackgroundColor(0);
            }
            View dialogLayout = View.inflate(fragment.requireActivity(), com.camera.x.R.layout.dialog_base_download, null);
            ImageView logoView = dialogLayout.findViewById(com.camera.x.R.id.logo);
            ImageView closeButton = dialogLayout.findViewById(com.camera.x.R.id.close);
            MarqueeTextView contentView = dialogLayout.findViewById(com.camera.x.R.id.content);
            NumberProgressBar progressBar = dialogLayout.findViewById(com.camera.x.R.id.number_bar);
            fragment.progressDialog.setContentView(dialogLayout);
            // The dialog cannot be dismissed by the back key or by an outside tap, so the close
            // button wired below is the only way the user can leave while a download runs.
            fragment.progressDialog.setCancelable(false);
            fragment.progressDialog.setCanceledOnTouchOutside(false);
            // Types 1, 2 and 3 each get their own logo. Any other type keeps whatever image the
            // layout declares.
            if (type == 1) {
                logoView.setImageResource(com.camera.x.R.drawable.camera2_ic_mellow);
            } else if (type == 2) {
                logoView.setImageResource(com.camera.x.R.drawable.camera2_ic_blonde);
            } else if (type == 3) {
                logoView.setImageResource(com.camera.x.R.drawable.camera2_ic_vibrant);
            }
            // position carries the type, so the request itself records which pack it belongs to.
            app.download.DownloadRequest downloadRequest = app.loader.ImageLoader.download(url);
            downloadRequest.position = type;
            // The archive name is the title plus ".zip", so a title of "abc" gives "abc.zip". That
            // name and the other strings go to PrimeDownloadCallback, which also gets the text
            // view and progress bar to update.
            String fileName2 = fileTitle.concat(".zip");
            downloadRequest.start(new PrimeDownloadCallback(fragment, fileName, fileName2, fileName, sharedPrefKey, fileTitle, type, contentView, progressBar));
            // Both the close button and the dismiss listener receive the type and the flag 1.
            // showEmojiDownloadDialog passes 0 in the same place, so this flag is what tells
            // filter downloads and sticker downloads apart.
            closeButton.setOnClickListener(new DismissCountListener(fragment, type, 1));
            fragment.progressDialog.setOnDismissListener(new DismissCountOnDismissListener(type, 1));
            // show can throw if the host window is already gone. The catch lets that failure pass
            // silently, and in that case the download already started above keeps running with no
            // dialog on screen.
            try {
                fragment.progressDialog.show();
                WindowManager.LayoutParams params = fragment.progressDialog.getWindow().getAttributes();
                // The width is fixed at 305 dp converted to pixels and rounded: at density 3.0
                // that is 915 px. The height wraps the content.
                params.width = Math.round(DensityUtils.dpToPx(fragment.requireActivity(), 305.0F));
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = 17;
                fragment.progressDialog.getWindow().setAttributes(params);
                // ConfigUtils applies its shared window style after the size is set, so both come
                // from the same attributes object.
                ConfigUtils.setWindowStyle(fragment.progressDialog.getWindow());
            } catch (Exception ignored) {
            }
        } else {
            // Without a network connection only this toast appears. No dialog is created and
            // progressDialog keeps its previous value.
            ToastUtils.makeText(fragment.requireActivity(), com.camera.x.R.string.no_network_tip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a progress dialog and downloads the sticker pack for type, which indexes emojiIcons,
     * emojiNames and StickerPaths.stickerPackFiles together and must be 0 to 8. Storage read
     * permission is checked first, and a missing grant sends the user to requestStoragePermission
     * and returns with no dialog, so the user has to tap again after granting.
     */
    public static void showEmojiDownloadDialog(HomeFragment fragment, int type) {
        // On API 33 and later either full media access or the user-selected subset is enough.
        // Older releases need READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES")
                    && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                fragment.requestStoragePermission();
                return;
            }
        } else {
            if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                fragment.requestStoragePermission();
                return;
            }
        }
        // Past the permission gate the flow matches showFilterDownloadDialog: a non-cancelable
        // dialog with a logo, a close button and a progress bar. Without a network connection only
        // a toast is shown.
        if (NetworkUtils.isConnected(fragment.requireActivity())) {
            fragment.progressDialog = new Dialog(fragment.requireActivity());
            fragment.progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            int dividerId = fragment.getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = fragment.progressDialog.findViewById(dividerId);
            if (divider != null) {
                divider.setBackgroundColor(0);
            }
            View dialogLayout = View.inflate(fragment.requireActivity(), com.camera.x.R.layout.dialog_base_download, null);
            ImageView logoView = dialogLayout.findViewById(com.camera.x.R.id.logo);
            ImageView closeButton = dialogLayout.findViewById(com.camera.x.R.id.close);
            MarqueeTextView contentView = dialogLayout.findViewById(com.camera.x.R.id.content);
            NumberProgressBar progressBar = dialogLayout.findViewById(com.camera.x.R.id.number_bar);
            fragment.progressDialog.setContentView(dialogLayout);
            fragment.progressDialog.setCancelable(false);
            fragment.progressDialog.setCanceledOnTouchOutside(false);
            logoView.setImageResource(fragment.emojiIcons[type]);
            String stickerDirPath = StickerPaths.stickerDirPath;
            String[] stickerPackFiles = StickerPaths.stickerPackFiles;
            // The download address is a fixed base path followed by the pack file name for this
            // type. A type outside the file array throws before any request starts.
            String stickerUrl = "https://assets.example/camera/s20_camera/emoji/" + stickerPackFiles[type];
            String emojiName = fragment.emojiNames[type];
            String stickerFileName2 = stickerPackFiles[type];
            String stickerDirPath2 = StickerPaths.getStickerDir(fragment.requireActivity());
            // The output folder is PhotoEditor inside the app's external files directory, the same
            // root that refreshDownloadStatus scans for Sticker subfolders to mark packs as
            // downloaded.
            String outputDir = PathUtils.join(new StringBuilder().append(fragment.requireActivity().getExternalFilesDir(null).getAbsolutePath()),
                    File.separator, "PhotoEditor");
            File outputDirFile = new File(outputDir);
            // mkdirs creates any missing parent folders before the download writes into the
            // folder. Its boolean result is not checked.
            if (!outputDirFile.exists()) {
                outputDirFile.mkdirs();
            }
            app.download.DownloadRequest downloadRequest = app.loader.ImageLoader.download(stickerUrl);
            downloadRequest.position = type;
            // DownloadCallback gets the output folder, the pack file name, the sticker folder, the
            // pack name and the type, plus the two views it updates. The trailing 0 is the same
            // flag given to the close and dismiss listeners below.
            downloadRequest.start(new DownloadCallback(fragment, outputDir, stickerFileName2, stickerDirPath2, emojiName, type, contentView, progressBar, 0));
            closeButton.setOnClickListener(new DismissCountListener(fragment, type, 0));
            fragment.progressDialog.setOnDismissListener(new DismissCountOnDismissListener(type, 0));
            try {
                fragment.progressDialog.show();
                WindowManager.LayoutParams params = fragment.progressDialog.getWindow().getAttributes();
                params.width = Math.round(DensityUtils.dpToPx(fragment.requireActivity(), 305.0F));
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = 17;
                fragment.progressDialog.getWindow().setAttributes(params);
                ConfigUtils.setWindowStyle(fragment.progressDialog.getWindow());
            } catch (Exception ignored) {
            }
        } else {
            ToastUtils.makeText(fragment.requireActivity(), com.camera.x.R.string.no_network_tip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds every view in rootView and wires its listeners, guarded by firstLoad so it runs once.
     * The flag is cleared before any work, so an exception part way through leaves the remaining
     * views unbound and no later call will try again. rootView must be non-null, which depends on
     * h0 having inflated it.
     */
    public final void setupViews() {
        if (firstLoad) {
            firstLoad = false;

            goPrime = rootView.findViewById(com.camera.x.R.id.go_prime);
            goPrime.setOnClickListener(new MainMenuClickListener(this, 19));
            // Two AnimationStarter tasks are posted: selector 1 on goPrime after one second and
            // selector 0 on primeIcon after two seconds, so the two animations start at different
            // times.
            goPrime.postDelayed(new AnimationStarter(this, 1), 1000);
            bannerImages.clear();
            bannerImages.add(com.camera.x.R.drawable.ic_banner_collage);
            bannerImages.add(com.camera.x.R.drawable.ic_banner_instagram);
            bannerImages.add(com.camera.x.R.drawable.ic_banner_blur);
            bannerImages.add(com.camera.x.R.drawable.ic_banner_splash);
            bannerImages.add(com.camera.x.R.drawable.ic_banner_pip);
            bannerImages.add(com.camera.x.R.drawable.ic_banner_filter);
            // The banner fills the screen width at a 3:2 ratio, so a 1080 px wide screen gives a
            // 720 px tall banner.
            bannerPager = rootView.findViewById(com.camera.x.R.id.banner_view);
            RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) bannerPager.getLayoutParams();
            bannerParams.width = ScreenUtils.getScreenWidth();
            bannerParams.height = Math.round(ScreenUtils.getScreenWidth() / 1.5f);
            bannerPager.setLayoutParams(bannerParams);
            BannerViewPager pager = bannerPager;
            // The pager is registered as an observer of the fragment's lifecycle, so it follows
            // the fragment's lifecycle events.
            androidx.lifecycle.Lifecycle t = getLifecycle();
            t.addObserver(pager);
            pager.v = t;
            // The adapter starts with an empty list. The six images arrive through the
            // ViewPostTask posted on the pager, which runs from the UI message queue after the
            // current pass.
            ff.BannerAdapter bannerAdapter = new HomeBannerAdapter();
            bannerAdapter.items = new ArrayList<>();
            pager.r = bannerAdapter;
            pager.d();
            BannerViewPager p = bannerPager;
            ArrayList<Integer> images = bannerImages;
            p.post(new ViewPostTask(p, 7, images));
            bannerPager.p.c().a = 3500;
            ((nf.IndicatorOptions) bannerPager.p.c().l).slideMode = 2;
            nf.IndicatorOptions colorOptions = (nf.IndicatorOptions) bannerPager.p.c().l;
            colorOptions.normalSliderColor = -1;
            colorOptions.checkedSliderColor = -10218;
            // The gap is 3 dp rounded to whole pixels before doubling, so both slider widths are
            // always even. At density 2.75 that is 8.25, rounded to 8, giving 16 px.
            int gap = Math.round(DensityUtils.dpToPx(requireActivity(), 3.0F));
            nf.IndicatorOptions sizeOptions = (nf.IndicatorOptions) bannerPager.p.c().l;
            float size = gap * 2;
            sizeOptions.normalSliderWidth = size;
            sizeOptions.checkedSliderWidth = size;
            ((nf.IndicatorOptions) bannerPager.p.c().l).sliderGap = Math.round(DensityUtils.dpToPx(requireActivity(), 10.0F));
            bannerPager.o.setUserInputEnabled(true);
            ((TextView) rootView.findViewById(com.camera.x.R.id.ai_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.cutout_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.faceswap_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.makeup_text)).setTypeface(Typeface.DEFAULT_BOLD);
            // The two "more" links get bold text and their own MainMenuClickListener indexes, 27
            // and 28. These are routed through the same listener class as the feature tiles.
            TextView aiFeatureMore = rootView.findViewById(com.camera.x.R.id.feature_more);
            aiFeatureMore.setTypeface(Typeface.DEFAULT_BOLD);
            aiFeatureMore.setOnClickListener(new MainMenuClickListener(this, 27));
            TextView stickerMore = rootView.findViewById(com.camera.x.R.id.sticker_more);
            stickerMore.setTypeface(Typeface.DEFAULT_BOLD);
            stickerMore.setOnClickListener(new MainMenuClickListener(this, 28));
            ((TextView) rootView.findViewById(com.camera.x.R.id.ai_cloth_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.ai_recolor_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.ai_enhance_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.lipstick_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.haircolor_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.shadow_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.eyelash_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.eyebrow_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.blush_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.effect_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.sticker_text)).setTypeface(Typeface.DEFAULT_BOLD);

            ((TextView) rootView.findViewById(com.camera.x.R.id.mellow_title)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.mellow_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.blonde_title)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.blonde_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.vibrant_title)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.vibrant_text)).setTypeface(Typeface.DEFAULT_BOLD);

            ((TextView) rootView.findViewById(com.camera.x.R.id.emoji_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.face_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.class_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.love_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.flicker_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.star_text)).setTypeface(Typeface.DEFAULT_BOLD);

            ((TextView) rootView.findViewById(com.camera.x.R.id.camera_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.filter_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.blur_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.pip_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.function_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.prime_collage_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.prime_instagram_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.prime_blur_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.prime_splash_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.prime_pip_text)).setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) rootView.findViewById(com.camera.x.R.id.prime_filter_text)).setTypeface(Typeface.DEFAULT_BOLD);
            // The settings button's listener uses index 29, the last in the MainMenuClickListener
            // numbering set up here.
            FrameLayout settingLayout = rootView.findViewById(com.camera.x.R.id.setting);
            RelativeLayout.LayoutParams settingParams = (RelativeLayout.LayoutParams) settingLayout.getLayoutParams();
            // Offsets the settings button by the system navigation bar height.
            Resources system = Resources.getSystem();
            int navBarId = system.getIdentifier("navigation_bar_height", "dimen", "android");
            // A resource id of 0 means the platform defines no such dimension, and then the offset
            // falls back to 0 px. With 5 dp at density 3 (15 px) and a 126 px bar, the top margin
            // is 141 px.
            int navBarHeight = navBarId != 0 ? system.getDimensionPixelSize(navBarId) : 0;
            settingParams.topMargin = DensityUtils.dp2px(5.0F) + navBarHeight;
            settingLayout.setLayoutParams(settingParams);
            settingLayout.setOnClickListener(new MainMenuClickListener(this, 29));
            RecyclerView homeBtnRecycler = rootView.findViewById(com.camera.x.R.id.rv_home_btn);
            HomeButtonAdapter adapter = new HomeButtonAdapter();
            // labelIds and iconIds are parallel arrays of eight entries each. Position n in one
            // must describe the same button as position n in the other, so reordering one without
            // the other mislabels the buttons.
            adapter.labelIds = new int[]{
                    com.camera.x.R.string.main_edit,
                    com.camera.x.R.string.main_makeup,
                    com.camera.x.R.string.main_collage,
                    com.camera.x.R.string.main_square,
                    com.camera.x.R.string.main_blur,
                    com.camera.x.R.string.main_splash,
                    com.camera.x.R.string.main_pip,
                    com.camera.x.R.string.main_gallery
            };
            adapter.iconIds = new int[]{
                    com.camera.x.R.drawable.camera2_ic_edit,
                    com.camera.x.R.drawable.camera2_ic_makeup,
                    com.camera.x.R.drawable.camera2_ic_collage,
                    com.camera.x.R.drawable.camera2_ic_instagram,
                    com.camera.x.R.drawable.camera2_ic_blur,
                    com.camera.x.R.drawable.camera2_ic_splash,
                    com.camera.x.R.drawable.camera2_ic_pip,
                    com.camera.x.R.drawable.camera2_ic_gallery
            };
            // The adapter gets the cached MainActivity, not requireActivity. The aspect ratio from
            // f0 lets it size its cells to the screen shape.
            adapter.context = activity;
            adapter.aspectRatio = screenRatio;
            homeButtonAdapter = adapter;
            // With 4 vertical spans, the eight buttons fill two rows.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
            homeBtnRecycler.setAdapter(homeButtonAdapter);
            homeBtnRecycler.setLayoutManager(layoutManager);
            // The permission-aware click handler and the camera icon listener are installed only
            // when the adapter has no listener yet, so they are never attached twice.
            if (homeButtonAdapter.listener == null) {
                homeButtonAdapter.listener = new PermissionResultHandler(this, 2);
                rootView.findViewById(com.camera.x.R.id.camera_icon).setOnClickListener(new GalleryClickListener(this, 0));
            }
            // GalleryClickListener is used with selector 0 for the camera icon and selector 1 for
            // this tile. The tile below uses MainMenuClickListener index 0 instead.
            ImageView imageView = rootView.findViewById(com.camera.x.R.id.homepage_item_cloth);
            imageView.setOnClickListener(new GalleryClickListener(this, 1));
            ImageView aiClothView = rootView.findViewById(com.camera.x.R.id.homepage_item_oldphoto);
            aiClothView.setOnClickListener(new MainMenuClickListener(this, 0));
            PureAutoCompareSliderView enhanceView = rootView.findViewById(com.camera.x.R.id.enhance_animator_view);
            // Both bitmaps are decoded at full resource size and kept by the compare view, which
            // sweeps between them over 1.5 seconds at a constant rate.
            Bitmap originalBmp = BitmapFactory.decodeResource(getResources(), com.camera.x.R.drawable.ic_home_enhance_original);
            Bitmap enhancedBmp = BitmapFactory.decodeResource(getResources(), com.camera.x.R.drawable.ic_home_enhance);
            enhanceView.beforeBitmap = originalBmp;
            enhanceView.afterBitmap = enhancedBmp;
            enhanceView.requestLayout();
            enhanceView.invalidate();
            enhanceView.setInterpolator(new LinearInterpolator());
            enhanceView.setDuration(1500L);
            enhanceView.setOnClickListener(new MainMenuClickListener(this, 1));
            ((FrameLayout) rootView.findViewById(com.camera.x.R.id.cut_out)).setOnClickListener(new MainMenuClickListener(this, 2));
            ((FrameLayout) rootView.findViewById(com.camera.x.R.id.face_swap)).setOnClickListener(new MainMenuClickListener(this, 3));
            primeIcon = rootView.findViewById(com.camera.x.R.id.prime_icon);
            FrameLayout.LayoutParams primeIconParams = (FrameLayout.LayoutParams) primeIcon.getLayoutParams();
            // The bottom margin is the navigation bar height minus 8 dp. For example, 126 px minus
            // 24 px at density 3 gives 102 px. A bar shorter than 8 dp makes the margin negative.
            primeIconParams.bottomMargin = NavBarUtils.getHeight() - DensityUtils.dp2px(8.0F);
            primeIcon.setLayoutParams(primeIconParams);
            primeIcon.setOnClickListener(new MainMenuClickListener(this, 4));
            primeIcon.postDelayed(new AnimationStarter(this, 0), 2000);

            lipstickLayout = rootView.findViewById(com.camera.x.R.id.lipstick);
            hairColorLayout = rootView.findViewById(com.camera.x.R.id.haircolor);
            shadowLayout = rootView.findViewById(com.camera.x.R.id.shadow);
            eyelashLayout = rootView.findViewById(com.camera.x.R.id.eyelash);
            eyebrowLayout = rootView.findViewById(com.camera.x.R.id.eyebrow);
            blushLayout = rootView.findViewById(com.camera.x.R.id.blush);
            downloadMellow = rootView.findViewById(com.camera.x.R.id.download_mellow);
            downloadBlonde = rootView.findViewById(com.camera.x.R.id.download_blonde);
            downloadVibrant = rootView.findViewById(com.camera.x.R.id.download_vibrant);
            downloadEmoji = rootView.findViewById(com.camera.x.R.id.download_emoji);
            downloadFace = rootView.findViewById(com.camera.x.R.id.download_face);
            downloadGlass = rootView.findViewById(com.camera.x.R.id.download_glass);
            downloadLove = rootView.findViewById(com.camera.x.R.id.download_love);
            downloadFlicker = rootView.findViewById(com.camera.x.R.id.download_flicker);
            downloadStar = rootView.findViewById(com.camera.x.R.id.download_star);
            downloadMellowImg = rootView.findViewById(com.camera.x.R.id.download_mellow_img);
            downloadBlondeImg = rootView.findViewById(com.camera.x.R.id.download_blonde_img);
            downloadVibrantImg = rootView.findViewById(com.camera.x.R.id.download_vibrant_img);
            downloadEmojiImg = rootView.findViewById(com.camera.x.R.id.download_emoji_img);
            downloadFaceImg = rootView.findViewById(com.camera.x.R.id.download_face_img);
            downloadGlassImg = rootView.findViewById(com.camera.x.R.id.download_glass_img);
            downloadLoveImg = rootView.findViewById(com.camera.x.R.id.download_love_img);
            downloadFlickerImg = rootView.findViewById(com.camera.x.R.id.download_flicker_img);
            downloadStarImg = rootView.findViewById(com.camera.x.R.id.download_star_img);
            primeCollageLayout = rootView.findViewById(com.camera.x.R.id.prime_collage_layout);
            primeInstagramLayout = rootView.findViewById(com.camera.x.R.id.prime_instagram_layout);
            primeBlurLayout = rootView.findViewById(com.camera.x.R.id.prime_blur_layout);
            primeSplashLayout = rootView.findViewById(com.camera.x.R.id.prime_splash_layout);
            primePipLayout = rootView.findViewById(com.camera.x.R.id.prime_pip_layout);
            primeFilterLayout = rootView.findViewById(com.camera.x.R.id.prime_filter_layout);
            primeFilter = rootView.findViewById(com.camera.x.R.id.prime_filter);
            // Each of the six prime tiles is forced square at the screen width minus 32 dp, so a
            // 1080 px screen at density 3 gives 984 by 984 px tiles.
            int width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(32.0F);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) primeCollageLayout.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            primeCollageLayout.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) primeInstagramLayout.getLayoutParams();
            layoutParams2.width = width;
            layoutParams2.height = width;
            primeInstagramLayout.setLayoutParams(layoutParams2);
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) primeBlurLayout.getLayoutParams();
            layoutParams3.width = width;
            layoutParams3.height = width;
            primeBlurLayout.setLayoutParams(layoutParams3);
            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) primeSplashLayout.getLayoutParams();
            layoutParams4.width = width;
            layoutParams4.height = width;
            primeSplashLayout.setLayoutParams(layoutParams4);
            LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) primePipLayout.getLayoutParams();
            layoutParams5.width = width;
            layoutParams5.height = width;
            primePipLayout.setLayoutParams(layoutParams5);
            LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) primeFilterLayout.getLayoutParams();
            layoutParams6.width = width;
            layoutParams6.height = width;
            primeFilterLayout.setLayoutParams(layoutParams6);
            // The prime filter preview is loaded through Glide with disk caching turned off. The
            // options become the request manager's defaults before the drawable is loaded into
            // primeFilter.
            RequestOptions filterIconRequest = new RequestOptions();
            com.bumptech.glide.load.engine.DiskCacheStrategy noTransform = com.bumptech.glide.load.engine.DiskCacheStrategy.NONE;
            filterIconRequest.diskCacheStrategy(noTransform);
            RequestManager requestEntry = Glide.with(requireActivity());
            requestEntry.applyDefaultRequestOptions(filterIconRequest);
            requestEntry.load(com.camera.x.R.drawable.ic_prime_filter).into(primeFilter);
            // MainMenuClickListener indexes 5 to 26 are handed out in layout order. 19 is skipped
            // because go_prime took it above, so downloadStar gets 20, and every index must stay
            // unique for the listener to tell taps apart.
            lipstickLayout.setOnClickListener(new MainMenuClickListener(this, 5));
            hairColorLayout.setOnClickListener(new MainMenuClickListener(this, 6));
            shadowLayout.setOnClickListener(new MainMenuClickListener(this, 7));
            eyelashLayout.setOnClickListener(new MainMenuClickListener(this, 8));
            eyebrowLayout.setOnClickListener(new MainMenuClickListener(this, 9));
            blushLayout.setOnClickListener(new MainMenuClickListener(this, 10));
            downloadMellow.setOnClickListener(new MainMenuClickListener(this, 11));
            downloadBlonde.setOnClickListener(new MainMenuClickListener(this, 12));
            downloadVibrant.setOnClickListener(new MainMenuClickListener(this, 13));
            downloadEmoji.setOnClickListener(new MainMenuClickListener(this, 14));
            downloadFace.setOnClickListener(new MainMenuClickListener(this, 15));
            downloadGlass.setOnClickListener(new MainMenuClickListener(this, 16));
            downloadLove.setOnClickListener(new MainMenuClickListener(this, 17));
            downloadFlicker.setOnClickListener(new MainMenuClickListener(this, 18));
            downloadStar.setOnClickListener(new MainMenuClickListener(this, 20));
            // The nine Img views share this fragment as their listener. onClick then separates the
            // three filter packs from the six sticker packs by view id.
            downloadMellowImg.setOnClickListener(this);
            downloadBlondeImg.setOnClickListener(this);
            downloadVibrantImg.setOnClickListener(this);
            downloadEmojiImg.setOnClickListener(this);
            downloadFaceImg.setOnClickListener(this);
            downloadGlassImg.setOnClickListener(this);
            downloadLoveImg.setOnClickListener(this);
            downloadFlickerImg.setOnClickListener(this);
            downloadStarImg.setOnClickListener(this);
            primeCollageLayout.setOnClickListener(new MainMenuClickListener(this, 21));
            primeInstagramLayout.setOnClickListener(new MainMenuClickListener(this, 22));
            primeBlurLayout.setOnClickListener(new MainMenuClickListener(this, 23));
            primeSplashLayout.setOnClickListener(new MainMenuClickListener(this, 24));
            primePipLayout.setOnClickListener(new MainMenuClickListener(this, 25));
            primeFilterLayout.setOnClickListener(new MainMenuClickListener(this, 26));
            filterIconRequest.skipMemoryCache(true).diskCacheStrategy(noTransform).centerCrop().dontAnimate()
                    .placeholder(com.camera.x.R.drawable.placeholder_image).override(300, 300);

            // Three horizontal rows are built the same way, each with a 16 dp item spacing and its
            // own adapter mode.
            filterRecycler = rootView.findViewById(com.camera.x.R.id.filter_rv);
            filterAdapter = new StyleListAdapter(this, requireActivity(), 1);
            filterRecycler.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            filterRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(16.0F), 0));
            filterRecycler.setAdapter(filterAdapter);
            blurRecycler = rootView.findViewById(com.camera.x.R.id.blur_rv);
            blurAdapter = new StyleListAdapter(this, requireActivity(), 0);
            blurRecycler.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            blurRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(16.0F), 0));
            blurRecycler.setAdapter(blurAdapter);
            pipRecycler = rootView.findViewById(com.camera.x.R.id.pip_rv);
            pipAdapter = new StyleListAdapter(this, requireActivity(), 2);
            pipRecycler.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            pipRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(16.0F), 0));
            pipRecycler.setAdapter(pipAdapter);
        }
    }

    /**
     * Turns a feature tile index into a screen launch in two passes. The first pass checks
     * permissions: indexes 0 to 5 and 7 need storage read access, 6 needs the camera, and 8 and
     * higher need none. A missing grant starts a request and returns, so nothing launches until
     * the user taps again. The second pass sets AppFlags.fromHome and launches the screen,
     * debounced by lastClickTime.
     */
    public final void onFeatureSelected(int index) {
        if (activity == null) {
            return;
        }
        // Stored before any permission check, so it keeps the last requested index even when the
        // launch below never happens.
        selectedIndex = index;
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES")
                            && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        requestStoragePermission();
                        return;
                    }
                } else {
                    if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                        requestStoragePermission();
                        return;
                    }
                }
                break;
            case 6:
                // A result of 0 means the camera permission is already granted. Both request paths
                // use request code 5, which n0 answers with a tip dialog on denial. This case
                // always returns, so picture-in-picture opens only on a tap made after the grant.
                if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), "android.permission.CAMERA") == 0) {
                    break;
                }
                if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.CAMERA")) {
                    requestCameraPermission();
                } else {
                    androidx.core.app.ActivityCompat.requestPermissions(requireActivity(), new String[]{"android.permission.CAMERA"}, 5);
                }
                return;
            default:
                break;
        }
        // Set for every index that passes the permission pass, including 8 and unknown indexes
        // that launch nothing.
        AppFlags.fromHome = true;
        switch (index) {
            case 0:
                // ActivityLauncher code 274 matches the case in e0 that opens EditImageActivity
                // with the first picked path. The slide-in animation replaces the default
                // transition, and the timestamp is only updated when a launch actually happened.
                if (System.currentTimeMillis() - lastClickTime >= 1000) {
                    ActivityLauncher.launch(activity, 274);
                    activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    String tag = ConfigUtils.configTag;
                    lastClickTime = System.currentTimeMillis();
                }
                break;
            case 1:
                if (System.currentTimeMillis() - lastClickTime >= 1000) {
                    // Code 280 matches the e0 case that opens BeautyActivity with request 18.
                    ActivityLauncher.launch(activity, 280);
                    activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    String tag = ConfigUtils.configTag;
                    lastClickTime = System.currentTimeMillis();
                }
                break;
            case 2:
                if (System.currentTimeMillis() - lastClickTime >= 1000) {
                    // Opens the collage flow. When an editor later returns with result 17 and
                    // request 19, e0 calls openCollage again.
                    ActivityNavigator.openCollage(activity);
                    activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    String tag = ConfigUtils.configTag;
                    lastClickTime = System.currentTimeMillis();
                }
                break;
            case 3:
                if (System.currentTimeMillis() - lastClickTime >= 1000) {
                    // Code 279 matches the e0 case that opens SquarePhotoActivity with the first
                    // picked path.
                    ActivityLauncher.launch(activity, 279);
                    activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    String tag = ConfigUtils.configTag;
                    lastClickTime = System.currentTimeMillis();
                }
                break;
            case 4:
                if (System.currentTimeMillis() - lastClickTime >= 1000) {
                    // Blur and splash open their start screens directly through the fragment
                    // instead of through the image picker request codes that e0 handles.
                    startActivity(new Intent(activity, BlurStartActivity.class));
                    activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    String tag = ConfigUtils.configTag;
                    lastClickTime = System.currentTimeMillis();
                }
                break;
            case 5:
                if (System.currentTimeMillis() - lastClickTime >= 1000) {
                    startActivity(new Intent(activity, SplashStartActivity.class));
                    activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    String tag = ConfigUtils.configTag;
                    lastClickTime = System.currentTimeMillis();
                }
                break;

            case 6:
                if (System.currentTimeMillis() - lastClickTime >= 1000) {
                    try {
                        // The picture-in-picture screen starts in a new task. Both Exception and
                        // Error are caught, so a failing start leaves the user on the home screen,
                        // and lastClickTime is updated whether or not the start succeeded.
                        Intent intent = new Intent(activity, PIPActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                        String tag = ConfigUtils.configTag;
                    } catch (Exception | Error ignored) {
                    }
                    lastClickTime = System.currentTimeMillis();
                }
                break;
            case 7:
                if (System.currentTimeMillis() - lastClickTime >= 1000) {
                    AppFlags.fromHome = true;
                    // Opens the general image picker from the host activity with no extra
                    // argument. AppFlags.fromHome is set a second time here, which has no further
                    // effect.
                    ImageSelectorLauncher.launch(requireActivity(), null);
                    activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    String tag = ConfigUtils.configTag;
                    lastClickTime = System.currentTimeMillis();
                }
                break;
            case 8: {
                String tag = ConfigUtils.configTag;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Starts the storage permission flow through PermissionChecker. API 33 and later use the
     * "STORAGE_13" group with PermissionResultHandler selector 0 and OptionalModuleUtils selector
     * 1. Older releases use "STORAGE" with PermissionRequestHandler and MultiProvider. Both set
     * ProfileInstallerAdapter selector 2 as the rationale. If building or sending the request
     * throws, a toast points the user to the app's permission settings.
     */
    public final void requestStoragePermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionChecker request = PermissionChecker.permission("STORAGE_13");
                request.rationale = new ProfileInstallerAdapter(2);
                request.callback = new PermissionResultHandler(this, 0);
                request.explain = new OptionalModuleUtils(1);
                request.request();
            } else {
                PermissionChecker request = PermissionChecker.permission("STORAGE");
                request.rationale = new ProfileInstallerAdapter(2);
                request.callback = new PermissionRequestHandler(this, 0);
                request.explain = new MultiProvider(2);
                request.request();
            }
        } catch (Exception e) {
            // The toast has its own try because requireActivity throws IllegalStateException when
            // the fragment is no longer attached. In that case nothing is shown at all.
            try {
                ToastUtils.makeText(requireActivity(), "Go to Settings>Apps>Camera X>Permissions to allow storage permission", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * The hosting activity, which the menu entries start screens from.
     */
    public final androidx.fragment.app.FragmentActivity getHostContext() {
        // requireActivity throws IllegalStateException when the fragment is detached, so this must
        // only be called while the fragment is attached.
        return requireActivity();
    }

    /**
     * Starts the intent through the fragment rather than through the cached activity, so it works
     * only while the fragment is attached.
     */
    public final void launchIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Shows a non-cancelable tip dialog with the given reason. Cancel goes to
     * DismissActionListener selector 0 and Ok goes to DialogActionListener selector 0, which holds
     * this fragment. Any exception while building or showing the dialog is swallowed, so the tip
     * simply does not appear.
     */
    public final void showPermissionTip(String reason) {
        try {
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setTitle("Tip")
                    .setMessage(reason)
                    .setNegativeButton("Cancel", new DismissActionListener(0))
                    .setPositiveButton("Ok", new DialogActionListener(0, this))
                    .show();
        } catch (Exception ignored) {
        }
    }

    public final void requestCameraPermission() {
        String[] permissions = new String[]{"android.permission.CAMERA"};
        // Request code 5 is the value n0 checks to show the camera tip on denial, so the two must
        // stay in sync.
        androidx.core.app.ActivityCompat.requestPermissions(requireActivity(), permissions, 5);
    }

    /**
     * Reconciles download and unlock state with the files on disk, then updates every badge icon.
     * It runs on each o0 call, and isRefreshing prevents a nested call from starting a second
     * pass. All work sits in one try block, so the first exception skips the rest of the pass but
     * still resets the guard.
     */
    public final void refreshDownloadStatus() {
        if (!isRefreshing) {
            isRefreshing = true;
            try {
                if (homeButtonAdapter != null) {
                    // Rebinds the home buttons first, so they reflect the latest state even if a
                    // later step throws.
                    homeButtonAdapter.notifyDataSetChanged();
                }
                // Either the monthly flag or the remove-ad flag hides both prime entry points.
                // Only the go-prime animation is stopped here, while the prime icon is just
                // hidden.
                if (PreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean("is_prime_month", false)
                        || PreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean("is_remove_ad", false)) {
                    if (primeIcon != null) {
                        primeIcon.setVisibility(View.GONE);
                    }
                    if (bannerAnimation != null) {
                        bannerAnimation.stop();
                    } else if (goPrime != null) {
                        // With no stored banner animation, the button's own drawable is cast and
                        // stopped. A drawable that is not an AnimationDrawable throws, and the
                        // outer catch then ends the whole refresh early.
                        AnimationDrawable frameAnim = (AnimationDrawable) goPrime.getDrawable();
                        frameAnim.stop();
                    }
                    if (goPrime != null) {
                        goPrime.setVisibility(View.GONE);
                    }
                }
                // The six sticker pack folders live under the external files directory in
                // PhotoEditor/Sticker. Their names match entries 3 to 8 of emojiNames.
                File emojisDir = new File(requireActivity().getExternalFilesDir(null) + File.separator + "PhotoEditor" + File.separator + "Sticker" + File.separator + "emojis");
                File faceDir = new File(requireActivity().getExternalFilesDir(null) + File.separator + "PhotoEditor" + File.separator + "Sticker" + File.separator + "face");
                File glassDir = new File(requireActivity().getExternalFilesDir(null) + File.separator + "PhotoEditor" + File.separator + "Sticker" + File.separator + "glass");
                File heartDir = new File(requireActivity().getExternalFilesDir(null) + File.separator + "PhotoEditor" + File.separator + "Sticker" + File.separator + "heart");
                File shinesDir = new File(requireActivity().getExternalFilesDir(null) + File.separator + "PhotoEditor" + File.separator + "Sticker" + File.separator + "shines");
                File starsDir = new File(requireActivity().getExternalFilesDir(null) + File.separator + "PhotoEditor" + File.separator + "Sticker" + File.separator + "stars");

                // Any existing folder, even an empty one, marks its pack as downloaded. These
                // flags are only ever set to true here and never cleared, so deleting a folder
                // later leaves its flag true.
                if (emojisDir.exists()) {
                    prefsEditor.putBoolean("download_emoji", true).apply();
                }
                if (faceDir.exists()) {
                    prefsEditor.putBoolean("download_face", true).apply();
                }
                if (glassDir.exists()) {
                    prefsEditor.putBoolean("download_glass", true).apply();
                }
                if (heartDir.exists()) {
                    prefsEditor.putBoolean("download_love", true).apply();
                }
                if (shinesDir.exists()) {
                    prefsEditor.putBoolean("download_flicker", true).apply();
                }
                if (starsDir.exists()) {
                    prefsEditor.putBoolean("download_star", true).apply();
                }
                // The 24 filter folders sit under the internal files directory in "filter".
                // Folders 1 to 10 back unlock_filter_1 to 10, and the ones declared below fill 11
                // to 24 in declaration order.
                File outsideRDir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "outside_r");
                File blackwhiteDir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "blackwhite");
                File life1Dir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "life_1");
                File portraitBDir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "portrait_b");
                File portraitMDir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "portrait_m");
                File seaside_aDir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "seaside_a_1");
                File foodie_aDir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "foodie_a");
                File stilllife_cDir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "stilllife_c");
                File architecture_mDir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "architecture_m");
                File outside_vDir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "outside_v");

                File seasonDir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "season");
                File natureDir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "nature");
                File qualityDir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "quality");
                File polaroidDir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "polaroid");
                File blackwhite2Dir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "blackwhite_2");

                File delicacyDir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "delicacy");
                File fantasticDir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "fantastic");
                File filmDir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "film");
                File retro2Dir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "retro_2");
                File dreamyDir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "dreamy");
                File freshDir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "fresh");
                File millennialsDir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "millennials");
                File movieDir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "movie");
                File oilPaintingDir = new File(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "oil_painting");

                // Unlike the sticker flags, each filter gets both keys rewritten on every pass.
                // The folder must exist and list at least one file to count. For example, a
                // portrait_m folder with 3 files sets unlock_filter_5 to true and portrait_m to 1,
                // while an empty or missing folder sets false and 0.
                if (outsideRDir.exists() && FileUtils2.listFiles(outsideRDir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_1", true).apply();
                    prefsEditor.putInt("outside_r", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_1", false).apply();
                    prefsEditor.putInt("outside_r", 0).apply();
                }
                if (blackwhiteDir.exists() && FileUtils2.listFiles(blackwhiteDir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_2", true).apply();
                    prefsEditor.putInt("blackwhite", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_2", false).apply();
                    prefsEditor.putInt("blackwhite", 0).apply();
                }
                if (life1Dir.exists() && FileUtils2.listFiles(life1Dir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_3", true).apply();
                    prefsEditor.putInt("life_1", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_3", false).apply();
                    prefsEditor.putInt("life_1", 0).apply();
                }
                if (portraitBDir.exists() && FileUtils2.listFiles(portraitBDir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_4", true).apply();
                    prefsEditor.putInt("portrait_b", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_4", false).apply();
                    prefsEditor.putInt("portrait_b", 0).apply();
                }
                if (portraitMDir.exists() && FileUtils2.listFiles(portraitMDir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_5", true).apply();
                    prefsEditor.putInt("portrait_m", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_5", false).apply();
                    prefsEditor.putInt("portrait_m", 0).apply();
                }
                if (seaside_aDir.exists() && FileUtils2.listFiles(seaside_aDir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_6", true).apply();
                    prefsEditor.putInt("seaside_a_1", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_6", false).apply();
                    prefsEditor.putInt("seaside_a_1", 0).apply();
                }
                if (foodie_aDir.exists() && FileUtils2.listFiles(foodie_aDir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_7", true).apply();
                    prefsEditor.putInt("foodie_a", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_7", false).apply();
                    prefsEditor.putInt("foodie_a", 0).apply();
                }
                if (stilllife_cDir.exists() && FileUtils2.listFiles(stilllife_cDir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_8", true).apply();
                    prefsEditor.putInt("stilllife_c", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_8", false).apply();
                    prefsEditor.putInt("stilllife_c", 0).apply();
                }
                if (architecture_mDir.exists() && FileUtils2.listFiles(architecture_mDir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_9", true).apply();
                    prefsEditor.putInt("architecture_m", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_9", false).apply();
                    prefsEditor.putInt("architecture_m", 0).apply();
                }
                if (outside_vDir.exists() && FileUtils2.listFiles(outside_vDir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_10", true).apply();
                    prefsEditor.putInt("outside_v", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_10", false).apply();
                    prefsEditor.putInt("outside_v", 0).apply();
                }
                if (seasonDir.exists() && FileUtils2.listFiles(seasonDir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_11", true).apply();
                    prefsEditor.putInt("season", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_11", false).apply();
                    prefsEditor.putInt("season", 0).apply();
                }
                if (natureDir.exists() && FileUtils2.listFiles(natureDir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_12", true).apply();
                    prefsEditor.putInt("nature", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_12", false).apply();
                    prefsEditor.putInt("nature", 0).apply();
                }
                if (qualityDir.exists() && FileUtils2.listFiles(qualityDir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_13", true).apply();
                    prefsEditor.putInt("quality", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_13", false).apply();
                    prefsEditor.putInt("quality", 0).apply();
                }
                if (polaroidDir.exists() && FileUtils2.listFiles(polaroidDir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_14", true).apply();
                    prefsEditor.putInt("polaroid", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_14", false).apply();
                    prefsEditor.putInt("polaroid", 0).apply();
                }
                if (blackwhite2Dir.exists() && FileUtils2.listFiles(blackwhite2Dir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_15", true).apply();
                    prefsEditor.putInt("blackwhite_2", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_15", false).apply();
                    prefsEditor.putInt("blackwhite_2", 0).apply();
                }
                if (delicacyDir.exists() && FileUtils2.listFiles(delicacyDir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_16", true).apply();
                    prefsEditor.putInt("delicacy", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_16", false).apply();
                    prefsEditor.putInt("delicacy", 0).apply();
                }
                if (fantasticDir.exists() && FileUtils2.listFiles(fantasticDir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_17", true).apply();
                    prefsEditor.putInt("fantastic", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_17", false).apply();
                    prefsEditor.putInt("fantastic", 0).apply();
                }
                if (filmDir.exists() && FileUtils2.listFiles(filmDir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_18", true).apply();
                    prefsEditor.putInt("film", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_18", false).apply();
                    prefsEditor.putInt("film", 0).apply();
                }
                if (retro2Dir.exists() && FileUtils2.listFiles(retro2Dir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_19", true).apply();
                    prefsEditor.putInt("retro_2", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_19", false).apply();
                    prefsEditor.putInt("retro_2", 0).apply();
                }
                if (dreamyDir.exists() && FileUtils2.listFiles(dreamyDir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_20", true).apply();
                    prefsEditor.putInt("dreamy", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_20", false).apply();
                    prefsEditor.putInt("dreamy", 0).apply();
                }
                if (freshDir.exists() && FileUtils2.listFiles(freshDir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_21", true).apply();
                    prefsEditor.putInt("fresh", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_21", false).apply();
                    prefsEditor.putInt("fresh", 0).apply();
                }
                if (millennialsDir.exists() && FileUtils2.listFiles(millennialsDir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_22", true).apply();
                    prefsEditor.putInt("millennials", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_22", false).apply();
                    prefsEditor.putInt("millennials", 0).apply();
                }
                if (movieDir.exists() && FileUtils2.listFiles(movieDir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_23", true).apply();
                    prefsEditor.putInt("movie", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_23", false).apply();
                    prefsEditor.putInt("movie", 0).apply();
                }
                if (oilPaintingDir.exists() && FileUtils2.listFiles(oilPaintingDir).size() > 0) {
                    prefsEditor.putBoolean("unlock_filter_24", true).apply();
                    prefsEditor.putInt("oil_painting", 1).apply();
                } else {
                    prefsEditor.putBoolean("unlock_filter_24", false).apply();
                    prefsEditor.putInt("oil_painting", 0).apply();
                }
                // These three flags only need the folder to exist, not to hold files, and like the
                // sticker flags they are never reset to false here.
                if (portraitMDir.exists()) {
                    prefsEditor.putBoolean("download_mellow", true).apply();
                }
                if (portraitBDir.exists()) {
                    prefsEditor.putBoolean("download_blonde", true).apply();
                }
                if (outside_vDir.exists()) {
                    prefsEditor.putBoolean("download_vibrant", true).apply();
                }
                // The emoji badge has three states: the apply icon once downloaded, the free icon
                // for monthly or remove-ad users, and otherwise the prime icon.
                if (prefs.getBoolean("download_emoji", false)) {
                    if (downloadEmoji != null) {
                        downloadEmoji.setImageResource(com.camera.x.R.drawable.camera2_ic_apply);
                    }
                } else if (prefs.getBoolean("is_prime_month", false) || prefs.getBoolean("is_remove_ad", false)) {
                    if (downloadEmoji != null) {
                        downloadEmoji.setImageResource(com.camera.x.R.drawable.filter_store_free);
                    }
                } else {
                    if (downloadEmoji != null) {
                        downloadEmoji.setImageResource(com.camera.x.R.drawable.filter_store_prime);
                    }
                }
                // The face, glass, love, flicker and star badges have only two states. Any pack
                // that is not downloaded shows the free icon whatever the prime flags are.
                if (prefs.getBoolean("download_face", false)) {
                    if (downloadFace != null) {
                        downloadFace.setImageResource(com.camera.x.R.drawable.camera2_ic_apply);
                    }
                } else {
                    if (downloadFace != null) {
                        downloadFace.setImageResource(com.camera.x.R.drawable.filter_store_free);
                    }
                }
                if (prefs.getBoolean("download_glass", false)) {
                    if (downloadGlass != null) {
                        downloadGlass.setImageResource(com.camera.x.R.drawable.camera2_ic_apply);
                    }
                } else {
                    if (downloadGlass != null) {
                        downloadGlass.setImageResource(com.camera.x.R.drawable.filter_store_free);
                    }
                }
                if (prefs.getBoolean("download_love", false)) {
                    if (downloadLove != null) {
                        downloadLove.setImageResource(com.camera.x.R.drawable.camera2_ic_apply);
                    }
                } else {
                    if (downloadLove != null) {
                        downloadLove.setImageResource(com.camera.x.R.drawable.filter_store_free);
                    }
                }
                if (prefs.getBoolean("download_flicker", false)) {
                    if (downloadFlicker != null) {
                        downloadFlicker.setImageResource(com.camera.x.R.drawable.camera2_ic_apply);
                    }
                } else {
                    if (downloadFlicker != null) {
                        downloadFlicker.setImageResource(com.camera.x.R.drawable.filter_store_free);
                    }
                }
                if (prefs.getBoolean("download_star", false)) {
                    if (downloadStar != null) {
                        downloadStar.setImageResource(com.camera.x.R.drawable.camera2_ic_apply);
                    }
                } else {
                    if (downloadStar != null) {
                        downloadStar.setImageResource(com.camera.x.R.drawable.filter_store_free);
                    }
                }
                // Mellow needs both its flag and a non-empty portrait_m listing to show the apply
                // icon. Blonde and vibrant check only their flags, so an empty portrait_m folder
                // can leave mellow on the free or prime icon while download_mellow is true.
                if (prefs.getBoolean("download_mellow", false) && FileUtils2.listFilesInDir(requireActivity().getFilesDir() + File.separator + "filter" + File.separator + "portrait_m", null).size() > 0) {
                    if (downloadMellow != null) {
                        downloadMellow.setImageResource(com.camera.x.R.drawable.camera2_ic_apply);
                    }
                } else if (prefs.getBoolean("is_prime_month", false) || prefs.getBoolean("is_remove_ad", false)) {
                    if (downloadMellow != null) {
                        downloadMellow.setImageResource(com.camera.x.R.drawable.filter_store_free);
                    }
                } else {
                    if (downloadMellow != null) {
                        downloadMellow.setImageResource(com.camera.x.R.drawable.filter_store_prime);
                    }
                }
                // Blonde and vibrant use the same three-state choice as emoji: apply, then free
                // for monthly or remove-ad users, then prime.
                if (prefs.getBoolean("download_blonde", false)) {
                    if (downloadBlonde != null) {
                        downloadBlonde.setImageResource(com.camera.x.R.drawable.camera2_ic_apply);
                    }
                } else if (prefs.getBoolean("is_prime_month", false) || prefs.getBoolean("is_remove_ad", false)) {
                    if (downloadBlonde != null) {
                        downloadBlonde.setImageResource(com.camera.x.R.drawable.filter_store_free);
                    }
                } else {
                    if (downloadBlonde != null) {
                        downloadBlonde.setImageResource(com.camera.x.R.drawable.filter_store_prime);
                    }
                }
                if (prefs.getBoolean("download_vibrant", false)) {
                    if (downloadVibrant != null) {
                        downloadVibrant.setImageResource(com.camera.x.R.drawable.camera2_ic_apply);
                    }
                } else if (prefs.getBoolean("is_prime_month", false) || prefs.getBoolean("is_remove_ad", false)) {
                    if (downloadVibrant != null) {
                        downloadVibrant.setImageResource(com.camera.x.R.drawable.filter_store_free);
                    }
                } else {
                    if (downloadVibrant != null) {
                        downloadVibrant.setImageResource(com.camera.x.R.drawable.filter_store_prime);
                    }
                }
            } catch (Exception ignored) {
            }
            // Reached whether or not the try block threw, so a failed pass never blocks later
            // refreshes.
            isRefreshing = false;
        }
    }

    @Override
    public final void d0(Bundle savedInstanceState) {
        // M is set before the view setup. Any Exception or Error from setupViews is swallowed.
        // Because firstLoad is already false by then, views left unbound after the failure stay
        // unbound.
        M = true;
        try {
            setupViews();
        } catch (Exception | Error ignored) {
        }
    }

    @Override
    public final void e0(int requestCode, int resultCode, Intent data) {
        // Handles results from the picker and the editors. It ignores results when no activity is
        // cached, when the result has no intent, or when the host's current page is 2. After that
        // it branches on the result code: RESULT_OK opens the editor for the request code, 17
        // reselects an image, 18 switches to the camera page, and any other code resets the
        // selection and flags.
        if (activity == null) {
            return;
        }
        if (data == null) {
            return;
        }
        if (activity.uiController != null && activity.uiController.getCurrentPage() == 2) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // Picked image paths come back under "select_result".
            final ArrayList<String> pathList;
            switch (requestCode) {
                case 1:
                    pathList = data.getStringArrayListExtra("select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        BlurPhotoActivity.start(activity, filePath);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 2:
                    pathList = data.getStringArrayListExtra("select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        BlurMainActivity.start(activity, filePath);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 3:
                    pathList = data.getStringArrayListExtra("select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        SplashActivity.start(activity, filePath);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 4:
                    pathList = data.getStringArrayListExtra("select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        SplashMainActivity.start(activity, filePath);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                // EditImageActivity is started here with request 16 and an empty output path. A
                // later reselect result (code 17 with request 16) relaunches picker code 274,
                // which comes back to this same case.
                case 274:
                    pathList = data.getStringArrayListExtra("select_result");
                    if (pathList != null && pathList.size() > 0) {
                        EditImageActivity.start(activity, pathList.get(0), "", 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 275:
                    pathList = data.getStringArrayListExtra("select_result");
                    if (pathList != null && pathList.size() > 0) {
                        PuzzleActivity.start(activity, pathList);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 512:
                    pathList = data.getStringArrayListExtra("select_result");
                    if (pathList != null && pathList.size() > 0) {
                        Intent intent = new Intent(requireActivity(), ImageExpandActivity.class);
                        intent.putExtra("image_path", pathList.get(0));
                        activity.startActivity(intent);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 515:
                    pathList = data.getStringArrayListExtra("select_result");
                    if (pathList != null && pathList.size() > 0) {
                        Intent intent = new Intent(requireActivity(), AIClothImageActivity.class);
                        intent.putExtra("image_path", pathList.get(0));
                        activity.startActivity(intent);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 279:
                    pathList = data.getStringArrayListExtra("select_result");
                    if (pathList != null && pathList.size() > 0) {
                        SquarePhotoActivity.start(activity, pathList.get(0), "");
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 280:
                    pathList = data.getStringArrayListExtra("select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        // BeautyActivity is started with request 18. If it returns result 17 with
                        // the reselect action, picker code 280 is launched again and leads back
                        // here.
                        BeautyActivity.start(activity, filePath, "", 18);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 281:
                    // Codes 281 to 292 are the makeup shortcuts. ResultHelper receives the editor,
                    // a feature key, true, the intent and the extra name, and its returned list is
                    // used like the plain extra in the other cases. Each then opens BeautyActivity
                    // with FileUtils.getSaveDir as the output path instead of an empty string.
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "beauty_lipstick", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        BeautyActivity.start(activity, filePath, appDir.getAbsolutePath(), 18);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 288:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "beauty_haircolor", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        BeautyActivity.start(activity, filePath, appDir.getAbsolutePath(), 18);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 289:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "beauty_shadow", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        BeautyActivity.start(activity, filePath, appDir.getAbsolutePath(), 18);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 290:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "beauty_eyelash", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        BeautyActivity.start(activity, filePath, appDir.getAbsolutePath(), 18);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 291:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "beauty_eyebrow", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        BeautyActivity.start(activity, filePath, appDir.getAbsolutePath(), 18);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 292:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "beauty_blush", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        BeautyActivity.start(activity, filePath, appDir.getAbsolutePath(), 18);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 293:
                    // Codes 293 to 341 (except 336) follow the same pattern for the sticker and
                    // filter shortcuts: each records its own key through ResultHelper and opens
                    // EditImageActivity with request 16 and the save directory. Adding a new
                    // shortcut needs a new case with its own key here.
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_emoji", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 294:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_face", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 295:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_glass", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 296:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_love", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 297:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_flicker", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 304:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_star", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 305:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_mellow", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 306:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_blonde", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 307:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_vibrant", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 308:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_seaside", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 309:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_foodie", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 310:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_chromatic", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 311:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_minimumism", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 312:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_season", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 313:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_retro", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 320:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_classic", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 321:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_festive", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 322:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_nature", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 323:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_quality", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 324:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_polaroid", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 325:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_blackwhite_2", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 326:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_delicacy", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 327:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_fantastic", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 328:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_film", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 329:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_retro_2", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 336:
                    pathList = data.getStringArrayListExtra("select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        // The cut-out editor is started from the host activity with request 368,
                        // so its result goes to the activity, not to this method. The source extra
                        // is added only for a non-null path, and the border colour extra is -1.
                        Activity hostActivity = requireActivity();
                        Intent intent = new Intent();
                        intent.setClass(hostActivity, CutOutActivity.class);
                        if (filePath != null) {
                            intent.putExtra("CUTOUT_EXTRA_SOURCE", filePath);
                        }
                        intent.putExtra("CUTOUT_EXTRA_BORDER_COLOR", -1);
                        hostActivity.startActivityForResult(intent, 368);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 337:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_dreamy", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 338:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_fresh", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 339:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_millennials", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 340:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_movie", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                case 341:
                    pathList = ResultHelper.saveFlagAndGetResults(prefsEditor, "edit_filter_oil_painting", true, data, "select_result");
                    if (pathList != null && pathList.size() > 0) {
                        String filePath = pathList.get(0);
                        File appDir = FileUtils.getSaveDir();
                        EditImageActivity.start(activity, filePath, appDir.getAbsolutePath(), 16);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                    }
                    break;
                default:
                    break;
            }
        } else if (17 == resultCode) {
            // Result 17 with the reselect action relaunches the picker that fed the editor: 16
            // relaunches 274, 17 relaunches 279, 18 relaunches 280 and 19 reopens the collage. The
            // left-to-right animations show the move back. Any other action or request code does
            // nothing.
            if ("reselect_image_Action".equals(data.getAction())) {
                switch (requestCode) {
                    case 16:
                        ActivityLauncher.launch(activity, 274);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in_from_left_to_screen, com.camera.x.R.anim.activity_out);
                        break;
                    case 17:
                        ActivityLauncher.launch(activity, 279);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in_from_left_to_screen, com.camera.x.R.anim.activity_out);
                        break;
                    case 18:
                        ActivityLauncher.launch(activity, 280);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in_from_left_to_screen, com.camera.x.R.anim.activity_out);
                        break;
                    case 19:
                        ActivityNavigator.openCollage(activity);
                        activity.overridePendingTransition(com.camera.x.R.anim.activity_in_from_left_to_screen, com.camera.x.R.anim.activity_out);
                        break;
                    default:
                        break;
                }
            }
        } else if (18 == resultCode) {
            // Result 18 with the camera action sets both camera flags before switching to page 1,
            // so the camera page can read them when it appears.
            if ("go_to_camera_action".equals(data.getAction())) {
                AppFlags.openCamera = true;
                AppFlags.cameraFromResult = true;
                activity.uiController.switchPage(1);
            }
        } else {
            // Any other result code, such as a cancel, clears the picker's shared static selection
            // so stale picks do not carry over. It resets both camera flags, then goes to page 0
            // once if backToHome was set and the controller allows it.
            ArrayList selectedList = ImageSelectorActivity.allSelectedImages;
            if (selectedList.size() > 0) {
                selectedList.clear();
            }
            if (AppFlags.openCamera) {
                AppFlags.openCamera = false;
            }
            AppFlags.cameraFromResult = false;
            if (AppFlags.backToHome) {
                if (activity.uiController.canShowHome()) {
                    activity.uiController.switchPage(0);
                }
                AppFlags.backToHome = false;
            }
        }
    }

    @Override
    public final void f0(Context context) {
        // The superclass call comes first, then the context is cast to MainActivity. The ratio
        // divides height by width in floating point, so 1080 by 2340 gives about 2.17.
        super.f0(context);
        activity = (MainActivity) context;
        float width = getResources().getDisplayMetrics().widthPixels * 1.0F;
        screenRatio = getResources().getDisplayMetrics().heightPixels * 1.0F / width;
    }

    @Override
    public final void g0(Bundle savedInstanceState) {
        // Registers storageReceiver for every editor, filter, sticker and permission action that
        // other screens broadcast. It then creates prefs and the single prefsEditor, using the
        // cached activity when f0 has set it and requireActivity otherwise. Both paths open the
        // same default preferences file.
        super.g0(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("receiver_finish");
        filter.addAction("camera_x_to_camera");
        filter.addAction("edit_to_beauty");
        filter.addAction("beauty_to_edit");
        filter.addAction("click_filter_retro");
        filter.addAction("click_filter_classic");
        filter.addAction("click_filter_festive");
        filter.addAction("click_filter_mellow");
        filter.addAction("click_filter_blonde");
        filter.addAction("click_filter_vibrant");
        filter.addAction("click_filter_seaside");
        filter.addAction("click_filter_foodie");
        filter.addAction("click_filter_chromatic");
        filter.addAction("click_filter_minimumism");
        filter.addAction("click_filter_season");
        filter.addAction("click_filter_nature");
        filter.addAction("click_filter_quality");
        filter.addAction("click_filter_polaroid");
        filter.addAction("click_filter_blackwhite_2");
        filter.addAction("click_filter_delicacy");
        filter.addAction("click_filter_fantastic");
        filter.addAction("click_filter_film");
        filter.addAction("click_filter_retro_2");
        filter.addAction("click_filter_dreamy");
        filter.addAction("click_filter_fresh");
        filter.addAction("click_filter_millennials");
        filter.addAction("click_filter_movie");
        filter.addAction("click_filter_oil_painting");
        filter.addAction("update_filter_status");
        filter.addAction("update_status");
        filter.addAction("apply_store_emoji");
        filter.addAction("apply_store_face");
        filter.addAction("apply_store_glass");
        filter.addAction("apply_store_love");
        filter.addAction("apply_store_flicker");
        filter.addAction("apply_store_star");
        filter.addAction("square_reselect_bg_photo");
        filter.addAction("select_mask_blur_photo");
        filter.addAction("select_paint_blur_photo");
        filter.addAction("select_mask_splash_photo");
        filter.addAction("select_paint_splash_photo");
        filter.addAction("request_storage_permission");
        BroadcastUtils.registerReceiver(requireActivity(), storageReceiver, filter);

        if (activity != null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            prefsEditor = prefs.edit();
        } else {
            prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
            prefsEditor = prefs.edit();
        }
    }

    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container) {
        // Inflates only once, so returning to the fragment reuses the same view tree that
        // setupViews bound. If inflation throws, rootView stays null and null is returned, and
        // setupViews will then fail inside d0's catch.
        if (rootView == null) {
            try {
                if (screenRatio > 1.9) {
                    rootView = inflater.inflate(com.camera.x.R.layout.camera2_fragment_home_max, container, false);
                } else {
                    rootView = inflater.inflate(com.camera.x.R.layout.camera2_fragment_home, container, false);
                }
            } catch (Exception ignored) {
            }
        }
        return rootView;
    }

    @Override
    public final void i0() {
        // Unregisters storageReceiver, then stops both frame animations. The same fallback cast
        // used in refreshDownloadStatus can throw here. Any exception stops the cleanup, but it is
        // swallowed, which can leave the second animation running.
        M = true;
        if (requireActivity() != null) {
            requireActivity().unregisterReceiver(storageReceiver);
        }
        try {
            if (primeAnimation != null) {
                primeAnimation.stop();
            } else if (primeIcon != null) {
                AnimationDrawable frameAnim = (AnimationDrawable) primeIcon.getDrawable();
                frameAnim.stop();
            }
            if (bannerAnimation != null) {
                bannerAnimation.stop();
            } else if (goPrime != null) {
                AnimationDrawable frameAnim = (AnimationDrawable) goPrime.getDrawable();
                frameAnim.stop();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void k0() {
        // Dropping the cached activity makes onFeatureSelected and e0 return early until f0 runs
        // again.
        M = true;
        activity = null;
    }

    @Override
    public final void m0() {
        // Only sets M. Unlike o0 it does not refresh the download state.
        M = true;
    }

    @Override
    public final void n0(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as happens when the request is interrupted, counts as a denial,
        // as does a first result other than 0. Code 4 shows the storage tip and code 5 shows the
        // camera tip. Any other request code is ignored.
        if (requestCode == 4) {
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                showPermissionTip("Storage read/write permission is required to save photos");
            }
        } else if (requestCode == 5 && (grantResults.length <= 0 || grantResults[0] != 0)) {
            showPermissionTip("Camera permission is required to preview");
        }
    }

    @Override
    public final void o0() {
        M = true;
        // Refreshes the download state every time this runs, so a pack downloaded on another
        // screen shows its new badge when the user comes back.
        refreshDownloadStatus();
    }

    @Override
    public final void onClick(View v) {
        // Routes the nine Img views. Both groups require storage read access and share the 1000 ms
        // debounce. Both open the filter shop and set main_filter_more. They differ only in
        // is_show_filter_item, which is true for the three filter packs and false for the six
        // sticker packs.
        int vId = v.getId();
        if (vId == com.camera.x.R.id.download_mellow_img || vId == com.camera.x.R.id.download_blonde_img
                || vId == com.camera.x.R.id.download_vibrant_img) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES")
                        && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                    requestStoragePermission();
                    return;
                }
            } else {
                if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    requestStoragePermission();
                    return;
                }
            }
            if (System.currentTimeMillis() - lastClickTime >= 1000) {
                requireActivity().startActivity(new Intent(requireActivity(), FilterEffectShopActivity.class));
                requireActivity().overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                // These preference writes happen only when the shop actually opens, so a debounced
                // tap changes nothing. The second write goes through a new editor from the
                // fragment's context rather than through prefsEditor, but to the same default
                // preferences file.
                prefsEditor.putBoolean("main_filter_more", true).apply();
                requireActivity();
                String tag = ConfigUtils.configTag;
                PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("is_show_filter_item", true).apply();
                lastClickTime = System.currentTimeMillis();
            }
        } else if (vId == com.camera.x.R.id.download_emoji_img || vId == com.camera.x.R.id.download_face_img
                || vId == com.camera.x.R.id.download_glass_img || vId == com.camera.x.R.id.download_love_img
                || vId == com.camera.x.R.id.download_flicker_img || vId == com.camera.x.R.id.download_star_img) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES")
                        && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                    requestStoragePermission();
                    return;
                }
            } else {
                if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    requestStoragePermission();
                    return;
                }
            }
            if (System.currentTimeMillis() - lastClickTime >= 1000) {
                requireActivity().startActivity(new Intent(requireActivity(), FilterEffectShopActivity.class));
                requireActivity().overridePendingTransition(com.camera.x.R.anim.activity_in, 0);
                prefsEditor.putBoolean("main_filter_more", true).apply();
                requireActivity();
                String tag = ConfigUtils.configTag;
                // Writing false lets the shop tell it was opened from a sticker pack rather than
                // from a filter pack.
                PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("is_show_filter_item", false).apply();
                lastClickTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public final void q0() {
        M = true;
        // The flag is cleared if set, and nothing else happens on this path.
        if (needsReload) {
            needsReload = false;
        }
    }
}
