package photo;

import com.pip.opencvglestest.ShowImageActivity;

/**
 * The screen showing a saved picture, for the dialog that deletes that picture and closes it.
 */
public final class PhotoDeleteHolder {
    public ShowImageActivity activity;
}
