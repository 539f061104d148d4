/*
 * Draws the presenting partner's logo, loaded through Coil from a URL that the config resolves
 * from the logo's themed path, and makes the image dispatch the presenting partner's links when
 * tapped.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.C
import androidx.compose.foundation.layout.j
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

import coil.compose.rememberImagePainter

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.DrawableResources

class HeaderLogo(
    private val config: GlobalConfig?,
    private val onFirstLink: (String) -> Unit,
    private val onSecondLink: (String) -> Unit
) {
    @Composable
    operator fun invoke() = drawLogo()

    @Composable
    private fun drawLogo() {
        // A null anywhere along config, presenting partner, logo, themed path or path skips
        // resolveUrl and passes an empty string as the image data. Modifier.composed is needed
        // because PresentingPartnerClickable calls remember, which only works inside composition.
        Image(
            painter = rememberImagePainter(
                data = (config?.presentingPartner?.logo
                    ?.themedPath
                    ?.path?.let { s -> config.resolveUrl(s) }
                    ?: "")) {
                this.e(DrawableResources.partnerLogoPlaceholder)
                this.d(DrawableResources.partnerLogoPlaceholder)
            },
            "",
            modifier = Modifier
                    .j()
                    .C(100.dp)
                    .composed { PresentingPartnerClickable(config, onFirstLink, onSecondLink)(this) }
        )
    }
}
