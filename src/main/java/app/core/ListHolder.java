/*
 * Holds one public static ArrayList field, which is null until other code assigns it and is shared
 * by every reader.
 */
package app.core;

import java.util.ArrayList;

public abstract class ListHolder {
   public static ArrayList entries;
}
