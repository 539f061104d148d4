/*
 * Exposes one public mutable field whose body is the private audioIconContent. That function
 * passes the ic_audio drawable, the companion w0.d_2.a_2.a and wg.b_2.b to IconKt.a, or only calls
 * composer.A() when (i and 11) is 2 and composer.s() is true.
 */
package com.rendaro.wingsforlifeworldrun.components

import androidx.compose.material.IconKt

import nd.l0_2

import com.rendaro.wingsforlifeworldrun.R

object ComposableSingletonsFloatingAudioButtonKt {
    @JvmField
    var audioIconLambda = l0_2.E(1237948753, false, ComposableSingletonsFloatingAudioButtonKt::audioIconContent)

    private fun audioIconContent(composer: k0.d_2, i: Int): Unit {
        if ((i and 11) != 2 || !composer.s()) {
            IconKt.a(
                xf.a_2.G(R.drawable.ic_audio, composer, 0),
                null,
                w0.d_2.a_2.a,
                wg.b_2.b,
                composer,
                3512,
                0
            )
        } else {
            composer.A()
        }
        return Unit
    }
}
