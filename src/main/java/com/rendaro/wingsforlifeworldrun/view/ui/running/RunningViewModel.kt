/*
 * Builds the running screen's state from many repository flows and exposes it as one
 * Compose-observable UiState. On start it reads the first value of four flows to form the initial
 * RunningData and clears loading. After that it subscribes to each flow on its own in
 * viewModelScope, copying one field at a time into state while holding the state's mutex. User
 * actions such as saving the permission config, ending the run and tracking analytics are passed
 * on to repositories through launchWithLoadingState.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.running

import app.analytics.AnalyticsEvent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.PermissionConfig
import app.repository.AnalyticsRepository
import app.repository.CarDataRepository
import app.repository.LocationRepository
import app.repository.RunningStateRepository
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.sync.withLock

class RunningViewModel(
    private val runningStateRepository: RunningStateRepository,
    carDataRepository: CarDataRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val locationRepository: LocationRepository,
) : ViewModel() {

    /**
     * Window used by sample() for the car traveled distance: at 250 ms, at most four car updates
     * per second reach state.
     */
    private val pollIntervalMillis = 250L

    /**
     * Starts loading with no data. Only this view model replaces it, and each replacement is a new
     * copy, so Compose sees every change.
     */
    var state by mutableStateOf(UiState<RunningData>(isLoading = true))
        private set

    init {
        launchWithLoadingState {
            // first() suspends until each of the four flows emits, in this order. If one never
            // emits, state stays loading and none of the subscriptions below start. Fields not
            // passed here keep RunningData's own values until their flows emit.
            state = state.copy(
                isLoading = false,
                data = RunningData(
                    config = runningStateRepository.observeRunningConfig().first(),
                    countdownValue = runningStateRepository.observeCountdown().first(),
                    runningDistance = runningStateRepository.observeRunningDistance().first(),
                    elapsedTime = runningStateRepository.observeElapsedTime().first(),
                )
            )
            // Each collector does a read-copy-write of state under state.mutex. Without the lock,
            // two collectors could copy the same old state, and one field update would overwrite
            // the other.
            runningStateRepository.observeRunningConfig().onEach {
                state.mutex.withLock {
                    // Updates are applied only while data is non-null, which the snapshot above
                    // guarantees once these collectors run.
                    state.data?.let { current ->
                        state = state.copy(
                            data = current.copy(config = it)
                        )
                    }
                }
            }.launchIn(viewModelScope)
            runningStateRepository.observeRunningDistance().onEach {
                state.mutex.withLock {
                    state.data?.let { current ->
                        state = state.copy(
                            data = current.copy(runningDistance = it)
                        )
                    }
                }
            }.launchIn(viewModelScope)
            runningStateRepository.observeElapsedTime().onEach {
                state.mutex.withLock {
                    state.data?.let { current ->
                        state = state.copy(
                            data = current.copy(elapsedTime = it)
                        )
                    }
                }
            }.launchIn(viewModelScope)
            runningStateRepository.observeCountdown().onEach {
                state.mutex.withLock {
                    state.data?.let { current ->
                        state = state.copy(
                            data = current.copy(countdownValue = it)
                        )
                    }
                }
            }.launchIn(viewModelScope)
            runningStateRepository.observeCarRemainingDistance().onEach {
                state.mutex.withLock {
                    state.data?.let { current ->
                        state = state.copy(
                            data = current.copy(carRemainingDistance = it)
                        )
                    }
                }
            }.launchIn(viewModelScope)
            runningStateRepository.observeCarClosingIn().onEach {
                state.mutex.withLock {
                    state.data?.let { current ->
                        state = state.copy(
                            data = current.copy(carClosingIn = it)
                        )
                    }
                }
            }.launchIn(viewModelScope)
            // isFinished is only stored here; nothing in this view model reacts to it.
            runningStateRepository.observeIsFinished().onEach {
                state.mutex.withLock {
                    state.data?.let { current ->
                        state = state.copy(
                            data = current.copy(isFinished = it)
                        )
                    }
                }
            }.launchIn(viewModelScope)
            runningStateRepository.observeCarCountdown().onEach {
                state.mutex.withLock {
                    state.data?.let { current ->
                        state = state.copy(
                            data = current.copy(carCountdown = it)
                        )
                    }
                }
            }.launchIn(viewModelScope)
            // Car data is sampled at a fixed interval to limit state updates
            runningStateRepository.observeCarTraveledDistance().sample(pollIntervalMillis).onEach {
                // sample() passes on only the latest value in each 250 ms window, so intermediate
                // car distances are never shown.
                state.mutex.withLock {
                    state.data?.let { current ->
                        state = state.copy(
                            data = current.copy(carTraveledDistance = it)
                        )
                    }
                }
            }.launchIn(viewModelScope)
            // Seconds per meter over the last split (about 50 m)
            runningStateRepository.splitPaceFlow.onEach { (start, end) ->
                state.mutex.withLock {
                    // Pace is the time difference in seconds divided by the distance difference.
                    // For example, start (10000 ms, 100 m) and end (25000 ms, 150 m) give 15 s /
                    // 50 m = 0.3 s per meter. With equal distances the Double division gives
                    // Infinity, or NaN if the times are also equal, rather than throwing.
                    state.data?.let { current ->
                        state = state.copy(
                            data = current.copy(rollingPace = (end.timeMs - start.timeMs) / 1000.0 / (end.distanceMeters - start.distanceMeters))
                        )
                    }
                }
            }.launchIn(viewModelScope)
            // Replaces the whole waypoint collection on each emission rather than merging it.
            runningStateRepository.observeWaypoints().onEach {
                state.mutex.withLock {
                    state.data?.let { current ->
                        state = state.copy(
                            data = current.copy(waypoints = it)
                        )
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Forwards the chosen permissions to locationRepository.updateRaceState; state is not changed
     * here.
     */
    fun savePermissionConfig(permissionConfig: PermissionConfig) {
        launchWithLoadingState {
            locationRepository.updateRaceState(permissionConfig)
        }
    }

    /**
     * The end reason goes to the repository. The flows above then carry any resulting changes back
     * into state.
     */
    fun endRun(reason: EndRunReason) {
        launchWithLoadingState {
            runningStateRepository.endRun(reason)
        }
    }

    /**
     * Analytics events are sent through the same launch helper as the other actions, not directly.
     */
    fun trackEvent(event: AnalyticsEvent) {
        launchWithLoadingState {
            analyticsRepository.trackEvent(event)
        }
    }
}
