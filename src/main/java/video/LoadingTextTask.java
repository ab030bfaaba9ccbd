/*
 * A Runnable that, when run, makes a TextView visible and shows a fixed status message chosen at
 * construction. Mode 1 selects the AI-generating message; mode 0 and any other mode select the
 * processing message.
 */
package video;

import android.view.View;
import android.widget.TextView;

public final class LoadingTextTask implements Runnable {

    public final TextView view;

    public final String text;

    public final int mode;

    public LoadingTextTask(TextView view, int mode) {
        this.mode = mode;
        // Every branch assigns both final fields; an unknown mode falls back to the same text as
        // mode 0.
        switch (mode) {
            case 0:
                this.view = view;
                this.text = "Processing...";
                break;
            case 1:
                this.view = view;
                this.text = "AI magic generating...";
                break;
            default:
                this.view = view;
                this.text = "Processing...";
                break;
        }
    }


    @Override
    public void run() {
        // All branches do the same work, and because they touch a view this must run on the UI
        // thread.
        switch (mode) {
            case 0:
                view.setVisibility(View.VISIBLE);
                view.setText(text);
                break;
            case 1:
                view.setVisibility(View.VISIBLE);
                view.setText(text);
                break;
            default:
                view.setVisibility(View.VISIBLE);
                view.setText(text);
                break;
        }
    }
}
