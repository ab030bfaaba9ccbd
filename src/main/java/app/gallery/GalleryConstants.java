package app.gallery;

/**
 * Constants of the gallery page.
 */
public final class GalleryConstants {

    /**
     * The theme of the gallery page's dialogs: 0, the context's own dialog theme.
     */
    public static final int DIALOG_THEME = 0;
}
