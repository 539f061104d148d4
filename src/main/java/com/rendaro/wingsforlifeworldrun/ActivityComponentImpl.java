package com.rendaro.wingsforlifeworldrun;

import android.app.Activity;

import com.google.common.collect.ImmutableSet;
import com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit.CameraKitActivity;
import com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit.PreviewActivity;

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
   * activityParam is accepted but not stored; this component keeps only the two parent components.
   */
  private ActivityComponentImpl(AppComponent singletonCImpl,
      ActivityRetainedComponentImpl activityRetainedCImpl,
      Activity activityParam) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  @Override
  public final dagger.hilt.android.internal.lifecycle.a_2.b_2 a() {
    // Pairs the view-model key set from b() with a fresh builder for the view-model component.
    return new dagger.hilt.android.internal.lifecycle.a_2.b_2(b(), new ViewModelComponentBuilder(singletonCImpl, activityRetainedCImpl, null));
  }


  @Override
  public final ImmutableSet<String> b() {
    // Fully qualified names of fifteen view models; moving or renaming one means updating its
    // string here, since nothing checks these at compile time.
    return ImmutableSet.of("com.rendaro.wingsforlifeworldrun.view.ui.account.AccountViewModel", "com.rendaro.wingsforlifeworldrun.view.ui.audio.AudioSheetViewModel", "com.rendaro.wingsforlifeworldrun.view.ui.consent.ConsentViewModel", "com.rendaro.wingsforlifeworldrun.view.ui.activity.login.DeeplinkViewModel", "com.rendaro.wingsforlifeworldrun.view.ui.goal.GoalSettingViewModel", "com.rendaro.wingsforlifeworldrun.view.ui.home.HomeViewModel", "com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsViewModel", "com.rendaro.wingsforlifeworldrun.view.ui.login.LoginViewModel", "com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainViewModel", "com.rendaro.wingsforlifeworldrun.view.ui.postrun.PostRunViewModel", "com.rendaro.wingsforlifeworldrun.view.ui.report.ReportViewModel", "com.rendaro.wingsforlifeworldrun.view.ui.run.RunViewModel", "com.rendaro.wingsforlifeworldrun.view.ui.running.RunningViewModel", "com.rendaro.wingsforlifeworldrun.view.ui.team.TeamViewModel", "com.rendaro.wingsforlifeworldrun.view.ui.profile.UserProfileViewModel");
  }

  @Override
  public final y9.d_2 h() {
    // Each call returns a new builder; builders are not shared between callers.
    return new ViewModelComponentBuilder(singletonCImpl, activityRetainedCImpl, null);
  }

  /**
   * Login, main and running activities have no fields set by this component.
   */
  @Override
  public final void injectLoginActivity() {
  }

  @Override
  public final void injectMainActivity() {
  }

  @Override
  public final void inject(final CameraKitActivity cameraKitActivity) {
    // Both camera activities take their values from the app-wide component's providers; nothing
    // here is held per activity.
    cameraKitActivity.consentRepository = singletonCImpl.consentRepository.get();
    cameraKitActivity.cameraKitRepository = singletonCImpl.cameraKitRepository.get();
    cameraKitActivity.crashlytics = singletonCImpl.crashlytics.get();
  }

  @Override
  public final void inject(final PreviewActivity previewActivity) {
    previewActivity.previewTitle = singletonCImpl.previewTitle.get();
    previewActivity.crashlytics = singletonCImpl.crashlytics.get();
  }

  @Override
  public final void injectRunningActivity() {
  }
}
