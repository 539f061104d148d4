/*
 * Substitutes arguments into "%s" placeholders of a template without failing on bad input. A null
 * template becomes "null", and an argument whose toString throws is logged and replaced by a
 * marker naming its class and the exception. Extra arguments are appended in square brackets, and
 * unused placeholders stay as literal text.
 */
package com.belrorix.camerakit.internal;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LenientFormatter {

    public static String format(String template, Object... args) {
        template = String.valueOf(template); // null -> "null"

        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            String s;

            try {
                s = String.valueOf(arg);
            } catch (Exception e) {
                // Default toString() behavior - see Object.toString()
                String objectToString = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);

                StringBuilder buffer = new StringBuilder("<").append(objectToString)
                        .append(" threw ")
                        .append(e.getClass().getName());
                s = buffer.append(">").toString();
            }

            // The args array is overwritten in place with the strings, so an array passed by the
            // caller is changed.
            args[i] = s;
        }

        // substitute the arguments into the placeholders
        int templateStart = 0;
        int i = 0;
        // Sixteen characters per argument is only a capacity guess; the builder grows as needed.
        final int preallocateLength = template.length() + 16 * args.length;
        StringBuilder builder = new StringBuilder(preallocateLength);
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);

            if (placeholderStart == -1) {
                break;
            }

            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);

            templateStart = placeholderStart + 2;
        }

        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ").append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }
}
