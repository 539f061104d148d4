/*
 * Composable content that draws a fixed string centred over the available width, in body1
 * recoloured to Sunset. Its body matches TextSlotContent.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.rendaro.wingsforlifeworldrun.view.theme.Sunset

/**
 * SuffixSlotContent
 *
 * Renders the suffix text across the full width in the field's text style.
 */
internal class SuffixSlotContent(
    private val text: String,
) {
    @Composable
    operator fun invoke() {
        // copy keeps the rest of body1 and overrides only the colour and the alignment.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.body1.copy(
                color = Sunset,
                textAlign = TextAlign.Center,
            ),
        )
    }
}
