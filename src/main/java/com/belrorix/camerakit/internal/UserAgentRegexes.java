package com.belrorix.camerakit.internal;

import kotlin.text.Regex;

/**
 * Patterns for the parts of the user agent: {@link #SANITIZER} matches each character that may
 * not stand in a user agent token.
 */
public final class UserAgentRegexes {
    public static final Regex SANITIZER = new Regex("[^A-Za-z0-9._-]");

    private UserAgentRegexes() {
    }
}
