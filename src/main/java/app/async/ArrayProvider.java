/*
 * Supplies a fixed Texture array through the TextureProvider interface. Both branches of
 * getTextures return the array given to the constructor, so mode does not change the result.
 */
package app.async;

import app.common.Texture;
import app.texture.TextureProvider;

public final class ArrayProvider implements TextureProvider {
    public final int mode;
    public final Texture[] textures;

    @Override
    public final Texture[] getTextures() {
        Texture[] textureArray = textures;
        switch (mode) {
            case 0: {
                Texture[] identifier = ActivityHolder.defaultTextures;
                return textureArray;
            }
            default: {
                Texture[] identifier = ActivityHolder.defaultTextures;
                return textureArray;
            }
        }
    }

    /**
     * The array is stored as given and returned by getTextures on every call.
     */
    public ArrayProvider(Texture[] textures, int mode) {
        this.mode = mode;
        this.textures = textures;
    }
}
