/*
 * Handles taps on the background picker of AlriDexActivity; the action fixed at construction
 * selects which tab or button this listener serves. Tabs 0 to 11 hide the local layout, show the
 * online one, point the shared imageAdapter at a category, scroll to the top and highlight the
 * tapped tab. The default action switches back to the local colour list. Actions 12 to 14 drive
 * the search box and open the cutout and outline editors. Those two editor actions pass bitmaps
 * through static fields of CutOutEditActivity and share one click-time guard.
 */
package app.backdrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.core.ViewAnimUtils;
import app.window.ToastUtils;
import com.camera.x.R;
import com.jalrevik.BgOutlineActivity;
import com.jalrevik.CutOutEditActivity;
import com.alriDex.AlriDexActivity;

public final class AlriDexTabClickListener implements View.OnClickListener {
    /**
     * Tab or button index; any value outside 0 to 14, negatives included, falls to the local tab
     * branch.
     */
    public final int action;
    /**
     * Screen whose views and fields every branch reads and writes directly.
     */
    public final AlriDexActivity activity;

    public AlriDexTabClickListener(AlriDexActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AlriDexActivity activity = this.activity;
        switch (i) {
            // Tab position and adapter category differ, and the mapping lives only in these case
            // labels: position 0 loads category 10, 1 loads 11 and 2 loads 9.
            case 0:
                activity.localBackgroundLayout.setVisibility(View.GONE);
                activity.onlineBackgroundLayout.setVisibility(View.VISIBLE);
                // setCategory changes what the shared adapter lists; scrolling to 0 afterwards
                // starts the new category at its first item rather than at the old scroll offset.
                activity.imageAdapter.setCategory(10);
                activity.imageRecycler.scrollToPosition(0);
                // The reset runs before the highlight; swapping the two calls would risk clearing
                // the highlight that was just set.
                AlriDexActivity.resetTabBackgrounds(activity);
                activity.travelTabText.setBackgroundResource(R.drawable.item_tab_select_bg);
                return;
            case 1:
                activity.localBackgroundLayout.setVisibility(View.GONE);
                activity.onlineBackgroundLayout.setVisibility(View.VISIBLE);
                activity.imageAdapter.setCategory(11);
                activity.imageRecycler.scrollToPosition(0);
                AlriDexActivity.resetTabBackgrounds(activity);
                activity.natureTabText.setBackgroundResource(R.drawable.item_tab_select_bg);
                return;
            case 2:
                activity.localBackgroundLayout.setVisibility(View.GONE);
                activity.onlineBackgroundLayout.setVisibility(View.VISIBLE);
                activity.imageAdapter.setCategory(9);
                activity.imageRecycler.scrollToPosition(0);
                AlriDexActivity.resetTabBackgrounds(activity);
                activity.spaceTabText.setBackgroundResource(R.drawable.item_tab_select_bg);
                return;
            // Positions 3 to 6 map to categories 5 to 8.
            case 3:
                activity.localBackgroundLayout.setVisibility(View.GONE);
                activity.onlineBackgroundLayout.setVisibility(View.VISIBLE);
                activity.imageAdapter.setCategory(5);
                activity.imageRecycler.scrollToPosition(0);
                AlriDexActivity.resetTabBackgrounds(activity);
                activity.bloomTabText.setBackgroundResource(R.drawable.item_tab_select_bg);
                return;
            case 4:
                activity.localBackgroundLayout.setVisibility(View.GONE);
                activity.onlineBackgroundLayout.setVisibility(View.VISIBLE);
                activity.imageAdapter.setCategory(6);
                activity.imageRecycler.scrollToPosition(0);
                AlriDexActivity.resetTabBackgrounds(activity);
                activity.fireTabText.setBackgroundResource(R.drawable.item_tab_select_bg);
                return;
            case 5:
                activity.localBackgroundLayout.setVisibility(View.GONE);
                activity.onlineBackgroundLayout.setVisibility(View.VISIBLE);
                activity.imageAdapter.setCategory(7);
                activity.imageRecycler.scrollToPosition(0);
                AlriDexActivity.resetTabBackgrounds(activity);
                activity.paintTabText.setBackgroundResource(R.drawable.item_tab_select_bg);
                return;
            case 6:
                activity.localBackgroundLayout.setVisibility(View.GONE);
                activity.onlineBackgroundLayout.setVisibility(View.VISIBLE);
                activity.imageAdapter.setCategory(8);
                activity.imageRecycler.scrollToPosition(0);
                AlriDexActivity.resetTabBackgrounds(activity);
                activity.planetTabText.setBackgroundResource(R.drawable.item_tab_select_bg);
                return;
            // Positions 7 to 11 map to categories 0 to 4, completing the table after positions 0
            // to 6 took 10, 11, 9, 5, 6, 7 and 8.
            case 7:
                activity.localBackgroundLayout.setVisibility(View.GONE);
                activity.onlineBackgroundLayout.setVisibility(View.VISIBLE);
                activity.imageAdapter.setCategory(0);
                activity.imageRecycler.scrollToPosition(0);
                AlriDexActivity.resetTabBackgrounds(activity);
                activity.comicTabText.setBackgroundResource(R.drawable.item_tab_select_bg);
                return;
            case 8:
                activity.localBackgroundLayout.setVisibility(View.GONE);
                activity.onlineBackgroundLayout.setVisibility(View.VISIBLE);
                activity.imageAdapter.setCategory(1);
                activity.imageRecycler.scrollToPosition(0);
                AlriDexActivity.resetTabBackgrounds(activity);
                activity.festivalTabText.setBackgroundResource(R.drawable.item_tab_select_bg);
                return;
            case 9:
                activity.localBackgroundLayout.setVisibility(View.GONE);
                activity.onlineBackgroundLayout.setVisibility(View.VISIBLE);
                activity.imageAdapter.setCategory(2);
                activity.imageRecycler.scrollToPosition(0);
                AlriDexActivity.resetTabBackgrounds(activity);
                activity.muralTabText.setBackgroundResource(R.drawable.item_tab_select_bg);
                return;
            case 10:
                activity.localBackgroundLayout.setVisibility(View.GONE);
                activity.onlineBackgroundLayout.setVisibility(View.VISIBLE);
                activity.imageAdapter.setCategory(3);
                activity.imageRecycler.scrollToPosition(0);
                AlriDexActivity.resetTabBackgrounds(activity);
                activity.paintingTabText.setBackgroundResource(R.drawable.item_tab_select_bg);
                return;
            case 11:
                activity.localBackgroundLayout.setVisibility(View.GONE);
                activity.onlineBackgroundLayout.setVisibility(View.VISIBLE);
                activity.imageAdapter.setCategory(4);
                activity.imageRecycler.scrollToPosition(0);
                AlriDexActivity.resetTabBackgrounds(activity);
                activity.posterTabText.setBackgroundResource(R.drawable.item_tab_select_bg);
                return;
            case 12:
                // Clears the search text, or runs the search action when it is already empty
                if (activity.searchEditText != null) {
                    // getText() is read only after the null check, so a missing search box makes
                    // the tap do nothing.
                    if (TextUtils.isEmpty(activity.searchEditText.getText().toString())) {
                        ViewAnimUtils.playSearchAnimation(activity);
                        return;
                    }
                    // Focus is requested after clearing, so the next query can be typed at once.
                    activity.searchEditText.setText("");
                    activity.searchEditText.requestFocus();
                    return;
                }
                return;
            case 13:
                // Ignore repeated taps within one second
                if (System.currentTimeMillis() - activity.lastClickTime > 1000) {
                    try {
                        // Both bitmaps are copies made with createBitmap and are assigned to
                        // CutOutEditActivity's static fields before the activity is started.
                        CutOutEditActivity.sourceBitmap = Bitmap.createBitmap(activity.backgroundBitmap);
                        CutOutEditActivity.maskBitmap = Bitmap.createBitmap(activity.baseBitmap);
                        Intent intent = new Intent(activity, CutOutEditActivity.class);
                        intent.putExtra("input_file_path", activity.inputFilePath);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.activity_in, 0);
                        // The is_enter_from_sticker flag is set to false on this path, after the
                        // start call.
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_enter_from_sticker", false).apply();
                    } catch (Exception e) {
                        ToastUtils.makeText(activity, activity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                    }
                    // The timestamp is updated even after a failure, so a failed tap also blocks
                    // the button. A tap at 5000 ms ignores taps until 6001 ms, because the
                    // difference must exceed 1000.
                    activity.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            case 14:
                // Same guard as action 13, and both read the one lastClickTime, so a tap on either
                // button blocks the other for a second.
                if (System.currentTimeMillis() - activity.lastClickTime > 1000) {
                    try {
                        // Only the mask is passed to the outline editor; sourceBitmap keeps
                        // whatever value it already held.
                        CutOutEditActivity.maskBitmap = Bitmap.createBitmap(activity.baseBitmap);
                        activity.startActivity(new Intent(activity, BgOutlineActivity.class));
                        activity.overridePendingTransition(R.anim.activity_in, 0);
                    } catch (Exception e) {
                        ToastUtils.makeText(activity, activity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                    }
                    activity.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            default:
                // Shows the local colour list instead of the online grid and leaves imageAdapter's
                // category unchanged.
                activity.localBackgroundLayout.setVisibility(View.VISIBLE);
                activity.onlineBackgroundLayout.setVisibility(View.GONE);
                activity.colorRecycler.scrollToPosition(0);
                AlriDexActivity.resetTabBackgrounds(activity);
                activity.localTabText.setBackgroundResource(R.drawable.item_tab_select_bg);
                return;
        }
    }
}
