/*
 * Renders input field text in the theme's Amber colour, using the default Text style otherwise.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

@Composable
private fun InputTextFieldText(text: String) {
    Text(
        text = text,
        color = ThemeColors.Amber,
    )
}
