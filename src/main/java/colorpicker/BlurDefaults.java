package colorpicker;

/**
 * The colour the colour picker starts with.
 */
public final class BlurDefaults {
    public static int color = 0xFFFFFFFF;
}
