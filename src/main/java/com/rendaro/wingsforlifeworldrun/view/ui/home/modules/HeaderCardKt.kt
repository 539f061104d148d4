/*
 * Composables for a home-screen header: a countdown above either a message for registered runners
 * or a prompt to register, followed by a divider. HeaderCard hands the countdown value to
 * HeaderView and fills HeaderView's content slot with HeaderCardScope. HeaderView places
 * CountdownDisplay above that slot. CountdownDisplay splits one Int into four parts and lays them
 * out as CountdownQuadrant cells joined by TimeColon separators. The only state is a per-cell flag
 * in CountdownQuadrant, which hides a number that does not fit its slot.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import app.repository.TimeConstants
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.common.Quadruple
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import java.time.ZonedDateTime
import java.util.Locale

/**
 * Emits the header and then a divider. Only daysLeft feeds the countdown, while the registration
 * flags and navigation callbacks go on to HeaderCardScope through the content lambda.
 */
@Composable
internal fun HeaderCard(
    config: GlobalConfig?,
    countdownDate: ZonedDateTime,
    daysLeft: Int,
    isRegistered: Boolean,
    isEarlyBird: Boolean,
    experimentB: Int,
    showRunClicked: Boolean,
    showTicket: Boolean,
    showInBrowserCallback: (String) -> Unit,
    onRegisterNowClicked: () -> Unit,
    onNavigateToRunTab: () -> Unit,
    onNavigateToTicket: () -> Unit,
    trackRegisterNowClicked: () -> Unit,
    trackPartnerClicked: (String) -> Unit,
) {
    // The content lambda is composed inside HeaderView's lower Box, so HeaderCardScope is laid out
    // 24dp below the countdown.
    HeaderView(
        time = countdownDate,
        daysLeft = daysLeft,
        config = config,
        onWebsite = showInBrowserCallback,
        isRegistered = isRegistered,
        onPartnerClick = trackPartnerClicked,
        content = {
            HeaderCardScope(
                isRegistered = isRegistered,
                isEarlyBird = isEarlyBird,
                showRunClicked = showRunClicked,
                showTicket = showTicket,
                experimentB = experimentB,
                onNavigateToRunTab = onNavigateToRunTab,
                onNavigateToTicket = onNavigateToTicket,
                onRegisterNowClicked = onRegisterNowClicked,
                trackRegisterNowClicked = trackRegisterNowClicked
            )
        }
    )

    // The divider is emitted as a sibling after the header, so its placement depends on the layout
    // of whoever calls HeaderCard.
    CardDivider()
}

/**
 * The header's text under the countdown: a registered runner gets the message and, in the prep-run
 * period, the way to the run tab (or to the ticket when there is one); anyone else the call to
 * register.
 */
@Composable
private fun HeaderCardScope(
    isRegistered: Boolean,
    isEarlyBird: Boolean,
    showRunClicked: Boolean,
    showTicket: Boolean,
    experimentB: Int,
    onNavigateToRunTab: () -> Unit,
    onNavigateToTicket: () -> Unit,
    onRegisterNowClicked: () -> Unit,
    trackRegisterNowClicked: () -> Unit,
) {
    if (isRegistered) {
        Column {
            HeaderMessage(
                title = stringResource(R.string.header_message_heading),
                message = stringResource(R.string.header_message_body),
            )
            // The button appears only if at least one of the two flags is set, and the Spacer is
            // added only alongside it, so a registered runner with neither flag sees just the
            // message with no trailing gap.
            if (showTicket || showRunClicked) {
                Spacer(Modifier.height(24.dp))
                // When both flags are true, showTicket wins: the button uses home_header_button
                // and opens the ticket. With only showRunClicked, it uses the run-tab label and
                // calls onNavigateToRunTab.
                ActionButton(
                    text = stringResource(if (showTicket) R.string.home_header_button else R.string.tab_icons__run),
                    onClick = if (showTicket) onNavigateToTicket else onNavigateToRunTab,
                )
            }
        }
    } else {
        // The register button calls trackRegisterNowClicked first and onRegisterNowClicked second.
        // Font sizes are read from dimension resources as Dp and converted to sp inside
        // HeaderCallToAction.
        HeaderCallToAction(
            heading = stringResource(R.string.header_call_to_action_heading),
            headingFontSize = dimensionResource(R.dimen.header_call_to_action_heading_size),
            body = stringResource(R.string.header_call_to_action_body, ""),
            bodyFontSize = dimensionResource(R.dimen.header_call_to_action_body_size),
            actionContent = {
                ActionButton(
                    text = stringResource(R.string.home_pre_race_not_reg__button_label),
                    onClick = {
                        trackRegisterNowClicked()
                        onRegisterNowClicked()
                    },
                )
            },
        )
    }
}

/**
 * Lays out two vertically stacked, horizontally centred boxes: the countdown pinned to the top and
 * the caller's content 24dp below the countdown's bottom edge.
 */
@Composable
private fun HeaderView(
    time: ZonedDateTime,
    daysLeft: Int,
    config: GlobalConfig?,
    onWebsite: (String) -> Unit,
    isRegistered: Boolean,
    onPartnerClick: (String) -> Unit,
    content: @Composable () -> Unit,
) {
    // fillMaxSize claims the available space, then wrapContentHeight lets the layout measure at
    // its own height and centres it vertically inside that space.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentHeight(),
    ) {
        val (countdownRef, contentRef) = createRefs()

        Box(
            modifier = Modifier.constrainAs(countdownRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        ) {
            CountdownDisplay(daysLeft)
        }

        Box(
            modifier = Modifier.constrainAs(contentRef) {
                // The content is linked to the countdown's bottom rather than to the parent, so it
                // moves down if the countdown grows taller.
                top.linkTo(countdownRef.bottom, 24.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        ) {
            content()
        }
    }
}

@Composable
private fun HeaderMessage(
    title: String,
    message: String,
) {
    // With spacedBy and Alignment.Bottom, the two texts sit 12dp apart and are pushed to the
    // bottom when the column is taller than they are.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Bottom),
        horizontalAlignment = Alignment.Start,
    ) {
        // Both texts are uppercased with the device's default locale. The title may wrap to 2
        // lines and the message to 3 before being cut.
        Text(
            title.uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.h3.copy(
                color = ThemeColors.White,
            ),
            maxLines = 2,
            textAlign = TextAlign.Left,
        )

        Text(
            message.uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.h2.copy(
                color = ThemeColors.White,
            ),
            textAlign = TextAlign.Left,
            maxLines = 3,
        )
    }
}

/**
 * Unlike the other helpers here, this composable is public. The heading is limited to one line and
 * the body to three, with a 12dp gap between them and 24dp before the action content.
 */
@Composable
fun HeaderCallToAction(
    heading: String,
    headingFontSize: Dp,
    body: String,
    bodyFontSize: Dp,
    actionContent: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.aligned(Alignment.Bottom),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            heading.uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.h3.copy(
                color = ThemeColors.White,
                fontSize = with(LocalDensity.current) { headingFontSize.toSp() },
            ),
            maxLines = 1,
            textAlign = TextAlign.Left,
        )

        Spacer(Modifier.height(12.dp))

        Text(
            body.uppercase(
                Locale.getDefault()
            ),
            style = MaterialTheme.typography.h2.copy(
                color = ThemeColors.White,
                fontSize = with(LocalDensity.current) { bodyFontSize.toSp() },
            ),
            maxLines = 3,
            textAlign = TextAlign.Left,
        )

        Spacer(Modifier.height(24.dp))

        actionContent()
    }
}

/**
 * Receives the daysLeft value from HeaderView and shows it as four numbers labelled days, hours,
 * minutes and seconds.
 */
@Composable
private fun CountdownDisplay(
    timeLeft: Int,
) {
    // Split the remaining time into days, hours, minutes and the rest
    val remaining = timeLeft.toLong()
    // Each part is the remainder left by the larger unit divided by the next unit. Because
    // Kotlin's / and % truncate toward zero, a negative input gives parts that are zero or
    // negative. Computing in Long and narrowing back is lossless, since no part exceeds the
    // original Int.
    val quadruple = Quadruple(
        (remaining / TimeConstants.DAY).toInt(),
        (remaining % TimeConstants.DAY / TimeConstants.HOUR).toInt(),
        (remaining % TimeConstants.HOUR / TimeConstants.MINUTE).toInt(),
        (remaining % TimeConstants.MINUTE).toInt(),
    )
    val countdownFontSize = 40.sp

    ConstraintLayout(
        modifier = Modifier.fillMaxSize(),
    ) {
        val (daysRef, firstColonRef, hoursRef, secondColonRef, minutesRef, thirdColonRef, secondsRef) = createRefs()

        // A packed chain places the seven items edge to edge and centres the whole group between
        // the parent's edges. Linking each item's top to the parent top aligns them at the top.
        createHorizontalChain(
            daysRef,
            firstColonRef,
            hoursRef,
            secondColonRef,
            minutesRef,
            thirdColonRef,
            secondsRef,
            chainStyle = ChainStyle.Packed
        )

        CountdownQuadrant(
            modifier = Modifier.constrainAs(daysRef) { top.linkTo(parent.top) },
            value = quadruple.first,
            label = "DAYS",
            fontSize = countdownFontSize,
            onClick = { },
        )

        TimeColon(
            modifier = Modifier.constrainAs(firstColonRef) { top.linkTo(parent.top) },
            fontSize = countdownFontSize,
        )

        CountdownQuadrant(
            modifier = Modifier.constrainAs(hoursRef) { top.linkTo(parent.top) },
            value = quadruple.second,
            label = "HOURS",
            fontSize = countdownFontSize,
            onClick = { },
        )

        TimeColon(
            modifier = Modifier.constrainAs(secondColonRef) { top.linkTo(parent.top) },
            fontSize = countdownFontSize,
        )

        CountdownQuadrant(
            modifier = Modifier.constrainAs(minutesRef) { top.linkTo(parent.top) },
            value = quadruple.third,
            label = "MINUTES",
            fontSize = countdownFontSize,
            onClick = { },
        )

        TimeColon(
            modifier = Modifier.constrainAs(thirdColonRef) { top.linkTo(parent.top) },
            fontSize = countdownFontSize,
        )

        CountdownQuadrant(
            modifier = Modifier.constrainAs(secondsRef) { top.linkTo(parent.top) },
            value = quadruple.fourth,
            label = "SECONDS",
            fontSize = countdownFontSize,
            onClick = { },
        )
    }
}

@Composable
private fun CountdownQuadrant(
    modifier: Modifier,
    value: Int,
    label: String,
    fontSize: TextUnit,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The flag is remembered without keys, so it survives recomposition with a new value and
        // is changed only by onTextLayout.
        val firstRender = remember { mutableStateOf(true) }

        // Numbers are shown without zero padding, so five minutes reads "5", not "05". With
        // maxLines = 1, an overflow means the digits are wider than the slot the chain gives this
        // cell.
        Text(
            modifier = Modifier
                .drawWithContent {
                    // Content is hidden once the number no longer fits
                    if (firstRender.value) {
                        drawContent()
                    }
                },
            text = "${value}",
            style = MaterialTheme.typography.h1.copy(
                color = ThemeColors.White,
                fontSize = fontSize,
            ),
            textAlign = TextAlign.Center,
            maxLines = 1,
            onTextLayout = { result ->
                firstRender.value = !result.hasVisualOverflow
                if (result.hasVisualOverflow) {
                    // The flag follows each layout, so the number is hidden while a value
                    // overflows and shows again once a later value fits. Writing it here during
                    // layout triggers another draw, which then skips drawContent.
                    // This runs again on every layout that overflows, not just the first. Every
                    // caller in this file passes an empty lambda.
                    onClick()
                }
            },
        )

        // The unit label is drawn even while the number above it is hidden.
        Text(
            text = label.uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.body1.copy(
                color = ThemeColors.White,
                fontSize = with(LocalDensity.current) {
                    // The label's size comes from a dimension resource converted with toSp, so it
                    // ignores font scaling, while the 16.sp line height still scales.
                    dimensionResource(R.dimen.countdown_unit_font_size).toSp()
                },
                lineHeight = 16.sp,
            ),
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}

@Composable
private fun TimeColon(
    modifier: Modifier,
    fontSize: TextUnit,
) {
    // offset moves only where the colon is drawn, not its measured slot, so raising it 3dp leaves
    // the chain spacing unchanged.
    Text(
        modifier = modifier
            .offset(y = (-3).dp),
        text = ":",
        style = MaterialTheme.typography.h1.copy(
            color = ThemeColors.White,
            fontSize = fontSize,
        ),
        textAlign = TextAlign.Center,
        maxLines = 1,
    )
}
