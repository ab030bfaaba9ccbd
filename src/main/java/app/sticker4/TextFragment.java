package app.sticker4;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.camera.x.R;
import com.telvivo.photolib.collage.PuzzleActivity;
import com.telvivo.photolib.collage.view.TextStickerView;

import app.crop.EditTextKeyListener;

/**
 * Text page of the collage menu: the text layer, its input box and its style list. What is typed
 * becomes the selected text of the layer; Enter closes the keyboard (EditTextKeyListener 1).
 */
public class TextFragment extends PuzzleFragment {
    public TextStickerView textStickerView;
    public EditText textInput;
    public PuzzleActivity.TouchAdapter listAdapter;
    public View rootView;

    @Override
    public View h0(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_collage_text, null);
        }
        return rootView;
    }

    @Override
    public void d0(Bundle bundle) {
        super.d0(bundle);
        textStickerView = activity.findViewById(R.id.text_sticker_view);
        textStickerView.textPanel = this;
        textInput = rootView.findViewById(R.id.text_input);
        textInput.addTextChangedListener(new TextInputWatcher(this));
        textInput.setOnKeyListener(new EditTextKeyListener(1, this));
    }

    /** Refreshes the style list after a text was removed from the text layer. */
    public void updateTextState() {
        if (listAdapter != null) {
            listAdapter.e();
        }
    }

    /** Closes the soft keyboard opened for textInput. */
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
    }
}
