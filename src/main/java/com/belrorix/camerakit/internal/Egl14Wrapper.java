/*
 * Owns one EGL display, config and GLES context, plus an optional 1x1 pbuffer surface. The
 * constructor initializes the default display, picks an RGBA8888, ES2-renderable, recordable
 * config and creates a context shared with no other. makeCurrent binds that context to a caller's
 * surface, while makeCurrentWithPbuffer binds it to the pbuffer, creating it on first use. close
 * unbinds the context if it is current here, destroys the pbuffer and the context, and resets the
 * fields. Context and pbuffer creation and destruction run while holding EglLock.INSTANCE, and
 * every failure is rethrown without a throws clause.
 */
package com.belrorix.camerakit.internal;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;

/**
 * EGL14 implementation of {@link EglWrapper}.
 */
public final class Egl14Wrapper implements EglWrapper {

    public final EglUtils checker;
    /**
     * Created on the first makeCurrentWithPbuffer call and reused afterwards; it is null before
     * that and after close.
     */
    public EGLSurface pbufferSurface;
    /**
     * Set by the constructor; close resets display and context to the EGL NO_ sentinels and config
     * to null.
     */
    public EGLDisplay display;
    public EGLConfig config;
    public EGLContext context;

    /**
     * Creates a new Egl14Wrapper.
     *
     * @param glesVersion the GLES version to init the Egl14Wrapper for.
     * @param checker     the {@link EglUtils} kept by this wrapper.
     * @throws EglException if anything goes wrong
     */
    public Egl14Wrapper(GlesVersion glesVersion, EglUtils checker) {
        try {
            Preconditions2.checkParameterNotNull(glesVersion, "glesVersion");
            this.checker = checker;
            EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            // The boolean argument carries the call's success; eglGetDisplay returns no boolean,
            // so true is passed and the display is tested just below.
            EglUtils.checkError("eglGetDisplay", true);
            Preconditions2.checkValueNotNull(display, "eglGetDisplay(display).a\u2026Display\", true)\n        }");
            this.display = display;
            if (this.display == EGL14.EGL_NO_DISPLAY) {
                throw new EglException("Unable to get EGL14 display");
            }

            int[] version = new int[2];
            // The major and minor versions are written into version[0] and version[1] and are not
            // read afterwards.
            boolean eglInitialize = EGL14.eglInitialize(this.display, version, 0, version, 1);
            EglUtils.checkError("eglInitialize", eglInitialize);
            if (!eglInitialize) {
                // Resets display so the field does not keep a display that failed to initialize.
                this.display = EGL14.EGL_NO_DISPLAY;
                throw new EglException("Unable to initialize EGL14");
            }

            // Configure EGL for recording and GLES 2.0.
            int[] configAttributes = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGLExt.EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE
            };
            // Only one config is requested, so configArray.length caps the result at 1, and
            // numConfigs[0] tells whether any config matched.
            EGLConfig[] configArray = new EGLConfig[1];
            int[] numConfigs = new int[1];
            boolean chooseConfig =
                EGL14.eglChooseConfig(
                    display, configAttributes, 0,
                    configArray, 0, configArray.length,
                    numConfigs, 0);
            EglUtils.checkError("eglChooseConfig", chooseConfig);

            // A failed call or zero matches aborts here, since configArray[0] would otherwise
            // still be null.
            if (!chooseConfig || numConfigs[0] <= 0) {
                throw new EglException("unable to find RGB888+recordable ES2 EGL config");
            }
            EGLConfig config = this.config = configArray[0];

            // GLES30 requests client version 3; every other GlesVersion value requests 2.
            int[] contextAttributes = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, glesVersion == GlesVersion.GLES30 ? 3 : 2,
                EGL14.EGL_NONE
            };
            EGLContext context;
            // EglLock.INSTANCE serializes this call with the pbuffer creation, context destruction
            // and thread release done elsewhere in this class.
            synchronized (EglLock.INSTANCE) {
                context =
                    EGL14.eglCreateContext(
                        this.display, config, EGL14.EGL_NO_CONTEXT,
                        contextAttributes, 0);
            }
            EglUtils.checkError("eglCreateContext", true);

            this.context = context;
            // Both null and EGL_NO_CONTEXT mean creation failed; the message reports which one
            // occurred and the requested version.
            if (context == null || context == EGL14.EGL_NO_CONTEXT) {
                String message = String.format("Null context? %b; NO_CONTEXT? %b; requested version %s",
                    this.context == null,
                    this.context == EGL14.EGL_NO_CONTEXT,
                    glesVersion.toString());
                throw new EglException(message);
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves unchanged; rethrowUnchecked always throws, and
            // the outer throw only tells the compiler that the block ends.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Destroy all resources of this {@link EglWrapper}.
     */
    @Override
    public final void close() {
        EGLContext currentContext = EGL14.eglGetCurrentContext();
        EglUtils.checkError("eglGetCurrentContext", true);
        Preconditions2.checkValueNotNull(currentContext, "eglGetCurrentContext().a\u2026Context\", true)\n        }");
        // Unbinds only if this wrapper's context is current on the calling thread, so another
        // context bound there is left alone.
        if (currentContext.equals(this.context)) {
            EGLDisplay eGLDisplay = this.display;
            EGLSurface EGL_NO_SURFACE = EGL14.EGL_NO_SURFACE;
            Preconditions2.checkValueNotNull(EGL_NO_SURFACE, "EGL_NO_SURFACE");
            EGLSurface EGL_NO_SURFACE2 = EGL14.EGL_NO_SURFACE;
            Preconditions2.checkValueNotNull(EGL_NO_SURFACE2, "EGL_NO_SURFACE");
            EGLContext EGL_NO_CONTEXT = EGL14.EGL_NO_CONTEXT;
            Preconditions2.checkValueNotNull(EGL_NO_CONTEXT, "EGL_NO_CONTEXT");
            EglUtils.makeCurrent(eGLDisplay, EGL_NO_SURFACE, EGL_NO_SURFACE2, EGL_NO_CONTEXT);
        }

        EGLSurface eGLSurface = pbufferSurface;
        // The pbuffer exists only if makeCurrentWithPbuffer created it.
        if (eGLSurface != null) {
            EglUtils.destroySurface(display, eGLSurface);
        }

        EGLDisplay eGLDisplay2 = display;
        EGLContext eGLContext = context;
        // Logs the context being destroyed, or NO_CONTEXT, with the calling thread's id and name.
        LensLibraryLog.logger.log("Egl14Wrapper",
            "eglDestroyContext " + "eglContext:" + (Preconditions2.areEqual(eGLContext, EGL14.EGL_NO_CONTEXT) ? "NO_CONTEXT" : eGLContext) + " thread:" +
                Thread.currentThread().getId() + '(' + Thread.currentThread().getName() + ')');
        EglLock lock = EglLock.INSTANCE;
        boolean eglDestroyContext;
        // Destroying the context and releasing the thread each take the shared lock separately, as
        // the constructor does for creation.
        synchronized (lock) {
            eglDestroyContext = EGL14.eglDestroyContext(eGLDisplay2, eGLContext);
        }
        EglUtils.checkError("eglDestroyContext", eglDestroyContext);
        boolean eglReleaseThread;
        synchronized (lock) {
            // eglReleaseThread releases the EGL state held for the calling thread.
            eglReleaseThread = EGL14.eglReleaseThread();
        }
        EglUtils.checkError("eglReleaseThread", eglReleaseThread);
        // Fields are reset after destruction so that the destroyed handles are not kept.
        this.display = EGL14.EGL_NO_DISPLAY;
        this.context = EGL14.EGL_NO_CONTEXT;
        this.pbufferSurface = null;
        this.config = null;
    }

    /**
     * Makes a context and draw surface current.
     *
     * @param eglSurface the {@link EGLSurface} used in {@link EGL14#eglMakeCurrent(EGLDisplay, EGLSurface, EGLSurface, EGLContext)}
     *                   (if needed) to make a context and draw surface current
     * @throws EglException thrown upon various errors
     */
    public final void makeCurrent(EGLSurface eglSurface) {
        try {
            Preconditions2.checkParameterNotNull(eglSurface, "eglSurface");
            // unitValue only records whether a context was present; null means there was no
            // context, and that throws below.
            UnitValue unitValue;

            EGLContext eGLContext = this.context;
            if (eGLContext != null) {
                // The same surface is bound for both drawing and reading, and a false result from
                // EglUtils.makeCurrent throws.
                if (!EglUtils.makeCurrent(display, eglSurface, eglSurface, eGLContext)) {
                    throw new EglException("eglMakeCurrent failed");
                }
                unitValue = UnitValue.INSTANCE;
            } else {
                unitValue = null;
            }
            if (unitValue == null) {
                throw new EglException("Cannot call makeCurrent without an EGL context");
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public final void makeCurrentWithPbuffer() {
        try {
            EGLDisplay eGLDisplay = display;
            EGLSurface EGL_NO_SURFACE = EGL14.EGL_NO_SURFACE;
            Preconditions2.checkValueNotNull(EGL_NO_SURFACE, "EGL_NO_SURFACE");
            EGLSurface EGL_NO_SURFACE2 = EGL14.EGL_NO_SURFACE;
            Preconditions2.checkValueNotNull(EGL_NO_SURFACE2, "EGL_NO_SURFACE");
            EGLContext EGL_NO_CONTEXT = EGL14.EGL_NO_CONTEXT;
            Preconditions2.checkValueNotNull(EGL_NO_CONTEXT, "EGL_NO_CONTEXT");
            // Unbinds any context and surfaces from this thread before the pbuffer is bound.
            EglUtils.makeCurrent(eGLDisplay, EGL_NO_SURFACE, EGL_NO_SURFACE2, EGL_NO_CONTEXT);
            EGLContext eGLContext = context;
            // A null context throws here, after the unbinding above has already run.
            if (eGLContext == null) {
                throw new EglException("Cannot call makeCurrent without an EGL context");
            }

            try {
                EGLSurface eGLSurface = pbufferSurface;
                // The 1x1 pbuffer is built from the stored config once, then kept in
                // pbufferSurface for later calls.
                if (eGLSurface == null || eGLSurface == EGL14.EGL_NO_SURFACE) {
                    int[] eglSurfaceAttributes = {
                        EGL14.EGL_WIDTH, 1,
                        EGL14.EGL_HEIGHT, 1,
                        EGL14.EGL_NONE
                    };
                    EGLDisplay eGLDisplay3 = display;
                    EGLConfig eGLConfig = config;
                    synchronized (EglLock.INSTANCE) {
                        eGLSurface = EGL14.eglCreatePbufferSurface(eGLDisplay3, eGLConfig, eglSurfaceAttributes, 0);
                    }
                    EglUtils.checkError("eglCreatePbufferSurface", true);
                    if (eGLSurface == null) {
                        throw new EglException("Could not create a pBuffer surface");
                    }
                    pbufferSurface = eGLSurface;
                }
                EglUtils.makeCurrent(display, eGLSurface, eGLSurface, eGLContext);
            } catch (EglException e) {
                // An EglException raised in the block above, such as a null pbuffer, lands here:
                // the context is made current with no surface and the method returns without
                // throwing.
                EGLDisplay eGLDisplay2 = display;
                EGLSurface EGL_NO_SURFACE3 = EGL14.EGL_NO_SURFACE;
                Preconditions2.checkValueNotNull(EGL_NO_SURFACE3, "EGL_NO_SURFACE");
                EGLSurface EGL_NO_SURFACE4 = EGL14.EGL_NO_SURFACE;
                Preconditions2.checkValueNotNull(EGL_NO_SURFACE4, "EGL_NO_SURFACE");
                EglUtils.makeCurrent(eGLDisplay2, EGL_NO_SURFACE3, EGL_NO_SURFACE4, eGLContext);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any failure without requiring it to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so the compiler demands no throws
        // clause while the throwable is thrown unchanged; the method never returns.
        throw (T) thrown;
    }
}
