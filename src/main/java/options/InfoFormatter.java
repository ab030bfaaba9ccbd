package options;

import java.util.List;

/**
 * The values a camera setting supports and the one chosen among them.
 */
public final class InfoFormatter {
    public final List values;
    public final String selectedValue;

    /**
     * kind tells which setting the values belong to; it is kept by the callers' numbering only.
     */
    public InfoFormatter(List values, int kind, String selectedValue) {
        this.values = values;
        this.selectedValue = selectedValue;
    }
}
