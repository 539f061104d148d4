/*
 * Builds the navigation destination for the tabbed team screen. Each composition reads the
 * selected tab index and whether the search results hold at least one item, so a result count of
 * zero gives false and any positive count gives true. These go to the tabbed screen with the
 * bottom sheet state and four pieces from sibling factories: a tab selection handler, a header
 * slot, the team tab body and an extra render slot that receives the invitation dialog flag.
 * Writes the tab handler makes to the index state show up here on the next recomposition.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import android.content.Context
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.team.Team
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.TeamTabbedScreen
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in covers ModalBottomSheetState, an experimental Material type.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun TeamTabbedContentLambda(
    viewModel: TeamViewModel,
    uiState: UiStateHolder<TeamScreenState>,
    listState: LazyPagingItems<Team>,
    searchResultState: LazyPagingItems<Team>,
    navController: NavHostController,
    context: Context,
    selectedTabIndexState: MutableState<Int>,
    registrationFormShownState: MutableState<Boolean>,
    registerTeamFormShownState: MutableState<Boolean>,
    onSearch: (String) -> Unit,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    snackbarHostState: SnackbarHostState,
    invitationDialogShownState: MutableState<Boolean>
): @Composable (NavBackStackEntry) -> Unit = {
    TeamTabbedScreen(
        selectedTabIndexState.value,
        remember(selectedTabIndexState, snackbarHostState) {
            // Remembered with both states as keys, so the same handler instance survives
            // recompositions and is rebuilt only if either state object is replaced.
            TabSelectionLambda(selectedTabIndexState, snackbarHostState)
        },
        searchResultState.itemCount > 0,
        sheetState,
        TabbedBuildContentLambda(uiState, context, selectedTabIndexState),
        TeamTabContentLambda(
            uiState = uiState,
            snackbarHostState = snackbarHostState,
            viewModel = viewModel,
            registrationFormShownState = registrationFormShownState,
            registerTeamFormShownState = registerTeamFormShownState,
            selectedTabIndexState = selectedTabIndexState,
            listState = listState,
            onSearch = onSearch,
            searchResultState = searchResultState,
            coroutineScope = coroutineScope,
            sheetState = sheetState,
            navController = navController
        ),
        TabRenderContentLambda(
            flag = invitationDialogShownState,
            uiState = uiState,
            selectedTabIndexState = selectedTabIndexState,
            coroutineScope = coroutineScope,
            sheetState = sheetState,
            viewModel = viewModel
        )
    )
}
