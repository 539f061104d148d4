/*
 * Creates AudioDownloadWorker instances for WorkManager through Hilt's assisted-factory interface,
 * keeping the switching provider only to reach the app-wide component.
 */
package com.rendaro.wingsforlifeworldrun;

import android.content.Context;

import androidx.work.WorkerParameters;

import androidx.hilt.work.WorkerAssistedFactory;

import com.rendaro.wingsforlifeworldrun.domain.worker.audio.AudioDownloadWorker;

class AudioDownloadWorkerFactory implements WorkerAssistedFactory<AudioDownloadWorker> {
  public final AppComponent.SwitchingProvider switchingProvider;

  public AudioDownloadWorkerFactory(AppComponent.SwitchingProvider switchingProvider) {
    this.switchingProvider = switchingProvider;
  }

  @Override
  public final AudioDownloadWorker create(Context appContext, WorkerParameters workerParams) {
    // Each call builds a new worker from WorkManager's context and parameters plus four
    // dependencies fetched from providers at call time.
    return new AudioDownloadWorker(appContext, workerParams, switchingProvider.appComponent.userPreferencesProvider.get(), switchingProvider.appComponent.audioDownloadApiProvider.get(), switchingProvider.appComponent.audioRepositoryProvider.get(), switchingProvider.appComponent.crashlyticsProvider.get());
  }
}
