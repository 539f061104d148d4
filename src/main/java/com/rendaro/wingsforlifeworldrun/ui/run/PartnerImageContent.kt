/*
 * Draws the partner logo as a clickable image. A SizeKt.f modifier is wrapped by
 * ComposedModifierKt.b with NoRippleClickableModifier. An image request is built for the logo URL
 * from config.resolveUrl, with training_partner_placeholder set through both c and b. Coil's
 * ImagePainterKt.a turns the request into a painter, which ImageKt.a draws with that modifier.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import coil.compose.ImagePainterKt
import coil.compose.a_2
import coil.compose.b_2
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import k0.d_2
import s2.c_2
import w5.h_2

internal class PartnerImageContent(
    private val config: GlobalConfig?,
    private val fragment: PreRaceFragment
) : (d_2, Int) -> Unit {
    override fun invoke(
        composer: d_2,
        flags: Int
    ) {

        if ((flags and 0xb) == 2 && composer.s()) {
            composer.A()
        } else {

            val size = SizeKt.f(w0.d_2.a_2.a, 0.0f, 1)

            val composed = ComposedModifierKt.b(
                size,
                null,

                NoRippleClickableModifier(config,
                    fragment),
                1
            )

            // A null config, partner, logo or path, or a null from resolveUrl, gives "" here, so
            // the request always receives a String.
            val partnerImageUrl =

                config?.partner?.logo?.path?.let { config?.resolveUrl(it) }
                    ?: ""

            composer.e(604400049)

            val onExecute = a_2.b

            val imageLoader =
                c_2.p(
                    b_2.a,
                    composer
                )

            composer.e(604401818)
            // h_2.a_2 takes the Context from AndroidCompositionLocals_androidKt.b, and the URL
            // goes into the request's c field before the drawable is set.
            val request = h_2.a_2(composer.z(AndroidCompositionLocals_androidKt.b))

            request.c = partnerImageUrl
            request.c(
                R.drawable.training_partner_placeholder
            )
            request.b(
                R.drawable.training_partner_placeholder
            )

            val painter = ImagePainterKt.a(
                request.a(),
                imageLoader,
                onExecute,
                composer,
                0
            )

            composer.K()
            composer.K()

            // The clickable modifier built above is applied to the image, so a tap on the logo
            // runs OpenPartnerLinkAction.
            ImageKt.a(
                painter,
                null,
                composed,
                null,
                null,
                0.0f,
                null,
                composer,
                48,
                120
            )
        }
    }
}
