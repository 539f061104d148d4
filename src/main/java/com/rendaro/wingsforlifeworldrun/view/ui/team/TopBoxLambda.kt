/*
 * Returns the partner header slot. TopBox gets name and logo suppliers, remembered per UI state
 * holder so they are not rebuilt on each recomposition, and a browser-opening callback bound to
 * the context.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox

internal fun TopBoxLambda(
    uiState: UiStateHolder<TeamScreenState>,
    context: Context
): @Composable () -> Unit = {
    TopBox(
        remember(uiState) { PartnerNameLambda(uiState) },
        remember(uiState) { PartnerLogoLambda(uiState) },
        ViewInBrowserRef(context)
    )
}
