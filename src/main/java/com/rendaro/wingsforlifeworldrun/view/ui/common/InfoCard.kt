/*
 * Draws one labelled figure as a centred column of two texts: an upper-cased caption above a large
 * value in the h1 style.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import java.util.Locale

/**
 * A figure of the running map's header: [title] above [value], which is drawn at [fontSize] in
 * [color].
 */
@Composable
fun InfoCard(
    title: String,
    modifier: Modifier,
    value: String,
    fontSize: TextUnit,
    color: Color = ThemeColors.SECONDARY,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The title is upper-cased in the device's default locale, so its casing follows that
        // locale's rules.
        Text(
            text = title.uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.h3,
            textAlign = TextAlign.Center,
        )
        // The h1 style is copied with only the caller's colour and size changed, and maxLines 1
        // keeps the value on one line.
        Text(
            text = value,
            style = MaterialTheme.typography.h1.copy(color = color, fontSize = fontSize),
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}
