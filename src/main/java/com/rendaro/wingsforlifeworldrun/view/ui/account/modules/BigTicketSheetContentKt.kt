/*
 * Builds the content of a ticket-style sheet for one run event: a scrollable white column of three
 * rounded, shadowed cards (photo header, event details, partners), separated by dashed lines from
 * DividerDashLine. All data arrives as parameters, so the only state the sheet keeps is its scroll
 * position. Switching location, reading more and opening a partner each call their own callback
 * first and then dismissCallback, so the caller handles the action before the sheet is closed.
 * Sharing the bib number calls only its callback and leaves the sheet open.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material.icons.outlined.Tag
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.config.Partner
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.event.RunEventType
import com.rendaro.wingsforlifeworldrun.view.theme.White
import com.rendaro.wingsforlifeworldrun.view.ui.common.CornerRadiiShape
import com.rendaro.wingsforlifeworldrun.view.ui.common.TextLongView
import com.rendaro.wingsforlifeworldrun.view.ui.common.formattedRunEventDateTime
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.EventPhotoHeader
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.RegistrationDataRow
import com.rendaro.wingsforlifeworldrun.view.ui.partners.LocalPartnersGrid
import java.util.Locale

/**
 * Optional sections appear only when their data is non-null: the bib row needs bibNumber, the
 * description text and read-more button need the event description, and the partner grid needs
 * sponsors. When config is null, partner image paths map to null URLs.
 */
@Composable
fun BigTicketSheetContent(
    config: GlobalConfig?,
    blockedCountryFlags: List<String>,
    bibNumber: String?,
    runEventData: RunEventData,
    onShareBibNumberClicked: () -> Unit,
    onPartnerViewed: (Partner?) -> Unit,
    onPartnerClicked: (Partner?) -> Unit,
    onReadMoreClicked: (RunEventData) -> Unit,
    onSwitchLocationClicked: () -> Unit,
    dismissCallback: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
    ) {

        // The outer column only adds side margins. This inner column scrolls, so a long
        // description or many partners stay reachable inside the sheet.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(White)
                .verticalScroll(rememberScrollState())
        ) {
            // Shadow and clip use the same shape, so the shadow follows the clipped outline. If
            // you change the corner radii, change them in both places.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .shadow(8.dp, CornerRadiiShape(-8.dp, -8.dp, 8.dp, 8.dp))
                    .clip(CornerRadiiShape(-8.dp, -8.dp, 8.dp, 8.dp))
            ) {
                EventPhotoHeader(
                    config,
                    blockedCountryFlags,
                    runEventData
                )
            }

            DividerDashLine()

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(8.dp, CornerRadiiShape(8.dp, 8.dp, 8.dp, 8.dp))
                    .clip(CornerRadiiShape(8.dp, 8.dp, 8.dp, 8.dp))
                    .background(White)
            ) {
                Spacer(modifier = Modifier.height(24.dp))

                // Date, type, location and description come from the event record. displayName and
                // sponsors come from runEventData itself.
                val detail = runEventData.event
                // The date row gets only an icon and text, with no action label or click handler.
                RegistrationDataRow(
                    Icons.Outlined.DateRange,
                    formattedRunEventDateTime(
                        LocalContext.current,
                        detail.localTime,
                        true
                    )
                )

                Spacer(modifier = Modifier.height(16.dp))

                // An IndividualAppRun always shows the generic "wherever" text. Other types show
                // the location's description and fall back to the event's display name when that is null.
                RegistrationDataRow(
                    Icons.Outlined.LocationOn,
                    stringResource(id = R.string.iar_whereever)
                        .takeIf { detail.eventType == RunEventType.IndividualAppRun }
                        ?: detail.location.description
                        ?: runEventData.displayName,
                    stringResource(
                        id = R.string.switch_location_button_label
                    ).uppercase(Locale.getDefault())
                        .takeIf { detail.eventType != RunEventType.FlagshipRun },
                    remember(onSwitchLocationClicked, dismissCallback) {
                        {
                            // This runs when the location row's action is used: the location
                            // switch comes first, then the sheet closes. For a FlagshipRun the
                            // action label passed is null. remember keys on both callbacks, so the
                            // lambda keeps its identity across recompositions until one of them
                            // changes.
                            onSwitchLocationClicked()
                            dismissCallback()
                        }
                    }
                )

                // The bib is formatted into a string resource. Its action label is the upper-cased
                // share text, and the share callback is passed straight through without dismissing
                // the sheet.
                bibNumber?.let { bib ->
                    Spacer(modifier = Modifier.height(16.dp))

                    RegistrationDataRow(
                        Icons.Outlined.Tag,
                        stringResource(
                            id = R.string.account_registration_registered__bib,
                            bib
                        ),
                        stringResource(id = R.string.share_start_number).uppercase(Locale.getDefault()),
                        onShareBibNumberClicked
                    )
                }

                // This block exists only when the event has a description. TextLongView receives
                // the text, horizontal padding, 5 and the body1 style.
                detail.description?.let {
                    Spacer(modifier = Modifier.height(32.dp))

                    TextLongView(
                        it,
                        Modifier
                            .padding(horizontal = 24.dp),
                        5,
                        MaterialTheme.typography.body1
                    )

                    // Read more hands the whole runEventData to its callback and then dismisses.
                    // The remember keys include runEventData, so a new event gives a new handler.
                    TextButton(
                        onClick = remember(onReadMoreClicked, runEventData, dismissCallback) {
                            {
                                onReadMoreClicked(runEventData)
                                dismissCallback()
                            }
                        },
                        modifier = Modifier
                            .defaultMinSize(minHeight = 28.dp)
                            .padding(horizontal = 20.dp),
                        contentPadding = PaddingValues(horizontal = 4.dp)
                    ) {
                        Text(text = stringResource(id = R.string.read_more))
                    }

                    Spacer(modifier = Modifier.height(32.dp))
                }
            }

            DividerDashLine()

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .shadow(8.dp, CornerRadiiShape(8.dp, 8.dp))
                    .clip(CornerRadiiShape(8.dp, 8.dp))
                    .background(White)
            ) {
                Spacer(modifier = Modifier.height(11.dp))

                // The partner grid receives 3 as its second argument and resolves each image path
                // through config.originalUrl. Its click lambda ignores the second String? argument
                // and forwards only the partner before dismissing.
                runEventData.sponsors?.let {
                    LocalPartnersGrid(
                        it,
                        3,
                        remember(config) {
                            { imagePath: String -> config?.originalUrl(imagePath) }
                        },
                        onPartnerViewed,
                        remember(onPartnerClicked, dismissCallback) {
                            { partner: Partner, _: String? ->
                                onPartnerClicked(partner)
                                dismissCallback()
                            }
                        }
                    )
                }

                Spacer(modifier = Modifier.height(11.dp))
            }
        }
    }
}

// Dashed separator between the ticket sections
@Composable
fun DividerDashLine() {
    // The canvas is 1 dp tall and inset 8 dp on each side. Its height sets the stroke width.
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .padding(horizontal = 8.dp)
            .background(White)
    ) {
        // The line is drawn along y = 0 across the full canvas width. The dash effect uses 10 px
        // dashes with 10 px gaps, starting at phase 0.
        drawLine(
            color = Color.LightGray,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = size.height,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
        )
    }
}
