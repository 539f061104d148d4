/*
 * Supplies the view model factory with one provider per screen view model, each keyed by the view
 * model's fully qualified class name. The constructor calls initialize, which gives every field a
 * SwitchingProvider carrying a distinct id from 0 to 14. getHiltViewModelMap then wraps those
 * fields in a LazyClassKeyMap, so a lookup by Class reaches the matching provider. Calling get()
 * on a provider switches on its id and constructs a view model from dependencies pulled out of the
 * shared AppComponent. The ids in initialize, the cases in get() and the map entries must stay
 * aligned, since nothing checks them at compile time.
 */
package com.rendaro.wingsforlifeworldrun;

import app.repository.HomeRepository;
import app.repository.UserProfileRepository;
import app.repository.GoalConfigRepository;
import app.repository.LocationsRepository;
import app.repository.NetworkTimeRepository;
import app.repository.RaceTimeRepository;
import app.repository.SettingRepository;
import app.repository.LoggerRepository;
import app.repository.TeamRepository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.rendaro.wingsforlifeworldrun.view.ui.account.AccountViewModel;
import com.rendaro.wingsforlifeworldrun.view.ui.activity.login.DeeplinkViewModel;
import com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainViewModel;
import com.rendaro.wingsforlifeworldrun.view.ui.audio.AudioSheetViewModel;
import com.rendaro.wingsforlifeworldrun.view.ui.consent.ConsentViewModel;
import com.rendaro.wingsforlifeworldrun.view.ui.goal.GoalSettingViewModel;
import com.rendaro.wingsforlifeworldrun.view.ui.home.HomeViewModel;
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsViewModel;
import com.rendaro.wingsforlifeworldrun.view.ui.login.LoginViewModel;
import com.rendaro.wingsforlifeworldrun.view.ui.postrun.PostRunViewModel;
import com.rendaro.wingsforlifeworldrun.view.ui.profile.UserProfileViewModel;
import com.rendaro.wingsforlifeworldrun.view.ui.report.ReportViewModel;
import com.rendaro.wingsforlifeworldrun.view.ui.run.RunViewModel;
import com.rendaro.wingsforlifeworldrun.view.ui.running.RunningViewModel;
import com.rendaro.wingsforlifeworldrun.view.ui.team.TeamViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import javax.inject.Provider;

/**
 * Fields are written once, by initialize during construction, and read by getHiltViewModelMap each
 * time it runs; every call therefore builds a fresh map around the same provider objects.
 */
final class ViewModelFactoryMap extends ViewModelComponentBase {
  public Provider<AccountViewModel> accountViewModelProvider;

  public Provider<AudioSheetViewModel> audioSheetViewModelProvider;

  public Provider<ConsentViewModel> consentViewModelProvider;

  public Provider<com.rendaro.wingsforlifeworldrun.view.ui.activity.login.DeeplinkViewModel> deeplinkViewModelProvider;

  public Provider<GoalSettingViewModel> goalSettingViewModelProvider;

  public Provider<HomeViewModel> homeViewModelProvider;

  public Provider<LocationsViewModel> locationsViewModelProvider;

  public Provider<LoginViewModel> loginViewModelProvider;

  public Provider<com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainViewModel> mainViewModelProvider;

  public Provider<PostRunViewModel> postRunViewModelProvider;

  public Provider<ReportViewModel> reportViewModelProvider;

  public Provider<RunViewModel> runViewModelProvider;

  public Provider<RunningViewModel> runningViewModelProvider;

  public Provider<TeamViewModel> teamViewModelProvider;

  public Provider<UserProfileViewModel> userProfileViewModelProvider;

  /**
   * All 15 provider fields are set before the constructor returns, so getHiltViewModelMap can be
   * called right after construction.
   */
  ViewModelFactoryMap(AppComponent appComponent,
      ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle state,
      ViewModelLifecycle registryOwner) {
    initialize(appComponent, activityRetainedComponentImpl);
  }

  /**
   * Keys are class name strings, not Class literals, and LazyClassKeyMap matches them against the
   * Class used in a lookup. Renaming or moving a view model class needs its string changed here
   * too, because a stale string is not caught by the compiler and that view model can no longer be
   * found.
   */
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // The raw (Provider) casts are needed because a Provider<AccountViewModel> is not a
    // Provider<ViewModel> under Java generics, and the unchecked warning they raise is suppressed
    // above. The expected size of 15 matches the entry count, and ImmutableMap's builder throws on
    // build if the same key is put twice.
    return LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(15)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.account.AccountViewModel", (Provider) accountViewModelProvider)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.audio.AudioSheetViewModel",
            (Provider) audioSheetViewModelProvider)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.consent.ConsentViewModel",
            (Provider) consentViewModelProvider)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.activity.login.DeeplinkViewModel",
            (Provider) deeplinkViewModelProvider)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.goal.GoalSettingViewModel",
            (Provider) goalSettingViewModelProvider)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.home.HomeViewModel", (Provider) homeViewModelProvider)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsViewModel",
            (Provider) locationsViewModelProvider)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.login.LoginViewModel",
            (Provider) loginViewModelProvider)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainViewModel",
            (Provider) mainViewModelProvider)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.postrun.PostRunViewModel",
            (Provider) postRunViewModelProvider)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.report.ReportViewModel",
            (Provider) reportViewModelProvider)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.run.RunViewModel", (Provider) runViewModelProvider)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.running.RunningViewModel",
            (Provider) runningViewModelProvider)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.team.TeamViewModel", (Provider) teamViewModelProvider)
        .put("com.rendaro.wingsforlifeworldrun.view.ui.profile.UserProfileViewModel",
            (Provider) userProfileViewModelProvider)
        .build());
  }

  /**
   * Always empty, so every view model in this component is reached through getHiltViewModelMap
   * instead.
   */
  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return ImmutableMap.of();
  }

  /**
   * Each id passed here selects the case of SwitchingProvider.get that builds that field's view
   * model. For example, homeViewModelProvider gets 5, and case 5 constructs HomeViewModel. Adding
   * a view model needs a new field, the next free id (15), a matching case and a map entry, with
   * the expected size raised to 16.
   */
  private void initialize(final AppComponent appComponent,
      final ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.accountViewModelProvider = new SwitchingProvider<AccountViewModel>(appComponent, activityRetainedComponentImpl, this,
        0);
    this.audioSheetViewModelProvider = new SwitchingProvider<AudioSheetViewModel>(appComponent, activityRetainedComponentImpl, this,
        1);
    this.consentViewModelProvider = new SwitchingProvider<ConsentViewModel>(appComponent, activityRetainedComponentImpl, this,
        2);
    this.deeplinkViewModelProvider = new SwitchingProvider<DeeplinkViewModel>(appComponent, activityRetainedComponentImpl, this,
        3);
    this.goalSettingViewModelProvider = new SwitchingProvider<GoalSettingViewModel>(appComponent, activityRetainedComponentImpl, this,
        4);
    this.homeViewModelProvider = new SwitchingProvider<HomeViewModel>(appComponent, activityRetainedComponentImpl, this,
        5);
    this.locationsViewModelProvider = new SwitchingProvider<LocationsViewModel>(appComponent, activityRetainedComponentImpl, this,
        6);
    this.loginViewModelProvider = new SwitchingProvider<LoginViewModel>(appComponent, activityRetainedComponentImpl, this,
        7);
    this.mainViewModelProvider = new SwitchingProvider<MainViewModel>(appComponent, activityRetainedComponentImpl, this,
        8);
    this.postRunViewModelProvider = new SwitchingProvider<PostRunViewModel>(appComponent, activityRetainedComponentImpl, this,
        9);
    this.reportViewModelProvider = new SwitchingProvider<ReportViewModel>(appComponent, activityRetainedComponentImpl, this,
        10);
    this.runViewModelProvider = new SwitchingProvider<RunViewModel>(appComponent, activityRetainedComponentImpl, this,
        11);
    this.runningViewModelProvider = new SwitchingProvider<RunningViewModel>(appComponent, activityRetainedComponentImpl, this,
        12);
    this.teamViewModelProvider = new SwitchingProvider<TeamViewModel>(appComponent, activityRetainedComponentImpl, this,
        13);
    this.userProfileViewModelProvider = new SwitchingProvider<UserProfileViewModel>(appComponent, activityRetainedComponentImpl, this,
        14);
  }

  /**
   * T is fixed only by the caller. get() picks the concrete class from switchId alone and casts
   * the result to T without a check, so a provider created with a mismatched T and id fails with
   * ClassCastException where the caller uses the result, not inside get().
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Shared source of every dependency; get() reads its provider fields on each call.
     */
    public final AppComponent daggerComponent;

    // Selects which view model get() builds.
    public final int switchId;

    public SwitchingProvider(AppComponent daggerComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ViewModelFactoryMap viewModelFactoryMap, int switchId) {
      this.daggerComponent = daggerComponent;
      this.switchId = switchId;
    }

    /**
     * Builds a new view model on every call, with no caching here; whether the dependencies it
     * fetches are shared instances depends on the daggerComponent providers.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Case labels must equal the ids assigned in initialize; a field given the wrong id would
      // silently receive a different view model class.
      switch (switchId) {
        case 0: {
          // Arguments are positional and are cast to each parameter's type, and the provider names
          // do not always match those types. raceTimeRepositoryProvider supplies the
          // RaceTimeRepository, networkTimeRepositoryProvider the NetworkTimeRepository and
          // loggerRepositoryProvider the LoggerRepository. Reordering a constructor's parameters needs
          // the same reordering here.
          return (T) new AccountViewModel(daggerComponent.appVersionNameProvider.get(), daggerComponent.applicationIdProvider.get(), daggerComponent.accountRepositoryProvider.get(),
              daggerComponent.runEventRepositoryProvider.get(), daggerComponent.networkTimeRepositoryProvider.get(), daggerComponent.analyticsRepositoryProvider.get(), (SettingRepository) daggerComponent.partnerRepositoryProvider.get(), daggerComponent.raceTimeRepositoryProvider.get(), daggerComponent.loggerRepositoryProvider.get(), daggerComponent.runSessionRepositoryProvider.get(), daggerComponent.consentRepositoryProvider.get(), daggerComponent.runningStateRepositoryProvider.get(), daggerComponent.cameraKitRepositoryProvider.get());
        }

        case 1: {
          return (T) new AudioSheetViewModel(daggerComponent.audioRepositoryProvider.get(), daggerComponent.connectionRepositoryProvider.get());
        }

        case 2: {
          return (T) new ConsentViewModel(daggerComponent.consentRepositoryProvider.get());
        }

        case 3: {
          return (T) new DeeplinkViewModel(daggerComponent.runningStateRepositoryProvider.get(), daggerComponent.raceTimeRepositoryProvider.get());
        }

        case 4: {
          // The cast is applied to the argument, so if the provided object does not implement
          // GoalConfigRepository, get() throws ClassCastException before the constructor runs.
          return (T) new GoalSettingViewModel((GoalConfigRepository) daggerComponent.goalConfigRepositoryProvider.get(), daggerComponent.accountRepositoryProvider.get(), daggerComponent.analyticsRepositoryProvider.get());
        }

        case 5: {
          // runRepositoryProvider's value is cast to HomeRepository, the type of the first
          // parameter. As in case 0, the eight arguments are positional and must follow the
          // constructor's parameter order.
          return (T) new HomeViewModel((HomeRepository) daggerComponent.runRepositoryProvider.get(), daggerComponent.accountRepositoryProvider.get(), daggerComponent.runEventQueueRepositoryProvider.get(), daggerComponent.raceTimeRepositoryProvider.get(), daggerComponent.analyticsRepositoryProvider.get(), daggerComponent.runEventRepositoryProvider.get(), daggerComponent.audioRepositoryProvider.get(), daggerComponent.consentRepositoryProvider.get());
        }

        case 6: {
          // Java evaluates arguments left to right, so the providers are asked for their values in
          // this order, and any side effects of creating a dependency happen in that order.
          return (T) new LocationsViewModel((LocationsRepository) daggerComponent.locationRepositoryProvider.get(), daggerComponent.runEventRepositoryProvider.get(), daggerComponent.runEventQueueRepositoryProvider.get(), daggerComponent.analyticsRepositoryProvider.get(), daggerComponent.accountRepositoryProvider.get());
        }

        case 7: {
          return (T) new LoginViewModel(daggerComponent.notificationIdProvider.get(), daggerComponent.accountRepositoryProvider.get(), daggerComponent.runTokenRepositoryProvider.get(), daggerComponent.raceTimeRepositoryProvider.get(), daggerComponent.networkTimeRepositoryProvider.get(), daggerComponent.analyticsRepositoryProvider.get(), daggerComponent.consentRepositoryProvider.get());
        }

        case 8: {
          // teamRepositoryProvider is cast to TeamRepository here and again in case 13, so both
          // view models get their team dependency through the same provider.
          return (T) new MainViewModel(daggerComponent.accountRepositoryProvider.get(), daggerComponent.audioRepositoryProvider.get(), (TeamRepository) daggerComponent.teamRepositoryProvider.get(), daggerComponent.runTokenRepositoryProvider.get(), daggerComponent.runningStateRepositoryProvider.get(), daggerComponent.raceTimeRepositoryProvider.get(), daggerComponent.runSessionRepositoryProvider.get());
        }

        case 9: {
          return (T) new PostRunViewModel(daggerComponent.runSessionRepositoryProvider.get(), daggerComponent.runningStateRepositoryProvider.get(), daggerComponent.analyticsRepositoryProvider.get(), daggerComponent.consentRepositoryProvider.get(), daggerComponent.runStateRepositoryProvider.get(), daggerComponent.cameraKitRepositoryProvider.get(), daggerComponent.raceTimeRepositoryProvider.get());
        }

        case 10: {
          return (T) new ReportViewModel(daggerComponent.accountRepositoryProvider.get());
        }

        case 11: {
          return (T) new RunViewModel(daggerComponent.runSessionRepositoryProvider.get(), daggerComponent.accountRepositoryProvider.get(), daggerComponent.raceTimeRepositoryProvider.get(), daggerComponent.runEventQueueRepositoryProvider.get(), daggerComponent.analyticsRepositoryProvider.get(), daggerComponent.runningStateRepositoryProvider.get(), daggerComponent.audioRepositoryProvider.get(), daggerComponent.runEventRepositoryProvider.get());
        }

        case 12: {
          return (T) new RunningViewModel(daggerComponent.runningStateRepositoryProvider.get(), daggerComponent.carDataRepositoryProvider.get(), daggerComponent.analyticsRepositoryProvider.get(), daggerComponent.runEventQueueRepositoryProvider.get());
        }

        case 13: {
          return (T) new TeamViewModel((TeamRepository) daggerComponent.teamRepositoryProvider.get(), daggerComponent.accountRepositoryProvider.get());
        }

        case 14: {
          // eventRepositoryProvider's value is cast to UserProfileRepository; as with the other
          // casts, an object of another type makes this case throw ClassCastException.
          return (T) new UserProfileViewModel((UserProfileRepository) daggerComponent.eventRepositoryProvider.get(), daggerComponent.accountRepositoryProvider.get(), daggerComponent.runEventRepositoryProvider.get(), daggerComponent.analyticsRepositoryProvider.get());
        }

        // Reached only with an id outside 0 to 14, for example 15 after a field is added in
        // initialize without a matching case; the AssertionError carries that id.
        default: throw new AssertionError(switchId);
      }
    }
  }
}
