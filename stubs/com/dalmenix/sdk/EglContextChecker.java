/*
 * Stand-in for the lens engine's core SDK (the EGL context checker), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk;

import android.opengl.EGLContext;

public interface EglContextChecker {
    interface Factory {
        EglContextChecker create(EGLContext context);
    }

    boolean isCurrent();
}
