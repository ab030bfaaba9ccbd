package saveoptions;

import android.view.View;

import app.popup.PopupDialogHolder;

import java.util.ArrayList;

import model.Resolution;

/**
 * A row of the save size popup: hands its resolution to the dialog. The mode names the row:
 * 3 the original size (first entry), 0 the middle one, 1 the low one.
 */
public final class ResolutionClickListener implements View.OnClickListener {
    public final PopupDialogHolder holder;
    public final ArrayList resolutions;
    public final int mode;

    public ResolutionClickListener(PopupDialogHolder holder, ArrayList resolutions, int mode) {
        this.holder = holder;
        this.resolutions = resolutions;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        holder.selectResolution((Resolution) resolutions.get(mode == 3 ? 0 : mode + 1));
    }
}
