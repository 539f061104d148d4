/*
 * Replaces the shared filter list with a chosen set inside a coroutine on the given scope, then
 * runs the current search-update callback so results follow the new filters, and only after that
 * calls J on the sheet state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.material.BottomSheetState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ApplyRunEventFiltersAction(
    private val scope: CoroutineScope,
    private val filters: SnapshotStateList<RunEventFilter>,
    private val sheetState: BottomSheetState,
    private val updateSearchAction: State<() -> Unit>
) : Function1<List<RunEventFilter>, Unit> {

    override fun invoke(value: List<RunEventFilter>) {
        scope.launch {
            // Clearing before adding leaves the list exactly equal to the argument, duplicates
            // included.
            filters.clear()
            filters.addAll(value)
            getUpdateSearchAction(updateSearchAction)()
            sheetState.J()
        }
    }
}
