/*
 * Fills "%s" placeholders in a template with the string forms of the arguments, without failing
 * when an argument's toString throws.
 */
package app.support;

import app.text.TextUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class StringFormats {

    /**
     * Each argument is replaced in args by its string, so an array passed directly as args comes
     * back changed; null becomes "null", and a throwing toString is logged at WARNING and shown as
     * "<ClassName@hexHash threw ExceptionName>".
     */
    public static String lenientFormat(String template, Object... args) {
        for(int index = 0; index < args.length; ++index) {
            Object arg = args[index];
            if(arg == null) {
                arg = "null";
            }
            else {
                try {
                    arg = arg.toString();
                }
                catch(Exception exception) {
                    String defaultToString = TextUtil.concat(arg.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(arg)));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for " + defaultToString, exception);
                    arg = "<" + defaultToString + " threw " + exception.getClass().getName() + ">";
                }
            }

            args[index] = arg;
        }

        StringBuilder builder = new StringBuilder(template.length() + args.length * 16);
        int templateStart = 0;
        int argIndex = 0;
        while(argIndex < args.length) {
            // Only the exact two characters "%s" count as a placeholder; with template "%s and %s"
            // and the single argument "x", the result is "x and %s".
            int placeholderStart = template.indexOf("%s", templateStart);
            if(placeholderStart == -1) {
                break;
            }

            builder.append(template, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            ++argIndex;
            templateStart = placeholderStart + 2;
        }

        builder.append(template, templateStart, template.length());
        // Unused arguments are appended in brackets, so "a %s" with 1, 2, 3 gives "a 1 [2, 3]".
        if(argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for(int rest = argIndex + 1; rest < args.length; ++rest) {
                builder.append(", ");
                builder.append(args[rest]);
            }

            builder.append(']');
        }

        return builder.toString();
    }
}
