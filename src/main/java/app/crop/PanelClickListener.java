/*
 * Click handler for the tag fragment's panel controls; the action code given at construction picks
 * the effect. 0 hides the keyboard, flips back and leaves text input, 1 clears the text and its
 * clear button, and 2 resets the panel. 3 and 4 close the color and font lists, 5 opens the color
 * list, and any other code opens the font list.
 */
package app.crop;

import android.view.View;
import android.widget.TextView;

import com.brinelin.imageeditlibrary.editimage.view.tag.TagStickerView;

import app.core.ViewAnimUtils;

public final class PanelClickListener implements View.OnClickListener {
	public final int action;
	public final TagStickerFragment fragment;

	public PanelClickListener(TagStickerFragment fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch (this.action) {
			case 0: {
				TagStickerFragment fragment = this.fragment;
				fragment.hideKeyboard();
				fragment.animFlipper.showPrevious();
				TagStickerView tagStickerView = fragment.tagView;
				if (tagStickerView != null) {
					tagStickerView.setShowInputText(false);
					return;
				}
				return;
			}
			case 1: {
				TagStickerFragment fragment = this.fragment;
				TextView textView = fragment.textInput;
				// With no text field, the clear button is left unchanged.
				if (textView != null) {
					textView.setText("");
					// Clearing the text also hides the clear button.
					fragment.textClearButton.setVisibility(View.GONE);
					return;
				}
				return;
			}
			case 2:
				this.fragment.resetTagPanel();
				return;
			case 3:
				this.fragment.colorListLayout.setVisibility(View.GONE);
				return;
			case 4:
				this.fragment.fontListLayout.setVisibility(View.GONE);
				return;
			case 5: {
				TagStickerFragment fragment = this.fragment;
				fragment.colorListLayout.setVisibility(View.VISIBLE);
				// Opening either list also hides the soft keyboard if it is showing. A failure in
				// that check is swallowed, and the list stays open.
				try {
					if (ViewAnimUtils.isKeyboardShown(fragment.rootView)) {
						ViewAnimUtils.hideKeyboard(fragment.rootView);
						return;
					}
					return;
				} catch (Exception e) {
					return;
				}
			}
			default: {
				TagStickerFragment fragment = this.fragment;
				fragment.fontListLayout.setVisibility(View.VISIBLE);
				try {
					if (ViewAnimUtils.isKeyboardShown(fragment.rootView)) {
						ViewAnimUtils.hideKeyboard(fragment.rootView);
						return;
					}
					return;
				} catch (Exception e) {
					return;
				}
			}
		}
	}
}
