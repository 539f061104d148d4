/*
 * Fills the share button with its icon, loading iconRes as a painter and drawing it as a centered,
 * fit-scaled image with no content description.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

internal class ShareButtonContent(
    private val iconRes: Int,
    changed: Int,
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skips only when the masked flags equal 16 and the composer allows skipping. Otherwise
        // the painter is loaded and the image is emitted again.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val painter = painterResource(iconRes, composer)
            Image(painter, null, Modifier, Alignment.Center, ContentScale.Fit, 0f, null, composer, 56, 124)
        }
    }
}
