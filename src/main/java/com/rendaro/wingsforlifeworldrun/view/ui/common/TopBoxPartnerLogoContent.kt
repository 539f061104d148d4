/*
 * Draws the partner logo through coil's p_2.b, passing titleProvider() as the first argument, both
 * painters, and a modifier composed with TopBoxNoRippleModifier. titleProvider is read on every
 * pass that is not skipped, while logoDescriptionProvider is read only inside the click handler.
 * The text delivered on click can therefore differ from the title passed to the image.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.ui.graphics.painter.Painter

/** Loads the partner logo image; clicking it passes the provided text to [onLogoClick]. */
internal class TopBoxPartnerLogoContent(
    private val titleProvider: () -> String,
    private val logoPainter: Painter,
    private val partnerPainter: Painter,
    private val logoDescriptionProvider: () -> String?,
    private val onLogoClick: ((String) -> Unit)?,
) : (androidx.compose.runtime.h_2, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.h_2, flags: Int) {
        if ((flags and 0xb) == 2 && composer.h()) {
            composer.C()
        } else {
            val logoModifier = androidx.compose.foundation.layout.c1_2.v(
                androidx.compose.ui.g_2.a,
                null,
                false,
                3,
            )
            // enabled is fixed to true here. A null onLogoClick, or a null description, still
            // turns the click into a no-op.
            val interactiveModifier = androidx.compose.ui.f_2.b(
                logoModifier,
                TopBoxNoRippleModifier(
                    enabled = true,
                    textProvider = logoDescriptionProvider,
                    onTextClick = onLogoClick,
                ),
            )
            coil.compose.p_2.b(
                titleProvider(),
                null,
                interactiveModifier,
                logoPainter,
                partnerPainter,
                null,
                null,
                composer,
                36912,
                0,
                16352,
            )
        }
    }
}
