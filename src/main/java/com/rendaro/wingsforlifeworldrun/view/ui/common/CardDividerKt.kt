/*
 * Draws a full-width band 16 dp tall, filled with the theme's menu divider color.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.view.theme.AppColors

@Composable
fun CardDivider(modifier: Modifier = Modifier) {
    // Because the caller's modifier is chained after the width, height and background, it applies
    // inside them, so a caller's padding would sit within the colored band rather than around it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(16.dp)
            .background(
                color = AppColors.menuDivider()
            )
            .then(modifier)
    )
}
