/*
 * Handles two clicks in the sticker store. Mode 0 closes the activity with no exit animation. Any
 * other mode leaves search: it hides the keyboard, clears the search text and shows the title
 * layout instead of the results and no-result views.
 */
package app.edit.listeners;

import android.app.Activity;
import android.view.View;

import app.core.ViewAnimUtils;

import com.brinelin.imageeditlibrary.editimage.StickerStoreActivity;

public final class StickerStoreClickListener implements View.OnClickListener {
    public final int mode;
    public final StickerStoreActivity activity;

    public StickerStoreClickListener(StickerStoreActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Activity activity = this.activity;
                activity.finish();
                // Passing 0 for both animations right after finish suppresses the exit transition.
                activity.overridePendingTransition(0, 0);
                return;
            default:
                StickerStoreActivity activity2 = this.activity;
                // Nothing happens if there is no search field.
                if (activity2.searchEditText != null) {
                    ViewAnimUtils.hideKeyboard(activity2);
                    activity2.searchEditText.setText("");
                    activity2.titleLayout.setVisibility(View.VISIBLE);
                    activity2.resultsLayout.setVisibility(View.GONE);
                    activity2.noResultView.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }
}
