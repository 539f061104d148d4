/*
 * Returns an empty composable slot for the tabbed screen; it takes the invitation flag, tab index,
 * bottom sheet state and view model from its caller.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is required because ModalBottomSheetState is an experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun TabRenderContentLambda(
    flag: MutableState<Boolean>,
    uiState: UiStateHolder<TeamScreenState>,
    selectedTabIndexState: MutableState<Int>,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    viewModel: TeamViewModel
): @Composable () -> Unit = {
}
