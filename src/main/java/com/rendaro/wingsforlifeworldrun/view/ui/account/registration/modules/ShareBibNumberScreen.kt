/*
 * Shows the share screen for a bib number, built on ShareScreen. It sizes a banner from the device
 * width, turns the config and bib number into share text and a banner image URL, and wires up
 * three share targets. Each target calls onShareBibNumber with its own action and the same text,
 * and the View argument it receives is unused.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.registration.modules

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ShareScreen
import java.util.Locale

@Composable
fun ShareBibNumberScreen(
    config: GlobalConfig?,
    bibNumber: String?,
    onShareBibNumber: (ShareBibNumberAction, String) -> Unit,
    dismissCallback: () -> Unit
) {
    // Screen width in pixels, found as screenWidthDp times density; for example, 360dp at density
    // 3 gives 1080px.
    val width = with(LocalDensity.current) {
        LocalConfiguration.current.screenWidthDp.dp.toPx()
    }
    val bannerRatio = 1.0913589F
    // Height follows the fixed ratio. For example, 1080 / 1.0913589 is about 989.6, which becomes
    // 989 when it is truncated for the image URL.
    val height = width / bannerRatio
    val title = stringResource(StringResources.shareBibNumberTitle).uppercase(Locale.getDefault())
    // The share text is empty unless both config and bibNumber are non-null.
    val dataToShare = if (config == null) "" else bibNumber?.let { config.getShareBibNumberText(it) } ?: ""
    // Each callback is remembered, keyed on onShareBibNumber and dataToShare, so it is rebuilt
    // only when either of them changes.
    ShareScreen(
        screenTitle = title,
        sharePageTitle = title,
        imageTitle = stringResource(StringResources.shareBibNumberImageTitle),
        dismissCallback = dismissCallback,
        onShareWithFacebook = remember(onShareBibNumber, dataToShare) { { view: View ->
            onShareBibNumber(
                ShareBibNumberAction.ShareOnFacebook,
                dataToShare
            )
        } },
        onShareWithInstagram = remember(onShareBibNumber, dataToShare) { { view: View ->
            onShareBibNumber(
                ShareBibNumberAction.ShareOnInstagram,
                dataToShare
            )
        } },
        onShareOnSheet = remember(onShareBibNumber, dataToShare) { { view: View ->
            onShareBibNumber(
                ShareBibNumberAction.ShareOnSheet,
                dataToShare
            )
        } }
    ) {
        // The URL asks for the pixel size computed above. A null config or a null or blank URL
        // falls back to a plain placeholder-colour painter, and aspectRatio keeps the same ratio
        // that the height used.
        Image(
            painter = config?.getBibNumberImageUrl(width.toInt(), height.toInt(), bibNumber ?: "")?.takeIf { it.isNotBlank() }?.let { rememberImagePainter(data = it) } ?: ColorPainter(AppColors.imagePlaceholderColor()),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(bannerRatio)
                .padding(24.dp),
            contentScale = ContentScale.Fit
        )
    }
}
