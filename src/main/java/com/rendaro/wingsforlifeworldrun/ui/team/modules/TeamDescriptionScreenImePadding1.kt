/*
 * Modifier transform that reads the insets from the WindowInsetsKt.a local, builds a value from
 * them with yd.a_2.w, and combines that value with the incoming modifier through w7.d_2.E,
 * returning the result.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import com.google.accompanist.insets.WindowInsetsKt
import k0.d_2
import yd.a_2

object TeamDescriptionScreenImePadding1 : Function3<w0.d_2, d_2, Int, w0.d_2> {
    override fun invoke(modifier: w0.d_2, composer: d_2, changed: Int): w0.d_2 {
        // This e call is matched by the K just before the return.
        composer.e(637060953)
        val padded = w7.d_2.E(modifier,
            a_2.w(composer.z(WindowInsetsKt.a).b(), true, false, true, true, 0.0f, 0.0f, 0.0f, 0.0f, composer, 27696, 484))
        composer.K()
        return padded
    }
}
