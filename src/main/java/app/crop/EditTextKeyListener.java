/*
 * Commits typed text when Enter is pressed. It hides the soft keyboard, clears the field's focus,
 * hands the field to the sticker view, and takes that view out of input mode if it was in it.
 */
package app.crop;

import android.view.KeyEvent;
import android.view.View;

import com.telvivo.photolib.collage.view.TextStickerView;
import com.brinelin.imageeditlibrary.editimage.view.tag.TagStickerView;

import app.sticker4.TextFragment;

/**
 * Enter-key handler shared by two fragments. A type of 0 casts the fragment to TagStickerFragment
 * and any other value casts it to the collage TextFragment, so a mismatched pair throws ClassCastException
 * on Enter.
 */
public final class EditTextKeyListener implements View.OnKeyListener {
	public final int type;
	public final androidx.fragment.app.s_2 fragment;

	public EditTextKeyListener(int type, androidx.fragment.app.s_2 fragment) {
		this.type = type;
		this.fragment = fragment;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returns true only for Enter, which consumes it, and false for every other key. The event
		// action is not checked, so the commit steps run for both the down event and the up event
		// of a single Enter press.
		boolean handled = false;
		switch (this.type) {
			case 0:
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					TagStickerFragment tagStickerFragment = (TagStickerFragment) this.fragment;
					tagStickerFragment.textInput.getText().toString();
					tagStickerFragment.hideKeyboard();
					tagStickerFragment.textInput.clearFocus();
					TagStickerView tagView = tagStickerFragment.tagView;
					if (tagView != null) {
						tagView.setEditText(tagStickerFragment.textInput);
						if (tagStickerFragment.tagView.showInputText) {
							// Only the tag branch flips animFlipper back one page before clearing
							// the input flag. The collage branch only clears the flag.
							tagStickerFragment.animFlipper.showPrevious();
							tagStickerFragment.tagView.setShowInputText(false);
						}
					}
					// Enter counts as handled even when the sticker view is null and nothing was
					// handed over.
					handled = true;
				}
				return handled;
			default:
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					TextFragment textEditFragment = (TextFragment) this.fragment;
					textEditFragment.textInput.getText().toString();
					textEditFragment.hideInputMethod();
					textEditFragment.textInput.clearFocus();
					TextStickerView textStickerView = textEditFragment.textStickerView;
					if (textStickerView != null) {
						textStickerView.setEditText(textEditFragment.textInput);
						TextStickerView currentStickerView = textEditFragment.textStickerView;
						if (currentStickerView.showInputText) {
							currentStickerView.setShowInputText(false);
						}
					}
					handled = true;
				}
				return handled;
		}
	}
}
