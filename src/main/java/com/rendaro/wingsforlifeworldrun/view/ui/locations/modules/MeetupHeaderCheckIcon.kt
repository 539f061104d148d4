/*
 * Shows the selected-check image tinted WhiteAlt when selected is true, and draws nothing
 * otherwise, so the icon takes no space while unselected.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

@Composable
internal fun MeetupHeaderCheckIcon(selected: Boolean) {
    if (selected) {
        Image(
            painter = painterResource(id = R.drawable.ic_selected_check),
            contentDescription = "",
            colorFilter = ColorFilter.tint(ThemeColors.WhiteAlt),
        )
    }
}
