package com.rendaro.wingsforlifeworldrun;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

/**
 * A component that survives configuration changes.
 */
final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
  public final AppComponent singletonCImpl;

  /**
   * Alias of this, passed to the child builders created in a().
   */
  public final ActivityRetainedComponentImpl activityRetainedCImpl = this;

  public ha.a_2 retainedLifecycleProvider;

  public ActivityRetainedComponentImpl(AppComponent singletonCImpl,
      dagger.hilt.android.internal.managers.f_2 componentManagerParam,
      ActivityRetainedComponentToken token) {
    this(singletonCImpl, componentManagerParam);
  }

  private ActivityRetainedComponentImpl(AppComponent singletonCImpl,
      dagger.hilt.android.internal.managers.f_2 componentManagerParam) {
    this.singletonCImpl = singletonCImpl;
    // componentManagerParam is not stored; only the retained lifecycle provider is built here.
    retainedLifecycleProvider = ca.b_2.b(new SwitchingProvider<>(singletonCImpl, this, 0));
  }

  @Override
  public final y9.a_2 a() {
    return new ActivityComponentBuilder(singletonCImpl, activityRetainedCImpl, null);
  }

  @Override
  public final v9.a_2 b() {
    // Unchecked cast of the provider's result; id 0 yields a RetainedLifecycleImpl.
    return (v9.a_2) retainedLifecycleProvider.get();
  }

  public static final class SwitchingProvider<T> implements ha.a_2<T> {
    public final int id;

    public SwitchingProvider(AppComponent singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, int id) {
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      if (id == 0) {
        return (T) new RetainedLifecycleImpl();
      }
      // Any id other than 0 is a wiring error and fails with the id as message.
      throw new AssertionError(id);
    }
  }
}
