package app.common;

/**
 * A texture handed out by a TextureProvider (app.async.ArrayProvider).
 */
public class Texture {
}
