/*
 * Creates BackupEventUploadWorker instances for WorkManager, with ten dependencies from the
 * app-wide component reached through the stored switching provider.
 */
package com.rendaro.wingsforlifeworldrun;

import android.content.Context;

import androidx.work.WorkerParameters;

import androidx.hilt.work.WorkerAssistedFactory;

import com.rendaro.wingsforlifeworldrun.domain.worker.s3.BackupEventUploadWorker;

class BackupEventUploadWorkerFactory implements WorkerAssistedFactory<BackupEventUploadWorker> {
  public final AppComponent.SwitchingProvider switchingProvider;

  public BackupEventUploadWorkerFactory(AppComponent.SwitchingProvider switchingProvider) {
    this.switchingProvider = switchingProvider;
  }

  @Override
  public final BackupEventUploadWorker create(Context appContext, WorkerParameters workerParams) {
    // The argument order must match the worker constructor: WorkManager's context and parameters;
    // the run-event, position and run-metadata DAOs; the run-metadata, run-token, pubsub,
    // run-session and network-time repositories; app preferences; and crashlytics. Every provider
    // is read anew on each call.
    return new BackupEventUploadWorker(appContext, workerParams, switchingProvider.appComponent.runEventDaoProvider.get(), switchingProvider.appComponent.positionDaoProvider.get(), switchingProvider.appComponent.runMetadataDaoProvider.get(), switchingProvider.appComponent.runMetadataRepositoryProvider.get(), switchingProvider.appComponent.runTokenRepositoryProvider.get(), switchingProvider.appComponent.pubsubRepositoryProvider.get(), switchingProvider.appComponent.runSessionRepositoryProvider.get(), switchingProvider.appComponent.networkTimeRepositoryProvider.get(), switchingProvider.appComponent.appPreferencesProvider.get(), switchingProvider.appComponent.crashlyticsProvider.get());
  }
}
