/*
 * Drives the home tab by holding one Compose-observed UiState of HomeTabData. init fills it once
 * from the first values of the home and onboarding config flows, the race-time sources and the
 * stored Braze consent, then loads the leaderboard. Collectors started in init keep each of those
 * fields current afterwards. Every collector takes the state's mutex and skips its update while
 * data is still null. Nearly every public action runs a helper inside launchWithLoadingState, and
 * several build an update object around this view model.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import app.analytics.AnalyticsEvent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rendaro.wingsforlifeworldrun.model.consent.SdkName
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingData
import androidx.compose.runtime.MutableState
import androidx.paging.PagingData
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import com.rendaro.wingsforlifeworldrun.model.search.TeamItem
import com.rendaro.wingsforlifeworldrun.model.search.UserItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.withLock
import app.config2.PermissionConfig
import com.rendaro.wingsforlifeworldrun.view.model.clearError
import com.rendaro.wingsforlifeworldrun.view.model.error
import com.rendaro.wingsforlifeworldrun.view.model.loading
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermission
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermissionReport
import app.repository.HomeRepository
import app.repository.AccountRepository
import app.repository.AnalyticsRepository
import app.repository.AudioRepository
import app.repository.ConsentRepository
import app.repository.RaceTimeRepository
import app.repository.LocationRepository
import app.repository.RunEventRepository

/**
 * All repositories except raceTimeRepository are internal rather than private, so module code that
 * is handed this view model can reach them. raceTimeRepository is read only inside this class.
 */
class HomeViewModel(
    internal val homeRepository: HomeRepository,
    internal val accountRepository: AccountRepository,
    internal val locationRepository: LocationRepository,
    private val raceTimeRepository: RaceTimeRepository,
    internal val analyticsRepository: AnalyticsRepository,
    internal val runEventRepository: RunEventRepository,
    internal val audioRepository: AudioRepository,
    internal val consentRepository: ConsentRepository,
) : ViewModel() {

    /**
     * Starts as loading with null data. The setter is internal so module helpers can replace it.
     * Every change replaces the whole value through copy, which lets Compose see the new state.
     */
    var state by mutableStateOf(UiState<HomeTabData>(isLoading = true))
        internal set

    /** Search results paged per category: run events, community events (meetups), teams, users. */
    val runEventSearchResults: MutableState<Flow<PagingData<RunEventItem>>> = mutableStateOf(flowOf())
    val meetupSearchResults: MutableState<Flow<PagingData<MeetupItem>>> = mutableStateOf(flowOf())
    val teamSearchResults: MutableState<Flow<PagingData<TeamItem>>> = mutableStateOf(flowOf())
    val userSearchResults: MutableState<Flow<PagingData<UserItem>>> = mutableStateOf(flowOf())

    /** Leaderboard search results: the global leaderboard and the run event's. */
    val globalLeaderboardSearchResults: MutableState<Flow<PagingData<LeaderboardRunner>>> = mutableStateOf(flowOf())
    val runEventLeaderboardSearchResults: MutableState<Flow<PagingData<LeaderboardRunner>>> = mutableStateOf(flowOf())

    /**
     * Setup has two halves: a one-shot load that builds HomeTabData, and flow collectors that
     * patch single fields of it once it exists.
     */
    init {
        launchWithLoadingState {
            // isLoading turns false only after every source has been read, so the screen never
            // sees a partly filled HomeTabData. isPrepRunPeriod is filled from isRaceFinished, and
            // the same mapping is repeated by the collector further down.
            val initialData = state
            state = initialData.copy(
                data = HomeTabData(
                    config = homeRepository.getHomeConfig().first(),
                    isPrepRunPeriod = raceTimeRepository.isRaceFinished.value,
                    stateByTime = raceTimeRepository.stateByTimeToRace.first(),
                    relativeTime = raceTimeRepository.relativeTimeToRunInSeconds.value,
                    countdownSeconds = raceTimeRepository.countdownInSeconds.value,
                    onboardingData = OnboardingData(homeRepository.getOnboardingConfig().first()),
                    brazeConsent = consentRepository.isConsentGiven(SdkName.Braze, false),
                ),
                isLoading = false,
            )
            // The leaderboard is requested only after data exists, and runSync false leaves the
            // leaderboard loading flag untouched for this first load.
            getHomeLeaderboard(runSync = false)
        }

        // Updates from the flows below are serialized through the state's mutex
        // and only applied once the home data has been loaded.
        homeRepository.getHomeConfig().onEach { account ->
            state.mutex.withLock {
                // The state is read again inside the lock so that two collectors updating
                // different fields cannot overwrite each other's copy. An emission that arrives
                // while data is null is dropped rather than queued. For example, a config emitted
                // before the first load finishes is lost here, but the load itself reads the
                // flow's first value.
                val data = state.data
                if (data != null) {
                    state = state.copy(data = data.copy(config = account))
                }
            }
        }.launchIn(viewModelScope)

        homeRepository.getOnboardingConfig().onEach { sessionConfig ->
            state.mutex.withLock {
                val data = state.data
                if (data != null) {
                    // The nested copy replaces only the onboarding config and keeps the rest of
                    // the onboarding data.
                    state = state.copy(
                        data = data.copy(onboardingData = data.onboardingData.copy(config = sessionConfig))
                    )
                }
            }
        }.launchIn(viewModelScope)

        // This feeds isPrepRunPeriod from isRaceFinished, the same mapping the first load uses.
        raceTimeRepository.isRaceFinished.onEach { state6 ->
            state.mutex.withLock {
                val data = state.data
                if (data != null) {
                    state = state.copy(data = data.copy(isPrepRunPeriod = state6))
                }
            }
        }.launchIn(viewModelScope)

        raceTimeRepository.stateByTimeToRace.onEach { stateByTime ->
            state.mutex.withLock {
                val data = state.data
                if (data != null) {
                    state = state.copy(data = data.copy(stateByTime = stateByTime))
                }
            }
        }.launchIn(viewModelScope)

        // The relative time and countdown are read once through value in init and then tracked
        // here as they change.
        raceTimeRepository.relativeTimeToRunInSeconds.onEach { state4 ->
            state.mutex.withLock {
                val data = state.data
                if (data != null) {
                    state = state.copy(data = data.copy(relativeTime = state4))
                }
            }
        }.launchIn(viewModelScope)

        raceTimeRepository.countdownInSeconds.onEach { state1 ->
            state.mutex.withLock {
                val data = state.data
                if (data != null) {
                    state = state.copy(data = data.copy(countdownSeconds = state1))
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Whatever runSync is, failures always go to the leaderboard's own error updater rather than
     * to the main state.
     */
    fun getHomeLeaderboard(runSync: Boolean) {
        // With runSync true, the loading flag follows the refresh; with false it is left alone.
        launchWithLoadingState(
            if (runSync) leaderboardLoadingUpdate(leaderboardStateRef()) else leaderboardLoadingNoOp,
            leaderboardErrorUpdate(leaderboardErrorStateRef()),
        ) {
            // A fresh HomeLeaderboardUpdate is built around this view model on each call and
            // invoked at once.
            HomeLeaderboardUpdate(this@HomeViewModel)()
        }
    }

    /** Opens the flagship run the user is registered for, through [HomeEffect.NavigateToFlagshipRun]. */
    fun openFlagshipRun() {
        // Loading and error go to the registered-id state refs rather than to the main UiState, so
        // this action does not put the whole screen into loading.
        launchWithLoadingState(
            registeredIdLoadingUpdate(registeredIdStateRef()),
            registeredIdErrorUpdate(registeredIdErrorStateRef()),
        ) { applyFlagshipRunRegisteredId() }
    }

    fun search(query: String, searchType: SearchType) {
        // Both the loading and error callbacks point at the main state through property
        // references, so a failed search shows on the home UiState.
        launchWithLoadingState((this::state)::loading, (this::state)::error) { updateSearch(query, searchType) }
    }

    /**
     * This and most of the actions below pass only a block, with no loading or error callbacks of
     * their own.
     */
    fun selectLeaderboardTab(index: Int) = launchWithLoadingState { setLeaderboardTab(index) }

    fun searchInLeaderboard(input: String) = launchWithLoadingState { searchLeaderboard(input) }

    /**
     * No coroutine is launched here: the leaderboard search is cleared synchronously on the
     * caller's thread.
     */
    fun closeLeaderboardSearch() = clearLeaderboardSearch()

    fun saveRecentGlobalSearches(input: List<String>) = launchWithLoadingState { setRecentGlobalSearches(input) }

    fun saveRecentLeaderboardSearches(input: List<String>) =
        launchWithLoadingState { setRecentLeaderboardSearches(input) }

    fun onActionHandled() = launchWithLoadingState { clearAction() }

    fun completeOnboarding() = launchWithLoadingState { markOnboardingAsComplete() }

    fun nextOnboardingStep() = launchWithLoadingState { onNextStep() }

    fun onPermissionReport(report: OnboardingPermissionReport) = launchWithLoadingState { changePermissionState(report) }

    fun onActivePermission(permission: OnboardingPermission) =
        launchWithLoadingState { updateActivePermission(permission) }

    fun onWentToSettings(permission: OnboardingPermission) =
        launchWithLoadingState { WentToSettingsUpdate(this@HomeViewModel, permission)() }

    fun onOnboardingStarted() = launchWithLoadingState { setUserStartedOnboardingRecently() }

    fun onOnboardingSkipped() = launchWithLoadingState { setUserSkippedOnboardingRecently() }

    fun onRunEventOpened() = launchWithLoadingState { setUserOpenedRunEvent() }

    fun loadLocation() = launchWithLoadingState { LatestLocationUpdate(this@HomeViewModel)() }

    /** Onboarding step five's runs: the run events around the device's last position, then the user's app run. */
    fun getNearbyRuns() = launchWithLoadingState(NearbyRunsLoadingCallback(this::state)) { NearbyRunsUpdate(this@HomeViewModel)() }

    fun savePermissions(config: PermissionConfig) = launchWithLoadingState { savePermissionConfig(config) }

    fun confirmAudio() = launchWithLoadingState { setAudioConfirmed() }

    fun onAccountCreatedSeen() = launchWithLoadingState { clearAccountFresh() }

    fun onRegistrationSeen() = launchWithLoadingState { clearRegistrationFresh() }

    fun refreshBrazeConsent() = launchWithLoadingState { updateBrazeConsent() }

    fun onInboxOpened() = launchWithLoadingState { updateUnreadContentCards() }

    /**
     * This goes through a request object built around this view model, like the other update
     * objects.
     */
    fun hideInboxNotification() = launchWithLoadingState { HideInboxNotificationRequest(this@HomeViewModel)() }

    fun saveChatTags(tags: List<String>) = launchWithLoadingState { saveChatSupportVisitorTags(tags) }

    fun refreshParticipant() {
        // Only a loading callback is given. The local user info is refreshed from remote after
        // updateParticipant(true) returns, so the two steps run in that order.
        launchWithLoadingState((this::state)::loading) {
            accountRepository.updateParticipant(true)
            accountRepository.updateLocalUserInfoFromRemote()
        }
    }

    fun trackHomeModulesViewed() = launchWithLoadingState { trackingHomeModuleScreenViewed() }

    /**
     * Clears the error on the main state through a reference to the state property.
     */
    fun clearError() = (this::state).clearError()

    fun trackAnalyticsEvent(event: AnalyticsEvent) {
        // Tracking runs in a coroutine, so the caller returns before the event is recorded.
        launchWithLoadingState {
            analyticsRepository.trackEvent(event)
        }
    }
}
