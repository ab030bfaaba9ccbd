package effects;

import android.graphics.Bitmap;

/**
 * The "original" entry at position 0 of a filter list: an unchanged copy of the source.
 */
public final class EmptyFilterEffect extends BitmapFilter {
    @Override
    public Bitmap apply(Bitmap source) {
        return source.copy(Bitmap.Config.ARGB_8888, true);
    }
}
