/*
 * Serves one activity's dependency needs. It injects the camera-kit and preview activities by
 * copying values from the app-wide component's providers into their fields. It also feeds Hilt's
 * view-model machinery with a set of view-model class keys and a view-model component builder. It
 * holds only the app-wide and retained components, and passes both on to every view-model builder
 * it creates, so view models get the same parents as the activity. The login, main and plain
 * injection callbacks do nothing here.
 */
package com.rendaro.wingsforlifeworldrun;

import android.app.Activity;

import com.google.common.collect.ImmutableMap;
import com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit.CameraKitActivity;
import com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit.PreviewActivity;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

/**
 * A component whose lifetime is the life of the hosting {@code Activity}.
 */
final class ActivityComponentImpl extends ActivityComponentBase {
  public final AppComponent singletonCImpl;

  public final ActivityRetainedComponentImpl activityRetainedCImpl;

  public ActivityComponentImpl(AppComponent singletonCImpl,
      ActivityRetainedComponentImpl activityRetainedCImpl,
      Activity activityParam, ActivityComponentToken token) {
    this(singletonCImpl, activityRetainedCImpl, activityParam);
  }

  /**
   * The activity argument is accepted but not stored, so nothing in this component can reach the
   * activity after construction.
   */
  private ActivityComponentImpl(AppComponent singletonCImpl,
      ActivityRetainedComponentImpl activityRetainedCImpl,
      Activity activityParam) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Pairs the view-model keys with a fresh builder for the view-model component.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new com.rendaro.wingsforlifeworldrun.ViewModelComponentBuilder(singletonCImpl, activityRetainedCImpl, null));
  }


  /**
   * The keys are fully qualified class-name strings, and LazyClassKeyMap exposes them as a map
   * keyed by Class, deferring the class lookup. Each of the 15 entries maps to true, and the count
   * matches the expected size passed to the builder.
   */
  @Override
  public final Map<Class<?>, Boolean> getViewModelKeys() {
    return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(15)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.account.AccountViewModel", true)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.audio.AudioSheetViewModel", true)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.consent.ConsentViewModel", true)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.activity.login.DeeplinkViewModel", true)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.goal.GoalSettingViewModel", true)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.home.HomeViewModel", true)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsViewModel", true)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.login.LoginViewModel", true)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainViewModel", true)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.postrun.PostRunViewModel", true)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.report.ReportViewModel", true)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.run.RunViewModel", true)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.running.RunningViewModel", true)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.team.TeamViewModel", true)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.profile.UserProfileViewModel", true).build());
  }

  @Override
  public final ViewModelComponentBuilder getViewModelComponentBuilder() {
    // Returns a new builder on each call rather than caching one; the trailing null is the unused
    // constructor token.
    return new com.rendaro.wingsforlifeworldrun.ViewModelComponentBuilder(singletonCImpl, activityRetainedCImpl, null);
  }

  @Override
  public final void prepareLogin() {
  }

  @Override
  public final void onMainInjected() {
  }

  /**
   * Each field is filled from its app-wide provider at call time, so the activity gets whatever
   * instance that provider hands out.
   */
  @Override
  public final void inject(final CameraKitActivity cameraKitActivity) {
    cameraKitActivity.consentRepository = singletonCImpl.consentRepositoryProvider.get();
    cameraKitActivity.cameraKitRepository = singletonCImpl.cameraKitRepositoryProvider.get();
    cameraKitActivity.crashlytics = singletonCImpl.crashlyticsProvider.get();
  }

  @Override
  public final void inject(final PreviewActivity previewActivity) {
    previewActivity.applicationId = singletonCImpl.applicationIdProvider.get();
    previewActivity.crashlytics = singletonCImpl.crashlyticsProvider.get();
  }

  @Override
  public final void onInjected() {
  }
}
