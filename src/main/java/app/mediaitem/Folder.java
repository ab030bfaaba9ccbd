/*
 * Groups media items under a folder name, using Gson field names for serialization. The image list
 * is created lazily by addImage, so getImages returns null until an item is added or a list is
 * passed to the constructor.
 */
package app.mediaitem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Folder {
    @SerializedName("name")
    private String name;
    @SerializedName("images")
    private ArrayList<MediaItem> images;

    public Folder(String name) {
        this.name = name;
    }

    /**
     * Keeps the passed list itself, so later addImage calls also add to the caller's list.
     */
    public Folder(String name, ArrayList images) {
        this.name = name;
        this.images = images;
    }

    public final void addImage(MediaItem mediaItem) {
        String path;
        // Items that are null or have a null or empty path are dropped silently.
        if (mediaItem != null && (path = mediaItem.path) != null && path.length() > 0) {
            if (images == null) {
                images = new ArrayList();
            }
            images.add(mediaItem);
        }
    }

    public final ArrayList getImages() {
        return images;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Folder{name='");
        sb2.append(name);
        sb2.append("', images=");
        sb2.append(images);
        sb2.append('}');
        return sb2.toString();
    }
}
