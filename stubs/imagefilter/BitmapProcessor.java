package imagefilter;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/*
 * Stands in for the photo-filter library's filter (outside code, not to be had): a list of steps
 * run over a picture's pixels in the order they were added.
 */
public class BitmapProcessor {

    /**
     * One step of a filter: changes the pixels (ARGB) in place.
     */
    public interface Step {
        void apply(int[] pixels);
    }

    private final List<Step> steps = new ArrayList<>();

    public void addFilter(Step step) {
        steps.add(step);
    }

    /**
     * Runs the steps over a copy of the bitmap and returns the copy.
     */
    public Bitmap process(Bitmap bitmap) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        for (Step step : steps) {
            step.apply(pixels);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
