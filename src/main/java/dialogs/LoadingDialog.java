/*
 * Shows an untitled dialog that cannot be cancelled and holds only a progress spinner on a
 * transparent window. The constructor sizes the spinner to 64 dp. alignTo then switches the window
 * to top gravity and offsets it so the spinner's centre meets the vertical centre of a given view.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner shown while the beauty editor works. alignTo centres it over a view of the screen.
 */
public class LoadingDialog extends Dialog {
    public View contentView;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(context);
        // 64 dp in pixels, e.g. density 3 gives 192; alignTo reads this height back from the
        // layout params.
        int size = Math.round(context.getResources().getDisplayMetrics().density * 64);
        contentView = new ProgressBar(context);
        root.addView(contentView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        setContentView(root);
        setCancelable(false);
        if (getWindow() != null) {
            // A transparent window background leaves only the spinner visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Places the dialog over the vertical middle of view. */
    public void alignTo(View view) {
        Window window = getWindow();
        if (view == null || window == null) {
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // With top gravity, y is an offset from the top: a view at screen y 400 and 200 high, with
        // a 192 px spinner, gives 400 + 100 - 96 = 404.
        attributes.gravity = Gravity.TOP;
        attributes.y = location[1] + view.getHeight() / 2 - contentView.getLayoutParams().height / 2;
        window.setAttributes(attributes);
    }
}
