/*
 * Declares one check, hasPendingInput, reporting whether input is pending.
 */
package app.crop;

public interface InputStateProvider {
	public boolean hasPendingInput();
}
