package svgdata;

/**
 * One path of an SVG shape, as the "d" attribute text.
 */
public class SvgPathItem {
    public final String pathData;

    public SvgPathItem(String pathData) {
        this.pathData = pathData;
    }
}
