/*
 * Builds the pick-your-run section for a user who has not registered: a heading, a description, an
 * optional featured event row, then organized events laid out two per row. After the organized
 * events comes a button to join the virtual run. Event clicks go out through onRunEventClicked and
 * the button calls onViewMoreClicked. globalConfig and blockedCountryFlags are only passed on to
 * the row composables. The closing divider and the button depend on which events are present, so
 * an empty list changes what is drawn after the heading.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.registration.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.ActionViewBackgroundColor
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider

import java.util.Locale

@Composable
fun NonRegisteredContent(
    globalConfig: GlobalConfig?,
    blockedCountryFlags: List<String>,
    featuredEvent: RunEventItem?,
    organizedRunEvents: List<RunEventItem>,
    onRunEventClicked: (String) -> Unit,
    onViewMoreClicked: () -> Unit
) {
    CardDivider()

    Column(
        modifier = Modifier
            .background(ActionViewBackgroundColor)
            .padding(24.dp)
    ) {
        Text(
            text = stringResource(id = StringResources.PICK_YOUR_RUN).uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.e()
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 24.dp),
            text = stringResource(id = StringResources.PICK_YOUR_RUN_DESCRIPTION),
            style = MaterialTheme.typography.a()
        )

        // With no featured event the organized rows follow the description directly.
        featuredEvent?.let {
            IndividualRunEventRow(
                globalConfig = globalConfig,
                runEventItem = it,
                onRunEventClicked = onRunEventClicked
            )
        }

        // chunked(2) groups events into rows, so 5 events give rows of 2, 2 and 1. takeIf skips
        // the rows and the join button entirely when the list is empty.
        organizedRunEvents.chunked(2).takeIf { it.isNotEmpty() }?.let { organizedRunEventLists ->
            val extraSpacingWidth = 30.dp
            // Card width in pixels: half the screen width minus spacing
            val eachRunEventCardWidth = with(LocalDensity.current) {
                ((LocalConfiguration.current.screenWidthDp.dp / 2) - extraSpacingWidth).toPx()
            }.toInt()
            // Card height derived from the fixed width/height ratio
            val eachRunEventCardHeight = (eachRunEventCardWidth / 0.94011974f).toInt()
            organizedRunEventLists.forEach { runEvents ->
                OrganizedRunEventRow(
                    globalConfig = globalConfig,
                    blockedCountryFlags = blockedCountryFlags,
                    runEvents = runEvents,
                    eachRunEventCardWidth = eachRunEventCardWidth,
                    eachRunEventCardHeight = eachRunEventCardHeight,
                    onRunEventClicked = onRunEventClicked
                )
            }

            ActionButton(
                modifier = Modifier
                    .fillMaxWidth(),
                buttonLabel = stringResource(id = StringResources.JOIN_VIRTUAL_RUN),
                onClick = onViewMoreClicked
            )
        }
    }

    // The heading and description always render. The trailing divider is added only when at least
    // one event was listed above.
    if (featuredEvent != null || organizedRunEvents.isNotEmpty()) {
        CardDivider()
    }
}
