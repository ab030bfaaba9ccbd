package app.texture;

import app.common.Texture;

/**
 * Hands out a set of textures.
 */
public interface TextureProvider {
    Texture[] getTextures();
}
