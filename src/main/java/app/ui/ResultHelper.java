package app.ui;

/**
 * The picker result helper of {@link SpecialEffectsUtils} under the name the home screen uses.
 */
public abstract class ResultHelper extends SpecialEffectsUtils {

    /**
     * Stores key as value, then returns the picked paths under extraKey (null when absent).
     */
    public static java.util.ArrayList saveFlagAndGetResults(android.content.SharedPreferences.Editor editor, String key, boolean value,
                                                            android.content.Intent intent, String extraKey) {
        return putBooleanAndGetList(editor, key, value, intent, extraKey);
    }
}
