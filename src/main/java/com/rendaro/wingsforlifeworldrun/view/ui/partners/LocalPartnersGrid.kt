/*
 * Shows partner logos in rows of a fixed column count, reports each logo cell once when it is
 * composed, and passes taps on with the partner's url. The partner list is split into chunks, each
 * chunk becomes an evenly spaced row, and each cell is an image whose model comes from passing a
 * logo path to the caller's toImageOriginalUrl.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.partners

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.rendaro.wingsforlifeworldrun.model.config.Partner
import com.rendaro.wingsforlifeworldrun.view.ui.common.noRippleClickable

@Composable
fun LocalPartnersGrid(
    partners: List<Partner>,
    columns: Int = 2,
    toImageOriginalUrl: (String) -> String?,
    onPartnerViewed: (Partner) -> Unit,
    onPartnerClicked: (partner: Partner, url: String?) -> Unit,
) {
    Column(
        modifier = Modifier.wrapContentHeight().fillMaxWidth()
    ) {
        // With five partners and columns = 2, chunked yields rows of 2, 2 and 1, so the last row
        // may hold fewer logos; chunked throws if columns is not positive.
        partners.chunked(columns).forEach { partnerList ->
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                for (partner in partnerList) {
                    // Keyed on Unit, the effect runs once when this cell enters composition, not
                    // on every recomposition.
                    LaunchedEffect(Unit) { onPartnerViewed(partner) }
                    // The weight call resolves here because this lambda runs inside the Row's
                    // RowScope.
                    Modifier
                        .run {
                            // Each cell takes an equal share of the row through weight, with a
                            // fixed 110dp height and 24dp padding around the logo.
                            widthIn(max = 110.dp)
                                .height(110.dp)
                                .padding(24.dp)
                                .weight(1f, true)
                                .noRippleClickable { onPartnerClicked(partner, partner.url) }
                        }
                        .let {
                            // A null contentDescription makes the logo decorative to accessibility
                            // services.
                            AsyncImage(
                                // Prefer the dark logo, fall back to the light one; no image without either.
                                model = (partner.logo?.pathDark ?: partner.logo?.pathLight)?.let { path ->
                                    toImageOriginalUrl(path)
                                },
                                contentDescription = null,
                                modifier = it,
                                contentScale = ContentScale.Fit,
                            )
                        }
                }
            }
        }
    }
}
