package effect;

/**
 * Background kind of the square photo: blurred photo, plain colour, gradient or texture.
 */
public enum EffectType {
    BLUR,
    COLOR,
    GRADIENT,
    TEXTURE
}
