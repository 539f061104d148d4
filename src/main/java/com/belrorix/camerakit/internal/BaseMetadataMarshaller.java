/*
 * Checks and normalises a key name once, at construction, keeping the original spelling, the
 * lower-cased checked name and its US-ASCII bytes. Subclasses supply the value conversion through
 * toBytes and parse. Two keys are equal when their normalised names match, whatever their
 * marshallers.
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.BitSet;
import java.util.Locale;

/**
 * A header key: its name (lower case; digits, letters, '-', '_' and '.', a leading ':' only for
 * pseudo headers), the name's bytes as sent, and how its values turn into bytes and back.
 */
public abstract class BaseMetadataMarshaller {
    /**
     * The allowed characters are '-', '_', '.', digits and lower-case letters; upper case never
     * reaches the check because the name is lower-cased first.
     */
    public static final BitSet VALID_CHARS = validChars();

    public final String originalName;
    public final String name;
    public final byte[] keyBytes;
    public final Object marshaller;

    public BaseMetadataMarshaller(Object marshaller, String name, boolean pseudo) {
        Checks.checkNotNull(name, "name");
        this.originalName = name;
        // Locale.ROOT keeps the lower-casing independent of the device locale; for example
        // "Content-Type" becomes "content-type" and passes.
        this.name = validateName(name.toLowerCase(Locale.ROOT), pseudo);
        this.keyBytes = this.name.getBytes(StandardCharsets.US_ASCII);
        this.marshaller = marshaller;
    }

    public abstract byte[] toBytes(Serializable value);

    public abstract Object parse(byte[] serialized);

    private static BitSet validChars() {
        BitSet chars = new BitSet(127);
        chars.set('-');
        chars.set('_');
        chars.set('.');
        chars.set('0', '9' + 1);
        chars.set('a', 'z' + 1);
        return chars;
    }

    private static String validateName(String name, boolean pseudo) {
        if (name.isEmpty()) {
            throw new IllegalArgumentException("token must have at least 1 tchar");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // A ':' is let through only at index 0 of a pseudo key; a ':' anywhere else, or in a
            // normal key, throws.
            if (pseudo && c == ':' && i == 0) {
                continue;
            }
            if (!VALID_CHARS.get(c)) {
                throw new IllegalArgumentException("Invalid character '" + c + "' in key name '" + name + "'");
            }
        }
        return name;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof BaseMetadataMarshaller && name.equals(((BaseMetadataMarshaller) other).name));
    }

    @Override
    public final int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "Key{name='" + name + "'}";
    }
}
