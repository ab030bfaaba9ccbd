/*
 * One seek-bar listener shared by five sliders, chosen by mode. Modes 0 and 1 tune the paint size
 * and hardness of the topmost decor view. Mode 2 sets the alpha of the five colour views, mode 3
 * their paint width and radius, and any other mode their hardness. Every mode writes the progress
 * to progressText while it changes. Touch start shows progressText and touch stop hides it, and
 * mode 3 also shows and hides the brush circle on the colour views. progressText may be null and
 * is checked each time, while the colour views and decor container are used without checks.
 */
package app.beauty.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import image.beauty.com.imagebeauty.BeautyActivity;

import app.decor3.ScaleRotateView;

public final class BeautySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Values 0 to 3 pick a dedicated branch; any other value takes the default branch in all three
     * callbacks.
     */
    public final int mode;
    public final BeautyActivity activity;

    public BeautySeekBarListener(BeautyActivity beautyActivity, int i) {
        this.mode = i;
        this.activity = beautyActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        switch (this.mode) {
            case 0: {
                BeautyActivity beautyActivity = this.activity;
                TextView textView = beautyActivity.progressText;
                if (textView != null) {
                    // Shows the raw progress value as text, for example 35 becomes "35".
                    textView.setText(i + "");
                }
                ViewGroup viewGroup = beautyActivity.decorContainer;
                // Takes the last child, the one added last to the container. With no children the
                // index is -1, getChildAt returns null, the instanceof test fails and nothing is
                // changed.
                View childAt = viewGroup.getChildAt(viewGroup.getChildCount() - 1);
                if (childAt instanceof ScaleRotateView) {
                    ((ScaleRotateView) childAt).setDecorPaintSize((i + 20) / 10);
                    return;
                }
                return;
            }
            case 1: {
                BeautyActivity beautyActivity = this.activity;
                TextView textView = beautyActivity.progressText;
                if (textView != null) {
                    textView.setText(i + "");
                }
                ViewGroup viewGroup = beautyActivity.decorContainer;
                View childAt = viewGroup.getChildAt(viewGroup.getChildCount() - 1);
                if (childAt instanceof ScaleRotateView) {
                    ((ScaleRotateView) childAt).setDecorHardness(100 - i);
                    return;
                }
                return;
            }
            case 2: {
                BeautyActivity beautyActivity = this.activity;
                // Alpha goes to all five colour views whether or not they are visible, unlike the
                // width and circle updates in mode 3.
                beautyActivity.colorView.setAlpha(i);
                beautyActivity.colorView.invalidate();
                beautyActivity.secondColorView.setAlpha(i);
                beautyActivity.secondColorView.invalidate();
                beautyActivity.thirdColorView.setAlpha(i);
                beautyActivity.thirdColorView.invalidate();
                beautyActivity.fourthColorView.setAlpha(i);
                beautyActivity.fourthColorView.invalidate();
                beautyActivity.fifthColorView.setAlpha(i);
                beautyActivity.fifthColorView.invalidate();
                TextView textView = beautyActivity.progressText;
                if (textView != null) {
                    // Alpha 0..255 shown as 0..100
                    textView.setText(((int) (i / 2.55f)) + "");
                    return;
                }
                return;
            }
            case 3: {
                BeautyActivity beautyActivity = this.activity;
                // At progress 0 the width and radius are both forced to 1 rather than 0.
                if (i == 0) {
                    beautyActivity.colorView.setPaintWidth(1);
                    beautyActivity.colorView.setRadius(1);
                    // Hidden views keep their previous width and radius.
                    if (beautyActivity.secondColorView.getVisibility() == View.VISIBLE) {
                        beautyActivity.secondColorView.setPaintWidth(1);
                        beautyActivity.secondColorView.setRadius(1);
                    }
                    if (beautyActivity.thirdColorView.getVisibility() == View.VISIBLE) {
                        beautyActivity.thirdColorView.setPaintWidth(1);
                        beautyActivity.thirdColorView.setRadius(1);
                    }
                    if (beautyActivity.fourthColorView.getVisibility() == View.VISIBLE) {
                        beautyActivity.fourthColorView.setPaintWidth(1);
                        beautyActivity.fourthColorView.setRadius(1);
                    }
                    if (beautyActivity.fifthColorView.getVisibility() == View.VISIBLE) {
                        beautyActivity.fifthColorView.setPaintWidth(1);
                        beautyActivity.fifthColorView.setRadius(1);
                    }
                } else {
                    // The radius is half the width by integer division: width 25 gives radius 12,
                    // and width 1 gives radius 0. The first colour view is always updated, while
                    // the other four are updated only when visible.
                    beautyActivity.colorView.setPaintWidth(i);
                    beautyActivity.colorView.setRadius(i / 2);
                    if (beautyActivity.secondColorView.getVisibility() == View.VISIBLE) {
                        beautyActivity.secondColorView.setPaintWidth(i);
                        beautyActivity.secondColorView.setRadius(i / 2);
                    }
                    if (beautyActivity.thirdColorView.getVisibility() == View.VISIBLE) {
                        beautyActivity.thirdColorView.setPaintWidth(i);
                        beautyActivity.thirdColorView.setRadius(i / 2);
                    }
                    if (beautyActivity.fourthColorView.getVisibility() == View.VISIBLE) {
                        beautyActivity.fourthColorView.setPaintWidth(i);
                        beautyActivity.fourthColorView.setRadius(i / 2);
                    }
                    if (beautyActivity.fifthColorView.getVisibility() == View.VISIBLE) {
                        beautyActivity.fifthColorView.setPaintWidth(i);
                        beautyActivity.fifthColorView.setRadius(i / 2);
                    }
                }
                // All five views are redrawn, hidden ones included.
                beautyActivity.colorView.invalidate();
                beautyActivity.secondColorView.invalidate();
                beautyActivity.thirdColorView.invalidate();
                beautyActivity.fourthColorView.invalidate();
                beautyActivity.fifthColorView.invalidate();
                TextView textView = beautyActivity.progressText;
                if (textView != null) {
                    textView.setText(i + "");
                    return;
                }
                return;
            }
            default: {
                BeautyActivity beautyActivity = this.activity;
                // Float hardness falls as the slider rises: progress 0 gives 20.0, 50 gives 10.0
                // and 100 gives 0.0. All five views get it regardless of visibility.
                float f = (100 - i) / 5.0f;
                beautyActivity.colorView.setHardness(f);
                beautyActivity.secondColorView.setHardness(f);
                beautyActivity.thirdColorView.setHardness(f);
                beautyActivity.fourthColorView.setHardness(f);
                beautyActivity.fifthColorView.setHardness(f);
                TextView textView = beautyActivity.progressText;
                if (textView != null) {
                    textView.setText(i + "");
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Every mode reveals the progress text while the finger is on the bar.
        switch (this.mode) {
            case 0: {
                TextView textView = this.activity.progressText;
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            case 1: {
                TextView textView = this.activity.progressText;
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            case 2: {
                TextView textView = this.activity.progressText;
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            case 3: {
                BeautyActivity beautyActivity = this.activity;
                // The circle appears on the first colour view always and on the others only when
                // visible, using the same checks that onStopTrackingTouch uses to hide it.
                beautyActivity.colorView.setShowCircle(true);
                if (beautyActivity.secondColorView.getVisibility() == View.VISIBLE) {
                    beautyActivity.secondColorView.setShowCircle(true);
                }
                if (beautyActivity.thirdColorView.getVisibility() == View.VISIBLE) {
                    beautyActivity.thirdColorView.setShowCircle(true);
                }
                if (beautyActivity.fourthColorView.getVisibility() == View.VISIBLE) {
                    beautyActivity.fourthColorView.setShowCircle(true);
                }
                if (beautyActivity.fifthColorView.getVisibility() == View.VISIBLE) {
                    beautyActivity.fifthColorView.setShowCircle(true);
                }
                TextView textView = beautyActivity.progressText;
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            default: {
                TextView textView = this.activity.progressText;
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // GONE is used here, so the hidden text also gives up its layout space.
        switch (this.mode) {
            case 0: {
                TextView textView = this.activity.progressText;
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            case 1: {
                TextView textView = this.activity.progressText;
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            case 2: {
                TextView textView = this.activity.progressText;
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            case 3: {
                BeautyActivity beautyActivity = this.activity;
                // Clears the circles set in onStartTrackingTouch, checking visibility in the same
                // way.
                beautyActivity.colorView.setShowCircle(false);
                if (beautyActivity.secondColorView.getVisibility() == View.VISIBLE) {
                    beautyActivity.secondColorView.setShowCircle(false);
                }
                if (beautyActivity.thirdColorView.getVisibility() == View.VISIBLE) {
                    beautyActivity.thirdColorView.setShowCircle(false);
                }
                if (beautyActivity.fourthColorView.getVisibility() == View.VISIBLE) {
                    beautyActivity.fourthColorView.setShowCircle(false);
                }
                if (beautyActivity.fifthColorView.getVisibility() == View.VISIBLE) {
                    beautyActivity.fifthColorView.setShowCircle(false);
                }
                TextView textView = beautyActivity.progressText;
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            default: {
                TextView textView = this.activity.progressText;
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                    return;
                }
                return;
            }
        }
    }
}
