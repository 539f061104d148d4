/*
 * Creates a DefaultEglContextChecker for each non-null EGL context, always with the same fixed tag
 * string.
 */
package com.belrorix.camerakit.internal;

import android.opengl.EGLContext;

import com.dalmenix.sdk.DefaultEglContextChecker;
import com.dalmenix.sdk.EglContextChecker;

public final class DefaultEglContextCheckerFactory implements EglContextChecker.Factory {

    @Override
    public final EglContextChecker create(EGLContext eglContext) {
        // A null context fails here, before any checker is built.
        Preconditions2.checkNotNullParameter(eglContext, "");
        return new DefaultEglContextChecker("LSCoreManagerWrapper", eglContext);
    }
}
