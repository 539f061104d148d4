package com.rendaro.wingsforlifeworldrun.view.ui.locations

import app.repository.AccountRepository
import app.repository.AnalyticsRepository
import app.repository.MapDefaults
import app.repository.MeetupApi
import app.repository.RaceStateSource
import repository.RunEventRepository
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.model.account.AcceptedTerm
import com.rendaro.wingsforlifeworldrun.model.connect.Meetup
import com.rendaro.wingsforlifeworldrun.model.connect.UpcomingDate
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.ui.account.mutableState
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import app.analytics.AnalyticsEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.withLock
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.error
import com.rendaro.wingsforlifeworldrun.view.model.loading
import user.UserInfo

class LocationsViewModel(
    private val meetupRepository: MeetupApi,
    private val runEventRepository: RunEventRepository,
    private val locationRepository: RaceStateSource,
    private val analyticsRepository: AnalyticsRepository,
    private val accountRepository: AccountRepository
) :
    ViewModel() {

    /**
     * Starts with no info, and every later update skips itself while info is null, so results
     * arriving before init fills it in are dropped.
     */
    var state by mutableStateOf(UiState<LocationsInfo>(false))
        private set
    val runEventSearchRequest = mutableState<PagingData<RunEventItem>>()
    val meetupSearchRequest = mutableState<PagingData<Meetup>>()
    val attendingMeetupDates = mutableState<PagingData<UpcomingDate>>()
    val meetupDetails = mutableState<PagingData<MeetupDetails>>()
    val meetupMembers = mutableState<PagingData<Meetup>>()

    init {
        launchWithLoadingState {
            // Info must be set before the loaders below start, because they only patch an existing
            // info.
            state = state.copy(
                info = LocationsInfo(
                    meetupRepository.watchIsUserOnline().first(),
                    // Cached location first, then the meetup repository's location, then the default one
                    locationRepository.observeRaceState()?.let {
                        // The cached race-state position is passed false; both fallbacks pass
                        // true.
                        LocationsInfo.MapPosition(LatLng(it.latitude, it.longitude), false)
                    } ?: meetupRepository.getLocation()?.let {
                        LocationsInfo.MapPosition(LatLng(it.latitude, it.longitude), true)
                    } ?: LocationsInfo.MapPosition(MapDefaults.DEFAULT_LOCATION, true),
                    runEventRepository.getRunEvent()
                )
            )
            // Each of these launches its own coroutine, so they finish in any order and each
            // patches only its own field.
            getRegisteredRunEvents()
            getAttendingMeetupDateIds()
            getIsTeamCaptain()
            meetupRepository.refresh()
        }
        // Keeps collecting after the first value read above; emissions that come before info
        // exists are lost, which is why init reads the first one itself.
        meetupRepository.watchIsUserOnline().onEach { user ->
            state.updateInfo.withLock {
                val info = state.info
                if (info != null) {
                    state = state.copy(info = info.copy(user = user))
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun getRegisteredRunEvents() = launchWithLoadingState {
        // Fetched outside the lock so the network call does not block other updates.
        val registeredRunEvents = runEventRepository.getRegisteredRunEvents()
        state.updateInfo.withLock {
            val info = state.info
            if (info != null) {
                state = state.copy(info = info.copy(registeredRunEvents = registeredRunEvents))
            }
        }
    }

    private fun getIsTeamCaptain() = launchWithLoadingState {
        val isTeamCaptain = accountRepository.isTeamCaptain()
        state.updateInfo.withLock {
            val info = state.info
            if (info != null) {
                state = state.copy(info = info.copy(isTeamCaptain = isTeamCaptain))
            }
        }
    }

    private fun getAttendingMeetupDateIds() = launchWithLoadingState {
        val attendingMeetupDateIds = meetupRepository.getAttendingMeetupDateIds()
        state.updateInfo.withLock {
            val info = state.info
            if (info != null) {
                state = state.copy(info = info.copy(attendingMeetupDateIds = attendingMeetupDateIds))
            }
        }
    }

    private fun updateUserInfo() = launchWithLoadingState {
        meetupRepository.refresh()
    }

    fun getMeetupData(
        meetupId: String,
        dateId: String? = null,
        showDetails: Boolean,
        refresh: Boolean = false
    ) {
        // Loading and error are routed into state here, so a failed fetch shows up in the UI
        // state.
        launchWithLoadingState((this::state)::loading, (this::state)::error) {
            val meetupData = meetupRepository.getMeetupData(meetupId, dateId, refresh)
            state.updateInfo.withLock {
                val info = state.info
                if (info != null) {
                    state = state.copy(
                        info = info.copy(meetupData = meetupData, showMeetupDetails = showDetails)
                    )
                }
            }
        }
    }

    fun getRunEventData(
        eventId: String,
        refresh: Boolean = false,
        deeplink: RunEventDeeplink = RunEventDeeplink.None
    ) {
        launchWithLoadingState((this::state)::loading, (this::state)::error) {
            val runEventData = runEventRepository.getRunEventData(eventId, refresh)
            state.updateInfo.withLock {
                val info = state.info
                if (info != null) {
                    state = state.copy(info = info.copy(runEventData = runEventData, deeplink = deeplink))
                }
            }
        }
    }

    fun clearAction() = launchWithLoadingState {
        state.updateInfo.withLock {
            val info = state.info
            if (info != null) {
                state = state.copy(info = info.copy(action = null))
            }
        }
    }

    fun acceptTerms() = launchWithLoadingState((this::state)::loading, (this::state)::error) {
        // Only terms flagged accepted are sent; with no info or no terms an empty list goes out.
        accountRepository.acceptTerms(
            state.info?.terms?.filter { it.accepted }
                ?.map { AcceptedTerm(it.id, true) }
                ?: emptyList()
        )
        state.updateInfo.withLock {
            val info = state.info
            if (info != null) {
                // The local user is marked accepted as soon as the call returns, before the
                // refresh below completes.
                state = state.copy(info = info.copy(user = UserInfo.withTermsAccepted(info.user)))
            }
        }
        updateUserInfo()
    }

    fun attendMeetup(dateId: String) = launchWithLoadingState((this::state)::loading, (this::state)::error) {
        meetupRepository.attendMeetup(dateId)
        // Reloads the attended ids so info reflects the new attendance.
        getAttendingMeetupDateIds()
    }

    fun resetRunEventSearch(rangeFilter: String) {
        // Does nothing until run event data is loaded; each call replaces the previous paging
        // flow.
        val runEvent = state.info?.runEventData?.event ?: return
        runEventSearchRequest.value =
            runEventRepository.observeRaceEvents(runEvent.id, rangeFilter).cachedIn(viewModelScope)
    }

    fun resetMeetupDateSearch(rangeFilter: String) {
        // Only the first upcoming date is used; with none, nothing is requested.
        val dateId = state.info?.meetupData?.upcomingDates?.firstOrNull()?.id ?: return
        attendingMeetupDates.value =
            meetupRepository.checkMeetupAccess(dateId, rangeFilter)
                .cachedIn(viewModelScope)
    }

    fun resetMeetupDetailsSearch() {
        val meetupId = state.info?.meetupData?.meetup?.id ?: return
        meetupSearchRequest.value =
            meetupRepository.validateMeetupTime(meetupId).cachedIn(viewModelScope)
    }

    fun trackAnalyticsEvent(event: AnalyticsEvent) {
        launchWithLoadingState { analyticsRepository.trackEvent(event) }
    }
}
