/*
 * Draws the home screen's partner, sponsor and radio partner cards with Jetpack Compose, all from
 * one optional GlobalConfig. The public entry points first check that the config holds the
 * relevant data; if it does, they draw a card and then a CardDivider, and if it does not, they
 * draw nothing. Every logo path goes through globalConfig.originalImageUrl and is loaded with
 * Coil's rememberImagePainter. A tap on a logo first records a PartnerClickedEvent with the
 * partner's name on the optional Analytics, then passes the partner's URL to a callback the caller
 * supplies, which is expected to open it in a browser.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import coil.size.OriginalSize
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.analytics.Analytics
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import app.analytics.PartnerClickedEvent
import java.util.Locale

/**
 * Holds no state; it only groups stateless composables in its companion object so callers can use
 * them without creating an instance.
 */
class PartnershipFactory {
    companion object {
        /**
         * Shows at most one partners-and-sponsors card, followed by a divider, and only when there
         * is a first global partner or at least one sponsor. When globalConfig is null, or it has
         * no partner and a null or empty sponsor list, nothing is drawn and no divider appears.
         */
        @Composable
        fun GlobalNationalPartners(
            modifier: Modifier = Modifier,
            globalConfig: GlobalConfig?,
            analytics: Analytics?,
            showInBrowserCallback: (String) -> Unit
        ) {
            // The when picks only the first matching branch, so a config with both a partner and
            // sponsors still gets a single card. That one card draws both sections itself.
            when {
                globalConfig?.firstGlobalPartner != null -> {
                    PartnersAndSponsorsCard(
                        modifier = modifier,
                        globalConfig = globalConfig,
                        analytics = analytics,
                        showInBrowserCallback = showInBrowserCallback
                    )
                    // The caller's modifier is used here as well, so the divider picks up the same
                    // external styling as the card above it.
                    CardDivider(modifier)
                }
                // This branch is reached only if sponsors is non-null and non-empty, which
                // requires globalConfig to be non-null. Because of that, the !! on the next call
                // cannot throw.
                globalConfig?.sponsors.isNullOrEmpty().not() -> {
                    PartnersAndSponsorsCard(
                        modifier = modifier,
                        globalConfig = globalConfig!!,
                        analytics = analytics,
                        showInBrowserCallback = showInBrowserCallback
                    )
                    CardDivider(modifier)
                }
            }
        }

        /**
         * Draws a centered partner logo section, a sponsor logo section, or both, with each one
         * shown only when its data exists. A single sponsor is drawn as one centered logo; two or
         * more are laid out in rows of two.
         */
        @Composable
        fun PartnersAndSponsorsCard(
            modifier: Modifier = Modifier,
            globalConfig: GlobalConfig,
            analytics: Analytics?,
            showInBrowserCallback: (String) -> Unit
        ) {
            // Modifiers apply in order, so the 30dp padding lies outside the white background. The
            // caller's modifier is appended last, which means it acts inside both the padding and
            // the background.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize()
                    .padding(30.dp)
                    .background(Color.White)
                    .then(modifier)
            ) {

                globalConfig.firstGlobalPartner?.let { partner ->

                    Text(
                        text = stringResource(R.string.partners_sponsors_card_partner_support_title).uppercase(Locale.getDefault()),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        style = MaterialTheme.typography.subtitle1.copy(fontSize = 16.sp)
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // The dark logo variant is preferred and the light one is the fallback. If
                    // both are null, the painter gets null data, unlike the sponsor images below,
                    // which fall back to an empty string.
                    Image(
                        painter = rememberImagePainter(
                            data = (partner.logo.pathDark ?: partner.logo.pathLight)?.let {
                                globalConfig.originalImageUrl(it)
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .height(96.dp)
                            .fillMaxHeight()
                            .align(Alignment.CenterHorizontally)
                            // clickable without ripple indication
                            .composed {
                                // composed lets remember be called inside the modifier, so each
                                // image keeps its own MutableInteractionSource across
                                // recompositions.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // The analytics event is recorded even when the partner has no
                                    // URL; only the browser callback is skipped in that case.
                                    analytics?.trackEvent(PartnerClickedEvent(partner.name))
                                    partner.url?.let { showInBrowserCallback(it) }
                                }
                            },
                        contentScale = ContentScale.FillWidth
                    )
                }

                // The 24dp gap between the two sections appears only when both sections are drawn,
                // so a card with a single section has no trailing gap.
                if (globalConfig.firstGlobalPartner != null && globalConfig.sponsors.isNullOrEmpty().not()){
                    Spacer(modifier = Modifier.height(24.dp))
                }

                if (globalConfig.sponsors.isNullOrEmpty().not()) {
                    // The title is uppercased using the device's default locale, so
                    // locale-specific case rules (for example, the Turkish dotted i) affect how it
                    // looks.
                    Text(
                        text = stringResource(R.string.partners_sponsors_card_sponsor_support_title).uppercase(Locale.getDefault()),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        style = MaterialTheme.typography.subtitle1.copy(fontSize = 16.sp)
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // A single sponsor is drawn centered on its own instead of in a half-width
                    // grid cell next to an empty cell.
                    if (globalConfig.sponsors!!.size == 1) {
                        Image(
                            painter = rememberImagePainter(
                                data = (globalConfig.sponsors!!.first().logo.pathDark
                                    ?: globalConfig.sponsors!!.first().logo.pathLight)?.let {
                                        globalConfig.originalImageUrl(
                                            it
                                        )
                                    } ?: ""),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .height(96.dp)
                                .fillMaxHeight()
                                .composed {
                                    clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                        onClick = {
                                            globalConfig.sponsors!!.first().let {
                                                analytics?.trackEvent(PartnerClickedEvent(it.name))
                                                it.url?.let { showInBrowserCallback(it) }
                                            }
                                        }
                                    )
                                },
                            contentScale = ContentScale.FillHeight
                        )
                    } else {

                        // The sponsors are split into pairs. For example, five sponsors give the
                        // slices [s1,s2], [s3,s4] and [s5], so the last row has only one sponsor
                        // and getOrNull(1) returns null for that row.
                        globalConfig.sponsors!!.chunked(2).forEach { sponsorsSlice ->
                            Row(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .padding(horizontal = 8.dp)
                            ) {

                                // Both images in a row have weight 0.5, so they split the width
                                // left over after the 60dp spacer equally.
                                Image(
                                    painter = rememberImagePainter(
                                        data = (sponsorsSlice.first().logo.pathDark
                                            ?: sponsorsSlice.first().logo.pathLight)?.let {
                                                globalConfig.originalImageUrl(
                                                    it
                                                )
                                            } ?: ""),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .weight(0.5f)
                                        .height(96.dp)
                                        .fillMaxHeight()
                                        .align(Alignment.CenterVertically)
                                        .composed {
                                            clickable(
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = null,
                                                onClick = {
                                                    sponsorsSlice.first().let {
                                                        analytics?.trackEvent(PartnerClickedEvent(it.name))
                                                        it.url?.let { showInBrowserCallback(it) }
                                                    }
                                                }
                                            )
                                        },
                                    contentScale = ContentScale.FillHeight
                                )

                                Spacer(modifier = Modifier.width(60.dp))

                                // This second cell is drawn even when its slice has only one
                                // sponsor. That keeps a lone sponsor at half width instead of
                                // letting it fill the row.
                                Image(
                                    painter = rememberImagePainter(
                                        data = (sponsorsSlice.getOrNull(1)?.logo?.pathDark
                                            ?: sponsorsSlice.getOrNull(1)?.logo?.pathLight)?.let {
                                                globalConfig.originalImageUrl(
                                                    it
                                                )
                                            } ?: ""),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .weight(0.5f)
                                        .align(Alignment.CenterVertically)
                                        .height(96.dp)
                                        .fillMaxHeight()
                                        .composed {
                                            clickable(
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = null,
                                                onClick = {
                                                    sponsorsSlice.getOrNull(1)?.let {
                                                        analytics?.trackEvent(PartnerClickedEvent(it.name))
                                                        it.url?.let { showInBrowserCallback(it) }
                                                    }
                                                }
                                            )
                                        },
                                    contentScale = ContentScale.FillHeight
                                )
                            }

                        }
                    }
                }
            }
        }


        /**
         * Draws a 115dp-high row with the presenting partner's teaser image and horizontal logo
         * side by side, each with weight 1 so they split the width equally. Only the logo can be
         * tapped.
         */
        @Composable
        fun PresentingPartnerTeaserCard(
            analytics: Analytics?,
            globalConfig: GlobalConfig,
            onPartnerClicked: (String) -> Unit
        ) {
            Row(
                modifier = Modifier.height(115.dp)
            ) {
                Image(
                    painter = rememberImagePainter(
                        data = globalConfig.presentingPartner?.teaser?.path?.let {
                            globalConfig.originalImageUrl(it)
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1f),
                    contentScale = ContentScale.Fit
                )
                Image(
                    painter = rememberImagePainter(
                        data = globalConfig.presentingPartner?.logo?.horizontal?.let {
                            // As with the other logos, the dark path wins over the light path when
                            // both exist.
                            it.pathDark ?: it.pathLight
                        }?.let {
                            globalConfig.originalImageUrl(it)
                        } ?: ""
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                        .padding(horizontal = 30.dp)
                        .composed {
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // The URL is passed on without a null check here, because the
                                // callback takes a non-null String; so a tap always reaches
                                // onPartnerClicked whenever presentingPartner is non-null.
                                globalConfig.presentingPartner?.let {
                                    analytics?.trackEvent(PartnerClickedEvent(it.name))
                                    onPartnerClicked(it.url)
                                }
                            }
                        },
                    contentScale = ContentScale.Inside
                )
            }
        }

        /**
         * Shows the teaser card and a divider only when globalConfig has a presenting partner;
         * otherwise it draws nothing.
         */
        @Composable
        fun PrimaryPartnershipCard(
            analytics: Analytics?,
            globalConfig: GlobalConfig?,
            showInBrowserCallback: (String) -> Unit
        ) {
            if (globalConfig?.presentingPartner != null) {
                PresentingPartnerTeaserCard(
                    analytics,
                    globalConfig,
                    onPartnerClicked = showInBrowserCallback
                )
                // This divider is given no modifier, unlike the one in GlobalNationalPartners,
                // which shares the card's modifier.
                CardDivider()
            }
        }


        /**
         * Shows a music-style card for the radio partner, followed by a divider, only when
         * globalConfig has a radio partner.
         */
        @Composable
        fun RadioPartnerCard(
            globalConfig: GlobalConfig?,
            showInBrowserCallback: (String) -> Unit
        ) {

            if (globalConfig?.radioPartner != null) {

                // The null check above covers the first read of radioPartner; this !! depends on a
                // second read of the property returning the same non-null value.
                val radioPartner = globalConfig.radioPartner!!

                // If the presentation block or any of its fields is missing, an empty string is
                // used, so the music card always receives non-null header, body and button texts.
                val header = radioPartner.presentation?.header ?: ""
                val text = radioPartner.presentation?.body ?: ""
                val buttonText = radioPartner.presentation?.button?.text ?: ""
                // No image is passed and only a painter is used. The painter's builder asks Coil
                // for the logo at its original pixel size rather than a size fitted to the layout.
                MusicCardFactory.showMusicCard(
                    tag = header,
                    title = text,
                    buttonText = buttonText,
                    image = null,
                    painter = rememberImagePainter(
                        data = radioPartner.logo.path?.let {
                            globalConfig.originalImageUrl(
                                it
                            )
                        },
                        builder = {
                            size(OriginalSize)
                        }
                    ),
                    onButtonClicked = remember(showInBrowserCallback, radioPartner) {
                        {
                            // The lambda is remembered with showInBrowserCallback and radioPartner
                            // as keys, so it is rebuilt only when one of them changes. A null URL
                            // is passed to the callback as an empty string.
                            showInBrowserCallback(radioPartner.url ?: "")
                        }
                    }
                )
                CardDivider()
            }
        }
    }
}
