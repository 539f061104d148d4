/*
 * Renders the body of a sheet for sharing a runner's bib number. It shows a heading, a
 * description, a bib image loaded from a URL that the config builds, and a row of four share
 * buttons. The image request size comes from the screen width in pixels, with the height set by a
 * fixed ratio; the same ratio shapes the displayed image. Every button calls onShareBibNumber with
 * its own ShareBibAction and one shared text built from the config and bib number.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.account.ShareBibAction
import com.rendaro.wingsforlifeworldrun.view.ui.common.ShareButton
import java.util.Locale

@Composable
fun ShareBibSheetContent(
    config: GlobalConfig?,
    bibNumber: String?,
    onShareBibNumber: (ShareBibAction, String) -> Unit,
) {
    val context = LocalContext.current

    val density = LocalDensity.current
    with(density) {
        // Inside with(density), toPx turns the screen width in dp into pixels, so the size sent to
        // buildFitUrl is in pixels: a 400dp screen at density 2.5 gives 1000f.
        val maxWidth = LocalConfiguration.current.screenWidthDp.dp.toPx()
        // Height follows from the width by the same ratio that aspectRatio uses below: 1000 /
        // 1.0913589 ≈ 916.3, which becomes 916 after toInt.
        val maxHeight = (maxWidth / 1.0913589f)
        // If either the bib number or the config is null, the share text is empty, and the buttons
        // still pass that empty string.
        val shareText = bibNumber?.let { config?.originalUrl(it) } ?: ""

        Column(
            modifier = Modifier
                .background(ThemeColors.SheetBackground)
                .fillMaxWidth()
                .padding(bottom = 58.dp)
                .wrapContentHeight()
                .navigationBarsPadding()
                // Clickable without ripple and without an action.
                .composed {
                    // A clickable with no indication and an empty onClick takes in presses on the
                    // sheet's empty areas, so they don't reach whatever lies beneath, and shows no
                    // visual feedback.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = true,
                        onClick = {}
                    )
                }
        ) {
            Spacer(modifier = Modifier.height(25.dp))
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
            ) {
                // The heading is upper-cased with the device's default locale, so the casing rules
                // follow the user's language.
                Text(
                    stringResource(id = R.string.share_start_number).uppercase(Locale.getDefault()),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h3,
                )
                Spacer(modifier = Modifier.height(11.dp))
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.bib_number__bib_description),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1,
                )
            }

            // Holds the bib image.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 49.dp)
                    .padding(top = 24.dp, bottom = 48.dp)
                    .height(254.dp),
            ) {
                // A null config or a blank URL both leave fitUrl null. Coil treats null data as a
                // failed request, so the error painter fills the image area instead.
                val fitUrl = config?.buildFitUrl(
                    maxWidth.toInt(),
                    maxHeight.toInt(),
                    bibNumber ?: ""
                )?.takeIf { it.isNotBlank() }
                // Both caches are off, so every load fetches the image again. The request is not
                // remembered, so a recomposition builds a new one.
                val req = ImageRequest.Builder(context)
                    .data(fitUrl)
                    .memoryCachePolicy(CachePolicy.DISABLED)
                    .diskCachePolicy(CachePolicy.DISABLED)
                    .build()
                // fillMaxWidth with aspectRatio sizes the image from the width of the 254dp-tall
                // box. Padding is applied before shadow, so the shadow is drawn around the inset
                // image rather than at the box edge.
                AsyncImage(
                    model = req,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.0913589f)
                        .padding(24.dp)
                        .shadow(12.dp),
                    error = ColorPainter(ThemeColors.ImagePlaceholder),
                    contentScale = ContentScale.FillBounds,
                )
            }

            // Bottom alignment keeps the buttons on a shared baseline if their drawables differ in
            // height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                // Each button passes its share target and shareText. remember is keyed on both, so
                // each lambda is rebuilt only when one of them changes.
                ShareButton(
                    resourceId = R.drawable.share_btn_facebook,
                    onClick = remember(onShareBibNumber, shareText) {
                        { onShareBibNumber(ShareBibAction.ShareOnFacebook, shareText) }
                    }
                )
                ShareButton(
                    resourceId = R.drawable.share_btn_instagram,
                    onClick = remember(onShareBibNumber, shareText) {
                        { onShareBibNumber(ShareBibAction.ShareOnInstagram, shareText) }
                    }
                )
                ShareButton(
                    resourceId = R.drawable.share_btn_snapchat,
                    onClick = remember(onShareBibNumber, shareText) {
                        { onShareBibNumber(ShareBibAction.ShareOnSnapchat, shareText) }
                    }
                )
                // ShareOnSheet is the catch-all target that goes with the generic share drawable.
                ShareButton(
                    resourceId = R.drawable.share_btn_other,
                    onClick = remember(onShareBibNumber, shareText) {
                        { onShareBibNumber(ShareBibAction.ShareOnSheet, shareText) }
                    }
                )
            }
        }
    }
}
