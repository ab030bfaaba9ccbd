/*
 * Collects one custom attribute from the parser's current tag into the given map, keyed by its
 * name.
 */
package constraint;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

/**
 * Reads one CustomAttribute tag: its attributeName, with the value given in its other attribute
 * (customColorValue, customIntegerValue, ...).
 */
public final class CustomAttributeParser {

    private CustomAttributeParser() {
    }

    public static void parse(Context context, XmlPullParser parser, HashMap customAttributes) {
        String name = null;
        String value = null;
        // Any attribute other than attributeName counts as the value; if there are several, the
        // last one read wins.
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if ("attributeName".equals(parser.getAttributeName(i))) {
                name = parser.getAttributeValue(i);
            } else {
                value = parser.getAttributeValue(i);
            }
        }
        // A tag without attributeName adds nothing; a name with no other attribute is stored with
        // a null value.
        if (name != null) {
            customAttributes.put(name, value);
        }
    }
}
