package app.support;

import app.core.DensityUtil;

/**
 * The dp conversion of {@link DensityUtil} under the name the tag and filter views use.
 */
public abstract class DisplayUtils extends DensityUtil {
}
