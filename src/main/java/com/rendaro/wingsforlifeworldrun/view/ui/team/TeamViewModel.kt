package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.model.team.Team
import com.rendaro.wingsforlifeworldrun.model.team.TeamSorting
import com.rendaro.wingsforlifeworldrun.view.ui.account.pagingStateOf
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.withLock
import app.repository.AccountRepository
import repository.TeamRepository
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.setErrorMessage

class TeamViewModel(
    private val teamRepository: TeamRepository,
    private val accountRepository: AccountRepository
) : ViewModel() {

    /**
     * Starts as loading; the init request clears the flag once the tab data is stored.
     */
    var state by mutableStateOf(UiState<TeamTabData>(isLoading = true))
        private set

    val leaderboard = pagingStateOf<Team>()

    val searchResults = pagingStateOf<TeamSearchResult>()

    val teamListPagingData = pagingStateOf<TeamListResult>()

    val joinRequests = pagingStateOf<TeamJoinRequest>()

    val teamMembers = pagingStateOf<TeamMember>()

    val memberPagingData = pagingStateOf<TeamMember>()

    val updatedTeams = pagingStateOf<TeamListResult>()

    init {
        launchRequest {
            accountRepository.loadUser(true)
            val userPreferences = teamRepository.getUserPreferences().first()

            // A failed team load does not stop the initial load: the error is shown and the tab
            // starts with no user team.
            val userTeamData = try {
                userPreferences.teamId?.let { teamId ->
                    teamRepository.getTeamData(teamId, true)
                }
            } catch (ex: Exception) {
                // Only service errors carry a message worth showing
                val message = (ex as? ServiceException)?.message?.takeUnless { it.isBlank() }
                setErrorMessage(this::state, message)
                null
            }

            // Read after any error message was set, so the copy below keeps that message.
            val currentState = state
            val tabData = TeamTabData(userPreferences, userTeamData)
            updateExploreResults(tabData.teamSorting)
            loadTeamList()
            state = currentState.copy(isLoading = false, data = tabData)
        }

        teamRepository.getUserPreferences().onEach { userPreferences ->
            val stateProperty = this::state
            // The state is read again inside the lock because it may have been replaced while
            // waiting for the lock.
            stateProperty.get().mutex.withLock {
                val data = stateProperty.get().data
                if (data != null) {
                    stateProperty.set(
                        stateProperty.get().copy(
                            data = data.copy(userPreferences = userPreferences)
                        )
                    )
                }
            }

            // Until the initial load in init has stored tab data, there is nothing to merge or
            // compare against, so later preference changes are ignored here.
            if (state.data == null) return@onEach

            // Nothing to reload while the preferred team is the one already loaded
            if (userPreferences.teamId == state.data?.userTeamData?.team?.id) return@onEach

            val userPreferencesTeamId = userPreferences.teamId
            if (userPreferencesTeamId != null) {
                // A changed preferred team is loaded into selectedTeamData through getTeam, not
                // into userTeamData.
                getTeam(userPreferencesTeamId, 0)
                return@onEach
            }

            // The preferences no longer name a team, so the stored user team is dropped.
            val clearProperty = this::state
            clearProperty.get().mutex.withLock {
                val data = clearProperty.get().data
                if (data != null) {
                    clearProperty.set(
                        clearProperty.get().copy(
                            data = data.copy(userTeamData = null)
                        )
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun loadTeamList() {
        // cachedIn keeps the loaded pages in viewModelScope, so recollecting reuses them instead
        // of starting over; the cache ends when the ViewModel is cleared.
        teamListPagingData.value = teamRepository.getTeamList().cachedIn(viewModelScope)
    }

    fun getTeam(
        teamId: String,
        tabIndex: Int,
        password: String? = null,
        deeplink: TeamDeeplink = TeamDeeplink.None
    ) {
        launchRequest(
            onLoading = { isLoading -> state = state.copy(isLoading = isLoading) },
            onError = { error -> setErrorMessage(this::state, error.message) }
        ) {
            getTeamData(teamId, TeamDataType.SelectedTeamData)
        }
    }

    fun createTeamSelected() {
        launchRequest {
            // Does nothing before the initial load has produced tab data.
            val data = state.data ?: return@launchRequest
            state = state.copy(
                data = data.copy(
                    selectedTeamData = null
                )
            )
        }
    }

    /**
     * Returns null without loading anything when no tab data exists yet, and Unit once the state
     * was written. The lock is held across the repository call, so other updates that take this
     * lock wait for it.
     */
    suspend fun getTeamData(teamId: String, dataType: TeamDataType): Unit? {
        val stateProperty = this::state
        return stateProperty.get().mutex.withLock {
            val tabData = stateProperty.get().data ?: return@withLock null
            val currentState = stateProperty.get()

            val result = teamRepository.getTeamData(
                teamId,
                dataType == TeamDataType.UserTeamData
            )

            val updatedTabData = when (dataType) {
                TeamDataType.UserTeamData -> tabData.copy(userTeamData = result)
                TeamDataType.SelectedTeamData -> tabData.copy(selectedTeamData = result)
                TeamDataType.Both -> tabData.copy(
                    userTeamData = result,
                    selectedTeamData = result
                )
            }

            stateProperty.set(currentState.copy(data = updatedTabData))
        }
    }

    fun getTeamLeaderboard() {
        launchRequest(
            onLoading = { isLoading -> state = state.copy(isLoading = isLoading) },
            onError = { error -> setErrorMessage(this::state, error.message) }
        ) {
            leaderboard.value = teamRepository.getLeaderboard().cachedIn(viewModelScope)
        }
    }

    fun joinTeam(teamId: String, password: String) {
        launchRequest(
            onLoading = { isLoading -> state = state.copy(isLoading = isLoading) },
            onError = { error -> setErrorMessage(this::state, error.message) }
        ) {
            teamRepository.joinTeam(teamId, password)
        }
    }

    fun updateTeam(avatarRef: Int, teamId: String) {
        launchRequest(
            onLoading = { isLoading -> state = state.copy(isLoading = isLoading) }
        ) {
            teamRepository.updateTeam(teamId, avatarRef)
        }
    }

    /**
     * The Job is returned so the caller can wait for the refreshed user or cancel it.
     */
    fun updateUserInfo(): Job =
        launchRequest {
            accountRepository.loadUser(true)
        }

    private fun updateExploreResults(sorting: TeamSorting) {
        launchRequest {
            val data = state.data ?: return@launchRequest
            state = state.copy(
                data = data.copy(
                    teamSorting = sorting
                )
            )
        }
    }

    fun clearAction() {
        launchRequest {
            val stateProperty = this::state
            stateProperty.get().mutex.withLock {
                val data = stateProperty.get().data
                if (data != null) {
                    stateProperty.set(
                        stateProperty.get().copy(
                            data = data.copy(teamAction = TeamAction.Idle)
                        )
                    )
                }
            }
        }
    }

    fun clearError() {
        setErrorMessage(this::state, null)
    }
}
