/*
 * Builds a message by replacing each %s in the template, left to right, with the string form of
 * the matching argument. An argument whose toString() throws is logged and shown as a marker.
 * Surplus arguments are appended in brackets, and surplus placeholders stay as literal %s text.
 */
package app.util4;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class Strings {
    public static String lenientFormat(String template, Object... args) {
        int argCount;
        int index = 0;
        while (true) {
            argCount = args.length;
            if (index >= argCount) {
                break;
            }
            String text;
            Object arg = args[index];
            if (arg == null) {
                text = "null";
            } else {
                try {
                    text = arg.toString();
                } catch (Exception e) {
                    // Only Exception is caught, so an Error from toString() propagates. The
                    // replacement has the form <ClassName@hexIdentity threw ExceptionClassName>,
                    // with full class names.
                    String className = arg.getClass().getName();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    StringBuilder identityBuilder = new StringBuilder(className);
                    identityBuilder.append("@");
                    identityBuilder.append(Integer.toHexString(System.identityHashCode(arg)));
                    String objectId = identityBuilder.toString();
                    StringBuilder messageBuilder = new StringBuilder("Exception during lenientFormat for ");
                    messageBuilder.append(objectId);
                    logger.logp(level, "com.google.common.base.Strings", "lenientToString", messageBuilder.toString(), e);
                    StringBuilder replacementBuilder = new StringBuilder("<");
                    replacementBuilder.append(objectId);
                    replacementBuilder.append(" threw ");
                    replacementBuilder.append(e.getClass().getName());
                    replacementBuilder.append(">");
                    text = replacementBuilder.toString();
                }
            }
            // Writes the converted string back into the caller's args array, so that array holds
            // strings after the call.
            args[index] = text;
            index++;
        }
        // The initial capacity allows 16 characters per argument; the builder grows if that is
        // exceeded.
        StringBuilder result = new StringBuilder((template.length() + (argCount * 16)));
        int argIndex = 0;
        index = 0;
        while (argIndex < args.length) {
            int placeholder = template.indexOf("%s", index);
            // This is reached when placeholders run out first: ("x %s", 1, 2, 3) gives "x 1" here
            // and " [2, 3]" below.
            if (placeholder == -1) {
                break;
            }
            result.append(template, index, placeholder);
            result.append(args[argIndex]);
            index = placeholder + 2;
            argIndex++;
        }
        result.append(template, index, template.length());
        // Arguments without a matching placeholder are appended in brackets.
        if (argIndex < args.length) {
            result.append(" [");
            // The first unmatched argument is appended without a separator, so the comma loop
            // starts one past it.
            int remaining = argIndex + 1;
            result.append(args[argIndex]);
            while (remaining < args.length) {
                result.append(", ");
                result.append(args[remaining]);
                remaining++;
            }
            result.append(']');
        }
        return result.toString();
    }

}
