package app.action;

/**
 * Preset color palette.
 * <p>
 * Color list format: {@code RRGGBB} hex strings.
 */
public abstract class ColorPalette {

    /**
     * Default color palette.
     */
    public static final String[] palette = new String[]{
            "ffffff", "000000", "7f7f7f", "cccccc",
            "a91718", "fceff9", "ffe1f1", "ff58a3",
            "ff9899", "ff6766", "c12534", "fe653c",
            "fe9900", "fdcd0b", "fdd45f", "fedfa6",
            "fceec9", "ffff01", "fbffc2", "c2d1b4",
            "aaff03", "c6c569", "9bab52", "24c752",
            "55cfb6", "689902", "688d6c", "9bc4ca",
            "b4d1d7", "84d6fe", "cde9ff", "e4f0ff",
            "dcd7eb", "b6bbd8", "adaad9", "85a0cb",
            "7f97d7", "414dce", "8e71ff", "c969f7",
            "8b2d9d", "3f0068", "473f34", "56361f",
            "69311a", "3b1e32", "461519", "223931",
            "18231d", "172a30"
    };
}
