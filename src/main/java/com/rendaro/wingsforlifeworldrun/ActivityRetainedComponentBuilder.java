package com.rendaro.wingsforlifeworldrun;

/**
 * A builder for a {@link ActivityRetainedComponentImpl}.
 */
final class ActivityRetainedComponentBuilder implements y9.b_2 {
  public final AppComponent singletonCImpl;

  public dagger.hilt.android.internal.managers.f_2 componentManager;

  public ActivityRetainedComponentBuilder(AppComponent singletonCImpl,
      ActivityRetainedComponentBuilderToken token) {
    this(singletonCImpl);
  }

  private ActivityRetainedComponentBuilder(AppComponent singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public final y9.b_2 a(dagger.hilt.android.internal.managers.f_2 componentManager) {
    // Stored as given, even null; unlike the activity and service builders, there is no
    // requireNonNull here.
    this.componentManager = componentManager;
    return this;
  }

  @Override
  public final w9.b_2 build() {
    // Call a(componentManager) before build(); otherwise componentManager is still null here.
    ca.d_2.a(dagger.hilt.android.internal.managers.f_2.class, componentManager);
    return new ActivityRetainedComponentImpl(singletonCImpl, componentManager, null);
  }
}
