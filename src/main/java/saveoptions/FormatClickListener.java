package saveoptions;

import android.view.View;

import app.popup.PopupDialogHolder;

/**
 * A row of the save format popup: hands formats[index] (".png" or ".jpg") to the dialog.
 */
public final class FormatClickListener implements View.OnClickListener {
    public final PopupDialogHolder holder;
    public final String[] formats;
    public final int index;

    public FormatClickListener(PopupDialogHolder holder, String[] formats, int index) {
        this.holder = holder;
        this.formats = formats;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        holder.selectFormat(formats[index]);
    }
}
