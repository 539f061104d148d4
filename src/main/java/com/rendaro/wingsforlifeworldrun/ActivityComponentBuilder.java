package com.rendaro.wingsforlifeworldrun;

import android.app.Activity;

import java.util.Objects;

/**
 * A builder for a {@link ActivityComponentImpl}.
 */
final class ActivityComponentBuilder implements y9.a_2 {
  public final AppComponent singletonCImpl;

  public final ActivityRetainedComponentImpl activityRetainedCImpl;

  public Activity activity;

  /**
   * The token argument is ignored; callers pass null.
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
  public final y9.a_2 a(Activity activity) {
    // A null activity fails here with NullPointerException.
    this.activity = Objects.requireNonNull(activity);
    return this;
  }

  @Override
  public final w9.a_2 build() {
    // a(activity) must be called before build(); otherwise activity is still null here.
    ca.d_2.a(Activity.class, activity);
    return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity, null);
  }
}
