package menu;

/**
 * One open popup of a cascade and the menu it shows.
 */
public class PopupEntry {
    public final ScrollRunnable owner;

    public PopupEntry(ScrollRunnable owner) {
        this.owner = owner;
    }
}
