/*
 * Collects a saved-state handle and a view-model lifecycle for one view model, then builds its
 * component with the app-wide and retained components passed at construction. Both setters must
 * run before build(), in either order, and each returns the builder so the calls can be chained.
 */
package com.rendaro.wingsforlifeworldrun;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.internal.Preconditions;

/**
 * A builder for a {@link ViewModelComponentImpl}.
 */
final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
  public final AppComponent singletonCImpl;

  public final ActivityRetainedComponentImpl activityRetainedCImpl;

  /**
   * Holds the SavedStateHandle given to savedStateHandle(...); null until then.
   */
  public SavedStateHandle savedStateRegistryOwner;

  /**
   * Holds the ViewModelLifecycle; null until viewModelLifecycle(...) is called.
   */
  public ViewModelLifecycle lifecycleOwner;

  public ViewModelComponentBuilder(AppComponent singletonCImpl,
      ActivityRetainedComponentImpl activityRetainedCImpl, ViewModelComponentBuilderToken token) {
    this(singletonCImpl, activityRetainedCImpl);
  }

  private ViewModelComponentBuilder(AppComponent singletonCImpl,
      ActivityRetainedComponentImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  @Override
  public final ViewModelComponentBuilder savedStateHandle(
      SavedStateHandle savedStateRegistryOwner) {
    // No null check here; a null value is only rejected in build().
    this.savedStateRegistryOwner = savedStateRegistryOwner;
    return this;
  }

  @Override
  public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
    return this;
  }

  @Override
  public final ViewModelComponent build() {
    // Both savedStateHandle(handle) and viewModelLifecycle(lifecycle) must be called before build(); each field is still null
    // otherwise.
    Preconditions.checkBuilderRequirement(savedStateRegistryOwner, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(lifecycleOwner, ViewModelLifecycle.class);
    // The result is a ViewModelFactoryMap built from all four values.
    return new ViewModelFactoryMap(singletonCImpl, activityRetainedCImpl, savedStateRegistryOwner, lifecycleOwner);
  }
}
