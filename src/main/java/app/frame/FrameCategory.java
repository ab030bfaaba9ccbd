package app.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.Locale;

import app.background.ShapeResources;

/**
 * The frame pictures of one kind of frame: SHAPE frames come from the downloaded shape pack
 * (shape_frame_01.png to 16 under ShapeResources.getFramePath), TEXTURE frames from the assets
 * (frame_color/shape_texture_01.png to 26). load keeps the picture of one position, scaled to the
 * picture it frames.
 */
public final class FrameCategory {
    public static final int SHAPE = 0;
    public static final int TEXTURE = 1;

    public final int kind;
    /** The shape frame as decoded (SHAPE). */
    public Bitmap shapeBitmap;
    /** The texture as decoded (TEXTURE). */
    public Bitmap textureBitmap;
    /** The decoded frame in use: shapeBitmap or textureBitmap. */
    public Bitmap frameBitmap;
    /** frameBitmap scaled to the size of sourceBitmap. */
    public Bitmap scaledBitmap;
    /** The opening of a shape frame: scaledBitmap, whose alpha the picture is cut to. */
    public Bitmap maskBitmap;
    /** The picture the frame was scaled for. */
    public Bitmap sourceBitmap;

    public FrameCategory(int kind) {
        this.kind = kind;
    }

    /**
     * Loads the frame at list position for picture. Texture positions follow the texture list,
     * which starts at texture 07 and ends with textures 01 to 06.
     */
    public void load(Context context, int position, Bitmap picture) throws Exception {
        if (kind == SHAPE) {
            String path = ShapeResources.getFramePath(context) + "/shape_frame_" + String.format(Locale.US, "%02d", position + 1) + ".png";
            shapeBitmap = BitmapFactory.decodeFile(path);
            frameBitmap = shapeBitmap;
        } else {
            String name = "frame_color/shape_texture_" + String.format(Locale.US, "%02d", (position + 6) % 26 + 1) + ".png";
            try (InputStream in = context.getAssets().open(name)) {
                textureBitmap = BitmapFactory.decodeStream(in);
            }
            frameBitmap = textureBitmap;
        }
        sourceBitmap = picture;
        scaledBitmap = Bitmap.createScaledBitmap(frameBitmap, picture.getWidth(), picture.getHeight(), true);
        maskBitmap = kind == SHAPE ? scaledBitmap : null;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
