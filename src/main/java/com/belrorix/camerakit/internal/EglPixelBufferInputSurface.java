/*
 * Wraps an off-screen EGL pixel-buffer surface, created on the display and config of an
 * Egl14Wrapper context, behind the video surface interface. The constructor creates the surface
 * once, and every other method acts on that surface: binding it, stamping a presentation time,
 * swapping buffers, destroying it and reporting its size as a viewport. Each method casts the
 * context wrapper to Egl14Wrapper, so any other wrapper type fails with ClassCastException. No
 * Android Surface backs it, so getSurface always throws.
 */
package com.belrorix.camerakit.internal;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

public final class EglPixelBufferInputSurface implements VideoSurfaceSource {
   public final EglContextWrapper egl14ContextWrapper;
   public final GlesWrapper gles20Wrapper;
   public final EGLSurface eglSurface;
   /**
    * Last viewport returned by getState. It is reused while the queried width and height stay the
    * same.
    */
   public SurfaceViewport cachedViewport;

   public EglPixelBufferInputSurface(EglContextWrapper egl14ContextWrapper, GlesWrapper gles20Wrapper) {
      super();
      try {
         Preconditions2.checkNotNull(egl14ContextWrapper, "egl14ContextWrapper");
         Preconditions2.checkNotNull(gles20Wrapper, "gles20Wrapper");
         this.egl14ContextWrapper = egl14ContextWrapper;
         this.gles20Wrapper = gles20Wrapper;
         String errorTag = "eglCreatePbufferSurface";
         Egl14Wrapper wrapper = (Egl14Wrapper)egl14ContextWrapper;
         // Attribute list holding only the terminator, so no surface attributes are passed to
         // eglCreatePbufferSurface.
         int[] attributes = {EGL14.EGL_NONE};
         EGLDisplay display = wrapper.display;
         EGLConfig config = wrapper.config;
         EGLSurface surface;
         // Surface creation and buffer swaps in this class are serialized on EglLock.INSTANCE.
         synchronized(EglLock.INSTANCE) {
            surface = EGL14.eglCreatePbufferSurface(display, config, attributes, 0);
         }

         // The EGL error state is checked right after creation, before the null result is turned
         // into an EglException.
         EglUtils.checkError(errorTag, true);
         if (surface == null) {
            throw new EglException("Could not create a pBuffer surface");
         }

         this.eglSurface = surface;
      } catch (Throwable thrown) {
         // Rethrows any throwable from the EGL checks as it is, without wrapping it.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void release() {
      // Makes this pbuffer surface current on the wrapped context.
      EglContextWrapper contextWrapper = this.egl14ContextWrapper;
      EGLSurface surface = this.eglSurface;
      ((Egl14Wrapper)contextWrapper).makeCurrent(surface);
   }

   @Override
   public final Surface getSurface() {
      throw new UnsupportedOperationException("No backing Surface available in EglPixelBufferInputSurface");
   }

   @Override
   public final void seek(long presentationTimeNs) {
      Egl14Wrapper wrapper = (Egl14Wrapper)this.egl14ContextWrapper;
      EGLSurface surface = this.eglSurface;
      Preconditions2.checkNotNull(surface, "eglSurface");
      // The presentation time is passed in nanoseconds, and a failed call is reported through
      // checkError.
      EglUtils.checkError("eglPresentationTimeANDROID", EGLExt.eglPresentationTimeANDROID(wrapper.display, surface, presentationTimeNs));
   }

   @Override
   public final boolean isReady() {
      EglContextWrapper contextWrapper = this.egl14ContextWrapper;
      EGLSurface surface = this.eglSurface;
      Egl14Wrapper wrapper = (Egl14Wrapper)contextWrapper;
      EGLDisplay display = wrapper.display;
      Preconditions2.checkNotNull(surface, "eglSurface");
      Preconditions2.checkNotNull(display, "eglDisplay");
      boolean swapped;
      synchronized(EglLock.INSTANCE) {
         // The boolean result of eglSwapBuffers is both checked for errors and returned to the
         // caller.
         swapped = EGL14.eglSwapBuffers(display, surface);
      }

      EglUtils.checkError("eglSwapBuffers", swapped);
      return swapped;
   }

   @Override
   public final void close() {
      Egl14Wrapper wrapper = (Egl14Wrapper)this.egl14ContextWrapper;
      EGLSurface surface = this.eglSurface;
      Preconditions2.checkNotNull(surface, "eglSurface");
      EglUtils.destroySurface(wrapper.display, surface);
   }

   @Override
   public final SurfaceViewport getState() {
      Egl14Wrapper wrapper = (Egl14Wrapper)this.egl14ContextWrapper;
      EGLSurface surface = this.eglSurface;
      Preconditions2.checkNotNull(surface, "eglSurface");
      int[] size = new int[2];
      // The first query fills size[0], which is read as the width; the second fills size[1], which
      // is read as the height.
      EglUtils.checkError("eglQuerySurface", EGL14.eglQuerySurface(wrapper.display, surface, 12375, size, 0));
      EglUtils.checkError("eglQuerySurface", EGL14.eglQuerySurface(wrapper.display, surface, 12374, size, 1));
      int width = size[0];
      int height = size[1];
      SurfaceViewport viewport = this.cachedViewport;
      // A new full-surface viewport (0, 0, width, height) is made only on the first call or after
      // the size changes. For example, a 640 by 480 surface returns the same object until it is
      // resized.
      if (viewport == null || width != viewport.width || height != viewport.height) {
         viewport = new SurfaceViewport(width, height, new int[]{0, 0, width, height}, this.gles20Wrapper);
         this.cachedViewport = viewport;
      }

      return viewport;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
