package com.rendaro.wingsforlifeworldrun.view.ui.locations

import android.graphics.Bitmap
import app.repository.AccountRepository
import app.repository.AnalyticsRepository
import app.repository.MapDefaults
import app.repository.LocationsRepository
import app.repository.LocationRepository
import app.repository.RunEventRepository
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.rendaro.wingsforlifeworldrun.model.account.AcceptedTerm
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.connect.Attendee
import com.rendaro.wingsforlifeworldrun.model.connect.Meetup
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupComment
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupHistoryData
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupRequest
import com.rendaro.wingsforlifeworldrun.model.connect.UpcomingDate
import com.rendaro.wingsforlifeworldrun.model.event.EventParticipant
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import app.analytics.AnalyticsEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.withLock
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.error
import com.rendaro.wingsforlifeworldrun.view.model.loading
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.FilterOption
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.RunEventFilter
import com.rendaro.wingsforlifeworldrun.view.ui.locations.postMessage as postMessageOf
import com.rendaro.wingsforlifeworldrun.view.ui.locations.setAttendingMeetupRecentSearches as setAttendingMeetupRecentSearchesOf
import com.rendaro.wingsforlifeworldrun.view.ui.locations.setEventParticipantRecentSearches as setEventParticipantRecentSearchesOf
import com.rendaro.wingsforlifeworldrun.view.ui.locations.setUpMeetupFilter as setUpMeetupFilterOf
import com.rendaro.wingsforlifeworldrun.view.ui.locations.setUpRunEventFilter as setUpRunEventFilterOf
import com.rendaro.wingsforlifeworldrun.view.ui.locations.removeAttendee as removeAttendeeOf
import com.rendaro.wingsforlifeworldrun.view.ui.locations.selectMeetupItemId as selectMeetupItemIdOf
import com.rendaro.wingsforlifeworldrun.view.ui.locations.selectRunEventItemId as selectRunEventItemIdOf
import com.rendaro.wingsforlifeworldrun.view.ui.locations.showMeetupOnMap as showMeetupOnMapOf
import com.rendaro.wingsforlifeworldrun.view.ui.locations.uploadHeaderImage as uploadHeaderImageOf
import com.rendaro.wingsforlifeworldrun.view.ui.locations.updateLatestMeetupMessages as updateLatestMeetupMessagesOf
import com.rendaro.wingsforlifeworldrun.view.ui.locations.updateAttendingTotalAmount as updateAttendingTotalAmountOf

/**
 * The locations tab's view model: the map's run events and meetups, the selected meetup with its
 * attendees and messages, and meetup creation. Its helpers (…ViewModel*.kt, PostMessage.kt …)
 * read and write [state] under its mutex.
 */
class LocationsViewModel(
    internal val meetupApi: LocationsRepository,
    internal val runEventRepository: RunEventRepository,
    internal val raceStateSource: LocationRepository,
    internal val analyticsRepository: AnalyticsRepository,
    internal val accountRepository: AccountRepository
) :
    ViewModel() {

    /**
     * Starts with no data, and every later update skips itself while data is null, so results
     * arriving before init fills it in are dropped.
     */
    var state by mutableStateOf(UiState<LocationsTabData>(isLoading = false))
        internal set

    /** The attendees of the selected meetup's first upcoming date; getMeetupAttendees replaces them. */
    val meetupAttendees = MutableStateFlow<Flow<PagingData<Attendee>>>(emptyFlow())

    /** The participants of the selected run event; getEventParticipants replaces them. */
    val eventParticipants = MutableStateFlow<Flow<PagingData<EventParticipant>>>(emptyFlow())

    /** The selected meetup's messages; onMessagesOpened replaces them. */
    val meetupComments = MutableStateFlow<Flow<PagingData<MeetupComment>>>(emptyFlow())

    /** The meetup history's lists; each entry into the history replaces them. */
    var upcomingMeetups: Flow<PagingData<MeetupHistoryData>> by mutableStateOf(meetupApi.getUpcomingMeetups().cachedIn(viewModelScope))

    var pastMeetups: Flow<PagingData<MeetupHistoryData>> by mutableStateOf(meetupApi.getPastMeetups().cachedIn(viewModelScope))

    init {
        launchWithLoadingState((this::state)::loading, (this::state)::error) {
            // Data must be set before the loaders below start, because they only patch existing
            // data.
            state = state.copy(
                data = LocationsTabData(
                    config = meetupApi.getLocationsConfig().first(),
                    // The viewer's country position first, then the default one; both zoom out.
                    myLocation = LocationsTabData.MyLocation(
                        meetupApi.getViewerCountryLocation() ?: MapDefaults.DEFAULT_LOCATION,
                        true
                    ),
                    individualRunEvent = runEventRepository.getIndividualRunEvent()
                )
            )
            // Each of these launches its own coroutine, so they finish in any order and each
            // patches only its own field.
            getRegisteredRunEvents()
            getAttendingMeetupDateIds()
        }
        // Keeps collecting after the first value read above; emissions that come before data
        // exists are lost, which is why init reads the first one itself.
        meetupApi.getLocationsConfig().onEach { config ->
            state.mutex.withLock {
                val data = state.data
                if (data != null) {
                    state = state.copy(data = data.copy(config = config))
                }
            }
        }.launchIn(viewModelScope)
    }

    internal fun getRegisteredRunEvents() = launchWithLoadingState {
        // Fetched outside the lock so the network call does not block other updates.
        val registeredRunEventIds = runEventRepository.getRegisteredRunEventIds().orEmpty().filterNotNull()
        state.mutex.withLock {
            val data = state.data
            if (data != null) {
                state = state.copy(data = data.copy(registeredRunEventIds = registeredRunEventIds))
            }
        }
    }

    private fun getAttendingMeetupDateIds() = launchWithLoadingState {
        val attendingMeetupDateIds = meetupApi.getAttendingMeetupDateIds().orEmpty()
        state.mutex.withLock {
            val data = state.data
            if (data != null) {
                state = state.copy(data = data.copy(registeredMeetupIds = attendingMeetupDateIds))
            }
        }
    }

    private fun updateUserInfo() = launchWithLoadingState {
        accountRepository.updateLocalUserInfoFromRemote()
    }

    /** Loads the meetups of the map area that [request] names. */
    fun getMeetups(request: MeetupSearchRequest) =
        launchWithLoadingState({ if (request.showLoading) state = state.copy(isLoading = it) }, (this::state)::error) {
            val meetups = meetupApi.getMeetups(
                request.center, request.edge, request.distanceFrom, request.distanceTo,
                request.secondsPerKmFrom, request.secondsPerKmTo, request.defaultState
            ).first()
            state.mutex.withLock {
                val data = state.data
                if (data != null) {
                    state = state.copy(
                        data = data.copy(meetups = meetups, meetupSearchRequest = request, shouldUpdateInfoUsingLastRequest = false)
                    )
                }
            }
        }

    fun getMeetupData(
        meetupId: String,
        dateId: String? = null,
    ) {
        // Loading and error are routed into state here, so a failed fetch shows up in the UI
        // state.
        launchWithLoadingState((this::state)::loading, (this::state)::error) {
            val meetupData = meetupApi.getMeetupData(meetupId, dateId)
            state.mutex.withLock {
                val data = state.data
                if (data != null) {
                    state = state.copy(
                        data = data.copy(
                            selectedMeetup = meetupData,
                            locationsNavigationAction = LocationsIntent.MeetupDataLoaded
                        )
                    )
                }
            }
        }
    }

    /** Reloads the meetup; [selectAfterRefresh] also marks it selected on the map. */
    fun refreshMeetup(meetupId: String, finalRefresh: Boolean = false, selectAfterRefresh: Boolean = false) {
        getMeetupData(meetupId)
        if (selectAfterRefresh) selectMeetupItemId(meetupId)
        if (finalRefresh) getAttendingMeetupDateIds()
    }

    /** Marks the meetup [meetupId] selected on the map; null clears the selection. */
    fun selectMeetupItemId(meetupId: String?) = launchWithLoadingState { selectMeetupItemIdOf(meetupId) }

    /** Marks the run event [runEventId] selected on the map; null clears the selection. */
    fun selectRunEventItemId(runEventId: String?) = launchWithLoadingState { selectRunEventItemIdOf(runEventId) }

    fun createMeetup(request: MeetupRequest) =
        launchWithLoadingState((this::state)::loading, { LocationsViewModelCreateMeetupQuery(this)(it) }) {
            LocationsViewModelCreateMeetupRequest(this@LocationsViewModel, request)()
        }

    fun updateMeetup(meetupId: String, dateId: String?, request: MeetupRequest) =
        launchWithLoadingState((this::state)::loading, { UpdateMeetupNameCoroutine(this)(it) }) {
            UpdateMeetupRequestCoroutine(dateId, this@LocationsViewModel, meetupId, request)()
        }

    fun deleteMeetup(meetupId: String) =
        launchWithLoadingState((this::state)::loading, { MeetupDeletionFailedHandler(this)(it) }) {
            DeleteMeetupAction(this@LocationsViewModel, meetupId)()
        }

    fun deleteMessage(messageId: String) =
        launchWithLoadingState((this::state)::loading, (this::state)::error) {
            DeleteMessageAction(this@LocationsViewModel, messageId)()
        }

    /** Attends the selected meetup's first upcoming date, or leaves it when [attending]. */
    fun attendingAction(attending: Boolean) = launchWithLoadingState { AttendingAction(attending, this@LocationsViewModel)() }

    fun postMessage(message: String) =
        launchWithLoadingState((this::state)::loading, (this::state)::error) { postMessageOf(message) }

    fun removeAttendee(attendeeId: String) =
        launchWithLoadingState((this::state)::loading, (this::state)::error) { removeAttendeeOf(attendeeId) }

    fun uploadHeaderImage(headerImage: Bitmap, imageType: ImageType) =
        launchWithLoadingState((this::state)::loading, (this::state)::error) { uploadHeaderImageOf(headerImage, imageType) }

    fun showMeetupOnMap(meetup: Meetup, upcomingDates: List<UpcomingDate>) =
        launchWithLoadingState { showMeetupOnMapOf(meetup, upcomingDates) }

    /** The attendees of the selected meetup's first upcoming date whose names match [search]. */
    fun getMeetupAttendees(search: String?) {
        val dateId = state.data?.selectedMeetup?.upcomingDates?.firstOrNull()?.id ?: return
        meetupAttendees.value = meetupApi.getMeetupAttendees(dateId, search.orEmpty()).cachedIn(viewModelScope)
    }

    /** The participants of the selected run event whose names match [search]. */
    fun getEventParticipants(search: String?) {
        val eventId = state.data?.selectedRunEventData?.event?.id ?: return
        eventParticipants.value = runEventRepository.getEventParticipants(eventId, search).cachedIn(viewModelScope)
    }

    fun setEventParticipantRecentSearches(searches: List<String>) =
        launchWithLoadingState { setEventParticipantRecentSearchesOf(searches) }

    fun onMessagesOpened() {
        val meetupId = state.data?.selectedMeetup?.meetup?.id ?: return
        meetupComments.value = meetupApi.getMeetupMessages(meetupId).cachedIn(viewModelScope)
    }

    fun updateLatestMeetupMessages() = launchWithLoadingState { updateLatestMeetupMessagesOf() }

    fun updateAttendingTotalAmount() = launchWithLoadingState { updateAttendingTotalAmountOf() }

    fun createMeetupSelected() = launchWithLoadingState { CreateMeetupSelectedAction(this@LocationsViewModel)() }

    fun clearAction() = launchWithLoadingState { ClearLocationsAction(this@LocationsViewModel)() }

    fun clearNavigationAction() = launchWithLoadingState { LocationsViewModelClearNavigationAction(this@LocationsViewModel)() }

    fun setUpMeetupFilter(meetupFilters: List<FilterOption>) = launchWithLoadingState { setUpMeetupFilterOf(meetupFilters) }

    fun setUpRunEventFilter(runEventFilters: List<RunEventFilter>) = launchWithLoadingState { setUpRunEventFilterOf(runEventFilters) }

    fun clearRunEventFilters() = launchWithLoadingState { LocationsViewModelClearRunEventFilters(this@LocationsViewModel)() }

    fun clearSearchRequests() = launchWithLoadingState { LocationsViewModelClearSearchRequests(this@LocationsViewModel)() }

    /** Switches the user's registration from run event [eventId] to [targetEventId]. */
    fun switchEvent(eventId: String, targetEventId: String) =
        launchWithLoadingState((this::state)::loading, (this::state)::error) {
            SwitchEventCoroutine(this@LocationsViewModel, eventId, targetEventId)()
        }

    /** Loads the run events of the map area that [request] names. */
    fun getRunEvents(request: RunEventSearchRequest) =
        launchWithLoadingState({ if (request.showLoading) state = state.copy(isLoading = it) }, (this::state)::error) {
            RunEventsLauncher(this@LocationsViewModel, request)()
        }

    fun loadEventData(eventId: String, loading: Boolean = false, deeplink: RunEventDeeplink? = null) =
        launchWithLoadingState((this::state)::loading, (this::state)::error) {
            RunEventDataUpdate(this@LocationsViewModel, eventId, loading, deeplink)()
        }

    fun getOpenTerms() = launchWithLoadingState((this::state)::loading, (this::state)::error) { OpenTermsStateUpdate(this@LocationsViewModel)() }

    /** Empties the applied filters; [clearAll] also empties the run events and meetups shown. */
    fun clearFilters(clearAll: Boolean) = launchWithLoadingState { ClearFilters(this@LocationsViewModel, clearAll)() }

    fun clearMeetupFilters() = launchWithLoadingState { ClearMeetupFilters(this@LocationsViewModel)() }

    /** Marks the open term [termId] accepted or not. */
    fun onTermInteraction(termId: String, accepted: Boolean) =
        launchWithLoadingState { TermInteractionAction(this@LocationsViewModel, termId, accepted)() }

    fun setAttendingMeetupRecentSearches(searches: List<String>) =
        launchWithLoadingState { setAttendingMeetupRecentSearchesOf(searches) }

    fun clearError() {
        state = state.copy(error = null)
    }

    fun acceptTerms() = launchWithLoadingState((this::state)::loading, (this::state)::error) {
        // Only terms flagged accepted are sent; with no data or no terms an empty list goes out.
        accountRepository.acceptTerms(
            state.data?.openTerms?.filter { it.accepted }
                ?.map { AcceptedTerm(it.id, true) }
                ?: emptyList()
        )
        state.mutex.withLock {
            val data = state.data
            if (data != null) {
                // The open terms are dropped as soon as the call returns, before the refresh
                // below completes.
                state = state.copy(data = data.copy(openTerms = emptyList()))
            }
        }
        updateUserInfo()
    }

    /** Waits for nothing but the caller's own coroutine; kept for the helpers that join it. */
    internal fun awaitStateUpdate(): Job = getAttendingMeetupDateIds()

    internal fun reload(): Job = getAttendingMeetupDateIds()

    fun trackAnalyticsEvent(event: AnalyticsEvent) {
        launchWithLoadingState { analyticsRepository.trackEvent(event) }
    }
}
