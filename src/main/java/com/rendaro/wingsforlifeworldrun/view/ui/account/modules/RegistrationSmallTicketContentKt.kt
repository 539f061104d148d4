/*
 * Draws a tappable ticket row for one registered run. The row holds a banner image sized from the
 * screen width, a panel with the location line, local date and time and a run-type tag, a dashed
 * divider, and a narrow logo strip. Only the image URL comes from GlobalConfig, and
 * blockedCountryFlags only reaches getFlag.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.event.RunEventType
import com.rendaro.wingsforlifeworldrun.view.theme.gray700
import com.rendaro.wingsforlifeworldrun.view.theme.gray900
import com.rendaro.wingsforlifeworldrun.view.ui.common.CornerRadiiShape
import com.rendaro.wingsforlifeworldrun.view.ui.common.formattedRunEventDateTime
import com.rendaro.wingsforlifeworldrun.view.ui.common.getFlag
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.RunTypeTagContent

import java.util.Locale

@Composable
fun RegistrationSmallTicketContent(
    globalConfig: GlobalConfig?,
    blockedCountryFlags: List<String>,
    runEventData: RunEventData,
    onTicketClicked: () -> Unit
) {
    // Requested banner size in pixels, derived from the screen width
    val imageWidth = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
    // Dividing by 20/23 multiplies by 1.15, which matches the 20:23 width-to-height ratio of the
    // image below. A 360dp screen at density 3 gives a request of 1080 by 1242 px, far larger than
    // the banner drawn on screen.
    val imageHeight = imageWidth / (20 / 23f)

    // The fixed 115dp height sets every child's fillMaxHeight, so the banner's 20:23 ratio makes
    // it 100dp wide (115 × 20 / 23). A tap anywhere on the row calls onTicketClicked.
    Row(
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .fillMaxWidth()
            .height(115.dp)
            .clickable { onTicketClicked() }
    ) {
        // If globalConfig is null or the built URL is blank, the model is null. A missing header
        // path is still sent to buildFitUrl as an empty string.
        AsyncImage(
            model = globalConfig?.buildFitUrl(
                imageWidth.toInt(), imageHeight.toInt(), runEventData.event.headerImage.path.orEmpty()
            )?.takeIf { it.isNotBlank() },
            placeholder = ColorPainter(gray900),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(20 / 23f)
                .shadow(8.dp, CornerRadiiShape(-4.dp, 4.dp, 4.dp, -4.dp))
                .clip(CornerRadiiShape(-4.dp, 4.dp, 4.dp, -4.dp))
                .background(gray900),
        )
        // Weight 1 gives this panel whatever width is left after the banner, the 1dp divider and
        // the 32dp logo are measured. The panel pads only its start and top edges, and the tag box
        // adds the end and bottom inset.
        Column(
            Modifier
                .weight(1f)
                .fillMaxHeight()
                .shadow(8.dp, CornerRadiiShape(4.dp, 4.dp, 4.dp, 4.dp))
                .clip(CornerRadiiShape(4.dp, 4.dp, 4.dp, 4.dp))
                .background(gray700)
                .padding(start = 16.dp, top = 16.dp)
        ) {
            val context = LocalContext.current
            Text(
                text = runEventData.event.let {
                    // App runs show a fixed prefix with the anywhere string. Other events put the
                    // getFlag result before the display name, or show the name alone when getFlag
                    // returns null. Either text is uppercased in the default locale.
                    if (it.eventType == RunEventType.IndividualAppRun) "\uD83C\uDF0E  ${stringResource(R.string.anywhere)}"
                    else it.location.countryIso2.getFlag(blockedCountryFlags)?.let { flag -> "%s  %s".format(flag, runEventData.displayName) } ?: runEventData.displayName
                }.uppercase(Locale.getDefault()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle2
            )
            Spacer(Modifier.height(4.dp))
            // The event holds no end flag, so the time of day is always shown.
            Text(
                text = formattedRunEventDateTime(
                    context, runEventData.event.localTime, true
                ),
                style = MaterialTheme.typography.body1
            )
            // Filling the rest of the column lets the tag sit in the bottom-end corner, 8dp in
            // from the panel's edges.
            Box(
                Modifier
                    .padding(end = 8.dp, bottom = 8.dp)
                    .fillMaxSize()
                    .fillMaxWidth()
            ) {
                RunTypeTagContent(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .wrapContentSize(),
                    runEventType = runEventData.event.eventType,
                    isUppercase = false
                )
            }
        }
        // The 4dp vertical padding comes before the background, so both the fill and the drawing
        // area stop 4dp short of the top and bottom.
        Canvas(
            Modifier
                .width(1.dp)
                .fillMaxHeight()
                .padding(vertical = 4.dp)
                .background(gray700)
        ) {
            // Dash and gap are each 4dp, converted to pixels in the draw scope, along the vertical
            // centre line of the 1dp strip.
            drawLine(
                color = gray900,
                start = Offset(size.width / 2, 0f),
                end = Offset(size.width / 2, size.height),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 4.dp.toPx()))
            )
        }
        // Only the start corners are rounded because this strip closes the row. The 8dp padding on
        // each side leaves 16dp of the 32dp width for the cropped logo.
        Image(
            painter = painterResource(id = R.drawable.ic_wflwr_logo_positive_rotated),
            contentDescription = null,
            modifier = Modifier
                .width(32.dp)
                .fillMaxHeight()
                .shadow(8.dp, CornerRadiiShape(topStart = 4.dp, bottomStart = 4.dp))
                .clip(CornerRadiiShape(topStart = 4.dp, bottomStart = 4.dp))
                .background(gray700)
                .padding(start = 8.dp, end = 8.dp),
            contentScale = ContentScale.Crop
        )
    }
}
