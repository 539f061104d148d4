package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.material.SnackbarHostState

internal suspend fun showSnackMessage(snackbarHostState: SnackbarHostState, message: String, isError: Boolean) {
    // The snackbar text carries its style after a '|' separator
    val style = if (isError) "error" else "info"
    // Example: message "Saved" with isError false is sent as "Saved|info".
    snackbarHostState.showSnackbar("$message|$style")
}
