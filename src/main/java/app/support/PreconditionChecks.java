/*
 * Throws the MalformedDataException made by create(null, err) whenever condition is false, and
 * otherwise returns with no effect.
 */
package app.support;

import app.parsing.MalformedDataException;

public abstract class PreconditionChecks {

    public static void checkCondition(String err, boolean condition) throws MalformedDataException {
        if (!condition) {
            throw MalformedDataException.create(null, err);
        }
    }
}
