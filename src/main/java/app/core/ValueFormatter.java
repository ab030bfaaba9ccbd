package app.core;

/**
 * Turns a camera setting value as the camera names it, such as "cloudy-daylight", into the text
 * shown for it, "Cloudy Daylight".
 */
public final class ValueFormatter {

    public static String format(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(value.length());
        boolean wordStart = true;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '-' || c == '_') {
                builder.append(' ');
                wordStart = true;
            } else {
                builder.append(wordStart ? Character.toUpperCase(c) : c);
                wordStart = c == ' ';
            }
        }
        return builder.toString();
    }
}
