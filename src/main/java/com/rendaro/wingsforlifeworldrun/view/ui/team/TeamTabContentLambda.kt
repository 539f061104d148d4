/*
 * Returns the composable body for the team tab, shaped to take the scaffold's padding; the body
 * ignores that padding and draws nothing. It receives the shared UI state, view model, paged team
 * and search lists, form flags, tab index, snackbar, bottom sheet and navigation controller.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.team.Team
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is needed for the experimental ModalBottomSheetState parameter.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun TeamTabContentLambda(
    uiState: UiStateHolder<TeamScreenState>,
    snackbarHostState: SnackbarHostState,
    viewModel: TeamViewModel,
    registrationFormShownState: MutableState<Boolean>,
    registerTeamFormShownState: MutableState<Boolean>,
    selectedTabIndexState: MutableState<Int>,
    listState: LazyPagingItems<Team>,
    onSearch: (String) -> Unit,
    searchResultState: LazyPagingItems<Team>,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    navController: NavHostController
): @Composable (PaddingValues) -> Unit = { _ ->
}
