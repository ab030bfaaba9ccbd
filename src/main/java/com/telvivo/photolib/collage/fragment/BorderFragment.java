/*
 * Drives the border panel of the collage editor: three seek bars for border width, corner rounding
 * and shadow strength, plus a popup list of colors for the border and tile background. The bars
 * and their touch layouts get listener objects built with this fragment and an index of 0, 1 or 2.
 * The fragment also keeps the host activity's three layer views and action image in public fields.
 * The popup is built once in onActivityCreated and opens just above the bottom pager when the
 * border background layout is tapped. onDestroyView dismisses the popup and drops view references,
 * so the next view is inflated and wired afresh.
 */
package com.telvivo.photolib.collage.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.helper.SpeedLinearLayoutManager;
import com.base.common.utils.ConfigUtils;
import com.base.common.utils.LogUtil;
import com.camera.x.R;
import com.telvivo.photolib.FreePath.FreePathView;
import com.telvivo.photolib.FreePuzzle.FreePuzzleView;
import com.telvivo.photolib.collage.PuzzleActivity;
import com.telvivo.photolib.collage.adapt.BorderColorAdapter;
import com.telvivo.photolib.puzzle.PuzzleView;

import listener.SeekBarListener;
import listener.TouchLayoutListener;

public class BorderFragment extends BaseEditFragment implements View.OnClickListener {

    /**
     * Tapping this layout opens the color popup through onClick.
     */
    public LinearLayout borderBackgroundLayout;
    public View divider;
    public LinearLayout shadowLayout;
    public FrameLayout borderTouchLayout;      // 点击 边框线选区
    public FrameLayout cornerTouchLayout;      // 点击 边框圆角选区
    public FrameLayout shadowTouchLayout;      // 点击 阴影强度选区
    public SeekBar borderSeekBar;              // 边框线宽
    public SeekBar cornerSeekBar;              // 边框圆角
    public SeekBar shadowSeekBar;              // 阴影强度
    public TextView borderValueText;           // 边框线宽值
    public TextView cornerValueText;           // 边框圆角值
    public TextView shadowValueText;           // 阴影强度值

    public View rootView;

    /**
     * These layer views are copied from the host activity in onActivityCreated and are not owned
     * by this fragment.
     */
    public PuzzleView puzzleView;          // 矩阵的图层
    public FreePathView freePathView;      // 不规则的图层
    public FreePuzzleView freePuzzleView;  // 自由拼图的图层

    public Bitmap borderBitmap;
    public RecyclerView colorRecyclerView;
    public PopupWindow colorPopup;
    public View popupView;
    public BorderColorAdapter borderColorAdapter;

    public int borderColorIndex;
    public int borderProgress;
    public int shadowProgress;
    public int cornerProgress;

    public ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is reused while still set; onDestroyView clears it, so each new view is
        // inflated again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_collage_border, null);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        borderBackgroundLayout = (LinearLayout) rootView.findViewById(R.id.ll_border_background_collage);
        borderBackgroundLayout.setOnClickListener(this);


        // Must run before anything reads these fields, since they are null until the activity's
        // views are copied in.
        freePuzzleView = activity.freePuzzleView;
        puzzleView = activity.puzzleView;
        freePathView = activity.freePathView;
        imageView = activity.actionImage;

        shadowLayout = (LinearLayout) rootView.findViewById(R.id.ll_shadow);

        borderTouchLayout = (FrameLayout) rootView.findViewById(R.id.seekbar_border_touch_layout);
        cornerTouchLayout = (FrameLayout) rootView.findViewById(R.id.seekbar_corner_touch_layout);
        shadowTouchLayout = (FrameLayout) rootView.findViewById(R.id.seekbar_shadow_touch_layout);

        borderSeekBar = (SeekBar) rootView.findViewById(R.id.seekbar_border);
        cornerSeekBar = (SeekBar) rootView.findViewById(R.id.seekbar_corner);
        shadowSeekBar = (SeekBar) rootView.findViewById(R.id.seekbar_shadow);

        borderValueText = (TextView) rootView.findViewById(R.id.seekbar_border_value);
        cornerValueText = (TextView) rootView.findViewById(R.id.seekbar_corner_value);
        shadowValueText = (TextView) rootView.findViewById(R.id.seekbar_shadow_value);


        divider = rootView.findViewById(R.id.divider);

        LogUtil.LogDebug("BorderFragment", "initView(): activity.mInitBorderWidth " + activity.initBorderWidth);
        LogUtil.LogDebug("BorderFragment", "initView(): activity.mInitCircleRadius 0");

        // All three bars run from 0 to 40; the value labels scale by 2.5 to show 0 to 100.
        borderSeekBar.setMax(40);
        cornerSeekBar.setMax(40);
        shadowSeekBar.setMax(40);

        // Border width and shadow start from the activity's initial values, while corner rounding
        // always starts at 0.
        borderSeekBar.setProgress(activity.initBorderWidth);
        cornerSeekBar.setProgress(0);
        shadowSeekBar.setProgress(activity.initShadow);

        // The int cast truncates: progress 3 shows 7 (from 7.5), and progress 40 shows 100.
        borderValueText.setText((int) (borderSeekBar.getProgress() * 2.5F) + "");
        cornerValueText.setText((int) (cornerSeekBar.getProgress() * 2.5F) + "");
        shadowValueText.setText((int) (shadowSeekBar.getProgress() * 2.5F) + "");


        // Touch layouts and seek bars share listener types, each built with index 0 for border, 1
        // for corner and 2 for shadow.
        borderTouchLayout.setOnTouchListener(new TouchLayoutListener(this, 0));
        cornerTouchLayout.setOnTouchListener(new TouchLayoutListener(this, 1));
        shadowTouchLayout.setOnTouchListener(new TouchLayoutListener(this, 2));

        borderSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        cornerSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        shadowSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 2));


        // 设置边框 和 拼图块背景 颜色
        if (colorPopup == null) {
            // The popup and its color list are built only while colorPopup is null; onDestroyView
            // does not clear it, so a recreated view reuses the same popup and adapter.
            popupView = LayoutInflater.from(getContext()).
                    inflate(R.layout.popupwindow_freepuzzle_set_border_color_collage, null);
            colorPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            colorRecyclerView = (RecyclerView) popupView.findViewById(R.id.border_background_list);

            SpeedLinearLayoutManager layoutManager = new SpeedLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL);
            BorderColorAdapter adapter = new BorderColorAdapter();
            // Position 0, the first color, starts selected; entries are hex strings without "#".
            adapter.selectedPosition = 0;
            adapter.colors = new String[]{"ffffff", "000000", "7f7f7f", "cccccc", "a91718", "fceff9", "ffe1f1",
                    "ff58a3", "ff9899", "ff6766", "c12534", "fe653c", "fe9900", "fdcd0b", "fdd45f", "fedfa6",
                    "fceec9", "ffff01", "fbffc2", "c2d1b4", "aaff03", "c6c569", "9bab52", "24c752", "55cfb6",
                    "689902", "688d6c", "9bc4ca", "b4d1d7", "84d6fe", "cde9ff", "e4f0ff", "dcd7eb", "b6bbd8",
                    "adaad9", "85a0cb", "7f97d7", "414dce", "8e71ff", "c969f7", "8b2d9d", "3f0068", "473f34",
                    "56361f", "69311a", "3b1e32", "461519", "223931", "18231d", "172a30"
            };
            adapter.fragment = this;
            adapter.context = getContext();
            // The context is cast to PuzzleActivity, so this fragment must be hosted by that
            // activity or this line throws ClassCastException.
            adapter.activity = (PuzzleActivity) getContext();
            borderColorAdapter = adapter;
            colorRecyclerView.setAdapter(adapter);
            colorRecyclerView.setLayoutManager(layoutManager);
        }

        // Focusable plus outside-touchable with a background drawable lets a tap outside or the
        // back key dismiss the popup.
        colorPopup.setFocusable(true);
        colorPopup.setOutsideTouchable(true);
        colorPopup.setBackgroundDrawable(new BitmapDrawable());
        colorPopup.setAnimationStyle(R.style.popwin_anim_style);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A showing popup is dismissed so it does not stay on screen after the view is gone; the
        // popup object itself is kept for reuse.
        if (colorPopup != null && colorPopup.isShowing()) {
            colorPopup.dismiss();
        }

        if (rootView != null) {
            rootView = null;
        }
        if (borderBackgroundLayout != null) {
            borderBackgroundLayout = null;
        }

        if (divider != null) {
            divider = null;
        }
        if (shadowLayout != null) {
            shadowLayout = null;
        }

        if (borderTouchLayout != null) {
            borderTouchLayout = null;
        }

        if (cornerTouchLayout != null) {
            cornerTouchLayout = null;
        }

        if (shadowTouchLayout != null) {
            shadowTouchLayout = null;
        }

        if (borderSeekBar != null) {
            borderSeekBar = null;
        }

        if (cornerSeekBar != null) {
            cornerSeekBar = null;
        }

        if (shadowSeekBar != null) {
            shadowSeekBar = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the border background layout is handled; clicks from other views do nothing.
        if (v == borderBackgroundLayout) {
            LogUtil.LogDebug("BorderFragment", "点击了边框背景");

            // 颜色选择
            if (popupView.getMeasuredHeight() == 0) {
                // An unmeasured popup reports height 0; measuring with 0 specs, which means
                // UNSPECIFIED, gives its natural height, and that height is needed to place the
                // popup.
                popupView.measure(0, 0);
            }

            LogUtil.LogDebug("BorderFragment", "getMeasuredHeight(): " + popupView.getMeasuredHeight());

            // 获取需要在其上方显示的控件的位置信息
            int[] location = new int[2];
            activity.bottomPager.getLocationOnScreen(location);

            // 在控件上方显示
            LogUtil.LogDebug("BorderFragment", "locations(0): " + location[0]);
            LogUtil.LogDebug("BorderFragment", "locations(1): " + location[1]);

            // y is the pager's top on screen minus the popup height, so the popup's bottom edge
            // meets the pager's top; e.g. a pager at 1800 px with a 300 px popup gives y = 1500.
            colorPopup.showAtLocation(activity.bottomPager, Gravity.NO_GRAVITY, 0, location[1] - popupView.getMeasuredHeight());

            // 颜色
            ConfigUtils.normalCountWithKey(getContext(), "common_click_adjust_para", "color");
        }
    }
}
