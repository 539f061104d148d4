package com.belrorix.camerakit.internal;

/**
 * Immutable holder that keeps one text matcher in a final field.
 */
public final class TextMatcherHolder {
    public final TextMatcher matcher;

    public TextMatcherHolder(TextMatcher matcher) {
        this.matcher = matcher;
    }
}
