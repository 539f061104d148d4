/*
 * Creates FetchUpdateWorker instances for WorkManager. Each create call passes WorkManager's
 * context and parameters plus the run-token and running-state repositories, fetched from the
 * app-wide component's providers at that moment.
 */
package com.rendaro.wingsforlifeworldrun;

import android.content.Context;

import androidx.work.WorkerParameters;

import androidx.hilt.work.WorkerAssistedFactory;

import com.rendaro.wingsforlifeworldrun.domain.worker.update.FetchUpdateWorker;

class FetchUpdateWorkerFactory implements WorkerAssistedFactory<FetchUpdateWorker> {
  /**
   * Used only to reach the app-wide component.
   */
  public final AppComponent.SwitchingProvider switchingProvider;

  public FetchUpdateWorkerFactory(AppComponent.SwitchingProvider switchingProvider) {
    this.switchingProvider = switchingProvider;
  }

  @Override
  public final FetchUpdateWorker create(Context appContext, WorkerParameters workerParams) {
    return new FetchUpdateWorker(appContext, workerParams, switchingProvider.appComponent.runTokenRepositoryProvider.get(), switchingProvider.appComponent.runningStateRepositoryProvider.get());
  }
}
