/*
 * Shows a home-screen weather forecast card which, when tapped, builds a forecast URL and then
 * shows that page in a web view. The URL is kept in remembered state. An empty string means no web
 * view is shown, and any other value shows WebViewWithHeader, whose back action clears it again.
 * The card itself is drawn only when the global config has a weather widget web URL. A tap picks
 * the participant's location id first, then the device location, then the plain link.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import android.content.Context
import android.net.Uri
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.components.WebViewWithHeader
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.data.shared.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.util.LocationHelper
import java.util.Locale

class WeatherCardFactory {

    companion object {
        @Composable
        fun WeatherModule(
            globalConfig: GlobalConfig?,
            participantData: AccountApi.ParticipantData?,
            runConfigPreferences: RunConfigPreferences?,
            useCurrentLocation: Boolean
        ) {
            // Kept across recompositions so the web view stays open until back is pressed. The
            // empty string is the "closed" marker checked below.
            var url by remember { mutableStateOf("") }

            // If any part of this chain is null, the card, the powered-by row and the divider are
            // all skipped. The web view check further down still runs.
            globalConfig?.urls?.weatherWidget?.urlWeb?.let { link ->
                val context: Context = LocalContext.current
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    BasicCard(
                        imageResId = R.drawable.weather_background,
                        titleResId = R.string.contents__race_day_forecast,
                        contentResId = R.string.contents__forecast_description,
                        buttonResId = R.string.contents__view_race_day_forecast,
                        onClick = {
                            if ((participantData?.hasLocationId == true)) {
                                // Adds locationId to whatever query the link already has. A null
                                // locationId becomes an empty value, giving "locationId=".
                                val customUrl =
                                    Uri.parse(link).buildUpon()
                                        .appendQueryParameter(
                                            "locationId",
                                            participantData.locationId.orEmpty()
                                        ).build().toString()
                                url = customUrl
                            } else if (useCurrentLocation && runConfigPreferences != null) {
                                // url is set only inside this callback, so the web view appears
                                // only once a location is delivered, possibly after the click
                                // handler has returned.
                                LocationHelper.getCurrentLocation(context, runConfigPreferences) {
                                    // Coordinates use Double.toString, so a latitude of 48.2 is
                                    // sent as lat=48.2.
                                    val customUrl =
                                        Uri.parse(link).buildUpon()
                                            .appendQueryParameter("lat", it.latitude.toString())
                                            .appendQueryParameter("lon", it.longitude.toString())
                                            .build().toString()
                                    url = customUrl
                                }
                            } else {
                                url = link
                            }
                        }
                    )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.DarkGray)
                            .padding(bottom = 24.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        var poweredByText = stringResource(id = R.string.location_powered_by)
                        // Upper-cases only a lowercase first character using the default locale,
                        // so "powered by" becomes "Powered by". Text that already starts with a
                        // capital, or an empty string, is left unchanged.
                        poweredByText = poweredByText.replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                        }

                        Text(
                            text = poweredByText,
                            style = MaterialTheme.typography.body1.merge(
                                TextStyle(
                                    fontSize = 14.sp
                                )
                            )
                        )
                        // A null contentDescription marks the logo as decorative for accessibility
                        // services.
                        Image(
                            painter = painterResource(id = R.drawable.ubimet_icon),
                            contentDescription = null
                        )
                    }

                    CardDivider()
                }
            }
            // Placed outside the config check, so an open page stays visible even if the config
            // later loses its weather URL.
            if (url.isNotEmpty()) {
                // Resetting url to empty removes this web view on the next recomposition and shows
                // the card again.
                WebViewWithHeader(
                    headerStringResource = R.string.contents__view_race_day_forecast,
                    url = url,
                    onBackClick = { url = "" }
                )
            }
        }
    }
}
