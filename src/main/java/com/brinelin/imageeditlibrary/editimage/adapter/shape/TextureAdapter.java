/*
 * Describes the texture shapes for BaseShapeAdapter: a fixed count of 26, a resource id per
 * position read from resIds, and a PNG path that starts with the literal "frame_color" rather than
 * a directory taken from the context.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.shape;

import android.content.Context;
import android.support.v4.media.d_2;

import com.brinelin.imageeditlibrary.editimage.fragment.FrameFragment;

import java.io.File;

public class TextureAdapter extends BaseShapeAdapter {

    public TextureAdapter(FrameFragment editImageFragment) {
        super(editImageFragment);
    }

    public int[] resIds;


    @Override
    public final String getShapePath(Context context, String texturePathPrefix) {
        String result = d_2.q(new StringBuilder().append("frame_color"), File.separator,
                "shape_texture_", texturePathPrefix, ".png");
        return result;
    }

    @Override
    public final int getShapeCount() {
        return 26;
    }

    @Override
    public final int getResourceId(int position) {
        // The caller must set resIds before use; a position outside the array throws.
        return resIds[position];
    }
}
