package app.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.splash.CheckedChangeHandler;

import com.camera.x.R;

import java.util.ArrayList;
import java.util.function.BiConsumer;

import emoji.HubTaskClient;

import model.Resolution;

/**
 * Save options dialog: the user picks a resolution and a format (.jpg or .png) and may tick "don't
 * ask again". The save button (anchorView) hands the choice to the callback as a HubTaskClient
 * holding the Resolution (primary) and the format (secondary), with dismissOnClick, which is false
 * once "don't ask again" is ticked.
 */
public final class PopupDialogHolder {
    public final Dialog dialog;
    public final View anchorView;
    public boolean dismissOnClick = true;
    public final String path;

    public PopupDialogHolder(Activity activity, String format, String path, ArrayList resolutions,
                             BiConsumer<HubTaskClient, Boolean> callback) {
        this.path = path;
        dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(R.string.save);
        content.addView(title);

        RadioGroup resolutionGroup = new RadioGroup(activity);
        for (int i = 0; i < resolutions.size(); i++) {
            Resolution resolution = (Resolution) resolutions.get(i);
            RadioButton button = new RadioButton(activity);
            button.setId(View.generateViewId());
            button.setTag(resolution);
            button.setText(resolution.mLabel + " " + resolution.mHeight + "p");
            resolutionGroup.addView(button);
            if (i == 0) {
                resolutionGroup.check(button.getId());
            }
        }
        content.addView(resolutionGroup);

        RadioGroup formatGroup = new RadioGroup(activity);
        formatGroup.setOrientation(RadioGroup.HORIZONTAL);
        for (String kind : new String[] {".jpg", ".png"}) {
            RadioButton button = new RadioButton(activity);
            button.setId(View.generateViewId());
            button.setTag(kind);
            button.setText(kind);
            formatGroup.addView(button);
            if (kind.equals(format)) {
                formatGroup.check(button.getId());
            }
        }
        content.addView(formatGroup);

        CheckBox dontAsk = new CheckBox(activity);
        dontAsk.setText(R.string.dont_ask_again);
        dontAsk.setOnCheckedChangeListener(new CheckedChangeHandler(2, this));
        content.addView(dontAsk);

        Button save = new Button(activity);
        save.setText(R.string.save);
        save.setOnClickListener(v -> {
            View resolutionButton = resolutionGroup.findViewById(resolutionGroup.getCheckedRadioButtonId());
            View formatButton = formatGroup.findViewById(formatGroup.getCheckedRadioButtonId());
            Object resolution = resolutionButton == null ? (resolutions.isEmpty() ? null : resolutions.get(0)) : resolutionButton.getTag();
            Object kind = formatButton == null ? format : formatButton.getTag();
            dialog.dismiss();
            callback.accept(new HubTaskClient(resolution, 0, kind), dismissOnClick);
        });
        content.addView(save);
        anchorView = save;
        dialog.setContentView(content);
    }

    public void show() {
        dialog.show();
    }
}
