package app.async;

import app.common.Texture;

/**
 * Holds the default textures that ArrayProvider reads.
 */
public final class ActivityHolder {
    public static Texture[] defaultTextures;
}
