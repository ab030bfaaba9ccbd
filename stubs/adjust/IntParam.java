package adjust;

import imagefilter.BitmapProcessor;

/*
 * Stands in for the photo-filter library's brightness step (outside code, not to be had): adds
 * value to each colour channel.
 */
public class IntParam implements BitmapProcessor.Step {
    public int value;

    @Override
    public void apply(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = Math.max(0, Math.min(255, ((p >> 16) & 0xff) + value));
            int g = Math.max(0, Math.min(255, ((p >> 8) & 0xff) + value));
            int b = Math.max(0, Math.min(255, (p & 0xff) + value));
            pixels[i] = (p & 0xff000000) | (r << 16) | (g << 8) | b;
        }
    }
}
