/*
 * Relays the collage background choices to the rest of the app and resizes the host screen's
 * bottom panel around them. A colour pick (onTextChanged) and a fill pick (onTextCommitted) each
 * send one broadcast carrying the tapped position, then scroll backgroundList to that position.
 * resetBackground sends a restore broadcast, shrinks the panel and then sends a back-to-main
 * broadcast. The host activity is held in editHost between f0 and i0. showPreview, resetBackground
 * and restoreDefaultLayout all work on its bottomPanel, growing it to dpToPx(100) or setting it
 * back to dpToPx(50).
 */
package app.sticker4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import app.core.DensityUtils;
import app.core.RecyclerScroller;
import app.crop.BackgroundFragment;
import app.filter.DelayedTask;
import com.telvivo.photolib.collage.PuzzleActivity;

/**
 * Every action here is a broadcast that setPackage limits to receivers in the package named by
 * getContext().
 */
public class BorderBackgroundFragment extends BackgroundFragment {
    /** The collage screen this page sits in; set on attach. */
    public PuzzleActivity editHost;

    /**
     * Stores the context passed to f0 as the host. The cast throws ClassCastException when that
     * context is not a PuzzleActivity.
     */
    @Override
    public void f0(Context context) {
        super.f0(context);
        editHost = (PuzzleActivity) context;
    }

    @Override
    public final void onTextChanged(int i2, String str) {
        Intent intent = new Intent("receiver_background_set_color");
        intent.putExtra("position", i2);
        // str is a hex colour without the leading '#': "ff58a3" becomes "#ff58a3" and parses to
        // the int 0xFFFF58A3. A string that is not 6 or 8 hex digits makes Color.parseColor throw
        // before anything is sent.
        intent.putExtra("bgColor", Color.parseColor("#" + str));
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);
        RecyclerScroller.scrollToPosition(backgroundList, i2);
    }

    @Override
    public final void resetBackground() {
        Intent intent = new Intent("receiver_background_restore_bg");
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);
        // Runs after the restore broadcast and before the back-to-main one. Width -1 is
        // MATCH_PARENT, and the height goes back to dpToPx(50), undoing the dpToPx(100) that
        // showPreview sets.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editHost.bottomPanel.getLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = DensityUtils.dpToPx(50.0f);
        editHost.bottomPanel.setLayoutParams(layoutParams);
        Intent intent2 = new Intent("receiver_back_to_main");
        intent2.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent2);
    }

    @Override
    public final void showPreview() {
        // Does nothing once i0 has cleared editHost.
        if (editHost != null) {
            editHost.currentMenu = 4;
            editHost.previewImage.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editHost.bottomPanel.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = DensityUtils.dpToPx(100.0f);
            editHost.bottomPanel.setLayoutParams(layoutParams);
            // Posting on the decor view makes the DelayedTask run on the UI thread 200 ms after
            // the panel was resized.
            editHost.getWindow().getDecorView().postDelayed(new DelayedTask(27, this), 200);
        }
    }

    @Override
    public final void refreshMorandiList() {
        // Each refresh method does the same thing to one adapter. It sets -1, which lies outside
        // every 0-based position, and notifyDataSetChanged then rebinds every row so the list
        // redraws with that index.
        morandiAdapter.selectedIndex = -1;
        morandiAdapter.notifyDataSetChanged();
    }

    @Override
    public final void refreshFlowerList() {
        flowerAdapter.selectedIndex = -1;
        flowerAdapter.notifyDataSetChanged();
    }

    @Override
    public final void refreshGraphicList() {
        graphicAdapter.selectedIndex = -1;
        graphicAdapter.notifyDataSetChanged();
    }

    @Override
    public final void refreshOrnamentationList() {
        ornamentationAdapter.selectedIndex = -1;
        ornamentationAdapter.notifyDataSetChanged();
    }

    @Override
    public final void refreshDreamList() {
        dreamAdapter.selectedIndex = -1;
        dreamAdapter.notifyDataSetChanged();
    }

    @Override
    public final void refreshGeometryList() {
        geometryAdapter.selectedIndex = -1;
        geometryAdapter.notifyDataSetChanged();
    }

    @Override
    public final void refreshFruitList() {
        fruitAdapter.selectedIndex = -1;
        fruitAdapter.notifyDataSetChanged();
    }

    @Override
    public final void refreshLightList() {
        lightAdapter.selectedIndex = -1;
        lightAdapter.notifyDataSetChanged();
    }

    @Override
    public final void showColorPalette() {
        // Clears colorAdapter's selection the same way as the refresh methods; no view is shown or
        // hidden here.
        colorAdapter.selectedIndex = -1;
        colorAdapter.notifyDataSetChanged();
    }

    /**
     * Does the same resize as resetBackground but sends no broadcasts. Unlike showPreview it has
     * no null check, so editHost must still be set when it runs.
     */
    public final void restoreDefaultLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editHost.bottomPanel.getLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = DensityUtils.dpToPx(50.0f);
        editHost.bottomPanel.setLayoutParams(layoutParams);
    }

    @Override
    public final void i0() {
        super.i0();
        // Once the host is dropped here, showPreview skips its work.
        editHost = null;
    }

    @Override
    public final void onTextCommitted(int i2, String str) {
        // Works like onTextChanged, but passes the path string unchanged under "filePath" instead
        // of a parsed colour.
        Intent intent = new Intent("receiver_background_set_fill");
        intent.putExtra("position", i2);
        intent.putExtra("filePath", str);
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);
        RecyclerScroller.scrollToPosition(backgroundList, i2);
    }
}
