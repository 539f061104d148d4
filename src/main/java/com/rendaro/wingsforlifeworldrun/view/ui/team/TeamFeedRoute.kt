package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.team.TeamComment
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.PagedListStateErrorHandler
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.TeamFeedScreen
import java.util.Locale

/**
 * "AccessArgKey" must hold an integer, or composing throws. Access 0 shows the own team and any
 * other value the selected team. That team needs an id. The post route receives the same access
 * value.
 */
fun TeamFeedRoute(
    uiState: UiStateHolder<TeamScreenState>,
    items: LazyPagingItems<TeamComment>,
    onRefresh: (String) -> Unit,
    navController: NavHostController,
    viewModel: TeamViewModel,
): @Composable (NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry ->

    val accessArg = checkNotNull(backStackEntry.arguments?.getString("AccessArgKey")?.toIntOrNull())
    val state = uiState.value
    // Access 0 shows the own team's feed, any other value the selected team's
    val team2 = if (accessArg == 0) state.ownTeam else state.selectedTeam
    val teamId = checkNotNull(team2?.team?.id)

    TeamFeedScreen(
        uiState.value.data.config,
        items,
        uiState.value.data.feedTitle,
        uiState.value.data.captainId == teamId,
        accessArg == 2,
        uiState.value.data.feedId,
        { navController.navigate("TeamPostRoute/$accessArg") },
        { viewModel.postReply(teamId, it, accessArg == 0) }
    ) {
        // Uppercasing follows the device's default locale, so casing rules can differ by language.
        TopBox(title = stringResource(StringResources.teamFeedTitle).uppercase(Locale.getDefault()),
            navigationIcon = { BackButton { navController.popBackStack() } }
        )
    }
    com.rendaro.wingsforlifeworldrun.view.ui.common.PagedListStateErrorHandler(onRefresh)
}
