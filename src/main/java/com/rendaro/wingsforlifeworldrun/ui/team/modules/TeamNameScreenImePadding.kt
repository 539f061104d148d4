/*
 * Provides a composable Modifier extension that pads content by the current soft keyboard (IME)
 * insets on the start, end and bottom sides but not the top, so the team name content stays above
 * the keyboard.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

val TeamNameScreenImePadding: @Composable Modifier.() -> Modifier = {
    padding(
        rememberInsetsPaddingValues(
            LocalWindowInsets.current.ime,
            applyStart = true,
            applyTop = false,
            applyEnd = true,
            applyBottom = true
        )
    )
}
