package nf;

/**
 * How the banner's page indicator looks: its slide mode, the colours of the other dots and of the
 * current one, the gap between dots and the widths of the other and current dots, in pixels.
 */
public class IndicatorOptions {
    public int slideMode;
    public int normalSliderColor;
    public int checkedSliderColor;
    public int sliderGap;
    public float normalSliderWidth;
    public float checkedSliderWidth;
}
