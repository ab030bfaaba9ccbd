/*
 * Handles clicks on BgWebActivity's controls, with the action code given at construction choosing
 * the behaviour. Code 0 closes the screen with an exit animation, 1 clears the search field or
 * hides the keyboard, 2 runs the activity's search, 3 shows the category grid, and any other code
 * shows the popular-tag grid. The two grid actions rebuild the shared imageList in place with a
 * new layout manager, a fresh spacing decoration and a new BgWebAdapter.
 */
package app.backdrop;

import android.text.TextUtils;
import android.view.View;

import com.camera.x.R;
import com.alriDex.BgWebActivity;
import com.alriDex.BgWebStaggeredGridLayoutManager;

import app.core.DensityUtils;
import app.core.ViewAnimUtils;
import app.decor.SpacingItemDecoration;

public final class BgWebClickListener implements View.OnClickListener
{
  public final int action;
  public final BgWebActivity activity;
  public BgWebClickListener(BgWebActivity activity, final int n) {
    this.action = n;
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    BgWebActivity activity = this.activity;
    switch (this.action) {
      default: {
        // Popular view: the category button gets the unselected background and the popular button
        // the selected one, and both get the same white text colour. The grid uses three columns,
        // 15 dp spacing and adapter mode 2.
        this.activity.categoryButton.setBackgroundResource(R.drawable.bg_web_search_unselect);
        this.activity.categoryButton.setTextColor(this.activity.getResources().getColor(R.color.white_text_color));
        this.activity.popularButton.setBackgroundResource(R.drawable.bg_web_search);
        this.activity.popularButton.setTextColor(this.activity.getResources().getColor(R.color.white_text_color));

        try {
          this.activity.imageList.setLayoutManager(new BgWebStaggeredGridLayoutManager(3));
          // Every decoration is removed before one is added; otherwise each toggle would stack
          // another spacing decoration and widen the gaps.
          while (this.activity.imageList.getItemDecorationCount() > 0) {
            this.activity.imageList.removeItemDecorationAt(0);
          }
          this.activity.imageList.addItemDecoration(new SpacingItemDecoration(3, DensityUtils.dpToPx(15.0f), 1));

          this.activity.imageList.setAdapter(new BgWebAdapter(this.activity, 2));
          break;
        } catch (final Exception ex) {
          break;
        }
      }
      case 3: {
        this.activity.categoryButton.setBackgroundResource(R.drawable.bg_web_search);
        this.activity.categoryButton.setTextColor(this.activity.getResources().getColor(R.color.white_text_color));
        this.activity.popularButton.setBackgroundResource(R.drawable.bg_web_search_unselect);
        this.activity.popularButton.setTextColor(this.activity.getResources().getColor(R.color.white_text_color));

        try {
          // The category view follows the same steps with four columns and adapter mode 0, and
          // with the button backgrounds swapped.
          this.activity.imageList.setLayoutManager(new BgWebStaggeredGridLayoutManager(4));
          while (this.activity.imageList.getItemDecorationCount() > 0) {
            this.activity.imageList.removeItemDecorationAt(0);
          }
          this.activity.imageList.addItemDecoration(new SpacingItemDecoration(4, DensityUtils.dpToPx(15.0f), 1));
          this.activity.imageList.setAdapter(new BgWebAdapter(this.activity, 0));
          break;
        } catch (final Exception ex) {
          break;
        }
      }
      case 2: {
        activity.search();


        break;
      }
      case 1: {
        if (activity.searchEditText != null) {
          // An empty field only hides the keyboard, and only if it is shown. A non-empty field is
          // cleared and given focus so the user can type again straight away.
          if (TextUtils.isEmpty(activity.searchEditText.getText().toString())) {
            if (ViewAnimUtils.isKeyboardShown(activity)) {
              ViewAnimUtils.hideKeyboard(activity);
            }
          } else {
            this.activity.searchEditText.setText("");
            this.activity.searchEditText.setFocusable(true);
            this.activity.searchEditText.setFocusableInTouchMode(true);
            this.activity.searchEditText.requestFocus();
          }
        }

        break;
      }
      case 0: {
        activity.finish();
        // Enter animation 0 means the screen being returned to appears without an animation, while
        // this one leaves with activity_out.
        this.activity.overridePendingTransition(0x0, R.anim.activity_out);
      }
    }
  }
}
