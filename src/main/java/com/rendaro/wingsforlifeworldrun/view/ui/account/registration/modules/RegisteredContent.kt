/*
 * Renders the screen shown once a user is registered for a run event, as a card with rounded top
 * corners on the app background. From top to bottom the card holds the event photo header, a
 * dashed divider, rows for the date, the location and an optional bib number, an optional markdown
 * description with a read-more button, a second divider and the sponsors. RegisteredContent keeps
 * no state of its own: data comes in from GlobalConfig and CurrentEvent, and every tap is handed
 * back through the caller's lambdas. DividerDashLine is private and used twice, drawing a dashed
 * line between two round notches cut into the card's sides.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.registration.modules

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ConfirmationNumber
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.rendaro.wingsforlifeworldrun.domain.model.CurrentEvent
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.toFormattedRunEventDateTime
import dev.jeziellago.compose.markdowntext.MarkdownText
import java.util.Locale

/**
 * Draws a full-width dashed rule with a background-coloured circle centred on each side edge, so
 * the card looks notched like a ticket.
 */
@Composable
private fun DividerDashLine(modifier: Modifier = Modifier) {
    ConstraintLayout(
        modifier = modifier.fillMaxWidth()
    ) {
        val (startDot, endDot, line) = createRefs()
        // Dashes and gaps are both 10 px, and phase 0 starts the pattern on a dash at the left
        // edge.
        val dashPhaseEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(10f, 10f),
            phase = 0f
        )

        // The canvas is stretched between the parent's start and end and is 1.dp tall; the line
        // runs along its top edge at y = 0 across the full measured width.
        Canvas(
            modifier = Modifier.constrainAs(line) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                height = Dimension.value(1.dp)
            },
            onDraw = {
                drawLine(
                    color = AppColors.dashed,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    pathEffect = dashPhaseEffect
                )
            }
        )
        // Half-visible circles at both ends of the dashed line
        Box(
            modifier = Modifier
                .constrainAs(startDot) {
                    // The 16.dp circle is pinned to the start edge and then shifted 8.dp left, so
                    // its centre sits exactly on the edge; the outer half falls outside the card
                    // and is cut off by the card's clip in RegisteredContent.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.value(16.dp)
                    height = Dimension.value(16.dp)
                }
                .offset(x = (-8).dp)
                .clip(CircleShape)
                .background(AppColors.background)
        )
        // Mirror of the start circle: pinned to the end edge and shifted 8.dp right, so only the
        // inner half shows.
        Box(
            modifier = Modifier
                .constrainAs(endDot) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.value(16.dp)
                    height = Dimension.value(16.dp)
                }
                .offset(x = 8.dp)
                .clip(CircleShape)
                .background(AppColors.background)
        )
    }
}

/**
 * Stateless: showing the bib row, the description block and the sponsors depends only on the
 * arguments passed in.
 */
@Composable
fun RegisteredContent(
    config: GlobalConfig,
    blockedCountryFlags: List<String>,
    bibNumber: String?,
    runEventData: CurrentEvent,
    onSponsorClicked: (String) -> Unit,
    onDownloadBibNumberClicked: () -> Unit,
    onReadMoreClicked: (String) -> Unit,
    onSwitchLocationClicked: () -> Unit
) {
    // The 16.dp padding around a background-coloured column keeps the card inset, and the divider
    // notches use that same colour so they blend into it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(horizontal = 16.dp,
                vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the top corners are rounded; this clip also trims the outer halves of the divider
        // circles.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                .background(AppColors.surface),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                showEventPhotoHeader(
                    config = config,
                    blockedCountryFlags = blockedCountryFlags,
                    runEventData = runEventData
                )
                // The -7.dp offset only moves where the divider is drawn, pulling it up over the
                // bottom of the header; layout size is unchanged, so the 24.dp spacer below is
                // still measured from the unshifted position.
                DividerDashLine(
                    modifier = Modifier.offset(y = (-7).dp)
                )
                Spacer(modifier = Modifier.height(24.dp))
                showRegistrationDataRow(
                    icon = Icons.Outlined.DateRange,
                    text = runEventData.event.localDateTime.toFormattedRunEventDateTime()
                )
                Spacer(modifier = Modifier.height(16.dp))
                showRegistrationDataRow(
                    icon = Icons.Outlined.LocationOn,
                    // If locationName is null, show the placeholder unless the location is hidden
                    text = (runEventData.locationName ?: if (runEventData.event.isLocationHidden) null else stringResource(
                        StringResources.locationPlaceholder
                    )) ?: "",
                    actionText = stringResource(StringResources.switchLocation).uppercase(Locale.getDefault()),
                    onActionClicked = onSwitchLocationClicked
                )

                // The bib row appears for any non-null bibNumber, including an empty one; null
                // skips both the row and its spacer.
                if (bibNumber != null) {
                    Spacer(modifier = Modifier.height(16.dp))

                    showRegistrationDataRow(
                        icon = Icons.Outlined.ConfirmationNumber,
                        text = stringResource(StringResources.bibNumberFormat, bibNumber),
                        actionText = stringResource(StringResources.downloadBibNumber).uppercase(Locale.getDefault()),
                        onActionClicked = onDownloadBibNumberClicked
                    )
                }
                // An empty or whitespace-only description skips the markdown text, the read-more
                // button and both 32.dp spacers together.
                if (runEventData.event.description.isNotBlank()) {
                    Spacer(modifier = Modifier.height(32.dp))
                    // The text is cut off at five lines; the full description is meant to be
                    // reached through the read-more callback, which gets the event id.
                    MarkdownText(
                        markdown = runEventData.event.description,
                        modifier = Modifier.padding(
                            horizontal = 24.dp
                        ),
                        maxLines = 5,
                        style = MaterialTheme.typography.body1
                    )
                    // heightIn caps the button at 28.dp and the 4.dp content padding keeps it
                    // compact next to the truncated text.
                    Button(
                        onClick = { onReadMoreClicked(runEventData.event.id) },
                        modifier = Modifier
                            .heightIn(max = 28.dp)
                            .padding(
                                horizontal = 20.dp
                            ),
                        contentPadding = PaddingValues(horizontal = 4.dp)
                    ) {
                        // Uppercasing uses the device's default locale, the same as the other
                        // action labels.
                        Text(text = stringResource(StringResources.readMore).uppercase(Locale.getDefault()))
                    }

                    Spacer(modifier = Modifier.height(32.dp))
                }

                // This second divider is not offset, so it sits in normal flow between the details
                // and the sponsors.
                DividerDashLine()
                Spacer(modifier = Modifier.height(24.dp))
                // When sponsors is null no sponsor section is drawn, but the 8.dp bottom spacer
                // below is still added.
                runEventData.sponsors?.let {
                    showEventSponsors(
                        config = config,
                        sponsors = it,
                        onSponsorClicked = onSponsorClicked
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}
