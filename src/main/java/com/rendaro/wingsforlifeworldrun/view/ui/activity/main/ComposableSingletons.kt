package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.rendaro.wingsforlifeworldrun.view.ui.common.ErrorSnackComponent

/**
 * Keeping the lambda in an object means every caller passes the same instance.
 */
object ComposableSingletons {
    // Snackbar content showing the message of the current snackbar as an error snack
    val errorSnackbar: @Composable (SnackbarData) -> Unit = { snackbarData ->
        ErrorSnackComponent.ErrorSnack(message = snackbarData.visuals.message)
    }
}
