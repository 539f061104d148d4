/*
 * Builds a retained-activity component from a saved-state handle holder and the app-wide component
 * given at construction. savedStateHandleHolder(...) must run before build(), which hands both
 * values to the new component.
 */
package com.rendaro.wingsforlifeworldrun;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * A builder for a {@link ActivityRetainedComponentImpl}.
 */
final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
  public final AppComponent singletonCImpl;

  /**
   * Null until set; build() rejects a null value.
   */
  public SavedStateHandleHolder componentManager;

  public ActivityRetainedComponentBuilder(AppComponent singletonCImpl,
      ActivityRetainedComponentBuilderToken token) {
    this(singletonCImpl);
  }

  private ActivityRetainedComponentBuilder(AppComponent singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder componentManager) {
    // Unlike the activity builder, this setter does not null-check, so a null holder is only
    // caught when build() runs.
    this.componentManager = componentManager;
    return this;
  }

  @Override
  public final ActivityRetainedComponent build() {
    // Call savedStateHandleHolder(componentManager) before build(); otherwise componentManager is still null here.
    Preconditions.checkBuilderRequirement(componentManager, SavedStateHandleHolder.class);
    return new ActivityRetainedComponentImpl(singletonCImpl, componentManager, null);
  }
}
