/*
 * Wraps content in MaterialTheme so descendants read the app's colour scheme and typography
 * through MaterialTheme.
 */
package com.rendaro.wingsforlifeworldrun.view.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun WflWorldRunTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors      = ThemeColors.Scheme,
        typography  = WflTypography.typography,
        content     = content
    )
}
