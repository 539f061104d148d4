/*
 * Draws a full-width bar with rounded corners, a horizontal two-colour gradient and centred white
 * title text. The callback fires when any part of it is tapped, including its outer margin.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * @param title Displayed title
 * @param onClick On title clicked callback
 */
@Composable
fun TitleCountContent(title: String, onClick: () -> Unit) {
    // Modifier order matters here. Because clickable comes before padding, the 24dp side margins
    // and the 4dp top and bottom margins also respond to taps. Because background comes after
    // padding, the gradient is drawn inset by those margins.
    Box(
        modifier = Modifier
            .clickable { onClick.invoke() }
            .padding(
                start = 24.dp,
                end = 24.dp,
                top = 4.dp,
                bottom = 4.dp
            )
            .fillMaxWidth()
            .background(
                brush = Brush.horizontalGradient(listOf(RedBull950, RedBull850)),
                shape = RoundedCornerShape(size = 8.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        // Centring on both axes keeps short titles in the middle of the bar.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 16dp padding on every side sets the bar's height around the text.
            UiText(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        bottom = 16.dp,
                        end = 16.dp
                    ),
                text = title,
                type = UiTextType.UI_6,
                color = Color.White
            )
        }
    }
}
