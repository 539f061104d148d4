/*
 * Renders the race-day list of run events as one lazy column holding, in order, a not-allowed
 * section, an allowed section with one card per event, an optional empty-state message and an
 * optional footer. Each card from RunEventRowContent shows a header image sized to the screen
 * width, an optional badge over it, a run-type tag and a title line. Taps on the image area are
 * reported through onRunEventClicked. The caller decides isEmpty and showFooter; the list itself
 * only checks whether each section's list is null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.model.event.RunEventType
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.SelfAdjustableSingleLineText
import com.rendaro.wingsforlifeworldrun.view.ui.common.countryFlagEmoji
import com.rendaro.wingsforlifeworldrun.view.ui.common.noRippleClickable
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData
import java.util.Locale

// Width-to-height ratio of a run event's header image.
private const val HEADER_IMAGE_ASPECT_RATIO = 1.9580839f

/**
 * Each section is emitted only when its list is non-null, so an empty but non-null list still
 * shows its title. isEmpty is not derived from data, so the empty message can appear together with
 * the sections.
 */
@Composable
fun RaceDayTabContent(
    data: LocationsTabData,
    isEmpty: Boolean,
    showFooter: Boolean,
    onRunEventClicked: (RunEventItem) -> Unit,
    lazyListState: LazyListState,
) {
    LazyColumn(
        state = lazyListState,
    ) {
        // Section: Not Allowed Run Events
        data.notAllowedRunEvents?.let {
            item {
                Text(
                    text = stringResource(R.string.intolerableLocations),
                    style = MaterialTheme.typography.subtitle2,
                    color = ThemeColors.Ivory,
                )
            }

            // The whole not-allowed list is a single lazy item, so all of its rows are composed
            // together rather than one by one.
            item {
                NotAllowedLocationListContent(viewData = data.notAllowedRunEvents)
            }
        }

        // Section: Allowed Run Events
        data.allowedRunEvents?.let {
            // This title gets 20 dp of top padding only when the not-allowed section is shown
            // above it.
            item {
                Text(
                    text = stringResource(R.string.availableLocationsTitle),
                    style = MaterialTheme.typography.subtitle2,
                    color = ThemeColors.Ivory,
                    modifier = Modifier.padding(top = if (data.notAllowedRunEvents == null) 0.dp else 20.dp),
                )
            }

            // Each allowed event becomes its own lazy item, and all of them share the config and
            // blocked flags from data.
            items(items = data.allowedRunEvents) {
                RunEventRowContent(
                    config = data.globalConfig,
                    blockedCountryFlags = data.blockedCountryFlags,
                    runEvent = it,
                    onRunEventClicked = onRunEventClicked,
                )
            }
        }

        // The message comes after both sections, so when isEmpty is true it appears below anything
        // they have already emitted.
        if (isEmpty) {
            item {
                EmptyDataView(message = stringResource(R.string.noEvents))
            }
        }

        // Footer
        if (showFooter) {
            // When shown, the footer is always the last item.
            item {
                BottomListFooterContent()
            }
        }
    }
}

/**
 * Builds one event card. The requested image width in pixels is the screen width minus 24 dp on
 * each side. For example, a 360 dp screen at density 3 gives (360 - 48) × 3 = 936 px, and the
 * height is 936 / 1.9580839 ≈ 478 px. Both values go to buildFitUrl.
 */
@Composable
fun RunEventRowContent(
    config: GlobalConfig?,
    blockedCountryFlags: List<String>,
    runEvent: RunEventItem,
    onRunEventClicked: (RunEventItem) -> Unit,
) {
    // Card size in pixels, used to request a fitting header image
    val cardWidth = with(LocalDensity.current) { (LocalConfiguration.current.screenWidthDp.dp - 24.dp * 2).toPx() }
    val cardHeight = cardWidth / HEADER_IMAGE_ASPECT_RATIO
    val headerImageShape = RoundedCornerShape(6.dp)

    Column {
        // The box spans the full width at the header aspect ratio and is the only tappable part of
        // the card; tapping the title below does not call onRunEventClicked.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(HEADER_IMAGE_ASPECT_RATIO)
                .noRippleClickable {
                    onRunEventClicked(runEvent)
                },
        ) {
            // The model is null when config is null or the built URL is blank, and a missing image
            // url is passed as an empty string. In those cases, and when loading fails, the Sand
            // background or painter stays visible. An event with any badge is drawn at 40%
            // opacity.
            AsyncImage(
                model = config?.buildFitUrl(
                    width = cardWidth.toInt(),
                    height = cardHeight.toInt(),
                    image = runEvent.headerImage.url ?: "",
                )?.takeIf { it.isNotBlank() },
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(headerImageShape)
                    .background(color = ThemeColors.Sand)
                    .alpha(if (!runEvent.badges.isNullOrEmpty()) 0.4f else 1f),
                error = ColorPainter(ThemeColors.Sand),
                contentScale = ContentScale.Fit,
            )

            // Only the first badge is drawn. Its background is tinted Forest for type
            // "limitedSpots" and Ivory for any other type. Its text is centred on top, uppercased
            // in the default locale and rotated 3 degrees counter-clockwise.
            runEvent.badges?.firstOrNull()?.let {
                Image(
                    painter = painterResource(R.drawable.run_event_badge_background),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize()
                        .align(Alignment.Center),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(
                        when (it.type) {
                            "limitedSpots" -> ThemeColors.Forest
                            else -> ThemeColors.Ivory
                        },
                    ),
                )

                SelfAdjustableSingleLineText(
                    it.text.uppercase(Locale.getDefault()),
                    Modifier
                        .padding(horizontal = 16.dp)
                        .align(Alignment.Center)
                        .rotate(-3f),
                    MaterialTheme.typography.subtitle2.copy(color = ThemeColors.WhiteAlt),
                )
            }

            // The tag is aligned to the bottom-end corner, and the padding applied after the
            // alignment insets it 12 dp from both edges.
            RunTypeTagContent(
                Modifier
                    .wrapContentSize()
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = 12.dp,
                        bottom = 12.dp,
                    ),
                runEvent.eventType,
                true,
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // IndividualAppRun events show a fixed emoji prefix with the uppercased "anywhere" string
        // instead of a place; every other type shows the event name.
        when (runEvent.eventType) {
            RunEventType.IndividualAppRun -> {
                Text(
                    text = "\uD83C\uDF0E  " + stringResource(R.string.anywhere).uppercase(Locale.getDefault()),
                    style = MaterialTheme.typography.subtitle2,
                    modifier = Modifier.padding(horizontal = 8.dp),
                )
            }

            else -> {
                val flag =
                    countryFlagEmoji(countryIso2 = runEvent.location?.countryIso2, blockedCountryFlags)

                // When countryFlagEmoji returns null the name is shown alone; otherwise the flag
                // and the name are joined by two spaces. The text is limited to one line and ends
                // with an ellipsis when cut.
                Text(
                    text = if (flag != null) "%s  %s".format(
                        flag,
                        runEvent.name.uppercase(Locale.getDefault()),
                    ) else runEvent.name.uppercase(
                        Locale.getDefault(),
                    ),
                    style = MaterialTheme.typography.subtitle2,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(horizontal = 8.dp),
                )
            }
        }

        // This 24 dp gap separates the card from the next item in the list.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
