/*
 * Holds the run tab's Compose state and keeps it in step with several repositories. On creation it
 * builds RunTabData once from a snapshot of each source. It then starts one collector per source,
 * and each collector copies new values into the matching field. Every write to state holds
 * state.mutex and changes data only when data is non-null, so updates that land before the first
 * build are skipped. The remaining methods forward writes and analytics events to repositories, or
 * set a one-shot RunAction that clearAction puts back to NoAction.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run

import app.analytics.ChecklistTurnGpsOnEvent
import app.analytics.PartnerViewedEvent
import app.analytics.PrepRunStartedEvent
import app.analytics.RunStartedEvent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rendaro.wingsforlifeworldrun.domain.util.cachedLocationToLatLng
import com.rendaro.wingsforlifeworldrun.domain.util.locationToLatLng
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.error
import com.rendaro.wingsforlifeworldrun.view.model.loading
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import app.config2.PermissionConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.withLock
import app.repository.AccountRepository
import app.repository.AnalyticsRepository
import app.repository.AudioRepository
import app.repository.MapDefaults
import app.repository.RaceTimeRepository
import app.repository.LocationRepository
import app.repository.RunEventRepository
import app.repository.RunSessionRepository
import app.repository.RunningStateRepository

class RunViewModel(
    private val runSessionRepository: RunSessionRepository,
    private val accountRepository: AccountRepository,
    private val raceTimeRepository: RaceTimeRepository,
    private val locationRepository: LocationRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val runningStateRepository: RunningStateRepository,
    private val audioRepository: AudioRepository,
    private val runEventRepository: RunEventRepository
) : ViewModel() {

    /**
     * Starts with loading set and no data. Writes are private, so every change comes from this
     * class, and each change replaces the whole UiState with a copy instead of mutating the data.
     */
    var state by mutableStateOf(UiState<RunTabData>(isLoading = true))
        private set

    init {
        launchWithLoadingState {
            // The tab data is built on the state seen before loading started
            val initialState = state
            state.mutex.withLock {
                // The first() calls suspend until their flow emits, so the tab data waits for the
                // configuration, car timer index, race-time state and audio status. The .value
                // reads below take the current value without waiting.
                val runSettings = runSessionRepository.getRunConfiguration().first()
                val cachedLocation = locationRepository.stopRace()
                // If stopRace() returns null, the map opens on MapDefaults.DEFAULT_LOCATION
                // instead of leaving the location empty.
                val latLng = cachedLocation?.cachedLocationToLatLng() ?: MapDefaults.DEFAULT_LOCATION
                // The second argument is true, so the camera centres on this first position, just
                // as it does in getLatestLocation.
                val locationUpdate = LocationUpdate(latLng, true)

                val runningState = runningStateRepository.observeRunningState().value
                val runTimerData = raceTimeRepository.stateByTimeToRace.first()
                val positionEntry = raceTimeRepository.relativeTimeToRunInSeconds.value
                val showsCarTimer = runSessionRepository.observeCarTimerIndex().first()
                val audioStatus = audioRepository.observeAudioDownloadStatus().first()

                // The reads above and this write hold the mutex, so collector updates that arrive
                // meanwhile wait and are applied once tabData is built.
                state = initialState.copy(
                    isLoading = false,
                    data = RunTabData(
                        config = runSettings,
                        myLocation = locationUpdate,
                        runningState = runningState,
                        stateByTime = runTimerData,
                        relativeTime = positionEntry,
                        carTimerIndex = showsCarTimer,
                        audioStatus = audioStatus
                    )
                )
            }
        }

        // Each collector below replaces exactly one field of tabData. A value emitted while data
        // is still null is not applied here. The initial build reads the same source itself
        // instead.
        runSessionRepository.getRunConfiguration().onEach { config ->
            state.mutex.withLock {
                state.data?.let { tabData ->
                    state = state.copy(data = tabData.copy(config = config))
                }
            }
        }.launchIn(viewModelScope)

        runSessionRepository.observeCarTimerIndex().onEach { showCarTimer ->
            state.mutex.withLock {
                state.data?.let { tabData ->
                    state = state.copy(data = tabData.copy(carTimerIndex = showCarTimer))
                }
            }
        }.launchIn(viewModelScope)

        raceTimeRepository.stateByTimeToRace.onEach { timerData ->
            state.mutex.withLock {
                state.data?.let { tabData ->
                    state = state.copy(data = tabData.copy(stateByTime = timerData))
                }
            }
        }.launchIn(viewModelScope)

        raceTimeRepository.relativeTimeToRunInSeconds.onEach { relativeTime ->
            state.mutex.withLock {
                state.data?.let { tabData ->
                    state = state.copy(data = tabData.copy(relativeTime = relativeTime))
                }
            }
        }.launchIn(viewModelScope)

        runningStateRepository.observeRunningState().onEach { runState ->
            state.mutex.withLock {
                state.data?.let { tabData ->
                    state = state.copy(data = tabData.copy(runningState = runState))
                }
            }
        }.launchIn(viewModelScope)

        audioRepository.observeAudioDownloadStatus().onEach { audioStatus ->
            state.mutex.withLock {
                state.data?.let { tabData ->
                    state = state.copy(data = tabData.copy(audioStatus = audioStatus))
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Prefers the result of startRace(). When that is null, it falls back to the stopRace() result
     * converted with cachedLocationToLatLng.
     */
    fun getLatestLocation() = launchWithLoadingState {
        val startRace = locationRepository.startRace()?.locationToLatLng()
            ?: locationRepository.stopRace()?.cachedLocationToLatLng()
        // When both calls give null, the state stays unchanged and the camera keeps its position.
        startRace?.let { latLng ->
            state.mutex.withLock {
                state.data?.let { tabData ->
                    state = state.copy(
                        data = tabData.copy(myLocation = LocationUpdate(latLng, shouldCenterCamera = true))
                    )
                }
            }
        }
    }

    /**
     * Forwards the permission choice to the location repository. The state is not touched here;
     * any effect reaches the UI only through the collected flows.
     */
    fun savePermissionConfig(permissionConfig: PermissionConfig) {
        launchWithLoadingState {
            locationRepository.updateRaceState(permissionConfig)
        }
    }

    /**
     * The new index is not written into state here. It comes back through the observeCarTimerIndex
     * collector started in init.
     */
    fun setCarTimerIndex(index: Int) {
        launchWithLoadingState {
            runSessionRepository.setCarTimerIndex(index)
        }
    }

    fun setOnboardingRunShown() {
        launchWithLoadingState {
            runSessionRepository.setOnboardingRunShown()
        }
    }

    fun disableAppRating() {
        launchWithLoadingState {
            runSessionRepository.disableAppRating()
        }
    }

    fun trackChecklistTurnGpsOn() {
        launchWithLoadingState {
            analyticsRepository.trackEvent(ChecklistTurnGpsOnEvent)
        }
    }

    fun trackPartnerViewed(partnerName: String) {
        launchWithLoadingState {
            analyticsRepository.trackEvent(PartnerViewedEvent(partnerName))
        }
    }

    fun trackPrepRunStarted() {
        launchWithLoadingState {
            analyticsRepository.trackEvent(PrepRunStartedEvent)
        }
    }

    /** Counts down a training run (the running service starts it once the countdown is over). */
    fun startTrainingRun() {
        // The analytics event and the run start are launched as two separate coroutines, so the
        // event is recorded even if startRun fails.
        trackRunStarted()
        launchWithLoadingState {
            runningStateRepository.startRun(isTraining = true)
        }
    }

    fun trackRunStarted() {
        launchWithLoadingState {
            analyticsRepository.trackEvent(RunStartedEvent)
        }
    }

    fun updateParticipantAndUserInfo() {
        // Unlike the plain calls, this one passes the loading member bound to the state property.
        // The participant update always runs before the user info refresh.
        launchWithLoadingState((::state)::loading) {
            accountRepository.updateParticipant(true)
            accountRepository.updateLocalUserInfoFromRemote()
        }
    }

    /**
     * Resets the one-shot action after the UI has handled it. Without this reset, a
     * NavigateToFlagshipRun action would stay in the state.
     */
    fun clearAction() {
        launchWithLoadingState {
            state.mutex.withLock {
                state.data?.let { tabData ->
                    state = state.copy(data = tabData.copy(action = RunAction.NoAction))
                }
            }
        }
    }

    fun getFlagshipRunRegisteredId() {
        // Passes both the loading and the error members bound to state, so a failed lookup is
        // handled through the error path.
        launchWithLoadingState((::state)::loading, (::state)::error) {
            val flagshipId = runEventRepository.getLatestFlagshipRunRegistrationId()
            // A null or empty id, for example "", sets no action, so navigation happens only for a
            // non-empty registration id.
            if (flagshipId?.isNotEmpty() == true) {
                state.mutex.withLock {
                    state.data?.let { tabData ->
                        state = state.copy(
                            data = tabData.copy(action = RunAction.NavigateToFlagshipRun(flagshipId))
                        )
                    }
                }
            }
        }
    }

    fun startLocationUpdates() {
        // Each call starts one more collector in viewModelScope. That collector lives until the
        // view model is cleared. Live fixes use shouldCenterCamera = false, so the camera is not
        // recentred on every update.
        locationRepository.observeLocationUpdates().onEach { location ->
            state.mutex.withLock {
                state.data?.let { tabData ->
                    state = state.copy(
                        data = tabData.copy(
                            myLocation = LocationUpdate(location.locationToLatLng(), shouldCenterCamera = false)
                        )
                    )
                }
            }
        }.launchIn(viewModelScope)
    }
}
