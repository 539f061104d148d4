/*
 * Adapts snackbar host data to the shared error snackbar, passing only its message, so any action
 * label is not shown.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import com.rendaro.wingsforlifeworldrun.view.ui.common.ErrorSnack

object EnterTeamPinScreenComposables {
    val errorSnackbar: @Composable (SnackbarData) -> Unit = {
        ErrorSnack(it.message)
    }
}
