package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEGL14
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The device's EGL where Robolectric's stops, for the lens session's GLES 3 probe: the "no" handles that the
 * platform's native class init sets, and the release of a context and its thread.
 */
@Implements(EGL14::class)
class ShadowEglDriver : ShadowEGL14() {
    companion object {
        private inline fun <reified T> handle(): T =
            ReflectionHelpers.callConstructor(T::class.java, ClassParameter.from(java.lang.Long.TYPE, 0L))

        @JvmStatic
        @Implementation
        fun _nativeClassInit() {
            EGL14.EGL_NO_CONTEXT = handle<EGLContext>()
            EGL14.EGL_NO_DISPLAY = handle<EGLDisplay>()
            EGL14.EGL_NO_SURFACE = handle<EGLSurface>()
        }

        @JvmStatic
        @Implementation
        fun eglDestroyContext(display: EGLDisplay, context: EGLContext) = true

        @JvmStatic
        @Implementation
        fun eglDestroySurface(display: EGLDisplay, surface: EGLSurface) = true

        @JvmStatic
        @Implementation
        fun eglReleaseThread() = true
    }
}
