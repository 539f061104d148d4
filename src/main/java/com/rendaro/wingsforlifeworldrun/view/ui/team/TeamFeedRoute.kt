/*
 * Builds the composable content for the team feed destination. It reads an integer access argument
 * from the back stack entry to choose the user's own team or the selected team, loads that team's
 * feed, and passes membership, captaincy and the user's id to the screen. Deleting a comment
 * refreshes the paged list once the view model's delete job finishes, whether or not it succeeded.
 * Posting a comment navigates to the post route with the same access argument.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.team.TeamComment
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.PagedListStateErrorHandler
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.TeamFeedScreen
import java.util.Locale

/**
 * Throws IllegalStateException when AccessArgKey is missing or not an integer, when the state has
 * no data, or when the chosen team has no id. The id check also proves teamData is non-null, which
 * lets the code use teamData.team directly below.
 */
fun TeamFeedRoute(
    uiState: () -> UiState<TeamTabData>,
    items: LazyPagingItems<TeamComment>,
    onRefresh: (String) -> Unit,
    onLoading: (Boolean) -> Unit,
    onUserProfileClicked: (String) -> Unit,
    navController: NavHostController,
    viewModel: TeamViewModel,
): @Composable (NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry ->

    val accessArg = checkNotNull(backStackEntry.arguments?.getString("AccessArgKey")?.toIntOrNull())
    val state = checkNotNull(uiState().data)
    // Access 0 shows the own team's feed, any other value the selected team's
    val teamData = if (accessArg == 0) state.userTeamData else state.selectedTeamData
    val teamId = checkNotNull(teamData?.team?.id)
    // Loaded each time the feed shows, so a post written on the post route is in it on the way back.
    LaunchedEffect(teamId) { viewModel.loadTeamFeed(teamId) }

    TeamFeedScreen(
        config = state.config.globalConfig,
        teamFeedItems = items,
        teamId = teamId,
        isMember = state.matchesTeamId(teamId),
        isTeamCaptain = teamData.team.captain?.id == state.config.userId,
        userId = state.config.userId,
        offsetFromBootTime = state.config.offsetFromBootTime,
        onUserWillPostComment = { navController.navigate("TeamPostRoute/$accessArg") },
        onCommentDeleted = {
            viewModel.deleteComment(teamId, it.id, accessArg == 0).invokeOnCompletion { items.refresh() }
        },
        onLoading = onLoading,
        onUserProfileClicked = onUserProfileClicked,
    ) {
        // The trailing lambda is empty, so the top box shows no extra text content.
        TopBoxWithText(titleText = stringResource(StringResources.teamFeedTitle).uppercase(Locale.getDefault()),
            startContent = { BackButton { navController.popBackStack() } }
        ) {}
    }
    PagedListStateErrorHandler(items) { message -> message?.let(onRefresh) }
}
