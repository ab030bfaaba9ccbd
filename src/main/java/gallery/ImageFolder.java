/*
 * Groups image items under a folder name, with Gson keys for both fields; the list can stay null
 * until the first image is added.
 */
package gallery;

import java.util.ArrayList;

public class ImageFolder {
    @com.google.gson.annotations.SerializedName("images")
    private ArrayList<ImageItem> images;
    @com.google.gson.annotations.SerializedName("name")
    private String name;

    public ImageFolder(String name) {
        this.name = name;
    }

    public ImageFolder(String name, ArrayList<ImageItem> images) {
        this.name = name;
        this.images = images;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns null if the folder was built with the name-only constructor and no image has been
     * added yet.
     */
    public final ArrayList getImages() {
        return this.images;
    }

    public final void addImage(ImageItem imageItem) {
        // An item that is null, or whose path is null or empty, is dropped silently.
        if (imageItem == null || imageItem.getPath() == null || imageItem.getPath().length() <= 0) {
            return;
        }
        if (this.images == null) {
            this.images = new ArrayList<>();
        }
        this.images.add(imageItem);
    }

    @Override
    public final String toString() {
        return "Folder{name='" + this.name + "', images=" + this.images + "}";
    }
}
