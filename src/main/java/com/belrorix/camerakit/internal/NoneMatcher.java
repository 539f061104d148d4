/*
 * Character matcher that matches no character at all, shared through the INSTANCE singleton and
 * described as CharMatcher.none().
 */
package com.belrorix.camerakit.internal;

public final class NoneMatcher extends CharMatcher {
    public static final NoneMatcher INSTANCE = new NoneMatcher();

    public NoneMatcher() {
        super("CharMatcher.none()");
    }

    @Override
    public final boolean matches(char c) {
        return false;
    }
}
