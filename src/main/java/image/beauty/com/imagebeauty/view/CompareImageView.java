package image.beauty.com.imagebeauty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.decor.ScrollCallback;

/**
 * The beauty editor's compare button. A tool hands it a callback that shows the original while
 * the button is held (onStart2) and the edited picture again on release (onStop).
 */
public class CompareImageView extends AppCompatImageView {

    public CompareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCompareTouchListener(final ScrollCallback callback) {
        setOnTouchListener((view, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                callback.onStart2();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                callback.onStop();
            }
            return true;
        });
    }
}
