/*
 * Reacts to one ConnectScreenAction by reading its connectState and running the matching step on
 * the search focus, the sheet or the snackbar.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import android.content.Context
import androidx.compose.material.BottomSheetState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.i0
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.ui.connect.ConnectScreenAction
import com.rendaro.wingsforlifeworldrun.view.ui.connect.ConnectState

/**
 * Handles the current [ConnectState] of [action] and then calls [onDone].
 * Any other state is ignored without calling [onDone].
 */
suspend fun connectScreenEffect(
    action: ConnectScreenAction,
    sheetState: BottomSheetState,
    snackbarHostState: SnackbarHostState,
    context: Context,
    onDone: () -> Unit,
    searchFocused: i0<Boolean>
) = action.connectState().let {
    when (it) {
        ConnectState.SearchFocus -> searchFocused.setSearchFocused(true)
        // Here sheetState.I() is awaited, unlike in CollapseSheetAction, which launches it, so
        // onDone follows its completion.
        ConnectState.CollapseSheet -> sheetState.I()
        // showSnackbar suspends until the snackbar is dismissed or times out, so onDone runs only
        // after that.
        ConnectState.NoAppRuns -> snackbarHostState.showSnackbar(context.getString(StringResources.no_app_runs_toast))
        else -> return@let
    }
    onDone()
}
