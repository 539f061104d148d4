/*
 * Shows the radio partner block from the global config on a light grey background: a full-width
 * logo, an uppercased header, a body text and a red button that opens the partner url, closed by a
 * divider. Nothing renders when the config or its radioPartner is null. Each text falls back to an
 * empty string when its field is missing, so the layout keeps its shape with partial data.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import coil.request.ImageRequest
import coil.size.Size

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.theme.PrimaryRed
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider

import java.util.Locale

@Composable
fun RadioPartnerCard(
    config: GlobalConfig?,
    showInBrowserCallback: (String) -> Unit,
) {
    // The whole column, divider included, exists only for a non-null radioPartner. Below this
    // point, partner is non-null.
    config?.radioPartner?.let { partner ->
        Column(
            modifier = Modifier
                .background(Color.LightGray)
                .testTag("RadioCard"),
        ) {
            // This logo prefers the light path and falls back to the dark one, the reverse of the
            // presenting-partner logo. Size.ORIGINAL loads the image at its own pixel size, not at
            // the view's size. fillMaxWidth with ContentScale.Fit then scales it to the card width
            // and keeps its aspect ratio. If both paths are null, the request data is null.
            coil.compose.AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(partner.logo?.let { it.pathLight ?: it.pathDark }?.let { config.originalUrl(it) })
                    .size(Size.ORIGINAL)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(),
                contentScale = ContentScale.Fit,
            )

            Column(
                modifier = Modifier.padding(24.dp),
            ) {
                // Uppercasing uses the device's default locale, so the result can depend on the
                // locale; for example, "i" becomes "İ" under Turkish.
                Text(
                    text = partner.presentation?.header
                        ?.uppercase(Locale.getDefault())
                        .orEmpty(),
                    style = MaterialTheme.typography.h3,
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                )
                Text(
                    text = partner.presentation?.body
                        .orEmpty(),
                    style = MaterialTheme.typography.body1,
                )

                // The header and body are 8dp apart, and this spacer puts 24dp before the button.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp)
                )
                // The button is always shown, even with empty text. Without a partner url,
                // clicking it does nothing.
                ActionButton(
                    modifier = Modifier.wrapContentWidth(),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = PrimaryRed),
                    text = partner.presentation?.button?.text
                        ?.uppercase(Locale.getDefault())
                        .orEmpty(),
                    onClick = {
                        partner.url?.let { showInBrowserCallback(it) }
                    },
                )
            }
            // The divider sits in the outer column, after the padded inner one. So it spans the
            // full card width, without the 24dp padding.
            CardDivider()
        }
    }
}
