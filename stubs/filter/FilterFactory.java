package filter;

import filter3.OpenGlFilter;
import glfilter.LutFilter;

/**
 * Stands in for the camera's set of GL colour filters, whose shaders and textures are not in the
 * source. Every filter type but NONE gets the lookup-table filter, which draws the table the user
 * chose (preference_lut_filter_local_path) and, without one, the picture unchanged.
 */
public final class FilterFactory {

    public static OpenGlFilter create(FilterType filterType) {
        if (filterType == null || filterType == FilterType.NONE) {
            return null;
        }
        return new LutFilter();
    }
}
