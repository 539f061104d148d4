/*
 * Builds the home screen header in Compose: a darkened hero image behind a column holding a top
 * bar with the partner logo and an optional support-chat button, the formatted run date, an
 * optional countdown, a second partner logo and a bottom content slot. HomeHeader decides what
 * goes into that slot (a static message or a call to action with a button) and passes it to
 * HeaderView, then adds a divider. CountdownDisplay keeps one font size shared by its four number
 * columns. Any column whose number overflows one line shrinks that size by 10%, and the new size
 * makes every column lay out again until all of them fit. Taps on either partner logo report the
 * link and then open it, and they do nothing when the link is null or empty.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import coil.compose.rememberImagePainter

import com.rendaro.wingsforlifeworldrun.domain.model.RaceAlert
import com.rendaro.wingsforlifeworldrun.domain.model.RaceStarted
import com.rendaro.wingsforlifeworldrun.domain.util.formatCountdown
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.AppDimens
import com.rendaro.wingsforlifeworldrun.view.DrawableResources
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Lays out the four countdown parts between guidelines set 9% in from each edge. The days part has
 * weight 1.2, each other part 1.0 and each colon 0.3, for a total of 5.1. So days take about 23.5%
 * of the row and each colon about 5.9%.
 */
@Composable
private fun CountdownDisplay(seconds: Int) {
    val countdown = formatCountdown(seconds)
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val startGuideline = createGuidelineFromStart(0.09f)
        val endGuideline = createGuidelineFromEnd(0.09f)
        val row = createRef()
        // The starting size is a dimension resource converted from dp to sp with the current
        // density. The remember below has no key, so a later change to this value does not reset
        // the stored size.
        val initialTextSize = with(LocalDensity.current) {
            dimensionResource(AppDimens.countdown_value_text_size).toSp()
        }
        // The size can only shrink here and never grows back. After three overflows it is 0.9^3 ≈
        // 0.73 of the start. The value passed in is not a key, so the size stays reduced as the
        // numbers change.
        var textSize by remember { mutableStateOf(initialTextSize) }
        // Shared by all quadrants so every value shrinks together until it fits.
        val onExceededBounds = { textSize *= 0.9f }
        Row(
            modifier = Modifier.constrainAs(row) {
                start.linkTo(startGuideline)
                end.linkTo(endGuideline)
                // fillToConstraints makes the row span exactly the 82% between the guidelines, so
                // the weights divide that width.
                width = Dimension.fillToConstraints
            },
            horizontalArrangement = Arrangement.Center,
        ) {
            // formatCountdown's four components are shown in order as days, hours, minutes and
            // seconds.
            CountdownQuadrant(
                modifier = Modifier.weight(1.2f),
                value = countdown.first,
                label = stringResource(StringResources.countdown_days),
                fontSize = textSize,
                onExceededBounds = onExceededBounds,
            )
            // Colons use the same shrinking size so they stay in proportion with the digits.
            TimeColon(modifier = Modifier.weight(0.3f), fontSize = textSize)
            CountdownQuadrant(
                modifier = Modifier.weight(1.0f),
                value = countdown.second,
                label = stringResource(StringResources.countdown_hours),
                fontSize = textSize,
                onExceededBounds = onExceededBounds,
            )
            TimeColon(modifier = Modifier.weight(0.3f), fontSize = textSize)
            CountdownQuadrant(
                modifier = Modifier.weight(1.0f),
                value = countdown.third,
                label = stringResource(StringResources.countdown_minutes),
                fontSize = textSize,
                onExceededBounds = onExceededBounds,
            )
            TimeColon(modifier = Modifier.weight(0.3f), fontSize = textSize)
            CountdownQuadrant(
                modifier = Modifier.weight(1.0f),
                value = countdown.fourth,
                label = stringResource(StringResources.countdown_seconds),
                fontSize = textSize,
                onExceededBounds = onExceededBounds,
            )
        }
    }
}

/**
 * Shows one number above its label. The number is hidden until a layout at the current fontSize
 * fits on one line. An overflow is reported to the parent, which lowers the shared fontSize, and
 * the new argument triggers another layout. Once readyToDraw becomes true it is never reset.
 */
@Composable
private fun CountdownQuadrant(
    modifier: Modifier,
    value: Int,
    label: String,
    fontSize: TextUnit,
    onExceededBounds: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Remembered per quadrant, so each column decides on its own when it first becomes
        // visible.
        var readyToDraw by remember { mutableStateOf(false) }
        Text(
            text = value.toString(),
            // The value is only drawn once it fits on a single line.
            modifier = Modifier.drawWithContent {
                if (readyToDraw) {
                    drawContent()
                }
            },
            textAlign = TextAlign.Center,
            maxLines = 1,
            onTextLayout = { textLayoutResult ->
                if (textLayoutResult.multiParagraph.didExceedMaxLines) {
                    // Each overflowing layout scales the shared size by 0.9, for example 60sp to
                    // 54sp to 48.6sp, until the widest number fits.
                    onExceededBounds()
                } else {
                    readyToDraw = true
                }
            },
            style = MaterialTheme.typography.h1.copy(
                color = AppColors.headerText,
                fontSize = fontSize,
            ),
        )
        // The label keeps a fixed resource size and is not part of the shrink loop. A long label
        // is cut to one line rather than scaled down.
        Text(
            text = label.uppercase(Locale.getDefault()),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.body1.copy(
                color = AppColors.headerText,
                fontSize = with(LocalDensity.current) {
                    // Converting dp to sp divides by the font scale, so the label keeps the same
                    // on-screen size whatever the user's font scale is.
                    dimensionResource(AppDimens.countdown_label_text_size).toSp()
                },
                lineHeight = 16.sp,
            ),
        )
    }
}

/**
 * Call-to-action block that is pinned to the bottom of its box: an uppercased one-line heading, up
 * to three lines of body and then the caller's action. The sizes arrive as Dp and are turned into
 * sp with the density, so the rendered size matches the given dp and ignores font scale.
 */
@Composable
fun HeaderCallToAction(
    heading: String,
    headingSize: Dp,
    body: String,
    bodySize: Dp,
    actionContent: @Composable () -> Unit,
) {
    // Because of aligned(Alignment.Bottom), any spare height of the full-size column ends up above
    // the heading.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.aligned(Alignment.Bottom),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = heading.uppercase(Locale.getDefault()),
            textAlign = TextAlign.Left,
            maxLines = 1,
            style = MaterialTheme.typography.h3.copy(
                color = AppColors.headerText,
                fontSize = with(LocalDensity.current) { headingSize.toSp() },
            ),
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = body.uppercase(Locale.getDefault()),
            textAlign = TextAlign.Left,
            maxLines = 3,
            style = MaterialTheme.typography.h2.copy(
                color = AppColors.headerText,
                fontSize = with(LocalDensity.current) { bodySize.toSp() },
            ),
        )
        // The 24dp gap separates the text from the action, compared with 12dp between the heading
        // and the body.
        Spacer(modifier = Modifier.height(24.dp))
        actionContent()
    }
}

/**
 * Bottom-aligned message using the theme's h3/h2 sizes, with 12dp between the items. An empty
 * heading still adds its Text and a 12dp gap above the body.
 */
@Composable
private fun HeaderMessage(
    heading: String,
    body: String,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Bottom),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = heading.uppercase(Locale.getDefault()),
            textAlign = TextAlign.Left,
            maxLines = 2,
            style = MaterialTheme.typography.h3.copy(color = AppColors.headerText),
        )
        Text(
            text = body.uppercase(Locale.getDefault()),
            textAlign = TextAlign.Left,
            maxLines = 3,
            style = MaterialTheme.typography.h2.copy(color = AppColors.headerText),
        )
    }
}

/**
 * Stacks the background image and the body in one ConstraintLayout. The body sets the height, and
 * the image stretches to cover it. The caller's content goes into the last, padded box.
 */
@Composable
private fun HeaderView(
    runDate: ZonedDateTime,
    hours: Int,
    config: GlobalConfig?,
    showInBrowserCallback: (String) -> Unit,
    isLandscape: Boolean,
    isLoggedIn: Boolean,
    supportChatCallback: () -> Unit,
    trackPartnerClicked: (String) -> Unit,
    content: @Composable () -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
    ) {
        // The image is linked to the body's top and bottom with fillToConstraints, so its height
        // follows whatever height the body measures to.
        val (image, body) = createRefs()
        // Hero image behind the header content, darkened so the text stays readable.
        Box(
            modifier = Modifier.constrainAs(image) {
                top.linkTo(body.top)
                bottom.linkTo(body.bottom)
                width = Dimension.matchParent
                height = Dimension.fillToConstraints
            },
        ) {
            // Picks the landscape or portrait variant. If the config, hero image, variant or path
            // is missing, the URL falls back to "".
            val heroImageUrl = config?.heroImage?.let { heroImage ->
                val wrapper = if (isLandscape) heroImage.landscape else heroImage.portrait
                wrapper?.path?.let { config.imageUrl(it) }
            } ?: ""
            Image(
                painter = rememberImagePainter(
                    data = heroImageUrl,
                    builder = {
                        placeholder(DrawableResources.header_image_placeholder)
                    },
                ),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // The overlay is drawn after the image inside the same Box, so it lies on top of it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f)),
            )
        }
        Box(
            modifier = Modifier.constrainAs(body) {
                // Only the body's top is constrained, so the body's own content height decides the
                // header height.
                top.linkTo(parent.top)
            },
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TopBox(
                    logoContent = {
                        val logoUrl = config?.partner?.logo?.path?.let { config.imageUrl(it) } ?: ""
                        Image(
                            painter = rememberImagePainter(logoUrl),
                            contentDescription = null,
                            modifier = Modifier
                                .height(32.dp)
                                .clickable {
                                    // The link is read when the tap happens. Tracking runs before
                                    // the browser callback, and both are skipped for a null or
                                    // empty link.
                                    val link = config?.partner?.link
                                    if (!link.isNullOrEmpty()) {
                                        trackPartnerClicked(link)
                                        showInBrowserCallback(link)
                                    }
                                },
                        )
                    },
                    iconButtonContent = {
                        if (isLoggedIn) {
                            IconButton(onClick = supportChatCallback) {
                                Icon(
                                    imageVector = Icons.Filled.Email,
                                    contentDescription = null,
                                    tint = AppColors.headerText,
                                )
                            }
                        }
                    },
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The date is shown as the full month name, the day, the year, 24-hour time and
                // the short zone name, in the default locale. The result is then uppercased.
                val date = runDate.format(
                    DateTimeFormatter.ofPattern("MMMM d, u HH:mm z")
                        .withLocale(Locale.getDefault())
                )
                Text(
                    text = date.uppercase(Locale.getDefault()),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h3.copy(
                        color = AppColors.headerText,
                        fontSize = with(LocalDensity.current) {
                            dimensionResource(AppDimens.header_date_text_size).toSp()
                        },
                    ),
                )
                Spacer(modifier = Modifier.height(12.dp))
                // A negative value hides the countdown, while zero still shows it.
                if (hours >= 0) {
                    CountdownDisplay(hours)
                }
                // The fixed 135dp height reserves room below the countdown whether or not a logo
                // loads.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(135.dp),
                ) {
                    val partnerLogoUrl = config?.partner?.logo?.path?.let { config.imageUrl(it) } ?: ""
                    Image(
                        painter = rememberImagePainter(partnerLogoUrl),
                        contentDescription = null,
                        modifier = Modifier
                            .height(40.dp)
                            .padding(top = 8.dp)
                            .align(Alignment.TopCenter)
                            .composed {
                                // The click handling matches the top-bar logo: track first, then
                                // open the link, only for a non-empty link.
                                Modifier.clickable {
                                    val link = config?.partner?.link
                                    if (!link.isNullOrEmpty()) {
                                        trackPartnerClicked(link)
                                        showInBrowserCallback(link)
                                    }
                                }
                            },
                    )
                }
                // The content slot is padded 24dp at the sides and 40dp at the top and bottom.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 24.dp, vertical = 40.dp),
                ) {
                    content()
                }
            }
        }
    }
}

/**
 * Public entry point for the header. It forwards display and callback parameters to HeaderView,
 * chooses the bottom content from orientation and race state, and adds a divider below.
 */
@Composable
fun HomeHeader(
    config: GlobalConfig?,
    heading: String?,
    runStartDate: ZonedDateTime,
    hours: Int,
    isLandscape: Boolean,
    stateByTime: RaceAlert,
    count: Int,
    showInBrowserCallback: (String) -> Unit,
    showDialogCallback: (String) -> Unit,
    isLoggedIn: Boolean,
    minutes: Int,
    supportChatCallback: () -> Unit,
    trackRegisterNowClicked: () -> Unit,
    trackPartnerClicked: (String) -> Unit,
) {
    HeaderView(
        runDate = runStartDate,
        hours = hours,
        config = config,
        showInBrowserCallback = showInBrowserCallback,
        isLandscape = isLandscape,
        isLoggedIn = isLoggedIn,
        supportChatCallback = supportChatCallback,
        trackPartnerClicked = trackPartnerClicked,
    ) {
        // Landscape always gets the static message, whatever the race state or count.
        if (isLandscape) {
            HeaderMessage(
                heading = stringResource(StringResources.header_message_heading),
                body = stringResource(StringResources.header_message_body),
            )
        } else if (stateByTime.hasReached(RaceStarted) && count == minutes) {
            HeaderMessage(
                heading = "",
                body = stringResource(StringResources.header_message_body),
            )
        } else {
            HeaderCallToAction(
                heading = stringResource(StringResources.header_call_to_action_heading),
                headingSize = dimensionResource(AppDimens.header_call_to_action_heading_size),
                body = stringResource(StringResources.header_call_to_action_body, count.toString()),
                bodySize = dimensionResource(AppDimens.header_call_to_action_body_size),
                actionContent = {
                    Button(
                        onClick = {
                            trackRegisterNowClicked()
                            showDialogCallback(heading.orEmpty())
                        },
                    ) {
                        Text(text = heading.orEmpty())
                    }
                },
            )
        }
    }
    // The divider is emitted after HeaderView at the caller's level, not inside the header layout.
    CardDivider()
}

/**
 * A colon between countdown parts, sized with the shared countdown font size. offset moves it up
 * 3dp when drawn without changing the space it takes in the row.
 */
@Composable
private fun TimeColon(
    modifier: Modifier,
    fontSize: TextUnit,
) {
    Text(
        text = ":",
        modifier = modifier.offset(y = (-3).dp),
        textAlign = TextAlign.Center,
        maxLines = 1,
        style = MaterialTheme.typography.h1.copy(
            color = AppColors.headerText,
            fontSize = fontSize,
        ),
    )
}
