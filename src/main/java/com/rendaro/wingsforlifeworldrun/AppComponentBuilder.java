package com.rendaro.wingsforlifeworldrun;

import di.AnalyticsModule;
import app.di.factory.AppModule;
import di.NetworkModule;
import storage.StorageModule;

/**
 * Plain holder of module fields; all start null and BaseWflApplication fills any left null.
 */
public final class AppComponentBuilder {
  public z9.a_2 applicationContextModule;

  public StorageModule storageModule;

  public NetworkModule networkModule;

  public AnalyticsModule analyticsModule;

  public AppModule workerModule;

  public AppComponentBuilder(AppComponentBuilderToken token) {
    this();
  }

  private AppComponentBuilder() {
  }
}
