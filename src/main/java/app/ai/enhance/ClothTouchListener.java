/*
 * Splits gestures between a horizontal swipe that changes tabs and ordinary touches forwarded to
 * the activity's touchTargetView. A gesture becomes a swipe once horizontal travel exceeds
 * touchSlop and also exceeds vertical travel; from then on its move events are withheld from the
 * target. On release, a swipe longer than swipeThreshold clicks the neighbouring tab view. The
 * swiping flag is cleared at the end of each gesture.
 */
package app.ai.enhance;

import android.view.MotionEvent;
import android.view.View;

import com.ss.camera.ai.AIClothImageActivity;

public final class ClothTouchListener implements View.OnTouchListener {

    public final AIClothImageActivity activity;
    /**
     * Position of the ACTION_DOWN that began the current gesture; every later delta is measured
     * from it.
     */
    public float downX, downY;
    public boolean swiping;

    public ClothTouchListener(AIClothImageActivity activity) {
        this.activity = activity;
        this.swiping = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                swiping = false;
                activity.touchTargetView.dispatchTouchEvent(event);
                return true;

            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                float deltaX = Math.abs(moveX - downX);
                float deltaY = Math.abs(moveY - downY);
                // Once set, swiping stays true until the gesture ends, even if the finger later
                // drifts vertically. Example: with touchSlop 8, dx 12 and dy 5 start a swipe, but
                // dx 12 and dy 15 do not.
                if (!swiping && deltaX > activity.touchSlop && deltaX > deltaY) {
                    swiping = true;
                }

                if (swiping) {
                    // 拖动进行中
                    return true; // 继续处理 MOVE 事件
                }
                activity.touchTargetView.dispatchTouchEvent(event);
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float upX = event.getX();
                float upY = event.getY();
                // Signed distance: a positive value means the finger moved right, which selects
                // the previous tab; a negative value selects the next tab.
                float totalDeltaX = upX - downX;

                // On tab 0 a right swipe clicks nothing, and on tab 4 a left swipe clicks nothing,
                // because no tab view lies beyond them.
                if (swiping && Math.abs(totalDeltaX) > (activity.swipeThreshold)) {
                    // 滑动手势已完成
                    if (totalDeltaX > 0) {
                        // 向右滑动
                        if (activity.currentTab == 1) activity.firstTabView.performClick();
                        else if (activity.currentTab == 2) activity.secondTabView.performClick();
                        else if (activity.currentTab == 3) activity.thirdTabView.performClick();
                        else if (activity.currentTab == 4) activity.fourthTabView.performClick();
                    } else {
                        // 向左滑动
                        if (activity.currentTab == 0) activity.secondTabView.performClick();
                        else if (activity.currentTab == 1) activity.thirdTabView.performClick();
                        else if (activity.currentTab == 2) activity.fourthTabView.performClick();
                        else if (activity.currentTab == 3) activity.fifthTabView.performClick();
                    }
                    swiping = false;
                    return true;
                }
                // A short swipe or a plain tap ends here, so the target still receives the up or
                // cancel event.
                activity.touchTargetView.dispatchTouchEvent(event);
                swiping = false;
                return true;
        }
        return true;
    }

}
