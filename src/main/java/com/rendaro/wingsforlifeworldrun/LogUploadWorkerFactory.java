package com.rendaro.wingsforlifeworldrun;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.rendaro.wingsforlifeworldrun.domain.worker.log.LogUploadWorker;

/**
 * Each call constructs a new LogUploadWorker with five app-wide dependencies, including moshi and
 * audioEventDao.
 */
class LogUploadWorkerFactory implements c1.b_2 {
  public final AppComponent.SwitchingProvider switchingProvider;

  public LogUploadWorkerFactory(AppComponent.SwitchingProvider switchingProvider) {
    this.switchingProvider = switchingProvider;
  }

  @Override
  public final ListenableWorker a(Context appContext, WorkerParameters workerParams) {
    return new LogUploadWorker(appContext, workerParams, switchingProvider.appComponent.runTokenRepository.get(), switchingProvider.appComponent.configurationRepository.get(), switchingProvider.appComponent.uploadApi.get(), switchingProvider.appComponent.moshi.get(), switchingProvider.appComponent.audioEventDao.get());
  }
}
