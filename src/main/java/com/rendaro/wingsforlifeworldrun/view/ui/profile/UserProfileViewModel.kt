/*
 * Holds the profile screen's UI state and paged lists, and turns screen calls into repository
 * work. `state` is a Compose-observable UiState whose data, a UserProfileData, is first built in
 * init from the first config emission and then only replaced by copies. Each method that changes
 * data reads it inside state.mutex and writes only when data is already non-null, so calls made
 * before the first load leave it unchanged. Three MutableStateFlows each hold a Flow of PagingData
 * that methods swap out, cached in viewModelScope, for the screen to collect. One-shot actions
 * such as RunEventDataLoaded or EventSwitched are set on data and reset to NoAction by
 * clearAction.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import app.analytics.AnalyticsEvent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfile
import com.rendaro.wingsforlifeworldrun.view.model.UiState.ErrorInfo
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.error
import com.rendaro.wingsforlifeworldrun.view.model.loading
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.withLock
import app.repository.AccountRepository
import app.repository.AnalyticsRepository
import app.repository.UserProfileRepository
import app.repository.RunEventRepository
import app.config2.AppConfig
import app.config2.UserProfileDetail
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.model.event.EventParticipant
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfileParticipantData
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow

class UserProfileViewModel(
    private val userProfileRepository: UserProfileRepository,
    private val accountRepository: AccountRepository,
    private val runEventRepository: RunEventRepository,
    private val analyticsRepository: AnalyticsRepository
) : ViewModel() {

    /**
     * Always replaced by a copy rather than changed in place, so Compose sees every update as a
     * new value.
     */
    var state by mutableStateOf(UiState<UserProfileData>(false))
        private set

    /**
     * Starts as emptyFlow(), so collectors see no pages until getProfileDonationsData swaps in the
     * repository flow.
     */
    val profileDonationsPaging = MutableStateFlow<Flow<PagingData<DonationEntry>>>(emptyFlow())

    /** The profile's participations, each with its run event (the ticket carousel). */
    val raceHistoryPaging = MutableStateFlow<Flow<PagingData<Pair<UserProfileParticipantData, RunEventData>>>>(emptyFlow())

    /**
     * Replaced on each searchParticipants call; it stays empty while no run event is selected.
     */
    val eventParticipantsPaging = MutableStateFlow<Flow<PagingData<EventParticipant>>>(emptyFlow())

    init {
        launchWithLoadingState {
            // Only the first config emission is used here; the collector below keeps it current
            // afterwards.
            state = state.copy(data = UserProfileData(config = userProfileRepository.observeAll().first() as AppConfig))
        }

        // Keep the config of the loaded data in sync with the repository
        userProfileRepository.observeAll()
            .onEach { config ->
                state.mutex.withLock {
                    // Re-read under the lock so that a copy written by another locked update is
                    // not overwritten; emissions that arrive while data is still null are dropped.
                    val data = state.data
                    if (data != null) {
                        state = state.copy(data = data.copy(config = config as AppConfig))
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun searchParticipants(query: String) {
        // Returns without a selected event, which leaves the previous participant flow in place.
        val selectedEvent = state.data?.selectedRunEventData?.event ?: return

        // Each query replaces the whole flow, so the screen must collect the latest value;
        // cachedIn keeps loaded pages while viewModelScope lives.
        eventParticipantsPaging.value = runEventRepository
            .getEventParticipants(selectedEvent.id, query)
            .cachedIn(viewModelScope)
    }

    /**
     * Returns the Job so callers can wait for or cancel the load. For example, skipNav = true
     * stores NoAction, while false stores RunEventDataLoaded.
     */
    fun getRunEventData(eventId: String, skipNav: Boolean): Job {
        return launchWithLoadingState(
            onLoading = (::state)::loading,
            onError = (::state)::error
        ) {
            // The repository fetch runs while the lock is held, so other locked updates wait until
            // it finishes.
            state.mutex.withLock {
                val data = state.data
                if (data != null) {
                    state = state.copy(
                        data = data.copy(
                            selectedRunEventData = runEventRepository.getRunEventData(eventId),
                            action = if (skipNav) {
                                ProfileAction.NoAction
                            } else {
                                ProfileAction.RunEventDataLoaded
                            }
                        )
                    )
                }
            }
        }
    }

    fun clearRegistrationFresh() {
        launchWithLoadingState {
            accountRepository.resetPreferences()
        }
    }

    fun clearAction() {
        launchWithLoadingState {
            state.mutex.withLock {
                val data = state.data
                if (data != null) {
                    state = state.copy(data = data.copy(action = ProfileAction.NoAction))
                }
            }
        }
    }

    fun clearError() {
        // Written directly without the mutex or a launch, so the error clears at once.
        state = state.copy(error = null)
    }

    fun switchEvent(eventName: String, eventId: String) {
        launchWithLoadingState(
            onLoading = (::state)::loading,
            onError = { message -> state = state.copy(error = SwitchEventError(message)) }
        ) {
            // Order matters: the event is switched first, then user info is refreshed, and
            // EventSwitched is set only after both calls have returned.
            runEventRepository.switchRunEvent(eventName, eventId)
            accountRepository.updateLocalUserInfoFromRemote()

            state.mutex.withLock {
                val data = state.data
                if (data != null) {
                    state = state.copy(data = data.copy(action = ProfileAction.EventSwitched))
                }
            }
        }
    }

    fun getUserProfileDetail(userId: String) {
        launchWithLoadingState(
            onLoading = (::state)::loading,
            onError = { state = state.copy(error = ProfileDetailError) }
        ) {
            state.mutex.withLock {
                val data = state.data
                if (data != null) {
                    state = state.copy(
                        data = data.copy(userProfileDetail = userProfileRepository.deleteByKey(userId) as UserProfileDetail?)
                    )
                }
            }
        }
    }

    fun getCompleteUserProfileDetail(userId: String) {
        launchWithLoadingState(
            onLoading = (::state)::loading,
            onError = { state = state.copy(error = ProfileDetailError) }
        ) {
            state.mutex.withLock {
                val data = state.data
                if (data != null) {
                    state = state.copy(
                        data = data.copy(userProfileDetail = userProfileRepository.deleteByKey(userId) as UserProfileDetail?)
                    )
                }
            }

            // This runs after the lock is released, so the paging flow is swapped without holding
            // the mutex.
            @Suppress("UNCHECKED_CAST")
            raceHistoryPaging.value = (userProfileRepository.observeCount(userId) as Flow<PagingData<Pair<UserProfileParticipantData, RunEventData>>>)
                .cachedIn(viewModelScope)
        }
    }

    fun getProfileDonationsData() {
        launchWithLoadingState {
            // Precondition: a profile detail must already be loaded; otherwise the call silently
            // does nothing.
            val userId = state.data?.userProfileDetail?.userProfile?.id ?: return@launchWithLoadingState
            // Replaced wholesale on every call, just like the other paging flows.
            profileDonationsPaging.value =
                userProfileRepository.observeByKey(userId).cachedIn(viewModelScope)
        }
    }

    fun updateUserInfo() {
        launchWithLoadingState {
            accountRepository.updateLocalUserInfoFromRemote()
        }
    }

    fun setEventParticipantRecentSearches(searches: List<String>) {
        // The list is passed through unchanged, so any de-duplication or size limit is up to the
        // repository.
        launchWithLoadingState {
            runEventRepository.setEventParticipantRecentSearches(searches)
        }
    }

    fun updateParticipant() {
        launchWithLoadingState(
            onLoading = (::state)::loading,
            onError = (::state)::error
        ) {
            accountRepository.updateParticipant(true)
        }
    }

    fun trackAnalyticsEvent(event: AnalyticsEvent) {
        launchWithLoadingState {
            analyticsRepository.trackEvent(event)
        }
    }

    fun updateUserProfile() {
        launchWithLoadingState {
            // The id is read before the lock is taken, so it comes from the detail that was
            // current when the call started.
            val userId = state.data?.userProfileDetail?.userProfile?.id ?: return@launchWithLoadingState
            state.mutex.withLock {
                val data = state.data
                if (data != null) {
                    state = state.copy(
                        data = data.copy(
                            userProfileDetail = data.userProfileDetail?.copy(
                                userProfile = userProfileRepository.queryByKey(userId) as UserProfile?
                            )
                        )
                    )
                }
            }
        }
    }
}
