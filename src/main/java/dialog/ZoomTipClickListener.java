/*
 * Saves show_zoom_tip as 1 in the given preferences only when the checkbox is ticked, then
 * dismisses the dialog either way.
 */
package dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

// 用来在用户点击按钮时处理复选框的状态变化和对话框的关闭操作
public final class ZoomTipClickListener implements View.OnClickListener {
    public final CheckBox checkBox;
    public final SharedPreferences prefs;
    public final Dialog dialog;

    public ZoomTipClickListener(CheckBox checkBox, SharedPreferences prefs, Dialog dialog) {
        this.checkBox = checkBox;
        this.prefs = prefs;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (checkBox.isChecked()) {
            // apply writes asynchronously. An unticked box leaves any earlier stored value
            // untouched rather than clearing it.
            prefs.edit().putInt("show_zoom_tip", 1).apply();
        }
        dialog.dismiss();
    }
}
