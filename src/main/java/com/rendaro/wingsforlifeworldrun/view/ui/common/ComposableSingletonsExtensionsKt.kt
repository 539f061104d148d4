/*
 * Provides a shared lazy-list item composable that shows a small loading spinner centred on a
 * white strip spanning the full width.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

object ComposableSingletonsExtensionsKt {

    /**
     * The LazyItemScope receiver lets this lambda be handed straight to a lazy list item slot, for
     * example as a trailing loading row.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth().background(ThemeColors.white)) {
            // Padding comes before size, so it adds to the row's height. For example, 8 dp above,
            // plus 24 dp of spinner, plus 16 dp below gives a 48 dp tall row. The stroke is half
            // the library's default width.
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 16.dp)
                    .size(24.dp)
                    .align(Alignment.Center),
                color = ThemeColors.ink,
                strokeWidth = ProgressIndicatorDefaults.StrokeWidth / 2
            )
        }
    }
}
