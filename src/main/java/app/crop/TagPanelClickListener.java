/*
 * Runs one of seven actions on a StickerTextFragment when a view is clicked. The action is picked
 * by the id given at construction, so each button gets its own instance. The actions clear the
 * text input, load the edited bitmap and show the bars again, reset the edit state, or hide or
 * show the color and font lists.
 */
package app.crop;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.base.common.utils.ConfigUtils;

import app.core.ViewAnimUtils;

public final class TagPanelClickListener implements View.OnClickListener {
   public final int actionId;
   public final StickerTextFragment panel;

   public TagPanelClickListener(StickerTextFragment fragment, int actionId) {
      this.actionId = actionId;
      this.panel = fragment;
   }

   @Override
   public final void onClick(View view) {
      StickerTextFragment fragment = this.panel;
      // Ids 0 to 5 each pick a case. Any other value, negative ones included, shows the font list.
      switch(this.actionId) {
      case 0:
         TextView input = fragment.textInput;
         if (input != null) {
            input.setText("");
            // The clear button is hidden only when the input exists; otherwise the click does
            // nothing.
            fragment.clearButton.setVisibility(View.GONE);
         }
         break;
      case 1:
         // A failure while loading, or while showing the bars again, is logged here and not
         // rethrown to the click dispatcher.
         try {
            // The bars are shown again and inEditMode is cleared even if loading throws.
            try {
               fragment.loadEditedBitmap();
            } finally {
               fragment.editActivity.topBar.setVisibility(View.VISIBLE);
               fragment.editActivity.bottomBar.setVisibility(View.VISIBLE);
               fragment.editActivity.menuBar.setVisibility(View.VISIBLE);
               ConfigUtils.inEditMode = false;
            }
         } catch (Exception e) {
            Log.e("TagPanelClickListener", "Loading the edited image failed", e);
         }
         break;
      case 2:
         fragment.resetEditState();
         break;
      case 3:
         fragment.colorListLayout.setVisibility(View.GONE);
         break;
      case 4:
         fragment.fontListLayout.setVisibility(View.GONE);
         break;
      case 5:
         fragment.colorListLayout.setVisibility(View.VISIBLE);

         // Errors while checking or hiding are ignored, and the color list stays shown either way.
         try {
            if (ViewAnimUtils.isVisible(fragment.editActivity)) {
               ViewAnimUtils.hide(fragment.editActivity);
            }
         } catch (Exception e) {
         }
         break;
      default:
         fragment.fontListLayout.setVisibility(View.VISIBLE);

         try {
            if (ViewAnimUtils.isVisible(fragment.editActivity)) {
               ViewAnimUtils.hide(fragment.editActivity);
            }
         } catch (Exception e) {
         }
      }

   }
}
