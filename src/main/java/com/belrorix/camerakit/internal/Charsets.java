package com.belrorix.camerakit.internal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The character sets the lens code encodes and decodes text with. */
public final class Charsets {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset ASCII = StandardCharsets.US_ASCII;
    public static final Charset DEFAULT = UTF_8;

    private Charsets() {
    }
}
