/*
 * Keeps one icon builder as a stateless object, so every caller shares the same instance; IconKt.b
 * receives what c_2.j builds from e_2.a, an empty string, null and b_2.b, or composer.A() runs
 * instead.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import androidx.compose.material.IconKt
import bi.e_2
import k0.d_2
import wg.b_2
import z7.c_2

object ComposableSingletonsAccountFragmentIconLambda : (d_2, Int) -> Unit {
    override fun invoke(composer: d_2, composable: Int) {
        // Skips the icon when nothing changed and the composer is skipping
        if ((composable and 0b1011) != 0b0010 || !composer.s()
        ) {
            IconKt.b(
                c_2.j(
                    e_2.a
                ),
                "",
                null,
                b_2.b,
                composer,
                3120,
                4
            )
        } else {
            composer.A()
        }
    }
}
