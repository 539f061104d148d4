/*
 * Handles a tab tap by index. Only a change of tab triggers the reset steps, which clear both
 * selections and may collapse the sheet. On every call, including a tap on the tab that is already
 * selected, the index is then stored and the current filter callback runs, so filtering reruns
 * even when the tab stays the same.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetStateChangeHandler(
    private val onDismiss: () -> Unit,
    private val onSheetOpenChange: (Boolean) -> Unit,
    private val snackbarHostState: SnackbarHostState,
    private val onSelectRunEvent: (String?) -> Unit,
    private val onSelectMeetup: (String?) -> Unit,
    private val sheetState: androidx.compose.material.BottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val selectedTabState: MutableIntState,
    private val filterCallback: State<(Boolean, Boolean, Boolean) -> Unit>,
    private val hasSearchFocus: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Switching to another tab resets selection, snackbar and sheet
        if (selectedTabState.intValue != index) {
            onDismiss()
            onSheetOpenChange(false)
            snackbarHostState.currentSnackbarData?.let { it.dismiss() }
            onSelectRunEvent(null)
            onSelectMeetup(null)
            // collapse is a suspend call, so it is launched in coroutineScope. The new tab index
            // is stored before the collapse finishes.
            if (sheetState.currentValue == BottomSheetValue.Expanded) {
                coroutineScope.launch {
                    sheetState.collapse()
                }
            }
        }
        selectedTabState.intValue = index
        // The callback is read from State at call time, so the newest lambda is used rather than
        // one captured at construction.
        val filterCallback = this.filterCallback.value
        // The second argument is true only when the search field lacks focus, while the other two
        // are always true.
        filterCallback(true, !hasSearchFocus.value, true)
    }
}
