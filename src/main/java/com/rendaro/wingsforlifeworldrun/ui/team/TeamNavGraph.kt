/*
 * Registers the team section's navigation destinations on a NavGraphBuilder, binding eight route
 * strings each to a content object built from holders this class receives once. Many holders are
 * passed to several destinations, so a change made on one screen is seen by the others. These
 * include the selected team details, page index, current user info, submitting flag, message host,
 * default message and navigator. Routes containing braces declare path arguments, so a navigate
 * call must fill every such segment for the route to match.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.entity.Configuration
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.domain.entity.RunnerStats
import com.rendaro.wingsforlifeworldrun.domain.entity.Team
import com.rendaro.wingsforlifeworldrun.domain.entity.TeamComment
import com.rendaro.wingsforlifeworldrun.domain.entity.TeamMember
import com.rendaro.wingsforlifeworldrun.domain.entity.UserAuth
import details.TeamDetails
import filter.TeamFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The constructor only stores the holders; no route exists until invoke runs on a NavGraphBuilder,
 * for example inside a NavHost builder. Three separate LazyPagingItems of Team feed different
 * screens: team and selectedTeam go to the tabbed route and teamForEdit to the search route.
 */
internal class TeamNavGraph(
    private val pageIndex: MutableState<Int>,
    private val snackbarHostState: SnackbarHostState,
    private val team: LazyPagingItems<Team>,
    private val teamsPagingFlow: f0.c0_2,
    private val fragment: TeamFragment,
    private val globalConfig: State<GlobalConfig>,
    private val teamState: MutableState<TeamDetails>,
    private val userState: State<UserAuth>,
    private val teamId: State<String>,
    private val isLoading: State<Boolean>,
    private val isRefreshing: MutableState<Boolean>,
    private val dialogState: MutableState<Boolean>,
    private val selectedTeam: LazyPagingItems<Team>,
    private val currentUserInfo: State<AccountApi.CurrentUserInfo>,
    private val messageHostState: SnackbarHostState,
    private val defaultMessage: String,
    private val isSubmitting: MutableState<Boolean>,
    private val navigator: NavHostController,
    private val configuration: State<Configuration>,
    private val isCaptain: State<Boolean>,
    private val scope: CoroutineScope,
    private val commentsState: MutableState<Flow<PagingData<TeamComment>>>,
    private val runnersState: MutableState<Flow<PagingData<RunnerStats>>>,
    private val isBusy: MutableState<Boolean>,
    private val teamFilterState: MutableState<TeamFilter>,
    private val teamForEdit: LazyPagingItems<Team>,
    private val teamNames: State<List<String>>,
    private val searchTeamsState: MutableState<Flow<PagingData<Team>>>,
    private val isSearching: MutableState<Boolean>,
    private val searchQuery: MutableState<String>,
    private val joinedTeamsState: MutableState<Flow<PagingData<Team>>>,
    private val captainMember: LazyPagingItems<TeamMember>,
    private val membersState: MutableState<Flow<PagingData<TeamMember>>>,
    private val runnerStats: LazyPagingItems<RunnerStats>,
    private val teamComment: LazyPagingItems<TeamComment>,
) : Function1<NavGraphBuilder, Unit> {
    // The content objects are created here, once per graph build, and receive the same holder
    // instances, so all destinations work on shared state.
    override fun invoke(navHost: NavGraphBuilder) {
        // The tabbed route takes the widest set of holders. These include the dialog, loading,
        // refreshing and busy flags, the comments and runners flows, and teamFilterState, which it
        // shares with the search route.
        navHost.composable(
            "TeamTabbedRoute",
            content = TeamTabbedRouteContent(
                pageIndex, snackbarHostState,
                team, teamsPagingFlow, fragment,
                globalConfig, teamState, userState,
                teamId, isLoading, isRefreshing,
                dialogState, selectedTeam, currentUserInfo,
                messageHostState, defaultMessage, isSubmitting,
                navigator, configuration, isCaptain, scope,
                commentsState, runnersState, isBusy,
                teamFilterState
            )
        )
        // Search reads teamNames and the search flow, and also receives pageIndex and teamState,
        // which the tabbed route uses too.
        navHost.composable(
            "SearchTeamRoute",
            content = SearchTeamRouteContent(
                teamForEdit,
                globalConfig,
                teamNames,
                fragment,
                teamFilterState,
                searchTeamsState,
                navigator,
                currentUserInfo,
                messageHostState,
                defaultMessage,
                isSubmitting,
                teamState,
                pageIndex
            )
        )
        // Both CaptainAccessArgKey and TeamPinArgKey must appear in the navigated path. This
        // destination also gets the search flag and query, shares commentsState with the tabbed
        // route and shares joinedTeamsState with the members route.
        navHost.composable(
            "GenericTeamRoute/{CaptainAccessArgKey}/{TeamPinArgKey}",
            content = GenericTeamRouteContent(
                userState,
                teamId,
                isSearching,
                searchQuery,
                messageHostState,
                globalConfig,
                teamState,
                currentUserInfo,
                configuration,
                isSubmitting,
                fragment,
                navigator,
                defaultMessage,
                scope,
                pageIndex,
                snackbarHostState,
                commentsState,
                joinedTeamsState
            )
        )
        // Shares captainMember and membersState with the switch-captain route, so both show the
        // same member items.
        navHost.composable(
            "TeamMembersRoute/{CaptainAccessArgKey}",
            content = TeamMembersRouteContent(
                captainMember, globalConfig, configuration,
                teamState, fragment, membersState, messageHostState,
                defaultMessage, isSubmitting, joinedTeamsState, navigator, currentUserInfo,
                pageIndex
            )
        )
        // Apart from the fragment and navigator, the leaderboard receives only read-only State
        // values and paged runner stats.
        navHost.composable(
            "TeamLeaderboardRoute",
            content = TeamLeaderboardRouteContent(
                runnerStats,
                fragment,
                globalConfig,
                isCaptain,
                navigator
            )
        )
        // Unlike the members route, switch-captain declares no path argument, though it receives
        // the same member items and flow.
        navHost.composable(
            "SwitchCaptainRoute",
            content = SwitchCaptainRouteContent(
                captainMember,
                globalConfig,
                configuration,
                fragment,
                teamState,
                membersState,
                messageHostState,
                defaultMessage,
                isSubmitting,
                navigator
            )
        )
        // The feed takes CaptainAccessArgKey like the members route and reads paged teamComment
        // items, separate from the commentsState flow used by the tabbed and generic routes.
        navHost.composable(
            "TeamFeedRoute/{CaptainAccessArgKey}",
            content = TeamFeedRouteContent(
                teamComment,
                teamState,
                globalConfig,
                currentUserInfo,
                navigator,
                fragment,
                messageHostState,
                defaultMessage,
                isSubmitting,
                pageIndex
            )
        )
        // The post route has no path arguments; it shares teamState, isSubmitting and pageIndex
        // with the feed, so both see the same team and submit flag.
        navHost.composable(
            "TeamPostRoute",
            content = TeamPostRouteContent(
                teamState,
                fragment,
                messageHostState,
                defaultMessage,
                navigator,
                isSubmitting,
                currentUserInfo,
                pageIndex,
                globalConfig
            )
        )
    }
}
