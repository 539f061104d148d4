package com.rendaro.wingsforlifeworldrun;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.rendaro.wingsforlifeworldrun.domain.worker.pubsub.RunEventWorker;

/**
 * Each call constructs a new RunEventWorker with seven app-wide dependencies, among them
 * workManager and socketClient, passed in the worker constructor's order.
 */
class RunEventWorkerFactory implements c1.b_2 {
  public final AppComponent.SwitchingProvider switchingProvider;

  public RunEventWorkerFactory(AppComponent.SwitchingProvider switchingProvider) {
    this.switchingProvider = switchingProvider;
  }

  @Override
  public final ListenableWorker a(Context appContext, WorkerParameters workerParams) {
    return new RunEventWorker(appContext, workerParams, switchingProvider.appComponent.workManager.get(), switchingProvider.appComponent.socketClient.get(), switchingProvider.appComponent.runEventDao.get(), switchingProvider.appComponent.positionDao.get(), switchingProvider.appComponent.runConfigPreferences.get(), switchingProvider.appComponent.crashlytics.get(), switchingProvider.appComponent.moshi.get());
  }
}
