package com.rendaro.wingsforlifeworldrun;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

/**
 * A builder for a {@link ViewModelComponentImpl}.
 */
final class ViewModelComponentBuilder implements y9.d_2 {
  public final AppComponent singletonCImpl;

  public final ActivityRetainedComponentImpl activityRetainedCImpl;

  /**
   * Despite its name, this field holds a SavedStateHandle.
   */
  public SavedStateHandle savedStateRegistryOwner;

  public v9.c_2 lifecycleOwner;

  public ViewModelComponentBuilder(AppComponent singletonCImpl,
      ActivityRetainedComponentImpl activityRetainedCImpl, ViewModelComponentBuilderToken token) {
    this(singletonCImpl, activityRetainedCImpl);
  }

  private ViewModelComponentBuilder(AppComponent singletonCImpl,
      ActivityRetainedComponentImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  /**
   * Both setters store values as given, null included, and return this for chaining.
   */
  @Override
  public final y9.d_2 a(
      SavedStateHandle savedStateRegistryOwner) {
    this.savedStateRegistryOwner = savedStateRegistryOwner;
    return this;
  }

  @Override
  public final y9.d_2 b(RetainedLifecycleImpl lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
    return this;
  }

  @Override
  public final w9.d_2 build() {
    // Both a(handle) and b(lifecycle) must be called before build(); each field is still null
    // otherwise.
    ca.d_2.a(SavedStateHandle.class, savedStateRegistryOwner);
    ca.d_2.a(v9.c_2.class, lifecycleOwner);
    return new ViewModelComponentImpl(singletonCImpl, activityRetainedCImpl, savedStateRegistryOwner, lifecycleOwner, null);
  }
}
