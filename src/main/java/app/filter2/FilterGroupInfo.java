/*
 * Holds one filter group's description in public mutable fields that start as null, zero or false,
 * with toString rendering each field.
 */
package app.filter2;

public final class FilterGroupInfo {
    public String url;
    public String filterClass;
    public String filterGroupSubclass;
    public String localDirectory;
    public int totalAmount;
    public String size;

    public boolean isBuiltIn;
    public boolean isDownloaded;
    @Override
    public final String toString() {
        // StringBuilder writes null fields as the text null, so unset values stay visible.
        return new StringBuilder("FilterGroupInfo[ ")
            .append(" url: ").append(url)
            .append(" filterClass: ").append(filterClass)
            .append(" filterGroupSubclass: ").append(filterGroupSubclass)
            .append(" localDirectory: ").append(localDirectory)
            .append(" totalAmount: ").append(totalAmount)
            .append(" size: ").append(size)
            .append(" ]")
            .toString();
    }
}
