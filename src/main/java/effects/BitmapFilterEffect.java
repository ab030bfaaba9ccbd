package effects;

import android.graphics.Bitmap;

/**
 * A colour lookup filter read from a LUT image: a cube of size n laid out as n x n tiles, red
 * across a tile, green down it and blue picking the tile (row by row), e.g. 512 x 512 with 8 x 8
 * tiles of 64, or a strip of n tiles of n x n.
 */
public final class BitmapFilterEffect extends BitmapFilter {
    public Bitmap lut;

    /** provider and mode are the list's settings; the lookup itself needs only the LUT. */
    public BitmapFilterEffect(Bitmap lut, Object provider, int mode) {
        this.lut = lut;
    }

    @Override
    public Bitmap apply(Bitmap source) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        if (lut == null || lut.isRecycled()) {
            return result;
        }
        int lutWidth = lut.getWidth();
        int lutHeight = lut.getHeight();
        int size = (int) Math.round(Math.cbrt((double) lutWidth * lutHeight));
        int tilesPerRow = Math.max(1, lutWidth / size);
        int[] table = new int[lutWidth * lutHeight];
        lut.getPixels(table, 0, lutWidth, 0, 0, lutWidth, lutHeight);
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            int r = ((color >> 16) & 0xff) * (size - 1) / 255;
            int g = ((color >> 8) & 0xff) * (size - 1) / 255;
            int b = (color & 0xff) * (size - 1) / 255;
            int x = (b % tilesPerRow) * size + r;
            int y = (b / tilesPerRow) * size + g;
            pixels[i] = (color & 0xff000000) | (table[y * lutWidth + x] & 0x00ffffff);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    @Override
    public void release() {
        if (lut != null && !lut.isRecycled()) {
            lut.recycle();
        }
        lut = null;
    }
}
