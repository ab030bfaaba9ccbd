/*
 * Implements a press-and-hold "compare with original" control for the camera preview, or else
 * forwards touches to the activity's gesture detector. In mode 0, pressing down shows an
 * "Original" hint, switches the comparison button to its selected icon and sets the preview to the
 * unfiltered entry of the UI controller's filter list. Lifting or cancelling the touch hides the
 * message view, restores the normal icon and puts back the filter the user chose. All state is
 * read from and written to the activity; the listener holds none beyond its fixed mode.
 */
package app.camera.listeners2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.x.R;
import com.ss.camera.MainActivity;

import camera.CameraGlView;
import camera.CameraView;
import filter.FilterType;

public final class FilterComparisonTouchListener implements View.OnTouchListener {
    public final MainActivity activity;
    /**
     * 0 selects the comparison behaviour; any other value delegates to the gesture detector.
     */
    public final int mode;

    public FilterComparisonTouchListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0: {
                // Only DOWN, UP and CANCEL act; MOVE and other actions fall through to the final
                // return and change nothing.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float comparisonMode = MainActivity.comparisonMode;
                    // 전체 비교화면을 원본으로 포토모드를 설정합니다.
                    activity.showHint(25, "Original");
                    ImageView tv_camera2_filter_comparison = activity.uiController.activity.findViewById(R.id.tv_camera2_filter_comparison);
                    tv_camera2_filter_comparison.setImageResource(R.drawable.camera2_filter_comparison_sel);
                    View tv_view = activity.preview.glView.getView();
                    // 효과가 적용되지 않은 원본입니다.
                    if (tv_view instanceof CameraView && activity.uiController != null) {
                        // Index 1 of the controller's filter array is used here as the no-effect
                        // filter shown while the finger is down.
                        FilterType noFilter = activity.uiController.filters[1];
                        ((CameraGlView) tv_view).setFilter(noFilter);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // 터치를 놓을때 효과를 원상복구 합니다.
                    TextView tv_message = activity.findViewById(R.id.tv_message);
                    // Null-checked, so a layout without this view just skips the hiding step.
                    if (tv_message != null) tv_message.setVisibility(View.GONE);

                    ImageView tv_camera2_filter_comparison = activity.uiController.activity.findViewById(R.id.tv_camera2_filter_comparison);
                    tv_camera2_filter_comparison.setImageResource(R.drawable.camera2_filter_comparison);

                    View tv_view = activity.preview.glView.getView();
                    // If no filter was ever chosen, selectedFilterType is null and the preview
                    // keeps the unfiltered filter set on DOWN.
                    if (tv_view instanceof CameraView && activity.selectedFilterType != null)
                        ((CameraGlView) tv_view).setFilter(activity.selectedFilterType);
                }
                // Returning true claims the gesture; a view that declines DOWN gets no later UP or
                // CANCEL, and then the original filter would never be restored.
                return (true);
            }

            default: {
                // The detector's own result decides whether the touch is consumed.
                return (activity.gestureDetector.onTouchEvent(event));
            }
        }
    }
}
