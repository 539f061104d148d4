/*
 * Base for the application class. It builds the app-wide component on demand through Hilt's
 * application component manager, and in onCreate it injects the app once before the platform's own
 * setup.
 */
package com.rendaro.wingsforlifeworldrun;

import android.app.Application;

import app.di.factory.ApiModule;
import app.di.factory.AppModule;
import app.di.factory.DatabaseModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.Preconditions;
import module.FirebaseModule;

public abstract class BaseWflApplication extends Application implements GeneratedComponentManager<Object> {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplier() {
        @Override
        public final Object get() {
          AppComponentBuilder builder = new AppComponentBuilder(null);
          // The context module is set before the check below, so that check passes. The remaining
          // modules get default instances because a fresh builder leaves them null.
          builder.applicationContextModule = new ApplicationContextModule(BaseWflApplication.this);
          if (builder.networkModule == null) {
            builder.networkModule = new ApiModule();
          }
          Preconditions.checkBuilderRequirement(builder.applicationContextModule, ApplicationContextModule.class);
          if (builder.storageModule == null) {
            builder.storageModule = new DatabaseModule();
          }
          if (builder.analyticsModule == null) {
            builder.analyticsModule = new FirebaseModule();
          }
          if (builder.workerModule == null) {
            builder.workerModule = new AppModule();
          }
          // The constructor's argument order differs from the builder's field order.
          return new AppComponent(builder.networkModule, builder.applicationContextModule, builder.analyticsModule, builder.storageModule, builder.workerModule);
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  @Override
  public void onCreate() {
    // The flag makes repeated onCreate calls inject at most once, and injection runs before
    // super.onCreate(). The cast needs the running instance to be a WflApp, or it throws
    // ClassCastException.
    if (!injected) {
      injected = true;
      ((WflAppInjector) generatedComponent()).injectWflApp((WflApp) this);
    }
    super.onCreate();
  }
}
