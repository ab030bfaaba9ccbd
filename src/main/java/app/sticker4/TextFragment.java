package app.sticker4;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.telvivo.photolib.collage.PuzzleActivity;
import com.telvivo.photolib.collage.view.TextStickerView;

/**
 * Text page of the collage menu: the text layer, its input box and its style list.
 */
public class TextFragment extends PuzzleFragment {
    public TextStickerView textStickerView;
    public EditText textInput;
    public PuzzleActivity.TouchAdapter listAdapter;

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
