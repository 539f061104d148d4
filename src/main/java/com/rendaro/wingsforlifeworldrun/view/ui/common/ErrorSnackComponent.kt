/*
 * Shows an error message inside a snackbar that has 16dp horizontal and 6dp vertical outer padding
 * and the IvoryShade background; ErrorSnackContent lays out the message itself.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

@Composable
fun ErrorSnack( message: String ) = Snackbar(
    modifier = Modifier.padding( horizontal = 16.dp, vertical = 6.dp ),
    backgroundColor = ThemeColors.IvoryShade
) {
    ErrorSnackContent(
       message = message
    )
}
