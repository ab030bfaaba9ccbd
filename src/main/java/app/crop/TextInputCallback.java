/*
 * Callbacks for text changes and commits, each carrying an int mode.
 */
package app.crop;

public interface TextInputCallback {
	public void onTextChanged(int mode, String text);
	public void onTextCommitted(int mode, String text);
}
