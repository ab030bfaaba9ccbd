/*
 * Describes the frame shapes for BaseShapeAdapter: a fixed count of 16, a resource id per position
 * read from resIds, and a PNG path built from the FileUtil frame directory, "shape_frame_" and the
 * given prefix.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.shape;

import android.content.Context;
import android.support.v4.media.d_2;

import com.brinelin.imageeditlibrary.editimage.fragment.FrameFragment;

import java.io.File;

import util.FileUtil;

public class FrameAdapter extends BaseShapeAdapter {

    public FrameAdapter(FrameFragment editImageFragment) {
        super(editImageFragment);

    }

    public int[] resIds;

    @Override
    public final String getShapePath(Context context, String framePathPrefix) {
        String result = d_2.q(new StringBuilder().append(FileUtil.getFrameDir(context)), File.separator, "shape_frame_", framePathPrefix, ".png");
        return result;
    }

    @Override
    public final int getShapeCount() {
        return 16;
    }

    @Override
    public final int getResourceId(int position) {
        // The caller must assign resIds before this is called, and position must be a valid index
        // into it.
        return resIds[position];
    }
}
