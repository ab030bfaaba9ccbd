package app.sticker4;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands what is typed in the collage text page to the selected text of the text layer.
 */
public final class TextInputWatcher implements TextWatcher {
    public final TextFragment fragment;

    public TextInputWatcher(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.textStickerView.setText(s.toString());
    }
}
