/*
 * Draws a dismissible thank-you banner as a single centred text that fills the width.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

/**
 * A thank-you banner showing [title]; a tap dismisses it.
 */
@Composable
fun ThanksMessage(title: String, onDismiss: () -> Unit) {
    // Modifier order matters here. The outer padding leaves 16 dp around the banner, the
    // background and click area cover only the box inside it, and the last padding insets the text
    // 16 dp within the rounded background.
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(ThemeColors.WhiteAlt, RoundedCornerShape(6.dp))
            .clickable(onClick = onDismiss)
            .padding(16.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1,
    )
}
