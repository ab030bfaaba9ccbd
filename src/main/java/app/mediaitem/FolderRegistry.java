/*
 * Holds one static, mutable list of folders shared process-wide.
 */
package app.mediaitem;

import java.util.ArrayList;

public abstract class FolderRegistry {

    public static ArrayList<Folder> folders = new ArrayList<Folder>();
}
