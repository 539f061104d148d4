/*
 * Stand-in for the lens engine's core SDK (the default EGL context checker), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk;

import android.opengl.EGL14;
import android.opengl.EGLContext;

/** Tells whether the context it was made for is the current one on this thread. */
public class DefaultEglContextChecker implements EglContextChecker {
    public final String owner;
    public final EGLContext context;

    public DefaultEglContextChecker(String owner, EGLContext context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public boolean isCurrent() {
        return context != null && context.equals(EGL14.eglGetCurrentContext());
    }
}
