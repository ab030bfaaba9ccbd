package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Spinner shown while a filter is worked out. setContainer names the view it covers; the dialog
 * is sized to that view when shown.
 */
public class LoadingDialog extends Dialog {
    public ViewGroup container;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void show() {
        super.show();
        if (container != null && getWindow() != null && container.getWidth() > 0) {
            getWindow().setLayout(container.getWidth(), container.getHeight());
        }
    }
}
