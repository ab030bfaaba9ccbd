/*
 * Routes a tap on a home-menu entry to the screen, dialog or broadcast for that entry, choosing
 * the branch by the index fixed when the listener is built. Almost every branch first checks
 * photo-read permission for the running Android level; if it is missing, it asks the host fragment
 * to request it and stops. Many branches then throttle taps by comparing the clock with the host's
 * lastClickTime and writing it back after a launch. Entries for downloadable content combine
 * download flags in host.prefs with the is_prime_month and is_remove_ad flags to decide between
 * opening the feature, offering a download, or sending a package-local "show_prime_view"
 * broadcast. Six of those entries may first show a rate dialog, paced by a static counter on
 * CameraDialogUtils and a stored timestamp. Each launch is followed by overridePendingTransition
 * so the activity_in animation is used.
 */
package app.ui;

import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.base.common.utils.CameraDialogUtils;
import com.base.common.utils.ConfigUtils;
import com.blur.blurphoto.activity.BlurStartActivity;
import com.camera.x.R;
import com.color.splash.colorsplash.activity.SplashStartActivity;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterEffectShopActivity;
import com.pip.opencvglestest.PIPActivity;
import com.ss.camera.SettingActivity;
import com.ss.camera.ai.AIEnhanceImageActivity;
import com.ss.camera.ai.AIOldPhotoImageActivity;
import com.ss.camera.ai.AISwapFaceListActivity;
import com.ss.camera.billing.PrimeActivity;

import java.io.File;

import app.core.ActivityLauncher;
import files.FileUtils2;
import app.core.ActivityNavigator;
import app.common.OptionalModuleUtils;
import app.profileinstaller.ProfileInstallerAdapter;
import app.shape.MultiProvider;
import path.PathUtils;
import permission.PermissionChecker;
import app.window.ToastUtils;

/**
 * The listener's own state is the two final fields set by the constructor. Everything that changes
 * between taps lives elsewhere: lastClickTime and the preference objects on host, the default
 * SharedPreferences, and the static rateDialogCount on CameraDialogUtils. Listeners built on the
 * same host therefore see and change the same values.
 */
public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick. Values 0 to 28 have their own cases. Any other value,
     * negative ones included, falls into the default branch, which opens SettingActivity.
     */
    public final int actionId;
    /**
     * Provides everything the branches touch: activity, getHostContext(), prefs, prefsEditor,
     * primeIcon, lastClickTime and the permission and dialog helpers. Because lastClickTime is a
     * field of this object, a launch from one menu entry also blocks throttled taps on any other
     * entry whose listener has the same host, for 1000 ms.
     */
    public final HomeFragment host;

    /**
     * No validation is done. The index is not range-checked, so an unknown value reaches the
     * settings branch instead of failing at construction.
     */
    public MainMenuClickListener(HomeFragment host, int i) {
        this.actionId = i;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The fields are copied into locals once. No branch reassigns them, so each tap works
        // against the same host and index from start to finish.
        HomeFragment host = this.host;
        int i = this.actionId;
        // Every case ends in its own return, so no branch falls through into the next one.
        switch (i) {
            case 0: {
                // From API 33 (TIRAMISU) the media permissions replace READ_EXTERNAL_STORAGE.
                // Either READ_MEDIA_IMAGES or the partial-access READ_MEDIA_VISUAL_USER_SELECTED
                // is enough to continue, because the request fires only when both checks return
                // false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        // The permission request starts and the tap ends here. onClick does not
                        // wait for the answer, so once access is granted the user taps the entry
                        // again to continue.
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                // This branch has no time throttle. Every tap that passes the permission gate
                // reaches startActivity, even two taps a few milliseconds apart.
                Intent intent = new Intent(host.getHostContext(), AIOldPhotoImageActivity.class);
                host.activity.startActivity(intent);
                // overridePendingTransition applies to the transition just requested, so it must
                // come right after startActivity. activity_in animates the new screen in, and 0
                // turns off the exit animation of the current one.
                host.activity.overridePendingTransition(R.anim.activity_in, 0);
                return;
            }
            case 1: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                // Same gate and launch pattern as branch 0. The intent goes through host.activity
                // directly rather than host.launchIntent, and the host context is used only to
                // build the intent.
                Intent intent = new Intent(host.getHostContext(), AIEnhanceImageActivity.class);
                host.activity.startActivity(intent);
                host.activity.overridePendingTransition(R.anim.activity_in, 0);
                return;
            }
            case 2: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                // The integer 336 goes to ActivityLauncher unchanged, together with the host
                // activity. The transition is requested on the same activity so that it applies to
                // whatever that launch starts.
                ActivityLauncher.launch(host.activity, 336);
                host.activity.overridePendingTransition(R.anim.activity_in, 0);
                host.getHostContext();
                String configValue = ConfigUtils.configValue;
                return;
            }
            case 3: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                // Unlike branches 0 to 2, the intent goes through host.launchIntent, and the
                // transition is requested on getHostContext() rather than host.activity.
                host.launchIntent(new Intent(host.getHostContext(), AISwapFaceListActivity.class));
                host.getHostContext().overridePendingTransition(R.anim.activity_in, 0);
                host.getHostContext();
                String configValue = ConfigUtils.configValue;
                return;
            }
            case 4: {
                // Throttle only, with no permission gate. With lastClickTime at 10,000 ms, a tap
                // at 10,600 ms gives 600, which is below 1000, so it is dropped. A tap at 11,000
                // ms gives exactly 1000 and passes, because the test is >=.
                if (System.currentTimeMillis() - host.lastClickTime >= 1000) {
                    host.launchIntent(new Intent(host.getHostContext(), PrimeActivity.class));
                    host.getHostContext().overridePendingTransition(R.anim.activity_in, 0);
                    host.getHostContext();
                    String configValue = ConfigUtils.configValue;
                    // The timestamp is written only after a launch. Dropped taps do not push the
                    // window forward, so steady tapping still gets through once every second.
                    host.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            }
            case 5: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                // The throttle comes after the permission gate. A tap that only triggers the
                // permission request neither launches anything nor updates lastClickTime, so the
                // next tap after granting is not delayed.
                if (System.currentTimeMillis() - host.lastClickTime >= 1000) {
                    // Sets select_main_beauty_feature before the launch, through the shared
                    // host.prefsEditor. apply() updates the in-memory preferences at once and
                    // writes to disk in the background, so the started screen can read the flag
                    // straight away.
                    host.prefsEditor.putBoolean("select_main_beauty_feature", true).apply();
                    // Branches 5 to 10 share this exact shape and differ only in the code given to
                    // ActivityLauncher: 281, 288, 289, 290, 291 and 292 in order.
                    ActivityLauncher.launch(host.activity, 281);
                    host.activity.overridePendingTransition(R.anim.activity_in, 0);
                    String configValue = ConfigUtils.configValue;
                    host.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            }
            case 6: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                // Same throttle as branch 5. A rapid second tap after a successful launch is
                // dropped silently, with no toast and no preference write.
                if (System.currentTimeMillis() - host.lastClickTime >= 1000) {
                    // The same preference key is written as in branch 5. Each of these six entries
                    // sets it to true, so the flag does not record which of them was chosen.
                    host.prefsEditor.putBoolean("select_main_beauty_feature", true).apply();
                    ActivityLauncher.launch(host.activity, 288);
                    host.activity.overridePendingTransition(R.anim.activity_in, 0);
                    String configValue = ConfigUtils.configValue;
                    host.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            }
            case 7: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                if (System.currentTimeMillis() - host.lastClickTime >= 1000) {
                    host.prefsEditor.putBoolean("select_main_beauty_feature", true).apply();
                    // The only difference from the neighbouring branches is the code 289. The flag
                    // write, transition and timestamp update happen in the same order.
                    ActivityLauncher.launch(host.activity, 289);
                    host.activity.overridePendingTransition(R.anim.activity_in, 0);
                    String configValue = ConfigUtils.configValue;
                    host.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            }
            case 8: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                if (System.currentTimeMillis() - host.lastClickTime >= 1000) {
                    host.prefsEditor.putBoolean("select_main_beauty_feature", true).apply();
                    // Code 290. As in branches 5 to 9, the preference is set before the launch, so
                    // it is already in memory when the started screen begins.
                    ActivityLauncher.launch(host.activity, 290);
                    host.activity.overridePendingTransition(R.anim.activity_in, 0);
                    String configValue = ConfigUtils.configValue;
                    host.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            }
            case 9: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                if (System.currentTimeMillis() - host.lastClickTime >= 1000) {
                    host.prefsEditor.putBoolean("select_main_beauty_feature", true).apply();
                    // Code 291. The launch, transition and lastClickTime update run only when at
                    // least 1000 ms have passed since the previous recorded launch.
                    ActivityLauncher.launch(host.activity, 291);
                    host.activity.overridePendingTransition(R.anim.activity_in, 0);
                    String configValue = ConfigUtils.configValue;
                    host.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            }
            case 10: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                if (System.currentTimeMillis() - host.lastClickTime >= 1000) {
                    host.prefsEditor.putBoolean("select_main_beauty_feature", true).apply();
                    // Code 292, the last of the six. Any further entry needing the same behaviour
                    // would copy this block with its own code.
                    ActivityLauncher.launch(host.activity, 292);
                    host.activity.overridePendingTransition(R.anim.activity_in, 0);
                    String configValue = ConfigUtils.configValue;
                    host.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            }
            case 11: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                // The outcome depends on download_mellow and on whether is_prime_month or
                // is_remove_ad is set. Downloaded with a flag set: launch 305. Downloaded with
                // neither flag: launch only if filter files are on disk, otherwise broadcast. Not
                // downloaded with neither flag: broadcast. Not downloaded with a flag set:
                // download dialog.
                if (host.prefs.getBoolean("download_mellow", false)) {
                    if (!SpecialEffectsUtils.getPrefBoolean(host, "is_prime_month", false) && !SpecialEffectsUtils.getPrefBoolean(host, "is_remove_ad", false)) {
                        // Without prime the filter opens only if its files are already on disk
                        StringBuilder filePath = new StringBuilder().append(host.getHostContext().getFilesDir());
                        // The pieces passed to PathUtils.join are the files directory, the
                        // separator, "filter", the separator and "portrait_m". The dialog branch
                        // below uses the same layout, so the folder checked here matches the
                        // download target.
                        String separator = File.separator;
                        // FileUtils2.listFiles gets null as its second argument. Any non-empty
                        // result counts as the filter being present, so even one file in that
                        // folder enables the launch.
                        if (FileUtils2.listFiles(PathUtils.join(filePath, separator, "filter", separator, "portrait_m"), null).size() > 0) {
                            ActivityLauncher.launch(host.activity, 305);
                            host.activity.overridePendingTransition(R.anim.activity_in, 0);
                        } else {
                            // setPackage limits delivery to receivers inside this app's own
                            // package. No screen is started from this path, and the tap ends after
                            // the broadcast.
                            host.getHostContext().sendBroadcast(new Intent("show_prime_view").setPackage(host.getHostContext().getPackageName()));
                        }
                    } else {
                        // With is_prime_month or is_remove_ad set and the download flag true, the
                        // files on disk are not checked before launching code 305.
                        ActivityLauncher.launch(host.activity, 305);
                        host.activity.overridePendingTransition(R.anim.activity_in, 0);
                    }
                } else if (!SpecialEffectsUtils.getPrefBoolean(host, "is_prime_month", false) && !SpecialEffectsUtils.getPrefBoolean(host, "is_remove_ad", false)) {
                    // With the filter not marked downloaded and neither flag set, no download is
                    // offered. Only the prime broadcast is sent.
                    host.getHostContext().sendBroadcast(new Intent("show_prime_view").setPackage(host.getHostContext().getPackageName()));
                } else {
                    StringBuilder filePath = new StringBuilder().append(host.getHostContext().getFilesDir().getAbsolutePath());
                    String separator = File.separator;
                    // Here the path comes from getAbsolutePath() of the files directory.
                    // "portrait_m" is used both as the last path segment and as the final
                    // argument, keeping the folder name and the item name the same.
                    String targetPath = PathUtils.join(filePath, separator, "filter", separator, "portrait_m");
                    // The integer and label differ per filter: 1 with "Portrait - Mellow" here, 2
                    // for portrait_b and 3 for outside_v in the next two branches.
                    HomeFragment.showFilterDownloadDialog(host, "https://downloads.example/camera_filter/s20_camera/Lut/portrait_m.zip", 1, "Portrait - Mellow", targetPath, "portrait_m");
                }
                host.getHostContext();
                String configValue = ConfigUtils.configValue;
                return;
            }
            case 12: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                // Unlike branch 11, a true download_blonde flag launches code 306 straight away.
                // In that case neither the files on disk nor the is_prime_month and is_remove_ad
                // flags are checked.
                if (!host.prefs.getBoolean("download_blonde", false)) {
                    // Either flag is enough to be offered the download. Without both, the branch
                    // falls back to the package-local prime broadcast.
                    if (SpecialEffectsUtils.getPrefBoolean(host, "is_prime_month", false) || SpecialEffectsUtils.getPrefBoolean(host, "is_remove_ad", false)) {
                        StringBuilder filePath = new StringBuilder().append(host.getHostContext().getFilesDir().getAbsolutePath());
                        String separator = File.separator;
                        String targetPath = PathUtils.join(filePath, separator, "filter", separator, "portrait_b");
                        // The second argument is 2 for this filter. The target folder and the
                        // final argument are both portrait_b, matching the pattern of branch 11.
                        HomeFragment.showFilterDownloadDialog(host, "https://downloads.example/camera_filter/s20_camera/Lut/portrait_b.zip", 2, "Portrait - Blonde", targetPath, "portrait_b");
                    } else {
                        host.getHostContext().sendBroadcast(new Intent("show_prime_view").setPackage(host.getHostContext().getPackageName()));
                    }
                } else {
                    // Reached only when download_blonde is already true. Code 306 is passed to
                    // ActivityLauncher with the host activity.
                    ActivityLauncher.launch(host.activity, 306);
                    host.activity.overridePendingTransition(R.anim.activity_in, 0);
                }
                host.getHostContext();
                String configValue = ConfigUtils.configValue;
                return;
            }
            case 13: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                // Same structure as branch 12, for download_vibrant, with the outside_v folder,
                // index 3 and launch code 307.
                if (!host.prefs.getBoolean("download_vibrant", false)) {
                    if (SpecialEffectsUtils.getPrefBoolean(host, "is_prime_month", false) || SpecialEffectsUtils.getPrefBoolean(host, "is_remove_ad", false)) {
                        StringBuilder filePath = new StringBuilder().append(host.getHostContext().getFilesDir().getAbsolutePath());
                        String separator = File.separator;
                        String targetPath = PathUtils.join(filePath, separator, "filter", separator, "outside_v");
                        // The folder name outside_v appears in the target path and as the final
                        // argument, so both refer to the same directory under filter.
                        HomeFragment.showFilterDownloadDialog(host, "https://downloads.example/camera_filter/s20_camera/Lut/outside_v.zip", 3, "Outside - Vibrant", targetPath, "outside_v");
                    } else {
                        host.getHostContext().sendBroadcast(new Intent("show_prime_view").setPackage(host.getHostContext().getPackageName()));
                    }
                } else {
                    // A stored true for download_vibrant skips the flag check and goes straight to
                    // code 307.
                    ActivityLauncher.launch(host.activity, 307);
                    host.activity.overridePendingTransition(R.anim.activity_in, 0);
                }
                host.getHostContext();
                String configValue = ConfigUtils.configValue;
                return;
            }
            case 14: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                // Non-prime users see the rate dialog on the first tap, then every fifth tap once ten minutes have passed
                if (!SpecialEffectsUtils.getPrefBoolean(host, "is_prime_month", false) && !SpecialEffectsUtils.getPrefBoolean(host, "is_remove_ad", false) && SpecialEffectsUtils.getPrefBoolean(host, "prime_is_need_to_show_rate_dialog", true)) {
                    // The first qualifying tap only shows the dialog, sets
                    // prime_first_show_mix_rate_dialog and stamps the time, then returns. The
                    // emoji feature does not open on that tap, and rateDialogCount is not touched.
                    if (!SpecialEffectsUtils.getPrefBoolean(host, "prime_first_show_mix_rate_dialog", false)) {
                        CameraDialogUtils.showRateDialog(host.getHostContext());
                        PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit().putBoolean("prime_first_show_mix_rate_dialog", true).apply();
                        // Stamps show_prime_rate_dialog_time, the key that the fifth-tap check
                        // below reads back, so the ten-minute gap is measured from the last time
                        // the dialog was shown.
                        PathUtils.putCurrentTime(PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit(), "show_prime_rate_dialog_time");
                        return;
                    }
                    // rateDialogCount is a static field on CameraDialogUtils, not a preference.
                    // Branches 14 to 18 and 20 all advance this same counter, so taps spread
                    // across those entries add up toward 5.
                    int count = CameraDialogUtils.rateDialogCount + 1;
                    CameraDialogUtils.rateDialogCount = count;
                    // Only a count of exactly 5 leads to the time check. Both paths inside this
                    // block reset the counter to 0, so it cycles from 1 to 5 and starts again.
                    if (count == 5) {
                        // If the key was never written, the default 0 makes the elapsed time about
                        // the whole epoch in milliseconds, so the check below passes.
                        long showTime = PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).getLong("show_prime_rate_dialog_time", 0L);
                        // Elapsed milliseconds are divided by 1000 with integer division. 600,999
                        // ms gives 600 and fails the > 600 test. 601,000 ms gives 601 and passes.
                        if ((System.currentTimeMillis() - showTime) / 1000 > 600) {
                            CameraDialogUtils.rateDialogCount = 0;
                            CameraDialogUtils.showRateDialog(host.getHostContext());
                            // Marks that a later, non-first showing has happened, under a key
                            // separate from the first-show flag. The return below again keeps the
                            // feature from opening on this tap.
                            PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit().putBoolean("prime_other_show_mix_rate_dialog", true).apply();
                            PathUtils.putCurrentTime(PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit(), "show_prime_rate_dialog_time");
                            return;
                        }
                        // The fifth tap fell inside the ten-minute window, so the counter restarts
                        // and this tap goes on to the feature below. The dialog now needs another
                        // five taps after the gap.
                        CameraDialogUtils.rateDialogCount = 0;
                    }
                }
                // After the rate logic, this branch still requires is_prime_month or is_remove_ad.
                // Without either one it sends the prime broadcast instead of opening the feature
                // or offering the download.
                if (SpecialEffectsUtils.getPrefBoolean(host, "is_prime_month", false) || SpecialEffectsUtils.getPrefBoolean(host, "is_remove_ad", false)) {
                    if (!host.prefs.getBoolean("download_emoji", false)) {
                        // The integer passed here is 3. Branches 15 to 18 and 20 pass 4, 5, 6, 7
                        // and 8 for their own items.
                        HomeFragment.showEmojiDownloadDialog(host, 3);
                    } else {
                        // Code 293 is launched only when download_emoji is already true and one of
                        // the two flags is set.
                        ActivityLauncher.launch(host.activity, 293);
                        host.activity.overridePendingTransition(R.anim.activity_in, 0);
                    }
                } else {
                    host.getHostContext().sendBroadcast(new Intent("show_prime_view").setPackage(host.getHostContext().getPackageName()));
                }
                host.getHostContext();
                String configValue = ConfigUtils.configValue;
                return;
            }
            case 15: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                // Same rate pacing as branch 14. It uses the same preference keys and the same
                // static counter, so a fifth tap can arrive from any of these entries.
                if (!SpecialEffectsUtils.getPrefBoolean(host, "is_prime_month", false) && !SpecialEffectsUtils.getPrefBoolean(host, "is_remove_ad", false) && SpecialEffectsUtils.getPrefBoolean(host, "prime_is_need_to_show_rate_dialog", true)) {
                    // When prime_is_need_to_show_rate_dialog is absent, its default true keeps the
                    // pacing active. The block is skipped only when one of the two flags is set or
                    // that key is stored as false.
                    if (!SpecialEffectsUtils.getPrefBoolean(host, "prime_first_show_mix_rate_dialog", false)) {
                        CameraDialogUtils.showRateDialog(host.getHostContext());
                        PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit().putBoolean("prime_first_show_mix_rate_dialog", true).apply();
                        PathUtils.putCurrentTime(PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit(), "show_prime_rate_dialog_time");
                        return;
                    }
                    // The counter goes up only when the first-show flag is already set, so the
                    // first-show tap never counts toward the five.
                    int count = CameraDialogUtils.rateDialogCount + 1;
                    CameraDialogUtils.rateDialogCount = count;
                    if (count == 5) {
                        long showTime = PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).getLong("show_prime_rate_dialog_time", 0L);
                        if ((System.currentTimeMillis() - showTime) / 1000 > 600) {
                            CameraDialogUtils.rateDialogCount = 0;
                            CameraDialogUtils.showRateDialog(host.getHostContext());
                            PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit().putBoolean("prime_other_show_mix_rate_dialog", true).apply();
                            PathUtils.putCurrentTime(PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit(), "show_prime_rate_dialog_time");
                            return;
                        }
                        CameraDialogUtils.rateDialogCount = 0;
                    }
                }
                // Here download_face alone decides: the dialog with 4 when it is unset, code 294
                // when it is set. The is_prime_month and is_remove_ad flags only affect the rate
                // pacing above.
                if (!host.prefs.getBoolean("download_face", false)) {
                    HomeFragment.showEmojiDownloadDialog(host, 4);
                } else {
                    ActivityLauncher.launch(host.activity, 294);
                    host.activity.overridePendingTransition(R.anim.activity_in, 0);
                }
                host.getHostContext();
                String configValue = ConfigUtils.configValue;
                return;
            }
            case 16: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                // Rate pacing for branch 16. Its counter steps and resets are identical to branch
                // 14, including an early return whenever the dialog is shown.
                if (!SpecialEffectsUtils.getPrefBoolean(host, "is_prime_month", false) && !SpecialEffectsUtils.getPrefBoolean(host, "is_remove_ad", false) && SpecialEffectsUtils.getPrefBoolean(host, "prime_is_need_to_show_rate_dialog", true)) {
                    if (!SpecialEffectsUtils.getPrefBoolean(host, "prime_first_show_mix_rate_dialog", false)) {
                        CameraDialogUtils.showRateDialog(host.getHostContext());
                        PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit().putBoolean("prime_first_show_mix_rate_dialog", true).apply();
                        PathUtils.putCurrentTime(PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit(), "show_prime_rate_dialog_time");
                        return;
                    }
                    // A tap here after a tap on branch 15 continues the same count, because the
                    // field is static.
                    int count = CameraDialogUtils.rateDialogCount + 1;
                    CameraDialogUtils.rateDialogCount = count;
                    if (count == 5) {
                        long showTime = PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).getLong("show_prime_rate_dialog_time", 0L);
                        // The ten-minute threshold is the same integer-second comparison as in
                        // branch 14. A stored time from a dialog shown through another entry also
                        // counts.
                        if ((System.currentTimeMillis() - showTime) / 1000 > 600) {
                            CameraDialogUtils.rateDialogCount = 0;
                            CameraDialogUtils.showRateDialog(host.getHostContext());
                            PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit().putBoolean("prime_other_show_mix_rate_dialog", true).apply();
                            PathUtils.putCurrentTime(PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit(), "show_prime_rate_dialog_time");
                            return;
                        }
                        CameraDialogUtils.rateDialogCount = 0;
                    }
                }
                // download_glass chooses between the dialog with 5 and code 295.
                if (!host.prefs.getBoolean("download_glass", false)) {
                    HomeFragment.showEmojiDownloadDialog(host, 5);
                } else {
                    ActivityLauncher.launch(host.activity, 295);
                    host.activity.overridePendingTransition(R.anim.activity_in, 0);
                }
                host.getHostContext();
                String configValue = ConfigUtils.configValue;
                return;
            }
            case 17: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                // Rate pacing for branch 17. When the dialog is shown, the tap is consumed and the
                // feature below does not run.
                if (!SpecialEffectsUtils.getPrefBoolean(host, "is_prime_month", false) && !SpecialEffectsUtils.getPrefBoolean(host, "is_remove_ad", false) && SpecialEffectsUtils.getPrefBoolean(host, "prime_is_need_to_show_rate_dialog", true)) {
                    if (!SpecialEffectsUtils.getPrefBoolean(host, "prime_first_show_mix_rate_dialog", false)) {
                        CameraDialogUtils.showRateDialog(host.getHostContext());
                        PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit().putBoolean("prime_first_show_mix_rate_dialog", true).apply();
                        PathUtils.putCurrentTime(PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit(), "show_prime_rate_dialog_time");
                        return;
                    }
                    int count = CameraDialogUtils.rateDialogCount + 1;
                    CameraDialogUtils.rateDialogCount = count;
                    // When the fifth tap falls inside the window, the counter resets and execution
                    // continues to the download check below.
                    if (count == 5) {
                        long showTime = PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).getLong("show_prime_rate_dialog_time", 0L);
                        if ((System.currentTimeMillis() - showTime) / 1000 > 600) {
                            CameraDialogUtils.rateDialogCount = 0;
                            CameraDialogUtils.showRateDialog(host.getHostContext());
                            PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit().putBoolean("prime_other_show_mix_rate_dialog", true).apply();
                            PathUtils.putCurrentTime(PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit(), "show_prime_rate_dialog_time");
                            return;
                        }
                        CameraDialogUtils.rateDialogCount = 0;
                    }
                }
                // download_love chooses between the dialog with 6 and code 296.
                if (!host.prefs.getBoolean("download_love", false)) {
                    HomeFragment.showEmojiDownloadDialog(host, 6);
                } else {
                    ActivityLauncher.launch(host.activity, 296);
                    host.activity.overridePendingTransition(R.anim.activity_in, 0);
                }
                host.getHostContext();
                String configValue = ConfigUtils.configValue;
                return;
            }
            case 18: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                // Rate pacing for branch 18, with the same keys and the same shared counter.
                if (!SpecialEffectsUtils.getPrefBoolean(host, "is_prime_month", false) && !SpecialEffectsUtils.getPrefBoolean(host, "is_remove_ad", false) && SpecialEffectsUtils.getPrefBoolean(host, "prime_is_need_to_show_rate_dialog", true)) {
                    if (!SpecialEffectsUtils.getPrefBoolean(host, "prime_first_show_mix_rate_dialog", false)) {
                        CameraDialogUtils.showRateDialog(host.getHostContext());
                        PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit().putBoolean("prime_first_show_mix_rate_dialog", true).apply();
                        PathUtils.putCurrentTime(PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit(), "show_prime_rate_dialog_time");
                        return;
                    }
                    int count = CameraDialogUtils.rateDialogCount + 1;
                    CameraDialogUtils.rateDialogCount = count;
                    if (count == 5) {
                        // Reads the timestamp from the default SharedPreferences, the same store
                        // the first-show path wrote it to.
                        long showTime = PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).getLong("show_prime_rate_dialog_time", 0L);
                        if ((System.currentTimeMillis() - showTime) / 1000 > 600) {
                            CameraDialogUtils.rateDialogCount = 0;
                            CameraDialogUtils.showRateDialog(host.getHostContext());
                            PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit().putBoolean("prime_other_show_mix_rate_dialog", true).apply();
                            PathUtils.putCurrentTime(PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit(), "show_prime_rate_dialog_time");
                            return;
                        }
                        CameraDialogUtils.rateDialogCount = 0;
                    }
                }
                // download_flicker chooses between the dialog with 7 and code 297.
                if (!host.prefs.getBoolean("download_flicker", false)) {
                    HomeFragment.showEmojiDownloadDialog(host, 7);
                } else {
                    ActivityLauncher.launch(host.activity, 297);
                    host.activity.overridePendingTransition(R.anim.activity_in, 0);
                }
                host.getHostContext();
                String configValue = ConfigUtils.configValue;
                return;
            }
            case 19:
                // Hands the tap to whatever click handling primeIcon has. No permission check and
                // no throttle run in this branch.
                host.primeIcon.performClick();
                return;
            case 20: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                // Rate pacing for branch 20, the last of the six entries sharing the counter.
                if (!SpecialEffectsUtils.getPrefBoolean(host, "is_prime_month", false) && !SpecialEffectsUtils.getPrefBoolean(host, "is_remove_ad", false) && SpecialEffectsUtils.getPrefBoolean(host, "prime_is_need_to_show_rate_dialog", true)) {
                    if (!SpecialEffectsUtils.getPrefBoolean(host, "prime_first_show_mix_rate_dialog", false)) {
                        CameraDialogUtils.showRateDialog(host.getHostContext());
                        PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit().putBoolean("prime_first_show_mix_rate_dialog", true).apply();
                        PathUtils.putCurrentTime(PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit(), "show_prime_rate_dialog_time");
                        return;
                    }
                    int count = CameraDialogUtils.rateDialogCount + 1;
                    CameraDialogUtils.rateDialogCount = count;
                    if (count == 5) {
                        long showTime = PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).getLong("show_prime_rate_dialog_time", 0L);
                        // Same integer-second test against the same stored time. A 5-minute-old
                        // stamp gives 300, which fails, and the count restarts at 0.
                        if ((System.currentTimeMillis() - showTime) / 1000 > 600) {
                            CameraDialogUtils.rateDialogCount = 0;
                            CameraDialogUtils.showRateDialog(host.getHostContext());
                            PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit().putBoolean("prime_other_show_mix_rate_dialog", true).apply();
                            PathUtils.putCurrentTime(PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit(), "show_prime_rate_dialog_time");
                            return;
                        }
                        CameraDialogUtils.rateDialogCount = 0;
                    }
                }
                // download_star chooses between the dialog with 8 and code 304.
                if (!host.prefs.getBoolean("download_star", false)) {
                    HomeFragment.showEmojiDownloadDialog(host, 8);
                } else {
                    ActivityLauncher.launch(host.activity, 304);
                    host.activity.overridePendingTransition(R.anim.activity_in, 0);
                }
                host.getHostContext();
                String configValue = ConfigUtils.configValue;
                return;
            }
            case 21:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                // The throttle runs after the permission gate. ActivityNavigator.open gets the
                // host context, and the transition is requested on that same object.
                if (System.currentTimeMillis() - host.lastClickTime >= 1000) {
                    ActivityNavigator.open(host.getHostContext());
                    host.getHostContext().overridePendingTransition(R.anim.activity_in, 0);
                    // Set only after a launch, so a denied permission or a dropped tap leaves
                    // lastClickTime unchanged.
                    host.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            case 22:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                if (System.currentTimeMillis() - host.lastClickTime >= 1000) {
                    // Code 279 goes to ActivityLauncher with getHostContext(), not with
                    // host.activity as in branches 5 to 14.
                    ActivityLauncher.launch(host.getHostContext(), 279);
                    host.getHostContext().overridePendingTransition(R.anim.activity_in, 0);
                    host.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            case 23:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                if (System.currentTimeMillis() - host.lastClickTime >= 1000) {
                    // BlurStartActivity is started through host.launchIntent, behind the same
                    // storage gate and 1000 ms throttle as branch 22.
                    host.launchIntent(new Intent(host.getHostContext(), BlurStartActivity.class));
                    host.getHostContext().overridePendingTransition(R.anim.activity_in, 0);
                    host.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            case 24:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                if (System.currentTimeMillis() - host.lastClickTime >= 1000) {
                    // Same as branch 23 but for SplashStartActivity. Both write lastClickTime, so
                    // a launch in one blocks the other for a second.
                    host.launchIntent(new Intent(host.getHostContext(), SplashStartActivity.class));
                    host.getHostContext().overridePendingTransition(R.anim.activity_in, 0);
                    host.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            case 25: {
                // The SDK level is read once and reused below to choose how the camera request is
                // built.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                // CAMERA is checked only after the storage gate passes. A user missing both is
                // asked for storage first and needs another tap to reach this request.
                if (!PermissionChecker.isGranted("android.permission.CAMERA")) {
                    try {
                        // Both setups use the CAMERA group and differ only in the three callback
                        // objects attached. Each callback is assigned before request() so it is
                        // present when the request starts.
                        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                            PermissionChecker checker = PermissionChecker.forGroup("CAMERA");
                            checker.rationaleListener = new ProfileInstallerAdapter(2);
                            checker.resultCallback = new PermissionResultHandler(host, 1);
                            checker.themeCallback = new OptionalModuleUtils(2);
                            checker.request();
                        } else {
                            PermissionChecker checker = PermissionChecker.forGroup("CAMERA");
                            checker.rationaleListener = new ProfileInstallerAdapter(3);
                            checker.resultCallback = new PermissionRequestHandler(host, 1);
                            checker.themeCallback = new MultiProvider(2);
                            checker.request();
                        }
                    } catch (Exception e) {
                        try {
                            ToastUtils.makeText(host.getHostContext(), "Go to Settings>Apps>Camera X>Permissions to allow camera permission", Toast.LENGTH_SHORT).show();
                        } catch (Exception ignored) {
                        }
                    }
                    // The tap ends after the request attempt whatever its result. This tap does
                    // not go on to start PIPActivity.
                    return;
                }
                // The throttle is checked only once CAMERA is granted, so permission prompts do
                // not use up the 1000 ms window.
                if (System.currentTimeMillis() - host.lastClickTime >= 1000) {
                    try {
                        Intent intent = new Intent(host.getHostContext(), PIPActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        host.launchIntent(intent);
                        host.getHostContext().overridePendingTransition(R.anim.activity_in, 0);
                    } catch (Exception | Error ignored) {
                    }
                    // This line is outside the try, so the timestamp is updated even when the
                    // launch threw. The next tap within 1000 ms is dropped either way.
                    host.lastClickTime = System.currentTimeMillis();
                }
                return;
            }
            case 26: {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                // Same gate and throttle as the blur and splash branches, followed by two
                // preference writes after the launch.
                if (System.currentTimeMillis() - host.lastClickTime >= 1000) {
                    host.launchIntent(new Intent(host.getHostContext(), FilterEffectShopActivity.class));
                    host.getHostContext().overridePendingTransition(R.anim.activity_in, 0);
                    // Both keys go to the default SharedPreferences through separate editors, each
                    // committed with apply(), rather than through host.prefsEditor.
                    PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit().putBoolean("main_filter_more", true).apply();
                    PreferenceManager.getDefaultSharedPreferences(host.getHostContext()).edit().putBoolean("is_show_filter_item", true).apply();
                    host.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            }
            // Opens the same shop screen as branch 26, but starts it with startActivity on the
            // host context instead of host.launchIntent.
            case 27: {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                if (System.currentTimeMillis() - host.lastClickTime >= 1000) {
                    host.getHostContext().startActivity(new Intent(host.getHostContext(), FilterEffectShopActivity.class));
                    host.getHostContext().overridePendingTransition(R.anim.activity_in, 0);
                    // main_filter_more goes through the shared host.prefsEditor, while
                    // is_show_filter_item goes to the default preferences below, so the two flags
                    // are written through different editors.
                    host.prefsEditor.putBoolean("main_filter_more", true).apply();
                    host.getHostContext();
                    String configValue = ConfigUtils.configValue;
                    // requireContext() throws IllegalStateException if the fragment is not
                    // attached. This runs after the launch, so a throw here would leave
                    // lastClickTime unchanged.
                    PreferenceManager.getDefaultSharedPreferences(host.requireContext()).edit().putBoolean("is_show_filter_item", true).apply();
                    host.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            }
            case 28: {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.isGranted("android.permission.READ_MEDIA_IMAGES") && !PermissionChecker.isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        host.requestStoragePermission();
                        return;
                    }
                } else if (!PermissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    host.requestStoragePermission();
                    return;
                }
                if (System.currentTimeMillis() - host.lastClickTime >= 1000) {
                    host.getHostContext().startActivity(new Intent(host.getHostContext(), FilterEffectShopActivity.class));
                    host.getHostContext().overridePendingTransition(R.anim.activity_in, 0);
                    host.prefsEditor.putBoolean("main_filter_more", true).apply();
                    host.getHostContext();
                    String configValue = ConfigUtils.configValue;
                    // The only difference from branch 27: is_show_filter_item is written as false,
                    // so the screen opened here sees that flag cleared.
                    PreferenceManager.getDefaultSharedPreferences(host.requireContext()).edit().putBoolean("is_show_filter_item", false).apply();
                    // The timestamp is written last, after both preference writes and the launch
                    // have gone through.
                    host.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            }
            default: {
                // host.activity is checked for null before being used as the Intent context. The
                // same 1000 ms throttle applies, and failing either check ends the tap silently.
                if (host.activity == null || System.currentTimeMillis() - host.lastClickTime < 1000) {
                    return;
                }
                // Any actionId not matched above lands here, so an unknown index opens
                // SettingActivity rather than doing nothing or throwing.
                host.launchIntent(new Intent(host.activity, SettingActivity.class));
                host.activity.overridePendingTransition(R.anim.activity_in, 0);
                String configValue = ConfigUtils.configValue;
                // The timestamp is recorded after the transition request, in the same order as the
                // other throttled branches.
                host.lastClickTime = System.currentTimeMillis();
                return;
            }
        }
    }
}
