/*
 * Collects the activity for a new activity-scoped component and then builds it, reusing the
 * app-wide and retained components handed in at construction. Callers call activity(...) first and
 * build() second, and the builder holds the activity between the two calls.
 */
package com.rendaro.wingsforlifeworldrun;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.internal.Preconditions;

import java.util.Objects;

/**
 * A builder for a {@link ActivityComponentImpl}.
 */
final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  public final AppComponent singletonCImpl;

  public final ActivityRetainedComponentImpl activityRetainedCImpl;

  /**
   * Null until activity(...) is called; build() checks it.
   */
  public Activity activity;

  /**
   * The token parameter is ignored; it only gives this public constructor a signature distinct
   * from the private one.
   */
  public ActivityComponentBuilder(AppComponent singletonCImpl,
      ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentBuilderToken token) {
    this(singletonCImpl, activityRetainedCImpl);
  }

  private ActivityComponentBuilder(AppComponent singletonCImpl,
      ActivityRetainedComponentImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  @Override
  public final ActivityComponentBuilder activity(Activity activity) {
    this.activity = Objects.requireNonNull(activity);
    return this;
  }

  @Override
  public final ActivityComponent build() {
    // activity(activity) must be called before build(); otherwise activity is still null here.
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity, null);
  }
}
