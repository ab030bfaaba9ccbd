package app.camera.ui2;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for file name validation. Ensures that only valid characters
 * can be entered when creating new folder names, preventing invalid file system characters.
 */
public final class FileNameInputFilter implements InputFilter {

    private static final String INVALID_CHARACTERS = "|\\?*<\":>/";

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Loop through each character in the input range (start to end) and check if it is an invalid character
        for (int i = start; i < end; i++) {
            // One bad character rejects the whole insertion, so pasting "a:b" inserts nothing at
            // all.
            if (INVALID_CHARACTERS.indexOf(source.charAt(i)) != -1) {
                return ""; // Return an empty string if an invalid character is found
            }
        }
        // Null tells the framework to keep the inserted text as it is.
        return null; // Return null to signal the input is valid and unchanged
    }
}
