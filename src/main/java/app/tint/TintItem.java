package app.tint;

/**
 * One item of a TintDrawable, with the tint state it applies.
 */
public class TintItem {
    public TintState tintState;
}
