/*
 * Holds three lambdas in public mutable fields. One passes FeedbackDialog two no-op callbacks. The
 * other two pass the thumbs_down and thumbs_up drawables, sized by SizeKt.q at 24.0F, to ImageKt.a
 * and differ only in the drawable.
 */
package com.rendaro.wingsforlifeworldrun.components

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.SizeKt

import nd.l0_2

import x.t_2

import com.rendaro.wingsforlifeworldrun.R

object ComposableSingletonsDialogModalFactoryKt {
    @JvmField
    var dialogConfirmLambda = l0_2.E(
        55511985,
        false
    ) { composer: k0.d_2, i: Int ->
        if ((i and 11) != 2 || !composer.s()) {
            DialogModalFactory.FeedbackDialog({}, {}, composer, 438)
        } else {
            composer.A()
        }
    }

    /**
     * Takes three parameters and ignores the first, a t_2. Its gate masks i with 81 and compares
     * the result with 16: for i = 16 composer.s() decides, while i = 17 gives 17 and the image is
     * passed on.
     */
    @JvmField
    var thumbsDownIconLambda =
        l0_2.E(-1610681225, false) { _: t_2, composer: k0.d_2, i: Int ->
            if ((i and 81) != 16 || !composer.s()) {
                ImageKt.a(
                    xf.a_2.G(R.drawable.thumbs_down, composer, 0),
                    null,
                    SizeKt.q(w0.d_2.a_2.a, 24.0F),
                    null,
                    null,
                    0.0F,
                    null,
                    composer,
                    440,
                    120
                )
            } else {
                composer.A()
            }
            Unit
        }

    /**
     * Mirrors thumbsDownIconLambda with thumbs_up, passing the same size and the same 440 and 120
     * arguments.
     */
    @JvmField
    var thumbsUpIconLambda =
        l0_2.E(-1224247968, false) { _: t_2, composer: k0.d_2, i: Int ->
            if ((i and 81) != 16 || !composer.s()) {
                ImageKt.a(
                    xf.a_2.G(R.drawable.thumbs_up, composer, 0),
                    null,
                    SizeKt.q(w0.d_2.a_2.a, 24.0F),
                    null,
                    null,
                    0.0F,
                    null,
                    composer,
                    440,
                    120
                )
            } else {
                composer.A()
            }
            Unit
        }
}
