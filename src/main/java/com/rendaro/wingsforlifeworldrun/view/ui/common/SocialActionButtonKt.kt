/*
 * Lays out an ActionButton with an optional icon and text drawn over its start and end. Caller
 * settings are forwarded to ActionButton unchanged, except that its own icon and text slots are
 * left empty. Font defaults come from the theme's button typography, and spacing comes from a
 * dimension resource.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R

@Composable
fun SocialActionButton(
    modifier: Modifier = Modifier,
    spacing: Dp = dimensionResource(id = R.dimen.launch_button_size),
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 8.dp),
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    icon: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
    buttonLabel: String,
    fontWeight: FontWeight? = MaterialTheme.typography.button.fontWeight,
    backgroundColor: Color = Color.Unspecified,
    fontSize: TextUnit = MaterialTheme.typography.button.fontSize,
    enabled: Boolean = true,
    visible: Boolean = false,
    border: BorderStroke = BorderStroke(0.dp, Color.Transparent),
    clickCallback: () -> Unit
) {
    // Box draws its children in order, so the overlays sit on top of the button and are aligned
    // within the Box, which sizes itself to its largest child.
    Box {
        ActionButton(
            modifier = modifier,
            spacing = spacing,
            contentPadding = contentPadding,
            colors = colors,
            icon = null,
            text = null,
            label = buttonLabel,
            fontWeight = fontWeight,
            backgroundColor = backgroundColor,
            fontSize = fontSize,
            enabled = enabled,
            visible = visible,
            border = border,
            onClick = clickCallback,
        )
        // Optional slots drawn over the button at its start and end
        if (icon != null) {
            // CenterStart flips to the right edge in right-to-left layouts; the fixed 24dp inset
            // matches the default horizontal padding but ignores a custom contentPadding.
            Box(Modifier.align(Alignment.CenterStart).padding(horizontal = 24.dp)) {
                icon()
            }
        }
        if (text != null) {
            // The text is pinned to the end edge with the same 24dp inset.
            Box(Modifier.align(Alignment.CenterEnd).padding(horizontal = 24.dp)) {
                text()
            }
        }
    }
}
