/*
 * Holds a key and the two values that clashed under it, and turns them into an
 * IllegalArgumentException whose message names the key with each value.
 */
package app.immutable;

import path.PathUtils;

public final class DuplicateKeyChecker
{
	public final Object key;
	public final Object firstValue;
	public final Object secondValue;

	public DuplicateKeyChecker(Object key, Object firstValue, Object secondValue)
	{
		this.key = key;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
	}

	public final IllegalArgumentException duplicateKeyError()
	{
		final String key = String.valueOf(this.key);
		final String firstValue = String.valueOf(this.firstValue);
		final String repeatedKey = String.valueOf(this.key);
		final String secondValue = String.valueOf(this.secondValue);
		// The builder is presized: 39 covers the fixed text (32 for the prefix, 5 for " and ", 1
		// for each "="), plus the lengths of the four strings.
		final String error = PathUtils.appendAll(new StringBuilder(39 + key.length() + firstValue.length() + repeatedKey.length() + secondValue.length()).append("Multiple entries with same key: ").append(key).append("=").append(firstValue), " and ", repeatedKey, "=", secondValue);
		return new IllegalArgumentException(error);
	}
}
