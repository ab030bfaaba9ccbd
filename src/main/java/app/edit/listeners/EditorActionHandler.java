/*
 * Reacts to an editor action on a text field in one of four screens, chosen by mode, with target
 * cast to that screen's class. Mode 0 handles the search key in the sticker store by hiding the
 * keyboard and warning on blank input. Mode 1 handles done or enter in the color picker by parsing
 * the typed hex color. Mode 2 runs a web search, and any other mode hides the keyboard and posts a
 * delayed DispatchRunnable when the device is online. The returned flag is false for action ids a
 * branch does not handle, so the field keeps its default behavior for them.
 */
package app.edit.listeners;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.core.ViewAnimUtils;
import app.splash.DispatchRunnable;
import app.window.ToastUtils;

import colorpicker.BlurDefaults;
import colorpicker.ColorPickerDialog;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.StickerStoreActivity;
import com.alriDex.BgWebActivity;
import com.alriDex.AlriDexActivity;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    /**
     * Selects the branch taken in onEditorAction and is fixed at construction.
     */
    public final int mode;
    /**
     * Cast per mode to StickerStoreActivity (0), ColorPickerDialog (1), BgWebActivity (2) or
     * AlriDexActivity (any other); a mismatch throws ClassCastException.
     */
    public final Object target;

    public EditorActionHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean handled = true;
        Object target = this.target;
        switch (mode) {
            case 0:
                // Action id 3 is EditorInfo.IME_ACTION_SEARCH; blank text after trimming only
                // shows a toast, and the action is still reported as handled.
                if (i == 3) {
                    StickerStoreActivity stickerStoreActivity = (StickerStoreActivity) target;
                    ViewAnimUtils.hideKeyboard(stickerStoreActivity);
                    EditText editText = stickerStoreActivity.searchEditText;
                    if (editText != null && TextUtils.isEmpty(editText.getText().toString().trim().toLowerCase())) {
                        ToastUtils.makeText(stickerStoreActivity, "Please enter search content", Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else {
                    handled = false;
                    break;
                }
                break;
            case 1:
                // Accepts EditorInfo.IME_ACTION_DONE (6) or 0 (EditorInfo.IME_NULL, the id that
                // comes with a hardware enter key); anything else returns false.
                if (i != 6 && i != 0) {
                    handled = false;
                    break;
                } else {
                    ((InputMethodManager) textView.getContext().getSystemService("input_method")).hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    ColorPickerDialog pickerDialog = (ColorPickerDialog) target;
                    String colorText = pickerDialog.colorInput.getText().toString();
                    if (colorText.length() > 5 || colorText.length() < 10) {
                        try {
                            int defaultColor = BlurDefaults.color;
                            // Prefixes a missing '#', so input such as ff8800 is parsed as
                            // #ff8800.
                            if (!colorText.startsWith("#")) {
                                colorText = "#" + colorText;
                            }
                            int parseColor = Color.parseColor(colorText);
                            // A valid color moves the picker to it and restores the input's normal
                            // text color.
                            pickerDialog.colorPicker.setColor(parseColor, true);
                            pickerDialog.colorInput.setTextColor(pickerDialog.defaultTextColor);
                            break;
                        } catch (IllegalArgumentException unused) {
                            // Color.parseColor throws IllegalArgumentException on text it cannot
                            // parse; -65536 is 0xFFFF0000, opaque red, which marks the input as
                            // invalid.
                            pickerDialog.colorInput.setTextColor(-65536);
                            break;
                        }
                    } else {
                        pickerDialog.colorInput.setTextColor(-65536);
                        break;
                    }
                }
            case 2:
                if (i == 3) {
                    int flags = BgWebActivity.DEFAULT_FLAGS;
                    ((BgWebActivity) target).search();
                    break;
                } else {
                    handled = false;
                    break;
                }
            default:
                if (i == 3) {
                    AlriDexActivity alriDexActivity = (AlriDexActivity) target;
                    if (ConfigUtils.isNetworkConnected(alriDexActivity)) {
                        ViewAnimUtils.hideKeyboard(alriDexActivity);
                        // Runs DispatchRunnable in mode 4 with this handler 200 ms later through
                        // the decor view's message queue; when offline, only the no-network toast
                        // is shown.
                        alriDexActivity.getWindow().getDecorView().postDelayed(new DispatchRunnable(4, this), 200);
                        break;
                    } else {
                        ToastUtils.makeText(alriDexActivity, R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else {
                    handled = false;
                    break;
                }
        }
        return handled;
    }
}
