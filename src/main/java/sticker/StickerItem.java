package sticker;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * One sticker: as a pack of the sticker store (id and name of its folder, where its zip and icon
 * are, whether it is in: downloadState 1, or not: 0), and as a sticker placed on a picture (its
 * bitmap, drawn through matrix).
 */
public class StickerItem {
    /** The corner icons drawn on the selected sticker, shared by all of them. */
    public static Bitmap deleteIcon;
    public static Bitmap rotateIcon;

    public String id;
    public String name;
    public String url;
    public String iconUrl;
    public int downloadState;
    /** 1 for a pack that needs Prime. */
    public int isPrime;
    /** The file or asset the placed sticker was loaded from. */
    public String path;
    public Bitmap bitmap;
    public final Matrix matrix = new Matrix();
}
