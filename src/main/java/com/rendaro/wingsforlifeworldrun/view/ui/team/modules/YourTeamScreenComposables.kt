/*
 * Adapts snackbar host data to the shared info snackbar, passing its message together with the
 * accent colour and the primary content colour as the two colour arguments.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.InfoSnack

object YourTeamScreenComposables {
    val infoSnackbar: @Composable (SnackbarData) -> Unit = {
        InfoSnack(it.message, ThemeColors.Accent, ThemeColors.ContentPrimary)
    }
}
