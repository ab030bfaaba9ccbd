/*
 * Defines six shared parameter sets, each holding three float triples named low, high and mid. The
 * static block runs after palettePrimary's initializer and before the other five are assigned. It
 * creates those five and overwrites selected entries, and every entry it leaves alone keeps the
 * field default. Primary, Dark and Light end with hsvLow {0.35, 1.0, 1}, while Accent, Muted and
 * Soft end with hsvLow {0, 0.30, 0.40}.
 */
package app.ui.colors;

/**
 * 预设的三组浮点参数，未在静态块中改写的分量沿用构造时的默认值。
 */
public final class ColorPalette {

    public static final ColorPalette palettePrimary = new ColorPalette();

    public static final ColorPalette paletteDark;

    public static final ColorPalette paletteLight;

    public static final ColorPalette paletteAccent;

    public static final ColorPalette paletteMuted;

    public static final ColorPalette paletteSoft;

    static {
        // The hsvHigh values come in three pairs: Primary and Accent get {0.55, 0.74, 1}, Dark and
        // Muted get {0.30, 0.50, 0.70}, and Light and Soft get {0, 0.26, 0.45}.
        palettePrimary.hsvHigh[0]=0.55f;palettePrimary.hsvHigh[1]=0.74f;
        palettePrimary.hsvLow[0]=0.35f;palettePrimary.hsvLow[1]=1.0f;

        paletteDark = new ColorPalette();
        paletteDark.hsvHigh[0]=0.30f;paletteDark.hsvHigh[1]=0.50f;paletteDark.hsvHigh[2]=0.70f;
        paletteDark.hsvLow[0]=0.35f;paletteDark.hsvLow[1]=1.0f;

        paletteLight = new ColorPalette();
        paletteLight.hsvHigh[1]=0.26f;paletteLight.hsvHigh[2]=0.45f;
        paletteLight.hsvLow[0]=0.35f;paletteLight.hsvLow[1]=1.0f;

        paletteAccent = new ColorPalette();
        paletteAccent.hsvHigh[0]=0.55f;paletteAccent.hsvHigh[1]=0.74f;
        paletteAccent.hsvLow[1]=0.30f;paletteAccent.hsvLow[2]=0.40f;

        paletteMuted = new ColorPalette();
        paletteMuted.hsvHigh[0]=0.30f;paletteMuted.hsvHigh[1]=0.50f;paletteMuted.hsvHigh[2]=0.70f;
        paletteMuted.hsvLow[1]=0.30f;paletteMuted.hsvLow[2]=0.40f;

        paletteSoft = new ColorPalette();
        paletteSoft.hsvHigh[1]=0.26f;paletteSoft.hsvHigh[2]=0.45f;
        paletteSoft.hsvLow[1]=0.30f;paletteSoft.hsvLow[2]=0.40f;
    }

    /**
     * Each constructor call applies these defaults before the static block edits them. No shown
     * code writes hsvMid, so every palette shares {0.24, 0.52, 0.24}.
     */
    public final float[] hsvLow=new float[]{0,0.5f,1};
    public final float[] hsvHigh=new float[]{0,0.5f,1};
    public final float[] hsvMid=new float[]{0.24f,0.52f,0.24f};
}
