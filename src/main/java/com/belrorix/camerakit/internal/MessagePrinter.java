/*
 * Writes a text dump of a message into a StringBuffer by reflecting over its public instance
 * fields, recursing into nested messages and array elements. The indent buffer is shared across
 * the recursion: each named nested message adds two spaces and cuts it back on exit, so a call
 * leaves the buffer at its entry length.
 */
package com.belrorix.camerakit.internal;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

/**
 * Prints a message as text, one "name: value" line per public field that is set, nested
 * messages in braces and repeated fields once per element.
 */
public final class MessagePrinter {
    private static final String INDENT = "  ";

    private MessagePrinter() {
    }

    /**
     * A null name marks the top level, whose fields print at the current indent without the name <
     * and > lines; a null value prints nothing.
     */
    public static void print(String name, Object value, StringBuffer indent, StringBuffer out)
            throws IllegalAccessException, InvocationTargetException {
        if (value == null) {
            return;
        }
        if (value instanceof ProtoMessage) {
            int depth = indent.length();
            if (name != null) {
                out.append(indent).append(name).append(" <\n");
                indent.append(INDENT);
            }
            for (Field field : value.getClass().getFields()) {
                int modifiers = field.getModifiers();
                String fieldName = field.getName();
                // Skips statics, underscore-prefixed names and bookkeeping fields so that only
                // message data is printed.
                if (Modifier.isStatic(modifiers) || fieldName.startsWith("_") || fieldName.equals("unknownFields")
                        || fieldName.equals("memoizedSize") || fieldName.equals("presenceBits")) {
                    continue;
                }
                Object fieldValue = field.get(value);
                // Arrays other than byte[] print once per element under the field's name.
                if (fieldValue != null && fieldValue.getClass().isArray() && !(fieldValue instanceof byte[])) {
                    for (int i = 0; i < Array.getLength(fieldValue); i++) {
                        print(fieldName, Array.get(fieldValue, i), indent, out);
                    }
                } else {
                    print(fieldName, fieldValue, indent, out);
                }
            }
            if (name != null) {
                indent.setLength(depth);
                out.append(indent).append(">\n");
            }
            return;
        }
        out.append(indent).append(name).append(": ");
        if (value instanceof String) {
            out.append('"').append(value).append('"');
        } else if (value instanceof byte[]) {
            out.append('"');
            for (byte b : (byte[]) value) {
                int c = b & 0xff;
                // Printable ASCII except quote and backslash is kept; other bytes become
                // three-digit octal escapes, so a newline prints as \012.
                if (c >= 0x20 && c < 0x7f && c != '"' && c != '\\') {
                    out.append((char) c);
                } else {
                    out.append(String.format("\\%03o", c));
                }
            }
            out.append('"');
        } else {
            out.append(value);
        }
        out.append('\n');
    }
}
