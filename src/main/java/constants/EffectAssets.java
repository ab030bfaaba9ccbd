package constants;

import java.io.File;

/**
 * The six effect (sticker) packs of the effect shop. fileNames is indexed by the 1-based download
 * index (1 emojis ... 6 stars); slot 0 is unused. The packs unpack under folderName, which starts
 * with a separator so that it can be appended to the external files directory.
 */
public abstract class EffectAssets {
    public static final String folderName = File.separator + "PhotoEditor" + File.separator + "Sticker";

    public static final String[] fileNames = {"null", "emojis.zip", "face.zip", "glass.zip", "heart.zip", "shines.zip", "stars.zip"};
}
