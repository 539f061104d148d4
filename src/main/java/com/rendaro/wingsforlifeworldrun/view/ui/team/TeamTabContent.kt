/*
 * Chooses the modal bottom sheet body for the selected team tab, using the tab index, sheet state,
 * scope and view model handed in by the caller. Calling the instance as a composable reads the
 * index and builds a sheet for tab 0 or 1, each with callbacks that close the sheet through the
 * shared sheet state on the given scope.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.rendaro.wingsforlifeworldrun.model.team.TeamSorting
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.SortModalBottomSheet
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.showTeamModalBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Bottom sheet content for the currently selected team tab. */
internal class TeamTabContent(
    private val leaveTeamDialogShown: MutableState<Boolean>,
    private val selectedTabIndex: MutableIntState,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val viewModel: TeamViewModel,
) {
    
    @Composable
    operator fun invoke() {
        // Reading selectedTabIndex.intValue here makes the sheet content follow the selected tab.
        // Other indexes show nothing.
        when (selectedTabIndex.intValue) {
            0 -> {
                // Keyed on the state object, so the same lambda survives recompositions until a
                // different MutableState is passed; it only sets the flag to true.
                val onLeaveTeamClicked: () -> Unit = remember(leaveTeamDialogShown) {
                    { leaveTeamDialogShown.value = true }
                }
                showTeamModalBottomSheet(
                    onLeaveTeamClicked = onLeaveTeamClicked,
                    onSheetHide = {
                        scope.launch {
                            // hide() is a suspend function, so it runs in a launched coroutine,
                            // after a 150 ms wait.
                            delay(150L)
                            sheetState.hide()
                        }
                    }
                )
            }

            1 -> {
                // When the view model has no data yet, the sheet shows TeamSorting.Raised as the
                // current choice.
                SortModalBottomSheet(
                    teamSorting = viewModel.state.data?.teamSorting ?: TeamSorting.Raised,
                    onSortingChanged = { sorting ->
                        scope.launch {
                            delay(150L)
                            sheetState.hide()
                            // Runs only after hide() returns in the same coroutine, so results
                            // refresh after the sheet closes; if the coroutine is cancelled during
                            // the delay or hide, the update is skipped.
                            viewModel.updateExploreResults(sorting)
                        }
                    }
                )
            }

            2 -> {
                // Tab 2 gets an empty full-width box, so the sheet has content but shows nothing.
                Box(Modifier.fillMaxWidth())
            }

            else -> {
            }
        }
    }
}
