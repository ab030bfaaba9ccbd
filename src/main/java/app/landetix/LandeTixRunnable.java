/*
 * Runs one of two deferred UI steps on the production activity, picked by the mode given at
 * construction. Mode 0 leaves the album page for page 1 of the ViewPager. Any other mode restores
 * a grid scroll position saved in the default SharedPreferences.
 */
package app.landetix;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.x.R;
import com.image.singleselector.ImageProductionActivity;

public final class LandeTixRunnable implements Runnable {
    public final int mode;
    public final ImageProductionActivity activity;

    public LandeTixRunnable(ImageProductionActivity landeTixActivity, int i) {
        this.mode = i;
        this.activity = landeTixActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                ImageProductionActivity landeTixActivity = this.activity;
                // Does nothing when the album page isn't showing, so a second run after the first
                // has no effect.
                if (landeTixActivity.inAlbumPage) {
                    landeTixActivity.maskView.setVisibility(View.VISIBLE);
                    landeTixActivity.maskView.setAlpha(0.0f);
                    landeTixActivity.viewPager.setCurrentItem(1);
                    landeTixActivity.inAlbumPage = false;
                    landeTixActivity.viewPager.setIsCanScroll(true);
                    landeTixActivity.titleView.setText(landeTixActivity.getResources().getString(R.string.albums));
                    landeTixActivity.albumPageShown = true;
                }
                break;
            }
            default: {
                ImageProductionActivity landeTixActivity = this.activity;
                try {
                    // Restores the position only when is_select_image_from_gallery is true,
                    // reading select_photo_position (0 if absent). Example: true and 42 scroll to
                    // position 42 and clear the flag, so the restore happens once.
                    if (PreferenceManager.getDefaultSharedPreferences(landeTixActivity).getBoolean("is_select_image_from_gallery", false)) {
                        int i = PreferenceManager.getDefaultSharedPreferences(landeTixActivity).getInt("select_photo_position", 0);
                        landeTixActivity.recyclerView.scrollToPosition(i);
                        PreferenceManager.getDefaultSharedPreferences(landeTixActivity).edit().putBoolean("is_select_image_from_gallery", false).apply();
                    }
                } catch (Exception e) {
                    // The flag is cleared on failure too, such as a null recyclerView, so a failed
                    // restore isn't retried.
                    PreferenceManager.getDefaultSharedPreferences(landeTixActivity).edit().putBoolean("is_select_image_from_gallery", false).apply();
                }
                break;
            }
        }
    }
}
