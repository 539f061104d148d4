package com.rendaro.wingsforlifeworldrun;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.rendaro.wingsforlifeworldrun.domain.worker.update.FetchUpdateWorker;

/**
 * Each call constructs a new FetchUpdateWorker from the configuration and running-state
 * repositories of the app-wide component.
 */
class FetchUpdateWorkerFactory implements c1.b_2 {
  public final AppComponent.SwitchingProvider switchingProvider;

  public FetchUpdateWorkerFactory(AppComponent.SwitchingProvider switchingProvider) {
    this.switchingProvider = switchingProvider;
  }

  @Override
  public final ListenableWorker a(Context appContext, WorkerParameters workerParams) {
    return new FetchUpdateWorker(appContext, workerParams, switchingProvider.appComponent.configurationRepository.get(), switchingProvider.appComponent.runningStateRepository.get());
  }
}
