/*
 * Shows a one-row card for the selected event. It holds a thumbnail whose URL is requested at the
 * thumbnail's pixel size, a title made of the country name and the upper-cased event name, the
 * formatted start date, and a close button. The close button clears the shared search query. Every
 * field reads selectedEvent and falls back to an empty string or a placeholder when the event or
 * the field is null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.countryName
import com.rendaro.wingsforlifeworldrun.view.ui.common.formatIsoDateTime
import com.rendaro.wingsforlifeworldrun.view.ui.connect.ConnectScreenAction
import java.util.Locale

@Composable
internal fun SelectedEventCard(
    searchQuery: MutableState<String?>,
    action: ConnectScreenAction,
    selectedEvent: State<RunEventItem?>,
) {
    Row {
        // Fixed thumbnail size in dp. These values also set the pixel size of the requested image.
        val imageWidth = 122.dp
        val imageHeight = 109.dp
        val imageModifier = Modifier.size(imageWidth, imageHeight).background(AppColors.imagePlaceholder)

        val density = LocalDensity.current
        val config = action.appState.config
        // Converts dp to pixels with the current density and truncates the result. For example, at
        // density 2.0 the size is 244 by 218 pixels.
        val imageWidthPx = with(density) { imageWidth.toPx() }.toInt()
        val imageHeightPx = with(density) { imageHeight.toPx() }.toInt()
        // The image url is sized to the thumbnail's pixel dimensions
        val imageUrl = config.imageUrl(imageWidthPx, imageHeightPx, selectedEvent.value?.image?.path ?: "")
            .takeIf { it.isNotBlank() }
        // A blank URL is turned into null by takeIf, so the card shows a flat placeholder colour
        // and does not try to load an image.
        val painter: Painter = imageUrl?.let { rememberImagePainter(it) } ?: ColorPainter(AppColors.imagePlaceholder)

        Image(
            painter,
            contentDescription = null,
            modifier = imageModifier,
            contentScale = ContentScale.Companion.b(),
        )
        // weight(1f) gives the text column all the width left between the image and the close
        // button.
        Column(Modifier.weight(1f).padding(16.dp)) {
            val countryName = countryName(selectedEvent.value?.location?.countryCode, action.appState.countries)
            // With a country name the title becomes, for example, "Austria  VIENNA", with two
            // spaces between the parts. Without a country name it is the upper-cased event name
            // alone, or an empty string.
            val title = countryName?.let {
                "%s  %s".format(it, selectedEvent.value?.name?.uppercase(Locale.getDefault()))
            } ?: selectedEvent.value?.name?.uppercase(Locale.getDefault()) ?: ""
            // The title is limited to a single line.
            Text(
                title,
                overflow = TextOverflow.Companion.b(),
                maxLines = 1,
                style = MaterialTheme.typography.i(),
            )
            // Shows the start date, or an empty string when the event or its date is missing.
            Text(
                selectedEvent.value?.startDate?.formatIsoDateTime() ?: "",
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.a(),
            )
        }
        // The close button is shifted 4dp right and 4dp up. Its click clears the search query
        // through a remembered action.
        IconButton(
            onClick = remember(searchQuery) { ClearSelectedEventIdAction(searchQuery) },
            modifier = Modifier.offset(4.dp, (-4).dp),
        ) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}
