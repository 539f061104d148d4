/*
 * Shows an error message in a Material snackbar. The snackbar uses the app's snackbar background,
 * white body text and a 16dp horizontal, 6dp vertical inset.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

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
fun ErrorSnack(message: String) {
    Snackbar(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
        backgroundColor = AppColors.snackbar(),
    ) {
        Text(text = message, style = MaterialTheme.typography.body1.copy(color = Color.White))
    }
}
