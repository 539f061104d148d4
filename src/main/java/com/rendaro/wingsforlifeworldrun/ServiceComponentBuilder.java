package com.rendaro.wingsforlifeworldrun;

import android.app.Service;

import java.util.Objects;

/**
 * A builder for a {@link ServiceComponentImpl}.
 */
final class ServiceComponentBuilder implements y9.c_2 {
  public final AppComponent singletonCImpl;

  public Service service;

  public ServiceComponentBuilder(AppComponent singletonCImpl, ServiceComponentBuilderToken token) {
    this(singletonCImpl);
  }

  private ServiceComponentBuilder(AppComponent singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public final y9.c_2 a(Service service) {
    // A null service fails here with NullPointerException.
    this.service = Objects.requireNonNull(service);
    return this;
  }

  @Override
  public final w9.c_2 build() {
    // Call a(service) before build(); the service is handed on but ServiceComponentImpl does not
    // keep it.
    ca.d_2.a(Service.class, service);
    return new ServiceComponentImpl(singletonCImpl, service, null);
  }
}
