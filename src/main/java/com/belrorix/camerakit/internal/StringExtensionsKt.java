/*
 * Encodes a non-null string as UTF-8 bytes. The checks reject a null receiver and a null result.
 */
package com.belrorix.camerakit.internal;

public abstract class StringExtensionsKt {
    public static final byte[] toBytes(String str) {
        Preconditions2.checkNotNullParameter(str, "<this>");
        // With a fixed charset, getBytes does not fail on malformed input. Unpaired surrogates are
        // encoded as replacement bytes.
        byte[] bytes = str.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        Preconditions2.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return bytes;
    }
}
