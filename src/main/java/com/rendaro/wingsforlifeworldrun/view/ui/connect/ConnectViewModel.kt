/*
 * Backs the connect screen: it builds one ConnectScreenAction from connect info, a starting map
 * location and the latest run event, then keeps that action current as location, search results,
 * event detail and map mode change. Every later update edits state.data under state.mutex and does
 * nothing while data is still null, so the init load must finish before other calls have any
 * visible effect. Searches, detail loads, event switches and participant updates report progress
 * and failures through the loading and error callbacks of launchWithErrorHandling.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.domain.repository.AccountRepository
import com.rendaro.wingsforlifeworldrun.domain.repository.AnalyticsRepository
import com.rendaro.wingsforlifeworldrun.domain.repository.ConnectRepository
import com.rendaro.wingsforlifeworldrun.domain.repository.LocationRepository
import com.rendaro.wingsforlifeworldrun.domain.repository.RunEventRepository
import com.rendaro.wingsforlifeworldrun.domain.repository.defaultLatLng
import com.rendaro.wingsforlifeworldrun.domain.util.toLatLng
import com.rendaro.wingsforlifeworldrun.model.analytics.AnalyticsEvent
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.clearError
import com.rendaro.wingsforlifeworldrun.view.model.error
import com.rendaro.wingsforlifeworldrun.view.model.loading
import com.rendaro.wingsforlifeworldrun.view.ui.account.AccountError
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithErrorHandling
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.withLock

@HiltViewModel
class ConnectViewModel @Inject constructor(
    private val connectRepository: ConnectRepository,
    private val runEventRepository: RunEventRepository,
    private val locationRepository: LocationRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val accountRepository: AccountRepository,
) : ViewModel() {

    /**
     * Starts with no data; only the init load fills data, and each later change replaces the whole
     * UiState through copy so Compose sees a new value.
     */
    var state by mutableStateOf(UiState<ConnectScreenAction>(false))
        private set

    init {
        launchWithErrorHandling {
            // The result is applied to the state as it was when loading started
            val currentState = state
            val currentInfo = connectRepository.flow().first()

            val cachedLocation = locationRepository.cachedLocation()
            // A cached device location is used first and is the only case with false as the second
            // Location argument; otherwise the repository's last LatLng, or defaultLatLng() if
            // that is null, is used with true.
            val lastLocation = if (cachedLocation != null) {
                Pair(LatLng(cachedLocation.latitude, cachedLocation.longitude), false)
            } else {
                connectRepository.lastLatLng()?.let {
                    Pair(LatLng(it.latitude, it.longitude), true)
                } ?: Pair(defaultLatLng(), true)
            }

            val latestRunEvent = runEventRepository.latest()
            val screenAction = ConnectScreenAction(
                info = currentInfo,
                location = ConnectScreenAction.Location(lastLocation.first, lastLocation.second),
                latest = latestRunEvent,
            )

            state = currentState.copy(data = screenAction)
        }

        // Emissions that arrive before the init load has set data are dropped, because the update
        // runs only when data is non-null.
        connectRepository.flow()
            .onEach { currentInfo ->
                state.mutex.withLock {
                    state.data?.let {
                        state = state.copy(data = it.copy(info = currentInfo))
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Collection runs in the owner's lifecycleScope and only while it is at least STARTED, so
     * updates pause in the background and end with the owner; the returned Job comes from
     * launchIn.
     */
    fun startLocationUpdates(lifecycleOwner: LifecycleOwner) = locationRepository.locationFlow()
        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach { location ->
            state.mutex.withLock {
                state.data?.let {
                    state = state.copy(
                        data = it.copy(location = ConnectScreenAction.Location(location.toLatLng()))
                    )
                }
            }
        }.launchIn(lifecycleOwner.lifecycleScope)

    fun clearAction() = launchWithErrorHandling {
        state.mutex.withLock {
            state.data?.let {
                state = state.copy(data = it.copy(map = ConnectState.Clear))
            }
        }
    }

    fun clearError() = ::state.clearError()

    fun getLatestLocation(center: Boolean) = launchWithErrorHandling {
        // With no known location the call returns without touching state or the map mode.
        val currentLocation = locationRepository.latestLocation() ?: return@launchWithErrorHandling

        state.mutex.withLock {
            state.data?.let {
                state = state.copy(
                    data = it.copy(
                        location = ConnectScreenAction.Location(currentLocation.toLatLng()),
                        map = if (center) ConnectState.Refresh else ConnectState.Clear
                    )
                )
            }
        }
    }

    fun getRunEventData(eventId: String) =
        launchWithErrorHandling(onLoading = { ::state.loading(it) }, onError = {
            ::state.error(it)
        }) {
            // Old detail is cleared in its own locked step before the fetch, so any reader of
            // state sees no stale detail from another event while loading.
            state.mutex.withLock {
                state.data?.let {
                    state = state.copy(data = it.copy(detail = null))
                }
            }

            state.mutex.withLock {
                state.data?.let {
                    val originalState = state
                    // The fetch runs while the mutex is held, so location, info and list updates
                    // queued on the same mutex wait until it returns.
                    val detail = runEventRepository.fetchDetail(eventId)

                    state = originalState.copy(
                        data = it.copy(
                            detail = detail,
                            map = ConnectState.Detail
                        )
                    )
                }
            }
        }

    fun getRunEvents(
        query: String?,
        center: LatLng,
        edge: LatLng,
        free: Boolean,
        online: Boolean,
        friends: Boolean,
        location: Boolean,
        upcoming: Boolean,
    ) =
        launchWithErrorHandling(onLoading = { ::state.loading(it) }, onError = {
            ::state.error(it)
        }) {
            // Each list the events flow emits replaces the previous one, and the function's job
            // runs until that flow completes.
            runEventRepository.events(
                query,
                center,
                edge,
                free,
                online,
                friends,
                location,
                upcoming
            )
                .collect { list ->
                    state.mutex.withLock {
                        state.data?.let {
                            state = state.copy(
                                data = it.copy(
                                    list = list,
                                    map = if (list.isEmpty()) ConnectState.Empty else ConnectState.Clear
                                )
                            )
                        }
                    }
                }
        }

    fun showMap() = launchWithErrorHandling {
        state.mutex.withLock {
            state.data?.let {
                state = state.copy(data = it.copy(map = ConnectState.Map))
            }
        }
    }

    fun switchEvent(participantId: String, eventId: String) = launchWithErrorHandling(
        onLoading = { ::state.loading(it) },
        onError = { state = state.copy(error = AccountError(it)) }
    ) {
        // The participant is refreshed only after the switch returns; if either call throws, the
        // steps below are skipped and the map mode is not set to Switched.
        runEventRepository.switch(participantId, eventId)
        accountRepository.updateParticipant()

        state.mutex.withLock {
            state.data?.let {
                state = state.copy(data = it.copy(map = ConnectState.Switched))
            }
        }
    }

    /**
     * Only tracks the event; state is not changed.
     */
    fun trackAnalyticsEvent(event: AnalyticsEvent) = launchWithErrorHandling {
        analyticsRepository.track(event)
    }

    fun updateParticipant() = launchWithErrorHandling(
        onLoading = { ::state.loading(it) },
        onError = { ::state.error(it) }
    ) {
        // Unlike switchEvent, this changes no map mode; only the loading and error callbacks touch
        // state.
        accountRepository.updateParticipant()
    }
}
