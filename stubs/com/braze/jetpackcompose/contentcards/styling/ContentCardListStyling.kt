// Stand-in for the messaging SDK's Compose content-card list styling (com.braze:android-sdk-jetpack-compose, not
// served): the spacing, padding and background the inbox sets.
package com.braze.jetpackcompose.contentcards.styling

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ContentCardListStyling(
    val spacerSize: Dp = 8.dp,
    val listPadding: Dp = 0.dp,
    val listBackgroundColor: Color = Color.Unspecified,
)
