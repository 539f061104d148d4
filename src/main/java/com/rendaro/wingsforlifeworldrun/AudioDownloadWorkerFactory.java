package com.rendaro.wingsforlifeworldrun;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.rendaro.wingsforlifeworldrun.domain.worker.audio.AudioDownloadWorker;

/**
 * Each call constructs a new AudioDownloadWorker with four app-wide dependencies, read from the
 * providers at that moment.
 */
class AudioDownloadWorkerFactory implements c1.b_2 {
  public final AppComponent.SwitchingProvider switchingProvider;

  public AudioDownloadWorkerFactory(AppComponent.SwitchingProvider switchingProvider) {
    this.switchingProvider = switchingProvider;
  }

  @Override
  public final ListenableWorker a(Context appContext, WorkerParameters workerParams) {
    return new AudioDownloadWorker(appContext, workerParams, switchingProvider.appComponent.userPreferences.get(), switchingProvider.appComponent.audioDownloadApi.get(), switchingProvider.appComponent.audioRepository.get(), switchingProvider.appComponent.crashlytics.get());
  }
}
