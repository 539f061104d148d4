/*
 * Supplies the post-run screen's snackbar content, showing the snackbar message as an InfoSnack
 * with fixed Ivory background and White text.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.postrun

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.InfoSnack

/**
 * As an object, the lambda is created once and then reused.
 */
internal object `ComposableSingletons$PostRunScreenKt` {
  // Snackbar content of the post-run screen.
  val postRunLambda: @Composable (SnackbarData) -> Unit = { data ->
    InfoSnack(message = data.message, backgroundColor = ThemeColors.Ivory, textColor = ThemeColors.White)
  }
}
