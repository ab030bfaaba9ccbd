package app.ui;

import dialog.BaseDialog;

/**
 * Adds nothing to BaseDialog; all behaviour comes from BaseDialog.
 */
public final class PlaceholderDialog extends BaseDialog {
}
