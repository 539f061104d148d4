/*
 * Shows a presenting-partner strip on the home screen, followed by a divider, but only when the
 * config carries a presenting partner. The outer composable only checks for null and then hands
 * off. The inner one lays out two equally weighted images side by side at a fixed height: a
 * cropped teaser and a tappable logo. Image paths from the config are turned into full URLs
 * through originalUrl before Coil loads them.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider

@Composable
fun PrimaryPartnershipCard(
    config: GlobalConfig?,
    showInBrowserCallback: (String) -> Unit,
    trackPartnerClicked: (String) -> Unit,
) {
    // A null config or a missing presenting partner renders nothing, not even the divider, so the
    // card and its divider always appear together.
    if (config?.presentingPartner != null) {
        PresentingPartnerTeaserCard(
            config = config,
            showInBrowserCallback = showInBrowserCallback,
            trackPartnerClicked = trackPartnerClicked,
        )
        CardDivider()
    }
}

/**
 * The config is non-null here, but presentingPartner is still read with safe calls. A missing
 * teaser, logo or url then leaves that one part empty instead of failing.
 */
@Composable
fun PresentingPartnerTeaserCard(
    config: GlobalConfig,
    showInBrowserCallback: (String) -> Unit,
    trackPartnerClicked: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .height(115.dp)
    ) {
        // When any step of the teaser path is null, the model becomes null and Coil has nothing to
        // fetch for this half of the row.
        coil.compose.AsyncImage(
            modifier = Modifier
                .weight(1f),
            model = config.presentingPartner?.teaser?.path?.let { config.originalUrl(it) },
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )

        // The logo prefers the dark variant and falls back to the light one. The test tag lets UI
        // tests find and tap this image.
        coil.compose.AsyncImage(
            modifier = Modifier
                .testTag("PresentingPartnerCard")
                .weight(1f)
                .align(Alignment.CenterVertically)
                .padding(horizontal = 30.dp)
                // Clickable without ripple indication
                .composed {
                    // The interaction source is built with remember, which needs a composition;
                    // composed provides one inside the modifier chain.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = true,
                    ) {
                        // Without a partner url a tap does nothing. Tracking runs before the
                        // browser opens.
                        config.presentingPartner?.url?.let { link ->
                            trackPartnerClicked(link)
                            showInBrowserCallback(link)
                        }
                    }
                },
            model = config.presentingPartner?.logo?.vertical
                ?.let { it.pathDark ?: it.pathLight }
                ?.let { config.originalUrl(it) },
            contentDescription = null,
            contentScale = ContentScale.Fit,
        )
    }
}
