/*
 * Registers the team tab's destinations on a NavGraphBuilder and holds the helpers that steer
 * them. The tabbed, members, post and switch-captain routes read TeamViewModel.state when they
 * compose and show nothing while its data is null. The detail routes take an access argument,
 * where 0 picks userTeamData and any other value picks selectedTeamData. View-model calls such as
 * getTeam only change state: handleTeamEvent turns the resulting TeamAction into navigation or a
 * tab change and then clears it, and handleTeamTabDeeplink maps an incoming link onto the same tab
 * index and calls. Screens navigate through navigateIfRegistered, which ignores routes the graph
 * lacks.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.ScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import com.rendaro.wingsforlifeworldrun.model.team.Team
import com.rendaro.wingsforlifeworldrun.model.team.TeamMember
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.ui.comment.PostCommentContent
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import com.rendaro.wingsforlifeworldrun.view.ui.profile.userProfileRoute
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.CaptainStatusScreen
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.ExploreTeamsScreen
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.SwitchCaptainScreen
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.TeamMembersScreen
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.TeamTabbedScreen
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.YourTeamScreen
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.sortStringRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The team tab's destinations. The routes are the ones the team files navigate to; a route whose
// screen is not in the build yet is not registered, and a tap that leads there does nothing.
@OptIn(ExperimentalMaterialApi::class)
fun NavGraphBuilder.teamNavGraph(
    onShouldChangeBottomBarVisibility: (Boolean) -> Unit,
    selectedTabIndex: MutableIntState,
    snackbarHostState: SnackbarHostState,
    teamList: LazyPagingItems<Team>,
    modalBottomSheetState: ModalBottomSheetState,
    teamState: UiState<TeamTabData>,
    context: Context,
    manageTeamItems: LazyPagingItems<Team>,
    viewModel: TeamViewModel,
    scrollState: ScrollState,
    leaderboardItems: LazyPagingItems<LeaderboardRunner>,
    searchItems: LazyPagingItems<Team>,
    onLoading: (Boolean) -> Unit,
    onSnack: (String) -> Unit,
    loadingState: () -> LoadingState,
    onLoadingStateChange: (LoadingState) -> Unit,
    scope: CoroutineScope,
    navController: NavHostController,
    onNavigateToAccountTab: (String) -> Unit,
    onNavigateToUserProfile: (String) -> Unit,
    showLeaveTeamDialog: MutableState<Boolean>,
    launchRegistration: () -> Unit,
    teamMembers: LazyPagingItems<TeamMember>,
    memberItems: LazyPagingItems<TeamMember>,
    modalSnackbarHostState: SnackbarHostState,
    deeplinkHandled: MutableState<Boolean>,
    editTeamDialogShown: MutableState<Boolean>,
    pinForEditing: MutableState<String?>,
    enterPinDialogShown: MutableState<Boolean>,
) {
    // The tabbed screen is the entry every helper below returns to with popBackStack(..., false),
    // which keeps it on the stack.
    composable("TeamTabbedRoute") {
        // Each detail route hides the bottom bar on entry; this effect runs again whenever the
        // route re-enters composition, for example after a back press, and shows the bar once
        // more.
        LaunchedEffect(Unit) { onShouldChangeBottomBarVisibility(true) }
        // The view model's state is read here, not teamState, so the page follows every change.
        val data = viewModel.state.data ?: return@composable
        // Kept across configuration changes and while the route sits on the back stack;
        // ExploreTeamsScreen flips it, and the tabbed screen reads it as isSearchEnabled.
        var searchMode by rememberSaveable { mutableStateOf(false) }
        // The sheet content is built from TeamTabContent and invoked in place; the same
        // modalBottomSheetState is opened by the options button on page 0 and the sort button on
        // page 1.
        TeamTabbedScreen(
            selectedTab = selectedTabIndex.intValue,
            onSelectedTabChanged = TabSelectionLambda(selectedTabIndex, snackbarHostState),
            isTabsEnabled = true,
            bottomSheetState = modalBottomSheetState,
            isSearchEnabled = searchMode,
            topBarContent = {},
            tabContent = { tab ->
                when (tab) {
                    0 -> {
                        // Null when the user has no team, so this page then gets a null team name.
                        val team = data.userTeamData?.team
                        // Pull-to-refresh shows as refreshing only while the view model is loading
                        // and the last request was a pull, so other loads show no spinner; without
                        // a user team, a pull only sets the loading state. Tapping join switches
                        // to page 1 instead of joining directly.
                        YourTeamScreen(
                            config = data.config.globalConfig,
                            preferredCurrency = data.config.preferredCurrency,
                            isTeamCaptain = team?.captain?.id == data.config.userId,
                            isViewerEnrolled = data.config.isUserRegistered,
                            joinedSnackHostState = snackbarHostState,
                            teamDetails = data.userTeamData,
                            teamRank = null,
                            teamName = team?.name,
                            blockedCountryFlags = data.config.blockedCountryFlags,
                            showDonateCard = false,
                            teamId = data.config.userTeamId,
                            scrollState = scrollState,
                            getDonateUrl = {},
                            onUserDonated = {},
                            onOptionsClicked = { scope.launch { modalBottomSheetState.show() } },
                            onCreateTeamClicked = {
                                if (data.config.isUserRegistered) viewModel.createTeamSelected() else launchRegistration()
                            },
                            onJoinTeamClicked = { selectedTabIndex.intValue = 1 },
                            onTeamMembersClicked = { navController.navigateIfRegistered("TeamMembersRoute/0") },
                            onViewFeedClicked = { navController.navigateIfRegistered("TeamFeedRoute/0") },
                            onUserWillPostComment = { navController.navigateIfRegistered("TeamPostRoute/0") },
                            onViewLeaderboardClicked = { navController.navigateIfRegistered("TeamLeaderboardRoute") },
                            onUserProfileClicked = onNavigateToUserProfile,
                            isRefreshing = loadingState() == LoadingState.RefreshRequest && viewModel.state.isLoading,
                            onPullToRefresh = {
                                onLoadingStateChange(LoadingState.RefreshRequest)
                                data.config.userTeamId?.let { viewModel.getTeam(it, 0) }
                            },
                            onRefreshLeaderboardClicked = { viewModel.getTeamLeaderboard() },
                            onViewAllDonationsClicked = {},
                        )
                    }
                    // Tapping a team only asks getTeam for it with access 1; the move to
                    // GenericTeamRoute happens later, in handleTeamEvent, once TeamLoaded arrives.
                    1 -> ExploreTeamsScreen(
                        config = data.config.globalConfig,
                        preferredCurrency = data.config.preferredCurrency,
                        initialRecentSearches = data.config.teamRecentSearches,
                        exploreTeamsResults = teamList,
                        searchTeamsResults = searchItems,
                        sortingTitleRes = data.teamSorting.sortStringRes(),
                        onUpdateSearch = viewModel::updateSearchResults,
                        onSaveRecentSearches = { scope.launch { viewModel.setTeamRecentSearches(it) } },
                        onTeamClicked = { viewModel.getTeam(it.id, 1) },
                        onSortClicked = { scope.launch { modalBottomSheetState.show() } },
                        onLoading = onLoading,
                        onSearchModeChanged = { searchMode = it },
                        onCreateTeamClicked = {
                            if (data.config.isUserRegistered) viewModel.createTeamSelected() else launchRegistration()
                        },
                    )
                    2 -> {
                        // Read again each time the page shows, so a team created since is in it.
                        LaunchedEffect(Unit) { manageTeamItems.refresh() }
                        // An unregistered user who taps create is sent to registration instead, as
                        // on the other two pages.
                        CaptainStatusScreen(
                            config = data.config.globalConfig,
                            preferredCurrency = data.config.preferredCurrency,
                            teamList = manageTeamItems,
                            onTeamClicked = { viewModel.getTeam(it.id, 1) },
                            onCreateTeamClicked = {
                                if (data.config.isUserRegistered) viewModel.createTeamSelected() else launchRegistration()
                            },
                        )
                    }
                }
            },
            bottomSheetContent = { TeamTabContent(showLeaveTeamDialog, selectedTabIndex, scope, modalBottomSheetState, viewModel)() },
        )
    }
    // Only the access segment uses the same argument key as the members, feed and post routes.
    composable("GenericTeamRoute/{AccessArgKey}/{TeamPinArgKey}/{DeeplinkedArgKey}") { backStackEntry ->
        LaunchedEffect(Unit) { onShouldChangeBottomBarVisibility(false) }
        // Gets viewModel.state rather than the teamState argument, like the tabbed route, and
        // collects the team feed as paging items here.
        TeamPageContent(
            backStackEntry = backStackEntry,
            teamState = viewModel.state,
            feedItems = viewModel.teamFeed.collectAsLazyPagingItems(),
            deeplinkHandled = deeplinkHandled,
            teamViewModel = viewModel,
            editTeamDialogShown = editTeamDialogShown,
            pinForEditing = pinForEditing,
            navController = navController,
            enterPinDialogShown = enterPinDialogShown,
            context = context,
            onNavigateToUserProfile = onNavigateToUserProfile,
        )
    }
    composable("TeamMembersRoute/{AccessArgKey}") { backStackEntry ->
        LaunchedEffect(Unit) { onShouldChangeBottomBarVisibility(false) }
        val data = viewModel.state.data ?: return@composable
        // checkNotNull throws IllegalStateException when the argument is missing or not an
        // integer.
        val access = checkNotNull(backStackEntry.arguments?.getString("AccessArgKey")?.toIntOrNull())
        // Shows nothing until the chosen team has loaded; for example, access 1 with no selected
        // team renders an empty route.
        val team = (if (access == 0) data.userTeamData else data.selectedTeamData)?.team ?: return@composable
        // Only the captain gets the option to remove members; a team without a captain passes an
        // empty captainId.
        val isCaptain = team.captain?.id == data.config.userId
        // The search text and member status go to loadTeamMembers together with the team id;
        // pending invites show the team's memberCountInactive.
        TeamMembersScreen(
            config = data.config.globalConfig,
            blockedCountryFlags = data.config.blockedCountryFlags,
            captainId = team.captain?.id.orEmpty(),
            memberResults = memberItems,
            totalMemberCount = team.totalMemberCount,
            totalPendingInvitesCount = team.memberCountInactive,
            onUpdateSearch = { query, status -> viewModel.loadTeamMembers(team.id, query, status) },
            isShowOption = isCaptain,
            onRemoveMemberClicked = { viewModel.removeTeamMember(team.id, it) },
            onUserProfileClicked = { onNavigateToUserProfile(it.id) },
            initialRecentSearches = data.config.teamMemberRecentSearches,
            onSaveRecentSearches = { scope.launch { viewModel.setTeamMemberRecentSearches(it) } },
            dismissCallback = { navController.popBackStack() },
        )
    }
    composable("TeamFeedRoute/{AccessArgKey}") { backStackEntry ->
        LaunchedEffect(Unit) { onShouldChangeBottomBarVisibility(false) }
        // The route object is built and then invoked with the back-stack entry; the state is
        // passed as a lambda, so it is read when called rather than fixed here.
        TeamFeedRoute({ viewModel.state }, viewModel.teamFeed.collectAsLazyPagingItems(), onSnack, onLoading, onNavigateToUserProfile, navController, viewModel)(backStackEntry)
    }
    composable("TeamLeaderboardRoute") { backStackEntry ->
        LaunchedEffect(Unit) { onShouldChangeBottomBarVisibility(false) }
        // Built and invoked the same way, with the leaderboard paging items the caller collected.
        TeamLeaderboardDestination(viewModel, leaderboardItems, onSnack, onNavigateToUserProfile, navController)(backStackEntry)
    }
    composable("TeamPostRoute/{AccessArgKey}") { backStackEntry ->
        LaunchedEffect(Unit) { onShouldChangeBottomBarVisibility(false) }
        val data = viewModel.state.data ?: return@composable
        // Parsed as on the members route; a missing or non-integer argument throws.
        val access = checkNotNull(backStackEntry.arguments?.getString("AccessArgKey")?.toIntOrNull())
        val team = (if (access == 0) data.userTeamData else data.selectedTeamData)?.team ?: return@composable
        // The third argument tells postComment whether the page is the user's own team (access 0);
        // the CommentPosted action later pops this screen in handleTeamEvent.
        PostCommentContent(
            isLoading = viewModel.state.isLoading,
            onPostMessageClick = { viewModel.postComment(team.id, it, access == 0) },
        ) {
            // The trailing lambda is the top bar: the feed title with a back button that pops this
            // route.
            TopBoxWithText(titleText = stringResource(R.string.team_feed_title), startContent = { BackButton { navController.popBackStack() } }) {}
        }
    }
    composable("SwitchCaptainRoute") {
        LaunchedEffect(Unit) { onShouldChangeBottomBarVisibility(false) }
        val data = viewModel.state.data ?: return@composable
        // A captain is switched only on the user's own team, so the route shows nothing without
        // userTeamId.
        val teamId = data.config.userTeamId ?: return@composable
        // Picking a member calls switchCaptain; the CaptainSwitched action then pops back in
        // handleTeamEvent.
        SwitchCaptainScreen(
            config = data.config.globalConfig,
            blockedCountryFlags = data.config.blockedCountryFlags,
            memberResults = teamMembers,
            onUpdateSearch = { viewModel.loadTeamMembers(teamId, it) },
            onNewCaptainSelected = { viewModel.switchCaptain(teamId, it.id) },
            dismissCallback = { navController.popBackStack() },
        )
    }
    // A member's profile; its team opens on the team's page.
    userProfileRoute(navController, onLoading, { viewModel.getTeam(it, 1) }, { onNavigateToAccountTab(it.screen.orEmpty()) }, onSnack)
}

/**
 * Navigates to [route] when the graph has it; the routes of screens not in the build are left out. A screen already on
 * top takes the new arguments instead of being stacked again (a team page reloaded by TeamLoaded).
 */
internal fun NavHostController.navigateIfRegistered(route: String) {
    // navigate throws IllegalArgumentException for a route string that matches no registered
    // pattern, and the catch turns that into no navigation at all.
    try {
        navigate(route) { launchSingleTop = true }
    } catch (_: IllegalArgumentException) {
        // No destination matches the route.
    }
}

/**
 * A team tab deeplink: a team id opens that team on the explore page (joining it when the link
 * says so) unless it is the user's own team; a tab index selects that page.
 */
internal suspend fun handleTeamTabDeeplink(
    tab: Deeplink.TeamTab?,
    onDeeplinkConsumed: () -> Unit,
    scrollState: ScrollState,
    selectedTabIndex: MutableIntState,
    uiState: UiState<TeamTabData>,
    navController: NavHostController,
    viewModel: TeamViewModel,
) {
    // A null tab returns before onDeeplinkConsumed, so nothing is marked consumed.
    tab ?: return
    // Consumed before anything else, so a link that only resets the view, or carries no team id,
    // is still marked consumed.
    onDeeplinkConsumed()
    // Resetting pops every team screen above the tabbed route and scrolls the tab to the top.
    if (tab.resetView) {
        navController.popBackStack("TeamTabbedRoute", false)
        scrollState.scrollTo(0)
    }
    // A team id below overrides this index: a link with tab 2 and another team's id ends on page
    // 1.
    tab.tab?.let { selectedTabIndex.intValue = it }
    val teamId = tab.teamId ?: return
    // A link to the user's own team, as matchesTeamId decides, only shows page 0; with no data the
    // check is false and the team is loaded.
    if (uiState.data?.matchesTeamId(teamId) == true) {
        selectedTabIndex.intValue = 0
        return
    }
    selectedTabIndex.intValue = 1
    navController.popBackStack("TeamTabbedRoute", false)
    // autoJoin becomes the AutoJoin deeplink, which TeamPageContent acts on once the team page
    // opens; otherwise the page only shows the team.
    viewModel.getTeam(teamId, 1, deeplink = if (tab.autoJoin) TeamDeeplink.AutoJoin else TeamDeeplink.ViewOnly)
}

/** Acts once on the view model's last team action, then clears it. */
internal fun handleTeamEvent(
    uiState: UiState<TeamTabData>,
    navController: NavHostController,
    scope: CoroutineScope,
    viewModel: TeamViewModel,
    selectedTabIndex: MutableIntState,
    showTeamCreationSucceededDialog: MutableState<String>,
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    // With no data or no action this returns before clearAction, and NoAction below does the same.
    // TeamLoaded with access 0 selects page 0; any other access opens the team page, with a null
    // PIN written as "-1", the value TeamPageContent reads as no PIN.
    when (val action = uiState.data?.teamAction ?: return) {
        TeamAction.NoAction -> return
        is TeamAction.TeamLoaded ->
            if (action.accessType == 0) selectedTabIndex.intValue = 0
            else navController.navigateIfRegistered(
                "GenericTeamRoute/${action.accessType}/${action.teamPin ?: "-1"}/${action.deeplink.name}"
            )
        is TeamAction.TeamCreated -> {
            // Back to the tab root on page 0, with the share URL handed to the success dialog
            // through its state.
            navController.popBackStack("TeamTabbedRoute", false)
            selectedTabIndex.intValue = 0
            showTeamCreationSucceededDialog.value = action.shareUrl
        }
        // The snackbar is launched in scope, so this function goes on to clear the action without
        // waiting for the snackbar.
        TeamAction.TeamJoined -> {
            navController.popBackStack("TeamTabbedRoute", false)
            selectedTabIndex.intValue = 0
            scope.launch { snackbarHostState.showSnackbar(context.getString(R.string.team_joined_snack_message)) }
        }
        // Editing or deleting only returns to page 0 of the tab root, with no message.
        TeamAction.TeamEdited, TeamAction.TeamDeleted -> {
            navController.popBackStack("TeamTabbedRoute", false)
            selectedTabIndex.intValue = 0
        }
        // A failure stays on the current screen and only shows the generic error snackbar.
        TeamAction.TeamCreationOrUpdateFailed ->
            scope.launch { snackbarHostState.showSnackbar(context.getString(R.string.generic_error_snack_message)) }
        // Pops one entry, closing the post or switch-captain screen that led to the action.
        TeamAction.CommentPosted, TeamAction.CaptainSwitched -> navController.popBackStack()
        // CreateTeam needs no step here but is still cleared below.
        TeamAction.CreateTeam -> Unit
    }
    // Reached for every action except NoAction, so each one is acted on once.
    viewModel.clearAction()
}

/**
 * Opens the registration page in the browser; [shouldCheckRegistrationStatus] is set so the tab
 * checks the registration again when the user comes back.
 */
internal fun launchTeamRegistration(
    context: Context,
    uiState: UiState<TeamTabData>,
    shouldCheckRegistrationStatus: MutableState<Boolean>,
) {
    // When any step in this chain is null, nothing opens and the flag keeps its value.
    uiState.data?.config?.globalConfig?.urls?.registrationIndividualAppRun?.urlWeb?.let { url ->
        shouldCheckRegistrationStatus.value = true
        // The flag is set before the browser starts, so it is already true when the user comes
        // back; ACTION_VIEW hands the URL to whichever app handles it.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
