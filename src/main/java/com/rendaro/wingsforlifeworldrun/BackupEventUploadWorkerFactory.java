package com.rendaro.wingsforlifeworldrun;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.rendaro.wingsforlifeworldrun.domain.worker.s3.BackupEventUploadWorker;

/**
 * Each call constructs a new BackupEventUploadWorker; its ten dependencies after workerParams are
 * passed by position, so their order must match the worker's constructor.
 */
class BackupEventUploadWorkerFactory implements c1.b_2 {
  public final AppComponent.SwitchingProvider switchingProvider;

  public BackupEventUploadWorkerFactory(AppComponent.SwitchingProvider switchingProvider) {
    this.switchingProvider = switchingProvider;
  }

  @Override
  public final ListenableWorker a(Context appContext, WorkerParameters workerParams) {
    return new BackupEventUploadWorker(appContext, workerParams, switchingProvider.appComponent.runEventDao.get(), switchingProvider.appComponent.positionDao.get(), switchingProvider.appComponent.runMetadataDao.get(), switchingProvider.appComponent.runTokenRepository.get(), switchingProvider.appComponent.configurationRepository.get(), switchingProvider.appComponent.uploadApi.get(), switchingProvider.appComponent.runSessionRepository.get(), switchingProvider.appComponent.sessionManager.get(), switchingProvider.appComponent.appPreferences.get(), switchingProvider.appComponent.crashlytics.get());
  }
}
