package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.SortModalBottomSheet
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.showTeamModalBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Bottom sheet content for the currently selected team tab. */
internal class TeamTabContent(
    private val leaveTeamDialogShown: MutableState<Boolean>,
    private val uiState: UiStateHolder<TeamScreenState>,
    private val selectedTabIndex: MutableState<Int>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val viewModel: TeamViewModel,
) : @Composable () -> Unit {
    
    @Composable
    override fun invoke() {
        // Reading selectedTabIndex.value here makes the sheet content follow the selected tab.
        // Other indexes show nothing.
        when (selectedTabIndex.value) {
            0 -> {
                // This callback only sets the leave dialog flag and does not hide the sheet
                // itself.
                val onLeaveTeamClicked: () -> Unit = remember(leaveTeamDialogShown) {
                    { leaveTeamDialogShown.value = true }
                }
                showTeamModalBottomSheet(
                    onLeaveTeamClicked = onLeaveTeamClicked,
                    onSheetHide = {
                        scope.launch {
                            delay(150L)
                            sheetState.hide()
                        }
                    }
                )
            }

            1 -> {
                SortModalBottomSheet(
                    sorting = uiState.state.sorting,
                    onSortingSelected = { sorting ->
                        scope.launch {
                            delay(150L)
                            sheetState.hide()
                            // Sorting is applied only after hide() returns. If the coroutine is
                            // cancelled while hiding, the new sorting is never sent.
                            viewModel.updateSorting(sorting)
                        }
                    }
                )
            }

            2 -> {
                // Tab 2 has no sheet options, so only an empty full-width box is shown.
                Box(Modifier.fillMaxWidth())
            }

            else -> {
            }
        }
    }
}
