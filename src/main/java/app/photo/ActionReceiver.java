/*
 * Routes broadcasts to many screens of the app. Each instance is built with an integer type code
 * and a target object. onReceive switches on that code, casts the target to the class the code
 * expects, and updates that screen according to the intent's action string. Most branches finish
 * an activity, switch a pager page, show or hide views, or launch another screen with a
 * transition, and the larger branches are split into private helper methods that take the same
 * context and intent. Several branches send follow-up broadcasts limited to the app's own package,
 * such as square_reselect_bg_photo and finish_activity, which other branches of this same class
 * then handle. The type code and the target's runtime class must agree, or the cast in the chosen
 * branch throws ClassCastException.
 */
package app.photo;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.os.Build;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.blur.blurphoto.activity.BlurMainActivity;
import com.blur.blurphoto.activity.BlurStartActivity;
import com.camera.x.R;
import com.color.splash.colorsplash.activity.SplashMainActivity;
import com.color.splash.colorsplash.activity.SplashStartActivity;
import com.jalrevik.CutOutActivity;
import com.jalrevik.CutOutEditActivity;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterEffectShopActivity;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterShopActivity;
import com.dramenia.FeedbackGetFeedBackService;
import com.dramenia.FeedbackMainActivity;
import com.alriDex.BgWebActivity;
import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.ShowProductionImageActivity;
import com.image.singleselector.VideoActivity;
import com.image.singleselector.view.PhotoLinearLayoutManager;
import com.picture.squarephoto.SquarePhotoActivity;
import com.pip.opencvglestest.PIPActivity;
import com.ss.camera.MainActivity;
import com.ss.camera.ShowPrimeFunctionActivity;
import com.ss.camera.live.OpActivity;

import image.beauty.com.colordemo.BlurPhotoActivity;
import image.beauty.com.colordemo.SplashActivity;
import image.beauty.com.imagebeauty.BeautyActivity;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

import app.asynctask.UiActionTask;
import app.camera.ui.ModeListAdapter;
import app.core.ActivityLauncher;
import app.core.AppFlags;
import app.core.ConfigFileReader;
import app.core.DensityUtils;
import app.core.NetworkUtils;
import app.core.RecyclerScroller;
import app.crop.GridPageListener;
import app.crop.MainMenuFragment;
import app.crop.MultiPagerAdapter;
import app.crop.StickerFragment;
import app.decor.SpaceItemDecoration;
import app.decor3.ScaleRotateView;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType;
import app.feedback.ui.ChatMessage;
import app.filter.DelayedTask;
import media.ImageList;
import app.network.BuildInfo;
import app.network.NetworkStateMonitor;
import app.network.TelephonyCallback;
import app.sticker4.FilterFragment;
import app.sticker4.StickerItemListener;
import app.support.MessageUtils;
import app.ui.CallbackAnimatorListener;
import app.ui.HomeFragment;
import app.ui.MultiScrollListener;
import app.ui.ShowProductionImageFragment;
import app.ui.colors.FadeHelper;
import app.ui.colors.FileComparator;
import files.FileUtils2;
import app.util.PathUtils;
import app.window.ToastUtils;

/**
 * Holds no state besides its two final fields, so each instance serves exactly one target. It
 * never registers itself, and everything it does happens inside onReceive and the helper methods
 * that onReceive calls.
 */
public final class ActionReceiver extends BroadcastReceiver {
    /**
     * Selects the switch branch in onReceive. Values 0 to 28 name specific targets, and every
     * other value falls to the default branch, which treats target as a BgWebActivity.
     */
    public final int type;
    /**
     * The screen, fragment or helper that the chosen branch acts on. It is cast again in each
     * branch and at each use, so nothing about its class is checked when the receiver is built.
     */
    public final Object target;

    /**
     * Stores the pair as given. If a code is paired with a target of the wrong class, nothing
     * fails here; the error appears at the first broadcast that reaches the mismatched cast.
     */
    public ActionReceiver(int pType, Object pTarget) {
        this.type = pType;
        this.target = pTarget;
    }

    /**
     * Dispatches on type alone. Each branch then reads the intent's action itself and ignores any
     * action it does not list. Many branches call equals directly on the action string, so their
     * senders must set an action.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (type) {
            case 0: {
                // isInitialStickyBroadcast is true while the receiver is being handed the current
                // value of a sticky broadcast at registration time. Skipping that delivery means
                // only later connectivity changes reach the handler.
                if (!isInitialStickyBroadcast()) {
                    ConnectivityHandler handler = (ConnectivityHandler) target;
                    // fromIntent builds the new connectivity value from the context and the
                    // intent. The static update call then applies that value to the handler object
                    // held as target.
                    ConnectivityHandler.update(handler, ConnectivityHandler.fromIntent(context, intent));
                }
                break;
            }
            case 1: {
                // Every action in this branch needs fragment.activity. When it is null, the
                // broadcast is dropped as a whole before the action is even read.
                HomeFragment fragment = (HomeFragment) target;
                if (fragment.activity != null) {
                    String action = intent.getAction();
                    // The actions are tested in sequence, and each match breaks out of the switch,
                    // so at most one handler runs per broadcast. An action that matches none of
                    // them falls through to the break at the end of the case.
                    if ("request_storage_permission".equals(action)) {
                        fragment.requestStoragePermission();
                        break;
                    }
                    if ("receiver_finish".equals(action)) {
                        // setCurrentItem(0) is called only when homeIsFirstPage is set and getCurrentItem() does
                        // not return 0. Otherwise receiver_finish does nothing here.
                        if (ConfigUtils.homeIsFirstPage && fragment.activity.pager.getCurrentItem() != 0) {
                            fragment.activity.pager.setCurrentItem(0);
                            break;
                        }
                        break;
                    }
                    if ("camera_x_to_camera".equals(action)) {
                        // Both flags are set before setCurrentItem(1) runs, so they are already in place
                        // during that call.
                        AppFlags.forceCameraActive = true;
                        AppFlags.cameraResetPending = true;
                        fragment.activity.pager.setCurrentItem(1);
                        break;
                    }
                    // Passes the image shown in one editor to the other. The file path is read
                    // from the fragment's preferences under edit_file_path; if present,
                    // BeautyActivity starts with request code 18 and slides in with activity_in. A
                    // missing path ends the branch without changing screens.
                    if ("edit_to_beauty".equals(action)) {
                        SharedPreferences prefs = fragment.prefs;
                        String filePath = prefs.getString("edit_file_path", null);
                        if (filePath != null) {
                            BeautyActivity.start(fragment.activity, filePath, "", 18);
                            fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                            break;
                        }
                        break;
                    }
                    // Mirror of edit_to_beauty. The path saved under beauty_file_path opens
                    // EditImageActivity with request code 16, and a missing path does nothing.
                    if ("beauty_to_edit".equals(action)) {
                        SharedPreferences prefs = fragment.prefs;
                        String filePath = prefs.getString("beauty_file_path", null);
                        if (filePath != null) {
                            EditImageActivity.start(fragment.activity, filePath, "", 16);
                            fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                            break;
                        }
                        break;
                    }
                    // Each click_filter_* action opens ActivityLauncher with its own code and
                    // slides the new screen in with activity_in and no exit animation. For
                    // example, click_filter_retro passes 313 and click_filter_classic passes 320.
                    // The codes run in several separate blocks rather than one sequence, so every
                    // filter keeps its own literal.
                    if ("click_filter_retro".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 313);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_classic".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 320);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_festive".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 321);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_mellow".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 305);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_blonde".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 306);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_vibrant".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 307);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_seaside".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 308);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_foodie".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 309);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_chromatic".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 310);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_minimumism".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 311);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_season".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 312);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_nature".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 322);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_quality".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 323);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_polaroid".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 324);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_blackwhite_2".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 325);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_delicacy".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 326);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_fantastic".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 327);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_film".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 328);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_retro_2".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 329);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_dreamy".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 337);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_fresh".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 338);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_millennials".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 339);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_movie".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 340);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("click_filter_oil_painting".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 341);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, 0);
                        break;
                    }
                    if ("update_filter_status".equals(action)) {
                        try {
                            float scale = MainActivity.displayScale;
                            throw null;
                        } catch (Exception ignored) {
                            break;
                        }
                    }
                    // update_status is handled by the fragment's refreshDownloadStatus; this
                    // branch adds nothing beyond the call.
                    if ("update_status".equals(action)) {
                        fragment.refreshDownloadStatus();
                        break;
                    }
                    // Each apply_store_* action performs a click on the matching download view, so
                    // that view's own click listener does the work. If the view has not been
                    // created yet and is null, the action does nothing.
                    if ("apply_store_emoji".equals(action)) {
                        if (fragment.downloadEmoji != null) {
                            fragment.downloadEmoji.performClick();
                            break;
                        }
                        break;
                    }
                    if ("apply_store_face".equals(action)) {
                        if (fragment.downloadFace != null) {
                            fragment.downloadFace.performClick();
                            break;
                        }
                        break;
                    }
                    if ("apply_store_glass".equals(action)) {
                        if (fragment.downloadGlass != null) {
                            fragment.downloadGlass.performClick();
                            break;
                        }
                        break;
                    }
                    if ("apply_store_love".equals(action)) {
                        if (fragment.downloadLove != null) {
                            fragment.downloadLove.performClick();
                            break;
                        }
                        break;
                    }
                    if ("apply_store_flicker".equals(action)) {
                        if (fragment.downloadFlicker != null) {
                            fragment.downloadFlicker.performClick();
                            break;
                        }
                        break;
                    }
                    if ("apply_store_star".equals(action)) {
                        if (fragment.downloadStar != null) {
                            fragment.downloadStar.performClick();
                            break;
                        }
                        break;
                    }
                    // The select_image branch of type 3 broadcasts this action after it sets
                    // change_photo. Here it opens ActivityLauncher with code 0; the new screen
                    // enters from the left while the home screen fades with
                    // activity_stay_alpha_out.
                    if ("square_reselect_bg_photo".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 0);
                        fragment.activity.overridePendingTransition(R.anim.activity_in_from_left_to_screen, R.anim.activity_stay_alpha_out);
                        break;
                    }
                    // Codes 1 to 4 pick a photo for the mask and paint modes of the blur and
                    // splash tools. All four use activity_in, with the current screen moving half
                    // a width to the left.
                    if ("select_mask_blur_photo".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 1);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out_to_half_left);
                        break;
                    }
                    if ("select_paint_blur_photo".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 2);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out_to_half_left);
                        break;
                    }
                    if ("select_mask_splash_photo".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 3);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out_to_half_left);
                        break;
                    }
                    if ("select_paint_splash_photo".equals(action)) {
                        ActivityLauncher.launch(fragment.activity, 4);
                        fragment.activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out_to_half_left);
                        break;
                    }
                }
                break;
            }
            case 2: {
                // Only a null intent is guarded against. The action string itself is used
                // directly, so every sender of these actions must set one.
                if (intent != null) {
                    String action = intent.getAction();
                    if (action.equals("image_path_from_other_activity")) {
                        ShowProductionImageFragment fragment = (ShowProductionImageFragment) target;
                        // Moves the fragment to the index sent in select_position, or to 0 when
                        // that extra is absent.
                        int position = intent.getIntExtra("select_position", 0);
                        fragment.updateCurrentPosition(position);
                    } else {
                        // Both paths act only when getCurrentItem() returns 2. homeIsFirstPage then
                        // decides whether setCurrentItem gets 0 or 1.
                        if (action.equals("receiver_finish")) {
                            if (ConfigUtils.homeIsFirstPage) {
                                if (((MainActivity) ((ShowProductionImageFragment) target).requireActivity()).pager.getCurrentItem() == 2) {
                                    ((MainActivity) ((ShowProductionImageFragment) target).requireActivity()).pager.setCurrentItem(0);
                                    break;
                                }
                                break;
                            }
                            if (((MainActivity) ((ShowProductionImageFragment) target).requireActivity()).pager.getCurrentItem() == 2) {
                                ((MainActivity) ((ShowProductionImageFragment) target).requireActivity()).pager.setCurrentItem(1);
                                break;
                            }
                            break;
                        }
                        // While AppFlags.keepProductionPage is set, the pager stays where it is;
                        // otherwise, page 1 is shown.
                        if (action.equals("finish_production_activity")) {
                            if (!AppFlags.keepProductionPage) {
                                ((MainActivity) ((ShowProductionImageFragment) target).requireActivity()).pager.setCurrentItem(1);
                                break;
                            }
                            break;
                        } else if (action.equals("finish_editor_item_activity")) {
                            ((MainActivity) ((ShowProductionImageFragment) target).requireActivity()).refreshImages();
                            Collections.reverse(((ShowProductionImageFragment) target).imagePaths);
                            break;
                        } else if (action.equals("image_double_tab_enable")) {
                            // Turns on doubleTapEnabled for the fragment's list view. The disable
                            // action below does the opposite, and both leave things unchanged when
                            // the view does not exist yet.
                            if (((ShowProductionImageFragment) target).recyclerView != null) {
                                ((ShowProductionImageFragment) target).recyclerView.doubleTapEnabled = true;
                                break;
                            }
                            break;
                        } else if (action.equals("image_double_tab_disable")) {
                            if (((ShowProductionImageFragment) target).recyclerView != null) {
                                ((ShowProductionImageFragment) target).recyclerView.doubleTapEnabled = false;
                                break;
                            }
                            break;
                        } else if (action.equals("play_video")) {
                            // The whole lookup runs inside a try block. Any exception, such as a
                            // missing selector or a failed cast, ends the branch quietly and
                            // nothing is played.
                            try {
                                ShowProductionImageFragment fragment = (ShowProductionImageFragment) target;
                                // The index comes from the selector's position and must lie in 0
                                // to size minus 1. With five paths, 4 is accepted, while 5 and -1
                                // are skipped.
                                int index = fragment.itemSelector.position;
                                if (index >= 0 && index < ((ShowProductionImageFragment) target).imagePaths.size()) {
                                    String path = (String) fragment.imagePaths.get(index);
                                    fragment.currentImagePath = path;
                                    // currentImagePath is updated even when the path is an image.
                                    // Only a path that SaveBitmapUtils does not treat as an image
                                    // opens VideoActivity, with the path in saved_media_file.
                                    // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an
                                    // existing VideoActivity in the task instead of stacking a new
                                    // one on top.
                                    if (!SaveBitmapUtils.isImagePath(fragment.currentImagePath)) {
                                        Context fragmentContext = fragment.getContext();
                                        Intent videoIntent = new Intent(fragmentContext, VideoActivity.class);
                                        videoIntent.putExtra("saved_media_file", fragment.currentImagePath);
                                        videoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        fragment.startActivity(videoIntent);
                                        fragment.requireActivity().overridePendingTransition(R.anim.activity_in, 0);
                                    }
                                }
                            } catch (Exception ignored) {
                                break;
                            }
                            break;
                        } else if (action.equals("Image_loaded")) {
                            // The list is rebuilt only when the fragment's view exists. An
                            // exception partway through is ignored and leaves the setup done only
                            // up to the failing step.
                            if (((ShowProductionImageFragment) target).recyclerView != null) {
                                try {
                                    ((ShowProductionImageFragment) target).imagePaths = ImageList.images;
                                    Collections.reverse(((ShowProductionImageFragment) target).imagePaths);
                                    ShowProductionImageFragment fragment = (ShowProductionImageFragment) target;
                                    fragment.getContext();
                                    // Each Image_loaded installs a new horizontal
                                    // PhotoLinearLayoutManager and a new ModeListAdapter over the
                                    // reversed paths. The fling listener is cleared before the new
                                    // FadeHelper is attached, so no fling listener from an earlier
                                    // setup remains on the view.
                                    fragment.layoutManager = new PhotoLinearLayoutManager(1);
                                    ((ShowProductionImageFragment) target).layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    ((ShowProductionImageFragment) target).recyclerView.setLayoutManager(((ShowProductionImageFragment) target).layoutManager);
                                    Context fragmentContext = ((ShowProductionImageFragment) target).getContext();
                                    ShowProductionImageFragment fragment2 = (ShowProductionImageFragment) target;
                                    fragment2.adapter = new ModeListAdapter(fragmentContext, fragment2.imagePaths);
                                    ((ShowProductionImageFragment) target).recyclerView.setAdapter(((ShowProductionImageFragment) target).adapter);
                                    ((ShowProductionImageFragment) target).recyclerView.setOnFlingListener(null);
                                    ShowProductionImageFragment fragment3 = (ShowProductionImageFragment) target;
                                    // The new selector starts at requestCode. When requestCode is
                                    // non-zero, the dialog is also shown, its window is set up
                                    // through ConfigUtils, and the list is hidden at alpha 0.
                                    fragment3.itemSelector = new FadeHelper();
                                    ((ShowProductionImageFragment) target).itemSelector.position = fragment3.requestCode;
                                    ((ShowProductionImageFragment) target).itemSelector.attachToRecyclerView(((ShowProductionImageFragment) target).recyclerView);
                                    if (((ShowProductionImageFragment) target).requestCode != 0) {
                                        ((ShowProductionImageFragment) target).dialog.show();
                                        ConfigUtils.setupDialogWindow(((ShowProductionImageFragment) target).dialog.getWindow());
                                        ((ShowProductionImageFragment) target).recyclerView.setAlpha(0.0F);
                                    }
                                    ((ShowProductionImageFragment) target).recyclerView.addOnScrollListener(new MultiScrollListener(0, this));
                                    // After the scroll listener is added, the dialog is dismissed
                                    // if it exists and is showing, whether it was opened above or
                                    // earlier. A null dialog skips this step.
                                    if (((ShowProductionImageFragment) target).dialog != null) {
                                        if (((ShowProductionImageFragment) target).dialog.isShowing()) {
                                            ((ShowProductionImageFragment) target).dialog.dismiss();
                                            break;
                                        }
                                        break;
                                    }
                                    break;
                                } catch (Exception ignored) {
                                    break;
                                }
                            }
                            break;
                        } else if (action.equals("dismiss_share_anima")) {
                            // Slides the share panel down by its own height over 300 ms; a
                            // 240-pixel panel moves its translationY from 0 to 240. The listener
                            // is added right after start(), which is still before the animation
                            // can end, because the animation advances on later frames of the same
                            // thread.
                            if (((ShowProductionImageFragment) target).shareLayout != null && ((ShowProductionImageFragment) target).shareLayout.getVisibility() == View.VISIBLE) {
                                View view = ((ShowProductionImageFragment) target).shareLayout;
                                ObjectAnimator sharePositionAnimator = ObjectAnimator.ofFloat(view, "translationY", 0.0F, (float) view.getHeight());
                                sharePositionAnimator.setDuration(300);
                                sharePositionAnimator.start();
                                sharePositionAnimator.addListener(new CallbackAnimatorListener(1, this));
                                break;
                            }
                            break;
                        }
                    }
                }
                break;
            }
            // Every branch here acts on SquarePhotoActivity, and an action it does not list simply
            // reaches the break.
            case 3: {
                String action = intent.getAction();
                // Writes change_photo as true before broadcasting square_reselect_bg_photo.
                // apply() updates the in-memory preferences at once, so the flag is already
                // readable when the type 1 branch reacts. setPackage keeps the broadcast inside
                // this app.
                if ("select_image".equals(action)) {
                    PreferenceManager.getDefaultSharedPreferences((SquarePhotoActivity) target).edit().putBoolean("change_photo", true).apply();
                    Intent selectIntent = new Intent("square_reselect_bg_photo");
                    selectIntent.setPackage(((SquarePhotoActivity) target).getPackageName());
                    ((SquarePhotoActivity) target).sendBroadcast(selectIntent);
                    break;
                }
                if ("set_background_color".equals(action)) {
                    // The three background kinds (color, gradient and texture) exclude one
                    // another. Choosing one scrolls its list to the chosen position, saves that
                    // position, and redraws the square. It then clears the other two selections to
                    // -1, both in their adapters and in the preferences.
                    int position = intent.getIntExtra("position", 0);
                    RecyclerScroller.scrollToPosition(((SquarePhotoActivity) target).colorFragment.colorList, position);
                    PreferenceManager.getDefaultSharedPreferences(((SquarePhotoActivity) target).colorFragment.requireActivity()).edit().putInt("color_position", position).apply();
                    int color = intent.getIntExtra("color", 0);
                    // A color background is a bitmap the size of squareView, filled with a single
                    // color through eraseColor. For a 1080 by 1080 view at ARGB_8888, that is
                    // 4,665,600 bytes. The view must already be laid out, because createBitmap
                    // rejects a width or height of zero.
                    Bitmap oldBitmap = Bitmap.createBitmap(((SquarePhotoActivity) target).squareView.getWidth(), ((SquarePhotoActivity) target).squareView.getHeight(), Bitmap.Config.ARGB_8888);
                    oldBitmap.eraseColor(color);
                    ((SquarePhotoActivity) target).previewFragment.previewBitmap = oldBitmap;
                    // The new bitmap is always stored in previewBitmap, but it is pushed to
                    // previewImage only when that view exists. squareView receives it in both
                    // cases.
                    if (((SquarePhotoActivity) target).previewFragment.previewImage != null) {
                        ((SquarePhotoActivity) target).previewFragment.previewImage.setImageBitmap(((SquarePhotoActivity) target).previewFragment.previewBitmap);
                    }
                    ((SquarePhotoActivity) target).squareView.setBitmap(((SquarePhotoActivity) target).previewFragment.previewBitmap);
                    String basePath = ConfigUtils.basePath;
                    if (((SquarePhotoActivity) target).gradientFragment.gradientAdapter != null) {
                        // notifyDataSetChanged is skipped when the index is already -1, but -1 is
                        // written to the preferences whenever the adapter exists.
                        if (((SquarePhotoActivity) target).gradientFragment.gradientAdapter.selectedIndex != -1) {
                            ((SquarePhotoActivity) target).gradientFragment.gradientAdapter.selectedIndex = -1;
                            ((SquarePhotoActivity) target).gradientFragment.gradientAdapter.notifyDataSetChanged();
                        }
                        PreferenceManager.getDefaultSharedPreferences(((SquarePhotoActivity) target).gradientFragment.requireActivity()).edit().putInt("gradient_position", -1).apply();
                    }
                    if (((SquarePhotoActivity) target).textureFragment.textureAdapter != null) {
                        if (((SquarePhotoActivity) target).textureFragment.textureAdapter.selectedIndex != -1) {
                            ((SquarePhotoActivity) target).textureFragment.textureAdapter.selectedIndex = -1;
                            ((SquarePhotoActivity) target).textureFragment.textureAdapter.notifyDataSetChanged();
                        }
                        PreferenceManager.getDefaultSharedPreferences(((SquarePhotoActivity) target).textureFragment.requireActivity()).edit().putInt("texture_position", -1).apply();
                    }
                    break;
                }
                if ("set_background_gradient".equals(action)) {
                    int position = intent.getIntExtra("position", 0);
                    RecyclerScroller.scrollToPosition(((SquarePhotoActivity) target).gradientFragment.gradientList, position);
                    PreferenceManager.getDefaultSharedPreferences(((SquarePhotoActivity) target).gradientFragment.requireActivity()).edit().putInt("gradient_position", position).apply();
                    String path = intent.getStringExtra("gradient");
                    // A missing gradient extra keeps the current background, while the position is
                    // still saved and the other selections are still cleared.
                    if (path != null) {
                        Bitmap bitmapBg = BitmapFactory.decodeFile(path);
                        ((SquarePhotoActivity) target).previewFragment.previewBitmap = bitmapBg;
                        if (((SquarePhotoActivity) target).previewFragment.previewImage != null) {
                            ((SquarePhotoActivity) target).previewFragment.previewImage.setImageBitmap(((SquarePhotoActivity) target).previewFragment.previewBitmap);
                        }
                        ((SquarePhotoActivity) target).squareView.setBitmap(((SquarePhotoActivity) target).previewFragment.previewBitmap);
                    }
                    String basePath = ConfigUtils.basePath;
                    if (((SquarePhotoActivity) target).colorFragment.colorAdapter != null) {
                        if (((SquarePhotoActivity) target).colorFragment.colorAdapter.selectedIndex != -1) {
                            ((SquarePhotoActivity) target).colorFragment.colorAdapter.selectedIndex = -1;
                            ((SquarePhotoActivity) target).colorFragment.colorAdapter.notifyDataSetChanged();
                        }
                        PreferenceManager.getDefaultSharedPreferences(((SquarePhotoActivity) target).colorFragment.requireActivity()).edit().putInt("color_position", -1).apply();
                    }
                    if (((SquarePhotoActivity) target).textureFragment.textureAdapter != null) {
                        if (((SquarePhotoActivity) target).textureFragment.textureAdapter.selectedIndex != -1) {
                            ((SquarePhotoActivity) target).textureFragment.textureAdapter.selectedIndex = -1;
                            ((SquarePhotoActivity) target).textureFragment.textureAdapter.notifyDataSetChanged();
                        }
                        PreferenceManager.getDefaultSharedPreferences(((SquarePhotoActivity) target).textureFragment.requireActivity()).edit().putInt("texture_position", -1).apply();
                    }
                    break;
                }
                // Follows the same steps as the gradient branch, using texture_position and the
                // texture extra, and then clears the color and gradient selections.
                if ("set_background_texture".equals(action)) {
                    int position = intent.getIntExtra("position", 0);
                    RecyclerScroller.scrollToPosition(((SquarePhotoActivity) target).textureFragment.textureList, position);
                    PreferenceManager.getDefaultSharedPreferences(((SquarePhotoActivity) target).textureFragment.requireActivity()).edit().putInt("texture_position", position).apply();
                    String path = intent.getStringExtra("texture");
                    if (path != null) {
                        Bitmap bitmapBg = BitmapFactory.decodeFile(path);
                        ((SquarePhotoActivity) target).previewFragment.previewBitmap = bitmapBg;
                        if (((SquarePhotoActivity) target).previewFragment.previewImage != null) {
                            ((SquarePhotoActivity) target).previewFragment.previewImage.setImageBitmap(((SquarePhotoActivity) target).previewFragment.previewBitmap);
                        }
                        ((SquarePhotoActivity) target).squareView.setBitmap(((SquarePhotoActivity) target).previewFragment.previewBitmap);
                    }
                    String basePath = ConfigUtils.basePath;
                    if (((SquarePhotoActivity) target).colorFragment.colorAdapter != null) {
                        if (((SquarePhotoActivity) target).colorFragment.colorAdapter.selectedIndex != -1) {
                            ((SquarePhotoActivity) target).colorFragment.colorAdapter.selectedIndex = -1;
                            ((SquarePhotoActivity) target).colorFragment.colorAdapter.notifyDataSetChanged();
                        }
                        PreferenceManager.getDefaultSharedPreferences(((SquarePhotoActivity) target).colorFragment.requireActivity()).edit().putInt("color_position", -1).apply();
                    }
                    if (((SquarePhotoActivity) target).gradientFragment.gradientAdapter != null) {
                        if (((SquarePhotoActivity) target).gradientFragment.gradientAdapter.selectedIndex != -1) {
                            ((SquarePhotoActivity) target).gradientFragment.gradientAdapter.selectedIndex = -1;
                            ((SquarePhotoActivity) target).gradientFragment.gradientAdapter.notifyDataSetChanged();
                        }
                        PreferenceManager.getDefaultSharedPreferences(((SquarePhotoActivity) target).gradientFragment.requireActivity()).edit().putInt("gradient_position", -1).apply();
                    }
                    break;
                }
                // receiver_finish plays activity_out on exit, while finish_activity below closes
                // the screen without overriding the transition.
                if ("receiver_finish".equals(action)) {
                    ((SquarePhotoActivity) target).finish();
                    ((SquarePhotoActivity) target).overridePendingTransition(0, R.anim.activity_out);
                    break;
                }
                if ("finish_activity".equals(action)) {
                    ((SquarePhotoActivity) target).finish();
                    break;
                }
                // Inverts shadowMode and hands the new value to squareView, so two clicks return
                // to the original state.
                if ("click_shadow_btn".equals(action)) {
                    ((SquarePhotoActivity) target).shadowMode = !((SquarePhotoActivity) target).shadowMode;
                    ((SquarePhotoActivity) target).squareView.setShadowMode(((SquarePhotoActivity) target).shadowMode);
                }
                break;
            }
            case 4: {
                // The activity is not finished again if it is already finishing. Any Exception or
                // Error thrown during the call is swallowed.
                OpActivity activity = (OpActivity) target;
                if (intent != null) {
                    String action = intent.getAction();
                    if (action != null && action.equals("finish_onepixel_activity")) {
                        try {
                            if (!activity.isFinishing()) {
                                activity.finish();
                            }
                        } catch (Exception | Error ignored) {
                        }
                    }
                }
                break;
            }
            case 5: {
                // Types 5, 6, 25 and 26 finish their activity for every broadcast they receive,
                // without reading the action.
                BlurMainActivity activity = (BlurMainActivity) target;
                activity.finish();
                break;
            }
            case 6: {
                BlurStartActivity activity = (BlurStartActivity) target;
                activity.finish();
                break;
            }
            case 7: {
                String action = intent.getAction();
                // Handles a completed download for app.crop.FilterFragment. The flag extra names
                // the filter pack; that pack's download badge is hidden, and its item is then
                // clicked so the pack takes effect. The sender must supply flag, and a flag that
                // matches no pack changes nothing.
                if ("all_download_successful".equals(action)) {
                    intent.getStringExtra("urlGroupName");
                    String flag = intent.getStringExtra("flag");
                    if (flag.equals("outside_r")) {
                        ((app.crop.FilterFragment) target).downloadOutsideR.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).outsideRItem.performClick();
                    } else if (flag.equals("blackwhite")) {
                        ((app.crop.FilterFragment) target).downloadBlackwhite.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).blackwhiteItem.performClick();
                    } else if (flag.equals("life_1")) {
                        ((app.crop.FilterFragment) target).downloadLife.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).lifeItem.performClick();
                    } else if (flag.equals("portrait_b")) {
                        ((app.crop.FilterFragment) target).downloadPortraitB.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).portraitBItem.performClick();
                    } else if (flag.equals("portrait_m")) {
                        ((app.crop.FilterFragment) target).downloadPortraitM.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).portraitMItem.performClick();
                    } else if (flag.equals("seaside_a_1")) {
                        ((app.crop.FilterFragment) target).downloadSeasideA.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).seasideItem.performClick();
                    } else if (flag.equals("foodie_a")) {
                        ((app.crop.FilterFragment) target).downloadFoodieA.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).foodieItem.performClick();
                    } else if (flag.equals("stilllife_c")) {
                        ((app.crop.FilterFragment) target).downloadStillLifeC.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).stillLifeItem.performClick();
                    } else if (flag.equals("architecture_m")) {
                        ((app.crop.FilterFragment) target).downloadArchitectureM.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).architectureItem.performClick();
                    } else if (flag.equals("outside_v")) {
                        ((app.crop.FilterFragment) target).downloadOutsideV.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).outsideVItem.performClick();
                    } else if (flag.equals("season")) {
                        ((app.crop.FilterFragment) target).downloadSeason.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).seasonItem.performClick();
                    } else if (flag.equals("nature")) {
                        ((app.crop.FilterFragment) target).downloadNature.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).natureItem.performClick();
                    } else if (flag.equals("quality")) {
                        ((app.crop.FilterFragment) target).downloadQuality.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).qualityItem.performClick();
                    } else if (flag.equals("polaroid")) {
                        ((app.crop.FilterFragment) target).downloadPolaroid.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).polaroidItem.performClick();
                    } else if (flag.equals("blackwhite_2")) {
                        ((app.crop.FilterFragment) target).downloadBlackwhite2.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).blackwhite2Item.performClick();
                    } else if (flag.equals("delicacy")) {
                        ((app.crop.FilterFragment) target).downloadDelicacy.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).delicacyItem.performClick();
                    } else if (flag.equals("fantastic")) {
                        ((app.crop.FilterFragment) target).downloadFantastic.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).fantasticItem.performClick();
                    } else if (flag.equals("film")) {
                        ((app.crop.FilterFragment) target).downloadFilm.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).filmItem.performClick();
                    } else if (flag.equals("retro_2")) {
                        ((app.crop.FilterFragment) target).downloadRetro2.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).retro2Item.performClick();
                    } else if (flag.equals("dreamy")) {
                        ((app.crop.FilterFragment) target).downloadDreamy.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).dreamyItem.performClick();
                    } else if (flag.equals("fresh")) {
                        ((app.crop.FilterFragment) target).downloadFresh.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).freshItem.performClick();
                    } else if (flag.equals("millennials")) {
                        ((app.crop.FilterFragment) target).downloadMillennials.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).millennialsItem.performClick();
                    } else if (flag.equals("movie")) {
                        ((app.crop.FilterFragment) target).downloadMovie.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).movieItem.performClick();
                    } else if (flag.equals("oil_painting")) {
                        ((app.crop.FilterFragment) target).downloadOilPainting.setVisibility(View.GONE);
                        ((app.crop.FilterFragment) target).oilPaintingItem.performClick();
                    }
                } else if ("edit error".equals(action)) {
                    // The toast is skipped when requireActivity() returns null, and a failure to show it is
                    // ignored. The delayed task is posted 1000 ms later either way.
                    if (((app.crop.FilterFragment) target).requireActivity() != null) {
                        try {
                            ToastUtils.makeText(((app.crop.FilterFragment) target).requireActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                        } catch (Exception ignored) {
                        }
                    }
                    // A Handler built without arguments binds to the looper of the thread running
                    // onReceive, so UiActionTask(21, this) runs later on that same thread.
                    new Handler().postDelayed(new UiActionTask(21, this), 1000);
                } else if ("filter_apply".equals(action)) {
                    ((app.crop.FilterFragment) target).applyFilterByName(FilterShopActivity.selectedFilterName);
                }
                break;
            }
            case 8: {
                // Types 8, 14, 15, 18, 19, 20, 22, 23, 24, 27 and 28 delegate to the helper
                // methods below, passing along the same context and intent.
                onStickerEvent(context, intent);
                break;
            }
            case 9: {
                // Ignores the intent. It casts the target to t_2, builds an s_2 from it with the
                // argument 2, and passes that object to execute on t_2's static field g.
                com.bumptech.glide.manager.t_2 monitor = (com.bumptech.glide.manager.t_2) target;
                com.bumptech.glide.manager.s_2 task = new com.bumptech.glide.manager.s_2(monitor, 2);
                com.bumptech.glide.manager.t_2.g.execute(task);
                break;
            }
            case 10: {
                if (intent != null) {
                    String action = intent.getAction();
                    // Types 10, 11, 13 and 21 close their activity on receiver_finish and play
                    // activity_out. Type 13 reads the action without first checking the intent for
                    // null.
                    if (action.equals("receiver_finish")) {
                        ((CutOutActivity) target).finish();
                        ((CutOutActivity) target).overridePendingTransition(0, R.anim.activity_out);
                    }
                }
                break;
            }
            case 11: {
                if (intent != null) {
                    String action = intent.getAction();
                    if (action.equals("receiver_finish")) {
                        ((CutOutEditActivity) target).finish();
                        ((CutOutEditActivity) target).overridePendingTransition(0, R.anim.activity_out);
                    }
                }
                break;
            }
            case 12: {
                ((GridLayoutManager.SpanSizeLookup) target).invalidateSpanIndexCache();
                break;
            }
            case 13: {
                String action = intent.getAction();
                if (action.equals("receiver_finish")) {
                    ((PIPActivity) target).finish();
                    ((PIPActivity) target).overridePendingTransition(0, R.anim.activity_out);
                }
                break;
            }
            case 14: {
                onDownloadEvent(context, intent);
                break;
            }
            case 15: {
                onStickerTabEvent(context, intent);
                break;
            }
            case 16: {
                String action = intent.getAction();
                // Only the feedback service's action is handled. An empty or missing data extra
                // leaves the message list unchanged.
                if (TextUtils.equals(action, FeedbackGetFeedBackService.ACTION_FEEDBACK)) {
                    String data = intent.getStringExtra("data");
                    if (!TextUtils.isEmpty(data)) {
                        ((FeedbackMainActivity) target).messages.addAll(0, MessageUtils.parseMessagesWithTime(data));
                        if (!((FeedbackMainActivity) target).messages.isEmpty()) {
                            // Saves the newest createdAt among all held messages under time, using
                            // commit, which writes synchronously. With createdAt values 100, 250
                            // and 180, time becomes 250. If no value is above 0, 0 is stored.
                            long max = 0L;
                            for (ChatMessage message : (ArrayList<ChatMessage>) ((FeedbackMainActivity) target).messages) {
                                long val = message.createdAt;
                                if (max < val) {
                                    max = val;
                                }
                            }
                            ((FeedbackMainActivity) target).editor.putLong("time", max).commit();
                        }
                        ((FeedbackMainActivity) target).adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 17: {
                // Maps the active network to a network type code
                int state = 8;
                // state starts at 8, which is kept when the active network's type matches none of
                // the cases below. getSystemService with connectivity yields the
                // ConnectivityManager, or null.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                ifDone:
                {
                    // A missing ConnectivityManager, or a SecurityException from
                    // getActiveNetworkInfo, gives 0. No active network, or one that is not
                    // connected, gives 1. The labelled block lets each of these early cases skip
                    // the type switch.
                    if (connectivityManager == null) {
                        state = 0;
                        break ifDone;
                    }
                    NetworkInfo info;
                    try {
                        info = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException e) {
                        state = 0;
                        break ifDone;
                    }
                    if (info == null || !info.isConnected()) {
                        state = 1;
                        break ifDone;
                    }
                    // getType values 0, 4 and 5 share the subtype table below. Type 1 gives 2,
                    // type 6 gives 5, type 9 gives 7, and any other type keeps the starting value
                    // 8.
                    switch (info.getType()) {
                        case 0:
                        case 4:
                        case 5: {
                            int mobileState = 6;
                            // The subtype table falls back to 6. For example, subtype 13 gives 5,
                            // subtypes 1 and 2 give 3, and subtype 18 gives 2. Subtype 20 gives 9
                            // only when BuildInfo.sdkInt is at least Q, and 0 otherwise.
                            switch (info.getSubtype()) {
                                case 1:
                                case 2:
                                    mobileState = 3;
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    mobileState = 4;
                                    break;
                                case 13:
                                    mobileState = 5;
                                    break;
                                case 18:
                                    mobileState = 2;
                                    break;
                                case 20:
                                    mobileState = BuildInfo.sdkInt >= Build.VERSION_CODES.Q ? 9 : 0;
                                    break;
                                default:
                                    break;
                            }
                            state = mobileState;
                            break;
                        }
                        case 1:
                            state = 2;
                            break;
                        case 6:
                            state = 5;
                            break;
                        case 9:
                            state = 7;
                            break;
                        default:
                            break;
                    }
                }
                // From API level S, a code of 5 is not reported directly. Instead, the app's
                // TelephonyCallback, bound to the monitor, is registered on the main executor and
                // then unregistered, and 5 is reported here only if either call throws a
                // RuntimeException. Every other code, and 5 on older levels, goes straight to
                // updateNetworkType.
                if (BuildInfo.sdkInt >= Build.VERSION_CODES.S && state == 5) {
                    try {
                        TelephonyManager manager = (TelephonyManager) context.getSystemService("phone");
                        TelephonyCallback callback = new TelephonyCallback((NetworkStateMonitor) this.target);
                        manager.registerTelephonyCallback(context.getMainExecutor(), callback);
                        manager.unregisterTelephonyCallback(callback);
                    } catch (RuntimeException ignored) {
                        NetworkStateMonitor.updateNetworkType((NetworkStateMonitor) this.target, 5);
                    }
                } else {
                    NetworkStateMonitor.updateNetworkType((NetworkStateMonitor) this.target, state);
                }
                break;
            }
            case 18: {
                onApplyStoreEvent(context, intent);
                break;
            }
            case 19: {
                onLandeTixEvent(context, intent);
                break;
            }
            case 20: {
                onShowProductionEvent(context, intent);
                break;
            }
            case 21: {
                if (intent != null) {
                    String action = intent.getAction();
                    if (action.equals("receiver_finish")) {
                        ((BlurPhotoActivity) target).finish();
                        ((BlurPhotoActivity) target).overridePendingTransition(0, R.anim.activity_out);
                    } else if (action.equals("finish_activity")) {
                        ((BlurPhotoActivity) target).finish();
                    }
                }
                break;
            }
            case 22: {
                onSplashEvent(context, intent);
                break;
            }
            case 23: {
                onBeautyEvent(context, intent);
                break;
            }
            case 24: {
                onEditImageEvent(context, intent);
                break;
            }
            case 25: {
                SplashMainActivity activity = (SplashMainActivity) target;
                activity.finish();
                break;
            }
            case 26: {
                SplashStartActivity activity = (SplashStartActivity) target;
                activity.finish();
                break;
            }
            case 27: {
                onFilterEffectShopEvent(context, intent);
                break;
            }
            case 28: {
                onFilterShopEvent(context, intent);
                break;
            }
            default: {
                // Any type outside 0 to 28 arrives here. On close_activity it closes a
                // BgWebActivity with activity_out; a null intent or a null action is ignored.
                if (intent != null) {
                    String action = intent.getAction();
                    if (action != null && action.equals("close_activity")) {
                        ((BgWebActivity) target).finish();
                        ((BgWebActivity) target).overridePendingTransition(0, R.anim.activity_out);
                    }
                }
                break;
            }
        }
    }

    /**
     * Keeps the crop module's sticker panel in step with the sticker store. A picked store item is
     * pushed to the front of the shared downloaded list and selected. update_sticker_tab rebuilds
     * the pager pages and type tabs from sticker_tab.txt and the sticker folders on external
     * storage. Both paths swallow any exception, so a failure leaves the panel partly updated
     * rather than crashing.
     */
    private final void onStickerEvent(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action.equals("click_sticker_store_item")) {
                // Shows page 1 before the list is rebuilt. Any failure in the steps that follow is
                // swallowed, leaving the list as far as the code got.
                try {
                    ((StickerFragment) target).pager.setCurrentItem(1);
                    // When loadStickerList is set, the entry pushed in front by the previous pick
                    // is dropped first, so only the latest store pick sits at the head. For [a, b,
                    // c] and a new pick n, the list becomes [n, b, c].
                    if (((StickerFragment) target).loadStickerList) {
                        StickerFragment.downloaded_res.remove(0);
                    }
                    ArrayList<String> paths = new ArrayList<>();
                    String path = intent.getStringExtra("sticker_store_item_path");
                    paths.add(path);
                    for (int i = 0; i < StickerFragment.downloaded_res.size(); i++) {
                        paths.add(StickerFragment.downloaded_res.get(i));
                    }
                    // downloaded_res is a static list shared by every StickerFragment. It is
                    // cleared and refilled in place rather than replaced, so any holder of a
                    // reference to it sees the new order.
                    StickerFragment.downloaded_res.clear();
                    StickerFragment.downloaded_res.addAll(paths);
                    ((StickerFragment) target).stickerAdapter.setStickers(StickerFragment.downloaded_res);
                    ((StickerFragment) target).stickerAdapter.selectedPosition = 0;
                    ((StickerFragment) target).stickerAdapter.notifyDataSetChanged();
                    ((StickerFragment) target).pickImage(path, false);
                    ((StickerFragment) target).loadStickerList = true;
                } catch (Exception ignored) {
                }
            } else if (action.equals("update_sticker_tab")) {
                ArrayList<String> tabs = new ArrayList<>();
                // ConfigFileReader supplies the text of the tab file. TextUtils.isEmpty treats
                // null and empty text alike, and both lead to the two-page layout in the else
                // branch.
                String tabFile = ConfigFileReader.readText(((StickerFragment) target).requireActivity().getExternalFilesDir(null) + File.separator + "sticker_tab.txt");
                try {
                    if (!TextUtils.isEmpty(tabFile)) {
                        // Drops the last character before splitting on commas, so the text is
                        // expected to end with a separator. For example, "cats,dogs," becomes the
                        // tabs cats and dogs.
                        tabFile = tabFile.substring(0, tabFile.length() - 1);
                        String[] splitArray = tabFile.split(",");
                        for (int i = 0; i < splitArray.length; i++) {
                            tabs.add(splitArray[i]);
                        }
                        if (tabs.size() > 0) {
                            ArrayList oldTypes = new ArrayList<>();
                            for (int i = 0; i < tabs.size(); i++) {
                                String parentPath = String.valueOf(((StickerFragment) target).requireActivity().getExternalFilesDir(null));
                                String separator = File.separator;
                                ArrayList<File> listFiles;
                                // Each tab's files come from PhotoEditor/Sticker/<tab> under the
                                // app's external files folder, sorted with FileComparator(1).
                                listFiles = FileUtils2.listSortedFiles(parentPath + separator + "PhotoEditor" + separator + "Sticker"
                                        + separator + tabs.get(i), new FileComparator(1));
                                try {
                                    // The tab icon is taken from the eleventh file in sorted
                                    // order, with a fallback to the first file when there are
                                    // fewer than eleven. An empty folder makes get(0) throw as
                                    // well, which reaches the outer catch and stops the rebuild.
                                    oldTypes.add(ConfigUtils.buildStickerTab(listFiles.get(10).getAbsolutePath(), listFiles));
                                } catch (Exception ignore) {
                                    oldTypes.add(ConfigUtils.buildStickerTab(listFiles.get(0).getAbsolutePath(), listFiles));
                                }
                            }
                            ((StickerFragment) target).typeAdapter.replaceItems(oldTypes);
                            ((StickerFragment) target).pageData.clear();
                            // Builds tabs.size() + 2 pages, so two tabs give four pages. Each page
                            // is a RelativeLayout with a RecyclerView as child 0 and a hidden
                            // ImageView as child 1. Later calls to getChildAt(0) and getChildAt(1)
                            // depend on that order.
                            for (int i = 0; i < tabs.size() + 2; i++) {
                                final RelativeLayout relativeLayout = new RelativeLayout(((StickerFragment) target).requireActivity());
                                relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                final RecyclerView recyclerView = new RecyclerView(((StickerFragment) target).requireActivity(), null);
                                recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                recyclerView.setOverScrollMode(2);
                                recyclerView.setHorizontalScrollBarEnabled(false);
                                final ImageView iv = new ImageView(((StickerFragment) target).requireActivity());
                                iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                // Padding is 15 dp left and right and 10 dp top and bottom,
                                // converted to pixels by DensityUtils.dpToPx. On every page the
                                // ImageView ends up hidden, with no image.
                                iv.setPadding(DensityUtils.dpToPx(15.0F), DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(15.0F), DensityUtils.dpToPx(10.0F));
                                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                iv.setBackgroundResource(R.color.top_and_bottom_bar_color);
                                switch (i) {
                                    case 0:
                                        iv.setImageResource(0);
                                        iv.setVisibility(View.GONE);
                                        break;
                                    case 1:
                                        iv.setImageResource(0);
                                        iv.setVisibility(View.GONE);
                                        break;
                                    default:
                                        iv.setImageResource(0);
                                        iv.setVisibility(View.GONE);
                                        break;
                                }
                                relativeLayout.addView(recyclerView);
                                relativeLayout.addView(iv);
                                ((StickerFragment) target).pageData.add(relativeLayout);
                            }
                            // This second pass runs after addView because RelativeLayout replaces
                            // each child's plain ViewGroup.LayoutParams with its own type when the
                            // child is added. Casting to RelativeLayout.LayoutParams before that
                            // point would fail.
                            for (int i = 0; i < tabs.size() + 2; i++) {
                                final RecyclerView recyclerView = (RecyclerView) ((StickerFragment) target).pageData.get(i).getChildAt(0);
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                                layoutParams.addRule(10);
                                layoutParams.addRule(14);
                                recyclerView.setLayoutParams(layoutParams);
                                // The pages are new, so each RecyclerView receives exactly one
                                // SpaceItemDecoration, built from StickerFragment.decoration and
                                // 1.
                                recyclerView.addItemDecoration(new SpaceItemDecoration(StickerFragment.decoration, 1));
                            }
                            ((StickerFragment) target).pager.setAdapter(new MultiPagerAdapter(0, ((StickerFragment) target)));
                            ((StickerFragment) target).pager.setOnPageChangeListener(new GridPageListener(this, 0));
                            // By default the last page, tabs.size() + 1, is shown; for two tabs
                            // that is page 3. If tab_is_update is set, page 1 is shown instead and
                            // the flag is cleared.
                            int newPositionTypeId = tabs.size() + 1;
                            if (((StickerFragment) target).tab_is_update) {
                                ((StickerFragment) target).tab_is_update = false;
                                newPositionTypeId = 1;
                            }
                            // When add_emojis is set, the first preference found true among
                            // edit_emoji, edit_face, edit_glass, edit_love, edit_flicker and
                            // edit_star is cleared, and the pager goes to add_tab_different. Any
                            // later flags that are also true stay set for another broadcast.
                            // add_emojis itself is cleared either way.
                            if (((StickerFragment) target).add_emojis) {
                                if (PreferenceManager.getDefaultSharedPreferences(((StickerFragment) target).getContext()).getBoolean("edit_emoji", false)) {
                                    PreferenceManager.getDefaultSharedPreferences(((StickerFragment) target).getContext()).edit().putBoolean("edit_emoji", false).apply();
                                    newPositionTypeId = ((StickerFragment) target).add_tab_different;
                                } else if (PreferenceManager.getDefaultSharedPreferences(((StickerFragment) target).getContext()).getBoolean("edit_face", false)) {
                                    PreferenceManager.getDefaultSharedPreferences(((StickerFragment) target).getContext()).edit().putBoolean("edit_face", false).apply();
                                    newPositionTypeId = ((StickerFragment) target).add_tab_different;
                                } else if (PreferenceManager.getDefaultSharedPreferences(((StickerFragment) target).getContext()).getBoolean("edit_glass", false)) {
                                    PreferenceManager.getDefaultSharedPreferences(((StickerFragment) target).getContext()).edit().putBoolean("edit_glass", false).apply();
                                    newPositionTypeId = ((StickerFragment) target).add_tab_different;
                                } else if (PreferenceManager.getDefaultSharedPreferences(((StickerFragment) target).getContext()).getBoolean("edit_love", false)) {
                                    PreferenceManager.getDefaultSharedPreferences(((StickerFragment) target).getContext()).edit().putBoolean("edit_love", false).apply();
                                    newPositionTypeId = ((StickerFragment) target).add_tab_different;
                                } else if (PreferenceManager.getDefaultSharedPreferences(((StickerFragment) target).getContext()).getBoolean("edit_flicker", false)) {
                                    PreferenceManager.getDefaultSharedPreferences(((StickerFragment) target).getContext()).edit().putBoolean("edit_flicker", false).apply();
                                    newPositionTypeId = ((StickerFragment) target).add_tab_different;
                                } else if (PreferenceManager.getDefaultSharedPreferences(((StickerFragment) target).getContext()).getBoolean("edit_star", false)) {
                                    PreferenceManager.getDefaultSharedPreferences(((StickerFragment) target).getContext()).edit().putBoolean("edit_star", false).apply();
                                    newPositionTypeId = ((StickerFragment) target).add_tab_different;
                                }
                                ((StickerFragment) target).add_emojis = false;
                            }
                            ((StickerFragment) target).pager.setCurrentItem(newPositionTypeId);
                            ((StickerFragment) target).pageData.get(newPositionTypeId).getChildAt(1).performClick();
                            // Only the page being shown gets a five-column vertical
                            // StaggeredGridLayoutManager and the shared sticker adapter. The other
                            // pages keep bare RecyclerViews at this point.
                            RecyclerView recyclerView = (RecyclerView) ((StickerFragment) target).pageData.get(newPositionTypeId).getChildAt(0);
                            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                            recyclerView.setAdapter(((StickerFragment) target).stickerAdapter);
                            ((StickerFragment) target).typeList.scrollToPosition(newPositionTypeId);
                            ((StickerFragment) target).typeAdapter.selectItem(newPositionTypeId);
                        }
                    } else {
                        // With no tab file, the type list is emptied and the same page setup runs
                        // for just two pages. Page 1 is shown, and GridPageListener receives 1
                        // instead of 0.
                        ArrayList types = new ArrayList<>();
                        ((StickerFragment) target).typeAdapter.replaceItems(types);
                        ((StickerFragment) target).pageData.clear();
                        for (int i = 0; i < 2; i++) {
                            final RelativeLayout relativeLayout = new RelativeLayout(((StickerFragment) target).requireActivity());
                            relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            final RecyclerView recyclerView = new RecyclerView(((StickerFragment) target).requireActivity(), null);
                            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            recyclerView.setOverScrollMode(2);
                            recyclerView.setHorizontalScrollBarEnabled(false);
                            final ImageView iv = new ImageView(((StickerFragment) target).requireActivity());
                            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            iv.setPadding(DensityUtils.dpToPx(15.0F), DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(15.0F), DensityUtils.dpToPx(10.0F));
                            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            iv.setBackgroundResource(R.color.top_and_bottom_bar_color);
                            switch (i) {
                                case 0:
                                    iv.setImageResource(0);
                                    iv.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    iv.setImageResource(0);
                                    iv.setVisibility(View.GONE);
                                    break;
                            }
                            relativeLayout.addView(recyclerView);
                            relativeLayout.addView(iv);
                            ((StickerFragment) target).pageData.add(relativeLayout);
                        }
                        for (int i = 0; i < 2; i++) {
                            final RecyclerView recyclerView = (RecyclerView) ((StickerFragment) target).pageData.get(i).getChildAt(0);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                            layoutParams.addRule(10);
                            layoutParams.addRule(14);
                            recyclerView.setLayoutParams(layoutParams);
                            recyclerView.addItemDecoration(new SpaceItemDecoration(StickerFragment.decoration, 1));
                        }
                        ((StickerFragment) target).pager.setAdapter(new MultiPagerAdapter(0, ((StickerFragment) target)));
                        ((StickerFragment) target).pager.setOnPageChangeListener(new GridPageListener(this, 1));
                        ((StickerFragment) target).pager.setCurrentItem(1);
                        ((StickerFragment) target).pageData.get(1).getChildAt(1).performClick();
                        RecyclerView recyclerView = (RecyclerView) ((StickerFragment) target).pageData.get(1).getChildAt(0);
                        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                        recyclerView.setAdapter(((StickerFragment) target).stickerAdapter);
                        ((StickerFragment) target).typeList.scrollToPosition(1);
                        ((StickerFragment) target).typeAdapter.selectItem(1);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Handles download completion for app.sticker4.FilterFragment in the same way as type 7 does
     * for the crop fragment, using this fragment's Download and Container views. After edit error
     * it posts DelayedTask(28, this), and on filter_apply it selects the shop's chosen filter
     * rather than applying it.
     */
    private final void onDownloadEvent(Context context, Intent intent) {
        String action = intent.getAction();
        FilterFragment fragment = (FilterFragment) target;
        if ("all_download_successful".equals(action)) {
            intent.getStringExtra("urlGroupName");
            // The flag extra must be present. It decides which pack's download view is hidden and
            // which container is clicked, and an unmatched flag changes nothing.
            String flag = intent.getStringExtra("flag");
            if (flag.equals("outside_r")) {
                fragment.outsideRDownload.setVisibility(View.GONE);
                fragment.outsideRContainer.performClick();
            } else if (flag.equals("blackwhite")) {
                fragment.blackWhiteDownload.setVisibility(View.GONE);
                fragment.blackWhiteContainer.performClick();
            } else if (flag.equals("life_1")) {
                fragment.lifeDownload.setVisibility(View.GONE);
                fragment.lifeContainer.performClick();
            } else if (flag.equals("portrait_b")) {
                fragment.portraitBDownload.setVisibility(View.GONE);
                fragment.portraitBContainer.performClick();
            } else if (flag.equals("portrait_m")) {
                fragment.portraitMDownload.setVisibility(View.GONE);
                fragment.portraitMContainer.performClick();
            } else if (flag.equals("seaside_a_1")) {
                fragment.seasideDownload.setVisibility(View.GONE);
                fragment.seasideContainer.performClick();
            } else if (flag.equals("foodie_a")) {
                fragment.foodieDownload.setVisibility(View.GONE);
                fragment.foodieContainer.performClick();
            } else if (flag.equals("stilllife_c")) {
                fragment.stillLifeDownload.setVisibility(View.GONE);
                fragment.stillLifeContainer.performClick();
            } else if (flag.equals("architecture_m")) {
                fragment.architectureDownload.setVisibility(View.GONE);
                fragment.architectureContainer.performClick();
            } else if (flag.equals("outside_v")) {
                fragment.outsideVDownload.setVisibility(View.GONE);
                fragment.outsideVContainer.performClick();
            } else if (flag.equals("season")) {
                fragment.seasonDownload.setVisibility(View.GONE);
                fragment.seasonContainer.performClick();
            } else if (flag.equals("nature")) {
                fragment.natureDownload.setVisibility(View.GONE);
                fragment.natureContainer.performClick();
            } else if (flag.equals("quality")) {
                fragment.qualityDownload.setVisibility(View.GONE);
                fragment.qualityContainer.performClick();
            } else if (flag.equals("polaroid")) {
                fragment.polaroidDownload.setVisibility(View.GONE);
                fragment.polaroidContainer.performClick();
            } else if (flag.equals("blackwhite_2")) {
                fragment.blackWhite2Download.setVisibility(View.GONE);
                fragment.blackWhite2Container.performClick();
            } else if (flag.equals("delicacy")) {
                fragment.delicacyDownload.setVisibility(View.GONE);
                fragment.delicacyContainer.performClick();
            } else if (flag.equals("fantastic")) {
                fragment.fantasticDownload.setVisibility(View.GONE);
                fragment.fantasticContainer.performClick();
            } else if (flag.equals("film")) {
                fragment.filmDownload.setVisibility(View.GONE);
                fragment.filmContainer.performClick();
            } else if (flag.equals("retro_2")) {
                fragment.retro2Download.setVisibility(View.GONE);
                fragment.retro2Container.performClick();
            } else if (flag.equals("dreamy")) {
                fragment.dreamyDownload.setVisibility(View.GONE);
                fragment.dreamyContainer.performClick();
            } else if (flag.equals("fresh")) {
                fragment.freshDownload.setVisibility(View.GONE);
                fragment.freshContainer.performClick();
            } else if (flag.equals("millennials")) {
                fragment.millennialsDownload.setVisibility(View.GONE);
                fragment.millennialsContainer.performClick();
            } else if (flag.equals("movie")) {
                fragment.movieDownload.setVisibility(View.GONE);
                fragment.movieContainer.performClick();
            } else if (flag.equals("oil_painting")) {
                fragment.oilPaintingDownload.setVisibility(View.GONE);
                fragment.oilPaintingContainer.performClick();
            }
        } else if ("edit error".equals(action)) {
            // A failed toast is swallowed so that the delayed task below is posted in every case.
            if (fragment.requireActivity() != null) {
                try {
                    ToastUtils.makeText(fragment.requireActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
            }
            new Handler().postDelayed(new DelayedTask(28, this), 1000);
        } else if ("filter_apply".equals(action)) {
            // Reads the static FilterShopActivity.selectedFilterName when filter_apply arrives, so
            // it sees whatever value was last stored there.
            fragment.selectFilterByName(FilterShopActivity.selectedFilterName);
        }
    }

    /**
     * Counterpart of onStickerEvent for app.sticker4.StickerFragment, working on stickerPager,
     * downloadedPaths, thumbLayouts and stickersTypeList. It sorts files with FileComparator(14),
     * spaces items with stickerMargin and attaches StickerItemListener. It has no add_emojis
     * handling, so only hasStickerTab can move the starting page away from the last one.
     */
    private final void onStickerTabEvent(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action.equals("click_sticker_store_item")) {
                try {
                    ((app.sticker4.StickerFragment) target).stickerPager.setCurrentItem(1);
                    // loaded does here what loadStickerList does in onStickerEvent: after the
                    // first store pick, the previous front entry is replaced rather than kept.
                    if (((app.sticker4.StickerFragment) target).loaded) {
                        app.sticker4.StickerFragment.downloadedPaths.remove(0);
                    }
                    ArrayList<String> paths = new ArrayList<>();
                    String path = intent.getStringExtra("sticker_store_item_path");
                    paths.add(path);
                    for (int i = 0; i < app.sticker4.StickerFragment.downloadedPaths.size(); i++) {
                        paths.add((String) app.sticker4.StickerFragment.downloadedPaths.get(i));
                    }
                    app.sticker4.StickerFragment.downloadedPaths.clear();
                    app.sticker4.StickerFragment.downloadedPaths.addAll(paths);
                    ((app.sticker4.StickerFragment) target).stickerAdapter.setStickers(app.sticker4.StickerFragment.downloadedPaths);
                    ((app.sticker4.StickerFragment) target).stickerAdapter.selectedPosition = 0;
                    ((app.sticker4.StickerFragment) target).stickerAdapter.notifyDataSetChanged();
                    ((app.sticker4.StickerFragment) target).loadStickerImage(path, false);
                    ((app.sticker4.StickerFragment) target).loaded = true;
                } catch (Exception ignored) {
                }
            } else if (action.equals("update_sticker_tab")) {
                ArrayList<String> tabs = new ArrayList<>();
                // Both sticker fragments read the same sticker_tab.txt, with the same trimming of
                // the last character and splitting on commas.
                String tabFile = ConfigFileReader.readText(((app.sticker4.StickerFragment) target).requireActivity().getExternalFilesDir(null) + File.separator + "sticker_tab.txt");
                try {
                    if (!TextUtils.isEmpty(tabFile)) {
                        tabFile = tabFile.substring(0, tabFile.length() - 1);
                        String[] splitArray = tabFile.split(",");
                        for (int i = 0; i < splitArray.length; i++) {
                            tabs.add(splitArray[i]);
                        }
                        if (tabs.size() > 0) {
                            ArrayList oldTypes = new ArrayList<>();
                            for (int i = 0; i < tabs.size(); i++) {
                                String parentPath = String.valueOf(((app.sticker4.StickerFragment) target).requireActivity().getExternalFilesDir(null));
                                String separator = File.separator;
                                ArrayList<File> listFiles;
                                // The only difference from onStickerEvent here is the sort,
                                // FileComparator(14) instead of 1. The icon still comes from index
                                // 10, falling back to index 0.
                                listFiles = FileUtils2.listSortedFiles(parentPath + separator + "PhotoEditor" + separator + "Sticker"
                                        + separator + tabs.get(i), new FileComparator(14));
                                try {
                                    oldTypes.add(ConfigUtils.buildStickerTab(listFiles.get(10).getAbsolutePath(), listFiles));
                                } catch (Exception ignore) {
                                    oldTypes.add(ConfigUtils.buildStickerTab(listFiles.get(0).getAbsolutePath(), listFiles));
                                }
                            }
                            ((app.sticker4.StickerFragment) target).typeAdapter.replaceItems(oldTypes);
                            ((app.sticker4.StickerFragment) target).thumbLayouts.clear();
                            // Again builds tabs.size() + 2 pages, each a RelativeLayout with a
                            // RecyclerView at child 0 and an ImageView at child 1. Entries are
                            // cast back to RelativeLayout when read from thumbLayouts.
                            for (int i = 0; i < tabs.size() + 2; i++) {
                                final RelativeLayout relativeLayout = new RelativeLayout(((app.sticker4.StickerFragment) target).requireActivity());
                                relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                final RecyclerView recyclerView = new RecyclerView(((app.sticker4.StickerFragment) target).requireActivity(), null);
                                recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                recyclerView.setOverScrollMode(2);
                                recyclerView.setHorizontalScrollBarEnabled(false);
                                final ImageView iv = new ImageView(((app.sticker4.StickerFragment) target).requireActivity());
                                iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                iv.setPadding(DensityUtils.dpToPx(15.0F), DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(15.0F), DensityUtils.dpToPx(10.0F));
                                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                iv.setBackgroundResource(R.color.top_and_bottom_bar_color);
                                switch (i) {
                                    case 0:
                                        iv.setImageResource(0);
                                        iv.setVisibility(View.GONE);
                                        break;
                                    case 1:
                                        iv.setImageResource(0);
                                        iv.setVisibility(View.GONE);
                                        break;
                                    default:
                                        iv.setImageResource(0);
                                        iv.setVisibility(View.GONE);
                                        break;
                                }
                                relativeLayout.addView(recyclerView);
                                relativeLayout.addView(iv);
                                ((app.sticker4.StickerFragment) target).thumbLayouts.add(relativeLayout);
                            }
                            for (int i = 0; i < tabs.size() + 2; i++) {
                                final RecyclerView recyclerView = (RecyclerView) ((RelativeLayout) ((app.sticker4.StickerFragment) target).thumbLayouts.get(i)).getChildAt(0);
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                                layoutParams.addRule(10);
                                layoutParams.addRule(14);
                                recyclerView.setLayoutParams(layoutParams);
                                recyclerView.addItemDecoration(new SpaceItemDecoration(app.sticker4.StickerFragment.stickerMargin, 1));
                            }
                            ((app.sticker4.StickerFragment) target).stickerPager.setAdapter(new MultiPagerAdapter(1, ((app.sticker4.StickerFragment) target)));
                            ((app.sticker4.StickerFragment) target).stickerPager.setOnPageChangeListener(new StickerItemListener(this, 0));
                            // Starts on the last page, tabs.size() + 1, unless hasStickerTab is
                            // set; in that case page 1 is shown and the flag is cleared.
                            int newPositionTypeId = tabs.size() + 1;
                            if (((app.sticker4.StickerFragment) target).hasStickerTab) {
                                ((app.sticker4.StickerFragment) target).hasStickerTab = false;
                                newPositionTypeId = 1;
                            }
                            ((app.sticker4.StickerFragment) target).stickerPager.setCurrentItem(newPositionTypeId);
                            ((RelativeLayout) ((app.sticker4.StickerFragment) target).thumbLayouts.get(newPositionTypeId)).getChildAt(1).performClick();
                            RecyclerView recyclerView = (RecyclerView) ((RelativeLayout) ((app.sticker4.StickerFragment) target).thumbLayouts.get(newPositionTypeId)).getChildAt(0);
                            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                            recyclerView.setAdapter(((app.sticker4.StickerFragment) target).stickerAdapter);
                            ((app.sticker4.StickerFragment) target).stickersTypeList.scrollToPosition(newPositionTypeId);
                            ((app.sticker4.StickerFragment) target).typeAdapter.selectItem(newPositionTypeId);
                        }
                    } else {
                        // Used when the tab file is missing or empty: two pages, an empty type
                        // list, and page 1 shown.
                        ArrayList types = new ArrayList<>();
                        ((app.sticker4.StickerFragment) target).typeAdapter.replaceItems(types);
                        ((app.sticker4.StickerFragment) target).thumbLayouts.clear();
                        for (int i = 0; i < 2; i++) {
                            final RelativeLayout relativeLayout = new RelativeLayout(((app.sticker4.StickerFragment) target).requireActivity());
                            relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            final RecyclerView recyclerView = new RecyclerView(((app.sticker4.StickerFragment) target).requireActivity(), null);
                            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            recyclerView.setOverScrollMode(2);
                            recyclerView.setHorizontalScrollBarEnabled(false);
                            final ImageView iv = new ImageView(((app.sticker4.StickerFragment) target).requireActivity());
                            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            iv.setPadding(DensityUtils.dpToPx(15.0F), DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(15.0F), DensityUtils.dpToPx(10.0F));
                            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            iv.setBackgroundResource(R.color.top_and_bottom_bar_color);
                            switch (i) {
                                case 0:
                                    iv.setImageResource(0);
                                    iv.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    iv.setImageResource(0);
                                    iv.setVisibility(View.GONE);
                                    break;
                            }
                            relativeLayout.addView(recyclerView);
                            relativeLayout.addView(iv);
                            ((app.sticker4.StickerFragment) target).thumbLayouts.add(relativeLayout);
                        }
                        for (int i = 0; i < 2; i++) {
                            final RecyclerView recyclerView = (RecyclerView) ((RelativeLayout) ((app.sticker4.StickerFragment) target).thumbLayouts.get(i)).getChildAt(0);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                            layoutParams.addRule(10);
                            layoutParams.addRule(14);
                            recyclerView.setLayoutParams(layoutParams);
                            recyclerView.addItemDecoration(new SpaceItemDecoration(app.sticker4.StickerFragment.stickerMargin, 1));
                        }
                        ((app.sticker4.StickerFragment) target).stickerPager.setAdapter(new MultiPagerAdapter(1, ((app.sticker4.StickerFragment) target)));
                        ((app.sticker4.StickerFragment) target).stickerPager.setOnPageChangeListener(new StickerItemListener(this, 1));
                        ((app.sticker4.StickerFragment) target).stickerPager.setCurrentItem(1);
                        ((RelativeLayout) ((app.sticker4.StickerFragment) target).thumbLayouts.get(1)).getChildAt(1).performClick();
                        RecyclerView recyclerView = (RecyclerView) ((RelativeLayout) ((app.sticker4.StickerFragment) target).thumbLayouts.get(1)).getChildAt(0);
                        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                        recyclerView.setAdapter(((app.sticker4.StickerFragment) target).stickerAdapter);
                        ((app.sticker4.StickerFragment) target).stickersTypeList.scrollToPosition(1);
                        ((app.sticker4.StickerFragment) target).typeAdapter.selectItem(1);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Closes ShowPrimeFunctionActivity when any of the six apply_store_* actions, or
     * apply_download_filter, arrives. The same apply_store_* names are also handled by the type 1
     * branch, which clicks the matching download view.
     */
    private final void onApplyStoreEvent(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null &&
                    (action.equals("apply_store_emoji") || action.equals("apply_store_face") || action.equals("apply_store_glass")
                            || action.equals("apply_store_love") || action.equals("apply_store_flicker") || action.equals("apply_store_star")
                            || action.equals("apply_download_filter"))) {
                ((ShowPrimeFunctionActivity) target).finish();
            }
        }
    }

    /**
     * Drives ImageProductionActivity. finish_activity and receiver_finish both close it with
     * activity_out, reload_image_from_sdcard calls reloadImages, and show_folder_image raises the
     * folder and content layouts to full opacity.
     */
    private final void onLandeTixEvent(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action.equals("finish_activity") || action.equals("receiver_finish")) {
                ((ImageProductionActivity) target).finish();
                ((ImageProductionActivity) target).overridePendingTransition(0, R.anim.activity_out);
            } else if (action.equals("reload_image_from_sdcard")) {
                int count = ImageProductionActivity.state;
                ((ImageProductionActivity) target).reloadImages();
            } else if (action.equals("show_folder_image")) {
                // Either layout may be null; only the layouts that exist are set to alpha 1.
                if (((ImageProductionActivity) target).folderLayout != null) {
                    ((ImageProductionActivity) target).folderLayout.setAlpha(1.0F);
                }
                if (((ImageProductionActivity) target).contentLayout != null) {
                    ((ImageProductionActivity) target).contentLayout.setAlpha(1.0F);
                }
            }
        }
    }

    /**
     * Activity counterpart of the type 2 fragment branch, for ShowProductionImageActivity. It
     * shares the play_video, double-tap and share-panel handling with that branch. It also chains
     * receiver_finish into a package-wide finish_activity and refreshes the shown image from the
     * video shoot or clip path extras.
     */
    private final void onShowProductionEvent(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // finish_production_activity closes the screen without overriding the transition,
            // unlike receiver_finish further down.
            if (action.equals("finish_production_activity")) {
                ((ShowProductionImageActivity) target).finish();
            } else if (action.equals("image_double_tab_enable")) {
                ((ShowProductionImageActivity) target).recyclerView.doubleTapEnabled = true;
            } else if (action.equals("image_double_tab_disable")) {
                ((ShowProductionImageActivity) target).recyclerView.doubleTapEnabled = false;
            } else if (action.equals("play_video")) {
                try {
                    // Starts from the selector's position but uses savedPosition instead whenever
                    // useSavedPosition is set. For example, with position 3 and savedPosition 5,
                    // the path at index 5 is played, provided 5 is below mediaList.size().
                    int tmp = ((ShowProductionImageActivity) target).itemSelector.position;
                    if (((ShowProductionImageActivity) target).useSavedPosition) {
                        if (tmp != ((ShowProductionImageActivity) target).savedPosition) {
                            tmp = ((ShowProductionImageActivity) target).savedPosition;
                        }
                    }
                    if (tmp >= 0 && tmp < ((ShowProductionImageActivity) target).mediaList.size()) {
                        ((ShowProductionImageActivity) target).currentPath = (String) ((ShowProductionImageActivity) target).mediaList.get(tmp);
                        if (!SaveBitmapUtils.isImagePath(((ShowProductionImageActivity) target).currentPath)) {
                            Intent intent2 = new Intent(((ShowProductionImageActivity) target), VideoActivity.class);
                            intent2.putExtra("saved_media_file", ((ShowProductionImageActivity) target).currentPath);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ((ShowProductionImageActivity) target).startActivity(intent2);
                            ((ShowProductionImageActivity) target).overridePendingTransition(R.anim.activity_in, 0);
                        }
                    }
                } catch (Exception ignored) {
                }
            } else if (action.equals("receiver_finish")) {
                ((ShowProductionImageActivity) target).finish();
                ((ShowProductionImageActivity) target).overridePendingTransition(0, R.anim.activity_out);
                // After finishing, it broadcasts finish_activity limited to this package. The
                // branches of this class that handle that action (types 3, 19, 21, 22, 23 and 24)
                // respond by finishing their own screens.
                Intent finishIntent = new Intent("finish_activity");
                finishIntent.setPackage(((ShowProductionImageActivity) target).getPackageName());
                ((ShowProductionImageActivity) target).sendBroadcast(finishIntent);
            } else if (action.equals("dismiss_share_anima")) {
                if (((ShowProductionImageActivity) target).shareLayout != null && ((ShowProductionImageActivity) target).shareLayout.getVisibility() == View.VISIBLE) {
                    View view = ((ShowProductionImageActivity) target).shareLayout;
                    ObjectAnimator sharePositionAnimator = ObjectAnimator.ofFloat(view, "translationY", 0.0F, (float) view.getHeight());
                    sharePositionAnimator.setDuration(300);
                    sharePositionAnimator.start();
                    // Uses the same 300 ms slide-out as type 2, but CallbackAnimatorListener
                    // receives code 10 instead of 1.
                    sharePositionAnimator.addListener(new CallbackAnimatorListener(10, this));
                }
            } else if (action.equals("refresh_video_shoot_image")) {
                ((ShowProductionImageActivity) target).refreshImage(intent.getStringExtra("video_shoot_image_path"));
            } else if (action.equals("refresh_video_clip_finish")) {
                ((ShowProductionImageActivity) target).refreshImage(intent.getStringExtra("video_clip_path"));
            }
        }
    }

    /**
     * Closes SplashActivity. receiver_finish plays activity_out, while finish_activity closes with
     * the default transition.
     */
    private final void onSplashEvent(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action.equals("receiver_finish")) {
                ((SplashActivity) target).finish();
                ((SplashActivity) target).overridePendingTransition(0, R.anim.activity_out);
            } else if (action.equals("finish_activity")) {
                ((SplashActivity) target).finish();
            }
        }
    }

    /**
     * Updates BeautyActivity's title, tips, buttons and decor layer from broadcasts. The decor
     * actions work on decorContainer, whose last child is the shape that choose_shape last brought
     * to the front.
     */
    private final void onBeautyEvent(Context context, Intent intent) {
        String action = intent.getAction();
        if ("fragment_name".equals(action)) {
            // The title is set only when the name matches one of the listed string resources
            // according to PathUtils.matchesString. An unlisted name leaves the old title in
            // place, while tipView is hidden in every case.
            String fragmentName = intent.getStringExtra("fragment_name");
            if (PathUtils.matchesString(((BeautyActivity) target), R.string.retouch, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.beauty_filter, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.smoother, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.bright_color, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.skin_color, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.hair_color, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.lipstick, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.teeth_white, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.big_eyes, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.slim_face, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.bright_eyes, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.beauty_abs, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.beauty_pecs, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.beauty_arm, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.beauty_eye_lash, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.beauty_eye_shadow, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.beauty_contacts, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.beauty_eye_brow, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.beauty_blush, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.conceal, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.wrinkles, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.brush, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.glitter, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            } else if (PathUtils.matchesString(((BeautyActivity) target), R.string.makeup, fragmentName)) {
                ((BeautyActivity) target).titleView.setText(fragmentName);
            }
            if (((BeautyActivity) target).tipView != null) {
                ((BeautyActivity) target).tipView.setVisibility(View.GONE);
            }
        } else if (action.equals("receiver_finish")) {
            ((BeautyActivity) target).finish();
            ((BeautyActivity) target).overridePendingTransition(0, R.anim.activity_out);
        } else if ("finish_activity".equals(action)) {
            ((BeautyActivity) target).finish();
        } else if ("fragment_error".equals(action)) {
            ToastUtils.makeText(((BeautyActivity) target), R.string.error, Toast.LENGTH_SHORT).show();
            // Each dialog is dismissed only if present and showing, and cancelEdit then runs
            // regardless.
            if (((BeautyActivity) target).loadingDialog != null && ((BeautyActivity) target).loadingDialog.isShowing()) {
                ((BeautyActivity) target).loadingDialog.dismiss();
            }
            if (((BeautyActivity) target).saveDialog != null && ((BeautyActivity) target).saveDialog.isShowing()) {
                ((BeautyActivity) target).saveDialog.dismiss();
            }
            ((BeautyActivity) target).cancelEdit();
        } else if ("beauty_decor_rotate".equals(action)) {
            // Shows the rotation as whole degrees followed by a degree sign. A rotate_value of 45
            // displays 45°, and a missing extra displays 0°.
            int progress = intent.getIntExtra("rotate_value", 0);
            if (((BeautyActivity) target).rotateValueView != null) {
                ((BeautyActivity) target).rotateValueView.setVisibility(View.VISIBLE);
                ((BeautyActivity) target).rotateValueView.setText("" + progress + "°");
            }
        } else if (action.equals("delete_shape")) {
            // Removes the last child, which is the shape choose_shape last brought to the front.
            // Once only one child remains, the decor options row is hidden. The delete and mirror
            // views are hidden as well, each only if it exists.
            try {
                ((BeautyActivity) target).decorContainer.removeViewAt(((BeautyActivity) target).decorContainer.getChildCount() - 1);
                if (((BeautyActivity) target).decorContainer.getChildCount() == 1) {
                    ((BeautyActivity) target).decorOptionsView.setVisibility(View.GONE);
                }
                if (((BeautyActivity) target).shapeDeleteView != null) {
                    ((BeautyActivity) target).shapeDeleteView.setVisibility(View.GONE);
                }
                if (((BeautyActivity) target).shapeMirrorView != null) {
                    ((BeautyActivity) target).shapeMirrorView.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
            }
        } else if (action.equals("mirror_shape")) {
            try {
                // Mirrors the topmost decor horizontally. preScale(-1, 1) flips the x axis,
                // createBitmap with filtering builds the flipped copy at the same size, and the
                // alpha read beforehand is set again after setDecorBitmap.
                final ScaleRotateView scaleRotateView = (ScaleRotateView) ((BeautyActivity) target).decorContainer.getChildAt(((BeautyActivity) target).decorContainer.getChildCount() - 1);
                int alpha = scaleRotateView.getDecorAlpha();
                Bitmap tempBmp = scaleRotateView.getDecorBitmap();
                Matrix matrix = new Matrix();
                matrix.preScale(-1.0F, 1.0F);
                Bitmap flippedBitmap = Bitmap.createBitmap(tempBmp, 0, 0, tempBmp.getWidth(), tempBmp.getHeight(), matrix, true);
                scaleRotateView.setDecorBitmap(flippedBitmap);
                scaleRotateView.setDecorAlpha(alpha);
                scaleRotateView.invalidate();
            } catch (Exception ignored) {
            }
        } else if (action.equals("choose_shape")) {
            try {
                // Runs two passes. The first hides the controls of every ScaleRotateView. The
                // second shows the controls on each view flagged shapeChosen, clears the flag and
                // brings the view to the front, making it the last child that delete_shape and
                // mirror_shape act on.
                for (int i = 0; i < ((BeautyActivity) target).decorContainer.getChildCount(); i++) {
                    View view = ((BeautyActivity) target).decorContainer.getChildAt(i);
                    if (view instanceof ScaleRotateView) {
                        ((ScaleRotateView) view).controlsVisible = false;
                        ((ScaleRotateView) view).invalidate();
                    }
                }
                for (int i = 0; i < ((BeautyActivity) target).decorContainer.getChildCount(); i++) {
                    View view = ((BeautyActivity) target).decorContainer.getChildAt(i);
                    if (view instanceof ScaleRotateView) {
                        if (((ScaleRotateView) view).shapeChosen) {
                            ((ScaleRotateView) view).shapeChosen = false;
                            ((ScaleRotateView) view).controlsVisible = true;
                            ((ScaleRotateView) view).invalidate();
                            ((BeautyActivity) target).decorContainer.bringChildToFront(((ScaleRotateView) view));
                        }
                    }
                }
                // Unless ConfigUtils.hideDecorOptions is set, the options row is shown.
                // decorColorView is then shown for decorEditFragment modes 7 and 8 and hidden for
                // every other mode.
                if (!ConfigUtils.hideDecorOptions) {
                    ((BeautyActivity) target).decorOptionsView.setVisibility(View.VISIBLE);
                    if (((BeautyActivity) target).decorEditFragment.mode == 8 || ((BeautyActivity) target).decorEditFragment.mode == 7) {
                        if (((BeautyActivity) target).decorColorView != null) {
                            ((BeautyActivity) target).decorColorView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (((BeautyActivity) target).decorColorView != null) {
                            ((BeautyActivity) target).decorColorView.setVisibility(View.GONE);
                        }
                    }
                }
                if (((BeautyActivity) target).shapeDeleteView != null) {
                    ((BeautyActivity) target).shapeDeleteView.setVisibility(View.VISIBLE);
                }
                if (((BeautyActivity) target).shapeMirrorView != null) {
                    ((BeautyActivity) target).shapeMirrorView.setVisibility(View.VISIBLE);
                }
            } catch (Exception ignored) {
            }
        } else if (action.equals("no_choose_shape")) {
            if (((BeautyActivity) target).shapeDeleteView != null) {
                ((BeautyActivity) target).shapeDeleteView.setVisibility(View.GONE);
            }
            if (((BeautyActivity) target).shapeMirrorView != null) {
                ((BeautyActivity) target).shapeMirrorView.setVisibility(View.GONE);
            }
        } else if (action.equals("show_rotate_value")) {
            // show_rotate_value reads the value extra while beauty_decor_rotate reads
            // rotate_value; both produce the same degree text.
            int progress = intent.getIntExtra("value", 0);
            if (((BeautyActivity) target).rotateValueView != null) {
                ((BeautyActivity) target).rotateValueView.setVisibility(View.VISIBLE);
                ((BeautyActivity) target).rotateValueView.setText("" + progress + "°");
            }
        } else if (action.equals("hide_rotate_value")) {
            if (((BeautyActivity) target).rotateValueView != null) {
                ((BeautyActivity) target).rotateValueView.setVisibility(View.GONE);
            }
        } else if (action.equals("disenable_scale")) {
            // disenable_scale and enable_scale switch pan, zoom and rotation on the gesture
            // controller together, and only when gestureLayout exists.
            if (((BeautyActivity) target).gestureLayout != null) {
                ((BeautyActivity) target).gestureLayout.getController().settings.panEnabled = false;
                ((BeautyActivity) target).gestureLayout.getController().settings.zoomEnabled = false;
                ((BeautyActivity) target).gestureLayout.getController().settings.rotationEnabled = false;
            }
        } else if (action.equals("enable_scale")) {
            if (((BeautyActivity) target).gestureLayout != null) {
                ((BeautyActivity) target).gestureLayout.getController().settings.panEnabled = true;
                ((BeautyActivity) target).gestureLayout.getController().settings.zoomEnabled = true;
                ((BeautyActivity) target).gestureLayout.getController().settings.rotationEnabled = true;
            }
        } else if (action.equals("decor_undo_state")) {
            ((BeautyActivity) target).undoButton.setVisibility(View.VISIBLE);
            ((BeautyActivity) target).redoButton.setVisibility(View.VISIBLE);
            // decor_undo_state also makes both buttons visible. Undo is enabled only when the
            // extra is exactly "true"; a missing extra or any other text disables it and shows the
            // select icon.
            String undo = intent.getStringExtra("undo_value");
            if (undo != null && undo.equals("true")) {
                ((BeautyActivity) target).undoButton.setImageResource(R.drawable.ic_undo_beauty);
                ((BeautyActivity) target).undoButton.setEnabled(true);
            } else {
                ((BeautyActivity) target).undoButton.setImageResource(R.drawable.ic_undo_select_beauty);
                ((BeautyActivity) target).undoButton.setEnabled(false);
            }
        } else if (action.equals("decor_redo_state")) {
            // decor_redo_state applies the same rule to redo_value but leaves the buttons'
            // visibility unchanged.
            String undo = intent.getStringExtra("redo_value");
            if (undo != null && undo.equals("true")) {
                ((BeautyActivity) target).redoButton.setImageResource(R.drawable.ic_redo_beauty);
                ((BeautyActivity) target).redoButton.setEnabled(true);
            } else {
                ((BeautyActivity) target).redoButton.setImageResource(R.drawable.ic_redo_select_beauty);
                ((BeautyActivity) target).redoButton.setEnabled(false);
            }
        } else if (action.equals("hide_absorb_color_view")) {
            // Hides absorbColorView if it exists. EditImageActivity handles the same action name
            // in the same way.
            if (((BeautyActivity) target).absorbColorView != null) {
                ((BeautyActivity) target).absorbColorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Updates EditImageActivity from the editor's broadcasts. Each action is tested in a separate
     * if statement rather than an else-if chain, so every broadcast is compared against all cases;
     * since the names differ, at most one of them matches.
     */
    private final void onEditImageEvent(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action.equals("receiver_btn_click")) {
                // btn_name must be present. It is compared with each tool's localized string, and
                // a match shows the title bar with that name. The crop tool also reloads
                // mainBitmap, fits it to the screen with scaling enabled, and only then sets the
                // crop rectangle from getBitmapRect, so the rectangle matches the newly fitted
                // image.
                String btn_name = intent.getStringExtra("btn_name");
                if (btn_name.equals(((EditImageActivity) target).getResources().getString(R.string.fliter))) {
                    ((EditImageActivity) target).titleLayout.setVisibility(View.VISIBLE);
                    ((EditImageActivity) target).titleView.setText(btn_name);
                } else if (btn_name.equals(((EditImageActivity) target).getResources().getString(R.string.stickers))) {
                    ((EditImageActivity) target).titleLayout.setVisibility(View.VISIBLE);
                    ((EditImageActivity) target).titleView.setText(btn_name);
                } else if (btn_name.equals(((EditImageActivity) target).getResources().getString(R.string.text))) {
                    ((EditImageActivity) target).titleLayout.setVisibility(View.VISIBLE);
                    ((EditImageActivity) target).titleView.setText(btn_name);
                } else if (btn_name.equals(((EditImageActivity) target).getResources().getString(R.string.tag))) {
                    ((EditImageActivity) target).titleLayout.setVisibility(View.VISIBLE);
                    ((EditImageActivity) target).titleView.setText(btn_name);
                } else if (btn_name.equals(((EditImageActivity) target).getResources().getString(R.string.crop))) {
                    ((EditImageActivity) target).titleLayout.setVisibility(View.VISIBLE);
                    ((EditImageActivity) target).titleView.setText(btn_name);
                    ((EditImageActivity) target).mainImage.setImageBitmap(((EditImageActivity) target).mainBitmap);
                    ((EditImageActivity) target).mainImage.invalidate();
                    ((EditImageActivity) target).mainImage.setDisplayType(DisplayType.FIT_TO_SCREEN);
                    ((EditImageActivity) target).mainImage.setScaleEnabled(true);
                    ((EditImageActivity) target).cropPanel.setCropRect(((EditImageActivity) target).mainImage.getBitmapRect());
                    ((EditImageActivity) target).cropPanel.setVisibility(View.VISIBLE);
                } else if (btn_name.equals(((EditImageActivity) target).getResources().getString(R.string.rotate))) {
                    ((EditImageActivity) target).titleLayout.setVisibility(View.VISIBLE);
                    ((EditImageActivity) target).titleView.setText(btn_name);
                } else if (btn_name.equals(((EditImageActivity) target).getResources().getString(R.string.doodle))) {
                    ((EditImageActivity) target).titleLayout.setVisibility(View.VISIBLE);
                    ((EditImageActivity) target).titleView.setText(btn_name);
                } else if (btn_name.equals(((EditImageActivity) target).getResources().getString(R.string.frame))) {
                    ((EditImageActivity) target).titleLayout.setVisibility(View.VISIBLE);
                    ((EditImageActivity) target).titleView.setText(btn_name);
                } else if (btn_name.equals(((EditImageActivity) target).getResources().getString(R.string.adjust))) {
                    ((EditImageActivity) target).titleLayout.setVisibility(View.VISIBLE);
                    ((EditImageActivity) target).titleView.setText(btn_name);
                } else if (btn_name.equals(((EditImageActivity) target).getResources().getString(R.string.tilt_shift))) {
                    ((EditImageActivity) target).titleLayout.setVisibility(View.VISIBLE);
                    ((EditImageActivity) target).titleView.setText(btn_name);
                } else if (btn_name.equals(((EditImageActivity) target).getResources().getString(R.string.vignette))) {
                    ((EditImageActivity) target).titleLayout.setVisibility(View.VISIBLE);
                    ((EditImageActivity) target).titleView.setText(btn_name);
                } else if (btn_name.equals(((EditImageActivity) target).getResources().getString(R.string.edit_background))) {
                    ((EditImageActivity) target).titleLayout.setVisibility(View.VISIBLE);
                    ((EditImageActivity) target).titleView.setText(btn_name);
                } else if (btn_name.equals(((EditImageActivity) target).getResources().getString(R.string.border))) {
                    ((EditImageActivity) target).titleLayout.setVisibility(View.VISIBLE);
                    ((EditImageActivity) target).titleView.setText(btn_name);
                }
                // tipView is hidden after any receiver_btn_click, including one whose name matched
                // no tool.
                if (((EditImageActivity) target).tipView != null) {
                    ((EditImageActivity) target).tipView.setVisibility(View.GONE);
                }
            }
            // On failure, the title bar is hidden and its text cleared.
            if (action.equals("receiver_btn_click_fail")) {
                ((EditImageActivity) target).titleLayout.setVisibility(View.GONE);
                ((EditImageActivity) target).titleView.setText("");
            }
            // receiver_finish plays activity_out, while finish_activity just finishes.
            if (action.equals("receiver_finish")) {
                ((EditImageActivity) target).finish();
                ((EditImageActivity) target).overridePendingTransition(0, R.anim.activity_out);
            }
            if (action.equals("finish_activity")) {
                ((EditImageActivity) target).finish();
            }
            if (action.equals("receiver_show_addtagfragment")) {
                // Tag mode opens only when addTagFragment.isVisible() is false and currentMode is 0.
                // setAccessible allows the declared method to be called whatever its access
                // modifier. The title is set only after invoke succeeds. A missing method or a
                // failed call leaves the screen unchanged.
                if (!((EditImageActivity) target).addTagFragment.isVisible() && ((EditImageActivity) target).mode == 0) {
                    try {
                        // The menu method is looked up by its compiled name
                        Method method = MainMenuFragment.class.getDeclaredMethod("C0");
                        method.setAccessible(true);
                        try {
                            method.invoke(((EditImageActivity) target).mainMenuFragment);
                            ((EditImageActivity) target).titleLayout.setVisibility(View.VISIBLE);
                            ((EditImageActivity) target).titleView.setText(R.string.tag);
                        } catch (IllegalAccessException | InvocationTargetException ignored) {
                        }
                    } catch (NoSuchMethodException ignored) {
                    }
                }
            }
            // Shows progress as whole degrees; a value of 90 displays 90°, and a missing extra
            // displays 0°.
            if (action.equals("show_rotate_value")) {
                int progress = intent.getIntExtra("value", 0);
                if (((EditImageActivity) target).rotateValueView != null) {
                    ((EditImageActivity) target).rotateValueView.setVisibility(View.VISIBLE);
                    ((EditImageActivity) target).rotateValueView.setText("" + progress + "°");
                }
            }
            if (action.equals("hide_rotate_value")) {
                if (((EditImageActivity) target).rotateValueView != null) {
                    ((EditImageActivity) target).rotateValueView.setVisibility(View.GONE);
                }
            }
            // finish_blur_view and finish_doodle_view both bring back the undo, redo and compare
            // buttons, each only if it exists.
            if (action.equals("finish_blur_view")) {
                if (((EditImageActivity) target).undoButton != null) {
                    ((EditImageActivity) target).undoButton.setVisibility(View.VISIBLE);
                }
                if (((EditImageActivity) target).redoButton != null) {
                    ((EditImageActivity) target).redoButton.setVisibility(View.VISIBLE);
                }
                if (((EditImageActivity) target).compareButton != null) {
                    ((EditImageActivity) target).compareButton.setVisibility(View.VISIBLE);
                }
            }
            if (action.equals("hide_absorb_color_view")) {
                if (((EditImageActivity) target).absorbColorView != null) {
                    ((EditImageActivity) target).absorbColorView.setVisibility(View.GONE);
                }
            }
            if (action.equals("finish_doodle_view")) {
                if (((EditImageActivity) target).undoButton != null) {
                    ((EditImageActivity) target).undoButton.setVisibility(View.VISIBLE);
                }
                if (((EditImageActivity) target).redoButton != null) {
                    ((EditImageActivity) target).redoButton.setVisibility(View.VISIBLE);
                }
                if (((EditImageActivity) target).compareButton != null) {
                    ((EditImageActivity) target).compareButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Reacts to connectivity changes and to a finish request for FilterEffectShopActivity.
     * getAction is called in each test, so the intent must carry an action.
     */
    private final void onFilterEffectShopEvent(Context context, Intent intent) {
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            if (NetworkUtils.checkNetwork(((FilterEffectShopActivity) target).getApplicationContext())) {
                if (((FilterEffectShopActivity) target).filterAdapter != null) {
                    ((FilterEffectShopActivity) target).filterAdapter.resetSelection();
                }
                // The toast is created once with makeText and then reused by replacing its text.
                // Repeated connectivity changes therefore update a single toast rather than
                // stacking new ones, and any failure while showing it is swallowed.
                try {
                    if (((FilterEffectShopActivity) target).toast == null) {
                        int duration = ToastUtils.defaultDuration;
                        ((FilterEffectShopActivity) target).toast = ToastUtils.makeText(((FilterEffectShopActivity) target), ((FilterEffectShopActivity) target).getResources().getText(R.string.no_network_tip), Toast.LENGTH_SHORT);
                    } else {
                        ((FilterEffectShopActivity) target).toast.setText(R.string.no_network_tip);
                    }
                    ((FilterEffectShopActivity) target).toast.show();
                } catch (Exception ignored) {
                }
            } else {
                // When checkNetwork returns false, animationEnabled is set on the adapter, if the
                // adapter exists.
                if (((FilterEffectShopActivity) target).filterAdapter != null) {
                    ((FilterEffectShopActivity) target).filterAdapter.animationEnabled = true;
                }
            }
        }
        if (intent.getAction().equals("show_filter_rewarded_video_ad")) {
            int filterId = FilterEffectShopActivity.selectedFilterId;
        }
        // Finishes on finish_filter_effect_shop_activity, whereas FilterShopActivity listens for
        // finish_filtershop_activity.
        if (intent.getAction().equals("finish_filter_effect_shop_activity")) {
            ((FilterEffectShopActivity) target).finish();
        }
    }

    /**
     * Applies the same connectivity, toast and adapter handling as onFilterEffectShopEvent to
     * FilterShopActivity, which closes on finish_filtershop_activity.
     */
    private final void onFilterShopEvent(Context context, Intent intent) {
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            if (NetworkUtils.checkNetwork(((FilterShopActivity) target).getApplicationContext())) {
                if (((FilterShopActivity) target).filterAdapter != null) {
                    ((FilterShopActivity) target).filterAdapter.resetSelection();
                }
                try {
                    if (((FilterShopActivity) target).toast == null) {
                        int duration = ToastUtils.defaultDuration;
                        ((FilterShopActivity) target).toast = ToastUtils.makeText(((FilterShopActivity) target), ((FilterShopActivity) target).getResources().getText(R.string.no_network_tip), Toast.LENGTH_SHORT);
                    } else {
                        ((FilterShopActivity) target).toast.setText(R.string.no_network_tip);
                    }
                    ((FilterShopActivity) target).toast.show();
                } catch (Exception ignored) {
                }
            } else {
                if (((FilterShopActivity) target).filterAdapter != null) {
                    ((FilterShopActivity) target).filterAdapter.animationEnabled = true;
                }
            }
        }
        if (intent.getAction().equals("show_filter_rewarded_video_ad")) {
            String filterName = FilterShopActivity.selectedFilterName;
        }
        if (intent.getAction().equals("finish_filtershop_activity")) {
            ((FilterShopActivity) target).finish();
        }
    }
}
