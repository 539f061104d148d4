/*
 * Renders a weather card whose button opens a web view with a header. The button callback picks a
 * URL from the explicit link, the location or the plain text, and stores it in the remembered
 * weatherText state. A non-empty weatherText shows the web view, and the view's close callback
 * empties it again.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.view.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.view.ui.common.FeedFormatter
import com.rendaro.wingsforlifeworldrun.view.ui.common.LinkBuilder
import com.rendaro.wingsforlifeworldrun.view.ui.common.WebViewWithHeader

/**
 * If text is null the card is not drawn, but a web view that is already open stays until closed,
 * because weatherText is checked on its own.
 */
@Composable
fun WeatherModule(
    text: String?,
    shouldUseLocation: Boolean,
    location: LatLng?,
    linkUrl: String?
) {
    // An empty string means no web view is open. Any other value is the URL being shown, and
    // remember keeps it across recompositions.
    var weatherText by remember {
        mutableStateOf("")
    }
    if (text != null) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BasicCard(
                imageResource = R.drawable.ic_time_card_icon,
                titleResource = R.string.weather_card_title,
                descriptionResource = R.string.weather_card_description,
                buttonTextRes = R.string.weather_card_header,
                buttonCallback = {
                    // Prefer the explicit link, then the location-based link, else the plain text
                    val url = if (linkUrl != null) {
                        // linkUrl takes priority even when shouldUseLocation is true and a
                        // location is present.
                        LinkBuilder.withLink(text, linkUrl)
                    } else if (shouldUseLocation && location != null) {
                        LinkBuilder.withLocation(text, location)
                    } else {
                        // If text is empty here, weatherText stays empty and the tap opens
                        // nothing.
                        text
                    }
                    weatherText = url
                }
            )
            // This row always shows the formatted no-information string and a placeholder image,
            // whichever URL is chosen.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(bottom = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = FeedFormatter.format(stringResource(R.string.no_weather_information)),
                    style = MaterialTheme.typography.body1
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_weather_placeholder),
                    contentDescription = null
                )
            }
            CardDivider()
        }
    }

    // Checked on every recomposition, so setting weatherText in the button callback is enough to
    // show the view.
    if (weatherText.isNotEmpty()) {
        WebViewWithHeader(
            titleStringResId = R.string.weather_card_header,
            url = weatherText
        ) {
            // Resetting to empty hides the view, so a later tap can open it again, even with the
            // same URL.
            weatherText = ""
        }
    }
}
