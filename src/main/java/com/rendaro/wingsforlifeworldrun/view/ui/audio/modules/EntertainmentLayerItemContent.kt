/*
 * Renders one lazy-list item for choosing how much entertainment audio plays: a divider, an
 * uppercased heading, the current layer's name and description, and a StepSlider. The AudioLayer
 * argument drives both the texts and the slider's starting step. The slider reports changes
 * through EntertainmentLayerSelectedHandler, which is built from onLayerSelected and the Context
 * of the current composition. The name and description depend only on audioLayer, so they change
 * only when the caller recomposes with a new value.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.model.AudioLayer
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.theme.WflTypography
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.view.ui.common.ColorSource
import com.rendaro.wingsforlifeworldrun.view.ui.common.ListItemTypography
import com.rendaro.wingsforlifeworldrun.view.ui.common.ListRowConfig
import com.rendaro.wingsforlifeworldrun.view.ui.common.StepSlider
import java.util.Locale

/**
 * Shows the chosen layer's name and description above a three-step slider positioned at
 * audioLayer.number. Picking a step goes through EntertainmentLayerSelectedHandler, not straight to
 * onLayerSelected.
 */
@Composable
internal fun LazyItemScope.EntertainmentLayerItemContent(
    audioLayer: AudioLayer,
    onLayerSelected: (AudioLayer) -> Unit
) {
    // CompositionLocals can only be read during composition, so the Context is captured here and
    // passed to the handler that the slider calls later.
    val context = LocalContext.current
    // Draws the separator above this item's content, before the heading.
    CardDivider()

    // Uppercasing uses the device's default locale, so the case mapping follows the user's
    // language rules, for example Turkish dotted and dotless i.
    Text(
        text = stringResource(R.string.select_audio_entertainment_level)
            .uppercase(Locale.getDefault()),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 24.dp,
                top = 24.dp,
                end = 24.dp,
                bottom = 16.dp
            ),
        style = MaterialTheme.typography.h3,
    )

    // The layer name uses the same string resources as the slider labels below, but here it stays
    // on one line. Both whens and the order of the labels list (Default, Core, Entertainment) must
    // be kept in line with each other.
    Text(
        text = stringResource(
            when (audioLayer) {
                // This when is an expression without an else branch, so adding an AudioLayer value
                // stops compilation here and in the description when until each new value is given
                // a string.
                AudioLayer.Default -> R.string.essential_updates
                AudioLayer.Core -> R.string.motivational_boost
                AudioLayer.Entertainment -> R.string.max_momentum
            }
        ).uppercase(Locale.getDefault()),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp, bottom = 4.dp),
        style = MaterialTheme.typography.subtitle2,
    )

    // The description keeps the resource's own casing, unlike the heading and the layer name.
    Text(
        text = stringResource(
            when (audioLayer) {
                // Each layer is paired with the description resource of the name chosen for it in
                // the previous when.
                AudioLayer.Default -> R.string.essential_updates_description
                AudioLayer.Core -> R.string.motivational_boost_description
                AudioLayer.Entertainment -> R.string.max_momentum_description
            }
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 24.dp,
                end = 24.dp,
                bottom = 16.dp
            ),
        style = MaterialTheme.typography.body1,
    )

    // Step labels are shown on two lines, one word per line
    StepSlider(
        modifier = Modifier
            .padding(
                horizontal = 24.dp
            )
            .padding(
                bottom = 24.dp
            ),
        initialStep = audioLayer.number,
        labels = listOf(
            stringResource(R.string.essential_updates)
                .replace(' ', '\n')
                .uppercase(Locale.getDefault()),
            stringResource(R.string.motivational_boost)
                .replace(' ', '\n')
                .uppercase(Locale.getDefault()),
            stringResource(R.string.max_momentum)
                .replace(' ', '\n')
                .uppercase(Locale.getDefault())
        ),
        indicatorColors = ListRowConfig(
            ColorSource.BrushColors(listOf(ThemeColors.Rose, ThemeColors.Saffron, ThemeColors.Ivory)),
            ColorSource.SingleColor(ThemeColors.SliderTrack)
        ),
        textStyle = ListItemTypography(
            label = ColorSource.SingleColor(ThemeColors.Ink),
            numbers = ColorSource.SingleColor(ThemeColors.Mist),
            fontSize = 13.sp,
            fontWeight = FontWeight.W700,
            fontFamily = WflTypography.fontFamily
        ),
        thumbSize = 16.dp,
        strokeWidth = 12.dp,
        thumbMarker = stayTunedLambda,
        onValueChange = EntertainmentLayerSelectedHandler(onLayerSelected, context)
    )
}
