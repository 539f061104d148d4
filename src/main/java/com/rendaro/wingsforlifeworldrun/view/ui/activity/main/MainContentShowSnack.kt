package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.material3.SnackbarHostState
import com.rendaro.wingsforlifeworldrun.R

/**
 * Shows [message] in the snackbar, or the generic error text when there is no message.
 */
internal suspend fun showSnack(
  snackbarHostState: SnackbarHostState,
  message: String?,
  activity: MainActivity
) {
  // A null message falls back to the generic error text, so a snackbar is always shown.
  val text = message ?: activity.getString(R.string.generic_error_snack_message)
  snackbarHostState.showSnackbar(text)
}
