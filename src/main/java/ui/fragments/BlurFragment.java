/*
 * Runs the blur background panel: a select button, a shadow toggle and a 0-100 seek bar whose
 * value becomes the blur radius on squareLayout. Select and shadow taps send broadcasts limited to
 * the app's own package. While the user drags, blurLabel shows the raw progress; on release
 * hideLabelTask is posted 500 ms later, and a new drag cancels it. squareLayout and blurLabel are
 * not assigned in this class, so they must be set from outside; the slider handlers skip them when
 * null, but refreshBlurState does not.
 */
package ui.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.base.common.utils.ConfigUtils;
import com.picture.squarephoto.view.SquareLayoutView;

import app.asynctask.UiActionTask;
import effect.EffectType;
import touch.TouchDispatcher;

public class BlurFragment extends BaseSquareFragment
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public SquareLayoutView squareLayout;
    public ImageView previewImage;
    public ImageView shadowButton;
    public SeekBar blurSeekBar;
    public FrameLayout blurTouchLayout;
    public TextView blurLabel;

    public ImageView selectButton;

    public Bitmap previewBitmap;
    /**
     * Local copy of the isShadowMode preference; taps flip it without writing the preference back.
     */
    public boolean shadowMode = false;
    public View rootView;
    /**
     * Created on first select tap and reused after that.
     */
    public Intent selectIntent;

    public final int hideDelay = 20;
    public final UiActionTask hideLabelTask = new UiActionTask(27, this);

    /**
     * Inflates once and returns the cached view on later calls until j0 clears it.
     */
    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container) {
        if (null == rootView) {
            rootView = inflater.inflate(com.camera.x.R.layout.fragment_square_bg_blur, container, false);
        }
        return rootView;
    }

    /**
     * Looks views up in rootView, so h0 must have run first.
     */
    @Override
    public final void d0(Bundle savedInstanceState) {
        M = true;
        selectButton = rootView.findViewById(com.camera.x.R.id.iv_select);
        previewImage = rootView.findViewById(com.camera.x.R.id.iv_preview);
        blurSeekBar = rootView.findViewById(com.camera.x.R.id.seekbar_blur);
        blurTouchLayout = rootView.findViewById(com.camera.x.R.id.seekbar_blur_touch_layout);
        shadowButton = rootView.findViewById(com.camera.x.R.id.iv_shadow);

        selectButton.setOnClickListener(this);
        shadowButton.setOnClickListener(this);

        // With a maximum of 100, the radius set on release spans 0 to 24.
        blurSeekBar.setMax(100);
        blurTouchLayout.setOnTouchListener(new TouchDispatcher(8, this));

        blurSeekBar.setOnSeekBarChangeListener(this);
        // Shows a bitmap handed in before the views existed.
        if (previewBitmap != null) {
            previewImage.setImageBitmap(previewBitmap);
        }
    }

    /**
     * For ordinal 0 the previous background is passed to applyBlur and the new one then becomes
     * prevBgBitmap for the next call; afterwards the shadow icon is resynced from the stored
     * preference.
     */
    public final void refreshBlurState() {
        squareLayout.setStatus(EffectType.BLUR);
        // Ordinal 0 builds the background from the source bitmap, ordinals 1-3 clear it
        switch (squareLayout.status.ordinal()) {
            case 0:
                Bitmap bitmap = squareLayout.bgBitmap = squareLayout.srcBitmap;
                squareLayout.applyBlur(squareLayout.prevBgBitmap, bitmap, squareLayout.blurRadius);
                squareLayout.prevBgBitmap = squareLayout.bgBitmap;
                break;
            case 1:
            case 2:
            case 3:
                squareLayout.bgBitmap = null;
                break;
            default:
                break;
        }
        shadowMode = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean("isShadowMode", false);
        if (shadowMode) {
            shadowButton.setImageResource(com.camera.x.R.drawable.square_icon_shadow_selected);
        } else {
            shadowButton.setImageResource(com.camera.x.R.drawable.square_icon_shadow);
        }
    }

    /**
     * Dropping rootView makes the next h0 inflate a fresh layout.
     */
    @Override
    public final void j0() {
        M = true;
        if (rootView != null) {
            rootView = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.camera.x.R.id.iv_select) {
            if (null == selectIntent) {
                selectIntent = new Intent("select_image");
            }
            selectIntent.setPackage(requireActivity().getPackageName());
            requireActivity().sendBroadcast(selectIntent);
        } else if (v.getId() == com.camera.x.R.id.iv_shadow) {
            // The broadcast goes out before the local flag flips, so receivers cannot read the new
            // state from this fragment at that moment.
            Intent i = new Intent("click_shadow_btn");
            i.setPackage(requireActivity().getPackageName());
            requireActivity().sendBroadcast(i);
            shadowMode = !shadowMode;
            if (shadowMode) {
                shadowButton.setImageResource(com.camera.x.R.drawable.square_icon_shadow_selected);
            } else {
                shadowButton.setImageResource(com.camera.x.R.drawable.square_icon_shadow);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == com.camera.x.R.id.seekbar_blur) {
            if (null != squareLayout) {
                // The cast truncates: progress 50 gives 12, progress 7 gives 1 (1.68).
                squareLayout.setBlurRadius((int)(seekBar.getProgress() * 0.24f));
            }
            String str = ConfigUtils.configValue;
            if (null != blurLabel) {
                blurLabel.postDelayed(hideLabelTask, 500);
            }
        }
    }

    /**
     * Ignores programmatic changes; only user drags update the label.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            if (null != blurLabel) {
                // Cancels a pending hide and any running animation so the label stays visible
                // during the drag.
                blurLabel.removeCallbacks(hideLabelTask);
                blurLabel.clearAnimation();
                if (blurLabel.getVisibility() == View.GONE) {
                    blurLabel.setVisibility(View.VISIBLE);
                }
                // Shows progress 0-100, not the 0-24 radius applied on release.
                blurLabel.setText(String.valueOf(progress));
            }
        }
    }

}
