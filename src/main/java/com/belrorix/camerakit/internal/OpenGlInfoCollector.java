/*
 * Collects OpenGL driver strings into a diagnostics record. On run it creates an EGL wrapper,
 * binds it, and queries the strings through the injected query function. It then hands the
 * consumer a record stamped with the clock's current milliseconds and restores the previous EGL
 * state. A created wrapper is then closed whether the queries succeeded or a GL failure was
 * caught.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class OpenGlInfoCollector implements Runnable {
   public final Supplier wrapperFactory;
   public final Function12 stringQuery;
   public final DisplaySink recordConsumer;
   public final Clock clock;

   public OpenGlInfoCollector(Supplier wrapperFactory, Function12 stringQuery, DisplaySink recordConsumer, Clock clock) {
      this.wrapperFactory = wrapperFactory;
      this.stringQuery = stringQuery;
      this.recordConsumer = recordConsumer;
      this.clock = clock;
   }

   @Override
   public final void run() {
      EglResource resource;
      Object created = null;
      try {
         if (false) {
            throw (GlException) null;
         }

         created = this.wrapperFactory.get();
         Function12 stringQuery = this.stringQuery;
         DisplaySink recordConsumer = this.recordConsumer;
         Clock clock = this.clock;
         EglWrapper wrapper = (EglWrapper) (EglResource) created;
         // The wrapper is bound before querying because GL string queries answer for the current
         // context.
         wrapper.bind();
         try {
            // GL string queries: 7938 version, 7937 renderer, 7936 vendor, 35724 shading language version, 7939 extensions.
            String version = (String) stringQuery.invoke(7938);
            String renderer = (String) stringQuery.invoke(7937);
            String vendor = (String) stringQuery.invoke(7936);
            String shadingLanguage = (String) stringQuery.invoke(35724);
            String extensions = (String) stringQuery.invoke(7939);
            String shadingLanguageAgain = (String) stringQuery.invoke(35724);
            recordConsumer.accept(new OpenGlInfoRecord(version, renderer, vendor, shadingLanguageAgain, shadingLanguage, extensions, clock.now(TimeUnit.MILLISECONDS)));
         } finally {
            // Restoring the wrapper's previous state in finally runs even when a query throws, so
            // the earlier state is back before the close below.
            EglState.restore(wrapper.previousState);
         }

         resource = (EglResource) created;
         if (resource == null) {
            return;
         }
      } catch (GlException e) {
         // Failures while creating, binding or querying are logged, and a created wrapper is still released.
         SharedState.lock.error("DiagnosticsRecordCollectors", "Failure while querying OpenGL info", e);
         resource = (EglResource) created;
         if (resource == null) {
            return;
         }
      }

      try {
         if (false) {
            throw (GlException) null;
         }

         ((EglWrapper) resource).close();
      } catch (GlException e) {
         // A failure to release is only logged, because the run has already finished its work.
         SharedState.lock.error("DiagnosticsRecordCollectors", "Failure while releasing EGL wrapper", e);
      }
   }
}
