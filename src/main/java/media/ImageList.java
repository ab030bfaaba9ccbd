package media;

import java.util.ArrayList;

/**
 * The paths of the photos the production page shows, newest first, shared by the screens that
 * load and show them.
 */
public class ImageList {
    public static ArrayList images = new ArrayList();
}
