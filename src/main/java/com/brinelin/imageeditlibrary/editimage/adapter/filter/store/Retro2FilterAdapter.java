/*
 * Supplies BaseLutFilterAdapter with the second retro set: display names come from the
 * retro_2_filters string array, LUT files are listed by LutFileUtil under the "retro_2" key, and a
 * selection goes to onRetro2FilterSelected.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.filter.store;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.camera.x.R;

import filtercallback.FilterCallback;
import filtermodel.FilterConfig;
import lututil.LutFileUtil;

/**
 * lut滤镜
 *
 */
public class Retro2FilterAdapter extends BaseLutFilterAdapter {
    public Retro2FilterAdapter(Context context, Bitmap bmp, FilterCallback c) {
        super(context, bmp, c);
    }

    @Override
    public final String[] getFilterNames(Resources res) {
        return res.getStringArray(R.array.retro_2_filters);
    }

    @Override
    public final String[] getLutFiles(Context context) {
        return LutFileUtil.listLutFiles(context, "retro_2");
    }

    @Override
    public final void onFilterSelected(FilterConfig config, int pos, String lutFilePath) {
        // A null callback drops the selection; otherwise the config, position and LUT path are
        // passed on as they are.
        if (mCallback != null)
            mCallback.onRetro2FilterSelected(config, pos, lutFilePath);
    }
}
