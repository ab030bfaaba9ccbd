/*
 * Adapts the image-edit library's background panel to the collage screen by turning each choice
 * into a broadcast limited to this app's package, rather than changing the background here. Color
 * picks send receiver_background_set_color with a parsed color int, fill picks send
 * receiver_background_set_fill with a file path, and back sends receiver_background_restore_bg
 * followed by receiver_back_to_main. showPanel sets the activity's editMode to 4 and enlarges the
 * bottom pager to 100dp, and backToMain returns it to 50dp. Each resetBgType method puts one
 * inherited adapter back on its first entry and broadcasts that default.
 */
package com.telvivo.photolib.collage.fragment;

import task.UiUpdateTask;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import display.DensityUtils;

import helper.BackgroundUtils;

public class BackgroundFragment extends com.brinelin.imageeditlibrary.editimage.fragment.BackgroundFragment {

    @Override
    public void onColorSelected(int position, String color) {
        // Colors arrive as hex strings without "#", so one is prefixed before parsing; parseColor
        // throws IllegalArgumentException on a malformed string. setPackage limits delivery to
        // receivers in this app.
        Intent intent = new Intent("receiver_background_set_color");
        intent.putExtra("position", position);
        intent.putExtra("bgColor", Color.parseColor("#" + color));
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);

        // The list highlight moves only after the broadcast has been sent.
        BackgroundUtils.onItemSelected(bgListView, position);
    }

    @Override
    public void onFillSelected(int position, String filePath) {
        // Fill choices carry a file path instead of a color, under the same position extra.
        Intent intent = new Intent("receiver_background_set_fill");
        intent.putExtra("position", position);
        intent.putExtra("filePath", filePath);
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);

        BackgroundUtils.onItemSelected(bgListView, position);
    }

    // 点击返回事件，关闭背景编辑面板
    @Override
    public void backToMain() {
        // Going back first asks receivers to restore the background, then shrinks the pager to
        // 50dp, and only then broadcasts the return to the main screen.
        Intent intent = new Intent("receiver_background_restore_bg");
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);

        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) activity.bottomPager.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dp2px(50);
        activity.bottomPager.setLayoutParams(params);

        // 返回主页面
        Intent destroyFragIntent = new Intent("receiver_back_to_main");
        destroyFragIntent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(destroyFragIntent);
    }

    @Override
    public void showPanel() {
        // Without an activity, for instance after onDestroy has cleared it, the panel is not shown
        // at all.
        if (activity != null) {
            activity.editMode = 4;
            activity.actionImage.setVisibility(View.GONE);
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) activity.bottomPager.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The pager doubles from its 50dp resting height to 100dp to make room for the
            // background lists.
            params.height = DensityUtils.dp2px(100);
            activity.bottomPager.setLayoutParams(params);

            // UiUpdateTask with code 21 is posted to the decor view, so it runs on the UI thread
            // 200 ms after the new size is set.
            activity.getWindow().getDecorView().postDelayed(new UiUpdateTask(this, 21), 200);
        }
    }

    @Override
    public void resetBgTypeOne() {
        // Resets this type's adapter to position 0 and broadcasts that default. Every resetBgType
        // method here except resetBgTypeTwo sends a fill with an empty file path.
        bgTypeOneAdapter.selectedPosition = 0;
        bgTypeOneAdapter.notifyDataSetChanged();

        Intent intent = new Intent("receiver_background_set_fill");
        intent.putExtra("position", 0);
        intent.putExtra("filePath", "");
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);
    }

    @Override
    public void resetBgTypeThree() {
        bgTypeThreeAdapter.selectedPosition = 0;
        bgTypeThreeAdapter.notifyDataSetChanged();

        Intent intent = new Intent("receiver_background_set_fill");
        intent.putExtra("position", 0);
        intent.putExtra("filePath", "");
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);
    }

    @Override
    public void resetBgTypeSeven() {
        bgTypeSevenAdapter.selectedPosition = 0;
        bgTypeSevenAdapter.notifyDataSetChanged();

        Intent intent = new Intent("receiver_background_set_fill");
        intent.putExtra("position", 0);
        intent.putExtra("filePath", "");
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);
    }

    @Override
    public void resetBgTypeEight() {
        bgTypeEightAdapter.selectedPosition = 0;
        bgTypeEightAdapter.notifyDataSetChanged();

        Intent intent = new Intent("receiver_background_set_fill");
        intent.putExtra("position", 0);
        intent.putExtra("filePath", "");
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);
    }

    @Override
    public void resetBgTypeFive() {
        bgTypeFiveAdapter.selectedPosition = 0;
        bgTypeFiveAdapter.notifyDataSetChanged();

        Intent intent = new Intent("receiver_background_set_fill");
        intent.putExtra("position", 0);
        intent.putExtra("filePath", "");
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);
    }

    @Override
    public void resetBgTypeSix() {
        bgTypeSixAdapter.selectedPosition = 0;
        bgTypeSixAdapter.notifyDataSetChanged();

        Intent intent = new Intent("receiver_background_set_fill");
        intent.putExtra("position", 0);
        intent.putExtra("filePath", "");
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);
    }

    @Override
    public void resetBgTypeFour() {
        bgTypeFourAdapter.selectedPosition = 0;
        bgTypeFourAdapter.notifyDataSetChanged();

        Intent intent = new Intent("receiver_background_set_fill");
        intent.putExtra("position", 0);
        intent.putExtra("filePath", "");
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);
    }

    @Override
    public void resetBgTypeNine() {
        bgTypeNineAdapter.selectedPosition = 0;
        bgTypeNineAdapter.notifyDataSetChanged();

        Intent intent = new Intent("receiver_background_set_fill");
        intent.putExtra("position", 0);
        intent.putExtra("filePath", "");
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);
    }

    @Override
    public void resetBgTypeTwo() {
        // This type resets to a color instead of a fill, sending white, "#ffffff", at position 0.
        bgTypeTwoAdapter.selectedPosition = 0;
        bgTypeTwoAdapter.notifyDataSetChanged();

        Intent intent = new Intent("receiver_background_set_color");
        intent.putExtra("position", 0);
        intent.putExtra("bgColor", Color.parseColor("#ffffff"));
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the inherited activity reference, so showPanel does nothing if called after
        // destruction.
        activity = null;
    }
}
