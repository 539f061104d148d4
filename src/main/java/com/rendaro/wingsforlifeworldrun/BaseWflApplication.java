package com.rendaro.wingsforlifeworldrun;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import di.AnalyticsModule;
import app.di.factory.AppModule;
import di.NetworkModule;
import storage.StorageModule;

/**
 * Application base that owns the app-wide component; the supplier below is what builds it.
 */
public abstract class BaseWflApplication extends Application implements ba.b_2 {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplier() {
        @Override
        public final Object get() {
          // Every module still null on the fresh builder gets a new default instance; the context
          // module always wraps this application.
          AppComponentBuilder builder = new AppComponentBuilder(null);
          builder.applicationContextModule = new z9.a_2(BaseWflApplication.this);
          if (builder.networkModule == null) {
            builder.networkModule = new NetworkModule();
          }
          ca.d_2.a(z9.a_2.class, builder.applicationContextModule);
          if (builder.storageModule == null) {
            builder.storageModule = new StorageModule();
          }
          if (builder.analyticsModule == null) {
            builder.analyticsModule = new AnalyticsModule();
          }
          if (builder.workerModule == null) {
            builder.workerModule = new AppModule();
          }
          return new AppComponent(builder.networkModule, builder.applicationContextModule, builder.storageModule, builder.analyticsModule, builder.workerModule, null);
        }
      });

  @Override
  public final Object b() {
    return componentManager.b();
  }

  public boolean injected = false;

  @Override
  public void onCreate() {
    // Injects at most once, before super.onCreate(); the cast throws ClassCastException unless
    // this is a WflApp.
    if (!injected) {
      injected = true;
      ((WflAppInjector) b()).injectWflApp((WflApp) this);
    }
    super.onCreate();
  }
}
