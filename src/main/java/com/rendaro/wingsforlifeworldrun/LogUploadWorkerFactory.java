/*
 * Creates LogUploadWorker instances for WorkManager from the app-wide component, reached via the
 * stored switching provider.
 */
package com.rendaro.wingsforlifeworldrun;

import android.content.Context;

import androidx.work.WorkerParameters;

import androidx.hilt.work.WorkerAssistedFactory;

import com.rendaro.wingsforlifeworldrun.domain.worker.log.LogUploadWorker;

class LogUploadWorkerFactory implements WorkerAssistedFactory<LogUploadWorker> {
  public final AppComponent.SwitchingProvider switchingProvider;

  public LogUploadWorkerFactory(AppComponent.SwitchingProvider switchingProvider) {
    this.switchingProvider = switchingProvider;
  }

  @Override
  public final LogUploadWorker create(Context appContext, WorkerParameters workerParams) {
    // After the context and parameters, the arguments follow the worker constructor: the
    // run-metadata, run-token and pubsub repositories, the Moshi instance, and the audio-event
    // DAO, each fetched at call time.
    return new LogUploadWorker(appContext, workerParams, switchingProvider.appComponent.runMetadataRepositoryProvider.get(), switchingProvider.appComponent.runTokenRepositoryProvider.get(), switchingProvider.appComponent.pubsubRepositoryProvider.get(), switchingProvider.appComponent.moshiProvider.get(), switchingProvider.appComponent.audioEventDaoProvider.get());
  }
}
