package app.ui;

import dialog.ImageBannerAdapter;

/**
 * Adds nothing to ImageBannerAdapter; all behaviour comes from ImageBannerAdapter.
 */
public final class HomeBannerAdapter extends ImageBannerAdapter {
}
