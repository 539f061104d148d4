/*
 * Holds the state of the app's team tab: the user's team, a selected team, the tab's action and
 * its configuration, all kept in one mutable UiState. The init block loads the team configuration
 * once, fetches the user's team if the configuration names one, and then starts the explore list.
 * It also keeps watching the configuration and reloads or drops the user team when the configured
 * team id changes. Writes to state that read, copy and replace it go through the state's mutex, so
 * parallel coroutines do not lose each other's updates. Each paged list is a Flow that is replaced
 * on every load and cached in viewModelScope.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.config2.TeamConfig
import app.repository.AccountRepository
import app.repository.TeamRepository
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import com.rendaro.wingsforlifeworldrun.model.team.Team
import com.rendaro.wingsforlifeworldrun.model.team.TeamComment
import com.rendaro.wingsforlifeworldrun.model.team.TeamMember
import com.rendaro.wingsforlifeworldrun.model.team.TeamRequest
import com.rendaro.wingsforlifeworldrun.model.team.TeamSorting
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.error
import com.rendaro.wingsforlifeworldrun.view.model.loading
import com.rendaro.wingsforlifeworldrun.view.model.setErrorMessage
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import team.MemberStatus

class TeamViewModel(
    internal val teamRepository: TeamRepository,
    internal val accountRepository: AccountRepository
) : ViewModel() {

    /**
     * Starts with isLoading true, so the tab shows loading until init has stored tab data. The
     * setter is internal so the helper lambdas and body functions in this module can write it.
     */
    var state by mutableStateOf(UiState<TeamTabData>(isLoading = true))
        internal set

    /**
     * Each of these paged flows starts empty and is replaced by its load function. Composables
     * that collect it must pick up the new Flow after a reload.
     */
    var leaderboard by mutableStateOf<Flow<PagingData<LeaderboardRunner>>>(emptyFlow())
        private set

    /**
     * Its setter is internal, unlike the other paged flows, so code elsewhere in this module can
     * replace the explore list.
     */
    var teamListPagingData by mutableStateOf<Flow<PagingData<Team>>>(emptyFlow())
        internal set

    var teamMembers by mutableStateOf<Flow<PagingData<TeamMember>>>(emptyFlow())
        private set

    var teamFeed by mutableStateOf<Flow<PagingData<TeamComment>>>(emptyFlow())
        private set

    var searchResults by mutableStateOf<Flow<PagingData<Team>>>(emptyFlow())
        private set

    /** The donations to the team whose page shows (its donation card lists the first ones). */
    var teamDonations by mutableStateOf<Flow<PagingData<DonationEntry>>>(emptyFlow())
        private set

    /** The teams the user captains (the tab's captain page). */
    val updatedTeams: Flow<PagingData<Team>> = teamRepository.getCaptainTeams().cachedIn(viewModelScope)

    /**
     * Starts two coroutines: a one-time initial load, and a collector that follows configuration
     * changes for the life of viewModelScope.
     */
    init {
        launchWithLoadingState {
            // first() takes only the current configuration; later changes are handled by the
            // collector below.
            val teamConfig = teamRepository.getTeamConfiguration().first()

            // A failed user-team fetch does not fail the whole load. The error message is set,
            // userTeamData stays null, and the tab data is still stored.
            val userTeamData = try {
                teamConfig.userTeamId?.let { teamId ->
                    TeamDetails(teamRepository.getTeam(teamId, true))
                }
            } catch (ex: Exception) {
                // Only service errors carry a message worth showing
                val message = (ex as? ServiceException)?.message?.takeUnless { it.isBlank() }
                setErrorMessage(this@TeamViewModel::state, message)
                null
            }

            val currentState = state
            val tabData = TeamTabData(teamConfig, userTeamData)
            state = currentState.copy(isLoading = false, data = tabData)
            // Runs only after data is stored, using the sorting that TeamTabData derives from the
            // configuration.
            updateExploreResults(tabData.teamSorting)
        }

        // Every emitted configuration, including the first, is copied into the tab data when data
        // exists.
        teamRepository.getTeamConfiguration().onEach { teamConfig ->
            val stateProperty = this::state
            // The state is read again inside the lock, because another coroutine may have replaced
            // it while this one waited.
            stateProperty.get().mutex.withLock {
                val data = stateProperty.get().data
                if (data != null) {
                    stateProperty.set(
                        stateProperty.get().copy(
                            data = data.copy(config = teamConfig)
                        )
                    )
                }
            }

            // Until the initial load in init has stored tab data, there is nothing to merge or
            // compare against, so later configuration changes are ignored here.
            if (state.data == null) return@onEach

            // Nothing to reload while the user's team is the one already loaded
            if (teamConfig.userTeamId == state.data?.userTeamData?.team?.id) return@onEach

            val userTeamId = teamConfig.userTeamId
            if (userTeamId != null) {
                // Called outside the lock above because getTeamData takes the same mutex itself,
                // and a coroutine Mutex is not reentrant. An error only sets a message, so the
                // collector keeps running for later configurations.
                try {
                    getTeamData(userTeamId, TeamDataType.UserTeamData)
                } catch (ex: Exception) {
                    // Only service errors carry a message worth showing
                    val message = (ex as? ServiceException)?.message?.takeUnless { it.isBlank() }
                    setErrorMessage(this::state, message)
                }
                return@onEach
            }

            // The configuration no longer names a team, so the stored user team is dropped.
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

    /** Reloads the explore list, so a created, joined or edited team shows with its new data. */
    internal fun refreshTeamList() {
        // Falls back to Raised sorting when no tab data has been stored yet.
        updateExploreResults(state.data?.teamSorting ?: TeamSorting.Raised)
    }

    /**
     * Refreshes the stored team id in the repository before reloading the list, so the list is
     * built after the join is recorded.
     */
    internal suspend fun refreshAfterJoin() {
        teamRepository.updateTeamId()
        refreshTeamList()
    }

    fun getTeam(
        teamId: String,
        tabIndex: Int,
        password: String? = null,
        deeplink: TeamDeeplink = TeamDeeplink.None
    ) {
        // Loading and error flags go to state. The work itself is done by GetTeamLambda, which
        // gets this view model so it can write state.
        launchWithLoadingState(
            onLoading = { this@TeamViewModel::state.loading(it) },
            onError = { this@TeamViewModel::state.error(it) },
            block = { GetTeamLambda(this@TeamViewModel, teamId, tabIndex, password, deeplink)() }
        )
    }

    fun editTeam(teamId: String, request: TeamRequest) {
        launchWithLoadingState(
            onLoading = { this@TeamViewModel::state.loading(it) },
            onError = { this@TeamViewModel::state.error(it) },
            block = { EditTeamLambda(this@TeamViewModel, teamId, request)() }
        )
    }

    fun deleteTeam(teamId: String) {
        launchWithLoadingState(
            onLoading = { this@TeamViewModel::state.loading(it) },
            onError = { this@TeamViewModel::state.error(it) },
            block = { DeleteTeamLambda(this@TeamViewModel, teamId)() }
        )
    }

    /** Clears the selected team and asks the tab to open the team form (TeamAction.CreateTeam). */
    fun createTeamSelected() {
        launchWithLoadingState {
            createTeamSelectedAction()
        }
    }

    /**
     * Returns null without fetching when no tab data exists yet; otherwise it returns Unit after
     * storing the result. The network fetch runs while the mutex is held, so other locked state
     * writes wait until it finishes.
     */
    suspend fun getTeamData(teamId: String, dataType: TeamDataType): Unit? {
        val stateProperty = this::state
        return stateProperty.get().mutex.withLock {
            val tabData = stateProperty.get().data ?: return@withLock null

            val result = TeamDetails(
                teamRepository.getTeam(
                    teamId,
                    dataType == TeamDataType.UserTeamData
                )
            )

            val updatedTabData = when (dataType) {
                TeamDataType.UserTeamData -> tabData.copy(userTeamData = result)
                TeamDataType.SelectedTeamData -> tabData.copy(selectedTeamData = result)
                // Both stores the same TeamDetails object in the user-team slot and the
                // selected-team slot.
                TeamDataType.Both -> tabData.copy(
                    userTeamData = result,
                    selectedTeamData = result
                )
            }

            stateProperty.set(stateProperty.get().copy(data = updatedTabData))
        }
    }

    /**
     * The defaults, an empty query and MemberStatus.ALL, ask for the whole member list. Each call
     * builds a new cached pager.
     */
    fun loadTeamMembers(teamId: String, query: String = "", status: MemberStatus = MemberStatus.ALL) {
        teamMembers = teamRepository.getTeamMembers(teamId, query, status, null).cachedIn(viewModelScope)
    }

    fun loadTeamFeed(teamId: String) {
        teamFeed = teamRepository.getTeamFeed(teamId).cachedIn(viewModelScope)
    }

    fun loadTeamDonations(teamId: String) {
        teamDonations = teamRepository.getTeamDonations(teamId).cachedIn(viewModelScope)
    }

    fun loadLeaderboard(teamId: String, query: String? = null) {
        leaderboard = teamRepository.searchTeamLeaderboard(teamId, query).cachedIn(viewModelScope)
    }

    /** Uploads a picked team image (avatar or header) and reloads the team. */
    fun uploadImage(teamId: String, imageType: ImageType, bitmap: Bitmap): Job =
        launchWithLoadingState(UploadImageLoadingRef(this::state), UploadImageErrorRef(this::state)) {
            uploadImageBody(teamId, imageType, bitmap)
        }

    fun updateTeam(avatarRef: Int, teamId: String) {
        // Only onLoading is passed here, unlike the other team actions, which also pass onError.
        launchWithLoadingState(
            onLoading = { this@TeamViewModel::state.loading(it) },
        ) {
            updateTeamBody(teamId, avatarRef)
        }
    }

    fun updateUserInfo(): Job =
        launchWithLoadingState {
            accountRepository.updateLocalUserInfoFromRemote()
        }

    /** Reloads the user's participations (whether the user is registered for the race). */
    fun updateParticipant(): Job =
        launchWithLoadingState {
            updateParticipantBody()
        }

    /** The explore list's search: the teams named like [query], their count kept by searchTeams. */
    fun updateSearchResults(query: String) {
        // The sorting comes from the tab data, or Raised when none is stored. The repository's
        // callback hands over the total count, which searchTeams stores in a separate coroutine;
        // the callback's first argument is ignored.
        searchResults = teamRepository.getTeams(query, state.data?.teamSorting ?: TeamSorting.Raised) { _, totalCount ->
            viewModelScope.launch { searchTeams(totalCount) }
        }.cachedIn(viewModelScope)
    }

    /**
     * Its body runs inside launchWithLoadingState. refreshTeamList and the initial load both call
     * it.
     */
    fun updateExploreResults(sorting: TeamSorting) {
        launchWithLoadingState {
            updateExploreResultsBody(sorting)
        }
    }

    fun createTeam(request: TeamRequest): Job =
        launchWithLoadingState(createTeamLoading(), createTeamError()) { createTeamAction(request) }

    fun postComment(teamId: String, comment: String, isUserTeam: Boolean): Job =
        launchWithLoadingState((this::state)::loading, (this::state)::error) {
            postCommentBody(teamId, comment, isUserTeam)
        }

    fun deleteComment(teamId: String, commentId: String, isUserTeamData: Boolean): Job =
        launchWithLoadingState(deleteCommentLoading(), deleteCommentError()) {
            deleteCommentAction(teamId, commentId, isUserTeamData)
        }

    fun switchCaptain(teamId: String, captainId: String): Job =
        launchWithLoadingState((this::state)::loading, (this::state)::error) { switchCaptainBody(teamId, captainId) }

    fun removeTeamMember(teamId: String, memberId: String): Job =
        launchWithLoadingState((this::state)::loading, (this::state)::error) { removeMember(teamId, memberId) }

    /**
     * Resets teamAction to NoAction after the tab has handled an action, so the same action is not
     * run again. Without tab data, this does nothing.
     */
    fun clearAction() {
        launchWithLoadingState {
            val stateProperty = this@TeamViewModel::state
            stateProperty.get().mutex.withLock {
                val data = stateProperty.get().data
                if (data != null) {
                    stateProperty.set(
                        stateProperty.get().copy(
                            data = data.copy(teamAction = TeamAction.NoAction)
                        )
                    )
                }
            }
        }
    }

    fun clearError() {
        // Passing null as the message clears the error shown in state.
        setErrorMessage(this::state, null)
    }
}
