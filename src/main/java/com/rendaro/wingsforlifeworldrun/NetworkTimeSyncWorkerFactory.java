/*
 * Creates NetworkTimeSyncWorker instances for WorkManager. Each worker gets the context and
 * parameters passed to create, plus the network-time repository taken from the app-wide
 * component's provider at that moment.
 */
package com.rendaro.wingsforlifeworldrun;

import android.content.Context;

import androidx.work.WorkerParameters;

import androidx.hilt.work.WorkerAssistedFactory;

import com.rendaro.wingsforlifeworldrun.domain.worker.time.NetworkTimeSyncWorker;

class NetworkTimeSyncWorkerFactory implements WorkerAssistedFactory<NetworkTimeSyncWorker> {
  /**
   * Held only to reach the app-wide component.
   */
  public final AppComponent.SwitchingProvider switchingProvider;

  public NetworkTimeSyncWorkerFactory(AppComponent.SwitchingProvider switchingProvider) {
    this.switchingProvider = switchingProvider;
  }

  @Override
  public final NetworkTimeSyncWorker create(Context appContext, WorkerParameters workerParams) {
    return new NetworkTimeSyncWorker(appContext, workerParams, switchingProvider.appComponent.networkTimeRepositoryProvider.get());
  }
}
