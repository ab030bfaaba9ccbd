/*
 * Focus handler for the tag fragment's text field. On gaining focus it makes the top tag current
 * if no tag is selected, turns on that tag's border and redraws the view, then moves the cursor to
 * the end of the text. Losing focus does nothing.
 */
package app.crop;

import android.view.View;
import android.widget.EditText;

import com.brinelin.imageeditlibrary.editimage.view.tag.TagStickerView;

import app.sticker3.DraggableTagView;

public final class EditTextFocusListener implements View.OnFocusChangeListener {

	public final TagStickerFragment owner;

	public EditTextFocusListener(TagStickerFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onFocusChange(View v, boolean focused) {

		TagStickerFragment owner = this.owner;

		if (focused) {
			String logTag = owner.logTag;
			TagStickerView tagView = owner.tagView;
			if (tagView != null) {
				boolean noCurrentTag = tagView.getCurrentTag() == null;
				if (noCurrentTag) {
					// Select the top tag when nothing is selected yet
					DraggableTagView topTag = owner.tagView.getTopTag();
					if (topTag != null) {
						owner.tagView.setCurrentTag(topTag);
						owner.tagView.getCurrentTag().setNeedDrawBorder(true);

						owner.tagView.invalidate();
					}
				}
			}
			EditText textInput = owner.textInput;
			// The selection index equals the text length, so for "hello" it is 5 and the cursor
			// sits after the last character.
			textInput.setSelection(textInput.getText().toString().length());
		} else {
			String logTag = owner.logTag;
		}
	}
}
