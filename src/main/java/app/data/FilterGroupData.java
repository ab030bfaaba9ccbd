package app.data;

import java.util.List;

/**
 * What the filter shop lists: the filter groups (FilterGroupInfo) in download-slot order and how
 * many rows of them the shop shows.
 */
public final class FilterGroupData {
    public final List groups;
    public final int count;

    public FilterGroupData(List groups) {
        this.groups = groups;
        this.count = groups.size();
    }
}
