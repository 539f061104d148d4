/*
 * Draws nothing. The only work is a flag check: when the masked flags equal 16 and composer.h() is
 * true, composer.C() is called instead.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.layout.k_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2

internal object ComposableSingletonsBasicCardKt1 : Function3<k_2, h_2, Int, Unit> {
    override fun invoke(
        scope: k_2,
        composer: h_2,
        changed: Int
    ) {
        if ((changed and 0x51) == 16 && composer.h()) {
            composer.C()
        } else {
            val runtimeMarker = m_2.a
        }
    }
}
