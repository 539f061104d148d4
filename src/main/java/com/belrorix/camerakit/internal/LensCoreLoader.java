/*
 * Two-argument function that prepares lens core storage and then starts image processing. When any
 * current documents, cache or user-data directory is missing, it first moves the legacy
 * directories into place. It then makes sure the native library is loaded. If loading fails, the
 * error goes to the reporter and an empty disposable is returned. Otherwise it builds a
 * LensCoreImageProcessor from the injected camera, GL and observable dependencies plus the two
 * arguments, emits the lens core and processor as a pair, and returns the processor as a sink. It
 * must run on a worker thread.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSNativeLibraryLoader;

import java.io.File;

public final class LensCoreLoader extends LambdaBase implements Function22 {
   public final LensCoreStorageMigration pathProvider;
   public final FailureMappingConsumer errorReporter;
   public final LensCoreComponent lensCoreProvider;
   public final ConfigurationRepository settingsProvider;
   public final CameraSessionSource cameraSession;
   public final ConfigHolder6 gles20Wrapper;
   public final CameraLifecycleBase cameraLifecycle;
   public final EglContextWrapper eglContextWrapper;
   public final Observable processingRotationObservable;
   public final Observable glFinishObservable;
   public final Emitter emitter;

   public LensCoreLoader(LensCoreStorageMigration pathProvider, FailureMappingConsumer errorReporter, LensCoreComponent lensCoreProvider, ConfigurationRepository settingsProvider, CameraSessionSource cameraSession, ConfigHolder6 gles20Wrapper, CameraLifecycleBase cameraLifecycle, EglContextWrapper eglContextWrapper, Observable processingRotationObservable, Observable glFinishObservable, Emitter emitter) {
      super(2);
      this.pathProvider = pathProvider;
      this.errorReporter = errorReporter;
      this.lensCoreProvider = lensCoreProvider;
      this.settingsProvider = settingsProvider;
      this.cameraSession = cameraSession;
      this.gles20Wrapper = gles20Wrapper;
      this.cameraLifecycle = cameraLifecycle;
      this.eglContextWrapper = eglContextWrapper;
      this.processingRotationObservable = processingRotationObservable;
      this.glFinishObservable = glFinishObservable;
      this.emitter = emitter;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      // first must be a LensContextWrapper and second a Function12; other types fail these casts,
      // and null fails the parameter checks below.
      LensContextWrapper contextWrapper = (LensContextWrapper)first;
      Function12 runOnGlThread = (Function12)second;
      Preconditions2.checkParameterNotNull(contextWrapper, "contextWrapper");
      Preconditions2.checkParameterNotNull(runOnGlThread, "runOnGlThread");
      LensCoreStorageMigration storage = this.pathProvider;
      // The getClass call acts only as a null check on pathProvider.
      storage.getClass();
      // The thread is checked before any file system work, since the renames below block.
      ThreadChecks.assertWorkerThread();
      LensCoreStorageConfiguration current = storage.current;
      // Move the legacy directories into place, retrying each rename up to the configured count
      if (!current.documentsDir.isDirectory() || !current.cacheDir.isDirectory() || !current.userDataDir.isDirectory()) {
         // Reached when at least one current directory is missing; if all three exist, no legacy
         // directory is touched.
         LensCoreStorageConfiguration legacy = storage.legacy;
         CustomMaxCount retries = storage.retries;

         // Each directory moves only when its legacy copy exists as a directory.
         File legacyDocuments = legacy.documentsDir;
         File currentDocuments = current.documentsDir;
         int maxCount = retries.maxCount;
         if (legacyDocuments.isDirectory()) {
            // renameTo returns false on failure, so the loop ends on the first success or after
            // maxCount attempts; with maxCount 3 it tries at most three times, and with 0 it never
            // tries.
            for(int attempt = 0; attempt < maxCount && !legacyDocuments.renameTo(currentDocuments); ++attempt) {
            }
         }

         File legacyCache = legacy.cacheDir;
         File currentCache = current.cacheDir;
         maxCount = retries.maxCount;
         if (legacyCache.isDirectory()) {
            for(int attempt = 0; attempt < maxCount && !legacyCache.renameTo(currentCache); ++attempt) {
            }
         }

         File legacyUserData = legacy.userDataDir;
         File currentUserData = current.userDataDir;
         maxCount = retries.maxCount;
         if (legacyUserData.isDirectory()) {
            for(int attempt = 0; attempt < maxCount && !legacyUserData.renameTo(currentUserData); ++attempt) {
            }
         }
      }

      MetricsEvent result;
      // If the library is neither loaded nor loadable, no lens core is fetched and no processor is
      // built.
      if (!LSNativeLibraryLoader.checkIfLoadedOrTryToLoad()) {
         String lastLoadError = LSNativeLibraryLoader.getLastLoadError();
         // The last load error text becomes the message of an error that is reported, not thrown.
         UnsatisfiedLinkError error = new UnsatisfiedLinkError(lastLoadError);
         this.errorReporter.accept(error);
         result = Disposable.empty();
      } else {
         // Two get calls: the first returns the lazy holder and the second the lens core itself.
         LensCoreContext lensCore = (LensCoreContext)((LazyValue)this.lensCoreProvider.lensCore.get()).get();
         // Observes the useGlFinishFlag setting of the lens core configuration and passes it into
         // the processor.
         Observable configObservable = this.settingsProvider.forConfiguration(LensCoreConfiguration.INSTANCE).observe(LensesComponentBase.useGlFinishFlag);
         Preconditions2.checkExpressionNotNull(lensCore, "lensCore");
         LensCoreImageProcessor processor = new LensCoreImageProcessor(lensCore, this.cameraSession, this.gles20Wrapper, this.cameraLifecycle, this.eglContextWrapper, contextWrapper, this.processingRotationObservable, this.glFinishObservable, configObservable, runOnGlThread);
         Pair2 pair = new Pair2(lensCore, processor);
         ((ObservableCreateEmitter)this.emitter).emit(pair);
         result = StreamExtensionsKt.toSink(processor);
      }

      return result;
   }
}
