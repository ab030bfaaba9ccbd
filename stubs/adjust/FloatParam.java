package adjust;

import imagefilter.BitmapProcessor;

/*
 * Stands in for the photo-filter library's contrast step (outside code, not to be had): moves
 * each colour channel away from mid grey by the factor value (1 keeps the picture as it is).
 */
public class FloatParam implements BitmapProcessor.Step {
    public float value;

    @Override
    public void apply(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = Math.max(0, Math.min(255, Math.round((((p >> 16) & 0xff) - 128) * value + 128)));
            int g = Math.max(0, Math.min(255, Math.round((((p >> 8) & 0xff) - 128) * value + 128)));
            int b = Math.max(0, Math.min(255, Math.round(((p & 0xff) - 128) * value + 128)));
            pixels[i] = (p & 0xff000000) | (r << 16) | (g << 8) | b;
        }
    }
}
