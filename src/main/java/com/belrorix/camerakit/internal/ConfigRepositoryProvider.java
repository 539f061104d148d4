/*
 * Supplies a configuration repository that combines two others, an in-memory repository and a
 * circumstance-engine repository, each fetched from its own provider. Every get() call asks both
 * providers again and builds a new CompositeConfigurationRepository from the two results.
 */
package com.belrorix.camerakit.internal;

public final class ConfigRepositoryProvider implements Provider3 {

  public final Provider3 inMemoryProvider;

  public final Provider3 circumstanceProvider;

  public ConfigRepositoryProvider(Provider3 inMemoryProvider, Provider3 circumstanceProvider) {
    this.inMemoryProvider = inMemoryProvider;
    this.circumstanceProvider = circumstanceProvider;
  }

  @Override
  public final Object get() {
    Object obj0 = inMemoryProvider.get();
    ConfigurationRepository inMemoryRepository = (ConfigurationRepository) obj0;

    Object obj1 = circumstanceProvider.get();
    ConfigurationRepository circumstanceRepository = (ConfigurationRepository) obj1;

    // Both values are cast before these checks, so a wrong type fails with ClassCastException
    // before a null is reported.
    Preconditions2.checkNotNull(inMemoryRepository, "inMemoryConfigurationRepository");
    Preconditions2.checkNotNull(circumstanceRepository, "circumstanceEngineConfigurationRepository");

    // Nothing is cached here, so callers get a fresh composite on each call.
    return new CompositeConfigurationRepository(inMemoryRepository, circumstanceRepository);
  }

}
