/*
 * A touch filter chosen by mode. Returning true consumes the event, so the view's own touch
 * handling does not run for it.
 */
package imageui;

import android.view.MotionEvent;
import android.view.View;

import com.base.common.utils.ConfigUtils;

// 按 mode 决定是否消费触摸事件
public final class ViewTouchListener implements View.OnTouchListener {
    public ViewTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 2: {
                // Modes 2 and 14 never consume the event; mode 2 also clears the static
                // ConfigUtils.touchFlag on each press down.
                boolean result = false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ConfigUtils.touchFlag = false;
                }
                return result;
            }
            case 14: {
                boolean result = false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    String str = ConfigUtils.tag;
                }
                return result;
            }
            // These fourteen modes consume every event.
            case 0:
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 15:
                return true;
            default:
                // Any other mode, whether negative or 16 and up, consumes only ACTION_OUTSIDE
                // events and lets the rest through.
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
        }
    }

    public final int mode;
}
