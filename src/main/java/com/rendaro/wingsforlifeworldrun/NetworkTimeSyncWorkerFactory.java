package com.rendaro.wingsforlifeworldrun;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.rendaro.wingsforlifeworldrun.domain.worker.time.NetworkTimeSyncWorker;

/**
 * Each call constructs a new NetworkTimeSyncWorker whose only dependency beyond context and
 * parameters is the session manager.
 */
class NetworkTimeSyncWorkerFactory implements c1.b_2 {
  public final AppComponent.SwitchingProvider switchingProvider;

  public NetworkTimeSyncWorkerFactory(AppComponent.SwitchingProvider switchingProvider) {
    this.switchingProvider = switchingProvider;
  }

  @Override
  public final ListenableWorker a(Context appContext, WorkerParameters workerParams) {
    return new NetworkTimeSyncWorker(appContext, workerParams, switchingProvider.appComponent.sessionManager.get());
  }
}
