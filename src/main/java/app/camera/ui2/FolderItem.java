package app.camera.ui2;

import java.io.File;
import java.util.Locale;

// An entry of the folder picker list; sortOrder puts the parent folder first, then DCIM, then subfolders
public final class FolderItem implements Comparable {
    public final File file;
    // the label may be set for special folders such as "parent folder"
    public final String label;
    public final int sortOrder;

    public FolderItem(File file, String label, int sortOrder) {
        this.file = file;
        this.label = label;
        this.sortOrder = sortOrder;
    }

    /**
     * Orders by sortOrder first, then by name ignoring case. Locale.US keeps the lowercasing
     * independent of the device language, for example a Turkish dotted i.
     */
    @Override
    public final int compareTo(Object other) {
        // Compare with another FolderItem object
        FolderItem otherFolder = (FolderItem) other;

        if (this.sortOrder < otherFolder.sortOrder) {
            return -1; // If this folder's sort order is less than the other's, it comes first
        } else if (this.sortOrder > otherFolder.sortOrder) {
            return 1; // If this folder's sort order is greater than the other's, it comes later
        } else {
            // Compare the names of the folders in a case-insensitive manner
            return this.file.getName().toLowerCase(Locale.US).compareTo(otherFolder.file.getName().toLowerCase(Locale.US));
        }
    }

    /**
     * Agrees with compareTo: equal sortOrder and equal lowercased name. Folders with the same name
     * in different parents are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        // Check if it's a FolderItem instance
        if (!(obj instanceof FolderItem)) {
            return false; // Return false if the object is not a FolderItem
        }

        FolderItem otherFolder = (FolderItem) obj;

        // Compare sortOrder values
        if (this.sortOrder != otherFolder.sortOrder) {
            return false; // If sortOrder is different, return false
        }

        // Compare file names in a case-insensitive manner
        return this.file.getName().toLowerCase(Locale.US).equals(otherFolder.file.getName().toLowerCase(Locale.US));
    }

    /**
     * Only the name is hashed, which stays consistent with equals because equal items always share
     * a lowercased name.
     */
    @Override
    public final int hashCode() {
        // Ensure that the hashCode method is consistent with the equals method
        return this.file.getName().toLowerCase(Locale.US).hashCode();
    }

    /**
     * Special entries such as the parent folder show their label instead of the folder name.
     */
    @Override
    public final String toString() {
        // Return label if present, otherwise return the file name
        return this.label != null ? this.label : file.getName();
    }
}
