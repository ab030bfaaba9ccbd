package app.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.picker.adapter.ActionClickListener;
import app.splash.CheckedChangeHandler;

import com.camera.x.R;

import java.util.ArrayList;
import java.util.function.BiConsumer;

import emoji.HubTaskClient;

import model.Resolution;

/**
 * Save options dialog: the user picks a resolution (sizeAnchor opens the size popup) and a
 * format (formatAnchor opens the .png/.jpg popup) and may tick "don't ask again". The save
 * button (anchorView) hands the choice to the callback as a HubTaskClient holding the Resolution
 * (primary) and the format (secondary), with dismissOnClick, which is false once "don't ask
 * again" is ticked.
 */
public final class PopupDialogHolder {
    public final Dialog dialog;
    public final View anchorView;
    public boolean dismissOnClick = true;
    public final String path;
    public final TextView sizeAnchor;
    public final TextView formatAnchor;
    public PopupWindow sizePopup;
    public PopupWindow formatPopup;
    public int offsetX;
    public int offsetY;
    public Resolution resolution;
    public String format;

    public PopupDialogHolder(Context context, String format, String path, ArrayList resolutions,
                             BiConsumer<HubTaskClient, Boolean> callback) {
        this.path = path;
        dialog = new Dialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(R.string.save);
        content.addView(title);

        sizeAnchor = new TextView(context);
        sizeAnchor.setOnClickListener(new ActionClickListener(this, context, resolutions, 9));
        content.addView(sizeAnchor);
        if (!resolutions.isEmpty()) {
            selectResolution((Resolution) resolutions.get(0));
        }

        formatAnchor = new TextView(context);
        formatAnchor.setOnClickListener(new ActionClickListener(this, context, new String[] {".png", ".jpg"}, 10));
        content.addView(formatAnchor);
        selectFormat(format);

        CheckBox dontAsk = new CheckBox(context);
        dontAsk.setText(R.string.dont_ask_again);
        dontAsk.setOnCheckedChangeListener(new CheckedChangeHandler(2, this));
        content.addView(dontAsk);

        Button save = new Button(context);
        save.setText(R.string.save);
        save.setOnClickListener(v -> {
            dialog.dismiss();
            callback.accept(new HubTaskClient(resolution, 0, this.format), dismissOnClick);
        });
        content.addView(save);
        anchorView = save;
        dialog.setContentView(content);
    }

    /** Takes the resolution picked in the size popup and closes the popup. */
    public void selectResolution(Resolution resolution) {
        this.resolution = resolution;
        sizeAnchor.setText(resolution.name + " " + resolution.getResolutionText());
        if (sizePopup != null) {
            sizePopup.dismiss();
        }
    }

    /** Takes the format (.png or .jpg) picked in the format popup and closes the popup. */
    public void selectFormat(String format) {
        this.format = format;
        formatAnchor.setText(format);
        if (formatPopup != null) {
            formatPopup.dismiss();
        }
    }

    public void show() {
        dialog.show();
    }
}
