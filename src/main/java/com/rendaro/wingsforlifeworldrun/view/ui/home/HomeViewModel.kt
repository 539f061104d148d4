package com.rendaro.wingsforlifeworldrun.view.ui.home

import app.analytics.AnalyticsEvent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rendaro.wingsforlifeworldrun.model.consent.SdkName
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.ui.account.AccountPagingStateFactory
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.withLock
import app.repository.AccountApi2
import app.repository.AccountRepository
import app.repository.AnalyticsRepository
import app.repository.AudioRepository
import app.repository.ConsentRepository
import app.repository.ObservableStateApi
import app.repository.RaceStateSource
import repository.RunEventRepository

/**
 * Holds the home tab state and the six leaderboard paging states, and keeps the tab state in step
 * with account, session and race-time flows.
 */
class HomeViewModel(
    private val homeRepository: AccountApi2,
    private val accountRepository: AccountRepository,
    private val locationRepository: RaceStateSource,
    private val raceTimeRepository: ObservableStateApi,
    private val analyticsRepository: AnalyticsRepository,
    private val runEventRepository: RunEventRepository,
    private val audioRepository: AudioRepository,
    private val consentRepository: ConsentRepository,
) : ViewModel() {

    /**
     * Starts with no data and isLoading true until the initial load in init replaces it.
     */
    var state by mutableStateOf(UiState<HomeTabData>(isLoading = true))
        private set

    private val firstPagingState = AccountPagingStateFactory.toMutableState<LeaderboardItem>()
    private val secondPagingState = AccountPagingStateFactory.toMutableState<LeaderboardItem>()
    private val thirdPagingState = AccountPagingStateFactory.toMutableState<LeaderboardItem>()
    private val fourthPagingState = AccountPagingStateFactory.toMutableState<LeaderboardItem>()
    private val fifthPagingState = AccountPagingStateFactory.toMutableState<LeaderboardItem>()
    private val sixthPagingState = AccountPagingStateFactory.toMutableState<LeaderboardItem>()

    init {
        launchWithLoadingState {
            val initialData = state
            // Waits for the first account, session and race state emission, while the other
            // race-time values are taken as their current value at this moment.
            state = initialData.copy(
                data = HomeTabData(
                    config = homeRepository.observeAccount().first(),
                    isPrepRunPeriod = raceTimeRepository.observeState6().value,
                    stateByTime = raceTimeRepository.getStateFlow().first(),
                    relativeTime = raceTimeRepository.observeState4().value,
                    countdownSeconds = raceTimeRepository.observeState1().value,
                    onboardingData = OnboardingData(homeRepository.observeSession().first()),
                    brazeConsent = consentRepository.isConsentGiven(SdkName.Braze, false),
                ),
                isLoading = false,
            )
            // Passes runSync false so the loading flag that was just cleared is not raised again
            // while the leaderboards load.
            getHomeLeaderboard(runSync = false)
        }

        // Updates from the flows below are serialized through the state's mutex
        // and only applied once the home data has been loaded.
        homeRepository.observeAccount().onEach { account ->
            state.mutex.withLock {
                // State is read again inside the lock, so each copy builds on the latest value
                // written by the other collectors rather than a stale snapshot.
                val data = state.data
                if (data != null) {
                    state = state.copy(data = data.copy(config = account))
                }
            }
        }.launchIn(viewModelScope)

        homeRepository.observeSession().onEach { sessionConfig ->
            state.mutex.withLock {
                val data = state.data
                if (data != null) {
                    state = state.copy(
                        data = data.copy(onboardingData = data.onboardingData.copy(config = sessionConfig))
                    )
                }
            }
        }.launchIn(viewModelScope)

        raceTimeRepository.observeState6().onEach { state6 ->
            state.mutex.withLock {
                val data = state.data
                if (data != null) {
                    state = state.copy(data = data.copy(isPrepRunPeriod = state6))
                }
            }
        }.launchIn(viewModelScope)

        raceTimeRepository.getStateFlow().onEach { stateByTime ->
            state.mutex.withLock {
                val data = state.data
                if (data != null) {
                    state = state.copy(data = data.copy(stateByTime = stateByTime))
                }
            }
        }.launchIn(viewModelScope)

        raceTimeRepository.observeState4().onEach { state4 ->
            state.mutex.withLock {
                val data = state.data
                if (data != null) {
                    state = state.copy(data = data.copy(relativeTime = state4))
                }
            }
        }.launchIn(viewModelScope)

        raceTimeRepository.observeState1().onEach { state1 ->
            state.mutex.withLock {
                val data = state.data
                if (data != null) {
                    state = state.copy(data = data.copy(countdownSeconds = state1))
                }
            }
        }.launchIn(viewModelScope)
    }

    fun getHomeLeaderboard(runSync: Boolean) {
        // With runSync true, isLoading is set to true for the refresh. With false, that block is
        // empty and the flag is only ever set back to false.
        launchWithLoadingState(
            if (runSync) { { state = state.copy(isLoading = true) } } else { {} },
            { state = state.copy(isLoading = false) },
        ) {
            // Leaderboards 0 to 5 load one after another in order. If one call throws, the
            // remaining paging states keep their previous values.
            firstPagingState.value = runEventRepository.getLeaderboard(0)
            secondPagingState.value = runEventRepository.getLeaderboard(1)
            thirdPagingState.value = runEventRepository.getLeaderboard(2)
            fourthPagingState.value = runEventRepository.getLeaderboard(3)
            fifthPagingState.value = runEventRepository.getLeaderboard(4)
            sixthPagingState.value = runEventRepository.getLeaderboard(5)
        }
    }

    /**
     * Runs the tracking call in the view model scope.
     */
    fun trackAnalyticsEvent(event: AnalyticsEvent) {
        launchWithLoadingState {
            analyticsRepository.track(event)
        }
    }
}
