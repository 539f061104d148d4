/*
 * Callback taking a TeamFilter: it launches selectScrollCoroutine in the held scope and then
 * stores the item as the selected filter.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.runtime.MutableState
import f0.c0_2
import filter.TeamFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SelectItemCallback(
    private val coroutineScope: CoroutineScope,
    private val listState: c0_2,
    private val selectedItemState: MutableState<TeamFilter?>
)  : (TeamFilter) -> Unit {
    override operator fun invoke(item: TeamFilter) {
        coroutineScope.launch {
            selectScrollCoroutine(listState) }
        // This assignment runs within invoke itself, before the launched coroutine's 150 ms delay
        // ends, so the selection is set before j is called.
        selectedItemState.value = item
    }
}
