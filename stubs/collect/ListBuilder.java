package collect;

import java.util.ArrayList;

/**
 * Stand-in for the collection library's list builder (outside code).
 */
public final class ListBuilder {
    public final ArrayList items = new ArrayList();

    public ItemList build() {
        return new ItemList(items);
    }
}
