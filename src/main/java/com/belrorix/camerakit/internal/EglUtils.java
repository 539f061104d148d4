/*
 * Each wrapper runs its EGL14 call while holding the EglLock.INSTANCE monitor, then passes the
 * call's boolean result to checkError, which logs and throws an EglException when the call failed
 * or EGL reports an error. makeNoCurrent builds on makeCurrent to release the current context.
 */
package com.belrorix.camerakit.internal;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLUtils;

/**
 * EGL14 pass-through that holds a shared lock around EGL calls. Also throws an exception when EGL errors arise.
 */
public final class EglUtils {

    /**
     * Draw and read surfaces must be non-null; the display and context are passed on unchecked,
     * and failure surfaces as an exception from checkError.
     */
    public static boolean makeCurrent(EGLDisplay eglDisplay, EGLSurface drawSurface, EGLSurface readSurface,
            EGLContext contextSurface) {
        Preconditions2.checkNotNullParameter(drawSurface, "drawSurface");
        Preconditions2.checkNotNullParameter(readSurface, "readSurface");
        boolean value;
        synchronized (EglLock.INSTANCE) {
            synchronized (EglLock.INSTANCE) {
                value = EGL14.eglMakeCurrent(eglDisplay, drawSurface, readSurface, contextSurface);
            }
        }
        // Checked after the lock is released; EGL keeps its error per thread, so other threads'
        // calls do not change what this thread reads.
        checkError("eglMakeCurrent", value);
        return value;
    }

    /**
     * Unlike makeCurrent, neither argument is null-checked here.
     */
    public static void destroySurface(EGLDisplay eglDisplay, EGLSurface surface) {
        final boolean value;
        synchronized (EglLock.INSTANCE) {
            value = EGL14.eglDestroySurface(eglDisplay, surface);
        }
        checkError("eglDestroySurface", value);
    }

    /**
     * EGL_NO_SURFACE for both surfaces with EGL_NO_CONTEXT releases whatever context is current on
     * this thread for the given display.
     */
    public static void makeNoCurrent(EGLDisplay eglDisplay) {
        Preconditions2.checkNotNullParameter(eglDisplay, "eglDisplay");
        EGLSurface drawSurface = EGL14.EGL_NO_SURFACE;
        Preconditions2.checkNotNullExpressionValue(drawSurface, "EGL_NO_SURFACE");
        EGLSurface readSurface = EGL14.EGL_NO_SURFACE;
        Preconditions2.checkNotNullExpressionValue(readSurface, "EGL_NO_SURFACE");
        EGLContext contextSurface = EGL14.EGL_NO_CONTEXT;
        Preconditions2.checkNotNullExpressionValue(contextSurface, "EGL_NO_CONTEXT");
        makeCurrent(eglDisplay, drawSurface, readSurface, contextSurface);
    }

    /**
     * A false ret throws even when eglGetError reports EGL_SUCCESS, and an error code throws even
     * when ret is true.
     */
    public static void checkError(String msg, boolean ret) {
        LensLibraryLog logger = SharedState.lock;
        // eglGetError also resets the thread's error to EGL_SUCCESS, so it is read once here and
        // the value reused below.
        int error = EGL14.eglGetError();
        if (error != EGL14.EGL_SUCCESS || !ret) {
            logger.error("Egl14Wrapper", msg + ": glError " + error + " " + GLUtils.getEGLErrorString(error));
            // Out-of-memory failures log a memory summary as well before the exception is thrown.
            if (error == EGL14.EGL_BAD_ALLOC) {
                           logger.error("Egl14Wrapper", MemoryInfoFormatter.describeMemory());
            }
            // sneakyThrow always throws; writing throw in front only ends the statement's control
            // flow for Java.
            throw sneakyThrow(new EglException("Command: " + msg + ", EGL error: " + GLUtils.getEGLErrorString(error)));
        }
    }

    // Rethrows the exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
