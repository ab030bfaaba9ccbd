/*
 * Handles the splash editor's save dialog, color picker and error callbacks for
 * SplashMainActivity. A save choice is stored on the activity and applied at once, and is also
 * saved to preferences when the dialog should be skipped next time. A color change recolors both
 * the splash view and the container background.
 */
package app.splash;

import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.widget.Toast;

import app.window.ToastUtils;

import com.base.common.utils.SaveResolutionHelper;
import com.camera.x.R;
import com.color.splash.colorsplash.activity.SplashMainActivity;

import emoji.HubTaskClient;
import dialog.SaveDialogListener;
import app.popup.SaveCallback;

public final class SplashCallbacks implements SaveDialogListener, SaveCallback {
    public final SplashMainActivity activity;

    public SplashCallbacks(SplashMainActivity splashMainActivity) {
        this.activity = splashMainActivity;
    }

    @Override
    public final void onSaveChoice(HubTaskClient hubTaskClient, boolean z) {
        SplashMainActivity splashMainActivity = this.activity;
        // Remember the chosen quality and format when the dialog should not be shown again
        if (!z) {
            // Stops the dialog from showing again. The quality label and format (the choice's
            // secondary) are stored under separate keys in a second preference write.
            PreferenceManager.getDefaultSharedPreferences(splashMainActivity.getApplicationContext()).edit().putBoolean("splash_paint_save_dialog_need_show", false).apply();
            String resolutionLabel = SaveResolutionHelper.getResolutionLabel(hubTaskClient);
            PreferenceManager.getDefaultSharedPreferences(splashMainActivity.getApplicationContext()).edit().putString("splash_paint_save_quality_without_show_save_dialog", resolutionLabel).putString("splash_paint_save_format_without_show_save_dialog", (String) hubTaskClient.secondary).apply();
        }
        // Stored before applySaveResult runs. ImageSaveTask later reads its secondary as the file
        // extension and clears it when done.
        splashMainActivity.saveResult = hubTaskClient;
        SplashMainActivity.applySaveResult(splashMainActivity);
    }

    @Override
    public final void onColorChanged(int i) {
        SplashMainActivity splashMainActivity = this.activity;
        splashMainActivity.splashView.setColor(i);
        // A new ColorDrawable is made for each change, so the container background always matches
        // the picked color.
        ColorDrawable colorDrawable = new ColorDrawable(i);
        splashMainActivity.container.setBackground(colorDrawable);
    }

    @Override
    public final void showError() {
        ToastUtils.makeText(this.activity, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
