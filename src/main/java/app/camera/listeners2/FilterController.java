/*
 * Applies a user's filter choice to the camera: it records the choice on the activity, passes it
 * to the preview when the surface is a CameraView, saves the filter's display name to preferences,
 * refreshes the filter icon, hint, list scroll and adapter, and logs the name. applyLutFilter also
 * saves a LUT file path, applyFilter varies by the FeatureFlags prime check, and openFilterShop
 * opens the filter shop screen. In every method, mode 0 and any other mode run identical steps.
 */
package app.camera.listeners2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;

import app.core.FeatureFlags;
import app.support.AnalyticsLogger;
import app.support.FilterUtils;
import camera.CameraGlView;
import camera.CameraView;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterShopActivity;
import com.ss.camera.MainActivity;
import filter.FilterType;

public final class FilterController {
    /**
     * Store written for the filter name and LUT path; the prime flag reset in applyFilter goes to
     * the default preferences instead, which may be a different store.
     */
    public final SharedPreferences sharedPreferences;
    public final MainActivity mainActivity;
    public final int mode;

    public FilterController(MainActivity owner, SharedPreferences b, int mode) {
        this.mode = mode;
        mainActivity = owner;
        sharedPreferences = b;
    }
    public void applyLutFilter(FilterType filterType, String path, int offset) {
        if(mode == 0) {
            FilterType currentFilterType = this.mainActivity.selectedFilterType;
            // Choosing the filter that is already selected swaps in filters[1] from the UI
            // controller, so a second tap on the current filter applies that entry instead.
            if (currentFilterType != null && currentFilterType == filterType) {
                filterType = this.mainActivity.uiController.filters[1];
            }
            this.mainActivity.selectedFilterType = filterType;
            SharedPreferences.Editor editor = this.sharedPreferences.edit();
            // The path is written at once with its own apply; the filter name later put on the
            // same editor goes out with the second apply.
            editor.putString("preference_lut_filter_local_path", path).apply();
            View cameraSurface = this.mainActivity.preview.glView.getView();
            // Only a CameraView surface receives the filter, and it is then cast to CameraGlView,
            // so such a surface must also be that type.
            if (cameraSurface instanceof CameraView) {
                ((CameraGlView) (CameraView) cameraSurface).setFilter(filterType);
            }
            // The name comes from the filter's string resource, and the later tests compare it
            // with the literal "Original": only a match turns the filter icon off and skips
            // scrolling the list.
            String filterName = this.mainActivity.getResources().getString(FilterUtils.getNameResId(filterType));
            editor.putString("preference_filter", filterName);
            ImageButton popupButton = this.mainActivity.findViewById(R.id.filter);
            if (!filterName.equals("Original")) {
                this.mainActivity.onFilterSelected();
                this.mainActivity.uiController.setFilterIcon(true);
            } else {
                this.mainActivity.uiController.setFilterIcon(false);
            }
            this.mainActivity.showHint(25, filterName);
            // Commits the filter name in one batch; apply updates the in-memory preferences at
            // once and writes to disk in the background.
            editor.apply();
            if (!filterName.equals("Original")) {
                this.mainActivity.uiController.scrollFilterNeighbor(offset);
            }
            this.mainActivity.uiController.refreshFilterAdapter();
            // Logs the display name rather than the enum value, so analytics receive the resource
            // text.
            AnalyticsLogger.logFilter(filterName);
        }else {
            FilterType currentFilterType = this.mainActivity.selectedFilterType;
            if (currentFilterType != null && currentFilterType == filterType) {
                filterType = this.mainActivity.uiController.filters[1];
            }
            this.mainActivity.selectedFilterType = filterType;
            SharedPreferences.Editor editor = this.sharedPreferences.edit();
            editor.putString("preference_lut_filter_local_path", path).apply();
            View cameraSurface = this.mainActivity.preview.glView.getView();
            if (cameraSurface instanceof CameraView) {
                ((CameraGlView) (CameraView) cameraSurface).setFilter(filterType);
            }
            String filterName = this.mainActivity.getResources().getString(FilterUtils.getNameResId(filterType));
            editor.putString("preference_filter", filterName);
            ImageButton popupButton = this.mainActivity.findViewById(R.id.filter);
            if (!filterName.equals("Original")) {
                this.mainActivity.onFilterSelected();
                this.mainActivity.uiController.setFilterIcon(true);
            } else {
                this.mainActivity.uiController.setFilterIcon(false);
            }
            this.mainActivity.showHint(25, filterName);
            editor.apply();
            if (!filterName.equals("Original")) {
                this.mainActivity.uiController.scrollFilterNeighbor(offset);
            }
            this.mainActivity.uiController.refreshFilterAdapter();
            AnalyticsLogger.logFilter(filterName);
        }
    }

    public void applyFilter(FilterType filterType, int offset) {
        if(mode == 0) {
            // Only prime users get the reselect swap and an updated selectedFilterType; for others
            // the activity's current selection stays as it was.
            if (FeatureFlags.isPrime()) {
                FilterType currentFilterType = this.mainActivity.selectedFilterType;
                if (currentFilterType != null && currentFilterType == filterType) {
                    filterType = this.mainActivity.uiController.filters[1];
                    // Reselecting the current filter also clears the take_filter_photo_to_prime
                    // flag in the default preferences.
                    PreferenceManager.getDefaultSharedPreferences(mainActivity).edit().putBoolean("take_filter_photo_to_prime", false).apply();
                }
                this.mainActivity.selectedFilterType = filterType;
            }
            SharedPreferences.Editor editor = this.sharedPreferences.edit();
            View cameraSurface = this.mainActivity.preview.glView.getView();
            if (cameraSurface instanceof CameraView) {
                ((CameraGlView) (CameraView) cameraSurface).setFilter(filterType);
            }
            String filterName = this.mainActivity.getResources().getString(FilterUtils.getNameResId(filterType));
            editor.putString("preference_filter", filterName);
            // Non-prime users get the beauty setting reset to "0" and the first icon state set to
            // "beauty" below, and their filter icon is left unchanged.
            if (!FeatureFlags.isPrime()) {
                editor.putString("preference_beauty", "0");
            }
            if (!filterName.equals("Original")) {
                // onFilterSelected runs for any non-Original choice in either tier; only the icon
                // update depends on prime.
                this.mainActivity.onFilterSelected();
                if (FeatureFlags.isPrime()) {
                    this.mainActivity.uiController.setFilterIcon(true);
                }
            } else if (FeatureFlags.isPrime()) {
                this.mainActivity.uiController.setFilterIcon(false);
            }
            this.mainActivity.showHint(25, filterName);
            if (!FeatureFlags.isPrime()) {
                this.mainActivity.iconStates.set(0, "beauty");
                this.mainActivity.uiController.getClass();
            }
            editor.apply();
            // Scrolling near the chosen entry uses the caller's offset and is skipped for
            // Original.
            if (!filterName.equals("Original")) {
                this.mainActivity.uiController.scrollFilterNeighbor(offset);
            }
            this.mainActivity.uiController.refreshFilterAdapter();
            AnalyticsLogger.logFilter(filterName);
        }else {
            if (FeatureFlags.isPrime()) {
                FilterType currentFilterType = this.mainActivity.selectedFilterType;
                if (currentFilterType != null && currentFilterType == filterType) {
                    filterType = this.mainActivity.uiController.filters[1];
                    PreferenceManager.getDefaultSharedPreferences(mainActivity).edit().putBoolean("take_filter_photo_to_prime", false).apply();
                }
                this.mainActivity.selectedFilterType = filterType;
            }
            SharedPreferences.Editor editor = this.sharedPreferences.edit();
            View cameraSurface = this.mainActivity.preview.glView.getView();
            if (cameraSurface instanceof CameraView) {
                ((CameraGlView) (CameraView) cameraSurface).setFilter(filterType);
            }
            String filterName = this.mainActivity.getResources().getString(FilterUtils.getNameResId(filterType));
            editor.putString("preference_filter", filterName);
            if (!FeatureFlags.isPrime()) {
                editor.putString("preference_beauty", "0");
            }
            if (!filterName.equals("Original")) {
                this.mainActivity.onFilterSelected();
                if (FeatureFlags.isPrime()) {
                    this.mainActivity.uiController.setFilterIcon(true);
                }
            } else if (FeatureFlags.isPrime()) {
                this.mainActivity.uiController.setFilterIcon(false);
            }
            this.mainActivity.showHint(25, filterName);
            if (!FeatureFlags.isPrime()) {
                this.mainActivity.iconStates.set(0, "beauty");
                this.mainActivity.uiController.getClass();
            }
            editor.apply();
            if (!filterName.equals("Original")) {
                this.mainActivity.uiController.scrollFilterNeighbor(offset);
            }
            this.mainActivity.uiController.refreshFilterAdapter();
            AnalyticsLogger.logFilter(filterName);
        }
    }

    public void openFilterShop() {
        if(mode == 0) {
            float density = MainActivity.density;
            this.mainActivity.getClass();
            Intent intent = new Intent(this.mainActivity, FilterShopActivity.class);
            // Request code 3 is what mainActivity's onActivityResult receives when the shop screen
            // finishes.
            this.mainActivity.startActivityForResult(intent, 3);
            // The transition override comes right after startActivityForResult because Android
            // applies it to the activity start that just happened.
            this.mainActivity.overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);
        }else {
            float density = MainActivity.density;
            this.mainActivity.getClass();
            Intent intent = new Intent(this.mainActivity, FilterShopActivity.class);
            this.mainActivity.startActivityForResult(intent, 3);
            this.mainActivity.overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);
        }
    }
}
