/*
 * Holds state that outlives a single activity instance: one lazily created retained lifecycle,
 * plus a factory for activity-scoped components that share this component as their parent.
 */
package com.rendaro.wingsforlifeworldrun;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * A component that survives configuration changes.
 */
final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
  public final AppComponent singletonCImpl;

  /**
   * Exposes this component through a field so it can be passed as the retained parent to the
   * activity builders.
   */
  public final ActivityRetainedComponentImpl activityRetainedCImpl = this;

  public Provider<RetainedLifecycleImpl> retainedLifecycleProvider;

  public ActivityRetainedComponentImpl(AppComponent singletonCImpl,
      SavedStateHandleHolder componentManagerParam,
      ActivityRetainedComponentToken token) {
    this(singletonCImpl, componentManagerParam);
  }

  private ActivityRetainedComponentImpl(AppComponent singletonCImpl,
      SavedStateHandleHolder componentManagerParam) {
    this.singletonCImpl = singletonCImpl;
    // DoubleCheck memoizes the switching provider, so the first get() creates the
    // RetainedLifecycleImpl and later calls on this component return that same object.
    retainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<RetainedLifecycleImpl>(singletonCImpl, this, 0));
  }

  @Override
  public final ActivityComponentBuilder activityComponentBuilder() {
    return new com.rendaro.wingsforlifeworldrun.ActivityComponentBuilder(singletonCImpl, activityRetainedCImpl, null);
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // Id 0 yields a RetainedLifecycleImpl.
    return retainedLifecycleProvider.get();
  }

  /**
   * Chooses what to build by its numeric id: only id 0 is handled, and any other id throws
   * AssertionError. The constructor ignores both component arguments.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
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
      throw new AssertionError(id);
    }
  }
}
