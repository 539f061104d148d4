/*
 * Plain holder for the modules of the app-wide component. Each field starts null, and
 * BaseWflApplication fills every one before passing them to the AppComponent constructor.
 */
package com.rendaro.wingsforlifeworldrun;

import app.di.factory.ApiModule;
import app.di.factory.AppModule;
import app.di.factory.DatabaseModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import module.FirebaseModule;

public final class AppComponentBuilder {
  public ApplicationContextModule applicationContextModule;

  public DatabaseModule storageModule;

  public ApiModule networkModule;

  public FirebaseModule analyticsModule;

  public AppModule workerModule;

  public AppComponentBuilder(AppComponentBuilderToken token) {
    this();
  }

  private AppComponentBuilder() {
  }
}
