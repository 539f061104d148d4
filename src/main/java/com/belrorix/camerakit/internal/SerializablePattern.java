/*
 * Serializable holder for a regular expression compiled once at construction; toString gives back
 * the pattern's source text.
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class SerializablePattern implements Serializable {
    public final Pattern pattern;

    public SerializablePattern(String pattern) {
        // An invalid expression throws PatternSyntaxException here, so no instance is built.
        Pattern compiled = Pattern.compile(pattern);
        Preconditions2.checkNotNullExpressionValue(compiled, "compile(pattern)");
        this.pattern = compiled;
    }

    @Override
    public final String toString() {
        String text = this.pattern.toString();
        Preconditions2.checkNotNullExpressionValue(text, "nativePattern.toString()");
        return text;
    }
}
