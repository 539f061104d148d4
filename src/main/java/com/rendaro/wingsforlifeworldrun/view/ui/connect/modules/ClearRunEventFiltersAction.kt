/*
 * Empties the shared filter list and then runs the current search-update callback, directly on the
 * caller's thread, without launching a coroutine.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ClearRunEventFiltersAction(
    private val filters: SnapshotStateList<RunEventFilter>,
    private val updateSearchAction: State<() -> Unit>
) : Function0<Unit> {

    override fun invoke() {
        filters.clear()
        getUpdateSearchAction(updateSearchAction)()
    }
}
