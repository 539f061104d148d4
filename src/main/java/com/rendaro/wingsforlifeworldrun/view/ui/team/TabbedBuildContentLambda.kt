/*
 * Returns the tabbed screen's header slot, which builds the partner top box content and invokes it
 * at once.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder

internal fun TabbedBuildContentLambda(
    uiState: UiStateHolder<TeamScreenState>,
    context: Context,
    selectedTabIndexState: MutableState<Int>
): @Composable () -> Unit = {
    TopBoxLambda(uiState, context)()
}
