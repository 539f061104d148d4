package com.rendaro.wingsforlifeworldrun;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.internal.Preconditions;

import java.util.Objects;

/**
 * A builder for a {@link ServiceComponentImpl}.
 */
final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
  public final AppComponent singletonCImpl;

  public Service service;

  public ServiceComponentBuilder(AppComponent singletonCImpl, ServiceComponentBuilderToken token) {
    this(singletonCImpl);
  }

  private ServiceComponentBuilder(AppComponent singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public final ServiceComponentBuilder service(Service service) {
    // A null service fails here with NullPointerException.
    this.service = Objects.requireNonNull(service);
    return this;
  }

  @Override
  public final ServiceComponent build() {
    // Call service(service) before build(); the service is handed on but ServiceComponentImpl does not
    // keep it.
    Preconditions.checkBuilderRequirement(service, Service.class);
    return new ServiceComponentImpl(singletonCImpl, service, null);
  }
}
