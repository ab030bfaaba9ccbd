package app.images;

import java.util.ArrayList;

/**
 * {@link media.ImageList} under the name the production page's loader uses.
 */
public class ImageList extends media.ImageList {
    public static final ArrayList items = images;
}
