/*
 * Two snackbar styles that share 16 dp horizontal and 6 dp vertical outer padding and body1 text.
 * They differ only in colour: the info variant takes its background and text colours from
 * AppColors, and the error variant takes its background from AppColors and fixes its text white.
 */
package com.rendaro.wingsforlifeworldrun.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors

@Composable
fun InfoSnack(message: String) {
  // The padding applies outside the snackbar's background, so it keeps the snackbar away from the
  // screen edges.
  Snackbar(
      modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
      backgroundColor = AppColors.infoSnackbarBackground,
      content = {
        Text(
            message,
            style = MaterialTheme.typography.body1.copy(color = AppColors.infoSnackbarText)
        )
      })
}

@Composable
fun ErrorSnack(message: String) {
  Snackbar(
      modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
      backgroundColor = AppColors.errorSnackbarBackground,
      content = { Text(message, style = MaterialTheme.typography.body1.copy(color = Color.White)) })
}
