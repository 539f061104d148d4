/*
 * Renders input field text in the Mist theme colour. The colour is set on a copy of body1, so the
 * rest of that style is kept.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

@Composable
private fun NewInputTextFieldText(
    text: String,
) {
    Text(
        text = text,
        style = MaterialTheme.typography.body1.copy(
            color = ThemeColors.Mist,
        ),
    )
}
