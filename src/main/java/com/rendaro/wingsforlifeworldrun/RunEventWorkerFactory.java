/*
 * Creates RunEventWorker instances for WorkManager, pulling seven dependencies from the app-wide
 * component through the stored switching provider.
 */
package com.rendaro.wingsforlifeworldrun;

import android.content.Context;

import androidx.work.WorkerParameters;

import androidx.hilt.work.WorkerAssistedFactory;

import com.rendaro.wingsforlifeworldrun.domain.worker.pubsub.RunEventWorker;

class RunEventWorkerFactory implements WorkerAssistedFactory<RunEventWorker> {
  public final AppComponent.SwitchingProvider switchingProvider;

  public RunEventWorkerFactory(AppComponent.SwitchingProvider switchingProvider) {
    this.switchingProvider = switchingProvider;
  }

  @Override
  public final RunEventWorker create(Context appContext, WorkerParameters workerParams) {
    // After the context and parameters, the arguments are: work manager, run-sync repository,
    // run-event and position DAOs, run-config preferences, crashlytics and Moshi. Each provider is
    // read on every call, so nothing is cached here.
    return new RunEventWorker(appContext, workerParams, switchingProvider.appComponent.workManagerProvider.get(), switchingProvider.appComponent.runSyncRepositoryProvider.get(), switchingProvider.appComponent.runEventDaoProvider.get(), switchingProvider.appComponent.positionDaoProvider.get(), switchingProvider.appComponent.runConfigPreferencesProvider.get(), switchingProvider.appComponent.crashlyticsProvider.get(), switchingProvider.appComponent.moshiProvider.get());
  }
}
