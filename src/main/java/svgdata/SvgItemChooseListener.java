package svgdata;

/**
 * Told when a path of a SvgPathView is chosen; the view reads the collage screen through it.
 */
public interface SvgItemChooseListener {
}
