/*
 * Builds the composable content for the switch-captain destination. It reads the selected team
 * from the UI state, gives the screen the config, the member ids and the paged members, and sends
 * query edits and searches to the view model for that team. Paging load errors go to onError only
 * when they carry a message.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.team.TeamMember
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.PagedListStateErrorHandler
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.SwitchCaptainScreen
import java.util.Locale

/**
 * The returned lambda throws IllegalStateException while composing if no team is selected, so this
 * destination must only be shown after a selected team is in the state.
 */
fun SwitchCaptainRoute(
    uiState: UiStateHolder<TeamScreenState>,
    items: LazyPagingItems<TeamMember>,
    onError: (String) -> Unit,
    viewModel: TeamViewModel,
    navController: NavHostController
): @Composable (NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->

    val team = checkNotNull(uiState.value.selectedTeam?.team)

    SwitchCaptainScreen(
        uiState.value.data.config,
        uiState.value.data.memberIds,
        items,
        { viewModel.onQueryChanged(team, it) },
        { viewModel.onSearch(team, it) }
    ) {
        // The title is uppercased using the default Locale.
        TopBox(title = stringResource(StringResources.switchCaptainTitle).uppercase(Locale.getDefault()),
            navigationIcon = { BackButton { navController.popBackStack() } }
        )
    }
    com.rendaro.wingsforlifeworldrun.view.ui.common.PagedListStateErrorHandler(items) { message -> message?.let(onError) }
}
