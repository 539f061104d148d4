/*
 * Draws a tappable downward-arrow icon tinted with the theme's secondary color, sized and spaced
 * by the given padding.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

/**
 * Padding defaults to 8dp on every side and is applied around the arrow. Taps go to onClick.
 */
@Composable
fun DownButton( paddingValues: PaddingValues = PaddingValues( 8.dp ),
                onClick: () -> Unit,) = IconButton( onClick = onClick ) {
    // The padding wraps the Icon itself inside the IconButton, so it adds space around the arrow
    // within the button rather than around the button. With the 8dp default, there are 8dp between
    // the arrow and each edge of the icon's box.
    Icon(
        imageVector = Icons.Outlined.KeyboardArrowDown,
        contentDescription = "",
        modifier = Modifier.padding(paddingValues = paddingValues),
        tint = ThemeColors.Secondary
    )
}
