/*
 * Shows a card of partner and sponsor logos taken from a GlobalConfig, with a global section on
 * top and a national (sponsors) section below. GlobalNationalPartners decides whether anything is
 * drawn, PartnersAndSponsorsCard lays out the two titled sections, and GlobalPartnersRow draws the
 * global logos in one centered row. Logo paths become image URLs through config::originalUrl,
 * preferring pathLight and falling back to pathDark. Each logo reports its partner name to
 * onPartnerViewed from a LaunchedEffect, and a tap passes the name and url (empty when url is
 * null) to onPartnerClicked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.partners

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.rememberImagePainter

import com.rendaro.wingsforlifeworldrun.model.common.ThemedPathWrapper
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.config.Partner
import com.rendaro.wingsforlifeworldrun.view.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider

import java.util.Locale

/**
 * Draws nothing, not even the divider, when config is null or when both globalPartners and
 * sponsors are null or empty. The caller's modifier is handed to both the card and the divider.
 */
@Composable
fun GlobalNationalPartners(
    modifier: Modifier = Modifier,
    config: GlobalConfig?,
    onPartnerViewed: (String) -> Unit,
    onPartnerClicked: (String, String) -> Unit,
) {
        if (config != null &&
            (!config.globalPartners.isNullOrEmpty() || !config.sponsors.isNullOrEmpty())
        ) {
            PartnersAndSponsorsCard(
                modifier = modifier,
                config = config,
                onPartnerViewed = onPartnerViewed,
                onPartnerClicked = onPartnerClicked,
            )
            CardDivider(modifier = modifier)
        }
}

/**
 * The caller's modifier is chained after fillMaxWidth, padding(30.dp) and the white background.
 * The white background is therefore painted only inside the 30dp padding, and the caller's
 * modifiers act on that inner area.
 */
@Composable
private fun PartnersAndSponsorsCard(
    modifier: Modifier = Modifier,
    config: GlobalConfig,
    onPartnerViewed: (String) -> Unit,
    onPartnerClicked: (String, String) -> Unit,
) {
    // Container for all partners/sponsors
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .padding(30.dp)
            .background(color = Color.White)
            .then(modifier),
    ) {
        // GLOBAL
        config.globalPartners?.takeIf { it.isNotEmpty() }?.let { globalPartners ->
            Text(
                stringResource(R.string.global_partners_title).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h3,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
            )
            // The title and the logo row are emitted only when globalPartners is non-null and
            // non-empty.
            Spacer(modifier = Modifier.height(24.dp))
            // heightIn caps the global logo row at 77dp. themeChooser picks pathLight when
            // present, otherwise pathDark, the same order the national logos use.
            GlobalPartnersRow(
                modifier = Modifier.heightIn(max = 77.dp),
                toImageUrl = config::originalUrl,
                globalPartners = globalPartners,
                onPartnerViewed = onPartnerViewed,
                onPartnerClicked = onPartnerClicked,
                themeChooser = { it.pathLight ?: it.pathDark },
            )

        }
        // Conditionally add a row of padding between global and national partners - if both exist
        if (config.globalPartners?.isNotEmpty() == true && config.sponsors?.isNotEmpty() == true) {
            // Shown only when both sections will render, so a lone section gets no stray gap above
            // or below it.
            Spacer(modifier = Modifier.height(24.dp))
        }
        // NATIONAL
        val national = config.sponsors?.takeIf { it.isNotEmpty() }
        // national is null when sponsors is null or empty, so both of the following let blocks are
        // skipped together.
        national?.let {
            Text(
                stringResource(R.string.country_partners_title).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h3,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
        // NATIONAL: Iterate and create partner images
        national?.let { nationalPartners ->
            if (nationalPartners.size == 1) {
                // Keyed on Unit, this effect runs once when the single-sponsor branch enters
                // composition, not on each recomposition.
                LaunchedEffect(Unit) {
                    onPartnerViewed(nationalPartners.first().name)
                }
                // When the logo is null, both paths are null, or originalUrl returns null, the
                // painter receives an empty string instead of null. The single logo is centered,
                // 96dp tall and cropped to fit.
                Image(
                    painter = rememberImagePainter(
                        nationalPartners.first().logo?.let { it.pathLight ?: it.pathDark }
                            ?.let(config::originalUrl).orEmpty()
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .height(96.dp)
                        .fillMaxHeight()
                        .composed {
                            // Wrapped in composed so that remember can be called inside the
                            // modifier. With indication set to null, a tap shows no ripple.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) {
                                onPartnerClicked(
                                    nationalPartners.first().name,
                                    nationalPartners.first().url.orEmpty()
                                )
                            }
                        },
                    contentScale = ContentScale.Crop,
                )
            } else {
                // Sponsors are split into pairs, one Row per pair. For example, 5 sponsors give
                // chunks [0,1], [2,3] and [4]. chunked never yields an empty chunk, so first()
                // below is always valid.
                nationalPartners.chunked(size = 2).forEach { partners ->
                    LaunchedEffect(Unit) {
                        // Each partner in the chunk is passed to onPartnerViewed once, so a
                        // one-partner chunk reports a single view.
                        partners.forEach { onPartnerViewed(it.name) }
                    }
                    // Each row holds two images of weight 0.5 with a 60dp spacer between them. The
                    // spacer takes its width first and the images share the rest equally.
                    Row(
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(horizontal = 8.dp)
                    ) {
                        // Always the first sponsor of the chunk. It gets the same empty-string
                        // fallback for a missing path as the single-sponsor case.
                        Image(
                            painter = rememberImagePainter(
                                partners.first().logo?.let { it.pathLight ?: it.pathDark }
                                    ?.let(config::originalUrl).orEmpty()
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .weight(0.5F)
                                .height(96.dp)
                                .fillMaxHeight()
                                .align(Alignment.CenterVertically)
                                .composed {
                                    clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                    ) {
                                        val partner = partners.first()
                                        onPartnerClicked(partner.name, partner.url.orEmpty())
                                    }
                                },
                            contentScale = ContentScale.Crop,
                        )
                        // This spacer and the second image are emitted even for a one-partner
                        // chunk, so that sponsor stays in the left half rather than being
                        // centered.
                        Spacer(modifier = Modifier.width(60.dp))
                        // The last chunk may hold a single partner
                        Image(
                            painter = rememberImagePainter(
                                partners.getOrNull(1)?.logo?.let { it.pathLight ?: it.pathDark }
                                    ?.let(config::originalUrl).orEmpty()
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .weight(0.5F)
                                .align(Alignment.CenterVertically)
                                .height(96.dp)
                                .fillMaxHeight()
                                .composed {
                                    clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                    ) {
                                        // For a one-partner chunk, getOrNull(1) is null. The
                                        // second image then loads from an empty string, and
                                        // tapping that empty half calls nothing.
                                        partners.getOrNull(1)?.let { partner ->
                                            onPartnerClicked(partner.name, partner.url.orEmpty())
                                        }
                                    }
                                },
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }
        }
    }
}

/**
 * A null modifier falls back to a plain Modifier. All partners go into a single centered Row
 * without wrapping, so a long list has to share the available width.
 */
@Composable
fun GlobalPartnersRow(
    modifier: Modifier? = null,
    toImageUrl: (String) -> String?,
    globalPartners: List<Partner>,
    onPartnerViewed: (String) -> Unit,
    onPartnerClicked: (String, String) -> Unit,
    themeChooser: (ThemedPathWrapper) -> String?,
) {
    Row(
        modifier = modifier ?: Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // Iterate and create partner images
        globalPartners.forEach { partner ->
            LaunchedEffect(Unit) {
                // Reports each global partner once when its logo enters composition. The Unit key
                // stops recompositions from repeating the report.
                onPartnerViewed(partner.name)
            }
            // widthIn caps each logo at 110dp. weight(1f, false) splits the leftover width evenly
            // without forcing each logo to fill its share, so small logos keep their natural
            // width.
            val modifier_image = Modifier
                .widthIn(max = 110.dp)
                .padding(horizontal = 6.dp)
                .weight(1f, false)
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { onPartnerClicked(partner.name, partner.url.orEmpty()) }
                }
            // Unlike the national logos, a missing path here reaches rememberImagePainter as null
            // rather than as an empty string.
            Image(
                painter = rememberImagePainter(partner.logo?.let(themeChooser)
                    ?.let(toImageUrl)),
                contentDescription = null,
                modifier = modifier_image,
                contentScale = ContentScale.Crop,
            )
        }
    }
}
