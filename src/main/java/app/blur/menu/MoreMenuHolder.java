package app.blur.menu;

/**
 * The blur screen's "more" popup: its content view, the effect (aero glass, mosaic) and mode
 * (finger, square) check boxes, and the popup window once shown. ClickDispatcher builds and
 * shows it.
 */
public final class MoreMenuHolder {
    public final int kind;
    public Object context;
    public Object contentView;
    public Object aeroGlassBox;
    public Object mosaicBox;
    public Object fingerBox;
    public Object squareBox;
    public Object popup;
    public int widthPixels;

    public MoreMenuHolder(int kind) {
        this.kind = kind;
    }
}
